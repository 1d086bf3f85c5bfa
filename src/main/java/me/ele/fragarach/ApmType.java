/*
 * Kinds of monitoring; NETWORK is the only kind CollectorFactory accepts.
 */
package me.ele.fragarach;

public enum ApmType {
  NETWORK
}

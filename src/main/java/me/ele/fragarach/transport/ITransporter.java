/*
 * Contract for collecting ApmData records and sending them, with sending driven by a Policy.
 */
package me.ele.fragarach.transport;

import me.ele.fragarach.transport.policy.Policy;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass;

public interface ITransporter {
    void applyPolicy(Policy policy);
    void addLog(ApmDataOuterClass.ApmData log);
    void sendAll();
    void clear();
}

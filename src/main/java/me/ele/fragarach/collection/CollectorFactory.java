/*
 * Maps a monitoring kind to a new Collector bound to the stored context.
 */
package me.ele.fragarach.collection;

import android.content.Context;

import me.ele.fragarach.ApmType;
import me.ele.fragarach.collection.network.NetworkCollector;

public class CollectorFactory {

  Context context;

  public CollectorFactory(Context context) {

    this.context = context;
  }

  public Collector getCollector(ApmType apm) {

    if (apm == ApmType.NETWORK) {
      return new NetworkCollector(context);
    }

    // Any other kind, including null, is rejected.
    throw new IllegalArgumentException("no support apm type " + apm);
  }
}

/*
 * Starts monitoring once per process. setUp checks its argument and builds a transporter factory
 * and a collector factory from the application context. init then asks both factories for their
 * NETWORK implementation and hands the transporter to the collector, which starts the collector.
 */
package me.ele.fragarach;

import android.content.Context;

import me.ele.fragarach.collection.Collector;
import me.ele.fragarach.collection.CollectorFactory;
import me.ele.fragarach.transport.ITransporter;
import me.ele.fragarach.transport.TransporterFactory;

public final class Fragarach {

  /**
   * Set only after init returns, so a setUp that throws partway can be called again; synchronized
   * setUp guards it with the class lock.
   */
  private static boolean hasInit;

  public static synchronized void setUp(Context application) {
    if (application == null) {
      throw new NullPointerException("application == null");
    }
    // The factories keep the application context rather than whatever context the caller passed.
    application = application.getApplicationContext();
    if (hasInit) {
      throw new IllegalStateException("already invoked setUp");
    }

    TransporterFactory transporterFactory = new TransporterFactory(application);
    CollectorFactory collectorFactory = new CollectorFactory(application);

    init(ApmType.NETWORK, transporterFactory, collectorFactory);

    hasInit = true;
  }

  private static void init(ApmType apmType, TransporterFactory transporterFactory, CollectorFactory collectorFactory) {
    ITransporter transporter = transporterFactory.getTransport(apmType);
    Collector collector = collectorFactory.getCollector(apmType);

    collector.init(transporter);
  }
}

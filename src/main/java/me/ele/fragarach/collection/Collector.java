/*
 * Base for data producers: a subclass receives the transporter through init and hands finished
 * records to it through collectLog.
 */
package me.ele.fragarach.collection;

import android.content.Context;

import me.ele.fragarach.transport.ITransporter;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;

/**
 * 相对于 {@link ITransporter} 是生产者角色
 */
public abstract class Collector {

  private Context ctx;
  private ITransporter transporter;

  public Collector(Context ctx) {
    this.ctx = ctx;
  }

  public Context getContext() {
    return ctx;
  }

  /**
   * Stores the transporter before calling onStart, so a subclass can submit from onStart; calling
   * collectLog before init finds no transporter.
   */
  public final void init(ITransporter transporter) {
    this.transporter = transporter;
    onStart();
  }

  public abstract void onStart();

  /**
   * 根据不同的场景，自行封装或组装 {@link ApmData}，然后调用下面方法提交到传输层
   */
  public void collectLog(ApmData log) {
    transporter.addLog(log);
  }
}

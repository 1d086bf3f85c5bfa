/*
 * Builds the common part of every ApmData record: protocol version, app identity and device
 * details. App and Infra are built on the first call and cached in static fields. Later calls
 * reuse them and ignore the context they pass, and every record built from ofCommon shares the
 * same App and Infra.
 */
package me.ele.fragarach.collection;

import android.content.Context;

import java.util.UUID;

import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;
import me.ele.fragarach.transport.protobuf.AppOuterClass.App;
import me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra;
import me.ele.fragarach.transport.protocol.ProtocolVersion;
import me.ele.fragarach.util.Device;
import me.ele.fragarach.util.Utils;

public class ApmDataGenerator {

  private static App app;
  private static Infra deviceInfo;

  public ApmDataGenerator() {
  }

  public static ApmData ofCommon(Context ctx) {
    return ApmData.newBuilder().setVersion(ProtocolVersion.V_1_0.getName()).setApp(commonApp(ctx))
        .setInfra(commonDeviceInfo(ctx)).build();
  }

  private static App commonApp(Context ctx) {
    // The session UUID is created once here, so every record carries the same session until the
    // process restarts.
    if (app == null) {
      app = App.newBuilder().setAppId(ctx.getPackageName()).setAppVer(Utils.nullToEmpty(Device.getVersionName(ctx)))
          .setAppBuild(String.valueOf(Device.getVersionCode(ctx))).setSession(UUID.randomUUID().toString()).build();
    }
    return app;
  }

  private static Infra commonDeviceInfo(Context ctx) {
    if (deviceInfo == null) {
      // Device details are read only on the first call, so later changes, such as a new network
      // operator, do not show up in later records.
      deviceInfo = Infra.newBuilder()
          .setIsp(Device.getNetworkOperator(ctx))
          .setBrand(Device.getBrand())
          .setOs(Device.getOSVersion())
          .setResolution(Device.getResolution(ctx))
          .setPlatform(Infra.Platform.ANDROID)
          .setRooted(Device.rooted())
          .setDevice(Device.getUUID(ctx))
          .setModel(Device.getModel())
          .setKernal(Device.getKernelVersion()).build();
    }
    return deviceInfo;
  }

}

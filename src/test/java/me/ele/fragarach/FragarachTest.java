/*
 * Checks that Fragarach.setUp hands the application context to NetworkCollector and rejects a
 * second call or a null context. It also checks that ApmDataGenerator.ofCommon fills the common
 * header with the version, the package name as app id, a session, the Android platform, the device
 * model, a screen resolution and a 36-character device id persisted in shared preferences.
 */
package me.ele.fragarach;

import android.content.Context;

import me.ele.fragarach.collection.ApmDataGenerator;
import me.ele.fragarach.collection.network.NetworkCollector;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;
import me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FragarachTest {

    @Test
    public void setUpRunsOnceAndRefusesNull() throws Exception {
        // Apm.start returns the context that setup was given, which the NetworkCollector singleton
        // must then hold.
        Context app = Apm.start();
        assertSame(app, NetworkCollector.getInstance().getContext());
        try {
            // A repeat setUp is refused with IllegalStateException, and setUp(null) with
            // NullPointerException.
            Fragarach.setUp(app);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            Fragarach.setUp(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void commonHeaderDescribesAppAndDevice() throws Exception {
        Context app = Apm.start();
        // DeviceUUID is reached by name through reflection. Its cached deviceId and
        // ApmDataGenerator's cached deviceInfo are cleared, so the header below is built from
        // scratch.
        Class<?> deviceUUID = Class.forName("me.ele.fragarach.util.DeviceUUID");
        Apm.reset(deviceUUID, "deviceId", null);
        Apm.reset(ApmDataGenerator.class, "deviceInfo", null);
        ApmData header = ApmDataGenerator.ofCommon(app);
        assertEquals("1.0", header.getVersion());
        assertEquals(app.getPackageName(), header.getApp().getAppId());
        assertFalse(header.getApp().getSession().isEmpty());
        assertEquals(Infra.Platform.ANDROID, header.getInfra().getPlatform());
        assertEquals(android.os.Build.MODEL, header.getInfra().getModel());
        // 36 is the length of a UUID in its hyphenated text form. The same id must be stored under
        // "device_id" in the "me.ele.fragarach" preferences.
        assertEquals(36, header.getInfra().getDevice().length());
        assertEquals(header.getInfra().getDevice(), app.getSharedPreferences("me.ele.fragarach", 0)
                .getString("device_id", null));
        // The resolution has the form WIDTHxHEIGHT. A string without "x" yields a one-element
        // array, and index 1 then throws, failing the test.
        assertNotNull(header.getInfra().getResolution().split("x")[1]);
    }
}

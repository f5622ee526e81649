package com.welteno.barcodescanner.qrcodescanner;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import app.util.AppPreferences;

/** Robolectric gives each test a new Application: singletons that hold its context start again. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void resetSingletons() throws Exception {
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Screens of earlier tests stay registered on the default bus: each test starts with a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}

/*
 * Stores itself in a static field when created and hands it out through getInstance.
 */
package com.elrinix.livevideocall;

import android.app.Application;

/**
 * The app's Application (the manifest's android:name). getInstance() gives the running instance,
 * so code without a Context of its own can still reach the app's resources.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned in onCreate, so getInstance returns null to code that runs earlier, such as a
        // content provider's onCreate.
        instance = this;
    }
}

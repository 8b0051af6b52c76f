/*
 * Refuses binding for one action and passes every other bind on to the platform.
 */
package com.elrinix;

import android.content.Intent;
import android.content.ServiceConnection;

import com.elrinix.livevideocall.MyApplication;

/**
 * The app under Robolectric. The ad SDK binds to the ad-id service from its own threads, also
 * between two tests, where Robolectric would hand it a null binder: that service is not here.
 */
public class TestApplication extends MyApplication {
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Example: an Intent with the ad-id START action returns false without reaching super, so
        // the SDK sees a failed bind instead of a null binder.
        return !"com.google.android.gms.ads.identifier.service.START".equals(service.getAction())
                && super.bindService(service, conn, flags);
    }
}

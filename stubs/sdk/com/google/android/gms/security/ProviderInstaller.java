// Stand-in for Play services' ProviderInstaller (served, but it needs the Play services app, which
// these machines lack): the JVM's own TLS provider is used, and the listener hears on the main thread.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public final class ProviderInstaller {

    /** Error code reported when no TLS provider is present. */
    private static final int NO_TLS_PROVIDER = 1;

    private ProviderInstaller() {}

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }

    public static void installIfNeededAsync(Context context, final ProviderInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    SSLContext.getInstance("TLS");
                } catch (NoSuchAlgorithmException e) {
                    listener.onProviderInstallFailed(NO_TLS_PROVIDER, null);
                    return;
                }
                listener.onProviderInstalled();
            }
        });
    }
}

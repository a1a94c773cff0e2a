package com.ixdador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** What every screen test needs: the server stand-in up, and the app signed as an installed app is. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server stand-in (inside the Robolectric environment) and gives the package the signature a device has. */
    public static void start() {
        standin.RentalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d01010105000382010f00")};
    }

    /** Lets worker threads (AsyncTask, Volley, Retrofit) answer and their results reach the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}

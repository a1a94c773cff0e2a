package pushnotification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Hands the push registration id to its CallBack on the main thread: the token that
 * MyFirebaseMessagingService stores, at once if it is there, else as soon as the messaging
 * service issues it (the service is started for that). Without Play services it reports an error.
 */
public class GCMInitializer implements SharedPreferences.OnSharedPreferenceChangeListener {
    public interface CallBack {
        void onRegisterComplete(String registrationId);

        void onError(String errorMsg);
    }

    /** The initializer waiting for a token: preferences hold their listeners only weakly. */
    private static GCMInitializer waiting;
    private final Context context;
    private final CallBack callBack;

    public GCMInitializer(Context context, CallBack callBack) {
        this.context = context.getApplicationContext();
        this.callBack = callBack;
    }

    public void init() {
        final int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        final String token = MyFirebaseMessagingService.getRegistrationID(context);
        if (available == ConnectionResult.SUCCESS && token.length() == 0) {
            if (waiting != null) {
                prefs().unregisterOnSharedPreferenceChangeListener(waiting);
            }
            waiting = this;
            prefs().registerOnSharedPreferenceChangeListener(this);
            context.startService(new Intent(context, MyFirebaseMessagingService.class));
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (available == ConnectionResult.SUCCESS) {
                    callBack.onRegisterComplete(token);
                } else {
                    callBack.onError("Google Play services unavailable: " + available);
                }
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("FCM_Session", Context.MODE_PRIVATE);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        String token = MyFirebaseMessagingService.getRegistrationID(context);
        if (token.length() > 0) {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            waiting = null;
            callBack.onRegisterComplete(token);
        }
    }
}

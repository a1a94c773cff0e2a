package com.ixdador.app;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The app's Application: it builds the Google sign-in options (with the e-mail) and the
 * GoogleApiClient that the sign-up screen signs in through.
 */
public class MyApplication extends Application {
    private GoogleSignInOptions signInOptions;

    public GoogleSignInOptions getGoogleSignInOptions() {
        if (signInOptions == null) {
            signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        }
        return signInOptions;
    }

    /** The caller connects and disconnects the client with its own lifecycle. */
    public GoogleApiClient getGoogleApiClient(Context activity, GoogleApiClient.OnConnectionFailedListener listener) {
        return new GoogleApiClient.Builder(activity)
                .addOnConnectionFailedListener(listener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, getGoogleSignInOptions())
                .build();
    }
}

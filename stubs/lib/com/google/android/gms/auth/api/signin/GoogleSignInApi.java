// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInApi (a sign-in service: not
// rebuilt). It signs nobody in by itself: the sign-in intent reaches no activity, and a result without an account is a
// cancelled sign-in. A test plays the Google sign-in screen by returning resultIntentFor(...) as the activity result.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String EXTRA_ID = "googleSignInAccount.id";
    private static final String EXTRA_NAME = "googleSignInAccount.displayName";
    private static final String EXTRA_EMAIL = "googleSignInAccount.email";
    private static final String EXTRA_PHOTO = "googleSignInAccount.photoUrl";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    private static final int SIGN_IN_CANCELLED = 12501;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Success when the data holds an account (see resultIntentFor), else a cancelled sign-in; never null. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        String photo = data.getStringExtra(EXTRA_PHOTO);
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL), photo == null ? null : Uri.parse(photo));
        return new GoogleSignInResult(account, new Status(0));
    }

    /** Nobody stays signed in to this stand-in, so signing out always succeeds. */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(0));
    }

    /** Test hook: the data that the Google sign-in screen returns when the user picks this account (photoUrl may be null). */
    public static Intent resultIntentFor(String id, String displayName, String email, String photoUrl) {
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_NAME, displayName)
                .putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_PHOTO, photoUrl);
    }
}

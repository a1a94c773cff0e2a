// Stand-in for the LinkedIn SDK's com.linkedin.platform.LISessionManager (a sign-in service: not rebuilt). There is no
// LinkedIn app to sign in with, so init() fails at once (onAuthError), unless a test has handed the next sign-in an
// account with signInNext(...): then that member is signed in and APIHelper answers with their profile.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {

    private static LISessionManager instance;
    private static Member next;

    /** The member signed in now, or null. */
    Member member;

    public static synchronized LISessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LISessionManager();
        }
        return instance;
    }

    /** Test hook: the next init() signs this member in (pictureUrl may be null); used once. */
    public static synchronized void signInNext(String id, String firstName, String lastName, String email,
            String pictureUrl) {
        next = new Member(id, firstName, lastName, email, pictureUrl);
    }

    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        synchronized (LISessionManager.class) {
            member = next;
            next = null;
        }
        if (member == null) {
            listener.onAuthError(new LIAuthError("USER_CANCELLED: nobody signed in to LinkedIn"));
        } else {
            listener.onAuthSuccess();
        }
    }

    /** init() needs no activity result, so there is nothing to take from one. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    static final class Member {
        final String id;
        final String firstName;
        final String lastName;
        final String email;
        final String pictureUrl;

        Member(String id, String firstName, String lastName, String email, String pictureUrl) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.pictureUrl = pictureUrl;
        }
    }
}

// Stand-in for the old Facebook Android SDK's Facebook class (the project's `facebook` package copy of that SDK; a
// sign-in service: not rebuilt). authorize() signs nobody in by itself: it ends cancelled, unless a test has handed the
// next sign-in an account with signInNext(...). Then it issues a new access token for that account and completes; the
// server stand-in answers Graph's /me for a token by reading accountFor(token). Logging out (AsyncFacebookRunner)
// expires the token.
package facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Facebook {

    /** A token lasts 60 days, as a long-lived one does. */
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static final Map<String, Account> TOKENS = new HashMap<>();
    private static Account next;

    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) {
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    public interface ServiceListener {
    }

    /** A Facebook user as Graph's /me shows them. */
    public static final class Account {
        public final String id;
        public final String name;
        public final String email;
        public final String pictureUrl;

        Account(String id, String name, String email, String pictureUrl) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.pictureUrl = pictureUrl;
        }
    }

    /** Test hook: the next authorize() signs this user in (pictureUrl may be null); used once. */
    public static synchronized void signInNext(String id, String name, String email, String pictureUrl) {
        next = new Account(id, name, email, pictureUrl);
    }

    /** For the server stand-in: the user a live access token was issued to, or null for an unknown or expired token. */
    public static synchronized Account accountFor(String accessToken) {
        return TOKENS.get(accessToken);
    }

    static synchronized void expire(String accessToken) {
        TOKENS.remove(accessToken);
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        Account account;
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        synchronized (Facebook.class) {
            account = next;
            next = null;
            if (account != null) {
                TOKENS.put(token, account);
            }
        }
        if (account == null) {
            listener.onCancel();
            return;
        }
        accessToken = token;
        accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_MS / 1000));
        listener.onComplete(values);
    }

    /** authorize() opens no other activity, so no result belongs to it. */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    /** Tokens here are long-lived and never refreshed. */
    public boolean extendAccessTokenIfNeeded(Context context, ServiceListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }
}

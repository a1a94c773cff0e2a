// Stand-in for the old Facebook Android SDK's AsyncFacebookRunner (the project's `facebook` package copy of that SDK).
// Logging out needs no network here: it expires the session's token (see Facebook.accountFor), forgets it and the web
// sign-in's cookies, and reports "true" at once.
package facebook;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }

    public void logout(Context context, RequestListener listener) {
        if (facebook.getAccessToken() != null) {
            Facebook.expire(facebook.getAccessToken());
        }
        Util.clearCookies(context);
        facebook.setAccessToken(null);
        facebook.setAccessExpires(0);
        listener.onComplete("true", null);
    }
}

// Stand-in for the old Facebook Android SDK's Util (the project's `facebook` package copy of that SDK).
package facebook;

import android.content.Context;
import android.webkit.CookieManager;

public final class Util {

    private Util() {
    }

    /** Forgets the cookies of the web sign-in, so that the next sign-in asks again. */
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}

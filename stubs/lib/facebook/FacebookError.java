// Stand-in for the old Facebook Android SDK's FacebookError (the project's `facebook` package copy of that SDK).
package facebook;

public class FacebookError extends RuntimeException {

    public FacebookError(String message) {
        super(message);
    }
}

// Stand-in for the old Facebook Android SDK's DialogError (the project's `facebook` package copy of that SDK).
package facebook;

public class DialogError extends Throwable {

    public DialogError(String message) {
        super(message);
    }
}

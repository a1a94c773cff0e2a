/*
 * String constants for the push code: an application id, two key names and a log tag.
 */
package pushnotification;

public interface AppConfig {

	public static final String PARSE_APPLICATION_ID = "YOUR_APPLICATION_ID";
	public static final String APP_VERSION = "app_version";
	public static final String REG_ID = "regId";
	public static final String TAG = "GCM TAG";
}

package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

/** One answer of the server stand-in: status, content type, bytes. JSON is written plain (no padding, no BOM). */
public final class Reply {
	public final int status;
	public final String type;
	public final byte[] body;

	public Reply(int status, String type, byte[] body) {
		this.status = status;
		this.type = type;
		this.body = body;
	}

	public static Reply json(JsonElement json) {
		return json(200, json);
	}

	public static Reply json(int status, JsonElement json) {
		String text = new GsonBuilder().disableHtmlEscaping().create().toJson(json);
		return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply html(String html) {
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A PNG, sent as application/octet-stream: SignInPage reads the avatar with (InputStream) URL.getContent(), which
	 * Android answers with a stream for any type, but the JDK under Robolectric with an image object for image/* types.
	 */
	public static Reply png(byte[] png) {
		return new Reply(200, "application/octet-stream", png);
	}

	public static Reply notFound() {
		return new Reply(404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
	}

	static Reply error(Exception e) {
		return new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
	}
}

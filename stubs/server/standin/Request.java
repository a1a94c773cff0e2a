package standin;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the server stand-in. GET and POST alike: the query and the body (urlencoded or multipart) are merged;
 * for a name in both, the non-empty value wins, the body's first. {@link #get} gives values decoded once (as sent by
 * Retrofit, Volley and query strings); {@link #text} decodes once more, for the fields the code encodes twice
 * (URLEncoder.encode inside UrlEncodedFormEntity).
 */
public final class Request {
	public final String method;
	public final String path;
	public final String host;
	public final Map<String, String> headers;
	private final Map<String, String> query;
	private final Map<String, String> form = new LinkedHashMap<>();
	/** Multipart file parts by field name. */
	public final Map<String, Upload> files = new LinkedHashMap<>();

	/** A file part of a multipart body. */
	public static final class Upload {
		public final String filename;
		public final byte[] bytes;

		Upload(String filename, byte[] bytes) {
			this.filename = filename;
			this.bytes = bytes;
		}
	}

	Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
		this.method = method;
		this.path = path.replaceAll("/{2,}", "/");
		this.headers = headers;
		String h = headers.getOrDefault("host", "");
		this.host = h.contains(":") ? h.substring(0, h.indexOf(':')) : h;
		this.query = parse(rawQuery);
		String type = headers.getOrDefault("content-type", "");
		if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
			multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
		} else if (body.length > 0 && !type.startsWith("application/json")) {
			form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
		}
	}

	/** The first non-empty value among the names, decoded once; "" when none. */
	public String get(String... names) {
		for (String name : names) {
			String v = form.get(name);
			if (v == null || v.isEmpty()) v = query.get(name);
			if (v != null && !v.isEmpty()) return v;
		}
		return "";
	}

	/** Like {@link #get}, decoded a second time ("a%40b.com" becomes "a@b.com", "+" a space). */
	public String text(String... names) {
		return decode(get(names));
	}

	/** Whether the name was sent at all (even empty, or as a bare query token). */
	public boolean has(String name) {
		return form.containsKey(name) || query.containsKey(name);
	}

	/** The user's e-mail, under any of the names the code sends it. */
	public String email() {
		return text("email", "Email", "email_id", "email_Id", "Email_Id", "u_email").trim();
	}

	/** "en" or "es" ("" and anything else: "en"). */
	public String language() {
		return get("language").startsWith("es") ? "es" : "en";
	}

	/** All names sent, query and body (for forms with variable names, such as listing[key]). */
	public Map<String, String> all() {
		Map<String, String> all = new LinkedHashMap<>(query);
		form.forEach((k, v) -> {
			if (!v.isEmpty() || !all.containsKey(k)) all.put(k, v);
		});
		return all;
	}

	private static Map<String, String> parse(String raw) {
		Map<String, String> map = new LinkedHashMap<>();
		if (raw == null) return map;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = decode(eq < 0 ? pair : pair.substring(0, eq));
			String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
			if (!map.containsKey(k) || map.get(k).isEmpty()) map.put(k, v);
		}
		return map;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private void multipart(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			int next = indexOf(body, delimiter, start);
			if (next < 0) break;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next) break;
			String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			content.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
			String name = attribute(partHeaders, "name");
			String filename = attribute(partHeaders, "filename");
			if (name != null) {
				if (filename != null) files.put(name, new Upload(filename, content.toByteArray()));
				else form.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	private static String attribute(String headers, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}

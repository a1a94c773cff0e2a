package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/** Builds the stand-in's JSON answers: every scalar is written as a string (the app reads all with getString), never null. */
public final class Json {
	private Json() {
	}

	/** An object from name, value pairs: obj("message", "x", "list", arr(...)). */
	public static JsonObject obj(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			o.add((String) pairs[i], value(pairs[i + 1]));
		}
		return o;
	}

	/** An array of the given values (Iterables are expanded). */
	public static JsonArray arr(Object... values) {
		JsonArray a = new JsonArray();
		for (Object v : values) {
			if (v instanceof Iterable) for (Object e : (Iterable<?>) v) a.add(value(e));
			else a.add(value(v));
		}
		return a;
	}

	static JsonElement value(Object v) {
		if (v instanceof JsonElement && !(v instanceof JsonNull)) return (JsonElement) v;
		if (v instanceof Iterable) return arr(v);
		if (v instanceof Double || v instanceof Float) return new JsonPrimitive(amount(((Number) v).doubleValue()));
		return new JsonPrimitive(v == null || v instanceof JsonNull ? "" : String.valueOf(v));
	}

	/** A money or distance amount as text: "45" when whole, else "45.50". */
	public static String amount(double value) {
		double rounded = Math.round(value * 100) / 100.0;
		return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.format(Locale.US, "%.2f", rounded);
	}
}

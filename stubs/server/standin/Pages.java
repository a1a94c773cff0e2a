package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import standin.State.Page;

/**
 * Server stand-in: the HTML pages (terms, privacy, cancellation policy, how it works, CMS pages; from State.pages, in
 * English or Spanish by ?language=) and the images (car photos, avatars, attribute and city icons), which are plain PNGs
 * of one colour made here: cars blue, users green, attribute icons orange, cities purple, shade by file name.
 */
final class Pages {
	private Pages() {
	}

	static void register() {
		RentalServer.handle("/", Pages::page);
		RentalServer.handle("/images/", Pages::image);
		RentalServer.handle("/server/php/rental/mobile/", Pages::image);
	}

	/** The page whose path is the request's; any other path: 404. */
	static Reply page(Request r, State s) {
		for (Page p : s.pages) {
			if (!p.path.equals(r.path)) continue;
			boolean es = r.language().equals("es") && !p.titleEs.isEmpty();
			String title = es ? p.titleEs : p.title;
			return Reply.html("<!DOCTYPE html><html lang=\"" + (es ? "es" : "en") + "\"><head><meta charset=\"utf-8\">"
					+ "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title
					+ "</h1>" + (es ? p.bodyEs : p.body) + "</body></html>");
		}
		return Reply.notFound();
	}

	static Reply image(Request r, State s) throws IOException {
		String name = r.path.substring(r.path.lastIndexOf('/') + 1);
		if (name.isEmpty()) return Reply.notFound();
		int base = r.path.startsWith("/images/users/") ? 0x2e9e4f : r.path.startsWith("/images/attribute/") ? 0xe8822a
				: r.path.startsWith("/images/city/") ? 0x8a3fb8 : 0x2f6fd0;
		double shade = 0.7 + (Math.abs(name.hashCode()) % 31) / 100.0;
		int rgb = 0;
		for (int shift = 16; shift >= 0; shift -= 8) rgb |= (int) ((base >> shift & 0xff) * shade) << shift;
		return Reply.png(png(rgb, 96, 64));
	}

	/** A width x height PNG of one RGB colour. */
	static byte[] png(int rgb, int width, int height) throws IOException {
		byte[] raw = new byte[height * (1 + width * 3)];
		for (int y = 0, i = 0; y < height; y++) {
			raw[i++] = 0;
			for (int x = 0; x < width; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[] {8, 2, 0, 0, 0});
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", packed.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}

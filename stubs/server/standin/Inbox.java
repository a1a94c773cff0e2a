package standin;

import static standin.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.State.Booking;
import standin.State.Car;
import standin.State.Message;
import standin.State.User;

/**
 * Server stand-in, group G of the app's endpoints: the inbox (one conversation per booking, between its renter and the
 * car's host) with, for a bookingno, that conversation's messages (which the reader has then read), and sending a message.
 */
final class Inbox {
	private Inbox() {
	}

	static void register() {
		RentalServer.handle("/json/mobile_viewchat_new", Inbox::conversations);
		RentalServer.handle("/json/mobile_chat_new", Inbox::send);
	}

	/**
	 * The user's conversations (email), latest first: the other side, the last message, the booking's date, the messages
	 * not read yet; with bookingno also that conversation's messages, oldest first, under "messages" (email and username
	 * of the sender).
	 */
	static Reply conversations(Request r, State s) {
		User u = s.userByEmail(r.email());
		JsonArray messages = new JsonArray();
		for (Message m : s.messages) {
			if (u == null || !m.bookingNo.equals(r.text("bookingno").trim()) || !(u.id.equals(m.senderId) || u.id.equals(m.receiverId))) continue;
			User from = s.user(m.senderId);
			messages.add(obj("email", from == null ? "" : from.email, "username", from == null ? "" : from.name(), "image",
					from == null ? "" : from.photo, "msg", m.text, "date", m.date));
			if (u.id.equals(m.receiverId)) m.read = true;
		}
		Map<String, List<Message>> threads = new LinkedHashMap<>();
		for (Message m : s.messages) {
			if (u != null && (u.id.equals(m.senderId) || u.id.equals(m.receiverId))) threads.computeIfAbsent(m.bookingNo, k -> new ArrayList<>()).add(m);
		}
		List<List<Message>> ordered = new ArrayList<>(threads.values());
		ordered.sort((a, b) -> b.get(b.size() - 1).date.compareTo(a.get(a.size() - 1).date));
		List<JsonObject> rows = new ArrayList<>();
		for (List<Message> thread : ordered) {
			Message last = thread.get(thread.size() - 1);
			Booking b = Bookings.booking(s, last.bookingNo);
			Car car = b == null ? null : s.car(b.carId);
			if (car == null) continue;
			User other = s.user(u.id.equals(b.renterId) ? car.hostId : b.renterId);
			int unread = 0;
			for (Message m : thread) if (u.id.equals(m.receiverId) && !m.read) unread++;
			rows.add(obj("username", other.name(), "msg", last.text, "date", b.created, "image", other.photo, "convId", b.bookingNo,
					"Status", unread > 0 ? "Unread" : "Read", "address", car.address, "rental_id", car.id, "host_id", car.hostId,
					"unread_count", unread, "booking_status", status(b)));
		}
		JsonArray sender = new JsonArray();
		rows.forEach(sender::add);
		return Reply.json(obj("sender", sender, "messages", messages));
	}

	/** Email (the sender: the booking's renter or host), h_msg, bookingno, each sent URL-encoded twice: stored for the other side. */
	static Reply send(Request r, State s) {
		User u = s.userByEmail(r.email());
		Booking b = Bookings.booking(s, r.text("bookingno"));
		Car car = b == null ? null : s.car(b.carId);
		String text = r.text("h_msg").trim();
		if (u == null || car == null || text.isEmpty() || !(u.id.equals(b.renterId) || u.id.equals(car.hostId))) {
			return Reply.json(obj("jsonReturn", obj("status", "failed")));
		}
		Bookings.message(s, b.bookingNo, u.id, u.id.equals(b.renterId) ? car.hostId : b.renterId, text);
		return Reply.json(obj("jsonReturn", obj("status", "Success")));
	}

	/** "Booked" (paid), "Pending" (waiting for the host or the payment), else "Already Booked". */
	private static String status(Booking b) {
		return "Booked".equals(b.status) ? "Booked" : "Pending".equals(b.status) && !"Decline".equals(b.approval) ? "Pending" : "Already Booked";
	}
}

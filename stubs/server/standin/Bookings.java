package standin;

import static standin.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.Records.Offer;
import standin.Records.Payment;
import standin.State.Booking;
import standin.State.Car;
import standin.State.Country;
import standin.State.Message;
import standin.State.Review;
import standin.State.User;

/**
 * Server stand-in, groups D and E of the app's endpoints: price quotes, booking requests and the host's answer, special
 * offers, the card payment page, trips and reservations, invoices, reviews, the host's transaction history.
 *
 * Money: a booking's day price, service fee and total are kept in the currency of its car (an accepted offer: of the
 * offer) and converted to the request's code on the way out. The renter pays the days times the day price plus the
 * site's service fee (site "service_fee", percent, default 10); the host gets the days' price less the site's
 * commission (site "host_fee", percent, default 10).
 */
final class Bookings {
	private Bookings() {
	}

	static void register() {
		RentalServer.handle("/json/mobile_price_calculation_offer", Bookings::quote);
		RentalServer.handle("/json/mobile_booking_request", Bookings::request);
		RentalServer.handle("/json/country_list", Bookings::countries);
		RentalServer.handle("/json/load_special_offer", Bookings::loadOffer);
		RentalServer.handle("/json/send_special_offer", Bookings::sendOffer);
		RentalServer.handle("/json/view_offer", Bookings::viewOffer);
		RentalServer.handle("/json/confirm_offer", Bookings::confirmOffer);
		RentalServer.handle("/json/credit_card_form", Bookings::cardForm);
		RentalServer.handle("/json/pay-completed", Bookings::payResult);
		RentalServer.handle("/json/pay-failed", Bookings::payResult);
		RentalServer.handle("/json/mobile_your_trips", Bookings::trips);
		RentalServer.handle("/json/invoice", Bookings::invoice);
		RentalServer.handle("/json/review", Bookings::review);
		RentalServer.handle("/json/add_review", Bookings::addReview);
		RentalServer.handle("/json/transaction_history_complete", Bookings::history);
	}

	/** A price for a car and dates (car currency); message "Success" or why the car cannot be had then. */
	static final class Quote {
		String message = "Success";
		LocalDateTime from, to;
		long days;
		double perDay, subtotal, fee, delivery, insurance, total;
	}

	static Quote price(State s, Car car, String inDate, String outDate, String inTime, String outTime, Booking except) {
		Quote q = new Quote();
		LocalDate in = State.date(inDate), out = State.date(outDate);
		if (car == null || in == null || out == null) {
			q.message = car == null ? "Car not available" : "Invalid dates";
			return q;
		}
		LocalTime pickUp = State.clock(inTime), dropOff = State.clock(outTime);
		q.from = in.atTime(pickUp == null ? LocalTime.MIN : pickUp);
		q.to = out.atTime(dropOff == null ? LocalTime.MIN : dropOff);
		q.days = ChronoUnit.DAYS.between(in, out);
		int minimum = minimumStay(s, car);
		if (!q.from.isAfter(LocalDateTime.now()) || q.to.isBefore(q.from)) q.message = "Invalid dates";
		else if (q.days < minimum) q.message = "Minimum stay should be " + minimum + (minimum == 1 ? " day" : " days");
		else if (taken(s, car, q.from, q.to, except)) q.message = "Already booked";
		q.perDay = car.price;
		q.subtotal = car.price * q.days;
		q.fee = q.subtotal * percent(s, "service_fee");
		q.delivery = car.deliveryPrice;
		q.insurance = car.insuranceFee;
		q.total = q.subtotal + q.fee + q.delivery + q.insurance;
		return q;
	}

	/**
	 * The price of a car for the dates (P_Id, s_date, e_date, s_time, e_time, code): the days' price (total), the service
	 * fee and the sum (grandTotal). With a renter's email (the car's page, booking) the quote is kept as an enquiry whose
	 * booking_no json/mobile_booking_request then sends; the host's special offer screen sends no email but the bookingNo
	 * it answers, which then is no clash.
	 */
	static Reply quote(Request r, State s) {
		Car car = s.car(r.text("P_Id"));
		if (car != null && !car.published()) car = null;
		Quote q = price(s, car, r.text("s_date"), r.text("e_date"), r.text("s_time"), r.text("e_time"), booking(s, r.get("bookingNo")));
		if (!q.message.equals("Success")) return Reply.json(obj("message", q.message));
		String code = r.get("code");
		JsonObject answer = obj("message", q.message, "perNight", s.convert(q.perDay, car.currency, code), "totalNights", q.days + (q.days == 1 ? " day" : " days"),
				"total", s.convert(q.subtotal, car.currency, code), "serviceFee", s.convert(q.fee, car.currency, code),
				"delivery", s.convert(q.delivery, car.currency, code), "insurance", s.convert(q.insurance, car.currency, code),
				"grandTotal", s.convert(q.total, car.currency, code), "currency_symbol", s.currency(code).symbol);
		User renter = s.userByEmail(r.email());
		if (renter != null && !renter.id.equals(car.hostId)) {
			Booking b = new Booking();
			b.id = s.nextId();
			b.bookingNo = "RB" + b.id;
			b.carId = car.id;
			b.renterId = renter.id;
			b.checkin = q.from.format(State.TIME);
			b.checkout = q.to.format(State.TIME);
			if (!r.get("guests").isEmpty()) b.guests = r.get("guests");
			b.price = q.perDay;
			b.serviceFee = q.fee;
			b.delivery = q.delivery;
			b.insurance = q.insurance;
			b.total = q.total;
			b.currency = car.currency;
			b.created = State.now();
			Records.of(s).enquiries.put(b.bookingNo, b);
			answer.addProperty("booking_no", b.bookingNo);
		}
		return Reply.json(answer);
	}

	/**
	 * The renter sends the enquiry booking_no as a request (instant book: accepted at once), with the driver's details,
	 * which go to the renter's profile, and a first message to the host. All values come once URL-encoded in the query.
	 */
	static Reply request(Request r, State s) {
		Records rec = Records.of(s);
		User renter = s.userByEmail(r.email());
		String no = r.get("booking_no");
		boolean fresh = rec.enquiries.containsKey(no);
		Booking b = fresh ? rec.enquiries.get(no) : booking(s, no);
		Car car = b == null ? null : s.car(b.carId);
		if (renter == null || !"Active".equalsIgnoreCase(renter.status) || car == null || !b.renterId.equals(renter.id)
				|| !car.id.equals(r.get("P_Id").trim())) {
			return Reply.json(obj("status", "Invalid booking", "enquiry-id", ""));
		}
		if (fresh) {
			if (taken(s, car, State.time(b.checkin), State.time(b.checkout), null)) return Reply.json(obj("status", "Already booked", "enquiry-id", ""));
			rec.enquiries.remove(no);
			b.approval = "yes".equalsIgnoreCase(r.get("instantbook")) && car.instantBook ? "Accept" : "Pending";
			s.bookings.add(b);
		}
		renter.firstname = changed(renter.firstname, r.get("f_name"));
		renter.middlename = changed(renter.middlename, r.get("m_name"));
		renter.lastname = changed(renter.lastname, r.get("l_name"));
		renter.dob = changed(renter.dob, r.get("dob"));
		renter.licenseNumber = changed(renter.licenseNumber, r.get("license"));
		for (Country c : s.countries) {
			if (c.id.equals(r.get("c_id").trim())) renter.country = c.name;
		}
		if (!r.get("msg").trim().isEmpty()) message(s, b.bookingNo, renter.id, car.hostId, r.get("msg"));
		return Reply.json(obj("status", "Success", "enquiry-id", b.id));
	}

	/** The profile value, unless the form sent another one. */
	private static String changed(String stored, String sent) {
		return sent.trim().isEmpty() ? stored : sent.trim();
	}

	static Reply countries(Request r, State s) {
		JsonArray list = new JsonArray();
		for (Country c : s.countries) {
			list.add(obj("country_id", c.id, "country_name", c.name, "country_code", c.code, "mobile_code", c.mobileCode));
		}
		return Reply.json(obj("country_list", list));
	}

	/** The booking a host answers with an offer, and the host's published cars to offer instead. */
	static Reply loadOffer(Request r, State s) {
		Booking b = booking(s, r.get("bookingNo"));
		Car car = b == null ? null : s.car(b.carId);
		if (car == null) return Reply.notFound();
		String code = r.get("code");
		JsonArray products = new JsonArray();
		for (Car c : s.cars) if (c.hostId.equals(car.hostId) && c.published()) products.add(obj("id", c.id, "product_title", c.title));
		return Reply.json(obj("response1", obj("id", car.id, "product_title", car.title, "NoofGuest", b.guests,
				"totalAmt", s.convert(b.total, b.currency, code), "checkin", b.checkin, "checkout", b.checkout,
				"serviceFee", s.convert(b.serviceFee, b.currency, code), "bookingAmt", s.convert(b.rental(), b.currency, code)),
				"products", products));
	}

	/**
	 * The host offers a car of theirs for dates at a price (totalPrice, in the currency of code; the renter's service fee
	 * comes on top) on a pending booking; the renter then sees it on the trip. The booking waits for the renter's answer.
	 */
	static Reply sendOffer(Request r, State s) {
		Booking b = booking(s, r.get("bookingNo"));
		Car booked = b == null ? null : s.car(b.carId);
		Car car = s.car(r.get("productId"));
		double total = number(r.get("totalPrice"));
		if (booked == null || car == null || !car.published() || !car.hostId.equals(booked.hostId) || !"Pending".equals(b.status) || total <= 0) {
			return status("failed");
		}
		Quote q = price(s, car, r.get("checkIn"), r.get("checkOut"), r.get("s_time"), r.get("e_time"), b);
		if (!q.message.equals("Success")) return status(q.message);
		Offer o = new Offer();
		o.id = s.nextId();
		o.carId = car.id;
		o.checkin = q.from.format(State.TIME);
		o.checkout = q.to.format(State.TIME);
		o.currency = s.currency(r.get("code")).code;
		o.amount = total;
		o.serviceFee = total * percent(s, "service_fee");
		o.total = total + o.serviceFee;
		o.beforeAmount = s.convert(b.rental(), b.currency, o.currency);
		o.beforeTotal = s.convert(b.total, b.currency, o.currency);
		o.beforeServiceFee = s.convert(b.serviceFee, b.currency, o.currency);
		o.message = r.get("special_message").trim();
		o.guests = r.get("noOfGuests");
		Records.of(s).offers.put(b.id, o);
		b.approval = "Pending";
		if (!o.message.isEmpty()) message(s, b.bookingNo, car.hostId, b.renterId, o.message);
		return status("Success");
	}

	/** The booking's latest offer ("0" amounts and messageId when there is none) beside the booking's amounts from before it. */
	static Reply viewOffer(Request r, State s) {
		Booking b = booking(s, r.get("bookingNo"));
		if (b == null) return Reply.notFound();
		Offer o = Records.of(s).offers.get(b.id);
		String code = r.get("code");
		Car car = s.car(o == null ? b.carId : o.carId);
		long days = o == null ? days(b.checkin, b.checkout) : days(o.checkin, o.checkout);
		return Reply.json(obj("responseArr", obj("product_title", car == null ? "" : car.title, "b_numofdates", days,
				"serviceFee", o == null ? 0.0 : s.convert(o.serviceFee, o.currency, code), "totalAmt", o == null ? 0.0 : s.convert(o.total, o.currency, code),
				"message", o == null || o.message.isEmpty() ? "0" : o.message, "messageId", o == null ? "0" : o.id,
				"checkin", o == null ? b.checkin : o.checkin, "checkout", o == null ? b.checkout : o.checkout,
				"price", o == null ? s.convert(b.price, b.currency, code) : s.convert(o.amount / days, o.currency, code), "NoofGuest", o == null ? b.guests : o.guests,
				"b_totalAmt", o == null ? s.convert(b.total, b.currency, code) : s.convert(o.beforeTotal, o.currency, code),
				"b_serviceFee", o == null ? s.convert(b.serviceFee, b.currency, code) : s.convert(o.beforeServiceFee, o.currency, code),
				"amount", o == null ? 0.0 : s.convert(o.amount, o.currency, code))));
	}

	/**
	 * action (Accept|Decline) on bookingNo. With id (the offer's messageId; sent bare when not known) the renter answers the
	 * special offer: accepted, the booking takes the offer's car, dates, guests and price, ready to pay. Without id the host
	 * answers the renter's pending request.
	 */
	static Reply confirmOffer(Request r, State s) {
		Booking b = booking(s, r.get("bookingNo"));
		String action = r.get("action"), id = r.get("id");
		if (!r.has("id")) {
			if (b == null || !"Pending".equals(b.status) || !"Pending".equals(b.approval) || !(action.equals("Accept") || action.equals("Decline"))) {
				return status("failed");
			}
			b.approval = action;
			return status("Success");
		}
		Offer o = b == null ? null : Records.of(s).offers.get(b.id);
		if (o == null || !"Pending".equals(o.approval) || !(id.isEmpty() || id.equals("null") || id.equals(o.id))
				|| !(action.equals("Accept") || action.equals("Decline"))) {
			return status("failed");
		}
		if (action.equals("Accept")) {
			if (taken(s, s.car(o.carId), State.time(o.checkin), State.time(o.checkout), b)) return status("Already booked");
			b.carId = o.carId;
			b.checkin = o.checkin;
			b.checkout = o.checkout;
			b.guests = o.guests;
			b.currency = o.currency;
			b.total = o.total;
			b.serviceFee = o.serviceFee;
			b.price = o.amount / days(o.checkin, o.checkout);
			b.delivery = b.insurance = 0;
			b.approval = "Accept";
		}
		o.approval = action;
		return status("Success");
	}

	/**
	 * The card form for an accepted, unpaid booking (enqury-id, code): its submit comes back here and, when the card is
	 * good and payments are approved (a test's call), marks the booking paid and goes on to pay-completed, else to
	 * pay-failed (same host).
	 */
	static Reply cardForm(Request r, State s) {
		String id = r.get("enqury-id").trim();
		Booking b = null;
		for (Booking x : s.bookings) if (x.id.equals(id)) b = x;
		Car car = b == null ? null : s.car(b.carId);
		String back = "?enqury-id=" + id;
		String refusal = car == null ? "This booking does not exist."
				: "Booked".equals(b.status) ? "This booking is already paid."
				: !"Pending".equals(b.status) || State.time(b.checkin).isBefore(LocalDateTime.now()) ? "This booking can no longer be paid."
				: !"Accept".equals(b.approval) ? "The host has not accepted this booking yet." : null;
		if (refusal != null) return page("Payment", "<p>" + refusal + "</p><p><a href=\"pay-failed" + back + "\">Back</a></p>");
		if (!"POST".equals(r.method)) {
			String code = s.currency(r.get("code")).code;
			return cardPage("credit_card_form", esc(car.title) + ", " + b.checkin + " to " + b.checkout,
					s.currency(code).symbol + Json.amount(s.convert(b.total, b.currency, code)), back + "&code=" + code, "enqury-id", id, "code", code);
		}
		String error = cardError(r);
		if (error != null) return redirect("pay-failed" + back + "&reason=" + error);
		Payment p = paid(s);
		Records.of(s).payments.put(b.id, p);
		b.status = "Booked";
		return redirect("pay-completed" + back + "&transaction_id=" + p.transactionId);
	}

	static Payment paid(State s) {
		Payment p = new Payment();
		p.transactionId = "TX" + s.nextId();
		p.date = State.now();
		return p;
	}

	/** Where a card payment ends: pay-completed or pay-failed. */
	static Reply payResult(Request r, State s) {
		boolean done = r.path.endsWith("pay-completed");
		return page(done ? "Payment completed" : "Payment failed", done ? "<p>Thank you, your payment is complete.</p>"
				: "<p>The payment did not go through" + (r.get("reason").isEmpty() ? "" : " (" + esc(r.get("reason")) + ")") + ".</p>");
	}

	/** A card form posting back to action with the hidden name, value pairs; cancel goes to pay-failed with back's query. */
	static Reply cardPage(String action, String what, String amount, String back, String... hidden) {
		StringBuilder form = new StringBuilder("<p>" + what + "</p><p>Amount due: <b>" + esc(amount) + "</b></p><form method=\"post\" action=\""
				+ action + "\">");
		for (int i = 0; i + 1 < hidden.length; i += 2) {
			form.append("<input type=\"hidden\" name=\"").append(hidden[i]).append("\" value=\"").append(esc(hidden[i + 1])).append("\">");
		}
		form.append("<p><label>Name on card<br><input name=\"card_name\"></label></p>")
				.append("<p><label>Card number<br><input name=\"card_number\" inputmode=\"numeric\"></label></p>")
				.append("<p><label>Expiry month (MM)<br><input name=\"exp_month\" size=\"2\"></label> ")
				.append("<label>Expiry year (YYYY)<br><input name=\"exp_year\" size=\"4\"></label></p>")
				.append("<p><label>Security code<br><input name=\"cvv\" size=\"4\"></label></p>")
				.append("<p><button type=\"submit\">Pay ").append(esc(amount)).append("</button></p></form>")
				.append("<p><a href=\"pay-failed").append(esc(back)).append("&amp;reason=cancelled\">Cancel</a></p>");
		return page("Payment", form.toString());
	}

	/**
	 * Why the card sent (card_name, card_number, exp_month, exp_year, cvv) cannot pay, or null: number by Luhn, expiry
	 * ahead, and then "declined" unless a test has called {@link Records#approvePayments(boolean)} (billing stand-in).
	 */
	static String cardError(Request r) {
		String number = r.get("card_number").replaceAll("[\\s-]", "");
		if (r.get("card_name").trim().isEmpty()) return "name";
		int sum = 0;
		for (int i = 0; i < number.length() && number.matches("\\d{12,19}"); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
		}
		if (!number.matches("\\d{12,19}") || sum % 10 != 0) return "number";
		int month = (int) number(r.get("exp_month")), year = (int) number(r.get("exp_year"));
		if (year < 100) year += 2000;
		if (month < 1 || month > 12 || YearMonth.of(year, month).isBefore(YearMonth.now())) return "expiry";
		if (!r.get("cvv").trim().matches("\\d{3,4}")) return "cvv";
		return Records.approving() ? null : "declined";
	}

	/** An HTML page that goes on to url at once (relative to the page: the same host). */
	static Reply redirect(String url) {
		String href = esc(url);
		return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + href
				+ "\"><title>Payment</title></head><body><p><a href=\"" + href + "\">Continue</a></p></body></html>");
	}

	static Reply page(String title, String body) {
		return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
	}

	static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** The user's bookings (email, code), or with type=host the bookings of the user's cars: one row each, by pick-up. */
	static Reply trips(Request r, State s) {
		User u = s.userByEmail(r.email());
		boolean host = "host".equalsIgnoreCase(r.get("type"));
		JsonArray rows = new JsonArray();
		if (u != null) {
			List<Booking> list = new ArrayList<>(s.bookings);
			list.sort(Comparator.comparing(b -> b.checkin));
			for (Booking b : list) {
				Car car = s.car(b.carId);
				if (car != null && (host ? car.hostId.equals(u.id) : b.renterId.equals(u.id))) rows.add(trip(s, b, car, r.get("code"), host));
			}
		}
		return Reply.json(obj("yourTrips", rows));
	}

	/**
	 * A trip row: user_* is the other side (the host; for the host, the renter), email the renter's. booking_status is
	 * Booked (paid), Pending, or Expired (not paid in time, cancelled); Expired "Yes" for those; trip_status Previous once
	 * the car is returned or the booking expired.
	 */
	private static JsonObject trip(State s, Booking b, Car car, String code, boolean host) {
		Offer o = Records.of(s).offers.get(b.id);
		User other = s.user(host ? b.renterId : car.hostId), renter = s.user(b.renterId);
		LocalDateTime now = LocalDateTime.now();
		boolean booked = "Booked".equals(b.status);
		boolean expired = !booked && (!"Pending".equals(b.status) || State.time(b.checkin).isBefore(now));
		boolean offered = o != null && !"Decline".equals(o.approval);
		double rental = s.convert(b.rental(), b.currency, code), total = s.convert(b.total, b.currency, code);
		double day = s.convert(b.price, b.currency, code);
		// "declined" "Yes" marks a request turned down as its dates were booked meanwhile (the app shows Already Booked); here a
		// request for taken dates is refused at once, so it stays "No", and the host's own Decline reads as Declined.
		return obj("user_name", other.name(), "user_phone", other.phone, "user_id", other.id, "no_of_reviews", s.reviewsOf(car).size(),
				"email", renter.email, "approval", b.approval, "checkin", b.checkin, "checkout", b.checkout, "product_image", car.cover(),
				"declined", "No", "prd_id", car.id, "user_currency", s.currency(code).symbol, "totalAmt", total, "Bookingno", b.bookingNo,
				"booking_status", booked ? "Booked" : expired ? "Expired" : "Pending", "address", car.address, "b_totalAmt", total,
				"enqury_id", b.id, "delivery_amount", s.convert(b.delivery, b.currency, code), "total_price", total,
				"insurance_price", s.convert(b.insurance, b.currency, code),
				"amount", offered ? s.convert(o.amount, o.currency, code) : rental, "serviceFee", s.convert(b.serviceFee, b.currency, code),
				"NoofGuest", b.guests, "dateAdded", b.created, "price", day, "numofdates", days(b.checkin, b.checkout),
				"offer_approval", o == null ? "Pending" : o.approval, "specialOffer", o == null ? "No" : "Yes", "Expired", expired ? "Yes" : "No",
				"trip_status", expired || State.time(b.checkout).isBefore(now) ? "Previous" : "Upcoming", "discount_amount", "0.00",
				"review_rating", s.rating(car), "product_title", car.title, "day_price", day,
				"before_offer", o == null ? rental : s.convert(o.beforeAmount, o.currency, code));
	}

	/** A booking's invoice: JSON for bookignNo (sic), an HTML page for bookingno (sent as "?bookingno" after "??"). */
	static Reply invoice(Request r, State s) {
		boolean json = !r.get("bookignNo").isEmpty();
		Booking b = booking(s, json ? r.get("bookignNo") : r.get("?bookingno", "bookingno"));
		Car car = b == null ? null : s.car(b.carId);
		if (car == null) return Reply.notFound();
		String code = r.get("code"), symbol = s.currency(code).symbol;
		User host = s.user(car.hostId), renter = s.user(b.renterId);
		double rental = s.convert(b.rental(), b.currency, code), fee = s.convert(b.serviceFee, b.currency, code);
		double total = s.convert(b.total, b.currency, code);
		if (!json) {
			return page("Invoice " + b.bookingNo, "<p>" + esc(car.title) + "<br>" + esc(car.address) + "</p><p>Host: " + esc(host.name())
					+ "<br>Renter: " + esc(renter.name()) + "</p><p>" + b.checkin + " to " + b.checkout + " (" + days(b.checkin, b.checkout)
					+ " days)</p><table><tr><td>Rental</td><td>" + symbol + Json.amount(rental) + "</td></tr><tr><td>Service fee</td><td>" + symbol
					+ Json.amount(fee) + "</td></tr><tr><td>Delivery</td><td>" + symbol + Json.amount(s.convert(b.delivery, b.currency, code))
					+ "</td></tr><tr><td>Insurance</td><td>" + symbol + Json.amount(s.convert(b.insurance, b.currency, code))
					+ "</td></tr><tr><td><b>Total</b></td><td><b>" + symbol + Json.amount(total) + "</b></td></tr></table><p>"
					+ ("Booked".equals(b.status) ? "Paid" : "Not paid") + "</p>");
		}
		return Reply.json(obj("bookignNo", b.bookingNo, "product_title", car.title, "host_name", host.name(), "user_name", renter.name(),
				"nights", days(b.checkin, b.checkout), "serviceFee", fee, "amount", rental, "host_phone_no", host.phone, "user_phone_no", renter.phone,
				"checkindate", b.checkin, "checkoutdate", b.checkout, "address", car.address, "deliver_address", "", "delivery_lat", "",
				"delivery_long", "", "product_image", car.cover(), "guests", b.guests, "house_rules", car.houseRules.isEmpty() ? "None" : car.houseRules,
				"cancellation_policy", car.cancellationPolicy, "coupon_code", "", "coupon_discount", "0", "totalAmt", total,
				"admin_email", s.site.getOrDefault("admin_email", ""), "currency", symbol, "latitud", car.latitude, "longitude", car.longitude,
				"cancellation_policy_link", "https://" + (r.host.isEmpty() ? "rentals.example" : r.host) + "/android/cancellation-policy"));
	}

	/** The renter's review of the booking (bookignNo, sic), Added "No" when there is none yet. */
	static Reply review(Request r, State s) {
		Booking b = booking(s, r.get("bookignNo", "bookingNo"));
		Review v = b == null ? null : reviewOf(s, b);
		return Reply.json(obj("reviewDetails", obj("Added", v == null ? "No" : "Yes", "review", v == null ? "" : v.comment,
				"reviewRating", v == null ? "0" : v.rating)));
	}

	/** One review per paid booking, by its renter, once the car is returned: a rating 1 to 5 and a text. */
	static Reply addReview(Request r, State s) {
		Booking b = booking(s, r.text("bookingNo"));
		User u = s.userByEmail(r.email());
		double rating = number(r.text("review_rating"));
		if (b == null || u == null || !b.renterId.equals(u.id) || !"Booked".equals(b.status) || State.time(b.checkout).isAfter(LocalDateTime.now())
				|| reviewOf(s, b) != null || rating < 1 || rating > 5 || r.text("review").trim().isEmpty()) {
			return status("failed");
		}
		Review v = new Review();
		v.id = s.nextId();
		v.bookingNo = b.bookingNo;
		v.carId = b.carId;
		v.reviewerId = u.id;
		v.rating = String.format(Locale.US, "%.1f", rating);
		v.comment = r.text("review").trim();
		v.date = State.now();
		s.reviews.add(v);
		return status("Success");
	}

	/**
	 * The host's earnings: paid bookings of their cars still to come (featured_transaction, with the fees) and those done,
	 * paid out by the host's payout method (completed_transaction_history).
	 */
	static Reply history(Request r, State s) {
		User host = s.userByEmail(r.email());
		String code = r.get("code"), currency = s.currency(code).code;
		JsonArray future = new JsonArray(), done = new JsonArray();
		Records rec = Records.of(s);
		Records.Payout payout = host == null ? null : rec.payouts.get(host.id);
		String method = payout == null ? "Payout pending" : !payout.paypalEmail.isEmpty() ? "PayPal" : "Bank transfer";
		for (Booking b : s.bookings) {
			Car car = s.car(b.carId);
			if (host == null || car == null || !car.hostId.equals(host.id) || !"Booked".equals(b.status)) continue;
			double rental = s.convert(b.rental(), b.currency, code), hostFee = rental * percent(s, "host_fee");
			Payment p = rec.payments.get(b.id);
			if (State.time(b.checkout).isAfter(LocalDateTime.now())) {
				future.add(obj("firstname", s.user(b.renterId).firstname, "product_title", car.title, "currency_code", currency,
						"totalAmt", s.convert(b.total, b.currency, code), "Bookingno", b.bookingNo, "guest_fee", s.convert(b.serviceFee, b.currency, code),
						"host_fee", hostFee, "payable_amount", rental - hostFee, "price", rental, "dateAdded", p == null ? b.created : p.date,
						"image", car.cover(), "checkin", b.checkin, "checkout", b.checkout, "insurance_price", s.convert(b.insurance, b.currency, code)));
			} else {
				done.add(obj("currency_code", currency, "Amount", rental - hostFee, "transaction_id", p == null ? "TX" + b.id : p.transactionId,
						"transcation_method", method, "dateAdded", b.checkout, "image", car.cover(), "product_title", car.title));
			}
		}
		return Reply.json(obj("featured_transaction", future, "completed_transaction_history", done));
	}

	static Booking booking(State s, String bookingNo) {
		for (Booking b : s.bookings) if (b.bookingNo.equals(bookingNo.trim())) return b;
		return null;
	}

	private static Review reviewOf(State s, Booking b) {
		for (Review v : s.reviews) if (b.bookingNo.equals(v.bookingNo) && b.renterId.equals(v.reviewerId)) return v;
		return null;
	}

	static void message(State s, String bookingNo, String from, String to, String text) {
		Message m = new Message();
		m.id = s.nextId();
		m.bookingNo = bookingNo;
		m.senderId = from;
		m.receiverId = to;
		m.text = text;
		m.date = State.now();
		s.messages.add(m);
	}

	/** Whether another live booking of the car, or a blocked day, meets [from, to). */
	static boolean taken(State s, Car car, LocalDateTime from, LocalDateTime to, Booking except) {
		for (Booking b : s.bookings) {
			if (b != except && b.carId.equals(car.id) && b.active() && State.time(b.checkin).isBefore(to) && from.isBefore(State.time(b.checkout))) {
				return true;
			}
		}
		for (String day : car.blockedDates) {
			LocalDateTime start = LocalDate.parse(day).atStartOfDay();
			if (start.isBefore(to) && from.isBefore(start.plusDays(1))) return true;
		}
		return false;
	}

	/** The days between pick-up and return dates (1 at least). */
	static long days(String checkin, String checkout) {
		return Math.max(1, ChronoUnit.DAYS.between(State.time(checkin).toLocalDate(), State.time(checkout).toLocalDate()));
	}

	/** The car's minimum stay in days: its "minimum_stay" row (json/list_space), else the site's, else 1. */
	static int minimumStay(State s, Car car) {
		Map<String, String> specs = Records.of(s).specs.get(car.id);
		String days = specs != null && specs.containsKey("minimum_stay") ? specs.get("minimum_stay") : s.site.getOrDefault("minimum_stay", "1");
		return (int) Math.max(1, number(days));
	}

	/** A site percentage ("service_fee", "host_fee"; 10 when not set) as a fraction. */
	static double percent(State s, String key) {
		return number(s.site.getOrDefault(key, "10")) / 100;
	}

	static Reply status(String status) {
		return Reply.json(obj("status", status));
	}

	/** The number in the text (thousands commas dropped), 0 when there is none. */
	static double number(String text) {
		try {
			return Double.parseDouble(text.replace(",", "").replaceAll("[^0-9.\\-]", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

package standin;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The server stand-in's data, in memory: seeded from seed.json (same package), changed by the requests. Tests read and
 * arrange it through {@link RentalServer#state()}. Ids are strings; dates are "yyyy-MM-dd HH:mm:ss"; prices are in the
 * car's currency and converted on the way out.
 */
public final class State {
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** Site settings: facebook/google/linkedin ("Active"), default_currency, mileage_in, car_type_name, transmission_name. */
	public Map<String, String> site = new LinkedHashMap<>();
	public List<User> users = new ArrayList<>();
	public List<City> cities = new ArrayList<>();
	public List<Car> cars = new ArrayList<>();
	public List<Named> carTypes = new ArrayList<>();
	public List<Make> makes = new ArrayList<>();
	public List<Named> transmissions = new ArrayList<>();
	public List<Amenity> amenities = new ArrayList<>();
	public List<Booking> bookings = new ArrayList<>();
	public List<Wishlist> wishlists = new ArrayList<>();
	public List<Review> reviews = new ArrayList<>();
	public List<Message> messages = new ArrayList<>();
	public List<Currency> currencies = new ArrayList<>();
	public List<Country> countries = new ArrayList<>();
	public List<String> languages = new ArrayList<>();
	public List<Page> pages = new ArrayList<>();
	/** Mails the server "sent" (new passwords, verification links): tests read them here. */
	public List<Mail> mails = new ArrayList<>();
	private int lastId;

	public static class User {
		public String id, email, password = "", firstname = "", lastname = "", middlename = "", gender = "", dob = "";
		public String photo = "", live = "", about = "", phone = "", work = "", school = "", licenseNumber = "", country = "";
		/** The ID document check ("Yes", "No", "Pending"). */
		public String isVerified = "No";
		/** The e-mail check ("Yes", "No"). */
		public String idVerified = "No";
		public String phVerified = "No";
		public String status = "Active", loginType = "normal", deviceKey = "", key = "", verifyCode = "";
		public String created = "";
		public List<String> languages = new ArrayList<>();

		public String name() {
			return (firstname + " " + lastname).trim();
		}

		public boolean checkPassword(String plain) {
			return !password.isEmpty() && password.equals(hash(plain));
		}

		public void setPassword(String plain) {
			password = plain.isEmpty() ? "" : hash(plain);
		}
	}

	public static class City {
		public String id, name, image = "";
	}

	public static class Car {
		public String id, hostId, title = "", cityId, address = "", latitude = "", longitude = "";
		public double price, mileage, securityDeposit;
		/** Week and month prices, miles included a day, week and month, fee per extra mile, how far it is delivered; 0: none. */
		public double weekPrice, monthPrice, milesDay, milesWeek, milesMonth, extraFee, coverageLimit;
		/** The price of delivery to the renter (0: free) and the insurance fee (0: none) that a booking adds. */
		public double deliveryPrice, insuranceFee;
		public String currency = "USD", typeId = "", makeId = "", model = "", year = "", transmissionId = "";
		public List<String> amenities = new ArrayList<>();
		public List<String> photos = new ArrayList<>();
		public boolean instantBook, featured;
		/** "Publish", "UnPublish" (admin) */
		public String status = "Publish";
		public String summary = "", space = "", other = "", houseRules = "", cancellationPolicy = "Flexible";
		/** Days the host blocked, "yyyy-MM-dd". */
		public List<String> blockedDates = new ArrayList<>();

		public String cover() {
			return photos.isEmpty() ? "no_image.jpg" : photos.get(0);
		}

		public boolean published() {
			return "Publish".equalsIgnoreCase(status);
		}
	}

	/** A car type or a transmission: id and label. */
	public static class Named {
		public String id, name, image = "";
	}

	public static class Make {
		public String id, name;
		public List<String> models = new ArrayList<>();
	}

	public static class Amenity {
		public String id, name, group = "Features", image = "";
	}

	public static class Booking {
		public String id, bookingNo, carId, renterId, checkin, checkout;
		public String guests = "1";
		/** "Pending", "Booked", "Expired", "Cancelled" */
		public String status = "Pending";
		/** "Pending", "Accept", "Decline" */
		public String approval = "Pending";
		/** total holds the service fee, the delivery and the insurance. */
		public double price, total, serviceFee, delivery, insurance;
		public String currency = "USD", created = "";

		/** The rental alone: the total without the service fee, the delivery and the insurance. */
		public double rental() {
			return total - serviceFee - delivery - insurance;
		}

		public boolean active() {
			return !"Cancelled".equals(status) && !"Expired".equals(status) && !"Decline".equals(approval);
		}
	}

	public static class Wishlist {
		public String id, ownerId, name;
		public String privacy = "Everyone";
		public List<String> products = new ArrayList<>();
		/** Notes by product id. */
		public Map<String, String> notes = new LinkedHashMap<>();
	}

	public static class Review {
		public String id, bookingNo, carId, reviewerId, rating = "0", comment = "", date = "";
	}

	public static class Message {
		public String id, bookingNo, senderId, receiverId, text = "", date = "";
		public boolean read;
	}

	public static class Currency {
		public String code, symbol;
		/** Units of this currency for one unit of the site's default currency. */
		public double rate = 1;
	}

	public static class Country {
		public String id, name, code, mobileCode;
	}

	/** An HTML page: path ("/android/terms-of-service"), title and body in English and Spanish; cms pages are listed. */
	public static class Page {
		public String path, title, titleEs = "", body, bodyEs = "";
		public boolean cms;
	}

	public static class Mail {
		public String to, subject, body;

		Mail(String to, String subject, String body) {
			this.to = to;
			this.subject = subject;
			this.body = body;
		}
	}

	/** A fresh state from seed.json; passwords there are plain and hashed here. */
	static State seed() {
		try (Reader in = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			State s = new Gson().fromJson(in, State.class);
			for (User u : s.users) {
				u.setPassword(u.password);
				s.lastId = Math.max(s.lastId, number(u.id));
			}
			for (Car c : s.cars) s.lastId = Math.max(s.lastId, number(c.id));
			for (Booking b : s.bookings) s.lastId = Math.max(s.lastId, number(b.id));
			for (Wishlist w : s.wishlists) s.lastId = Math.max(s.lastId, number(w.id));
			for (Review r : s.reviews) s.lastId = Math.max(s.lastId, number(r.id));
			for (Message m : s.messages) s.lastId = Math.max(s.lastId, number(m.id));
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("server stand-in: cannot read seed.json", e);
		}
	}

	/** A new id, unique across all kinds of records. */
	public synchronized String nextId() {
		return String.valueOf(++lastId);
	}

	public void mail(String to, String subject, String body) {
		mails.add(new Mail(to, subject, body));
	}

	public User user(String id) {
		for (User u : users) if (u.id.equals(id)) return u;
		return null;
	}

	public User userByEmail(String email) {
		for (User u : users) if (u.email.equalsIgnoreCase(email.trim())) return u;
		return null;
	}

	public Car car(String id) {
		for (Car c : cars) if (c.id.equals(id.trim())) return c;
		return null;
	}

	public City city(String id) {
		for (City c : cities) if (c.id.equals(id)) return c;
		return null;
	}

	public Named carType(String id) {
		for (Named t : carTypes) if (t.id.equals(id)) return t;
		return null;
	}

	public Named transmission(String id) {
		for (Named t : transmissions) if (t.id.equals(id)) return t;
		return null;
	}

	public Make make(String id) {
		for (Make m : makes) if (m.id.equals(id) || m.name.equalsIgnoreCase(id)) return m;
		return null;
	}

	public Amenity amenity(String id) {
		for (Amenity a : amenities) if (a.id.equals(id)) return a;
		return null;
	}

	public List<Wishlist> wishlistsOf(User user) {
		List<Wishlist> list = new ArrayList<>();
		if (user != null) for (Wishlist w : wishlists) if (w.ownerId.equals(user.id)) list.add(w);
		return list;
	}

	public List<Review> reviewsOf(Car car) {
		List<Review> list = new ArrayList<>();
		for (Review r : reviews) if (r.carId.equals(car.id)) list.add(r);
		return list;
	}

	/** The car's average rating as text ("4.5"), "0" without reviews. */
	public String rating(Car car) {
		List<Review> list = reviewsOf(car);
		if (list.isEmpty()) return "0";
		double sum = 0;
		for (Review r : list) sum += Double.parseDouble(r.rating);
		return Json.amount(sum / list.size());
	}

	/** "1" when the car is in one of the user's wishlists, else "0". */
	public String fav(Car car, String email) {
		for (Wishlist w : wishlistsOf(userByEmail(email))) if (w.products.contains(car.id)) return "1";
		return "0";
	}

	/** The currency of the code, else the site's default one. */
	public Currency currency(String code) {
		for (Currency c : currencies) if (c.code.equalsIgnoreCase(code.trim())) return c;
		for (Currency c : currencies) if (c.code.equals(site.get("default_currency"))) return c;
		return currencies.get(0);
	}

	/** An amount in currency "from" converted to currency "to". */
	public double convert(double amount, String from, String to) {
		return amount / currency(from).rate * currency(to).rate;
	}

	/** The car's daily price in the currency of the code. */
	public double price(Car car, String code) {
		return convert(car.price, car.currency, code);
	}

	/** Whether a live booking of the car or a blocked day overlaps [from, to). */
	public boolean busy(Car car, LocalDateTime from, LocalDateTime to) {
		for (Booking b : bookings) {
			if (b.carId.equals(car.id) && b.active() && time(b.checkin).isBefore(to) && from.isBefore(time(b.checkout))) return true;
		}
		for (String day : car.blockedDates) {
			LocalDateTime start = LocalDate.parse(day).atStartOfDay();
			if (start.isBefore(to) && from.isBefore(start.plusDays(1))) return true;
		}
		return false;
	}

	/** The days ("yyyy-MM-dd") a car cannot be had: its live bookings' days and the blocked days. */
	public List<String> unavailableDays(Car car) {
		List<String> days = new ArrayList<>(car.blockedDates);
		for (Booking b : bookings) {
			if (!b.carId.equals(car.id) || !b.active()) continue;
			for (LocalDate d = time(b.checkin).toLocalDate(); !d.isAfter(time(b.checkout).toLocalDate()); d = d.plusDays(1)) {
				if (!days.contains(d.toString())) days.add(d.toString());
			}
		}
		return days;
	}

	public static LocalDateTime time(String text) {
		return LocalDateTime.parse(text, TIME);
	}

	/** A date as the app sends it: yyyy-MM-dd, yyyy/MM/dd, MM/dd/yyyy (also with a time after it); null when blank or unreadable. */
	public static LocalDate date(String text) {
		String t = text.trim();
		if (t.length() > 10 && t.charAt(10) == ' ') t = t.substring(0, 10);
		for (String pattern : new String[] {"yyyy-MM-dd", "yyyy/MM/dd", "MM/dd/yyyy", "M/d/yyyy", "yyyy-M-d"}) {
			try {
				return LocalDate.parse(t, DateTimeFormatter.ofPattern(pattern));
			} catch (Exception ignored) {
				// next pattern
			}
		}
		return null;
	}

	/** A time as the app sends it: HH:mm:ss, HH:mm, hh:mm a, hh:mma; null when blank or unreadable. */
	public static LocalTime clock(String text) {
		String t = text.trim().toUpperCase(java.util.Locale.US).replaceAll("\\s+", "");
		for (String pattern : new String[] {"H:mm:ss", "H:mm", "h:mma", "h:mm:ssa"}) {
			try {
				return LocalTime.parse(t, DateTimeFormatter.ofPattern(pattern, java.util.Locale.US));
			} catch (Exception ignored) {
				// next pattern
			}
		}
		return null;
	}

	public static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static String hash(String plain) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static int number(String id) {
		try {
			return Integer.parseInt(Objects.toString(id, "0"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

package standin;

import static standin.Json.arr;
import static standin.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import standin.State.Amenity;
import standin.State.Booking;
import standin.State.Car;
import standin.State.City;
import standin.State.Make;
import standin.State.Named;
import standin.State.User;

/** Server stand-in, groups B and C of the app's endpoints: discover, popular, search and filter, listings, their filters' data. */
final class Search {
	/** Rows per page of discover (cities, featured cars) and rental-list. */
	static final int PAGE = 5;

	private Search() {
	}

	static void register() {
		RentalServer.handle("/json/discover", Search::discover);
		RentalServer.handle("/json/popular", Search::popular);
		RentalServer.handle("/json/rental-list", Search::rentalList);
		RentalServer.handle("/json/mobile_listview", Search::listView);
		RentalServer.handle("/json/rental_detail", Search::detail);
		RentalServer.handle("/json/search_data", Search::searchData);
		RentalServer.handle("/json/getCarModels", Search::carModels);
		RentalServer.handle("/json/get_checkin_time", Search::times);
		RentalServer.handle("/json/get_checkout_time", Search::times);
	}

	/** Cities page by page, with all the featured cars on every page (no e-mail), priced in the currency of code. */
	static Reply discover(Request r, State s) {
		int page = page(r);
		String code = r.get("code");
		JsonArray cities = new JsonArray(), products = new JsonArray();
		for (City c : slice(s.cities, page)) {
			cities.add(obj("city_id", c.id, "city_name", c.name, "city_image", "https://rentals.example/images/city/" + c.image));
		}
		for (Car c : featured(s)) {
			products.add(obj("rental_id", c.id, "rental_price", s.price(c, code), "rental_title", c.title, "address", c.address,
					"no_of_reviews", s.reviewsOf(c).size(), "review_rating", s.rating(c), "cover_image", c.cover(),
					"rental_image", c.cover(), "currency_symbol", s.currency(code).symbol, "fav", s.fav(c, r.email()),
					"instantbook", c.instantBook ? "yes" : "no"));
		}
		return Reply.json(obj("pageId", page, "featuredCities", cities, "featuredProducts", products,
				"enable_popular", featured(s).isEmpty() ? "No" : "Yes"));
	}

	/** The featured cars, best rated first. */
	static Reply popular(Request r, State s) {
		String code = r.get("code");
		JsonArray products = new JsonArray();
		for (Car c : featured(s)) {
			User host = s.user(c.hostId);
			products.add(obj("rental_id", c.id, "rental_title", c.title, "cover_image", c.cover(), "latitude", c.latitude,
					"longitude", c.longitude, "userphoto", host.photo, "rental_price", s.price(c, code), "hostname", host.firstname,
					"fav", s.fav(c, r.email()), "currency_symbol", s.currency(code).symbol, "address", c.address,
					"instantbook", c.instantBook ? "yes" : "no", "no_of_reviews", s.reviewsOf(c).size(), "review_rating", s.rating(c)));
		}
		return Reply.json(obj("featuredProducts", products));
	}

	/**
	 * The published cars of a city that match the filter, paged. Filter form: make_id, model, car_type, transmission
	 * (ids or names, lists "a, b"), amentites (ids "1,2": the car has all), check_in_date/check_out_date (+ times: no live
	 * booking overlaps), minprice/max_price (in the currency of code), min_mile/max_mile, instantbook ("yes": instant only).
	 * The load-more form sends dates, prices and amenities as f_date_arrive, f_date_depart, f_p_min, f_p_max, f_listvalue.
	 */
	static Reply rentalList(Request r, State s) {
		String code = r.get("code");
		String email = r.email();
		List<Car> found = new ArrayList<>();
		double siteMin = Double.MAX_VALUE, siteMax = 0;
		for (Car c : s.cars) {
			if (!c.published() || !(r.get("city_Id").isEmpty() || r.get("city_Id").equals(c.cityId))) continue;
			siteMin = Math.min(siteMin, s.price(c, code));
			siteMax = Math.max(siteMax, s.price(c, code));
			if (matches(c, r, s)) found.add(c);
		}
		int page = page(r);
		JsonArray rows = new JsonArray();
		for (Car c : slice(found, page)) rows.add(row(c, s, code, email));
		return Reply.json(obj("pageId", page, "rentalList", rows, "priceArr",
				obj("siteMin", siteMax == 0 ? 0.0 : Math.floor(siteMin), "siteMax", Math.ceil(siteMax))));
	}

	/** A car as a row of rentalList, priced in the currency code, "fav" for the user email. */
	static JsonObject row(Car c, State s, String code, String email) {
		User host = s.user(c.hostId);
		Named type = s.carType(c.typeId);
		return obj("rental_id", c.id, "rental_title", c.title, "rental_image", c.cover(), "latitude", c.latitude,
				"longitude", c.longitude, "userphoto", host.photo, "hostname", host.firstname, "user_currency", s.currency(code).symbol, "fav", s.fav(c, email),
				"address", c.address, "rental_price", s.price(c, code), "no_of_reviews", s.reviewsOf(c).size(),
				"review_rating", s.rating(c), "home_type", type == null ? "" : type.name, "instantbook", c.instantBook ? "yes" : "no");
	}

	private static boolean matches(Car c, Request r, State s) {
		Make make = s.make(c.makeId);
		String makeWanted = r.text("make_id");
		if (!makeWanted.isEmpty() && !(c.makeId.equals(makeWanted) || make != null && make.name.equalsIgnoreCase(makeWanted))) return false;
		String model = r.text("model");
		if (!model.isEmpty() && !model.equalsIgnoreCase(c.model)) return false;
		Named type = s.carType(c.typeId);
		if (!oneOf(r.text("car_type"), c.typeId, type == null ? "" : type.name)) return false;
		Named transmission = s.transmission(c.transmissionId);
		if (!oneOf(r.text("transmission"), c.transmissionId, transmission == null ? "" : transmission.name)) return false;
		for (String amenity : list(r.text("amentites", "f_listvalue"))) {
			if (!c.amenities.contains(amenity)) return false;
		}
		LocalDate in = State.date(r.text("check_in_date", "f_date_arrive"));
		LocalDate out = State.date(r.text("check_out_date", "f_date_depart"));
		if (in != null || out != null) {
			LocalTime inTime = State.clock(r.text("check_in_time"));
			LocalTime outTime = State.clock(r.text("check_out_time"));
			LocalDateTime from = (in != null ? in : out).atTime(inTime != null ? inTime : LocalTime.MIN);
			LocalDateTime to = outTime != null ? (out != null ? out : in).atTime(outTime) : (out != null ? out : in).plusDays(1).atStartOfDay();
			if (s.busy(c, from, to)) return false;
		}
		double price = s.price(c, r.get("code"));
		if (price < number(r.text("minprice", "f_p_min"), 0) || price > number(r.text("max_price", "f_p_max"), Double.MAX_VALUE)) return false;
		if (c.mileage < number(r.text("min_mile"), 0) || c.mileage > number(r.text("max_mile"), Double.MAX_VALUE)) return false;
		return !"yes".equalsIgnoreCase(r.text("instantbook")) || c.instantBook;
	}

	/** A host's cars by status (publish, unpublish; any other or none: all). */
	static Reply listView(Request r, State s) {
		User host = s.userByEmail(r.email());
		String code = r.get("code");
		String status = r.get("status");
		JsonArray products = new JsonArray();
		for (Car c : s.cars) {
			if (host == null || !c.hostId.equals(host.id)) continue;
			if (status.equalsIgnoreCase("publish") && !c.published() || status.equalsIgnoreCase("unpublish") && c.published()) continue;
			Named type = s.carType(c.typeId);
			products.add(obj("product_title", c.title, "image", c.cover(), "price", s.price(c, code), "hostname", host.firstname,
					"p_id", c.id, "lat", c.latitude, "long", c.longitude, "currency", s.currency(code).symbol,
					"room_type", type == null ? "" : type.name, "location", c.address, "admin_status", c.status, "user_status", host.status,
					"steps", Hosting.steps(c), "product_status", Hosting.productStatus(s, c)));
		}
		return Reply.json(obj("product", products));
	}

	/** One car: its days taken, its bookings' dates, and the whole listing (for the detail page). */
	static Reply detail(Request r, State s) {
		Car c = s.car(r.get("prod_id", "p_id", "productId"));
		if (c == null) return Reply.json(obj("unavailable", arr(), "Booking_dates", arr()));
		String code = r.get("code");
		User host = s.user(c.hostId);
		JsonArray bookingDates = new JsonArray(), amenities = new JsonArray(), reviews = new JsonArray();
		for (Booking b : s.bookings) {
			if (b.carId.equals(c.id) && b.active()) bookingDates.add(obj("checkin", b.checkin, "checkout", b.checkout));
		}
		for (String id : c.amenities) {
			Amenity a = s.amenity(id);
			if (a != null) amenities.add(obj("id", a.id, "name", a.name, "image", a.image));
		}
		for (State.Review v : s.reviewsOf(c)) {
			User reviewer = s.user(v.reviewerId);
			reviews.add(obj("user_name", reviewer == null ? "" : reviewer.name(), "user_image", reviewer == null ? "" : reviewer.photo,
					"review_rating", v.rating, "review", v.comment, "review_date", v.date));
		}
		JsonArray airports = new JsonArray();
		for (JsonElement e : Hosting.airports(s, c)) {
			JsonObject a = e.getAsJsonObject();
			airports.add(obj("address", a.get("address"), "price", s.convert(a.get("price").getAsDouble(), c.currency, code),
					"pay_option", a.get("pay_option")));
		}
		Named type = s.carType(c.typeId), transmission = s.transmission(c.transmissionId);
		Make make = s.make(c.makeId);
		JsonObject o = obj("unavailable", s.unavailableDays(c), "Booking_dates", bookingDates, "rental_id", c.id,
				"rental_title", c.title, "rental_price", s.price(c, code), "currency_symbol", s.currency(code).symbol,
				"currency_code", s.currency(code).code, "address", c.address, "latitude", c.latitude, "longitude", c.longitude,
				"instantbook", c.instantBook ? "yes" : "no", "home_type", type == null ? "" : type.name,
				"make", make == null ? "" : make.name, "model", c.model, "year", c.year,
				"transmission", transmission == null ? "" : transmission.name, "mileage", c.mileage,
				"mileage_in", s.site.getOrDefault("mileage_in", "miles"), "summary", c.summary, "space", c.space, "other", c.other,
				"house_rules", c.houseRules, "cancellation_policy", c.cancellationPolicy, "security_deposit", s.convert(c.securityDeposit, c.currency, code),
				"no_of_reviews", s.reviewsOf(c).size(), "review_rating", s.rating(c), "fav", s.fav(c, r.email()),
				"host_id", host.id, "host_name", host.name(), "host_email", host.email, "host_image", host.photo, "host_about", host.about,
				"host_address", host.live, "host_member_since", host.created, "host_email_verified", host.idVerified,
				"host_phone_verified", host.phVerified, "host_facebook_verified", "facebook".equals(host.loginType) ? "Yes" : "No",
				"host_google_verified", "google".equals(host.loginType) ? "Yes" : "No",
				"delivery_price", s.convert(c.deliveryPrice, c.currency, code),
				"week_price", some(s.convert(c.weekPrice, c.currency, code)), "month_price", some(s.convert(c.monthPrice, c.currency, code)),
				"miles_day", some(c.milesDay), "miles_week", some(c.milesWeek), "miles_month", some(c.milesMonth),
				"extra_fee", some(s.convert(c.extraFee, c.currency, code)), "insurance_fee", some(s.convert(c.insuranceFee, c.currency, code)),
				"coverage_limit", some(c.coverageLimit), "images", arr(c.photos), "amenities", amenities, "reviews", reviews, "airports", airports);
		return Reply.json(o);
	}

	/** An amount of the car's pages, "" when the car has none (0). */
	private static Object some(double value) {
		return value == 0 ? "" : value;
	}

	/** The filter screen's data: amenities by group, car types, transmissions, makes, years, price and mileage bounds. */
	static Reply searchData(Request r, State s) {
		String code = r.get("code");
		double minPrice = Double.MAX_VALUE, maxPrice = 0, minMile = Double.MAX_VALUE, maxMile = 0;
		for (Car c : s.cars) {
			if (!c.published()) continue;
			minPrice = Math.min(minPrice, s.price(c, code));
			maxPrice = Math.max(maxPrice, s.price(c, code));
			minMile = Math.min(minMile, c.mileage);
			maxMile = Math.max(maxMile, c.mileage);
		}
		if (maxPrice == 0) minPrice = minMile = 0;
		String min = Json.amount(Math.floor(minPrice)), max = Json.amount(Math.ceil(maxPrice));
		String mileageIn = s.site.getOrDefault("mileage_in", "miles");
		JsonObject price = obj("min_price", min, "max_price", max, "currency", s.currency(code).symbol);
		JsonObject mileage = obj("min_mileage", Json.amount(minMile), "max_mileage", Json.amount(maxMile), "mileage_in", mileageIn);
		return Reply.json(obj("list_values", amenityGroups(s), "propertyTypesArr", propertyTypes(s),
				"maxMinPrice", price, "maxMinMileage", mileage));
	}

	/** Amenities by group: [{"name", "values":[{"id","listvalues","image"}]}] (also the shape of list_values). */
	static JsonArray amenityGroups(State s) {
		JsonArray groups = new JsonArray();
		List<String> names = new ArrayList<>();
		for (Amenity a : s.amenities) if (!names.contains(a.group)) names.add(a.group);
		for (String name : names) {
			JsonArray values = new JsonArray();
			for (Amenity a : s.amenities) {
				if (a.group.equals(name)) values.add(obj("id", a.id, "listvalues", a.name, "image", a.image));
			}
			groups.add(obj("name", name, "values", values));
		}
		return groups;
	}

	/** The propertyTypesArr block (also the one of list_space): car types, transmissions, makes, years, mileages. */
	static JsonObject propertyTypes(State s) {
		JsonArray types = new JsonArray(), transmissions = new JsonArray(), makes = new JsonArray();
		for (Named t : s.carTypes) types.add(obj("id", t.id, "list_value", t.name, "image", t.image));
		for (Named t : s.transmissions) transmissions.add(obj("id", t.id, "list_value", t.name));
		for (Make m : s.makes) makes.add(obj("id", m.id, "type", m.name));
		TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
		for (int y = LocalDate.now().getYear(); y >= LocalDate.now().getYear() - 20; y--) years.add(String.valueOf(y));
		List<String> mileages = new ArrayList<>();
		for (int m = 5000; m <= 100000; m += 5000) mileages.add(m + " " + s.site.getOrDefault("mileage_in", "miles"));
		return obj("carTypeName", s.site.getOrDefault("car_type_name", "Car Type"), "CarType", types,
				"transmissionName", s.site.getOrDefault("transmission_name", "Transmission"), "Transmission", transmissions,
				"make_id", makes, "year", arr(years), "mileage", mileages);
	}

	/** The models of a make (by id or name), as plain strings. */
	static Reply carModels(Request r, State s) {
		Make make = s.make(r.text("make_id"));
		return Reply.json(obj("model", make == null ? arr() : arr(make.models)));
	}

	/**
	 * Half-hour slots of a day (checkin date; for get_checkout_time the checkout date): past slots, slots inside a live
	 * booking of productId and, on the pick-up day, slots not after pickup_time are disabled.
	 */
	static Reply times(Request r, State s) {
		boolean checkout = r.path.endsWith("checkout_time");
		LocalDate in = State.date(r.text("checkin"));
		LocalDate day = checkout && State.date(r.text("checkout")) != null ? State.date(r.text("checkout")) : in;
		JsonArray slots = new JsonArray();
		if (day == null) return Reply.json(obj("response", slots));
		LocalTime pickup = State.clock(r.text("pickup_time"));
		Car car = s.car(r.text("productId"));
		DateTimeFormatter text = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
		for (int i = 0; i < 48; i++) {
			LocalDateTime slot = day.atTime(i / 2, i % 2 * 30);
			boolean disabled = !slot.isAfter(LocalDateTime.now())
					|| car != null && s.busy(car, slot, slot.plusMinutes(30))
					|| checkout && pickup != null && day.equals(in) && !slot.toLocalTime().isAfter(pickup);
			slots.add(obj("value", slot.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")), "text", slot.format(text),
					"disabled", disabled ? "Yes" : "No"));
		}
		return Reply.json(obj("response", slots));
	}

	private static List<Car> featured(State s) {
		List<Car> list = new ArrayList<>();
		for (Car c : s.cars) if (c.published() && c.featured) list.add(c);
		list.sort(Comparator.comparingDouble((Car c) -> -Double.parseDouble(s.rating(c))));
		return list;
	}

	private static int page(Request r) {
		return (int) Math.max(1, number(r.get("page_Id"), 1));
	}

	private static <T> List<T> slice(List<T> all, int page) {
		int from = Math.min(all.size(), (page - 1) * PAGE);
		return all.subList(from, Math.min(all.size(), from + PAGE));
	}

	/** Whether the id or the name is in the list sent ("a, b"); an empty list takes all. */
	private static boolean oneOf(String sent, String id, String name) {
		List<String> wanted = list(sent);
		if (wanted.isEmpty()) return true;
		for (String w : wanted) if (w.equals(id) || w.equalsIgnoreCase(name)) return true;
		return false;
	}

	private static List<String> list(String sent) {
		List<String> list = new ArrayList<>();
		for (String part : Arrays.asList(sent.split(","))) if (!part.trim().isEmpty()) list.add(part.trim());
		return list;
	}

	private static double number(String text, double otherwise) {
		try {
			return text.trim().isEmpty() ? otherwise : Double.parseDouble(text.replace(",", "").trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}

package standin;

import static standin.Bookings.number;
import static standin.Bookings.status;
import static standin.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import standin.Records.Document;
import standin.State.Car;
import standin.State.City;
import standin.State.Make;
import standin.State.Named;
import standin.State.User;

/**
 * Server stand-in, group H of the app's endpoints: a host lists a car, completes it step by step, uploads its documents
 * and pays the listing fee.
 *
 * A listing made here starts "Incomplete" (not published) with its fee unpaid, at the going day price of its car type
 * (the average of the published cars of that type; the app sends no price). Its steps are a title, a summary, a
 * location in a served city and a photo; once none is left it waits for the fee ("UnPublish", product_status "Pay"); the
 * fee paid (json/property_payment, site "listing_fee" in the site's currency, default 25) it is published and shows in
 * the city's results.
 */
final class Hosting {
	/** The specification rows of every listing (json/list_space "listingsArr"): key, name, the values to choose from. */
	static final String[][] SPECS = {{"seats", "Seats", "2,4,5,7,9"}, {"doors", "Doors", "2,3,4,5"},
			{"fuel", "Fuel", "Petrol,Diesel,Hybrid,Electric"}, {"minimum_stay", "Minimum stay (days)", "1,2,3,5,7"}};

	private Hosting() {
	}

	static void register() {
		RentalServer.handle("/json/list_space", Hosting::listSpace);
		RentalServer.handle("/json/mobile_listvalue", Hosting::create);
		RentalServer.handle("/json/mobile_update_list", Hosting::update);
		RentalServer.handle("/json/list_values", Hosting::amenities);
		RentalServer.handle("/json/product_edit", Hosting::product);
		RentalServer.handle("/json/delete_files", Hosting::deleteFile);
		RentalServer.handle("/json/save_cancel_policy", Hosting::cancelPolicy);
		RentalServer.handle("/json/list_property", Hosting::askToPublish);
		RentalServer.handle("/json/property_payment", Hosting::payFee);
	}

	/** Car types, transmissions, makes, years, mileages, and the specification rows (with productId: that car's values). */
	static Reply listSpace(Request r, State s) {
		Map<String, String> chosen = Records.of(s).specs.getOrDefault(r.get("productId").trim(), new LinkedHashMap<>());
		JsonArray rows = new JsonArray();
		for (String[] spec : SPECS) {
			rows.add(obj("key", spec[0], "type", "option", "name", spec[1], "values", spec[2], "selected_value", chosen.getOrDefault(spec[0], "")));
		}
		return Reply.json(obj("propertyTypesArr", Search.propertyTypes(s), "mileage_in", s.site.getOrDefault("mileage_in", "miles"), "listingsArr", rows));
	}

	/**
	 * A new listing of the host email_Id: car_type (name), carmake_id, carmodel_id (model name), caryear_id, mileage
	 * ("5000 miles"), transmission (id), p_location and P_Address_LatLon ("lat,lon"). Answers its p_id.
	 */
	static Reply create(Request r, State s) {
		User host = s.userByEmail(r.email());
		Car c = new Car();
		c.currency = s.site.getOrDefault("default_currency", "USD");
		if (host == null || !basics(r, s, c) || c.typeId.isEmpty() || c.makeId.isEmpty() || c.model.isEmpty() || c.year.isEmpty()
				|| c.transmissionId.isEmpty()) {
			return Reply.json(obj("status", "failed", "p_id", ""));
		}
		c.id = s.nextId();
		c.hostId = host.id;
		c.status = "Incomplete";
		double sum = 0, count = 0;
		for (Car other : s.cars) {
			if (other.published() && other.typeId.equals(c.typeId)) {
				sum += s.convert(other.price, other.currency, c.currency);
				count++;
			}
		}
		c.price = count == 0 ? 0 : Math.round(sum / count);
		locate(s, c, r.get("p_location"), r.get("P_Address_LatLon"), true);
		s.cars.add(c);
		Records.of(s).unpaid.add(c.id);
		return Reply.json(obj("status", "successfully added", "p_id", c.id));
	}

	/**
	 * Saves one step of listing P_Id, by the fields sent: the basics (car_type id, carmake_id, carmodel_id, caryear_id,
	 * mileage, transmission, listing[key] rows; email_Id must be the host's); d_listvalue (amenity ids); P_Title,
	 * P_Summary, d_space, d_other, d_house_rules; p_location and P_Address_LatLon; airports (a JSON array of address,
	 * price, pay_option Free or Paid); or, as multipart, a document (.pdf, .doc, .docx) or an image (.jpg, .png; answered
	 * with its stored name).
	 */
	static Reply update(Request r, State s) {
		Car c = s.car(r.text("P_Id"));
		if (r.headers.getOrDefault("content-type", "").startsWith("multipart/")) return upload(r, s, c);
		if (c == null) return status("failed");
		User host = s.userByEmail(r.email());
		boolean ok;
		if (r.has("car_type") || r.has("carmake_id") || r.has("transmission")) {
			ok = (r.email().isEmpty() || host != null && host.id.equals(c.hostId)) && basics(r, s, c);
		} else if (r.has("d_listvalue")) {
			ok = true;
			List<String> ids = new ArrayList<>();
			for (String id : r.text("d_listvalue").split(",")) {
				if (id.trim().isEmpty()) continue;
				ok &= s.amenity(id.trim()) != null;
				ids.add(id.trim());
			}
			if (ok) c.amenities = ids;
		} else if (r.has("p_location")) {
			ok = locate(s, c, r.get("p_location"), r.get("P_Address_LatLon"), false);
		} else if (r.has("airports")) {
			ok = airports(s, c, r.get("airports"));
		} else {
			ok = !r.has("P_Title") || !r.text("P_Title").trim().isEmpty();
			if (ok && r.has("P_Title")) c.title = r.text("P_Title").trim();
			if (r.has("P_Summary")) c.summary = r.text("P_Summary").trim();
			if (r.has("d_space")) c.space = r.text("d_space").trim();
			if (r.has("d_other")) c.other = r.text("d_other").trim();
			if (r.has("d_house_rules")) c.houseRules = r.text("d_house_rules").trim();
		}
		if (!ok) return status("failed");
		complete(s, c);
		return status("successfully added");
	}

	/** Sets what is sent of the car's type, make, model, year, mileage, transmission and rows; false when a value is unknown. */
	private static boolean basics(Request r, State s, Car c) {
		boolean ok = true;
		String type = r.get("car_type"), model = r.get("carmodel_id").trim(), year = r.get("caryear_id").trim(), gear = r.get("transmission");
		if (!type.isEmpty()) {
			Named t = named(s.carTypes, type);
			ok = t != null;
			if (t != null) c.typeId = t.id;
		}
		if (!r.get("carmake_id").isEmpty()) {
			Make make = s.make(r.get("carmake_id"));
			ok &= make != null;
			if (make != null) c.makeId = make.id;
		}
		if (!model.isEmpty()) {
			String found = null;
			Make make = s.make(c.makeId);
			for (String m : make == null ? new ArrayList<String>() : make.models) if (m.equalsIgnoreCase(model)) found = m;
			ok &= found != null;
			if (found != null) c.model = found;
		}
		if (!year.isEmpty()) {
			ok &= year.matches("\\d{4}");
			if (year.matches("\\d{4}")) c.year = year;
		}
		if (!r.get("mileage").isEmpty()) c.mileage = number(r.get("mileage"));
		if (!gear.isEmpty()) {
			Named t = named(s.transmissions, gear);
			ok &= t != null;
			if (t != null) c.transmissionId = t.id;
		}
		Map<String, String> rows = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : r.all().entrySet()) {
			if (!e.getKey().startsWith("listing[") || !e.getKey().endsWith("]")) continue;
			String key = e.getKey().substring(8, e.getKey().length() - 1);
			boolean known = false;
			for (String[] spec : SPECS) known |= spec[0].equals(key) && ("," + spec[2] + ",").contains("," + e.getValue().trim() + ",");
			ok &= known;
			rows.put(key, e.getValue().trim());
		}
		if (ok && !rows.isEmpty() && c.id != null) Records.of(s).specs.computeIfAbsent(c.id, k -> new LinkedHashMap<>()).putAll(rows);
		return ok;
	}

	/** The car type or transmission of that id or name, else null. */
	private static Named named(List<Named> list, String idOrName) {
		for (Named t : list) if (t.id.equals(idOrName.trim()) || t.name.equalsIgnoreCase(idOrName.trim())) return t;
		return null;
	}

	/**
	 * Places the car at the address ("lat,lon" beside it), in the served city the address names; false when it names none,
	 * and then the car stays where it was unless anyway is set.
	 */
	private static boolean locate(State s, Car c, String address, String latLon, boolean anyway) {
		String found = "";
		for (City x : s.cities) if (address.toLowerCase(Locale.ROOT).contains(x.name.toLowerCase(Locale.ROOT))) found = x.id;
		if (found.isEmpty() && !anyway) return false;
		String[] at = (latLon + ",").split(",", -1);
		c.address = address.trim();
		c.latitude = at[0].trim();
		c.longitude = at[1].trim();
		c.cityId = found;
		return !found.isEmpty();
	}

	/** The car's delivery airports: each with an address, Free or Paid with a price; false when one is not so. */
	private static boolean airports(State s, Car c, String sent) {
		JsonArray list = new JsonArray();
		try {
			for (JsonElement e : new JsonParser().parse(sent).getAsJsonArray()) {
				JsonObject a = e.getAsJsonObject();
				String address = a.has("address") ? a.get("address").getAsString().trim() : "";
				String pay = a.has("pay_option") ? a.get("pay_option").getAsString().trim() : "";
				double price = a.has("price") ? number(a.get("price").getAsString()) : 0;
				boolean free = pay.equalsIgnoreCase("Free") || pay.equalsIgnoreCase("Gratis");
				if (address.isEmpty() || !free && !(pay.equalsIgnoreCase("Paid") && price > 0)) return false;
				list.add(obj("address", address, "price", free ? 0.0 : price, "pay_option", free ? "Free" : "Paid"));
			}
		} catch (RuntimeException e) {
			return false;
		}
		Records.of(s).airports.put(c.id, list);
		return true;
	}

	/** The car's delivery airports (address, price in the car's currency, pay_option), for its pages. */
	static JsonArray airports(State s, Car c) {
		return Records.of(s).airports.getOrDefault(c.id, new JsonArray());
	}

	/** The steps left: title, summary, location, photo. */
	static int steps(Car c) {
		return (c.title.isEmpty() ? 1 : 0) + (c.summary.isEmpty() ? 1 : 0) + (c.cityId == null || c.cityId.isEmpty() ? 1 : 0)
				+ (c.photos.isEmpty() ? 1 : 0);
	}

	/** An incomplete listing with no step left waits for its fee, or is published when the fee is paid. */
	private static void complete(State s, Car c) {
		if ("Incomplete".equals(c.status) && steps(c) == 0) c.status = Records.of(s).unpaid.contains(c.id) ? "UnPublish" : "Publish";
	}

	private static Reply upload(Request r, State s, Car c) {
		Request.Upload file = r.files.containsKey("document") ? r.files.get("document") : r.files.get("image");
		if (c == null) return status("failed");
		if (file == null || file.bytes.length == 0) return status("Please choose a file");
		String name = file.filename.toLowerCase(Locale.ROOT);
		String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
		if (r.files.containsKey("document")) {
			if (!extension.matches("pdf|doc|docx")) return status("Only PDF, DOC and DOCX files are allowed.");
			Document d = new Document();
			d.id = s.nextId();
			d.carId = c.id;
			d.fileName = "document" + d.id + "." + extension;
			d.originalName = file.filename;
			Records.of(s).documents.add(d);
		} else {
			if (!extension.matches("jpe?g|png")) return status("Only JPG and PNG photos are allowed.");
			String stored = "car" + c.id + "_" + s.nextId() + "." + extension;
			c.photos.add(stored);
			complete(s, c);
			return Reply.json(obj("status", "successfully added", "image", stored));
		}
		return status("Added Successfully");
	}

	static Reply amenities(Request r, State s) {
		JsonArray groups = Search.amenityGroups(s);
		return Reply.json(obj("list_values", groups));
	}

	/** A listing as its editor shows it (p_id, code): every value saved so far, its photos, documents and steps left. */
	static Reply product(Request r, State s) {
		Car c = s.car(r.get("p_id"));
		if (c == null) return Reply.json(obj("product", new JsonArray()));
		String code = r.get("code");
		Records rec = Records.of(s);
		JsonArray documents = new JsonArray(), photos = new JsonArray();
		for (Document d : rec.documents) {
			if (d.carId.equals(c.id)) documents.add(obj("doc_name", d.fileName, "original_name", d.originalName, "document_id", d.id));
		}
		for (String photo : c.photos) photos.add(obj("id", photo, "image", photo));
		Named type = s.carType(c.typeId), transmission = s.transmission(c.transmissionId);
		Make make = s.make(c.makeId);
		City city = s.city(c.cityId);
		JsonObject listings = new JsonObject();
		rec.specs.getOrDefault(c.id, new LinkedHashMap<>()).forEach(listings::addProperty);
		return Reply.json(obj("product", Json.arr(obj("id", c.id, "product_title", c.title, "description", c.summary, "space", c.space,
				"other_things", c.other, "house_rules", c.houseRules, "airport", airports(s, c), "price", s.convert(c.price, c.currency, code), "currency_symbol", s.currency(code).symbol,
				"address", c.address, "latitude", c.latitude, "longitude", c.longitude, "city_id", c.cityId, "city_name", city == null ? "" : city.name,
				"car_type", type == null ? "" : type.name, "make", make == null ? "" : make.name, "make_id", c.makeId,
				"model", c.model, "year", c.year, "transmission", transmission == null ? "" : transmission.name,
				"mileage", c.mileage, "mileage_in", s.site.getOrDefault("mileage_in", "miles"), "amenities", String.join(",", c.amenities),
				"listings", listings, "cancellation_policy", c.cancellationPolicy, "security_deposit", s.convert(c.securityDeposit, c.currency, code),
				"admin_status", c.status, "product_status", productStatus(s, c), "steps", steps(c),
				"image", photos, "document", documents))));
	}

	static Reply deleteFile(Request r, State s) {
		for (Iterator<Document> i = Records.of(s).documents.iterator(); i.hasNext(); ) {
			if (i.next().id.equals(r.text("document_id").trim())) {
				i.remove();
				return status("Deleted Successfully");
			}
		}
		return status("failed");
	}

	/** tType (the label as shown, English or Spanish), pId, security_deposit (a number, in the car's currency). */
	static Reply cancelPolicy(Request r, State s) {
		Car c = s.car(r.text("pId"));
		String label = r.text("tType").trim().toLowerCase(Locale.ROOT);
		String policy = label.equals("flexible") ? "Flexible" : label.matches("moderate|moderad[oa]") ? "Moderate"
				: label.matches("strict|estrict[oa]") ? "Strict" : null;
		String deposit = r.text("security_deposit").trim();
		if (c == null || policy == null || !deposit.matches("\\d*(\\.\\d+)?")) return status("failed");
		c.cancellationPolicy = policy;
		c.securityDeposit = deposit.isEmpty() ? 0 : Double.parseDouble(deposit);
		return status("successfully added");
	}

	/**
	 * The host asks for a paid, unpublished listing to be published (its id is sent as a bare query token): the admin is
	 * told by mail (State.mails).
	 */
	static Reply askToPublish(Request r, State s) {
		String id = r.get("productId", "p_id");
		for (Map.Entry<String, String> e : r.all().entrySet()) if (e.getValue().isEmpty() && s.car(e.getKey()) != null) id = e.getKey();
		Car c = s.car(id);
		if (c == null || Records.of(s).unpaid.contains(c.id) || !"UnPublish".equals(c.status)) return Reply.json(obj("response", "Failed"));
		s.mail(s.site.getOrDefault("admin_email", ""), "Please publish car " + c.id, "The host asks for \"" + c.title + "\" to be published.");
		return Reply.json(obj("response", "Success"));
	}

	/**
	 * The listing fee's card form (productId, code); its submit, with a good card while payments are approved (a test's
	 * call, {@link Records#approvePayments(boolean)}), marks the fee paid and goes on to pay-completed, else to pay-failed.
	 */
	static Reply payFee(Request r, State s) {
		String id = r.get("productId").trim();
		Car c = s.car(id);
		Records rec = Records.of(s);
		String back = "?productId=" + id;
		if (c == null || !rec.unpaid.contains(c.id)) {
			return Bookings.page("Payment", "<p>" + (c == null ? "This car does not exist." : "The listing fee of this car is already paid.")
					+ "</p><p><a href=\"pay-failed" + back + "\">Back</a></p>");
		}
		String code = s.currency(r.get("code")).code;
		double fee = s.convert(number(s.site.getOrDefault("listing_fee", "25")), s.site.getOrDefault("default_currency", "USD"), code);
		if (!"POST".equals(r.method)) {
			return Bookings.cardPage("property_payment", "Listing fee for " + Bookings.esc(c.title.isEmpty() ? "your car" : c.title),
					s.currency(code).symbol + Json.amount(fee), back + "&code=" + code, "productId", id, "code", code);
		}
		String error = Bookings.cardError(r);
		if (error != null) return Bookings.redirect("pay-failed" + back + "&reason=" + error);
		rec.unpaid.remove(c.id);
		if (!"Publish".equals(c.status) && steps(c) == 0) c.status = "Publish";
		return Bookings.redirect("pay-completed" + back + "&transaction_id=" + Bookings.paid(s).transactionId);
	}

	/** "Pay" (complete, fee unpaid), "Pending" (paid, waiting to be published), else "". */
	static String productStatus(State s, Car c) {
		boolean unpaid = Records.of(s).unpaid.contains(c.id);
		return unpaid && steps(c) == 0 ? "Pay" : !unpaid && "UnPublish".equals(c.status) ? "Pending" : "";
	}
}

package standin;

import static standin.Json.obj;

import com.google.gson.JsonArray;

import standin.State.Car;
import standin.State.User;
import standin.State.Wishlist;

/** Server stand-in, group F of the app's endpoints: the user's wishlists, creating them and adding cars to them. */
final class Wishlists {
	private Wishlists() {
	}

	static void register() {
		RentalServer.handle("/json/user_wishlist_page", Wishlists::page);
		RentalServer.handle("/json/get_wishlist", Wishlists::forCar);
		RentalServer.handle("/json/create_wishlist", Wishlists::create);
		RentalServer.handle("/json/adding_to_wishlist", Wishlists::add);
		RentalServer.handle("/json/add_to_favourite", Wishlists::favourite);
	}

	/** The user's lists with their counts and car photos; "rentalList" holds the cars of the list list_id (rental-list rows). */
	static Reply page(Request r, State s) {
		JsonArray lists = new JsonArray();
		JsonArray rentals = new JsonArray();
		for (Wishlist w : s.wishlistsOf(s.userByEmail(r.email()))) {
			if (w.id.equals(r.text("list_id"))) {
				for (String id : w.products) if (s.car(id) != null) rentals.add(Search.row(s.car(id), s, r.get("code"), r.email()));
			}
			JsonArray images = new JsonArray();
			for (String id : w.products) {
				Car c = s.car(id);
				if (c != null) images.add(obj("product_image", c.cover()));
			}
			lists.add(obj("list_id", w.id, "list_name", w.name, "whocansee", w.privacy, "product_list_count", w.products.size(),
					"product_image", images));
		}
		return Reply.json(obj("list_details", lists, "rentalList", rentals));
	}

	/** The user's lists, each saying whether the car p_id is in it. */
	static Reply forCar(Request r, State s) {
		return Reply.json(obj("wishlistDetails", lists(s, s.userByEmail(r.email()), r.text("p_id"))));
	}

	/** Creates a list named list_name (unless the user has one so named) and answers the user's lists. */
	static Reply create(Request r, State s) {
		User u = s.userByEmail(r.email());
		String name = r.text("list_name").trim();
		if (u != null && !name.isEmpty() && find(s, u, name) == null) {
			Wishlist w = new Wishlist();
			w.id = s.nextId();
			w.ownerId = u.id;
			w.name = name;
			s.wishlists.add(w);
		}
		return Reply.json(obj("wishlistDetails", lists(s, u, r.text("p_id"))));
	}

	/** Adds the car p_id, with its notes, to each of the user's lists in wishlist_id ("4, 9"). */
	static Reply add(Request r, State s) {
		User u = s.userByEmail(r.email());
		Car c = s.car(r.text("p_id"));
		boolean added = false;
		for (String id : r.text("wishlist_id").split(",")) {
			for (Wishlist w : s.wishlistsOf(u)) {
				if (c == null || !w.id.equals(id.trim())) continue;
				if (!w.products.contains(c.id)) w.products.add(c.id);
				if (!r.text("notes").isEmpty()) w.notes.put(c.id, r.text("notes"));
				added = true;
			}
		}
		return Reply.json(obj("status", added ? "added successfully" : "failed"));
	}

	/** fave 1: puts the car in the list wishlist_id (else in the list named title, made if needed); fave 0: takes it out of all. */
	static Reply favourite(Request r, State s) {
		User u = s.userByEmail(r.text("email_Id", "email"));
		Car c = s.car(r.text("product_Id"));
		if (u == null || c == null) return Reply.json(obj("status", "failed"));
		if (r.text("fave").equals("0")) {
			for (Wishlist w : s.wishlistsOf(u)) w.products.remove(c.id);
			return Reply.json(obj("status", "successfully wishlist removed"));
		}
		Wishlist target = null;
		for (Wishlist w : s.wishlistsOf(u)) if (w.id.equals(r.text("wishlist_id"))) target = w;
		if (target == null) target = find(s, u, r.text("title").isEmpty() ? c.title : r.text("title"));
		if (target == null) {
			target = new Wishlist();
			target.id = s.nextId();
			target.ownerId = u.id;
			target.name = r.text("title").isEmpty() ? c.title : r.text("title");
			s.wishlists.add(target);
		}
		if (!target.products.contains(c.id)) target.products.add(c.id);
		return Reply.json(obj("status", "successfully wishlist added"));
	}

	private static JsonArray lists(State s, User u, String carId) {
		JsonArray lists = new JsonArray();
		for (Wishlist w : s.wishlistsOf(u)) {
			lists.add(obj("added", w.products.contains(carId.trim()) ? "1" : "0", "id", w.id, "name", w.name));
		}
		return lists;
	}

	private static Wishlist find(State s, User u, String name) {
		for (Wishlist w : s.wishlistsOf(u)) if (w.name.equalsIgnoreCase(name)) return w;
		return null;
	}
}

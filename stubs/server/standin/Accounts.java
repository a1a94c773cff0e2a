package standin;

import static standin.Json.arr;
import static standin.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import facebook.Facebook;

import java.security.SecureRandom;
import java.util.ArrayList;

import standin.State.Car;
import standin.State.Review;
import standin.State.User;
import standin.State.Wishlist;

/** Server stand-in, group A of the app's endpoints: sign-in, sign-up, password reset, profiles, verification; Facebook's /me. */
final class Accounts {
	private static final SecureRandom RANDOM = new SecureRandom();

	private Accounts() {
	}

	static void register() {
		RentalServer.handle("/json/check_site_availability", Accounts::siteAvailability);
		RentalServer.handle("/json/mobile_login", Accounts::login);
		RentalServer.handle("/json/mobile_signup", Accounts::signup);
		RentalServer.handle("/json/mobile_forgotpsd", Accounts::forgotPassword);
		RentalServer.handle("/json/host_profile", Accounts::profile);
		RentalServer.handle("/json/mobile_updateprofile", Accounts::profileInfo);
		RentalServer.handle("/json/verify_my_id", Accounts::verifyId);
		RentalServer.handle("/json/verify_my_mail", Accounts::verifyMail);
		RentalServer.handle("/me", Accounts::facebookMe);
	}

	static Reply siteAvailability(Request r, State s) {
		return Reply.json(obj("facebook", s.site.getOrDefault("facebook", ""), "google", s.site.getOrDefault("google", ""),
				"linkedin", s.site.getOrDefault("linkedin", "")));
	}

	/** Checks the password; refuses deactivated accounts; stores the device token and a new session key. */
	static Reply login(Request r, State s) {
		String email = r.email();
		String password = r.text("u_psd");
		if (email.isEmpty() || password.isEmpty()) return message("Invalid login details");
		User u = s.userByEmail(email);
		if (u == null) return message("Invalid Credentials");
		if (!u.checkPassword(password)) return message("Invalid Password");
		if (!"Active".equalsIgnoreCase(u.status)) return message("Inactive User");
		signIn(u, r);
		return Reply.json(obj("message", "You are Logged In successfully", "firstname", u.firstname, "lastname", u.lastname,
				"email", u.email, "userimage", u.photo, "key", u.key));
	}

	/**
	 * Both shapes: a social sign-in (login_type google/facebook/linkedin, no password) creates the account or signs the
	 * known one in; a password sign-up creates the account unless the e-mail is taken. The app's form encodes each field once.
	 */
	static Reply signup(Request r, State s) {
		String email = r.get("u_email").trim();
		String type = r.get("login_type").isEmpty() ? "normal" : r.get("login_type");
		boolean social = !"normal".equals(type);
		if (email.isEmpty()) return message("Invalid login details");
		User u = s.userByEmail(email);
		if (u != null && !social) return message("Email id already exists");
		if (u != null) {
			if (!"Active".equalsIgnoreCase(u.status)) return message("Inactive User");
			signIn(u, r);
			return Reply.json(obj("message", "You are Logged In successfully", "email", u.email, "firstname", u.firstname,
					"lastname", u.lastname, "key", u.key, "image", u.photo));
		}
		u = new User();
		u.id = s.nextId();
		u.email = email;
		u.firstname = r.get("u_fn");
		u.lastname = r.get("u_ln");
		u.setPassword(social ? "" : r.get("u_psd"));
		u.loginType = type;
		u.photo = r.get("googleImage");
		u.idVerified = social ? "Yes" : "No";
		u.created = State.now();
		s.users.add(u);
		signIn(u, r);
		return Reply.json(obj("message", social ? "You are Registered successfully" : "Successfully registered", "email", u.email,
				"firstname", u.firstname, "lastname", u.lastname, "key", u.key, "image", u.photo));
	}

	/** A known e-mail gets a new password, sent by mail (State.mails). */
	static Reply forgotPassword(Request r, State s) {
		User u = s.userByEmail(r.email());
		if (u == null || r.email().isEmpty()) return message("email id not matched");
		String password = token(8);
		u.setPassword(password);
		s.mail(u.email, "Your new password", "Your new password is " + password);
		return message("New password sent to your email");
	}

	/**
	 * A user's public profile: details, birthday, languages, published cars, wishlists, the reviews of the user's cars
	 * (Review_user, which the host pages show) and those the user wrote (Review_guide).
	 */
	static Reply profile(Request r, State s) {
		User u = s.userByEmail(r.email());
		JsonArray details = new JsonArray(), birthday = new JsonArray(), languages = new JsonArray(), cars = new JsonArray();
		JsonArray lists = new JsonArray(), received = new JsonArray(), written = new JsonArray();
		if (u != null) {
			details.add(obj("id", u.id, "user_name", u.name(), "photo1", u.photo, "u_gender", u.gender, "is_verified", u.isVerified,
					"id_verified", u.idVerified, "ph_verified", u.phVerified, "live", u.live, "u_about", u.about, "u_email", u.email,
					"u_phone", u.phone, "work", u.work, "school", u.school));
			birthday.add(obj("birthday", u.dob));
			languages = arr(u.languages);
			for (Car c : s.cars) {
				if (c.hostId.equals(u.id) && c.published()) cars.add(obj("id", c.id, "product_title", c.title, "product_image", c.cover()));
			}
			for (Wishlist w : s.wishlistsOf(u)) {
				if (w.products.isEmpty()) continue;
				Car c = s.car(w.products.get(w.products.size() - 1));
				lists.add(obj("id", w.id, "name", w.name, "product_id", c == null ? "" : c.id, "product_image", c == null ? "" : c.cover()));
			}
			for (Review v : s.reviews) {
				Car c = s.car(v.carId);
				User reviewer = s.user(v.reviewerId);
				if (c == null || reviewer == null) continue;
				JsonObject row = obj("product_title", c.title, "star_review_total", v.rating, "user_image", reviewer.photo,
						"product_id", c.id, "review_date", v.date, "review_comment", v.comment);
				if (c.hostId.equals(u.id)) received.add(row);
				if (reviewer.id.equals(u.id)) written.add(row);
			}
		}
		return Reply.json(obj("user_Details", details, "user_birthday", birthday, "user_language", languages, "rentalDetail", cars,
				"WishListCat", lists, "Review_guide", written, "Review_user", received));
	}

	/**
	 * GET: the driver details the booking form and the profile editor fill in, and the languages to pick from (id: the
	 * place in the site's list, from 1). POST: the editor saves them; language holds the picked ids, comma-separated.
	 */
	static Reply profileInfo(Request r, State s) {
		User u = s.userByEmail(r.email());
		if ("POST".equals(r.method)) {
			String first = r.get("firstname").trim(), last = r.get("lastname").trim();
			if (u == null || first.isEmpty() || last.isEmpty()) return Reply.json(obj("status", "Failed"));
			u.firstname = first;
			u.lastname = last;
			u.middlename = r.get("middlename").trim();
			u.dob = r.get("dob").trim();
			u.licenseNumber = r.get("license_number").trim();
			u.country = r.get("country").trim();
			u.languages = new ArrayList<>();
			for (String id : r.get("language").split(",")) {
				int at = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) - 1 : -1;
				if (at >= 0 && at < s.languages.size() && !u.languages.contains(s.languages.get(at))) u.languages.add(s.languages.get(at));
			}
			return Reply.json(obj("status", "Success"));
		}
		JsonArray info = new JsonArray(), languages = new JsonArray();
		if (u != null) {
			info.add(obj("firstname", u.firstname, "lastname", u.lastname, "middlename", u.middlename, "dob", u.dob,
					"license_number", u.licenseNumber, "country", u.country, "language", u.languages));
		}
		for (int i = 0; i < s.languages.size(); i++) languages.add(obj("id", i + 1, "name", s.languages.get(i)));
		return Reply.json(obj("profileinfo", info, "languages", languages));
	}

	/** Asks the admin to check the user's ID document: the check is then pending. */
	static Reply verifyId(Request r, State s) {
		User u = s.userByEmail(r.email());
		if (u == null) return Reply.json(obj("mes", "email id not matched"));
		if (!"Yes".equals(u.isVerified)) {
			u.isVerified = "Pending";
			s.mail(s.site.getOrDefault("admin_email", ""), "ID verification", "Please check the ID document of " + u.email);
		}
		return Reply.json(obj("mes", "Yes".equals(u.isVerified) ? "Your ID is already verified" : "Your ID verification is pending"));
	}

	/**
	 * Sends a verification link by mail; the link (the same path with verify_code) marks the e-mail verified. The address
	 * comes in the body (the query's email is empty). The app shows the answer only when it is one of its own texts
	 * (Check_Your_Mail, email_verified).
	 */
	static Reply verifyMail(Request r, State s) {
		User u = s.userByEmail(r.email());
		if (u == null) return Reply.json(obj("mes", "email id not matched"));
		String code = r.get("verify_code");
		if (!code.isEmpty()) {
			if (!code.equals(u.verifyCode)) return Reply.html("<html><body><p>This link is not valid.</p></body></html>");
			u.idVerified = "Yes";
			return Reply.html("<html><body><p>Your email is verified.</p></body></html>");
		}
		boolean es = r.language().equals("es");
		if ("Yes".equals(u.idVerified)) return Reply.json(obj("mes", es ? "Tu correo electrónico ya está verificado" : "Already your email is verified"));
		u.verifyCode = token(16);
		s.mail(u.email, "Verify your email", "https://rentals.example/json/verify_my_mail?email=" + u.email + "&verify_code=" + u.verifyCode);
		return Reply.json(obj("mes", es ? "Revisa tu correo para verificar el registro." : "Please Check Your Mail to Verify Registration."));
	}

	/** graph.facebook.com/me for an access token that the facebook stand-in (stubs/lib) issued at sign-in. */
	static Reply facebookMe(Request r, State s) {
		Facebook.Account a = Facebook.accountFor(r.get("access_token"));
		if (a == null) {
			return Reply.json(400, obj());
		}
		String picture = a.pictureUrl == null ? "" : a.pictureUrl;
		return Reply.json(obj("id", a.id, "name", a.name, "email", a.email,
				"picture", obj("data", obj("url", picture))));
	}

	private static void signIn(User u, Request r) {
		if (!r.get("u_key").isEmpty()) u.deviceKey = r.text("u_key");
		u.key = token(16);
	}

	private static Reply message(String message) {
		return Reply.json(obj("message", message));
	}

	static String token(int length) {
		String chars = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < length; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
		return b.toString();
	}
}

package standin;

import static standin.Bookings.status;
import static standin.Json.obj;

import com.google.gson.JsonArray;

import java.security.SecureRandom;

import standin.Records.PhoneCode;
import standin.Records.Payout;
import standin.State.Currency;
import standin.State.Page;
import standin.State.User;

/**
 * Server stand-in, group I of the app's endpoints: currencies, password change, account deactivation, payout details,
 * phone verification (the code is not sent anywhere: the server logs it, and tests read {@link Records#phoneCode}), the
 * list of CMS pages.
 */
final class Settings {
	private static final SecureRandom RANDOM = new SecureRandom();

	private Settings() {
	}

	static void register() {
		RentalServer.handle("/json/currency_values", Settings::currencies);
		RentalServer.handle("/json/change_password", Settings::changePassword);
		RentalServer.handle("/json/cancel_account", Settings::cancelAccount);
		RentalServer.handle("/json/get_payout", Settings::payout);
		RentalServer.handle("/json/save_payout", Settings::savePayout);
		RentalServer.handle("/json/mobile_send_sms", Settings::sendCode);
		RentalServer.handle("/json/mobile_phone_verification", Settings::checkCode);
		RentalServer.handle("/json/cms_page", Settings::cmsPages);
	}

	static Reply currencies(Request r, State s) {
		JsonArray list = new JsonArray();
		int id = 0;
		for (Currency c : s.currencies) list.add(obj("id", ++id, "currency_type", c.code, "country_symbols", c.symbol));
		return Reply.json(obj("list_values", list));
	}

	/** email (query), old_password, new_password, confirm_password: the current password must be right. */
	static Reply changePassword(Request r, State s) {
		User u = s.userByEmail(r.email());
		String now = r.text("old_password"), next = r.text("new_password");
		if (u == null) return status("User not found");
		if (!u.checkPassword(now)) return status("Current password is wrong");
		if (next.isEmpty() || !next.equals(r.text("confirm_password"))) return status("New password and confirm password do not match");
		if (next.equals(now)) return status("New password must differ from the current one");
		u.setPassword(next);
		return status("Password changed successfully");
	}

	/** The account (email) is deactivated: it can no longer log in. */
	static Reply cancelAccount(Request r, State s) {
		User u = s.userByEmail(r.email());
		if (u == null || !"Active".equalsIgnoreCase(u.status)) return Reply.json(obj("response", "Failed"));
		u.status = "Inactive";
		return Reply.json(obj("response", "Your Account deactived successfully"));
	}

	static Reply payout(Request r, State s) {
		User u = s.userByEmail(r.email());
		Payout p = u == null ? null : Records.of(s).payouts.get(u.id);
		if (p == null) p = new Payout();
		return Reply.json(obj("payoutDetails", Json.arr(obj("accname", p.accountName, "accno", p.accountNumber, "bankname", p.bankName,
				"paypal_email", p.paypalEmail))));
	}

	/** accname, accno, bankname, paypal_email, email: the bank account and a PayPal address, all required. */
	static Reply savePayout(Request r, State s) {
		User u = s.userByEmail(r.email());
		Payout p = new Payout();
		p.accountName = r.text("accname").trim();
		p.accountNumber = r.text("accno").trim();
		p.bankName = r.text("bankname").trim();
		p.paypalEmail = r.text("paypal_email").trim();
		if (u == null || p.accountName.isEmpty() || p.accountNumber.isEmpty() || p.bankName.isEmpty() || !p.paypalEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return status("failed");
		}
		Records.of(s).payouts.put(u.id, p);
		return status("Success");
	}

	/** Email_Id, mobile_code ("+91"), phone_no, country_id: a new six-digit code for that number, logged by the server. */
	static Reply sendCode(Request r, State s) {
		User u = s.userByEmail(r.email());
		String number = r.get("phone_no").replaceAll("[\\s-]", "");
		if (u == null || !number.matches("\\d{4,15}")) return status("Key Empty");
		PhoneCode pending = new PhoneCode();
		pending.code = String.format("%06d", RANDOM.nextInt(1000000));
		pending.phone = r.get("mobile_code").trim() + number;
		Records.of(s).phoneCodes.put(u.id, pending);
		System.out.println("server stand-in: phone code for " + u.email + " (" + pending.phone + "): " + pending.code);
		return status("Success");
	}

	/** Email_Id, mobile_verification_code: the code sent last verifies its number. */
	static Reply checkCode(Request r, State s) {
		User u = s.userByEmail(r.email());
		PhoneCode pending = u == null ? null : Records.of(s).phoneCodes.get(u.id);
		if (pending == null || !pending.code.equals(r.get("mobile_verification_code").trim())) return status("Invalid code");
		Records.of(s).phoneCodes.remove(u.id);
		u.phone = pending.phone;
		u.phVerified = "Yes";
		return status("success");
	}

	/** The CMS pages, each with the absolute address of its page (no query) on the host asked. */
	static Reply cmsPages(Request r, State s) {
		JsonArray list = new JsonArray();
		boolean es = r.language().equals("es");
		for (Page p : s.pages) {
			if (p.cms) list.add(obj("page_name", es && !p.titleEs.isEmpty() ? p.titleEs : p.title,
					"page_url", "https://" + (r.host.isEmpty() ? "rentals.example" : r.host) + p.path));
		}
		return Reply.json(obj("company", list));
	}
}

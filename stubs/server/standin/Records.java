package standin;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import standin.State.Booking;
import standin.State.User;

/**
 * Server stand-in: the records of bookings, offers, payments, hosting and settings that {@link State} does not hold, one
 * set per State (so {@link RentalServer#reset()} starts them afresh). Amounts are in the currency stored beside them.
 */
public final class Records {
	private static final Map<State, Records> ALL = new WeakHashMap<>();
	/** Whether the card forms take a good card (billing stand-in: unpaid unless a test says so; reset() clears it). */
	private static volatile boolean approving;

	/** Price quotes given to a renter (json/mobile_price_calculation), by booking number, until the request is sent. */
	final Map<String, Booking> enquiries = new LinkedHashMap<>();
	/** The latest special offer of each booking, by booking id. */
	final Map<String, Offer> offers = new LinkedHashMap<>();
	/** Card payments of bookings, by booking id. */
	final Map<String, Payment> payments = new LinkedHashMap<>();
	/** Listings made through the app whose listing fee is not paid yet (car ids). */
	final Set<String> unpaid = new LinkedHashSet<>();
	/** Each listing's specification rows (json/list_space "listingsArr"): car id to key to value. */
	final Map<String, Map<String, String>> specs = new LinkedHashMap<>();
	final List<Document> documents = new ArrayList<>();
	/** Each listing's delivery airports (address, price, pay_option), by car id. */
	final Map<String, JsonArray> airports = new LinkedHashMap<>();
	/** Payout details by user id. */
	final Map<String, Payout> payouts = new LinkedHashMap<>();
	/** Phone numbers waiting for their code, by user id. */
	final Map<String, PhoneCode> phoneCodes = new LinkedHashMap<>();

	static final class Offer {
		String id, carId, checkin, checkout, message = "", currency, guests;
		double amount, serviceFee, total, beforeAmount, beforeTotal, beforeServiceFee;
		/** "Pending", "Accept", "Decline" */
		String approval = "Pending";
	}

	static final class Payment {
		String transactionId, date;
	}

	static final class Document {
		String id, carId, fileName, originalName;
	}

	static final class Payout {
		String accountName = "", accountNumber = "", bankName = "", paypalEmail = "";
	}

	static final class PhoneCode {
		String code, phone;
	}

	/** The records kept beside the state. */
	public static synchronized Records of(State state) {
		return ALL.computeIfAbsent(state, s -> new Records());
	}

	/**
	 * Test hook of the billing stand-in: with true, a good card sent to the card forms (json/credit_card_form,
	 * json/property_payment) ends on pay-completed; by default every submit ends on pay-failed, unpaid.
	 * {@link RentalServer#reset()} sets it back to false.
	 */
	public static void approvePayments(boolean approve) {
		approving = approve;
	}

	static boolean approving() {
		return approving;
	}

	/** The phone verification code last sent to the user (tests read it here; the server also logs it), else null. */
	public static String phoneCode(String email) {
		State state = RentalServer.state();
		User u = state.userByEmail(email);
		PhoneCode pending = u == null ? null : of(state).phoneCodes.get(u.id);
		return pending == null ? null : pending.code;
	}
}

package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part 2 of the server stand-in through the code's HttpClient: bookings, payment, offers, hosting, settings. */
@RunWith(RobolectricTestRunner.class)
public class BookingsHostingTest {
	private static final String JSON = "https://rentals.example/json/";
	private static final String CARD_YEAR = String.valueOf(Year.now().getValue() + 2);

	@Before
	public void startServer() {
		RentalServer.start();
		RentalServer.reset();
	}

	private static String send(HttpUriRequest request) throws Exception {
		return EntityUtils.toString(new DefaultHttpClient().execute(request).getEntity());
	}

	private static JSONObject get(String url) throws Exception {
		return new JSONObject(send(new HttpGet(url)));
	}

	/** A form as the code posts it: each value URLEncoder-encoded first when twice, then form-encoded. */
	private static String post(String url, boolean twice, String... pairs) throws Exception {
		List<NameValuePair> form = new ArrayList<>();
		for (int i = 0; i < pairs.length; i += 2) form.add(new BasicNameValuePair(pairs[i], twice ? URLEncoder.encode(pairs[i + 1], "UTF-8") : pairs[i + 1]));
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(form));
		return send(post);
	}

	private static JSONObject trip(String email, String type, String bookingNo) throws Exception {
		JSONArray trips = get(JSON + "mobile_your_trips?email=" + email + "&code=USD&language=en&type=" + type).getJSONArray("yourTrips");
		for (int i = 0; i < trips.length(); i++) if (trips.getJSONObject(i).getString("Bookingno").equals(bookingNo)) return trips.getJSONObject(i);
		return null;
	}

	private static JSONObject listing(String id) throws Exception {
		JSONArray rows = get(JSON + "mobile_listview?email_Id=anna%40example.com&status=all&code=USD").getJSONArray("product");
		for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getString("p_id").equals(id)) return rows.getJSONObject(i);
		return null;
	}

	@Test
	public void quoteBookPayThenTripsReservationsAndInbox() throws Exception {
		String offer = JSON + "mobile_price_calculation_offer?P_Id=11&s_time=10:00:00&e_time=10:00:00&code=USD&language=en";
		assertEquals("Already booked", get(offer + "&s_date=2031-05-12&e_date=2031/05/15").getString("message"));
		assertEquals("Minimum stay should be 1 day", get(offer + "&s_date=2031-05-20&e_date=2031-05-20").getString("message"));

		String quote = JSON + "mobile_price_calculation_offer?P_Id=14&s_date=2031-07-01&e_date=2031-07-04&s_time=10:00:00&e_time=12:00:00"
				+ "&email=ben@example.com&language=en&code=";
		JSONObject euros = get(quote + "EUR");
		assertEquals("27", euros.getString("perNight"));
		assertEquals("3 night", euros.getString("totalNights"));
		assertEquals("81", euros.getString("total"));
		assertEquals("89.10", euros.getString("grandTotal"));
		String bookingNo = get(quote + "USD").getString("booking_no");

		JSONObject request = get(JSON + "mobile_booking_request?P_Id=14&c_id=UnitedKingdom&dob=3/9/1992&license=WALKE905&instantbook=yes"
				+ "&booking_no=" + bookingNo + "&f_name=Ben&l_name=Walker&m_name=&msg=Seeyouthen&email=ben@example.com&code=USD&language=en");
		assertEquals("Success", request.getString("status"));
		assertEquals("Already booked", get(quote + "USD").getString("message"));
		JSONObject trip = trip("ben@example.com", "", bookingNo);
		assertEquals("Accept", trip.getString("approval"));
		assertEquals("Pending", trip.getString("booking_status"));
		assertEquals("99", trip.getString("totalAmt"));
		assertEquals("3", trip.getString("numofdates"));

		String form = "https://payments.example/json/credit_card_form?enqury-id=" + request.getString("enquiry-id") + "&code=USD&language=en";
		assertTrue(send(new HttpGet(form)).contains("$99"));
		String[] card = {"card_name", "Ben Walker", "card_number", "4242 4242 4242 4241", "exp_month", "12", "exp_year", CARD_YEAR, "cvv", "123"};
		assertTrue(post(form, false, card).contains("pay-failed?enqury-id="));
		card[3] = "4242 4242 4242 4242";
		assertTrue(post(form, false, card).contains("reason=declined"));   // the billing stand-in answers unpaid
		Records.approvePayments(true);
		assertTrue(post(form, false, card).contains("pay-completed?enqury-id="));
		assertEquals("Booked", trip("ben@example.com", "", bookingNo).getString("booking_status"));
		assertEquals("Ben Walker", trip("carla@example.com", "host", bookingNo).getString("user_name"));

		JSONObject conversation = get(JSON + "mobile_viewchat_new?email=carla@example.com&language=en").getJSONArray("sender").getJSONObject(0);
		assertEquals("Seeyouthen", conversation.getString("msg"));
		assertEquals("1", conversation.getString("unread_count"));
		assertEquals("Success", new JSONObject(post(JSON + "mobile_chat_new?push=1&language=en", true, "Email", "carla@example.com",
				"h_msg", "Keys are in the box", "bookingno", bookingNo)).getJSONObject("jsonReturn").getString("status"));
		conversation = get(JSON + "mobile_viewchat_new?email=ben@example.com&language=en").getJSONArray("sender").getJSONObject(0);
		assertEquals("Keys are in the box", conversation.getString("msg"));
		assertEquals("Carla Ruiz", conversation.getString("username"));
	}

	@Test
	public void hostOffersAnotherCarAndTheRenterAccepts() throws Exception {
		assertEquals("Success", new JSONObject(post(JSON + "send_special_offer?&code=USD&language=en", false, "bookingNo", "RB33",
				"checkIn", "2031-06-01", "checkOut", "2031-06-03", "productId", "12", "totalPrice", "80", "noOfGuests", "",
				"special_message", "The Golf is free then", "s_time", "09:00:00", "e_time", "09:00:00")).getString("status"));
		JSONObject trip = trip("ben@example.com", "", "RB33");
		assertEquals("Yes", trip.getString("specialOffer"));
		assertEquals("80", trip.getString("amount"));
		JSONObject offer = get(JSON + "view_offer?&bookingNo=RB33&code=USD&language=en").getJSONObject("responseArr");
		assertEquals("88", offer.getString("totalAmt"));
		assertEquals("failed", new JSONObject(post(JSON + "confirm_offer?&code=USD", false, "action", "Accept", "bookingNo", "RB33",
				"id", "999")).getString("status"));
		assertEquals("Success", new JSONObject(post(JSON + "confirm_offer?&code=USD", false, "action", "Accept", "bookingNo", "RB33",
				"id", offer.getString("messageId"))).getString("status"));
		trip = trip("ben@example.com", "", "RB33");
		assertEquals("Accept", trip.getString("approval"));
		assertEquals("12", trip.getString("prd_id"));
		assertEquals("2", trip.getString("numofdates"));
		assertEquals("88", trip.getString("totalAmt"));
		assertEquals("failed", new JSONObject(post(JSON + "confirm_offer?code=USD", false, "action", "Decline", "bookingNo", "RB33")).getString("status"));
	}

	@Test
	public void listingMadeCompletedAndPaidIsInTheCityResults() throws Exception {
		String id = new JSONObject(post("https://carrental.example/json/mobile_listvalue?language=en", false, "email_Id", "anna@example.com",
				"car_type", "SUV", "carmake_id", "2", "carmodel_id", "Polo", "caryear_id", "2020", "mileage", "5000 miles",
				"p_location", "", "P_Address_LatLon", ",", "transmission", "2")).getString("p_id");
		JSONObject row = listing(id);
		assertEquals("Incomplete", row.getString("admin_status"));
		assertEquals("4", row.getString("steps"));
		assertEquals("98", row.getString("price"));
		String update = "https://rental-service.example/json/mobile_update_list?language=en";
		assertEquals("failed", new JSONObject(post(update, true, "P_Id", id, "P_Title", "")).getString("status"));
		assertEquals("failed", new JSONObject(post(update, false, "P_Id", id, "p_location", "Main Street 1, Oslo", "P_Address_LatLon", "59.9,10.7")).getString("status"));
		for (String[] step : new String[][] {{"P_Title", "Polo in Lisbon"}, {"P_Summary", "Small and easy"}}) {
			assertEquals("successfully added", new JSONObject(post(update, true, "P_Id", id, step[0], step[1])).getString("status"));
		}
		assertEquals("successfully added", new JSONObject(post(update, false, "P_Id", id, "p_location", "Rua Nova 8, Lisbon",
				"P_Address_LatLon", "38.71,-9.14")).getString("status"));
		assertEquals("1", listing(id).getString("steps"));

		for (String[] file : new String[][] {{"document", "notes.txt", "Only PDF, DOC and DOCX files are allowed."}, {"image", "front.jpg", "successfully added"}}) {
			MultipartEntity parts = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			parts.addPart("P_Id", new StringBody(id));
			File picked = new File(Files.createTempDirectory("upload").toFile(), file[1]);
			Files.write(picked.toPath(), new byte[] {1, 2, 3});
			parts.addPart(file[0], new FileBody(picked));
			HttpPost upload = new HttpPost(update);
			upload.setEntity(parts);
			assertEquals(file[2], new JSONObject(send(upload)).getString("status"));
		}
		assertEquals("Pay", listing(id).getString("product_status"));

		String list = JSON + "rental-list?city_Id=1&email_id=&code=USD&page_Id=1&language=en";
		assertEquals(0, new JSONObject(post(list, true, "model", "Polo")).getJSONArray("rentalList").length());
		String pay = JSON + "property_payment?productId=" + id + "&code=USD&language=en";
		assertTrue(send(new HttpGet(pay)).contains("$25"));
		Records.approvePayments(true);
		assertTrue(post(pay, false, "productId", id, "card_name", "Anna Costa", "card_number", "4242424242424242", "exp_month", "1",
				"exp_year", CARD_YEAR, "cvv", "999").contains("pay-completed?productId=" + id));
		JSONArray found = new JSONObject(post(list, true, "model", "Polo")).getJSONArray("rentalList");
		assertEquals(1, found.length());
		assertEquals(id, found.getJSONObject(0).getString("rental_id"));
	}

	@Test
	public void passwordPhoneAndDeactivation() throws Exception {
		String change = JSON + "change_password?email=ben@example.com&language=en";
		assertEquals("Current password is wrong", new JSONObject(post(change, true, "old_password", "wrong123", "new_password", "n3w+pass",
				"confirm_password", "n3w+pass")).getString("status"));
		assertEquals("Password changed successfully", new JSONObject(post(change, true, "old_password", "ben12345", "new_password", "n3w+pass",
				"confirm_password", "n3w+pass")).getString("status"));
		State.User ben = RentalServer.state().userByEmail("ben@example.com");
		assertTrue(ben.checkPassword("n3w+pass"));

		assertEquals("Success", new JSONObject(post(JSON + "mobile_send_sms?language=en", false, "Email_Id", "ben@example.com",
				"mobile_code", "+44", "phone_no", "7700900123", "country_id", "2")).getString("status"));
		String verify = JSON + "mobile_phone_verification?language=en";
		String code = Records.phoneCode("ben@example.com");
		assertNotNull(code);
		String wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals("Invalid code", new JSONObject(post(verify, false, "Email_Id", "ben@example.com", "mobile_verification_code", wrong)).getString("status"));
		assertEquals("success", new JSONObject(post(verify, false, "Email_Id", "ben@example.com", "mobile_verification_code", code)).getString("status"));
		assertEquals("+447700900123", ben.phone);

		assertEquals("Your Account deactived successfully", new JSONObject(post(JSON + "cancel_account?language=en", true,
				"email", "ben@example.com")).getString("response"));
		assertEquals("Inactive User", new JSONObject(post("https://rentals-api.example/json/mobile_login?language=en", true,
				"u_email", "ben@example.com", "u_psd", "n3w+pass", "device_type", "android", "u_key", "token")).getString("message"));
		assertFalse("Active".equals(ben.status));
	}
}

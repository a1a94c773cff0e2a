package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.library.ApiInterface;
import com.tortalio.PropertType;

import facebook.Facebook;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The server stand-in through the code's HTTP clients, over HTTPS on the placeholder hosts. */
@RunWith(RobolectricTestRunner.class)
public class RentalServerTest {
	@Before
	public void startServer() {
		RentalServer.start();
		RentalServer.reset();
	}

	/** As the code posts its forms: DefaultHttpClient 4.0.3, each value URLEncoder-encoded, then form-encoded again. */
	private static JSONObject post(String url, String... pairs) throws Exception {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		BasicHttpParams params = new BasicHttpParams();
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
		HttpPost post = new HttpPost(url);
		List<NameValuePair> form = new ArrayList<>();
		for (int i = 0; i < pairs.length; i += 2) form.add(new BasicNameValuePair(pairs[i], URLEncoder.encode(pairs[i + 1], "UTF-8")));
		post.setEntity(new UrlEncodedFormEntity(form));
		return new JSONObject(EntityUtils.toString(new DefaultHttpClient(ccm, params).execute(post).getEntity()));
	}

	private static String login(String email, String password) throws Exception {
		return post("https://rentals-api.example/json/mobile_login?language=en", "u_email", email, "u_psd", password,
				"device_type", "android", "u_key", "fcm-token").getString("message");
	}

	@Test
	public void signUpLogInAndResetPassword() throws Exception {
		String signup = "https://rentals-api.example/json/mobile_signup?language=en";
		JSONObject created = post(signup, "u_email", "eve@example.com", "u_psd", "s3cret+1", "u_fn", "Eve", "u_ln", "Stone",
				"device_type", "android", "u_key", "fcm-token");
		assertEquals("Successfully registered", created.getString("message"));
		assertEquals("Eve", created.getString("firstname"));
		assertEquals("Email id already exists", post(signup, "u_email", "eve@example.com", "u_psd", "x", "u_fn", "E", "u_ln", "S",
				"device_type", "android", "u_key", "k").getString("message"));

		assertEquals("You are Logged In successfully", login("eve@example.com", "s3cret+1"));
		assertEquals("Invalid Password", login("eve@example.com", "s3cret 1"));
		assertEquals("Invalid Credentials", login("nobody@example.com", "s3cret+1"));
		assertEquals("Inactive User", login("dan@example.com", "dan12345"));
		assertEquals("fcm-token", RentalServer.state().userByEmail("eve@example.com").deviceKey);

		String forgot = "https://rentals-api.example/json/mobile_forgotpsd?language=en";
		assertEquals("email id not matched", post(forgot, "u_email", "nobody@example.com").getString("message"));
		assertEquals("New password sent to your email", post(forgot, "u_email", "eve@example.com").getString("message"));
		String mail = RentalServer.state().mails.get(0).body;
		assertEquals("You are Logged In successfully", login("eve@example.com", mail.substring(mail.lastIndexOf(' ') + 1)));
		assertEquals("Invalid Password", login("eve@example.com", "s3cret+1"));
	}

	@Test
	public void rentalListFiltersAndPages() throws Exception {
		String url = "https://rentals.example/json/rental-list?city_Id=1&email_id=ben@example.com&code=USD&page_Id=1&language=en";
		JSONArray all = post(url).getJSONArray("rentalList");
		assertEquals(Search.PAGE, all.length());
		assertEquals(1, post(url.replace("page_Id=1", "page_Id=2")).getJSONArray("rentalList").length());

		// Automatic cars with air conditioning and GPS, free on 11-12 May 2031 (car 11 is booked then), 100 at most.
		JSONArray rows = post(url, "make_id", "", "model", "", "car_type", "", "transmission", "Automatic", "amentites", "1,2",
				"check_in_date", "2031/05/11", "check_out_date", "2031/05/12", "check_in_time", "10:00:00", "check_out_time", "10:00:00",
				"minprice", "", "max_price", "100", "min_mile", "", "max_mile", "", "instantbook", "").getJSONArray("rentalList");
		assertEquals(1, rows.length());
		assertEquals("15", rows.getJSONObject(0).getString("rental_id"));
		assertEquals("75", rows.getJSONObject(0).getString("rental_price"));

		rows = post(url.replace("USD", "EUR"), "car_type", "SUV, Convertible", "instantbook", "yes").getJSONArray("rentalList");
		assertEquals(2, rows.length());
		assertEquals("€", rows.getJSONObject(0).getString("user_currency"));
		assertEquals("108", rows.getJSONObject(0).getString("rental_price"));
	}

	@Test
	public void wishlistCreatedAndFilledIsThereNextTime() throws Exception {
		String host = "https://autorent.example/json/";
		JSONArray lists = post(host + "create_wishlist?language=en", "p_id", "12", "email", "ben@example.com", "list_name", "Road trip")
				.getJSONArray("wishlistDetails");
		assertEquals(3, lists.length());
		String id = lists.getJSONObject(2).getString("id");
		assertEquals("added successfully", post(host + "adding_to_wishlist?language=en", "p_id", "12", "email", "ben@example.com",
				"wishlist_id", id + ", 42", "notes", "for June").getString("status"));
		assertEquals("1", post(host + "get_wishlist?language=en", "email", "ben@example.com", "p_id", "12")
				.getJSONArray("wishlistDetails").getJSONObject(2).getString("added"));
		JSONObject page = post("https://rentals.example/json/user_wishlist_page?language=en", "email_id", "ben@example.com")
				.getJSONArray("list_details").getJSONObject(2);
		assertEquals("Road trip", page.getString("list_name"));
		assertEquals("1", page.getString("product_list_count"));
	}

	@Test
	public void volleyReadsAProfile() throws Exception {
		AtomicReference<String> body = new AtomicReference<>();
		Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(new StringRequest(
				"https://app.example/json/host_profile?email_id=anna@example.com&language=", body::set, e -> body.set(e.toString())));
		for (int i = 0; i < 500 && body.get() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		JSONObject profile = new JSONObject(body.get());
		assertEquals("Anna Costa", profile.getJSONArray("user_Details").getJSONObject(0).getString("user_name"));
		assertEquals(4, profile.getJSONArray("rentalDetail").length());
		assertEquals("Easy pick-up, good car.", profile.getJSONArray("Review_user").getJSONObject(0).getString("review_comment"));
	}

	@Test
	public void retrofitSignsInWithFacebook() throws Exception {
		ApiInterface api = new Retrofit.Builder().baseUrl("https://rentals.example/").addConverterFactory(GsonConverterFactory.create())
				.build().create(ApiInterface.class);
		Facebook.signInNext("777", "Fay Lee", "fay@example.com", null);
		Facebook facebook = new Facebook("app-id");
		facebook.authorize(null, new String[] {"email"}, new Facebook.DialogListener() {
			public void onComplete(android.os.Bundle values) { }
			public void onFacebookError(facebook.FacebookError e) { }
			public void onError(facebook.DialogError e) { }
			public void onCancel() { }
		});
		JSONObject me = new JSONObject(api.fb_login(facebook.getAccessToken()).execute().body().string());
		assertEquals("fay@example.com", me.getString("email"));
		assertNotNull(me.getJSONObject("picture").getJSONObject("data"));

		HashMap<String, String> values = new HashMap<>();
		values.put("u_fn", "Fay");
		values.put("u_ln", "");
		values.put("facebookId", me.getString("id"));
		values.put("u_email", me.getString("email"));
		values.put("u_psd", "");
		values.put("googleImage", "");
		values.put("u_key", "fcm-token");
		values.put("login_type", "facebook");
		values.put("device_type", "android");
		assertEquals("You are Registered successfully", new JSONObject(api.get_signup(values, "en").execute().body().string()).getString("message"));
		assertEquals("You are Logged In successfully", new JSONObject(api.get_signup(values, "en").execute().body().string()).getString("message"));

		PropertType data = api.getAmenities("EUR", "en").execute().body();
		assertEquals("Toyota", data.getPropertyTypesArr().getMakeId().get(0).getType());
		assertEquals("€ 25 140", data.getMaxMinPrice().getCurrency() + " " + data.getMaxMinPrice().getMinPrice() + " "
				+ data.getMaxMinPrice().getMaxPrice());
		assertEquals("Z4", new JSONObject(api.car_model("3", "en").execute().body().string()).getJSONArray("model").getString(2));
	}

	@Test
	public void pagesAndImagesOverHttpUrlConnection() throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL("http://partner-host.example/renters_car/android/cancellation-policy").openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("Strict"));
		// as SignInPage reads the avatar after login
		Bitmap avatar = BitmapFactory.decodeStream((InputStream) new URL("https://rentals-api.example/images/users/ben.png").getContent());
		assertEquals(96, avatar.getWidth());
	}
}

/*
 * Drives the renter's browsing screens under Robolectric against the RentalServer state. Before
 * each test, setUp resets that state and signs a user in through the Renters preferences. Each
 * test builds screens with open, which keeps their controllers so tearDown can close them. It then
 * reads views, taps them with tap or performItemClick, and follows the intents they start with
 * next. Some tests add cities or cars to RentalServer.state() before the first screen opens,
 * because the screens fetch their lists while being set up. TestSupport.settle follows each step
 * that loads, so answers reach the views before assertions read them.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.model.Marker;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Discover, search, a city's cars, the filter, the map, a car's pages, its host, popular. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

	@Before
	public void setUp() {
		// The reset runs before each test, so cities and cars added by one test do not reach the
		// next.
		TestSupport.start();
		standin.RentalServer.reset();
		// The session key, name and email together make the user count as signed in; the filter
		// test removes UserName_f alone to act as a guest.
		RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("sess", "session")
				.putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
	}

	/** The next start of that screen from the activity (null when none), passing over the starts of other screens. */
	static Intent next(Activity from, Class<?> screen) {
		Intent next;
		// Each getNextStartedActivity call consumes one pending start, so the starts of other
		// screens passed over here are gone for later calls; a null ends the loop once the queue
		// is empty.
		do {
			next = shadowOf(from).getNextStartedActivity();
		} while (next != null && !next.getComponent().getClassName().equals(screen.getName()));
		return next;
	}

	/**
	 * Every controller built by open, in build order; the rotation test reads index 0 as the home
	 * screen it opened first.
	 */
	final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** Closes the screens of the test: a city list left open would page the next test's shared list. */
	@After
	public void tearDown() {
		// Each screen goes through pause, stop and destroy, the reverse of the resume that setup
		// ended with.
		for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		// setup takes the activity through create, start and resume and makes it visible, so its
		// layout exists and its first loads have begun.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.add(controller);
		// Settling before returning means the screen's first server answers are already shown when
		// the test reads it.
		TestSupport.settle();
		return controller.get();
	}

	Fregment_Homepage home() throws Exception {
		return open(Fregment_Homepage.class, new Intent(RuntimeEnvironment.getApplication(), Fregment_Homepage.class));
	}

	/** A finger's tap on the view (a RecyclerView hears touches, not clicks). */
	static void tap(View view) {
		// Coordinates are taken in window space because the events go to the root view, which
		// routes them to the child under the point.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		View root = view.getRootView();
		long now = SystemClock.uptimeMillis();
		// The centre of the view: a 200 by 100 view at window offset (0, 300) is touched at (100,
		// 350).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		// A down and an up 10 ms apart at one point read as a tap, not as a long press or a drag.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void discoverListsCitiesAndPopularCarsAndOpensThem() throws Exception {
		// Six cities, with ids and names 7 to 12, join those the server already holds.
		for (int n = 7; n <= 12; n++) {
			standin.State.City added = new standin.State.City();
			added.id = added.name = "" + n;
			standin.RentalServer.state().cities.add(added);
		}
		// The home screen shows prices in the stored currency, here euros, hence the € sign below.
		RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("currency_valuw", "EUR").commit();
		Fregment_Homepage home = home();
		// Without these additions the list has 7 rows, as the offline test shows. The six added
		// cities make 13, and the last of those rows is the footer.
		ListView cities = (ListView) home.findViewById(R.id.listView_discover);
		// Pages of five cities; the end of the list brings the next page until one is empty (the footer row aside).
		assertEquals(13, cities.getAdapter().getCount());
		// Popular cars sit in a RecyclerView, so rows are read with getChildAt and opened through
		// tap rather than performItemClick.
		RecyclerView popular = (RecyclerView) home.findViewById(R.id.h_listview1_popular);
		assertEquals(4, popular.getAdapter().getItemCount());
		assertEquals("BMW X5 family SUV", ((TextView) popular.getChildAt(0).findViewById(R.id.popular_card_title)).getText().toString());
		assertEquals("€108", text(popular.getChildAt(0), R.id.popular_card_price));
		assertEquals("1 review", text(popular.getChildAt(0), R.id.popular_card_reviews));
		// The strip that the load-more puts in place keeps the stars and the instant badge.
		assertEquals(5.0f, ((RatingBar) popular.getChildAt(0).findViewById(R.id.popular_card_rating)).getRating(), 0.01);
		assertEquals(View.VISIBLE, popular.getChildAt(0).findViewById(R.id.popular_card_instant).getVisibility());
		// A tap on the loading footer opens nothing.
		cities.performItemClick(null, 12, 12);
		// Position 12 is the last of 13 rows, the footer; next returning null shows that no city
		// screen was started.
		assertNull(next(home, Discover_Details.class));

		// Row 1 is the second city; its intent carries the server's id and name in Key_Id and
		// Key_City_Name.
		cities.performItemClick(cities.getChildAt(1), 1, 1);
		Intent city = next(home, Discover_Details.class);
		assertEquals("2", city.getStringExtra("Key_Id"));
		assertEquals("Madrid", city.getStringExtra("Key_City_Name"));

		tap(popular.getChildAt(0));
		Intent car = next(home, Discover_Sub_detail_new.class);
		assertEquals("13", car.getStringExtra("Key_Id_Dis"));
		// Opening a popular car also finishes the home screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void discoverOfflineShowsThePanelAndRefreshLoads() throws Exception {
		// The current network is saved before it is cleared, so the refresh can put it back; with
		// no active network the home screen shows its offline panel instead of loading.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Fregment_Homepage home = home();
		View panel = home.findViewById(R.id.relativelayout_discover_nointernet);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The network is restored before the refresh tap, so the reload can reach the server.
		shadowOf(cm).setActiveNetworkInfo(network);
		home.findViewById(R.id.imageView1_discover_connection_refresh).performClick();
		TestSupport.settle();
		assertEquals(View.GONE, panel.getVisibility());
		ListView cities = (ListView) home.findViewById(R.id.listView_discover);
		// Seven rows: the server's own cities plus the footer, the count the first test raises to
		// 13.
		assertEquals(7, cities.getAdapter().getCount());
	}

	@Test
	public void searchFromDiscoverOpensTheCityOfATypedPlace() throws Exception {
		Fregment_Homepage home = home();
		// The search button lives in the action bar's custom view, not in the content layout, so
		// it is reached through getSupportActionBar.
		home.getSupportActionBar().getCustomView().findViewById(R.id.imageView1_discover_find).performClick();
		TestSupport.settle();
		EditText place = (EditText) home.findViewById(R.id.search_new_edit);
		place.setText("oslo");
		// A place no city matches shows the empty view, and searching for it opens nothing.
		assertEquals(View.VISIBLE, home.findViewById(R.id.search_new_empty).getVisibility());
		// onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
		place.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(next(home, Discover_Details.class));
		// Amsterdam is on the second page of the server's cities.
		place.setText("ams");
		place.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent city = next(home, Discover_Details.class);
		assertEquals("Amsterdam", city.getStringExtra("Key_City_Name"));
		// The id and the full name come from the server's city list; the typed text is only a
		// lowercase prefix of the name.
		assertEquals("6", city.getStringExtra("Key_Id"));
		// The Enter key of a keyboard opens the city once.
		place.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// The down and the up of one Enter press yield exactly one start: the second next below
		// returns null.
		place.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("Amsterdam", next(home, Discover_Details.class).getStringExtra("Key_City_Name"));
		assertNull(next(home, Discover_Details.class));
		// The city searched last comes first.
		place.setText("");
		assertEquals("Amsterdam", ((ListView) home.findViewById(R.id.search_new_list)).getAdapter().getItem(0));
	}

	/**
	 * Opens city id 1's screen as the discover list would, with the two extras that screen reads.
	 */
	Discover_Details lisbon() throws Exception {
		return open(Discover_Details.class, new Intent(RuntimeEnvironment.getApplication(), Discover_Details.class)
				.putExtra("Key_Id", "1").putExtra("Key_City_Name", "Lisbon"));
	}

	/**
	 * Reads the text of a TextView by id under any row or window.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void cityListsItsCarsAndMoreOnScrolling() throws Exception {
		// Seven cars, with ids 90 to 96, are added to city 1 at price 30. Each borrows the host of
		// the server's first car, so every one has a host the server knows.
		for (int n = 0; n < 7; n++) {
			standin.State.Car added = new standin.State.Car();
			added.id = "9" + n;
			added.cityId = "1";
			added.price = 30;
			added.hostId = standin.RentalServer.state().cars.get(0).hostId;
			standin.RentalServer.state().cars.add(added);
		}
		Discover_Details city = lisbon();
		ListView cars = (ListView) city.findViewById(R.id.recyclerView);
		// Selecting the last row fetches the next page. The map test sees 6 cars in city 1, so
		// with 7 more there are 13. Pages bring the total to 5, 10 and then 13, and the fourth
		// request comes back empty.
		for (int page = 2; page <= 4; page++) {
			cars.setSelection(cars.getAdapter().getCount() - 1);
			TestSupport.settle();
		}
		// 13 cars: pages of five, each one that brings cars lets the next load.
		assertEquals(13, Discover_Details.arraylist.size());
		// getView builds a fresh row for position 0, so its texts can be read without the list
		// being laid out; that first row is car 11.
		View row = cars.getAdapter().getView(0, null, cars);
		assertEquals("Toyota Corolla near Baixa", text(row, R.id.textView1_discover_details_adapter_type_tittle));
		assertEquals("$45", text(row, R.id.textView1_discover_details_adapter_price));
		assertEquals("1 Review", text(row, R.id.txt_no_of_reviews));
		assertEquals(4.0f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0.01);
		// A click on the row view itself, not the list's item click, opens the car.
		row.performClick();
		Intent car = next(city, Discover_Sub_detail_new.class);
		assertEquals("11", car.getStringExtra("Key_Id_Dis"));
	}

	@Test
	public void filterNarrowsTheCityToTheMatchingCars() throws Exception {
		// The filter screen is built from the intent the city screen started. Its results are read
		// afterwards from the static Discover_Details.arraylist.
		Discover_Details city = lisbon();
		city.findViewById(R.id.filter).performClick();
		New_More_Filter filter = open(New_More_Filter.class, next(city, New_More_Filter.class));
		// A model before a make is refused.
		filter.findViewById(R.id.car_model_layout).performClick();
		// Choosing a model before a make only shows a dialog; dismissing it makes the next latest
		// dialog the make list.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		filter.findViewById(R.id.car_make_layout).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency)).performItemClick(null, 0, 0);
		// The make list reuses the listView_currency layout; once item 0 is picked, settle lets
		// its three models load.
		TestSupport.settle();
		assertEquals("Toyota", text(filter.getWindow().getDecorView(), R.id.car_make_value));
		assertEquals(3, ((ListView) filter.findViewById(R.id.list_car_model)).getAdapter().getCount());
		check(filter.findViewById(R.id.list_property), "Sedan", "SUV");
		check(filter.findViewById(R.id.list_transmission), "Automatic");
		check(filter.findViewById(R.id.list_amen), "Air conditioning", "GPS");
		// 11 May 2031 10:00 to 12 May 11:00: the Corolla is booked then.
		pick(filter, R.id.relativedetails_discover_details_head_date_arrive1_booking, "CALDROID_DIALOG_FRAGMENT", 11);
		// A guest is sent to sign in; once signed in, the next pick goes on.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
		// Removing only the name turns the user into a guest for the next pick.
		prefs.edit().remove("UserName_f").commit();
		pick(filter, R.id.relativedetails_discover_details_head_checkout1_time, "CALDROID_DIALOG_FRAGMENT_END", 12);
		// The guest's end-date pick starts the sign-in screen; once the name is back, the same
		// pick starts none.
		assertTrue(next(filter, SignInPage.class) != null);
		prefs.edit().putString("UserName_f", "Ben").commit();
		pick(filter, R.id.relativedetails_discover_details_head_checkout1_time, "CALDROID_DIALOG_FRAGMENT_END", 12);
		assertNull(next(filter, SignInPage.class));
		// With both dates set, time picks the start and end slots on their two rows.
		time(filter, R.id.relativedetails_discover_details_head1_checkIn_time, "10:00 AM");
		time(filter, R.id.relativedetails_discover_details_head_date_arrive_booking, "11:00 AM");
		filter.findViewById(R.id.btn_apply).performClick();
		TestSupport.settle();
		// Apply closes the filter and leaves one match, car 15, in the city screen's shared list.
		assertTrue(filter.isFinishing());
		assertEquals(1, Discover_Details.arraylist.size());
		assertEquals("15", Discover_Details.arraylist.get(0).getReltalId());
	}

	@Test
	public void filterTakesThePriceRangeAndInstantBook() throws Exception {
		Discover_Details city = lisbon();
		city.findViewById(R.id.filter).performClick();
		New_More_Filter filter = open(New_More_Filter.class, next(city, New_More_Filter.class));
		((CompoundButton) filter.findViewById(R.id.switch_compact_instant)).setChecked(true);
		// The day prices run from $28 to $156 (the Z4: 140 EUR): a fifth of the bar is $54.
		View bar = filter.findViewById(R.id.seackbar_more_filter_pricing);
		// 12 dp in pixels. The touches are offset by this radius from the bar's ends, where the
		// thumb centres sit.
		float radius = 12 * bar.getResources().getDisplayMetrics().density;
		long now = SystemClock.uptimeMillis();
		// The down lands on the right-hand thumb, so the drag moves the maximum.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - radius, radius, 0));
		// The up comes a fifth of the way along the track between the thumb centres: 28 + 0.2 ×
		// (156 − 28) = 53.6, shown as 54.0.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, radius + 0.2f * (bar.getWidth() - 2 * radius), radius, 0));
		assertEquals("$ 54.0", text(filter.getWindow().getDecorView(), R.id.tv_max_price));
		filter.findViewById(R.id.btn_apply).performClick();
		TestSupport.settle();
		// The instant cars up to $54: the Corolla and the Fiat 500.
		assertEquals(2, Discover_Details.arraylist.size());
		// Of the instant cars up to that price, the list holds car 11 first and then car 14.
		assertEquals("11", Discover_Details.arraylist.get(0).getReltalId());
		assertEquals("14", Discover_Details.arraylist.get(1).getReltalId());
	}

	/** Ticks the cells of a filter grid (or of the grids of a list of groups) that bear the names. */
	static void check(View grid, String... names) {
		// Each name must match a view text under the grid, or found.get(0) throws. The tick box is
		// looked up in the matched text's parent, so it must sit beside the label.
		for (String name : names) {
			ArrayList<View> found = new ArrayList<View>();
			grid.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
			((View) found.get(0).getParent()).findViewById(R.id.checking).performClick();
		}
	}

	static void pick(New_More_Filter filter, int row, String tag, int day) throws Exception {
		// The row opens a Caldroid dialog under the given tag, which the fragment manager finds
		// after settle.
		filter.findViewById(row).performClick();
		TestSupport.settle();
		CaldroidFragment calendar = (CaldroidFragment) filter.getSupportFragmentManager().findFragmentByTag(tag);
		// Only year, month and day are set, so the time of day stays as now; the listener is
		// called directly with a null cell view instead of a tap on the calendar.
		Calendar date = Calendar.getInstance();
		date.set(2031, Calendar.MAY, day);
		calendar.getCaldroidListener().onSelectDate(date.getTime(), null);
		TestSupport.settle();
	}

	static void time(New_More_Filter filter, int row, String slot) throws Exception {
		filter.findViewById(row).performClick();
		TestSupport.settle();
		ListView slots = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.time_list_view);
		// Every slot whose text equals the wanted one is clicked; if none matches, nothing is
		// clicked and the row keeps its value.
		for (int i = 0; i < slots.getAdapter().getCount(); i++) {
			if (slots.getAdapter().getItem(i).equals(slot)) slots.performItemClick(null, i, i);
		}
	}

	@Test
	public void mapMarksEachCarOfTheCityAndPagesThroughThem() throws Exception {
		Discover_Details city = lisbon();
		// The map button is in the action bar's custom view, like the search button on the home
		// screen.
		city.getSupportActionBar().getCustomView().findViewById(R.id.imageButton__custom_action_bar_location).performClick();
		Discover_Map map = open(Discover_Map.class, next(city, Discover_Map.class));
		// googleMap and viewPager are read straight from fields of the map screen.
		List<Marker> markers = map.googleMap.getMarkers();
		// One marker per car of city 1, six of them, matching the six pages of the pager below.
		assertEquals(6, markers.size());
		assertEquals("Toyota Corolla near Baixa", markers.get(0).getTitle());
		assertEquals("Volkswagen Transporter van", markers.get(5).getTitle());
		assertEquals(38.7101, map.googleMap.getCameraPosition().target.latitude, 1e-6);
		assertEquals(6, map.viewPager.getAdapter().getCount());
		// Moving the pager to page 2 moves the camera to that car's latitude.
		map.viewPager.setCurrentItem(2);
		assertEquals(38.7105, map.googleMap.getCameraPosition().target.latitude, 1e-6);
		// getChildAt(0) is the first page view the pager holds; its host and its click to car 11
		// are checked.
		View page = map.viewPager.getChildAt(0);
		assertEquals("Anna", text(page, R.id.textView_discover_map_hostname));
		page.performClick();
		assertEquals("11", next(map, Discover_Sub_detail_new.class).getStringExtra("Key_Id_Dis"));
	}

	/**
	 * Opens car 11's page as the city screen would, with empty start and end dates.
	 */
	Discover_Sub_detail_new corolla() throws Exception {
		return open(Discover_Sub_detail_new.class, new Intent(RuntimeEnvironment.getApplication(), Discover_Sub_detail_new.class)
				.putExtra("Key_Id_Dis", "11").putExtra("Key_City_Id", "1").putExtra("Key_City_Name_Dis", "Lisbon")
				.putExtra("Key_Calling_Type", "Detail_Page").putExtra("Start_date", "").putExtra("End_date", ""));
	}

	/** Taps the view of the car page and opens the screen it starts. */
	Activity page(Activity car, int view, Class<? extends Activity> screen) throws Exception {
		car.findViewById(view).performClick();
		// next passes over any other screen this tap may start before the wanted one.
		return open(screen, next(car, screen));
	}

	@Test
	public void carDetailsShowTheCarAndEachPageItsValues() throws Exception {
		Discover_Sub_detail_new car = corolla();
		View top = car.getWindow().getDecorView();
		assertEquals("Toyota Corolla near Baixa", text(top, R.id.sub_detail_title));
		assertEquals("Anna Costa", text(top, R.id.sub_detail_host_name));
		// Two photos in the pager, one review and five spec rows for this car.
		assertEquals(2, ((ViewPager) car.findViewById(R.id.sub_detail_pager)).getAdapter().getCount());
		assertEquals(1, ((ListView) car.findViewById(R.id.sub_detail_reviews)).getAdapter().getCount());
		assertEquals(5, ((ListView) car.findViewById(R.id.sub_detail_specs)).getAdapter().getCount());

		Activity about = page(car, R.id.sub_detail_read_more, About_the_Listing.class);
		// The description and the car rules are joined by a blank line and a heading.
		assertEquals("A quiet, economical sedan.\n\nCar rules\nNo smoking.", text(about.getWindow().getDecorView(), R.id.txt_descriptions));
		Activity amenities = page(car, R.id.sub_detail_amenities_all, View_Amenities.class);
		assertEquals(3, ((ListView) amenities.findViewById(R.id.list_view_amenities)).getAdapter().getCount());
		// After the server's amenities are cleared, a new car page is opened so its amenities
		// screen reads the emptied list. The first page, car, keeps serving the later rows.
		standin.RentalServer.state().car("11").amenities.clear();
		amenities = page(corolla(), R.id.sub_detail_amenities_all, View_Amenities.class);
		assertEquals(0, ((ListView) amenities.findViewById(R.id.list_view_amenities)).getAdapter().getCount());
		Activity prices = page(car, R.id.sub_detail_row_price, Detail_Page_Prices.class);
		assertEquals("$45", text(prices.getWindow().getDecorView(), R.id.text_day_value));
		assertEquals("$270", text(prices.getWindow().getDecorView(), R.id.text_week_value));
		assertEquals("$1000", text(prices.getWindow().getDecorView(), R.id.text_month_value));
		// The miles screen reuses the prices screen's day, week and month value ids.
		View miles = page(car, R.id.sub_detail_row_miles, Detail_Miles.class).getWindow().getDecorView();
		assertEquals("200 miles", text(miles, R.id.text_day_value));
		assertEquals("1000 miles", text(miles, R.id.text_week_value));
		assertEquals("3500 miles", text(miles, R.id.text_month_value));
		assertEquals("0.50 /miles fee for each additional miles driven", text(miles, R.id.text_extra_fee));
		// The policies screen reuses those ids too: the day slot holds the cancellation policy and
		// the week slot the deposit.
		Activity policies = page(car, R.id.sub_detail_row_policies, Detail_page_Price_miles.class);
		assertEquals("Flexible", text(policies.getWindow().getDecorView(), R.id.text_day_value));
		assertEquals("$200", text(policies.getWindow().getDecorView(), R.id.text_week_value));
		Activity delivery = page(car, R.id.sub_detail_row_delivery, Delivery_Details_New.class);
		View rows = delivery.getWindow().getDecorView();
		assertEquals("Rua Augusta 100, Lisbon", text(rows, R.id.textView2_discover_sub_details_adpater_min_stay_value));
		// A free delivery shows the app's Free string, so the comparison uses getString rather
		// than a literal.
		assertEquals(delivery.getString(R.string.Free), text(rows, R.id.textView2_discover_sub_details_adpater_delivery_for_your_location_value));
		assertEquals("50 miles", text(rows, R.id.textView2_discover_sub_details_adpater_maximum_coverage_km_value));
		Activity policy = page(car, R.id.sub_detail_row_cancellation, DetailsCancellationPolicy.class);
		// The cancellation screen loads a web page; only the path of the loaded address is
		// checked.
		assertTrue(shadowOf((WebView) policy.findViewById(R.id.webView_terms)).getLastLoadedUrl().contains("/android/cancellation-policy"));
	}

	@Test
	public void hostPagesShowTheHostsDetailsCarsAndReviews() throws Exception {
		Discover_Sub_detail_new car = corolla();
		// The host's photo opens the profile, the host name opens another host screen and the more
		// link a third, each checked for its own views.
		Activity host = page(car, R.id.sub_detail_host_image, Host_Details_Sub_details_discover.class);
		View profile = host.getWindow().getDecorView();
		assertEquals("Anna Costa", text(profile, R.id.textView_profile_person_Name));
		assertEquals("I rent out the family cars when we don't need them.", text(profile, R.id.text_lllocation));
		assertEquals("JAN 2023", text(profile, R.id.textView_profile_person_Name_about));
		// Four pages in the host pager and one in the review pager.
		assertEquals(4, ((ViewPager) host.findViewById(R.id.view_pager_more_about_host_host)).getAdapter().getCount());
		assertEquals(1, ((ViewPager) host.findViewById(R.id.view_pager_more_about_host_review)).getAdapter().getCount());

		Activity more = page(car, R.id.sub_detail_host_name, More_About_Host.class);
		assertEquals("Anna Costa", text(more.getWindow().getDecorView(), R.id.host_name));
		assertEquals("JAN 2023", text(more.getWindow().getDecorView(), R.id.member_info));
		assertEquals(4, ((ViewPager) more.findViewById(R.id.view_pager_more_about_host_host)).getAdapter().getCount());

		Activity cars = page(car, R.id.sub_detail_host_more, Discover_More_About_Host.class);
		ViewPager listed = (ViewPager) cars.findViewById(R.id.view_pager_more_about_host_host);
		assertEquals(4, listed.getAdapter().getCount());
		assertEquals("Anna Costa has 2 verifications", text(cars.getWindow().getDecorView(), R.id.textView1_more_about_host_host_verifi_count));
		((View) listed.getAdapter().instantiateItem(listed, 0)).performClick();
		// Clicking the page instantiated at index 0 opens that car with Lisbon passed as its city
		// name.
		assertEquals("Lisbon", next(cars, Discover_Sub_detail_new.class).getStringExtra("Key_City_Name_Dis"));
	}

	@Test
	public void popularHeadingOpensThePopularCarsAndOneOpensItsPage() throws Exception {
		// Euros again, so the popular list shows the €108 seen on the home cards.
		RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("currency_valuw", "EUR").commit();
		Fregment_Homepage home = home();
		// The heading swaps in a full list on the home screen. Its rows use the city screen's row
		// layout, which writes "Review" with a capital R.
		home.findViewById(R.id.popular_heading).performClick();
		TestSupport.settle();
		ListView cars = (ListView) home.findViewById(R.id.recyclerView);
		assertEquals(4, cars.getAdapter().getCount());
		View row = cars.getAdapter().getView(0, null, cars);
		assertEquals("BMW X5 family SUV", text(row, R.id.textView1_discover_details_adapter_type_tittle));
		assertEquals("€108", text(row, R.id.textView1_discover_details_adapter_price));
		assertEquals("1 Review", text(row, R.id.txt_no_of_reviews));
		assertEquals(5.0f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0.01);
		row.performClick();
		assertEquals("13", next(home, Discover_Sub_detail_new.class).getStringExtra("Key_Id_Dis"));
	}

	@Test
	public void popularLoadsOnAfterThePhoneTurnsWhileItLoads() throws Exception {
		Fregment_Homepage home = home();
		// Only the main looper is run, without settle, so the screen turns while the popular list
		// is still loading.
		home.findViewById(R.id.popular_heading).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Configuration turned = new Configuration(home.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The controller's get() is read again after the change, because the recreated activity
		// replaces the instance it held.
		opened.get(0).configurationChange(turned);
		TestSupport.settle();
		ListView cars = (ListView) ((Activity) opened.get(0).get()).findViewById(R.id.recyclerView);
		assertEquals(4, cars.getAdapter().getCount());
	}

	@Test
	public void carPagePricesItsDeliveryInsuranceAndAirportsInTheChosenCurrency() throws Exception {
		// The X5's host adds a paid airport on the listing's airport screen.
		Delivery_Airports host = open(Delivery_Airports.class, new Intent(RuntimeEnvironment.getApplication(), Delivery_Airports.class)
				.putExtra("BUNDLE_P_ID", "13").putExtra("AIRPORTS", "[]"));
		((EditText) host.findViewById(R.id.delivery_airports_address)).setText("Lisbon Airport");
		((EditText) host.findViewById(R.id.delivery_airports_price)).setText("30");
		// add puts the typed airport into the list, and save sends it for car 13.
		host.findViewById(R.id.delivery_airports_add).performClick();
		host.findViewById(R.id.delivery_airports_save).performClick();
		TestSupport.settle();
		// The currency is stored after the host's save and before the car page opens, so that page
		// shows euros.
		RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("currency_valuw", "EUR").commit();
		Discover_Sub_detail_new car = open(Discover_Sub_detail_new.class, new Intent(RuntimeEnvironment.getApplication(), Discover_Sub_detail_new.class)
				.putExtra("Key_Id_Dis", "13").putExtra("Key_Calling_Type", "Detail_Page"));
		View delivery = page(car, R.id.sub_detail_row_delivery, Delivery_Details_New.class).getWindow().getDecorView();
		// The airport typed as 30 shows as €27, a factor of 0.9 between the stored and the shown
		// amounts.
		assertEquals("€22.50", text(delivery, R.id.textView2_discover_sub_details_adpater_delivery_for_your_location_value));
		assertEquals("€27", text(delivery, R.id.airport_detail_price));
		assertEquals("€13.50", text(page(car, R.id.sub_detail_row_policies, Detail_page_Price_miles.class).getWindow().getDecorView(), R.id.text_month_value));
	}

}

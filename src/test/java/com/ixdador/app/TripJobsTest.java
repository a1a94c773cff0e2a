/*
 * End-to-end Robolectric tests of the renter's trip flows. Each test drives real screens against
 * the in-process RentalServer, then checks both what the screen shows and what the server's State
 * recorded. Helpers sign a user in by writing preferences, build each next screen from the intent
 * the previous one started, and call TestSupport.settle after every action that reaches the
 * network. Several tests edit State fields directly to play the host or the passing of time, then
 * retap a tab so the app reloads the changed data.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.rentersbean.Your_Trip_Bean;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RentalServer;
import standin.State;

/** Request or book a car, pay, my trips, trip details, special offers, message the host, invoice, review, history. */
@RunWith(RobolectricTestRunner.class)
public class TripJobsTest {

    /**
     * The "Renters" preference file the app reads its session and currency from. It is assigned in
     * setUp and written by logIn and the payment test.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // The tests below edit RentalServer.state() directly, so reset runs before every test,
        // after start has brought the server up.
        TestSupport.start();
        RentalServer.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
    }

    void logIn(String name, String email) {
        // commit writes synchronously, so a screen built right after sees the session. Without
        // these keys the car page sends the user to SignInPage, as the first test shows.
        prefs.edit().putString("sess", "session").putString("UserName_f", name).putString("UserEmail", email).commit();
    }

    /**
     * Both overloads fail the test at the lookup itself: a missing id gives NullPointerException
     * and a view that is not a TextView gives ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The car's page, as a search result or the trip's picture opens it. */
    static Discover_Sub_detail_new carPage(String car) throws Exception {
        // The intent names the class explicitly, so build's check that it targets
        // Discover_Sub_detail_new holds. The page then loads the car with that id from the server
        // before it returns.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Discover_Sub_detail_new.class)
                .putExtra("Key_Id_Dis", car).putExtra("Key_Calling_Type", "Detail_Page");
        return build(Discover_Sub_detail_new.class, open);
    }

    /** The car's page with chosen dates: its book button prices them through the server. */
    static Discover_Sub_detail_new carPage(String car, String from, String to) throws Exception {
        Discover_Sub_detail_new details = carPage(car);
        // The dates go straight into the page's public fields, bypassing its pickers. Both times
        // are fixed at 10:00:00, which Calculation later shows in its check-in and check-out
        // fields.
        details.start_date = from;
        details.end_date = to;
        details.start_time = "10:00:00";
        details.end_time = "10:00:00";
        // The book button prices the stay with the server. After settle, a signed-in page has
        // started Calculation with the price extras and a signed-out page has started SignInPage.
        // A refused range starts nothing and leaves the server's message in sub_detail_total.
        details.findViewById(R.id.sub_detail_book).performClick();
        TestSupport.settle();
        return details;
    }

    /** Ben's home, as the launcher opens it for a signed-in user. */
    Fregment_Homepage home() throws Exception {
        logIn("Ben", "ben@example.com");
        // The home is built only after logIn, so its first load already sees the session. settle
        // lets its drawer and first content fragment fetch their data.
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();
        return home;
    }

    /** The drawer's entry at position on the home. */
    static Fragment drawer(Fregment_Homepage home, int position) throws Exception {
        ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, position, position);
        // The drawer click replaces the fragment in content_frame. settle lets that transaction
        // and the fragment's requests finish, so the fragment returned is the new one with its
        // data loaded.
        TestSupport.settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The status label of the trips list's row. */
    static String status(Fragment_New_Your_Trips trips, int row) {
        // Passing a null convertView inflates a fresh row, so the label reflects the adapter's
        // current data and not a recycled view.
        return ((TextView) trips.list_trip.getAdapter().getView(row, null, trips.list_trip).findViewById(R.id.booking_status)).getText().toString();
    }

    /** The trip page a row of the trips list opens (the user taps it). */
    static Trip_Details_Page open(Fregment_Homepage home, Fragment_New_Your_Trips trips, String bookingNo) throws Exception {
        ListView list = trips.list_trip;
        // Every row whose booking number matches gets clicked, so the booking must be in the tab
        // currently shown. If none matches, nothing starts, next is null and the assertion line
        // throws NullPointerException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Your_Trip_Bean) list.getAdapter().getItem(i)).getBooking_No().equals(bookingNo)) list.performItemClick(null, i, i);
        }
        // This pops the oldest intent the home has started, so any earlier intent not yet taken
        // would come out first. The class assertion catches that case.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Trip_Details_Page.class.getName(), next.getComponent().getClassName());
        Trip_Details_Page page = Robolectric.buildActivity(Trip_Details_Page.class, next).setup().get();
        TestSupport.settle();
        return page;
    }

    static <T extends Activity> T build(Class<T> screen, Intent intent) throws Exception {
        // A screen that navigated somewhere unexpected fails here with both class names, before
        // any lifecycle runs. settle then lets the new screen's startup requests answer.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    /** Whether a view in the activity's window (a snackbar too) shows the text. */
    static boolean shows(View view, String text) {
        // The whole text must match exactly, so a label that only contains the text does not
        // count. The walk stops at the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * What the card page does in a browser (Robolectric's WebView loads no page): reads the form at the page's address,
     * sends its hidden fields with a good card where its action points, and gives the address the answer goes on to.
     */
    static String submitCard(String page) throws Exception {
        // The page is fetched with Apache HttpClient outside the app, because the shadow WebView
        // knows only the address it was asked to load.
        String html = EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(page)).getEntity());
        // Both patterns depend on the exact attribute order and quoting the server writes. A form
        // written differently makes find fail, and the assertion then prints the whole html.
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
        assertTrue(html, action.find());
        List<String> fields = new ArrayList<>();
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(html);
        while (hidden.find()) fields.addAll(Arrays.asList(hidden.group(1), hidden.group(2)));
        // The expiry year is always two years past the current one, so the card never reads as
        // expired, whenever the test runs.
        fields.addAll(Arrays.asList("card_name", "Ben Walker", "card_number", "4242 4242 4242 4242", "exp_month", "12", "exp_year",
                String.valueOf(java.time.Year.now().getValue() + 2), "cvv", "123"));
        // The action may be relative, so it is resolved against the card page's own address before
        // posting.
        String answer = post(URI.create(page).resolve(action.group(1)).toString(), fields.toArray(new String[0]));
        // The answer names its next address after url= inside a quoted attribute. Its &amp;
        // entities are turned back into & before resolving, so the query reaches onPageFinished
        // with real separators.
        Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(answer);
        assertTrue(answer, next.find());
        return URI.create(page).resolve(next.group(1).replace("&amp;", "&")).toString();
    }

    /** A form post to the server stand-in, as another user's screen sends it. */
    static String post(String url, String... pairs) throws Exception {
        List<NameValuePair> form = new ArrayList<>();
        // pairs alternate name and value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < pairs.length; i += 2) form.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(form));
        // A new DefaultHttpClient is made for each call, and the whole response body is returned
        // as text.
        return EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
    }

    static State.Booking booking(String bookingNo) {
        // This is a linear search of the live State list, so callers can edit the returned object
        // and the server's next answers reflect it. It returns null when no booking has that
        // number.
        for (State.Booking b : RentalServer.state().bookings) if (b.bookingNo.equals(bookingNo)) return b;
        return null;
    }

    @Test
    public void requestToBookSendsTheDriversDetailsAndOpensTheTrips() throws Exception {
        // No session has been written yet, so booking sends the user to sign in instead of to
        // Calculation.
        Discover_Sub_detail_new signedOut = carPage("12", "2031-03-10", "2031-03-12");
        assertEquals(SignInPage.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        logIn("Ben", "ben@example.com");
        // Two pages are made for the same car and dates. The second intent is kept for a later
        // form that collides with the request sent below.
        Intent form = shadowOf(carPage("12", "2031-03-10", "2031-03-12")).getNextStartedActivity();
        Intent again = shadowOf(carPage("12", "2031-03-10", "2031-03-12")).getNextStartedActivity();
        // Worked through: 2 x 38 = 76, plus a 7.60 fee, gives 83.60, passed as a two-decimal
        // string.
        assertEquals("83.60", form.getStringExtra("INTENT_GRAND_PRICE"));   // 2 days at 38 and the 10% service fee
        Intent suv = shadowOf(carPage("13", "2031-03-10", "2031-03-12")).getNextStartedActivity();
        assertEquals("15", suv.getStringExtra("INTENT_INSURANCE_PRICE"));
        // Worked through: 240 for the days, 24 fee, 25 delivery and 15 insurance make 304, sent
        // without decimals.
        assertEquals("304", suv.getStringExtra("INTENT_GRAND_PRICE"));   // 2 days at 120, the fee, the X5's delivery 25 and insurance 15
        Calculation calc = Robolectric.buildActivity(Calculation.class, form).setup().get();
        TestSupport.settle();
        assertEquals("Ben", text(calc, R.id.edittext_first_name));
        assertEquals("$83.60", text(calc, R.id.tv_total_amt_price1));
        assertEquals("10:00:00", text(calc, R.id.textView1_calc_checkIn_time));
        assertEquals("10:00:00", text(calc, R.id.textView1_select_calc_booking_checkout));
        ((EditText) calc.findViewById(R.id.edittext_middle_name)).setText("De la");
        calc.findViewById(R.id.button_check_calc_booking).performClick();   // no message yet
        assertEquals(calc.getString(R.string.enter_your_message), text(ShadowDialog.getLatestDialog(), R.id.pk_dialog_message));
        ((EditText) calc.findViewById(R.id.message)).setText("Arriving by train");
        // This opens the country picker. settle lets its list load from the server before the
        // dialog is read.
        calc.findViewById(R.id.spinner_car_calc).performClick();
        TestSupport.settle();
        ListView countries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency);
        assertEquals(RentalServer.state().countries.size(), countries.getCount());   // listed at once
        // Position 2 must be Spain in RentalServer's country list, as the next assertion checks.
        countries.performItemClick(null, 2, 2);
        assertEquals("Spain", text(calc, R.id.spinner_car_calc));
        calc.findViewById(R.id.button_check_calc_booking).performClick();
        TestSupport.settle();

        // The newest booking is taken as the one this form sent. Its number must match the
        // INTENT_BOOK_ID extra the car page passed along.
        State.Booking sent = RentalServer.state().bookings.get(RentalServer.state().bookings.size() - 1);
        assertEquals(form.getStringExtra("INTENT_BOOK_ID"), sent.bookingNo);
        assertEquals("Pending", sent.approval);
        State.User ben = RentalServer.state().userByEmail("ben@example.com");
        assertEquals("Spain", ben.country);   // sent as the picked country's id
        assertEquals("De la", ben.middlename);   // as typed, spaces and all
        assertEquals("Arriving by train", RentalServer.state().messages.get(RentalServer.state().messages.size() - 1).text);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(calc.getString(R.string.booking_request), text(done, R.id.pk_dialog_message));
        // Confirming the success dialog is what starts the home page.
        done.findViewById(R.id.pk_dialog_positive).performClick();
        Intent trips = shadowOf(calc).getNextStartedActivity();
        assertEquals(Fregment_Homepage.class.getName(), trips.getComponent().getClassName());
        assertEquals("Your Trips", trips.getStringExtra("PUSH_NOTIFI"));

        // The same dates asked for again, with the country the profile fills in: the server's word is shown.
        Calculation late = Robolectric.buildActivity(Calculation.class, again).setup().get();
        TestSupport.settle();
        ((EditText) late.findViewById(R.id.message)).setText("Hello");
        late.findViewById(R.id.button_check_calc_booking).performClick();
        TestSupport.settle();
        assertEquals("Already booked", text(ShadowDialog.getLatestDialog(), R.id.pk_dialog_message));
        // The loader must be hidden once the refusal arrives, not left showing behind the error
        // dialog.
        assertFalse(late.custom_common_loader.isShowing());
        assertEquals("Spain", ben.country);

        // Dates that meet Ben's paid trip in the Corolla are refused with the server's word.
        Discover_Sub_detail_new taken = carPage("11", "2031-05-12", "2031-05-16");
        // Here the refusal comes at pricing time, so the text replaces the total and no form
        // opens.
        assertEquals("Already booked", text(taken, R.id.sub_detail_total));
        assertEquals(null, shadowOf(taken).getNextStartedActivity());
    }

    @Test
    public void instantBookingIsPaidOnTheCardPage() throws Exception {
        home();   // Payment closes the home before it opens a new one on the trips
        // Car 11 with these dates books instantly, so the server records the booking as already
        // accepted.
        Calculation calc = build(Calculation.class, shadowOf(carPage("11", "2031-07-01", "2031-07-03")).getNextStartedActivity());
        ((EditText) calc.findViewById(R.id.message)).setText("Hello");
        calc.findViewById(R.id.button_check_calc_booking).performClick();
        TestSupport.settle();
        // Confirming the success dialog starts Payment, with the booking's id carried as
        // renter_id.
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
        Intent pay = shadowOf(calc).getNextStartedActivity();
        State.Booking booked = RentalServer.state().bookings.get(RentalServer.state().bookings.size() - 1);
        assertEquals("Accept", booked.approval);   // instant book
        assertEquals(booked.id, pay.getStringExtra("renter_id"));

        prefs.edit().putString("currency_valuw", "EUR").commit();   // chosen in an earlier run
        // The billing stand-in declines: the page ends on pay-failed, the app says so and goes to the trips.
        Payment payment = build(Payment.class, pay);
        WebView web = (WebView) payment.findViewById(R.id.webView_payment);
        // The card page address carries the currency saved in preferences, here EUR.
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.contains("code=EUR"));
        // onPageFinished is called by hand with the final address, which is how Payment learns the
        // outcome.
        shadowOf(web).getWebViewClient().onPageFinished(web, submitCard(page));
        assertTrue(shows(payment.getWindow().getDecorView(), payment.getString(R.string.Pay_Failed)));
        assertEquals("Your Trips", shadowOf(payment).getNextStartedActivity().getStringExtra("PUSH_NOTIFI"));
        // A declined payment leaves the status at Pending. Only the second run below moves it to
        // Booked.
        assertEquals("Pending", booked.status);

        standin.Records.approvePayments(true);   // the test's own call: the billing stand-in takes the card
        // A new Payment is built from the same intent, and the same card page address is submitted
        // a second time.
        payment = build(Payment.class, pay);
        web = (WebView) payment.findViewById(R.id.webView_payment);
        shadowOf(web).getWebViewClient().onPageFinished(web, submitCard(page));
        assertTrue(shows(payment.getWindow().getDecorView(), payment.getString(R.string.Pay_Completed)));
        assertEquals("Booked", booked.status);
        Fregment_Homepage trips = build(Fregment_Homepage.class, shadowOf(payment).getNextStartedActivity());
        Fragment_New_Your_Trips list = (Fragment_New_Your_Trips) trips.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Row 2 holds the new booking, after the two current trips this user already has in
        // RentalServer's starting data.
        assertEquals(booked.bookingNo, ((Your_Trip_Bean) list.list_trip.getAdapter().getItem(2)).getBooking_No());
        assertEquals("Booked", status(list, 2));
    }

    @Test
    public void myTripsListUpcomingAndPreviousTripsWithTheirStatus() throws Exception {
        Fregment_Homepage home = home();
        // Drawer position 2 is the trips screen, which opens on the current tab.
        Fragment_New_Your_Trips trips = (Fragment_New_Your_Trips) drawer(home, 2);
        assertEquals(2, trips.list_trip.getAdapter().getCount());
        assertEquals("RB31", ((Your_Trip_Bean) trips.list_trip.getAdapter().getItem(0)).getBooking_No());
        assertEquals("Booked", status(trips, 0));
        assertEquals("Pending", status(trips, 1));
        // rel_previous switches to past trips and reloads them from the server.
        trips.getView().findViewById(R.id.rel_previous).performClick();
        TestSupport.settle();
        assertEquals(2, trips.list_trip.getAdapter().getCount());
        assertEquals("Booked", status(trips, 0));   // RB32, returned
        assertEquals("Expired", status(trips, 1));  // RB34, cancelled
        RentalServer.state().bookings.clear();   // no trips at all
        trips.getView().findViewById(R.id.rel_previous).performClick();
        TestSupport.settle();
        // With no bookings left, the past tab shows no_previous_trips as its subtitle and hides
        // the list.
        assertEquals(home.getString(R.string.no_previous_trips), ((TextView) trips.getView().findViewById(R.id.textView1_your_trip_sub)).getText().toString());
        assertEquals(View.GONE, trips.list_trip.getVisibility());   // the last tab's trips are gone too
        trips.getView().findViewById(R.id.rel_previous).performClick();   // left for the inbox while it loads
        ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, 4, 4);
        // This forces the inbox transaction through before the trips request answers, so that
        // answer arrives for a fragment no longer shown. Reopening trips must then show the
        // current tab's empty text.
        home.getSupportFragmentManager().executePendingTransactions();
        TestSupport.settle();
        trips = (Fragment_New_Your_Trips) drawer(home, 2);
        assertEquals(home.getString(R.string.no_current_trips), ((TextView) trips.getView().findViewById(R.id.textView1_your_trip_sub)).getText().toString());
    }

    @Test
    public void tripDetailsShowTheButtonItsStatusImplies() throws Exception {
        Fregment_Homepage home = home();
        Fragment_New_Your_Trips trips = (Fragment_New_Your_Trips) drawer(home, 2);
        Trip_Details_Page booked = open(home, trips, "RB31");
        assertEquals("Toyota Corolla near Baixa", text(booked, R.id.txt_yourtrips_title));
        // The total, guests and review count come from RB31 in the starting data. The guest label
        // keeps "Guests" even for one.
        assertEquals("$198", text(booked, R.id.textView1_totalprice_value));
        assertEquals("1 Guests", text(booked, R.id.txt_guest));
        assertEquals("1 review", text(booked, R.id.txt_review));
        // The pay button's label follows the booking. Booked, Pending, Pay after acceptance,
        // Declined and Expired are each checked in this test.
        assertEquals("Booked", booked.btn_pay.getText().toString());
        assertEquals(View.VISIBLE, booked.findViewById(R.id.confirmation).getVisibility());
        booked.findViewById(R.id.Rl_image).performClick();
        // The car picture opens that car's page by its id.
        assertEquals("11", shadowOf(booked).getNextStartedActivity().getStringExtra("Key_Id_Dis"));
        booked.getSupportActionBar().getCustomView().findViewById(R.id.relative_custom_action_bar_profile_editor_2).performClick();
        assertEquals("MY_TRIP", shadowOf(booked).getNextStartedActivity().getStringExtra("PUSH_NOTIFI"));
        assertEquals(null, shadowOf(booked).getNextStartedActivity());   // one home page, not two
        assertEquals("Pending", open(home, trips, "RB33").btn_pay.getText().toString());

        booking("RB33").approval = "Accept";   // the host accepts the request
        // Retapping the current tab reloads the list, so the changed approval reaches both the
        // rows and the page.
        trips.getView().findViewById(R.id.rel_current).performClick();
        TestSupport.settle();
        Trip_Details_Page accepted = open(home, trips, "RB33");
        assertEquals("Pay", accepted.btn_pay.getText().toString());
        // An accepted booking's button starts Payment, with the booking id 33 as renter_id.
        accepted.btn_pay.performClick();
        Intent pay = shadowOf(accepted).getNextStartedActivity();
        assertEquals(Payment.class.getName(), pay.getComponent().getClassName());
        assertEquals("33", pay.getStringExtra("renter_id"));

        booking("RB33").approval = "Decline";
        trips.getView().findViewById(R.id.rel_current).performClick();
        TestSupport.settle();
        assertEquals("Declined", status(trips, 1));
        assertEquals("Declined", open(home, trips, "RB33").btn_pay.getText().toString());
        trips.getView().findViewById(R.id.rel_previous).performClick();
        TestSupport.settle();
        Trip_Details_Page expired = open(home, trips, "RB34");
        assertEquals("Expired", expired.btn_pay.getText().toString());
        // An expired trip's button starts nothing.
        expired.btn_pay.performClick();
        assertEquals(null, shadowOf(expired).getNextStartedActivity());
    }

    /** The host (Anna) offers another price on Ben's pending request RB33, as her offer screen sends it. */
    static void offer(String total, String message) throws Exception {
        // Posts straight to the server with the form names the host's offer screen uses. The
        // guests and times differ from the booking, so the test can see the offer's values take
        // over.
        post("https://rentals.example/json/send_special_offer?language=en", "bookingNo", "RB33", "productId", "15", "totalPrice", total,
                "checkIn", "2031-06-01", "checkOut", "2031-06-04", "s_time", "09:00:00", "e_time", "09:00:00", "code", "USD", "noOfGuests", "3",
                "special_message", message);
    }

    @Test
    public void specialOfferIsViewedAndAcceptedOrDeclined() throws Exception {
        // The offer is sent before the home is built, so the trip page's first load already
        // carries it.
        offer("200", "Three days for 200");
        Fregment_Homepage home = home();
        Fragment_New_Your_Trips trips = (Fragment_New_Your_Trips) drawer(home, 2);
        Trip_Details_Page page = open(home, trips, "RB33");
        // While an offer waits, the accept and decline buttons replace the pay button.
        assertEquals(View.VISIBLE, page.linear_accept_decline_offer.getVisibility());
        assertEquals(View.GONE, page.btn_pay.getVisibility());
        assertEquals("$200", text(page, R.id.textView1_offerprice_value));
        // The $220 total against a $200 offer matches 200 plus a 10% fee of 20.
        assertEquals("$220", text(page, R.id.textView1_totalprice_value));
        assertEquals("Three days for 200", text(page, R.id.textView1_message_ceee));
        // The offer popup that opens with the page: the offer's dates, price and guests.
        assertEquals("JUN 01 2031 09:00 AM", page.txt_check_in.getText().toString());
        assertEquals("JUN 04 2031 09:00 AM", page.txt_check_out.getText().toString());
        assertEquals("$200", page.txt_tot_amt.getText().toString());
        assertEquals("3 Guests", page.tx_guest.getText().toString());
        // Accepting updates the booking on the server and starts the home on the trips.
        page.btn_accept_offer.performClick();
        TestSupport.settle();
        assertEquals("Pay", page.btn_pay.getText().toString());
        assertEquals("MY_TRIP", shadowOf(page).getNextStartedActivity().getStringExtra("PUSH_NOTIFI"));
        State.Booking rb33 = booking("RB33");
        assertEquals("Accept", rb33.approval);
        // The booking takes the offer's total, checkout time and guest count.
        assertEquals(220.0, rb33.total, 0.001);
        assertEquals("2031-06-04 09:00:00", rb33.checkout);
        assertEquals("3", rb33.guests);   // the offer's guests
        rb33.status = "Booked";   // paid: the offer popup keeps its total
        trips.getView().findViewById(R.id.rel_current).performClick();
        TestSupport.settle();
        page = open(home, trips, "RB33");
        assertEquals("$220", page.tx_total.getText().toString());
        assertEquals("$330", page.txt_b_tot_amt.getText().toString());   // the booking's total before the offer
        // Set back to Pending so a second offer can be made and declined below.
        rb33.status = "Pending";

        offer("180", "");
        trips.getView().findViewById(R.id.rel_current).performClick();
        TestSupport.settle();
        page = open(home, trips, "RB33");
        page.btn_decline_offer.performClick();
        TestSupport.settle();
        assertEquals("Pending", page.btn_pay.getText().toString());
        assertEquals(220.0, rb33.total, 0.001);   // the declined offer changes nothing
        assertEquals("Pending", rb33.approval);
    }

    @Test
    public void messageToTheHostIsStoredAndShowsInTheInbox() throws Exception {
        Fregment_Homepage home = home();
        Trip_Details_Page page = open(home, (Fragment_New_Your_Trips) drawer(home, 2), "RB33");
        int stored = RentalServer.state().messages.size();
        // The check-in row opens the send-message popup. A send with nothing typed must not reach
        // the server.
        page.findViewById(R.id.Rl_detail_checkin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imageView1_popup__send_msg_add).performClick();   // nothing typed: nothing is sent
        TestSupport.settle();
        assertEquals(stored, RentalServer.state().messages.size());
        page.findViewById(R.id.Rl_detail_checkin).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_popup__send_msg)).setText("Can I pick it up at 8?");
        dialog.findViewById(R.id.imageView1_popup__send_msg_add).performClick();
        TestSupport.settle();
        assertTrue(shows(page.getWindow().getDecorView(), page.getString(R.string.Message_Successfully_Sent)));
        // Index stored is the first message added after the count was taken.
        State.Message sent = RentalServer.state().messages.get(stored);
        assertEquals("Can I pick it up at 8?", sent.text);
        assertEquals("1", sent.receiverId);   // Anna, the host

        drawer(home, 4);
        boolean listed = false;
        // The inbox list is read from the static Fregment_Inbox.listView. Each row is inflated
        // fresh and searched for the booking label.
        ListView inbox = Fregment_Inbox.listView;
        for (int i = 0; i < inbox.getAdapter().getCount(); i++) listed |= shows(inbox.getAdapter().getView(i, null, inbox), home.getString(R.string.booking_id) + "RB33");
        assertTrue(listed);
    }

    @Test
    public void invoiceShowsTheBookingAndOpensItsMapAndCancellationPage() throws Exception {
        Fregment_Homepage home = home();
        Trip_Details_Page page = open(home, (Fragment_New_Your_Trips) drawer(home, 2), "RB31");
        // The check-out row opens this booking's invoice.
        page.findViewById(R.id.Rl_detail_checkout).performClick();
        New_invoice invoice = build(New_invoice.class, shadowOf(page).getNextStartedActivity());
        assertEquals("$198", text(invoice, R.id.txt_tot_amount_value));
        assertEquals("Rua Augusta 100, Lisbon", text(invoice, R.id.txt_address));
        assertEquals("2031-05-10 10:00:00", text(invoice, R.id.txt_checkin));

        invoice.findViewById(R.id.imgmap).performClick();
        Map_vew map = build(Map_vew.class, shadowOf(invoice).getNextStartedActivity());
        // A one-slot array lets the callback hand the map out. It stays null until the looper runs
        // the callback.
        final GoogleMap[] shown = new GoogleMap[1];
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map_vew_map)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap googleMap) {
                shown[0] = googleMap;
            }
        });
        // getMapAsync delivers its callback on the main looper, so idling runs it before the
        // marker is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The first marker must sit at latitude 38.7101, within 1e-6.
        assertEquals(38.7101, shown[0].getMarkers().get(0).getPosition().latitude, 1e-6);

        invoice.findViewById(R.id.btn_cancel).performClick();
        Activity policy = build(New_cancellation.class, shadowOf(invoice).getNextStartedActivity());
        WebView web = (WebView) policy.findViewById(R.id.about_web_view_web);
        // Only the end of the loaded path is checked, so any host in front of it passes.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/renters_car/android/cancellation-policy"));
    }

    @Test
    public void reviewOfAReturnedTripShowsOnTheTripAndTheHostsProfile() throws Exception {
        RentalServer.state().reviews.remove(0);   // RB32 not reviewed yet
        Fregment_Homepage home = home();
        Fragment_New_Your_Trips trips = (Fragment_New_Your_Trips) drawer(home, 2);
        Trip_Details_Page upcoming = open(home, trips, "RB31");
        // An upcoming trip cannot be reviewed: the guest row only shows a toast.
        upcoming.findViewById(R.id.Rl_detail_guest).performClick();
        assertEquals(upcoming.getString(R.string.review_page), ShadowToast.getTextOfLatestToast());

        trips.getView().findViewById(R.id.rel_previous).performClick();
        TestSupport.settle();
        Trip_Details_Page page = open(home, trips, "RB32");
        page.findViewById(R.id.Rl_detail_guest).performClick();
        TestSupport.settle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editText_popup__quantity_add_summary)).setText("Clean and comfortable");
        add.findViewById(R.id.button_popup_viewfave_add_summary).performClick();   // no stars yet
        assertEquals(1, RentalServer.state().reviews.size());   // nothing sent
        ((RatingBar) add.findViewById(R.id.ratingBar)).setRating(4);
        add.findViewById(R.id.button_popup_viewfave_add_summary).performClick();
        TestSupport.settle();
        assertTrue(shows(page.getWindow().getDecorView(), page.getString(R.string.Added_Successfully)));
        State.Review added = RentalServer.state().reviews.get(RentalServer.state().reviews.size() - 1);
        assertEquals("Clean and comfortable", added.comment);
        // The rating reaches the server as the RatingBar's float written as text, so 4 becomes
        // "4.0".
        assertEquals("4.0", added.rating);

        trips.getView().findViewById(R.id.rel_previous).performClick();
        TestSupport.settle();
        page = open(home, trips, "RB32");
        // Reopening the trip reads the saved review back as stars, and through the guest row as
        // the popup's prefilled comment.
        assertEquals(4.0f, page.rating_count.getRating(), 0.01f);
        page.findViewById(R.id.Rl_detail_guest).performClick();
        TestSupport.settle();
        assertEquals("Clean and comfortable", text(ShadowDialog.getLatestDialog(), R.id.editText_popup__quantity_add_summary));

        // The new review must also appear on the host profile reached from car 13's page. Each
        // pager page is instantiated and searched.
        Discover_Sub_detail_new suv = carPage("13");
        suv.findViewById(R.id.sub_detail_host_image).performClick();
        Host_Details_Sub_details_discover profile = build(Host_Details_Sub_details_discover.class, shadowOf(suv).getNextStartedActivity());
        ViewPager reviews = (ViewPager) profile.findViewById(R.id.view_pager_more_about_host_review);
        boolean listed = false;
        for (int i = 0; i < reviews.getAdapter().getCount(); i++) {
            listed |= shows((View) reviews.getAdapter().instantiateItem(reviews, i), "Clean and comfortable");
        }
        assertTrue(listed);
    }

    @Test
    public void hostsTransactionHistoryListsCompletedAndFuturePayments() throws Exception {
        booking("RB33").status = "Booked";   // a second trip to come
        // Signed in as the host this time, so the history lists bookings on the host's cars.
        logIn("Anna", "anna@example.com");
        State.Booking rb35 = booking("RB35");   // delivery and insurance: no rental, no commission
        rb35.delivery = 5;
        rb35.insurance = 10;
        // Keeps the total in step with the two extras: 5 + 10 = 15.
        rb35.total += 15;
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        // Drawer position 5 starts the host area as a separate activity.
        drawer(home, 5);
        Fregment_Host host = build(Fregment_Host.class, shadowOf(home).getNextStartedActivity());
        ((ListView) host.findViewById(R.id.host_drawer_list)).performItemClick(null, 2, 2);
        TestSupport.settle();
        Fragment_History history = (Fragment_History) host.getSupportFragmentManager().findFragmentById(R.id.host_content);
        ListView rows = (ListView) history.getView().findViewById(R.id.listView_your_reservation_tab);
        assertEquals(1, rows.getAdapter().getCount());   // RB35, returned: paid out
        assertEquals("USD 81", Fragment_History.com_arraylist.get(0).gettotal_amount());   // 90 less the 10% commission
        ((RadioButton) history.getView().findViewById(R.id.button22)).setChecked(true);
        assertEquals(2, rows.getAdapter().getCount());   // RB31 and RB33, still to come
        assertEquals("RB31", Fragment_History.fea_arraylist.get(0).getbooking_no());
        View row = rows.getAdapter().getView(0, null, rows);
        // Tapping rel1 expands the row, and its amount and insurance lines are read afterwards.
        row.findViewById(R.id.rel1).performClick();
        assertEquals("USD 198", ((TextView) row.findViewById(R.id.cost)).getText().toString());   // the amount once, with its code
        assertEquals(View.GONE, row.findViewById(R.id.rl_insurance).getVisibility());   // none taken
        View second = rows.getAdapter().getView(1, null, rows);
        second.findViewById(R.id.rel1).performClick();   // one tap opens each row
        assertEquals(View.VISIBLE, second.findViewById(R.id.rel2).getVisibility());

        host.getSupportActionBar().getCustomView().findViewById(R.id.textView1_custom_action_bar).performClick();   // the title
        // Advances the main looper one second so the drawer's opening steps that are already
        // posted get to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Fregment_Host.mDrawerLayout.computeScroll();   // the drawer's slide, as a drawn frame runs it (Robolectric draws none)
        shadowOf(Looper.getMainLooper()).idle();
        // The drawer counts as open only after the slide has been computed above.
        assertTrue(Fregment_Host.mDrawerLayout.isDrawerOpen(android.view.Gravity.START));
    }
}

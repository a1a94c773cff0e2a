/*
 * Drives the hosting screens under Robolectric: switching to hosting, listing a car, editing each
 * part of a listing, paying the listing fee and answering reservations. Each test starts from a
 * reset RentalServer and a signed-in host. It walks screens by building, with open or next, the
 * intent the last screen started. When a step closes, back pauses and resumes the editor's
 * controller so it can show what was saved. Assertions read views, State.Car records and server
 * replies, and post sends forms as other screens would.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentersbean.Discover_Detail_Bean;
import com.rentersbean.Listing_Bean;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Records;
import standin.RentalServer;
import standin.State;

/** Switch to hosting, list a car, edit it, my listings with the fee, reservations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp", shadows = HostJobsTest.Addresses.class)
public class HostJobsTest {

    /** The platform address search, answered from the test's list (Robolectric's ShadowGeocoder serves only its listener form). */
    @Implements(Geocoder.class)
    public static class Addresses {
        /**
         * Static so a test can set it before a screen searches; Robolectric makes the shadow
         * instance, not the test.
         */
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // Whatever name or limit is asked for, the same list comes back, and it is null until
            // a test assigns it.
            return found;
        }
    }

    @Before
    public void setUp() {
        TestSupport.start();
        RentalServer.reset();
        // The host's email is stored; cars listed in these tests get host id 1, as the first test
        // checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("sess", "session")
                .putString("UserName_f", "Anna").putString("UserEmail", "anna@example.com").commit();
    }

    @After
    public void tearDown() {
        // Payments start unapproved; the fee test turns approval on, and this turns it off again.
        Records.approvePayments(false);
    }

    /** The activity the screen started last, built and shown as the system would. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity consumes the oldest pending start. Unlike DiscoverJobsTest.next,
        // nothing is skipped, so a start of another screen fails the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the screen, and settle lets its first loads land.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // For steps that need only the activity, not a controller to come back to.
        return open(from, type).get();
    }

    /** The screen below comes back: paused while the step was open, resumed when it closed. */
    static <T extends Activity> T back(ActivityController<T> screen) throws Exception {
        // The same instance is returned, after its resume code has run again.
        screen.pause().resume();
        settle();
        return screen.get();
    }

    static void click(ListView list, int position) {
        // A fresh row from getView is passed as the clicked view, so the click works even for a
        // row the list has not laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Lets the screens' AsyncTasks answer and their results reach the main looper: waits until both are quiet for a
     * moment (at most TestSupport.settle's 3 seconds; the home's Volley and the amenities' Retrofit calls wait that long).
     */
    static void settle() throws InterruptedException {
        // The cast holds because AsyncTask.THREAD_POOL_EXECUTOR is a ThreadPoolExecutor, whose
        // active count and queue are read below.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Each round idles the looper, sleeps 50 ms and checks the pool and the looper; any busy
        // round sets quiet back to 0. So settling takes at least four rounds, about 200 ms, and at
        // most 60, about 3 s.
        for (int quiet = 0, i = 0; quiet < 4 && i < 60; i++) {
            idle();
            Thread.sleep(50);
            boolean still = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = still ? quiet + 1 : 0;
        }
        // A last idle runs what a task posted during the final sleep.
        idle();
    }

    static void idle() {
        // Runs only what is already due on the main looper; background tasks are not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        // ShadowDialog.getLatestDialog gives the dialog shown last, even one already dismissed.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_message)).getText().toString();
    }

    /** Every view of that type under the root, in order. */
    static <V extends View> List<V> all(View root, Class<V> type, List<V> found) {
        // The walk is pre-order: a view is added before its children, so the list follows layout
        // order.
        if (type.isInstance(root)) found.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    /** Opens a picker of Listing_Your_Car and taps its child at that index, as a user does once it is shown. */
    static void pick(Activity screen, int id, int child) {
        ExpandableListView list = (ExpandableListView) screen.findViewById(id);
        // Each picker has one group, expanded first so its children are rows of the list.
        list.expandGroup(0);
        idle();
        // In the flat list the group header is position 0, so child n sits at n + 1.
        shadowOf(list).performItemClick(child + 1);
        idle();
    }

    /** A form post to the server stand-in, as another screen sends it. */
    static String post(String url, String... pairs) throws Exception {
        List<NameValuePair> form = new ArrayList<>();
        // Arguments alternate name and value; an odd count throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) form.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(form));
        // Each call uses its own client, and so its own cookie store.
        return EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
    }

    /** A car Anna has just listed (the last step of listing a car), as the server holds it. */
    static State.Car newListing() throws Exception {
        // The same fields as the last listing step: type, make 1, model, year, mileage and
        // transmission 1.
        String reply = post("https://rentals.example/json/mobile_listvalue", "email_Id", "anna@example.com", "car_type", "SUV",
                "carmake_id", "1", "carmodel_id", "RAV4", "caryear_id", "2021", "mileage", "20000 miles", "transmission", "1");
        // The reply carries the new car's p_id, quoted or bare; the regex takes its digits either
        // way.
        Matcher id = Pattern.compile("\"p_id\":\"?(\\d+)").matcher(reply);
        // If no id is found, the reply itself becomes the failure message.
        assertTrue(reply, id.find());
        // The server's own record is returned, so later assertions see what the screens saved to
        // it.
        return RentalServer.state().car(id.group(1));
    }

    /** The host's cars, and the listing editor of one of them opened from there. */
    static ActivityController<Add_Item_Final> editor(State.Car car) throws Exception {
        // A new host list is built on each call and settled so its rows are loaded.
        Fragment_List list = Robolectric.buildActivity(Fragment_List.class).setup().get();
        settle();
        ListView cars = (ListView) list.findViewById(R.id.host_list_listview);
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            // Each row with a matching id is clicked; if none matches, no start is pending and
            // open fails.
            if (((Listing_Bean) cars.getAdapter().getItem(i)).getId().equals(car.id)) click(cars, i);
        }
        return open(list, Add_Item_Final.class);
    }

    /** A file with that name in the app's cache, picked by the user, as the picker hands it back. */
    static Intent picked(String name) throws Exception {
        // The file is written under the given name; the document test shows its extension decides
        // whether it is accepted.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("some bytes".getBytes());
        }
        // The result intent carries only a file URI as its data, as a picker's answer does.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The status label of each of the host's cars, by car id, as Fragment_List shows them. */
    static Map<String, TextView> labels(Fragment_List list) {
        ListView cars = (ListView) list.findViewById(R.id.host_list_listview);
        // LinkedHashMap keeps the list's order; a repeated id would keep the later row's label.
        Map<String, TextView> labels = new LinkedHashMap<>();
        for (int i = 0; i < cars.getAdapter().getCount(); i++) {
            // Each label belongs to a newly built row view, so clicking it runs the click handler
            // the adapter set on that view.
            labels.put(((Listing_Bean) cars.getAdapter().getItem(i)).getId(),
                    (TextView) cars.getAdapter().getView(i, null, cars).findViewById(R.id.listing_status));
        }
        return labels;
    }

    /** Fills the card form of the payment page as the user does in its web view; gives the page it goes on to. */
    static String submitCard(String page, String number) throws Exception {
        Uri sent = Uri.parse(page);
        // The form goes to the page's address without its query string, echoing its productId and
        // code. An expiry year two years ahead keeps the card current. A page with no '?' makes
        // indexOf return −1 and substring throw.
        String html = post(page.substring(0, page.indexOf('?')), "productId", sent.getQueryParameter("productId"), "code",
                sent.getQueryParameter("code"), "card_name", "Anna Costa", "card_number", number, "exp_month", "12",
                "exp_year", String.valueOf(Year.now().getValue() + 2), "cvv", "123");
        // The reply names the next page in url=, ending at a quote. &amp; is turned back into &,
        // and the address is resolved against the payment page, so a relative one becomes
        // absolute.
        Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(html);
        assertTrue(html, next.find());
        return URI.create(page).resolve(next.group(1).replace("&amp;", "&")).toString();
    }

    @Test
    public void switchToHostingAndListANewCar() throws Exception {
        // The home screen is set up and settled, then its pending starts are dropped so the drawer
        // tap's start is the next one read.
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();
        shadowOf(home).clearNextStartedActivities();
        // Drawer entry 5 switches to hosting; the host screen opens on its reservations.
        click((ListView) home.findViewById(R.id.drawer_list), 5);
        Fregment_Host host = next(home, Fregment_Host.class);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.host_content) instanceof Reservation);
        ListView entries = (ListView) host.findViewById(R.id.host_drawer_list);
        assertEquals(4, entries.getAdapter().getCount());
        // Entry 3 of the host drawer goes back to the home screen, so a new host screen is built
        // to go on.
        click(entries, 3);
        assertEquals(Fregment_Homepage.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host = Robolectric.buildActivity(Fregment_Host.class).setup().get();
        // Entry 0 lists the host's cars, five of the server's own.
        click((ListView) host.findViewById(R.id.host_drawer_list), 0);
        Fragment_List list = next(host, Fragment_List.class);
        assertEquals(5, ((ListView) list.findViewById(R.id.host_list_listview)).getAdapter().getCount());
        list.findViewById(R.id.host_list_add).performClick();
        Listing_start_Page start = next(list, Listing_start_Page.class);
        start.findViewById(R.id.Btn_start).performClick();
        Cartypes_listview types = next(start, Cartypes_listview.class);
        assertEquals(4, ((ListView) types.findViewById(R.id.list_cartypes)).getAdapter().getCount());
        // Type row 1 and make row 0 become typeId 2 and makeId 1 below.
        click((ListView) types.findViewById(R.id.list_cartypes), 1);
        Carmake makes = next(types, Carmake.class);
        click((ListView) makes.findViewById(R.id.car_make_list), 0);
        Listing_Your_Car car = next(makes, Listing_Your_Car.class);
        pick(car, R.id.lvExp_model, 1);
        // Going on with no year picked is refused with the choose-year message.
        car.findViewById(R.id.re_btn).performClick();
        assertEquals(car.getString(R.string.choose_car_year), dialogText());
        // Year child 2 is two years before the current one, since the list counts down from this
        // year.
        pick(car, R.id.lvExp_year, 2);
        pick(car, R.id.lvExp_mileage, 1);
        ExpandableListView miles = (ExpandableListView) car.findViewById(R.id.lvExp_mileage);
        // The picked mileage shows in the group header, read here through getGroupView.
        assertEquals("10000 miles", ((TextView) miles.getExpandableListAdapter().getGroupView(0, false, null, miles).findViewById(R.id.data_year)).getText());
        car.findViewById(R.id.re_btn).performClick();
        settle();
        // Next asks for confirmation; its positive button creates the listing and opens the
        // editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
        Add_Item_Final editor = next(car, Add_Item_Final.class);

        // The new car is the last in the server's list, and its id is also the editor's static
        // p_id.
        State.Car listed = RentalServer.state().cars.get(RentalServer.state().cars.size() - 1);
        assertEquals(listed.id, Add_Item_Final.p_id);
        assertEquals("1", listed.hostId);
        assertEquals("2", listed.typeId);
        assertEquals("1", listed.makeId);
        assertEquals("Camry", listed.model);
        assertEquals(String.valueOf(Year.now().getValue() - 2), listed.year);
        assertEquals(10000, listed.mileage, 0);
        assertEquals("2", listed.transmissionId);
        // A new listing starts as Incomplete.
        assertEquals("Incomplete", listed.status);
        // The editor's car row joins make, model and year.
        assertEquals("Toyota Camry " + listed.year, text(editor, R.id.add_item_car_value));
        // The start, type and make screens have each finished on the way.
        assertTrue(start.isFinishing() && types.isFinishing() && makes.isFinishing());
    }

    @Test
    public void editTheListingsTextsSpecsAndAmenities() throws Exception {
        State.Car car = newListing();
        Add_Item_Final other = editor(RentalServer.state().car("15")).get();   // another car's amenities, left unsaved
        // The amenities screen of car 15 is loaded and left by the up arrow without done. The new
        // car's amenity count checked later stays its own.
        other.findViewById(R.id.add_item_optional_row).performClick();
        Optional_Details otherOptional = next(other, Optional_Details.class);
        otherOptional.findViewById(R.id.optional_details_amenities_row).performClick();
        Optional_Detail_Amenities_new left = next(otherOptional, Optional_Detail_Amenities_new.class);
        TestSupport.settle();
        shadowOf(left).clickMenuItem(android.R.id.home);
        // The editor is kept as a controller, so back can return to it after each step.
        ActivityController<Add_Item_Final> screen = editor(car);
        Add_Item_Final editor = screen.get();
        editor.findViewById(R.id.add_item_title).performClick();
        Optional_Detail_Description_Add title = next(editor, Optional_Detail_Description_Add.class);
        ((EditText) title.findViewById(R.id.editText_popup__optional_details_add)).setText("Family RAV4 in Lisbon");
        title.findViewById(R.id.done).performClick();
        settle();
        assertTrue(title.isFinishing());

        editor = back(screen);
        editor.findViewById(R.id.add_item_description_row).performClick();
        Optional_Detail_Description description = next(editor, Optional_Detail_Description.class);
        // This row edits the car rules.
        description.findViewById(R.id.relativeLayout_optional_details_getting).performClick();
        Optional_Detail_Description_Add rules = next(description, Optional_Detail_Description_Add.class);
        // Done with empty rules is refused with the enter-rules message, and the step stays open.
        rules.findViewById(R.id.done).performClick();
        assertEquals(rules.getString(R.string.enter_car_rules), dialogText());
        ((EditText) rules.findViewById(R.id.editText_popup__optional_details_add)).setText("No pets");
        shadowOf(rules).clickMenuItem(android.R.id.home);   // the up arrow saves too
        settle();
        // The description screen shows the rules without back being called on it.
        assertEquals("No pets", text(description, R.id.textView1_optional_details_getting_around_value));
        description.findViewById(R.id.relativeLayout_optional_details_heading_summary).performClick();
        Optional_Detail_Description_Add summary = next(description, Optional_Detail_Description_Add.class);
        ((EditText) summary.findViewById(R.id.editText_popup__optional_details_add)).setText("Roof box & child seat");
        summary.findViewById(R.id.done).performClick();
        settle();
        // All three texts have reached the server's record of the new car.
        assertEquals("Family RAV4 in Lisbon", car.title);
        assertEquals("No pets", car.houseRules);
        assertEquals("Roof box & child seat", car.summary);

        editor = back(screen);
        assertEquals("Family RAV4 in Lisbon", text(editor, R.id.add_item_title));
        // The description value shows the summary.
        assertEquals("Roof box & child seat", text(editor, R.id.add_item_description_value));
        editor.findViewById(R.id.add_item_car_row).performClick();
        Optional_List_your_car1 specs = next(editor, Optional_List_your_car1.class);
        assertEquals("Toyota", text(specs, R.id.txt_v_car_make));
        specs.findViewById(R.id.re_layout_car_modelpin).performClick();   // the make's models, at once
        ListView models = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency);
        // The make has three models.
        assertEquals(3, models.getAdapter().getCount());
        click(models, 2);
        specs.findViewById(R.id.re_layout_car_type_spin).performClick();
        // Type row 3 becomes typeId 4 below.
        click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency), 3);
        List<Spinner> rows = all(specs.findViewById(R.id.listing_list), Spinner.class, new ArrayList<Spinner>());
        rows.get(0).setSelection(3);
        // The spec rows are Spinners found in layout order. Index 2 of the seat values 2,4,5,7,9
        // is 5, the selected value in the saved rows.
        rows.get(2).setSelection(2);
        // idle lets the spinners' selection callbacks run before done.
        idle();
        specs.findViewById(R.id.re_layout_car_year_spin).performClick();
        ListView years = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency);
        // Year row 5 is five years back, the list counting down from this year.
        click(years, 5);
        specs.findViewById(R.id.done240).performClick();
        settle();
        assertTrue(specs.isFinishing());
        assertEquals(String.valueOf(Year.now().getValue() - 5), car.year);
        // The transmission stays the 1 that newListing sent, and the type becomes 4.
        assertEquals("1 4", car.transmissionId + " " + car.typeId);
        // list_space returns the spec rows saved for the car.
        String rowsSaved = post("https://rentals.example/json/list_space?productId=" + car.id);
        assertTrue(rowsSaved.contains("\"key\":\"seats\",\"type\":\"option\",\"name\":\"Seats\",\"values\":\"2,4,5,7,9\",\"selected_value\":\"5\""));
        assertTrue(rowsSaved.contains("\"selected_value\":\"Diesel\""));

        editor = back(screen);
        editor.findViewById(R.id.add_item_car_row).performClick();
        assertEquals("Van", text(next(editor, Optional_List_your_car1.class), R.id.txt_v_car_type));
        editor.findViewById(R.id.add_item_optional_row).performClick();
        // The optional screen is kept as a controller to come back to.
        ActivityController<Optional_Details> optionalScreen = open(editor, Optional_Details.class);
        optionalScreen.get().findViewById(R.id.optional_details_amenities_row).performClick();
        Optional_Detail_Amenities_new amenities = next(optionalScreen.get(), Optional_Detail_Amenities_new.class);
        TestSupport.settle();
        List<CheckBox> boxes = all(amenities.findViewById(R.id.list_amen), CheckBox.class, new ArrayList<CheckBox>());
        // Seven amenities are offered.
        assertEquals(7, boxes.size());
        for (int i = 0; i < 4; i++) boxes.get(i).performClick();
        amenities.findViewById(R.id.done).performClick();
        // Four ticks are refused: at least five are needed.
        assertEquals(amenities.getString(R.string.select_morethan_5_amenities), dialogText());
        // Box 5 makes the fifth; box 4 stays unticked.
        boxes.get(5).performClick();
        amenities.findViewById(R.id.done).performClick();
        settle();
        assertTrue(amenities.isFinishing());
        assertEquals(5, car.amenities.size());
        // Back on the optional screen, the count shows the saved five.
        assertEquals("5", text(back(optionalScreen), R.id.optional_details_amenities_value));
        optionalScreen.get().findViewById(R.id.optional_details_amenities_row).performClick();
        amenities = next(optionalScreen.get(), Optional_Detail_Amenities_new.class);
        TestSupport.settle();
        // Unticking the first box leaves four.
        all(amenities.findViewById(R.id.list_amen), CheckBox.class, new ArrayList<CheckBox>()).get(0).performClick();
        amenities.findViewById(R.id.done).performClick();   // four left: refused, the five saved stay shown
        assertEquals("5", text(back(optionalScreen), R.id.optional_details_amenities_value));
    }

    @Test
    public void editTheListingsPlacePhotosAndPolicy() throws Exception {
        State.Car car = newListing();
        ActivityController<Add_Item_Final> screen = editor(car);
        // Address_details is called straight on the editor's static ADDRESS with Porto as the
        // city.
        Add_Item_Final.ADDRESS.Address_details("", "", "Porto", "", "", "Rua das Flores 5, Porto", "41.14", "-8.61");   // as the confirm step hands on
        Add_Item_Final editor = back(screen);
        // The server serves no city named Porto, so the editor shows its fail message.
        assertEquals(editor.getString(R.string.fail), dialogText());   // no served city
        assertEquals("", car.address);   // the server keeps nothing of it
        editor.findViewById(R.id.add_item_location_row).performClick();
        Add_Item_Location_Google search = next(editor, Add_Item_Location_Google.class);
        Address found = new Address(Locale.US);
        found.setAddressLine(0, "Rua Garrett 12");
        found.setAddressLine(1, "1200-203 Lisbon, Portugal");
        found.setLocality("Lisbon");
        found.setLatitude(38.7107);
        found.setLongitude(-9.1421);
        // The Geocoder shadow now answers any search with this one address.
        Addresses.found = Arrays.asList(found);
        ((EditText) search.findViewById(R.id.location_search_text)).setText("rua garrett 12");
        search.findViewById(R.id.location_search_button).performClick();
        settle();
        click((ListView) search.findViewById(R.id.location_search_results), 0);
        AddItem_EditLocation confirm = next(search, AddItem_EditLocation.class);
        // The confirm screen joins the address lines with ", ".
        assertEquals("Rua Garrett 12, 1200-203 Lisbon, Portugal", text(confirm, R.id.textView_1add_itrem_location));
        confirm.findViewById(R.id.done).performClick();
        editor = back(screen);
        // Lisbon maps to city 1, and the latitude is kept as the given text.
        assertEquals("1", car.cityId);
        assertEquals("38.7107", car.latitude);
        assertEquals("Rua Garrett 12, 1200-203 Lisbon, Portugal", text(editor, R.id.add_item_location_value));

        editor.findViewById(R.id.add_item_add_photo).performClick();
        Add_Listing_Photo photos = next(editor, Add_Listing_Photo.class);
        for (int i = 0; i < 2; i++) {
            photos.findViewById(R.id.listing_photos_add).performClick();
            // Each add starts a picker for a result; receiveResult hands back a cache file as if
            // picked, and settle lets the upload finish.
            shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked("car.jpg"));
            settle();
        }
        // Two uploads of the same file name count as two photos.
        assertEquals(2, car.photos.size());
        assertEquals(2, ((GridView) photos.findViewById(R.id.listing_photos_grid)).getAdapter().getCount());
        editor = back(screen);
        // The editor's pager shows both photos on return.
        assertEquals(2, ((ViewPager) editor.findViewById(R.id.add_item_photo_pager)).getAdapter().getCount());

        editor.findViewById(R.id.add_item_cancel_row).performClick();
        Cancellationpolicy policy = next(editor, Cancellationpolicy.class);
        // No currency is stored in this test, so the deposit shows a dollar sign.
        assertEquals("$", text(policy, R.id.textview));
        policy.findViewById(R.id.layout_beds).performClick();
        // Policy row 1 is Moderate.
        click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_currency), 1);
        policy.findViewById(R.id.done).performClick();
        // Done without a deposit is refused.
        assertEquals(policy.getString(R.string.security_mandatory), dialogText());
        ((EditText) policy.findViewById(R.id.text1edit)).setText("250");
        policy.findViewById(R.id.done).performClick();
        settle();
        assertTrue(policy.isFinishing());
        assertEquals("Moderate", car.cancellationPolicy);
        assertEquals(250, car.securityDeposit, 0);
        editor = back(screen);
        // The editor's row joins policy and deposit with ", ".
        assertEquals("Moderate, 250", text(editor, R.id.add_item_cancel_value));
        editor.findViewById(R.id.add_item_cancel_row).performClick();
        policy = next(editor, Cancellationpolicy.class);
        policy.getSupportActionBar().getCustomView().findViewById(R.id.relative_editor_2).performClick();   // back: nothing saved
        assertTrue(policy.isFinishing());
        settle();
        assertEquals("Moderate", car.cancellationPolicy);
    }

    @Test
    public void editTheListingsDocumentsAndDeliveryAirports() throws Exception {
        State.Car car = newListing();
        ActivityController<Add_Item_Final> screen = editor(car);
        Add_Item_Final editor = screen.get();
        editor.findViewById(R.id.add_item_documents_row).performClick();
        File_Uploading documents = next(editor, File_Uploading.class);
        for (String name : new String[] {"insurance.pdf", "notes.txt", "registration.docx"}) {
            // Each picked file gets a dialog: .txt is refused with the format message and the
            // others are added; the positive button closes it.
            documents.findViewById(R.id.file).performClick();
            shadowOf(documents).receiveResult(shadowOf(documents).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked(name));
            settle();
            assertEquals(name.endsWith(".txt") ? documents.getString(R.string.file_format_not_supported) : "Added Successfully", dialogText());
            ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
            settle();
        }
        ListView files = (ListView) documents.findViewById(R.id.list_docss);
        // Two files are kept, the .pdf and the .docx, in the order added.
        assertEquals(2, files.getAdapter().getCount());
        assertEquals("registration.docx", ((TextView) files.getAdapter().getView(1, null, files).findViewById(R.id.txt_file_name)).getText());
        // Removing a file asks for confirmation; on yes the screen starts itself again, so the
        // fresh instance is read.
        files.getAdapter().getView(0, null, files).findViewById(R.id.img_close).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
        File_Uploading again = next(documents, File_Uploading.class);
        files = (ListView) again.findViewById(R.id.list_docss);
        assertEquals(1, files.getAdapter().getCount());
        assertEquals("registration.docx", ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.txt_file_name)).getText());

        editor = back(screen);
        editor.findViewById(R.id.add_item_airports_row).performClick();
        Delivery_Airports airports = next(editor, Delivery_Airports.class);
        // A name and a price for each airport; an empty price goes with the free box ticked.
        String[][] typed = {{"Lisbon Airport", ""}, {"Porto Airport", "40"}, {"Faro Airport", "25"}};
        for (String[] airport : typed) {
            ((EditText) airports.findViewById(R.id.delivery_airports_address)).setText(airport[0]);
            ((CheckBox) airports.findViewById(R.id.delivery_airports_free)).setChecked(airport[1].isEmpty());
            ((EditText) airports.findViewById(R.id.delivery_airports_price)).setText(airport[1]);
            airports.findViewById(R.id.delivery_airports_add).performClick();
        }
        // idle lets the list show the added rows as child views.
        idle();
        ListView rows = (ListView) airports.findViewById(R.id.delivery_airports_list);
        assertEquals(3, rows.getAdapter().getCount());
        // Row 1, the airport priced 40, is removed.
        rows.getChildAt(1).findViewById(R.id.img_minu).performClick();
        idle();
        assertEquals(2, rows.getAdapter().getCount());
        // Save sends the two left and closes the screen.
        airports.findViewById(R.id.delivery_airports_save).performClick();
        settle();
        assertTrue(airports.isFinishing());

        editor = back(screen);
        editor.findViewById(R.id.add_item_airports_row).performClick();
        rows = (ListView) next(editor, Delivery_Airports.class).findViewById(R.id.delivery_airports_list);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 0, the free airport, shows the Free string; row 1 shows the 25 with a dollar sign.
        assertEquals(editor.getString(R.string.Free), ((TextView) rows.getChildAt(0).findViewById(R.id.txt_pay1)).getText());
        assertEquals("$25", ((TextView) rows.getChildAt(1).findViewById(R.id.edittext_price24)).getText());
    }

    @Test
    public void myListingsShowTheStepsLeftAndPayingTheFeeListsTheCar() throws Exception {
        State.Car unfinished = newListing();
        // The first car stays as newListing left it. The second gets a summary, a photo, an
        // address in city 2 and a title through the update post, which leaves payment as its only
        // open step.
        State.Car car = newListing();
        car.summary = "Seats seven";
        car.photos.add("car.jpg");
        car.address = "Calle Mayor 1, Madrid";
        car.cityId = "2";
        post("https://rentals.example/json/mobile_update_list", "P_Id", car.id, "P_Title", "Madrid SUV");
        Fragment_List list = Robolectric.buildActivity(Fragment_List.class).setup().get();
        settle();
        Map<String, TextView> labels = labels(list);
        // Seven rows: the five cars the server holds for this host and the two new ones.
        assertEquals(7, labels.size());
        assertEquals("Listed", labels.get("11").getText());
        assertEquals("Pending", labels.get("19").getText());
        // The unfinished car has four steps left.
        assertEquals("4-steps", labels.get(unfinished.id).getText());
        assertEquals("Pay", labels.get(car.id).getText());
        // A pending car's label mails a publish request and shows its message.
        labels.get("19").performClick();
        settle();
        assertEquals(list.getString(R.string.admin_publish_car), dialogText());
        assertEquals("Please publish car 19", RentalServer.state().mails.get(RentalServer.state().mails.size() - 1).subject);

        // Euros are stored, so the payment page is opened with code=EUR.
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("currency_valuw", "EUR").commit();
        labels.get(car.id).performClick();
        Listing_Payment payment = next(list, Listing_Payment.class);
        WebView web = (WebView) payment.findViewById(R.id.webView_payment);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.contains("code=EUR"));   // the stored currency
        // The card form is posted as the page would post it, and the page it leads to is passed to
        // onPageFinished as if the web view had loaded it. Without approval the payment screen
        // closes, but the car stays unpublished.
        shadowOf(web).getWebViewClient().onPageFinished(web, submitCard(page, "4242424242424242"));
        assertTrue(payment.isFinishing());
        assertFalse(car.published());

        // With approval on, the same flow publishes the car and shows a dialog whose button goes
        // back to the host list.
        Records.approvePayments(true);
        labels.get(car.id).performClick();
        payment = next(list, Listing_Payment.class);
        web = (WebView) payment.findViewById(R.id.webView_payment);
        shadowOf(web).getWebViewClient().onPageFinished(web, submitCard(shadowOf(web).getLastLoadedUrl(), "4242424242424242"));
        assertTrue(car.published());
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
        assertEquals("Listed", labels(next(payment, Fragment_List.class)).get(car.id).getText());

        Intent madrid = new Intent(RuntimeEnvironment.getApplication(), Discover_Details.class).putExtra("Key_Id", "2")
                .putExtra("Key_City_Name", "Madrid");
        // City 2's screen now lists the paid car beside car 18.
        Robolectric.buildActivity(Discover_Details.class, madrid).setup();
        settle();
        List<String> shown = new ArrayList<>();
        for (Discover_Detail_Bean row : Discover_Details.arraylist) shown.add(row.getReltalId());
        assertTrue(shown.toString(), shown.contains(car.id) && shown.contains("18"));
    }

    @Test
    public void reservationsOfTheHostsCarsAreAcceptedOrDeclined() throws Exception {
        State.Booking second = new State.Booking();
        second.id = "90";
        second.bookingNo = "RB90";
        second.carId = "18";
        second.renterId = "2";
        second.checkin = "2031-07-01 10:00:00";
        second.checkout = "2031-07-03 10:00:00";
        second.price = 28;
        // Two days at 28 plus the 5.6 service fee: 56 + 5.6 = 61.6.
        second.total = 61.6;
        second.serviceFee = 5.6;
        second.created = "2024-04-05 12:00:00";
        RentalServer.state().bookings.add(second);
        Fregment_Host host = Robolectric.buildActivity(Fregment_Host.class).setup().get();
        settle();
        ListView requests = (ListView) host.findViewById(R.id.host_reservation_list);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < requests.getAdapter().getCount(); i++) {
            View row = requests.getAdapter().getView(i, null, requests);
            statuses.add(((TextView) row.findViewById(R.id.textView1_listing_adpater_pro_status_home_your_trip)).getText() + " "
                    + ((TextView) row.findViewById(R.id.booking_status)).getText());
        }
        // Booking numbers and statuses in the order the list shows them; the added booking comes
        // last.
        assertEquals(Arrays.asList("Booking ID: RB35 Booked", "Booking ID: RB31 Booked", "Booking ID: RB34 Expired",
                "Booking ID: RB33 Pending", "Booking ID: RB90 Pending"), statuses);

        // A booked row opens no dialog.
        click(requests, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Row 3, pending, is accepted with the positive button.
        click(requests, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
        settle();
        // Row 4, the added booking, is declined with the negative button.
        click(requests, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_negative).performClick();
        settle();
        // An accepted booking waits for the renter's payment.
        assertEquals("Payment pending", ((TextView) requests.getAdapter().getView(3, null, requests).findViewById(R.id.booking_status)).getText());
        assertEquals("Declined", ((TextView) requests.getAdapter().getView(4, null, requests).findViewById(R.id.booking_status)).getText());
        // The renter's trips show both decisions on the renter's side.
        String bensTrips = post("https://rentals.example/json/mobile_your_trips", "email", "ben@example.com");
        assertTrue(bensTrips, bensTrips.contains("\"approval\":\"Accept\",\"checkin\":\"2031-06-01 09:00:00\""));
        assertTrue(bensTrips, bensTrips.contains("\"approval\":\"Decline\",\"checkin\":\"2031-07-01 10:00:00\""));
    }

    @Test
    public void aHostWithNoCarsSeesEmptyListsAndMustSignInToListOne() throws Exception {
        // The stored email becomes that of a user who hosts no cars, so both host lists show their
        // empty panels.
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("UserEmail", "ben@example.com").commit();
        Fregment_Host host = Robolectric.buildActivity(Fregment_Host.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.host_reservation_empty).getVisibility());
        Fragment_List list = Robolectric.buildActivity(Fragment_List.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.host_list_empty).getVisibility());

        // With the stored email cleared, the start button opens no screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("UserEmail", "").commit();
        Listing_start_Page start = Robolectric.buildActivity(Listing_start_Page.class).setup().get();
        start.findViewById(R.id.Btn_start).performClick();
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }
}

/*
 * Drives the rental app's wishlist screens under Robolectric against the in-process RentalServer,
 * which is reset before each test so every test starts from the same lists and cars. Each test
 * first decides who is signed in by writing session, name and email keys into the "Renters"
 * preferences, then builds its first activity. It walks the UI by clicking detached adapter rows
 * and dialog views, and follows each started intent by building the next activity from it. Results
 * are checked both on screen and directly in RentalServer.state(). TestSupport.settle() is called
 * after building activities and after clicks that reach the server, before anything is read.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.RentalServer;
import standin.State.Wishlist;

/** Saving a car to wishlists from a city's cars and a car's page, and the drawer's wish lists with their cars. */
@RunWith(RobolectricTestRunner.class)
public class WishlistJobsTest {
    /**
     * The app reads these same preferences, so the keys a test writes here decide whether it runs
     * as a signed-in user or as a guest.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.start();
        // Resetting the server means lists made by an earlier test, such as Beach or a favourites
        // list, can't change the counts checked here.
        RentalServer.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
    }

    /** The home from the launcher, then the first city of Discover (Lisbon): its cars. */
    Discover_Details lisbon() throws Exception {
        // setup() takes the home through create, start and resume, so its lists are built before
        // the city row is clicked.
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();
        ListView cities = (ListView) home.findViewById(R.id.listView_discover);
        // Clicks the first city row past any header views, which the test expects to be Lisbon.
        cities.performItemClick(null, cities.getHeaderViewsCount(), 0);
        Intent next;
        // The home may start other activities before the city page, so started intents are taken
        // off the queue one per call until the Discover_Details one appears.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(Discover_Details.class.getName()));
        assertEquals("Lisbon", next.getStringExtra("Key_City_Name"));
        // The city page is built from the very intent the home started, so it gets the same
        // extras.
        Discover_Details cars = Robolectric.buildActivity(Discover_Details.class, next).setup().get();
        TestSupport.settle();
        return cars;
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a new row with no view to reuse; the row is not on screen, but the
        // listeners the adapter sets on it still run on performClick, and the test keeps this
        // object to read its state after clicks.
        return list.getAdapter().getView(position, null, list);
    }

    static Dialog shown(int viewId) {
        // Returns the first still-showing dialog that holds the view id, or null; the id tells the
        // folder popup (l1) apart from a message alert (pk_dialog_message).
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(viewId) != null) return d;
        return null;
    }

    /** The message of the alert showing, which is then closed with its button. */
    static String alert() {
        Dialog alert = shown(R.id.pk_dialog_message);
        // The message is read after the button closes the alert, since the closed dialog still
        // holds its views and text.
        alert.findViewById(R.id.pk_dialog_positive).performClick();
        return ((TextView) alert.findViewById(R.id.pk_dialog_message)).getText().toString();
    }

    @Test
    public void heartSavesACarToAnExistingAndANewListWithANote() throws Exception {
        // Ben is signed in with name and email, so the heart opens the folder popup rather than
        // the sign-in page.
        prefs.edit().putString("sess", "session").putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
        Discover_Details cars = lisbon();
        ListView list = (ListView) cars.findViewById(R.id.recyclerView);
        View corolla = row(list, 0);
        assertEquals("Toyota Corolla near Baixa", ((TextView) corolla.findViewById(R.id.textView1_discover_details_adapter_type_tittle)).getText().toString());
        corolla.findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        TestSupport.settle();
        Dialog popup = shown(R.id.l1);
        ListView folders = (ListView) popup.findViewById(R.id.l1);
        assertEquals(2, folders.getAdapter().getCount());

        popup.findViewById(R.id.t2).performClick();   // no name typed
        // An empty name only raises an alert and adds no folder; alert() closes it so shown()
        // finds the popup again next.
        assertEquals(cars.getString(R.string.Enter_Folder_Name), alert());
        ((EditText) popup.findViewById(R.id.e1)).setText("  Beach  ");
        // The name is typed with spaces around it, but the saved list is later matched as "Beach",
        // so it is stored trimmed.
        popup.findViewById(R.id.t2).performClick();
        TestSupport.settle();
        // The folder list is looked up again after the add, and the new folder appears last, at
        // position 2 of 3.
        folders = (ListView) popup.findViewById(R.id.l1);
        assertEquals(3, folders.getAdapter().getCount());
        row(folders, 1).findViewById(R.id.wish_list_check).performClick();   // Weekend
        row(folders, 2).findViewById(R.id.wish_list_check).performClick();   // Beach
        ((EditText) popup.findViewById(R.id.e2)).setText("Pick up on Friday");
        // t4 saves the car to every ticked folder, with the note typed in e2.
        popup.findViewById(R.id.t4).performClick();
        TestSupport.settle();

        assertEquals(cars.getString(R.string.Wishlist_added_Sucessfully), alert());
        int saved = 0;
        // Every list holding car 11, the Corolla, must be one of the two ticked and must carry the
        // note under the car's id; the count of 2 rules out a third list getting the car.
        for (Wishlist w : RentalServer.state().wishlists) {
            if (!w.products.contains("11")) continue;
            assertTrue(Arrays.asList("Weekend", "Beach").contains(w.name));
            assertEquals("Pick up on Friday", w.notes.get("11"));
            saved++;
        }
        assertEquals(2, saved);
        // The red heart becomes visible on the same row view once the save succeeds.
        assertEquals(View.VISIBLE, corolla.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red).getVisibility());

        // The lists picked are used once, and Cancel drops those ticked: the next car's add asks for them again, and nothing is sent.
        View next = row(list, 1);
        // Row 1 is car 12, which the last check expects to be in no list.
        next.findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        TestSupport.settle();
        row((ListView) shown(R.id.l1).findViewById(R.id.l1), 0).findViewById(R.id.wish_list_check).performClick();
        // Cancel closes the popup with a folder still ticked; the red heart stays hidden because
        // nothing was saved.
        shown(R.id.l1).findViewById(R.id.btt_cancel).performClick();
        assertEquals(View.GONE, next.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red).getVisibility());
        next.findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        TestSupport.settle();
        // Saving with no folder ticked raises Please_check_folder, which shows that the tick made
        // before Cancel was cleared.
        shown(R.id.l1).findViewById(R.id.t4).performClick();
        assertEquals(cars.getString(R.string.Please_check_folder), alert());
        for (Wishlist w : RentalServer.state().wishlists) assertTrue(!w.products.contains("12"));
    }

    @Test
    public void heartOnTheCarPageSavesTheCarToFavouritesAndTakesItOff() throws Exception {
        prefs.edit().putString("sess", "session").putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
        Discover_Details cars = lisbon();
        ListView list = (ListView) cars.findViewById(R.id.recyclerView);
        // Row 3 is the Fiat, car 14; clicking the row itself, not its heart, opens the car page.
        row(list, 3).performClick();
        Intent open = shadowOf(cars).getNextStartedActivity();
        Discover_Sub_detail_new fiat = Robolectric.buildActivity(Discover_Sub_detail_new.class, open).setup().get();
        TestSupport.settle();
        fiat.findViewById(R.id.sub_detail_heart).performClick();
        TestSupport.settle();
        // The heart on the car page adds a new list at the end of the server's lists, named by the
        // sub_detail_favourites string and holding only this car.
        Wishlist favourites = RentalServer.state().wishlists.get(RentalServer.state().wishlists.size() - 1);
        assertEquals(fiat.getString(R.string.sub_detail_favourites), favourites.name);
        assertEquals(Arrays.asList("14"), favourites.products);
        // A second press takes the car off; favourites still refers to the list from the first
        // press, so this passes only if that same list object changes on the server.
        fiat.findViewById(R.id.sub_detail_heart).performClick();
        TestSupport.settle();
        assertTrue(favourites.products.isEmpty());
    }

    @Test
    public void heartAsksAGuestToSignInFirst() throws Exception {
        // Only the session key is set, with no name or email, so the user counts as a guest.
        prefs.edit().putString("sess", "session").commit();
        Discover_Details cars = lisbon();
        ListView list = (ListView) cars.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.imageView1__discover_details__adapter_heart_fave).performClick();
        Intent next = shadowOf(cars).getNextStartedActivity();
        assertEquals(SignInPage.class.getName(), next.getComponent().getClassName());
        assertEquals("Other", next.getStringExtra("Login_Callling"));
        // A row opens the car once the guest has signed in from the list.
        row(list, 0).performClick();
        // While the user is still a guest, a row click also goes to sign-in rather than to the
        // car.
        assertEquals(SignInPage.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
        // Name and email are written without rebuilding the page, so the row's check reads the
        // preferences at click time.
        prefs.edit().putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
        row(list, 0).performClick();
        assertEquals(Discover_Sub_detail_new.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListsShowTheirNotices() throws Exception {
        // Anna is signed in, and the wish list tab then shows its empty-list notice, so she has no
        // lists on the reset server.
        prefs.edit().putString("sess", "session").putString("UserName_f", "Anna").putString("UserEmail", "anna@example.com").commit();
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();
        ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, 3, 3);
        TestSupport.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.relative_layout_wishlist).getVisibility());

        // The user is switched to Ben before WishList_View is built for list 42, which is opened
        // straight from an intent rather than from the tab.
        prefs.edit().putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
        Intent weekend = new Intent(home, WishList_View.class).putExtra("list_id", "42");
        Activity view = Robolectric.buildActivity(WishList_View.class, weekend).setup().get();
        TestSupport.settle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.wishlist_view_empty).getVisibility());
    }

    @Test
    public void drawerWishListsShowTheListsAndOneListsCars() throws Exception {
        prefs.edit().putString("sess", "session").putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();
        ListView drawer = (ListView) home.findViewById(R.id.drawer_list);
        drawer.performItemClick(null, 3, 3);
        TestSupport.settle();
        // The drawer swaps WishList_Tab into the home's content_frame instead of starting an
        // activity.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WishList_Tab);
        ListView lists = (ListView) home.findViewById(R.id.listView_wishlist_tab);
        assertEquals(2, lists.getAdapter().getCount());
        View summer = row(lists, 0);
        assertEquals("Summer trip", ((TextView) summer.findViewById(R.id.wishlist_folder_name)).getText().toString());
        // Counts are written as "<n> cars", and zero is written as "0 cars" too.
        assertEquals("2 cars", ((TextView) summer.findViewById(R.id.wishlist_folder_count)).getText().toString());
        assertEquals("0 cars", ((TextView) row(lists, 1).findViewById(R.id.wishlist_folder_count)).getText().toString());
        assertEquals("car17a.jpg", WishList_Tab.arraylist.get(0).getProduct_image());   // the cover: the last car's photo

        lists.performItemClick(summer, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(WishList_View.class.getName(), open.getComponent().getClassName());
        // Summer trip is list 41, and its id travels to WishList_View as a string extra.
        assertEquals("41", open.getStringExtra("list_id"));
        Activity view = Robolectric.buildActivity(WishList_View.class, open).setup().get();
        TestSupport.settle();
        ListView cars = (ListView) view.findViewById(R.id.wishlist_view_list);
        assertEquals(2, cars.getAdapter().getCount());
        View z4 = row(cars, 1);
        assertEquals("BMW Z4 roadster", ((TextView) z4.findViewById(R.id.textView1_discover_details_adapter_type_tittle)).getText().toString());
        // Cars in a wish list show the red heart, as saved cars do on the city page.
        assertEquals(View.VISIBLE, z4.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red).getVisibility());
        z4.performClick();
        Intent details = shadowOf(view).getNextStartedActivity();
        assertEquals(Discover_Sub_detail_new.class.getName(), details.getComponent().getClassName());
        // Car 17 is row 1, the last of the two, which matches the car17a.jpg cover checked on the
        // tab.
        assertEquals("17", details.getStringExtra("Key_Id_Dis"));
    }
}

/*
 * Robolectric tests that drive the profile screens against the RentalServer records. Each test
 * signs in by seeding preferences, opens the home and follows the started intents into
 * User_profile_view, Edit_Profile_View or Phone_Number_verfy. It then asserts on the texts on
 * screen, on the latest dialog and on the server's user records. The helpers next, text and pages
 * read the started-intent queue, TextView contents and pager page counts. TestSupport.settle is
 * called after each step that may post work and before the asserts that depend on it.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.RentalServer;
import standin.State;

/** My profile, edit profile, verify phone, e-mail and ID. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * The "Renters" preferences, fetched again in setUp for each test; the screens read the
     * session, first name and e-mail from here.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.start();
        // The server records are reset before every test, so wishlists, users and phone codes
        // changed by one test do not reach the next.
        RentalServer.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
    }

    /** Signs the user in as login does, opens the home and taps the drawer's header. */
    User_profile_view openProfile(String email, String firstName) throws Exception {
        // commit() writes synchronously, so these sign-in values are in place before the home
        // activity is built on the next line.
        prefs.edit().putString("sess", "session").putString("UserName_f", firstName).putString("UserEmail", email).commit();
        // setup() runs create, start, postCreate, resume and visible in one call.
        ActivityController<Fregment_Homepage> started = Robolectric.buildActivity(Fregment_Homepage.class).setup();
        // Lets the home's posted work finish before the drawer header is tapped.
        TestSupport.settle();
        Fregment_Homepage home = started.get();
        home.findViewById(R.id.drawer).performClick();
        started.pause().stop();   // covered by the profile, as on a device
        // The profile is built from the intent the home actually started, so any extras the home
        // put on it reach the profile.
        User_profile_view profile = Robolectric.buildActivity(User_profile_view.class, next(home, User_profile_view.class)).setup().get();
        TestSupport.settle();
        return profile;
    }

    /**
     * Takes started intents off the activity's queue until one targets the given screen,
     * discarding the ones before it; if the queue runs out first, next is null and getComponent
     * throws NullPointerException, which fails the test.
     */
    static Intent next(Activity from, Class<?> screen) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Counts come from the ViewPager's adapter, not from the page views created so far.
     */
    static int pages(Activity a, int id) {
        return ((ViewPager) a.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void profileShowsDetailsVerificationsReviewsWishlistsAndCars() throws Exception {
        // Two wishlists owned by id "3", each with one product id; the profile is then expected to
        // show two wishlist pages.
        State.Wishlist trip = new State.Wishlist();
        trip.id = "91";
        trip.ownerId = "3";
        trip.name = "Coast";
        trip.products.add("11");
        State.Wishlist city = new State.Wishlist();
        city.id = "92";
        city.ownerId = "3";
        city.name = "City";
        city.products.add("12");
        RentalServer.state().wishlists.add(trip);
        RentalServer.state().wishlists.add(city);
        User_profile_view profile = openProfile("carla@example.com", "Carla");
        // The shown name joins first and last name, and the date of birth appears in the view with
        // id textView_profile_person_address.
        assertEquals("Carla Ruiz", text(profile, R.id.textView_profile_person_Name));
        assertEquals("21/11/1979", text(profile, R.id.textView_profile_person_address));
        // The profile joins languages with " , ", while the edit screen joins them with ", ".
        assertEquals("Spanish , English", text(profile, R.id.textView_profile_person_language));
        assertEquals("Host in Madrid and Lisbon.", text(profile, R.id.textView_profile_person_address_about));
        assertEquals(profile.getString(R.string.female), text(profile, R.id.textView_profile_person_Name_edit_gender_value));
        assertEquals(profile.getString(R.string.ID_Verified), text(profile, R.id.textView_id_value));
        assertEquals(profile.getString(R.string.Phone_Number_verified), text(profile, R.id.textView_phone_number_value));
        // Page counts follow the server data for this account: 5 host pages, the 2 wishlists added
        // above, and 1 review page.
        assertEquals(5, pages(profile, R.id.view_pager_more_about_host_host));
        assertEquals(2, pages(profile, R.id.view_pager_more_about_host_wishlist));
        assertEquals(1, pages(profile, R.id.view_pager_more_about_host_review));
    }

    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        User_profile_view profile = openProfile("ben@example.com", "Ben");
        profile.findViewById(R.id.imageButton_custom_action_bar_location_edit_profile).performClick();
        // Only create() runs here, so the languages tap on the next line happens before start,
        // resume and settle, while the language list has not loaded yet.
        ActivityController<Edit_Profile_View> opened = Robolectric.buildActivity(Edit_Profile_View.class, next(profile, Edit_Profile_View.class)).create();
        opened.get().findViewById(R.id.edit_profile_languages).performClick();   // tapped before the languages have come
        ShadowDialog.getLatestDialog().dismiss();
        // Because create() was split from the rest of the lifecycle, postCreate(null) has to be
        // called before resume.
        Edit_Profile_View edit = opened.start().postCreate(null).resume().visible().get();
        TestSupport.settle();
        assertEquals("Ben", text(edit, R.id.edit_profile_first_name));
        assertEquals("3/9/1992", text(edit, R.id.edit_profile_dob));
        assertEquals("English", text(edit, R.id.edit_profile_languages));

        // A blank first name is refused before anything is sent.
        ((EditText) edit.findViewById(R.id.edit_profile_first_name)).setText(" ");
        // There is no settle after this click: the blank-name dialog is shown synchronously and no
        // request is made.
        edit.findViewById(R.id.edit_profile_save).performClick();
        assertEquals(edit.getString(R.string.enter_your_fn_name), text((PkDialog) ShadowDialog.getLatestDialog(), R.id.pk_dialog_message));

        ((EditText) edit.findViewById(R.id.edit_profile_first_name)).setText("Benjamin");
        State.User ben = RentalServer.state().userByEmail("ben@example.com");
        RentalServer.state().users.remove(ben);   // the server refuses an account it no longer knows
        edit.findViewById(R.id.edit_profile_save).performClick();
        TestSupport.settle();
        assertEquals(edit.getString(R.string.Failed), text((PkDialog) ShadowDialog.getLatestDialog(), R.id.pk_dialog_message));
        // The stored first name is still "Ben" after a refused save, so preferences change only
        // when the server accepts the save.
        assertEquals("Ben", prefs.getString("UserName_f", ""));
        // The same object is added back, so the fields the next save writes can be read from ben
        // further down.
        RentalServer.state().users.add(ben);
        ((EditText) edit.findViewById(R.id.edit_profile_middle_name)).setText("James");
        edit.findViewById(R.id.edit_profile_dob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May; the field later shows "17/5/1990" with no
        // zero padding.
        date.updateDate(1990, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted date-set callback so the dob field is updated before the languages
        // dialog opens.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.edit_profile_languages).performClick();
        // The language dialog's content view holds the ListView as its first child.
        ListView languages = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Builds the list's item views so that getChildAt returns rows.
        shadowOf(languages).populateItems();
        languages.getChildAt(0).findViewById(R.id.check_box).performClick();   // English off
        languages.getChildAt(1).findViewById(R.id.check_box).performClick();   // Spanish on
        languages.getChildAt(3).findViewById(R.id.check_box).performClick();   // German on
        // The field updates on each checkbox tap, before save, and lists the languages in list
        // order.
        assertEquals("Spanish, German", text(edit, R.id.edit_profile_languages));
        edit.findViewById(R.id.edit_profile_save).performClick();
        TestSupport.settle();

        // The server keeps languages as a list, which prints as "[Spanish, German]".
        assertEquals("Benjamin James 17/5/1990 [Spanish, German]", ben.firstname + " " + ben.middlename + " " + ben.dob + " " + ben.languages);
        assertEquals("Benjamin", prefs.getString("UserName_f", ""));
        // After a successful save the edit screen starts the profile; the last name "Walker" comes
        // unchanged from the server record.
        User_profile_view shown = Robolectric.buildActivity(User_profile_view.class, next(edit, User_profile_view.class)).setup().get();
        TestSupport.settle();
        assertEquals("Benjamin Walker", text(shown, R.id.textView_profile_person_Name));
        assertEquals("17/5/1990", text(shown, R.id.textView_profile_person_address));
        assertEquals("Spanish , German", text(shown, R.id.textView_profile_person_language));
    }

    @Test
    public void phoneIsVerifiedWithTheServersCodeAndEmailAndIdChecksAreAsked() throws Exception {
        User_profile_view profile = openProfile("ben@example.com", "Ben");
        assertEquals(profile.getString(R.string.not_verify), text(profile, R.id.textView_phone_number_value));
        // isShown needs the button and all of its parents to be visible.
        assertTrue(profile.findViewById(R.id.button_profile_verify_phone_number).isShown());   // no phone stored yet
        profile.findViewById(R.id.button_profile_verify_phone_number).performClick();
        Phone_Number_verfy verify = Robolectric.buildActivity(Phone_Number_verfy.class, next(profile, Phone_Number_verfy.class)).setup().get();
        TestSupport.settle();

        verify.findViewById(R.id.btn_phone_number_send).performClick();
        // Sending with an empty number raises this dialog at once, before any country is picked.
        assertEquals(verify.getString(R.string.enter_ph_number), text((PkDialog) ShadowDialog.getLatestDialog(), R.id.pk_dialog_message));

        verify.findViewById(R.id.contry_select).performClick();
        // Idling the main looper lets the picker fragment transaction commit, so findFragmentByTag
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) verify.getSupportFragmentManager().findFragmentByTag("COUNTRY_CODE_PICKER");
        ((EditText) picker.getView().findViewById(R.id.country_picker_search)).setText("Spain");
        // Lets the search filter apply, so that row 0 is the Spain entry that yields "+34".
        TestSupport.settle();
        ListView countries = (ListView) picker.getView().findViewById(R.id.country_picker_listview);
        shadowOf(countries).performItemClick(0);
        assertEquals("+34", text(verify, R.id.editText_cuntry_code));
        ((EditText) verify.findViewById(R.id.editText_phone_number)).setText("612000111");

        // A wrong code leaves the number unverified; the next code sent verifies it.
        for (boolean right : new boolean[] {false, true}) {
            verify.findViewById(R.id.btn_phone_number_send).performClick();
            TestSupport.settle();
            // The code is read after each send, so the right pass uses the code issued by the
            // second send.
            String code = standin.Records.phoneCode("ben@example.com");
            Dialog otp = ShadowDialog.getLatestDialog();
            ((EditText) otp.findViewById(R.id.editText_popup_get_otp)).setText(right ? code : code.equals("123456") ? "654321" : "123456");
            otp.findViewById(R.id.button_popup_otp).performClick();
            TestSupport.settle();
            if (!right) {
                ArrayList<View> shown = new ArrayList<View>();
                // Invalid_OTP is looked for as text anywhere in the window, not in a dialog.
                verify.getWindow().getDecorView().findViewsWithText(shown, verify.getString(R.string.Invalid_OTP), View.FIND_VIEWS_WITH_TEXT);
                assertEquals(1, shown.size());
                assertEquals("No", RentalServer.state().userByEmail("ben@example.com").phVerified);
            }
        }
        State.User ben = RentalServer.state().userByEmail("ben@example.com");
        // The stored phone joins country code and number: "+34" + "612000111".
        assertEquals("Yes +34612000111", ben.phVerified + " " + ben.phone);
        PkDialog done = (PkDialog) ShadowDialog.getLatestDialog();
        assertEquals(verify.getString(R.string.phone_verif_), text(done, R.id.pk_dialog_message));
        done.findViewById(R.id.pk_dialog_positive).performClick();
        Intent back = next(verify, User_profile_view.class);
        // The profile is opened with the VERIFY_STATUS extra that the verify screen set.
        assertEquals("PHONE NUMBER VERIFIED", back.getStringExtra("VERIFY_STATUS"));

        profile = Robolectric.buildActivity(User_profile_view.class, back).setup().get();
        TestSupport.settle();
        assertEquals(profile.getString(R.string.Phone_Number_verified), text(profile, R.id.textView_phone_number_value));
        profile.findViewById(R.id.verify_email).performClick();
        TestSupport.settle();
        assertEquals(profile.getString(R.string.Check_Your_Mail), text((PkDialog) ShadowDialog.getLatestDialog(), R.id.pk_dialog_message));
        profile.findViewById(R.id.verify_id).performClick();
        TestSupport.settle();
        assertEquals(profile.getString(R.string.verification), text((PkDialog) ShadowDialog.getLatestDialog(), R.id.pk_dialog_title));
        // Asking for ID verification sets the account's isVerified to "Pending".
        assertEquals("Pending", RentalServer.state().userByEmail("ben@example.com").isVerified);
        // The most recent mail is skipped; the one before it is checked for the address and a
        // verify_code= link.
        State.Mail link = RentalServer.state().mails.get(RentalServer.state().mails.size() - 2);
        assertEquals("ben@example.com", link.to);
        assertTrue(link.body.contains("verify_code="));
    }
}

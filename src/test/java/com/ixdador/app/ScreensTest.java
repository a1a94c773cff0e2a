package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens of issue 8 against the server stand-in: intro, search, car details, map, settings, chat hook. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
    }

    /** Lets Volley's worker threads answer and their results reach the main looper. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    void logIn() {
        prefs.edit().putString("sess", "session").putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
    }

    @Test
    public void introLeadsToLogInSignUpOrAGuestHome() {
        Activity intro = Robolectric.buildActivity(Fregment_Activity_HowItWorks_1_Home.class).setup().get();
        assertTrue(Fregment_Activity_HowItWorks_1_Home.fa1 == intro);
        intro.findViewById(R.id.howitworks_login).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SignInPage.class.getName(), next.getComponent().getClassName());
        assertEquals("Normal", next.getStringExtra("Login_Callling"));
        assertFalse(next.getStringExtra("INTENT_FROM_HOWITWORK").isEmpty());
        intro.findViewById(R.id.howitworks_signup).performClick();
        assertEquals(Signup_Page_chan.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        intro.findViewById(R.id.howitworks_explore).performClick();
        assertEquals(Fregment_Homepage.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getString("sess", "").isEmpty());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void searchOpensTheCityOfATypedPlace() throws Exception {
        logIn();
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new Search_new_fragment()).commitNow();
        settle();
        EditText place = (EditText) home.findViewById(R.id.search_new_edit);
        place.setText("madr");
        place.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(Discover_Details.class.getName()));
        assertEquals("Madrid", next.getStringExtra("Key_City_Name"));
        assertEquals("2", next.getStringExtra("Key_Id"));
        // The city searched last comes first in the list.
        place.setText("");
        assertEquals("Madrid", ((android.widget.ListView) home.findViewById(R.id.search_new_list)).getAdapter().getItem(0));
    }

    @Test
    public void carDetailsShowTheCarOpenItsDetailScreensAndSaveIt() throws Exception {
        logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Discover_Sub_detail_new.class)
                .putExtra("Key_Id_Dis", "11").putExtra("Key_Calling_Type", "Detail_Page");
        Discover_Sub_detail_new details = Robolectric.buildActivity(Discover_Sub_detail_new.class, open).setup().get();
        settle();
        assertEquals("Toyota Corolla near Baixa", ((TextView) details.findViewById(R.id.sub_detail_title)).getText().toString());
        details.findViewById(R.id.sub_detail_row_price).performClick();
        Intent prices = shadowOf(details).getNextStartedActivity();
        assertEquals(Detail_Page_Prices.class.getName(), prices.getComponent().getClassName());
        assertEquals("45", prices.getStringExtra("day"));
        details.findViewById(R.id.sub_detail_row_policies).performClick();
        assertEquals("Flexible", shadowOf(details).getNextStartedActivity().getStringExtra("day"));

        details.findViewById(R.id.sub_detail_heart).performClick();
        settle();
        assertTrue(details.fav);

        // Booking prices the chosen days and hands the server's enquiry to the booking form.
        details.start_date = "2031-03-10";
        details.end_date = "2031-03-12";
        details.start_time = "10:00:00";
        details.end_time = "10:00:00";
        details.findViewById(R.id.sub_detail_book).performClick();
        settle();
        Intent form = shadowOf(details).getNextStartedActivity();
        assertEquals(Calculation.class.getName(), form.getComponent().getClassName());
        assertFalse(form.getStringExtra("INTENT_BOOK_ID").isEmpty());
        assertEquals("11", form.getStringExtra("INTENT_BOOK_P_ID"));
        assertEquals("yes", form.getStringExtra("Intent_instant_book"));
    }

    @Test
    public void mapPagesThroughTheCitysCars() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Discover_Map.class)
                .putExtra("MAP_City_Id", "1").putExtra("MAP_City_Name", "Lisbon");
        Discover_Map map = Robolectric.buildActivity(Discover_Map.class, open).setup().get();
        settle();
        assertTrue(map.viewPager.getAdapter().getCount() > 0);
        assertEquals(map.arraylist.size(), map.viewPager.getAdapter().getCount());
    }

    @Test
    public void settingsWriteWhatThePushServiceAndTheShakeRead() {
        logIn();
        Robolectric.buildActivity(Fregment_Homepage.class).setup();
        Activity notifications = Robolectric.buildActivity(Notification_Settings.class).setup().get();
        ((CompoundButton) notifications.findViewById(R.id.notification_settings_push)).setChecked(false);
        assertEquals(0, prefs.getInt("notifi_sett_", 1));
        Activity advanced = Robolectric.buildActivity(Advanced_Settings.class).setup().get();
        ((CompoundButton) advanced.findViewById(R.id.advanced_settings_feedback)).setChecked(false);
        assertEquals(0, prefs.getInt("feed_back_value", 1));
        assertEquals(0, Fregment_Homepage.feed_back);
    }

    @Test
    public void messagePushWithNoChatOpenIsIgnored() throws Exception {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Chat_Detail.Msg_Update.msg_update("hello");
            }
        });
        worker.start();
        worker.join();
    }
}

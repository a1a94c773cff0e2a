package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens of issue 8 against the server stand-in: intro, saving and booking a car, settings, chat hook. */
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
    public void carDetailsSaveTheCarAndBookIt() throws Exception {
        logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Discover_Sub_detail_new.class)
                .putExtra("Key_Id_Dis", "11").putExtra("Key_Calling_Type", "Detail_Page");
        Discover_Sub_detail_new details = Robolectric.buildActivity(Discover_Sub_detail_new.class, open).setup().get();
        settle();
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

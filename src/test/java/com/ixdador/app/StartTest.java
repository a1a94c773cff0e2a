package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J01, the start from the launcher: the intro with no session; with a user the home, its drawer and header, Discover. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.start();
    }

    @Test
    public void freshStartOpensTheIntro() {
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Fregment_Activity_HowItWorks_1_Home.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void signedInStartShowsTheDrawerAndDiscover() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).edit().putString("sess", "session")
                .putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Discover);
        assertTrue(((ListView) home.findViewById(R.id.drawer_list)).getAdapter().getCount() > 5);
        ListView cities = (ListView) home.findViewById(R.id.listView_discover);
        assertTrue(cities.getAdapter().getCount() >= 2);
        // The header: the name, and the photo of host_profile, which also gives the user's id.
        assertEquals("Ben", ((TextView) home.findViewById(R.id.button_signup_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageView_profile_image_home_home).getVisibility());
        assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0).getString("id", ""));
        // Back on Discover asks before leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.Are_you_Exit), ((TextView) ask.findViewById(R.id.pk_dialog_title)).getText().toString());
        ask.findViewById(R.id.pk_dialog_negative).performClick();
        assertTrue(home.isFinishing());
    }
}

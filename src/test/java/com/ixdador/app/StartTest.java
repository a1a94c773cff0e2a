package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start from the launcher: the intro with no session, the home with its drawer and Discover with a user. */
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
    }
}

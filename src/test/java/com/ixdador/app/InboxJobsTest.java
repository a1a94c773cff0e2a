/*
 * Robolectric tests drive the renter and host screens end to end: the inbox reached through the
 * home drawer, the tabbed chat with its details tab, the host's special-offer form, and push
 * deliveries over GCM and FCM. Each test starts in setUp, which resets the server state and keeps
 * a handle on it. The signIn and message helpers then seed the session and the server's messages
 * before any screen is built. Screens are built with Robolectric, and TestSupport.settle runs
 * after each action before its results are read. Push tests deliver a broadcast, run the
 * notification service, then find the posted notification by its text and follow its saved intent.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.messaging.RemoteMessage;

import pushnotification.GCMNotificationIntentService;
import pushnotification.MyFirebaseMessagingService;
import standin.RentalServer;
import standin.State;

/**
 * The inbox, the chat with its details tab, the host's special offer and push notifications.
 *
 * The host, not the app, needs three test shadows for Chat_Details_Tabs: Robolectric's ShadowTabHost replaces the
 * framework TabHost (its setCurrentTab calls the listener even for the tab already shown, so the screen's listener,
 * which selects its own tab again, recurses; and it starts no tab content), and Robolectric cannot run the framework's
 * LocalActivityManager (ActivityThread.startActivityNow). So the framework TabHost and TabSpec run as they are, and
 * each tab's activity is started the host's way, with the tab screen as its parent, as LocalActivityManager does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {InboxJobsTest.FrameworkTabHost.class, InboxJobsTest.FrameworkTabSpec.class, InboxJobsTest.TabActivities.class})
public class InboxJobsTest {

    // Declares no @Implementation methods, so it adds nothing beyond ShadowViewGroup for TabHost.
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    @Implements(LocalActivityManager.class)
    public static class TabActivities {
        /**
         * The wrapped manager; its private mParent field supplies the activity the tab activities
         * are attached to.
         */
        @RealObject
        LocalActivityManager real;
        /**
         * Tab id to activity, filled the first time an id is started; later starts of that id
         * reuse the entry, so switching back to a tab returns the same instance.
         */
        final Map<String, Activity> started = new HashMap<>();
        /**
         * The id last passed to startActivity, or null before any tab has started.
         */
        String current;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // Set before the cache check, so reselecting an already started tab makes it current
            // again.
            current = id;
            if (!started.containsKey(id)) {
                // The class comes from the intent's explicit component; an intent without one
                // fails here with a NullPointerException, and an unknown class name throws
                // ClassNotFoundException to the caller.
                ActivityController<? extends Activity> tab = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                // The parent is written both to the framework field and to the shadow, so
                // getParent on the tab activity returns the tab screen; the first test checks
                // this.
                Activity parent = ReflectionHelpers.getField(real, "mParent");
                ReflectionHelpers.setField(Activity.class, tab.get(), "mParent", parent);
                shadowOf(tab.get()).setParent(parent);
                // Driven through create, start, postCreate and resume before caching, so the tab
                // is live when the TabHost shows its window.
                started.put(id, tab.create().start().postCreate(null).resume().get());
            }
            // The returned window is what the TabHost takes its tab content from.
            return started.get(id).getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            // Null for an id that was never started.
            return started.get(id);
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return started.get(current);
        }
    }

    // The preferences file that signIn writes the session into.
    SharedPreferences prefs;
    // The server's live state; messages added here are what the app reads back through its
    // requests.
    State state;

    @Before
    public void setUp() {
        TestSupport.start();
        // Reset comes before state() is read, so each test works on the state as reset.
        RentalServer.reset();
        state = RentalServer.state();
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
    }

    void signIn(String name, String email) {
        // commit writes synchronously, so a screen built right after already sees the session,
        // name and email.
        prefs.edit().putString("sess", "session").putString("UserName_f", name).putString("UserEmail", email).commit();
    }

    /** A message already on the server, as the other side's app sent it. */
    void message(String bookingNo, String from, String to, String text) {
        State.Message m = new State.Message();
        // Ids come from the server state, keeping seeded messages in the same sequence as the ones
        // the app sends.
        m.id = state.nextId();
        m.bookingNo = bookingNo;
        m.senderId = from;
        m.receiverId = to;
        m.text = text;
        m.date = State.now();
        state.messages.add(m);
    }

    /** The signed-in home, its drawer's "Inbox" chosen, the conversations loaded. */
    Fregment_Homepage inbox() throws InterruptedException {
        // setup runs the full activity lifecycle up to visible before the drawer is used.
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();
        ListView drawer = (ListView) home.findViewById(R.id.drawer_list);
        // Clicks drawer position 4 with id 4 and a null view, so the listener must work from the
        // position alone.
        drawer.performItemClick(null, 4, 4);
        TestSupport.settle();
        return home;
    }

    /** Taps an inbox row; returns the chat screen it starts, opened. */
    Chat_Details_Tabs openRow(Fregment_Homepage home, int row) throws InterruptedException {
        ListView list = (ListView) home.findViewById(R.id.listView_inbox);
        // The row view is built by the adapter rather than taken from the list's children, which
        // may not be laid out yet.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Robolectric records the started intent without launching it, so the chat screen is built
        // from that intent by hand.
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(Chat_Details_Tabs.class.getName(), chat.getComponent().getClassName());
        // Opening a row also finishes the home screen.
        assertTrue(home.isFinishing());
        Chat_Details_Tabs tabs = Robolectric.buildActivity(Chat_Details_Tabs.class, chat).setup().get();
        TestSupport.settle();
        return tabs;
    }

    static Activity tab(Chat_Details_Tabs tabs) {
        // Reads through TabActivities, so this is whichever tab was started or reselected last.
        return tabs.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void inboxListsEachConversationAndItsChatShowsTheMessagesOnBothSidesAndTheTrip() throws Exception {
        // Seeds a message from user "1" to user "2" before the renter signs in.
        message("RB33", "1", "2", "Could you pick the car up at nine?");
        signIn("Ben", "ben@example.com");
        Fregment_Homepage home = inbox();
        ListView list = (ListView) home.findViewById(R.id.listView_inbox);
        // Two rows even though one message is seeded here; the other conversation comes with the
        // reset server state.
        assertEquals(2, list.getAdapter().getCount());
        View latest = list.getAdapter().getView(0, null, list);
        assertEquals("Booking ID: RB33", ((TextView) latest.findViewById(R.id.textView_booking_id)).getText().toString());
        assertEquals("Anna Costa", ((TextView) latest.findViewById(R.id.textView_dispute_discussion_tab_closed_name_dis)).getText().toString());
        assertEquals("Apr 02 2024", ((TextView) latest.findViewById(R.id.textView_dispute_discussion_tab_closed_date_dis)).getText().toString());
        assertEquals("1", ((TextView) latest.findViewById(R.id.badge)).getText().toString());
        assertEquals("Inbox(2)", Fregment_Inbox.actionbartextView.getText().toString());

        Chat_Details_Tabs tabs = openRow(home, 1);
        assertEquals("Anna Costa", ((TextView) tabs.findViewById(R.id.txt_u_name)).getText().toString());
        Chat_Detail chat = (Chat_Detail) tab(tabs);
        assertEquals(tabs, chat.getParent());
        assertEquals(2, chat.listview.getAdapter().getCount());
        int held = state.messages.size();
        // Records the count first; an unchanged count after the click shows nothing was posted.
        chat.findViewById(R.id.chat_detail_send).performClick();   // an empty box sends nothing
        TestSupport.settle();
        assertEquals(held, state.messages.size());
        ((EditText) chat.findViewById(R.id.chat_detail_edit)).setText("See you at arrivals");
        chat.findViewById(R.id.chat_detail_send).performClick();
        TestSupport.settle();
        assertEquals(3, chat.listview.getAdapter().getCount());
        State.Message sent = state.messages.get(state.messages.size() - 1);
        assertEquals("See you at arrivals", sent.text);
        // The reply is addressed to "1", the sender of the seeded message.
        assertEquals("1", sent.receiverId);

        // The details tab: the booked car and the trip's dates; no offer for the renter.
        tabs.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        TestSupport.settle();
        Activity details = tab(tabs);
        assertTrue(details instanceof Chat_Sub_Details);
        assertEquals("Toyota Corolla near Baixa", ((TextView) details.findViewById(R.id.chat_sub_details_title)).getText().toString());
        assertEquals("2031-05-10 10:00:00  -  2031-05-14 10:00:00",
                ((TextView) details.findViewById(R.id.chat_sub_details_dates)).getText().toString());
        assertEquals("$198", ((TextView) details.findViewById(R.id.chat_sub_details_total)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.chat_sub_details_offer).getVisibility());
        // No settle is needed: the chat tab is already cached and comes back as the same instance.
        tabs.tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        assertEquals(chat, tab(tabs));

        // The host's side of the same conversation.
        signIn("Anna", "anna@example.com");
        // The chat's own intent reopens the same conversation, now under the host's session.
        Chat_Detail hers = Robolectric.buildActivity(Chat_Detail.class, chat.getIntent()).setup().get();
        TestSupport.settle();
        LinearLayout last = (LinearLayout) hers.listview.getAdapter().getView(2, null, hers.listview);
        assertEquals("See you at arrivals", ((TextView) last.findViewById(R.id.chat_detail_row_msg)).getText().toString());
        // The mask keeps only the horizontal bits, so the check holds whatever vertical gravity
        // the row also carries; the renter's message sits at the start on the host's side.
        assertEquals(Gravity.START, last.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void anInboxWithNoConversationLeadsToExploring() throws Exception {
        signIn("Carla", "carla@example.com");
        Fregment_Homepage home = inbox();
        assertEquals(View.VISIBLE, home.findViewById(R.id.relative_layout_no_mag).getVisibility());
        assertEquals(home.getString(R.string.Travel_Inbox), Fregment_Inbox.actionbartextView.getText().toString());
        home.findViewById(R.id.TextViewStartExploring).performClick();
        assertEquals(Fregment_Homepage.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hostOffersAnotherCarPricedByTheServerAndTheRenterSeesItOnTheTrip() throws Exception {
        // This time the message goes from "2" to "1", and the host is signed in before the inbox
        // opens.
        message("RB33", "2", "1", "Is the bike rack free that week?");
        signIn("Anna", "anna@example.com");
        Chat_Details_Tabs tabs = openRow(inbox(), 0);
        // The tab screen opens on the tab tagged "Pending" for this booking.
        assertEquals("Pending", tabs.tabHost.getCurrentTabTag());
        tabs.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        TestSupport.settle();
        View offer = tab(tabs).findViewById(R.id.chat_sub_details_offer);
        assertEquals(View.VISIBLE, offer.getVisibility());
        offer.performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Send_Offer.class.getName(), open.getComponent().getClassName());
        assertEquals("RB33", open.getStringExtra("BOOKING_NUMBER"));
        // The offer form receives both the booking number and the product id.
        assertEquals("15", open.getStringExtra("PRODUCT_ID"));

        Send_Offer form = Robolectric.buildActivity(Send_Offer.class, open).setup().get();
        TestSupport.settle();
        // The booking's car, dates and times; the price the server computes for them (4 days of 75).
        assertEquals("Toyota RAV4 with bike rack", form.spin_spe_offer.getSelectedItem());
        assertEquals(4, form.spin_spe_offer.getCount());
        assertEquals("09:00 AM", form.textView1_discover_pick_time.getText().toString());
        // Four days at 75 each gives 300.
        assertEquals("300", form.edit_price.getText().toString());
        // The form starts with sending enabled, because the booking's own request does not clash
        // with its taken days.
        assertTrue(form.btn_send_offers.isEnabled());   // the request itself is no clash
        form.Rl_Date_Arrive_listv.performClick();   // the RAV4's taken days greyed
        TestSupport.settle();
        // Another of the host's cars: priced again (4 days of 28); the pick-up times and taken days are the Panda's, all free.
        form.spin_spe_offer.setSelection(3);
        TestSupport.settle();
        assertEquals("Fiat Panda city car", form.txt_title.getText().toString());
        // The new car is priced again: four days at 28 gives 112.
        assertEquals("112", form.edit_price.getText().toString());
        form.relativedetails_discover_pick_time.performClick();
        TestSupport.settle();
        assertEquals(48, form.array_check.size());
        form.Rl_Date_Arrive_listv.performClick();
        TestSupport.settle();
        // Read by reflection because the field is not visible to the test; "[]" means an empty
        // list, so this car has no taken days.
        assertEquals("[]", ReflectionHelpers.getField(form, "array_avail").toString());
        // The return date is set directly, as the picker would set it, so the return time list has
        // a date to work from.
        form.p_select_end = "2031/06/05";   // as the return picker sets it: its time list opens as often as wanted
        // Opening the list twice checks that it still has entries after the first opening.
        for (int i = 0; i < 2; i++) {
            form.relativedetails_discover_return_time.performClick();
            TestSupport.settle();
            assertTrue(form.array_check.size() > 0);
        }

        // With no message nothing is sent.
        form.btn_send_offers.performClick();
        TestSupport.settle();
        // The stored offer still reports messageId "0", so the click without a message stored
        // nothing.
        assertEquals("0", viewOffer().getString("messageId"));
        form.edit_msg.setText("The Panda is free that week");
        // Guest index 3 is sent as "3".
        form.spin_spe_guest.setSelection(3);
        form.btn_send_offers.performClick();
        TestSupport.settle();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals("Your Reservation", next.getStringExtra("PUSH_NOTIFI"));
        JSONObject sent = viewOffer();
        assertEquals("Fiat Panda city car", sent.getString("product_title"));
        // The total is the amount times 1.1, 123.2 for 112, compared within 0.001 to absorb
        // floating-point error.
        assertEquals(112 * 1.1, sent.getDouble("totalAmt"), 0.001);
        assertEquals("The Panda is free that week", sent.getString("message"));
        assertEquals("3", sent.getString("NoofGuest"));

        // The booking's own car and dates at a new price go through too.
        form = Robolectric.buildActivity(Send_Offer.class, open).setup().get();
        TestSupport.settle();
        form.edit_price.setText("280");
        form.edit_msg.setText("280 for the RAV4");
        form.btn_send_offers.performClick();
        TestSupport.settle();
        assertEquals("Toyota RAV4 with bike rack", viewOffer().getString("product_title"));
        // The edited price of 280 is stored as the offer amount.
        assertEquals(280, viewOffer().getDouble("amount"), 0.001);
    }

    @Test
    public void pushesPostNotificationsThatLeadToTheChatOrTheTripsAndRefreshAnOpenChat() throws Exception {
        signIn("Ben", "ben@example.com");
        // Only create is run; that is enough for the first start to turn push notifications on.
        Robolectric.buildActivity(Fregment_Homepage.class).create();   // the first start turns push notifications on
        // A GCM message push: its notification opens the home, which shows the inbox and opens the conversation.
        Intent tap = gcm("msg", "Anna: Running ten minutes late");
        assertEquals("msg", tap.getStringExtra("PUSH_NOTIFI"));
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class, tap).setup().get();
        // The push extra makes the home open on the inbox fragment and start the conversation at
        // once.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Inbox);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("RB31", open.getStringExtra("CHAT_DETAIL_CON_ID"));
        assertEquals("Anna Costa", open.getStringExtra("CHAT_DETAIL_NAME"));
        Chat_Details_Tabs tabs = Robolectric.buildActivity(Chat_Details_Tabs.class, open).setup().get();
        TestSupport.settle();
        // This booking opens on the tab tagged "upcoming".
        assertEquals("upcoming", tabs.tabHost.getCurrentTabTag());
        Chat_Detail chat = (Chat_Detail) tab(tabs);
        assertEquals(2, chat.messages.size());

        // An FCM push while the chat is open: the chat reads the conversation again; the tap opens the home.
        message("RB31", "1", "2", "Running ten minutes late");
        // Only create is run on the service; onMessageReceived is then called directly.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("from", "1234");
        data.putString("m", "Anna: Running ten minutes late");
        // The RemoteMessage is built from a plain bundle holding a sender and the "m" text.
        fcm.onMessageReceived(new RemoteMessage(data));
        TestSupport.settle();
        // The open chat has read the conversation again, so it now holds the message seeded just
        // above.
        assertEquals(3, chat.messages.size());
        // The FCM notification opens the home screen, carrying "m" as its push key.
        Intent home2 = notification("Anna: Running ten minutes late");
        assertEquals(Fregment_Homepage.class.getName(), home2.getComponent().getClassName());
        assertEquals("m", home2.getStringExtra("PUSH_NOTIFI"));

        // A GCM message push reaches the open chat through Chat_Detail's hook (and the same broadcast).
        message("RB31", "1", "2", "Parked at gate 3");
        // The returned intent is ignored; only the open chat's refresh is checked.
        gcm("msg", "Anna: Parked at gate 3");
        TestSupport.settle();
        // Index 3 is the fourth message, the one seeded just before this push.
        assertEquals("Parked at gate 3", chat.messages.get(3).getString("msg"));

        // A trips push leads to the trips.
        tap = gcm("Your Trips", "Your trip is confirmed");
        home = Robolectric.buildActivity(Fregment_Homepage.class, tap).setup().get();
        // The "Your Trips" key opens the home on the trips fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fragment_New_Your_Trips);
    }

    /** A GCM push (an ordered broadcast) as its receiver hands it to the service; returns what the notification posted opens. */
    Intent gcm(String key, String text) {
        // The c2dm RECEIVE action is what the app's receiver listens for; the conversation extras
        // are what the chat needs to open.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("k", key).putExtra("m", text)
                .putExtra("convId", "RB31").putExtra("convName", "Anna Costa").putExtra("convImage", "anna.png")
                .putExtra("convRentalId", "11").putExtra("convIHostId", "1");
        // Sent without a receiver permission, and delivered by idling the main looper.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(push, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent service;
        // Skips any other services started along the way. If the queue runs out first, the null
        // result makes the loop throw instead of ending.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(GCMNotificationIntentService.class.getName()));
        // handleIntent runs the intent service's work synchronously on the test thread, so the
        // notification is posted on return.
        Robolectric.buildIntentService(GCMNotificationIntentService.class, service).create().handleIntent();
        return notification(text);
    }

    static Intent notification(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Matches on the notification's main text, so any posted notification with that text is
        // the one returned.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                // The saved intent is the one the notification's PendingIntent would start when
                // tapped.
                return shadowOf(n.contentIntent).getSavedIntent();
            }
        }
        // Fails the test when no posted notification has that text.
        throw new AssertionError("no notification " + text);
    }

    /** What the renter's trip page reads of the booking's offer (json/view_offer). */
    static JSONObject viewOffer() throws Exception {
        // Fetched in the test itself for booking RB33 with code USD; try-with-resources closes the
        // stream.
        try (InputStream in = new URL("https://rentals.example/json/view_offer?bookingNo=RB33&code=USD").openStream()) {
            // The whole body is decoded as UTF-8, and only its responseArr object is returned.
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("responseArr");
        }
    }
}

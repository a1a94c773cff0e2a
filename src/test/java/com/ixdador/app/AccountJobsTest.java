/*
 * Robolectric tests that drive the account screens as a user would. Each test builds or follows
 * real activities, types into fields, clicks, and lets pending work finish with
 * TestSupport.settle. It then checks dialog text, the "Renters" preferences and the accounts
 * RentalServer holds. setUp resets that server state and creates a push token before any screen is
 * built, so each test starts from the same accounts and sign-in has a device key to send. The
 * helper next follows the launches a screen made, and submit and logIn split refusals shown at
 * once from outcomes that wait on the server.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.melberel.db.DBHelper_Search_New;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import pushnotification.MyFirebaseMessagingService;
import standin.RentalServer;
import standin.State;

/** The start, intro, sign up, sign in, forgotten password, social sign-in, log out, shake for feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.start();
        // Reset first, so accounts created or changed by one test do not carry into the next. The
        // forgotten-password test, for one, replaces a stored password.
        RentalServer.reset();
        Robolectric.buildService(MyFirebaseMessagingService.class).create();   // the push token that sign-in sends
        // Holds the session keys the screens write: sess reads "session" when signed in, "guest"
        // after exploring from the intro, and stays empty on a screen opened directly.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
    }

    /** Builds the activity that the given one started last, with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes and removes the latest recorded launch. If nothing was started the intent is null
        // and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs creation through resume with the launching intent, so extras such as
        // Login_Callling reach the new screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The fresh start: the launcher's home hands on to the intro. */
    static Fregment_Activity_HowItWorks_1_Home intro() {
        // Built with no intent and no stored session, the home's first move is to start the intro.
        // The log-out test relies on the same hand-off.
        return next(Robolectric.buildActivity(Fregment_Homepage.class).setup().get(), Fregment_Activity_HowItWorks_1_Home.class);
    }

    /**
     * Reads the message through the app's own dialog layout. A platform alert has no such view,
     * which is why the social-failure test reads android.R.id.message instead.
     */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_message)).getText().toString();
    }

    static String text(int id) {
        // Resolving the resource ties each check to the app's string rather than to one wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void fillSignUp(Activity a, String first, String email, String password, String again) {
        type(a, R.id.fname, first);
        // The last name is fixed, so the drawer header later shows the typed first name followed
        // by it.
        type(a, R.id.lname, "Dias");
        type(a, R.id.ed_email, email);
        type(a, R.id.ed_pass, password);
        type(a, R.id.ed_conpass, again);
        // Checks made in the form itself show their dialog before this call returns, so callers
        // can read it without settling.
        a.findViewById(R.id.rel_signin).performClick();
    }

    @Test
    public void signUpWithEmailStoresTheAccountAndWelcomesTheUser() throws Exception {
        Fregment_Activity_HowItWorks_1_Home intro = intro();
        intro.findViewById(R.id.howitworks_signup).performClick();
        Signup_Page_chan form = next(intro, Signup_Page_chan.class);
        // Settling before filling lets the form finish loading, so the clicks below are not
        // overtaken by its startup work.
        TestSupport.settle();
        form.findViewById(R.id.txt_already_signin).performClick();   // the sign-in screen returns to the home too
        // Takes the sign-in launch off the record, so the later next(form, …) finds the home
        // screen instead.
        assertEquals("Normal", shadowOf(form).getNextStartedActivity().getStringExtra("Login_Callling"));
        fillSignUp(form, "Eva", "eva+cars@example.com", "Eva@1234", "Eva@1234");
        TestSupport.settle();
        // Checked on the server side: the stored first name, and a password that matches what was
        // typed.
        State.User eva = RentalServer.state().userByEmail("eva+cars@example.com");
        assertEquals("Eva", eva.firstname);
        assertTrue(eva.checkPassword("Eva@1234"));
        assertEquals("Successfully registered", dialogText());
        // Kept now, because the duplicate attempt below shows a newer dialog and getLatestDialog
        // would no longer return this one.
        Dialog welcomed = ShadowDialog.getLatestDialog();

        // A second form with the same e-mail but another name and password is refused, and the
        // stored first name is unchanged, so a duplicate does not overwrite the account.
        Signup_Page_chan again = Robolectric.buildActivity(Signup_Page_chan.class).setup().get();
        TestSupport.settle();
        fillSignUp(again, "Eve", "eva+cars@example.com", "Other@123", "Other@123");
        TestSupport.settle();
        assertEquals("Email id already exists", dialogText());
        assertEquals("Eva", RentalServer.state().userByEmail("eva+cars@example.com").firstname);

        // The session keys are checked only after the welcome is confirmed. Confirming also
        // finishes the intro and starts home from the form.
        welcomed.findViewById(R.id.pk_dialog_positive).performClick();
        assertEquals("session", prefs.getString("sess", ""));
        assertEquals("eva+cars@example.com", prefs.getString("UserEmail", ""));
        assertTrue(intro.isFinishing());
        Fregment_Homepage home = next(form, Fregment_Homepage.class);
        // Home hands on to the welcome screen, whose title carries the new first name.
        welcome_screen_new welcome = next(home, welcome_screen_new.class);
        assertTrue(((TextView) welcome.findViewById(R.id.welcome_screen_new_title)).getText().toString().contains("Eva"));
        TestSupport.settle();
        // After settling, the drawer header shows first and last name joined by one space.
        assertEquals("Eva Dias", ((TextView) home.findViewById(R.id.button_signup_name)).getText().toString());
        // Opened by another caller, a successful sign-in finishes the page, proving the stored
        // password works for the new account.
        SignInPage page = Robolectric.buildActivity(SignInPage.class, new Intent().putExtra("Login_Callling", "Other")).setup().get();
        logIn(page, "eva+cars@example.com", "Eva@1234");   // "+" kept as typed
        assertTrue(page.isFinishing());
    }

    @Test
    public void signUpFormAnswersBadInput() throws Exception {
        Signup_Page_chan form = Robolectric.buildActivity(Signup_Page_chan.class).setup().get();
        TestSupport.settle();
        // Each submission breaks one rule and the dialog names it: an empty field, an address with
        // no dot after the at sign, a password lacking a capital and a symbol, one that is also
        // too short, and then a mismatch. No settle is needed between them.
        fillSignUp(form, "", "eva@example.com", "eva12345", "eva12345");
        assertEquals(text(R.string.fillallfields), dialogText());
        fillSignUp(form, "Eva", "eva@example", "eva12345", "eva12345");
        assertEquals(text(R.string.enter_email_correct), dialogText());
        fillSignUp(form, "Eva", "eva@example.com", "eva12345", "eva12345");   // long enough, but no capital or symbol
        assertEquals(text(R.string.password2), dialogText());
        fillSignUp(form, "Eva", "eva@example.com", "eva123", "eva123");
        assertEquals(text(R.string.password2), dialogText());
        fillSignUp(form, "Eva", "eva@example.com", "Eva@1234", "Eva@4321");
        assertEquals(text(R.string.Password_Mismatch), dialogText());
        // Settling at the end shows that none of the refused forms created an account on the
        // server.
        TestSupport.settle();
        assertNull(RentalServer.state().userByEmail("eva@example.com"));
    }

    /**
     * Fills and submits without waiting, for refusals the page gives before any request.
     */
    static void submit(Activity page, String email, String password) {
        type(page, R.id.edittext_signin_pageemail, email);
        type(page, R.id.edittext_signin_pageemail_Password, password);
        page.findViewById(R.id.button_signin_page_loginBtn).performClick();
    }

    /**
     * Waits for the server's answer, for outcomes that depend on stored accounts.
     */
    static void logIn(Activity page, String email, String password) throws Exception {
        submit(page, email, password);
        TestSupport.settle();
    }

    @Test
    public void signInFromTheGuestDrawerStoresTheSessionAndShowsTheName() throws Exception {
        Fregment_Activity_HowItWorks_1_Home intro = intro();
        // Exploring from the intro enters as a guest, and the refused sign-in below leaves that
        // guest session in place.
        intro.findViewById(R.id.howitworks_explore).performClick();
        Fregment_Homepage guest = next(intro, Fregment_Homepage.class);
        TestSupport.settle();   // Discover's pages loaded, with their loader dialogs
        // A guest drawer has five rows; once signed in it has nine.
        assertEquals(5, ((ListView) guest.findViewById(R.id.drawer_list)).getAdapter().getCount());
        guest.findViewById(R.id.button_signup).performClick();
        SignInPage page = next(guest, SignInPage.class);
        logIn(page, "ben@example.com", "wrong123");
        assertEquals(text(R.string.invalid_pass), dialogText());
        assertEquals("guest", prefs.getString("sess", ""));
        logIn(page, "ben@example.com", "ben12345");
        assertEquals("session", prefs.getString("sess", ""));
        // The device key stored with the account is the push token created in setUp.
        assertEquals(MyFirebaseMessagingService.getRegistrationID(page), RentalServer.state().userByEmail("ben@example.com").deviceKey);
        Fregment_Homepage home = next(page, Fregment_Homepage.class);
        TestSupport.settle();
        assertEquals("Ben", ((TextView) home.findViewById(R.id.button_signup_name)).getText().toString());
        assertEquals(9, ((ListView) home.findViewById(R.id.drawer_list)).getAdapter().getCount());
    }

    @Test
    public void signInAnswersEachRefusal() throws Exception {
        // Built directly, not through the intro, so no guest session exists and sess stays empty
        // through every refusal.
        SignInPage page = Robolectric.buildActivity(SignInPage.class, new Intent().putExtra("Login_Callling", "Other")).setup().get();
        // The first three refusals come from the page itself, so submit is used without settling.
        submit(page, "", "ben12345");
        assertEquals(text(R.string.enter_email), dialogText());
        submit(page, "ben@example.com", "");
        assertEquals(text(R.string.enter_your_pass), dialogText());
        submit(page, "ben@example", "ben12345");
        assertEquals(text(R.string.enter_vaild_email), dialogText());
        // The next two come from the server: an unknown address, then an inactive account.
        logIn(page, "nobody@example.com", "ben12345");
        assertEquals(text(R.string.invalid_credentials), dialogText());
        logIn(page, "dan@example.com", "dan12345");
        assertEquals(text(R.string.user_inactive), dialogText());
        assertTrue(page.findViewById(R.id.button_signin_page_loginBtn).isEnabled());   // another account can be tried
        assertEquals("", prefs.getString("sess", ""));
        logIn(page, "anna@example.com", "anna1234");   // called by another screen: it hears a broadcast
        // Index 0 holds because none of the refusals above sent a broadcast.
        assertEquals("com.ixdador.app.service", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(page.isFinishing());
    }

    @Test
    public void forgottenPasswordAnswersUnknownAndKnownEmails() throws Exception {
        Fregment_Activity_HowItWorks_1_Home intro = intro();
        intro.findViewById(R.id.howitworks_login).performClick();
        SignInPage page = next(intro, SignInPage.class);
        page.findViewById(R.id.textview_signin_page_forget_psd).performClick();
        // The panel is checked only after 400 ms of main-looper time, so any delayed reveal has
        // already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_lay_signinview_forget_psd).getVisibility());
        type(page, R.id.edittext_signin_pageemail_forgot_psd, "nobody@example.com");
        page.findViewById(R.id.button_signin_page_loginBtn_forgot_psd).performClick();
        TestSupport.settle();
        assertEquals(text(R.string.no_records), dialogText());
        type(page, R.id.edittext_signin_pageemail_forgot_psd, "ben@example.com");
        page.findViewById(R.id.button_signin_page_loginBtn_forgot_psd).performClick();
        TestSupport.settle();
        assertEquals(text(R.string.check_mail), dialogText());
        State s = RentalServer.state();
        // The newest mail ends with the new password; the substring after the last space takes
        // that final word.
        String mail = s.mails.get(s.mails.size() - 1).body;
        assertTrue(s.userByEmail("ben@example.com").checkPassword(mail.substring(mail.lastIndexOf(' ') + 1)));
        // The old password no longer works, so the reset replaces it rather than adding a second
        // one.
        assertFalse(s.userByEmail("ben@example.com").checkPassword("ben12345"));
        // Confirming the dialog goes home and finishes the intro that opened the sign-in page.
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
        assertEquals(Fregment_Homepage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    /** The sign-up form as the intro opens it, with its social buttons shown by the site's settings. */
    static Signup_Page_chan signUpForm() throws Exception {
        Fregment_Activity_HowItWorks_1_Home intro = intro();
        intro.findViewById(R.id.howitworks_signup).performClick();
        Signup_Page_chan form = next(intro, Signup_Page_chan.class);
        TestSupport.settle();
        return form;
    }

    @Test
    public void socialSignInCancelledTakesTheFailureBranch() throws Exception {
        // Counted first, so the end can prove that no failed attempt created an account.
        int users = RentalServer.state().users.size();
        Signup_Page_chan form = signUpForm();
        form.findViewById(R.id.rel_google).performClick();
        // A cancelled Google result is answered with the generic server-error dialog.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(text(R.string.server_error), dialogText());
        // No sign-in is queued on the Facebook or LinkedIn side, so neither click signs anyone in.
        // Only the dialog after the LinkedIn click is read, and it is a platform alert.
        form.findViewById(R.id.rel_facebook).performClick();
        form.findViewById(R.id.rel_linkedin).performClick();
        assertEquals("Authentication error", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("", prefs.getString("sess", ""));
        assertEquals(users, RentalServer.state().users.size());
    }

    @Test
    public void socialSignInWithAnAccountSignsUpAndStoresTheSession() throws Exception {
        Signup_Page_chan form = signUpForm();
        form.findViewById(R.id.rel_google).performClick();
        // resultIntentFor builds the result the Google sign-in screen returns, carrying id,
        // display name, e-mail and photo address.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                GoogleSignInApi.resultIntentFor("g-1", "Fay Green", "fay@example.com", "https://photos.example/fay.png"));
        TestSupport.settle();
        State.User fay = RentalServer.state().userByEmail("fay@example.com");
        assertEquals("google", fay.loginType);
        // The provider's photo address is stored as given.
        assertEquals("https://photos.example/fay.png", fay.photo);
        assertEquals("You are Registered successfully", dialogText());
        // Google's display name is stored whole as UserName_f.
        assertEquals("Fay Green", prefs.getString("UserName_f", ""));
        assertEquals("session", prefs.getString("sess", ""));

        // Queued before the click, so the Facebook button gets this account as soon as it is
        // pressed.
        facebook.Facebook.signInNext("fb-1", "Gus Hill", "gus@example.com", "https://photos.example/gus.png");
        form.findViewById(R.id.rel_facebook).performClick();
        TestSupport.settle();
        State.User gus = RentalServer.state().userByEmail("gus@example.com");
        assertEquals("facebook", gus.loginType);
        // The full name is split into first and last, and name() gives the same two words back.
        assertEquals("Gus Hill https://photos.example/gus.png", gus.name() + " " + gus.photo);
        assertEquals("gus@example.com", prefs.getString("UserEmail", ""));

        // LinkedIn hands over first and last name separately, with no photo.
        com.linkedin.platform.LISessionManager.signInNext("li-1", "Ida", "Jones", "ida@example.com", null);
        form.findViewById(R.id.rel_linkedin).performClick();
        TestSupport.settle();
        State.User ida = RentalServer.state().userByEmail("ida@example.com");
        assertEquals("linkedin Jones", ida.loginType + " " + ida.lastname);
        // Unlike the Google case, UserName_f keeps only the first name here.
        assertEquals("Ida", prefs.getString("UserName_f", ""));

        form.findViewById(R.id.rel_google).performClick();   // a known e-mail signs in
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                GoogleSignInApi.resultIntentFor("g-2", "Ben", "ben@example.com", null));
        TestSupport.settle();
        // An address that already has an account gets the logged-in message rather than the
        // registered one.
        assertEquals("You are Logged In successfully", dialogText());
        assertEquals("ben@example.com", prefs.getString("UserEmail", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();
        Intent home = shadowOf(form).getNextStartedActivity();
        // The home started after confirming carries the LOGIN_SIGN_UP extra.
        assertEquals("Sign_Up", home.getStringExtra("LOGIN_SIGN_UP"));
    }

    Fregment_Homepage signedInHome() throws Exception {
        // Writes the keys a sign-in would store, skipping the sign-in itself. commit is
        // synchronous, so the home built next reads them.
        prefs.edit().putString("sess", "session").putString("UserName_f", "Ben").putString("UserEmail", "ben@example.com").commit();
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class).setup().get();
        TestSupport.settle();   // its Discover page loads within the test
        return home;
    }

    static void drawerItem(Activity home, int position) {
        // getChildAt counts only rows that are laid out, so the position must be on screen. It is
        // passed as both position and id.
        ListView drawer = (ListView) home.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getChildAt(position), position, position);
    }

    @Test
    public void signedInStartShowsTheHeaderFromHostProfileAndAsksBeforeLeaving() throws Exception {
        Fregment_Homepage home = signedInHome();
        // The user id and the header image come from the host profile the home loads while
        // settling.
        assertEquals("2", prefs.getString("id", ""));
        assertEquals("https://rentals.example/images/users/ben.png", home.update_profile_image);
        // Back on the home asks before leaving. Its negative button is the one that leaves, as
        // with log-out below.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.Are_you_Exit), ((TextView) ask.findViewById(R.id.pk_dialog_title)).getText().toString());
        ask.findViewById(R.id.pk_dialog_negative).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void introPagesAndTheDrawersHowItWorks() throws Exception {
        Fregment_Activity_HowItWorks_1_Home intro = intro();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.howitworks_pager);
        // The intro has four pages, and the first page's title shows on open.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(text(R.string.howitworks_title_1), ((TextView) intro.findViewById(R.id.howitworks_page_title)).getText().toString());
        // Jumping without a smooth scroll and then idling lets the pager attach and resume the
        // fourth page's fragment.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intro.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Fregment_HowItWorks_Page4 && f.isResumed()));

        Fregment_Homepage home = signedInHome();
        // Row 7 of the nine-row signed-in drawer opens the intro again.
        drawerItem(home, 7);
        assertEquals(Fregment_Activity_HowItWorks_1_Home.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndTheCacheAndTheNextStartOpensTheIntro() throws Exception {
        Fregment_Homepage home = signedInHome();
        // A recent search is stored first, so that log-out can be shown to clear it.
        SQLiteDatabase searches = new DBHelper_Search_New(home).getWritableDatabase();
        ContentValues recent = new ContentValues();
        recent.put("search", "Lisbon");
        searches.insert("search_list1", null, recent);
        // Row 8 is log-out. The first try is cancelled and must leave the session in place.
        drawerItem(home, 8);
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_positive).performClick();   // cancel
        assertEquals("session", prefs.getString("sess", ""));
        drawerItem(home, 8);
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_negative).performClick();   // ok
        // Every preference key is gone, not just the session.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(0, DatabaseUtils.queryNumEntries(searches, "search_list1"));
        assertTrue(home.isFinishing());
        // With no session left, the next home start hands on to the intro.
        Fregment_Homepage again = next(home, Fregment_Homepage.class);
        assertEquals(Fregment_Activity_HowItWorks_1_Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    static void shake(Activity a, long millis) {
        // Sends one accelerometer reading of 40 along z, well above the roughly 9.8 that gravity
        // gives at rest. The timestamp is in nanoseconds, hence millis times 1,000,000.
        SensorManager sensors = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0, 0, 40}).setTimestamp(millis * 1000000).build());
    }

    @Test
    public void shakeOpensTheFeedbackMailWhileFeedbackIsOn() throws Exception {
        Fregment_Homepage home = signedInHome();
        // A single reading at 1000 ms opens the feedback dialog.
        shake(home, 1000);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // Sending stays off until a title and a description are typed.
        assertFalse(feedback.findViewById(R.id.textView_howitworrk_signin_send_feedback).isEnabled());
        ((EditText) feedback.findViewById(R.id.login_username_edit_title)).setText("Map is slow");
        ((EditText) feedback.findViewById(R.id.login_username_edit_description)).setText("It takes long to load.");
        feedback.findViewById(R.id.textView_howitworrk_signin_send_feedback).performClick();
        // The launch is a chooser, and the mail itself is its EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Map is slow", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text(R.string.email_id), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Sending closes the dialog.
        assertFalse(feedback.isShowing());

        // Turning the feedback switch off in settings and then shaking 4 s later shows no new
        // dialog: the latest is still the closed one.
        Advanced_Settings settings = Robolectric.buildActivity(Advanced_Settings.class).setup().get();
        ((CompoundButton) settings.findViewById(R.id.advanced_settings_feedback)).setChecked(false);
        shake(home, 5000);
        assertTrue(ShadowDialog.getLatestDialog() == feedback);
    }
}

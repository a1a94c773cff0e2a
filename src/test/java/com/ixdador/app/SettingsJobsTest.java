/*
 * Robolectric tests for the settings page, reached from the home's drawer or from a "settings"
 * extra, and for the screens it opens. These cover currency, language, the about and legal pages,
 * payout, password change, deactivation, and the advanced and notification toggles. Each test
 * resets RentalServer before and after itself and signs in by seeding the "Renters" preferences;
 * settings() asserts that the settings fragment fills content_frame before returning it. Helpers
 * find the showing dialog that holds a view, the class of the next started activity, a dialog's
 * message, all texts under a view, and the HTML behind a web view's last URL. The language tests
 * also depend on the static Fregment_Homepage.str_language_code and on Robolectric resource
 * qualifiers.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pushnotification.MyFirebaseMessagingService;

/** The settings page and what it opens, from the signed-in home's drawer, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The "Renters" preferences, fetched again for each test; the session, name, e-mail, currency
     * and toggle values are read from here.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() {
        TestSupport.start();
        standin.RentalServer.reset();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Renters", 0);
    }

    @After
    public void tearDown() {
        standin.RentalServer.reset();   // password, account and payout changes stay out of the other tests
        Fregment_Homepage.str_language_code = "";   // a static: the next test's home reads it again
    }

    /**
     * Ben's home (a guest's with name "") on the settings page: through the drawer's Settings entry, or with the
     * "settings" extra the home is started with after a language change (intent given).
     */
    Fregment_Homepage settings(String name, Intent intent) throws Exception {
        prefs.edit().putString("sess", "session").putString("UserName_f", name).putString("UserEmail", name.isEmpty() ? "" : "ben@example.com").commit();
        Fregment_Homepage home = Robolectric.buildActivity(Fregment_Homepage.class, intent).setup().get();
        TestSupport.settle();
        if (intent == null) {
            // The Settings entry is at drawer row 6 for a signed-in user and at row 4 for a guest,
            // whose drawer has fewer rows.
            shadowOf((ListView) home.findViewById(R.id.drawer_list)).performItemClick(name.isEmpty() ? 4 : 6);
            TestSupport.settle();
        }
        // The same check covers both the drawer route and the extra route, so every caller gets a
        // home already showing settings.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_Settings);
        return home;
    }

    Fregment_Homepage settings() throws Exception {
        // Starts the home with the extra key "settings" and the value "settings", and signs in as
        // Ben.
        return settings("Ben", new Intent(RuntimeEnvironment.getApplication(), Fregment_Homepage.class).putExtra("settings", "settings"));
    }

    /** The dialog on screen that holds the view. */
    static Dialog shown(int id) {
        Dialog found = null;
        // Checks every dialog shown in the test and keeps the last one that is still showing and
        // contains the id; the result is null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }

    static String opened(Activity from) {
        // Takes one intent off the activity's queue, so each call sees the next start; the result
        // is null when nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.pk_dialog_message)).getText().toString();
    }

    @Test
    public void settingsFromTheDrawerOpenEachEntry() throws Exception {
        Fregment_Homepage home = settings("Ben", null);
        // Spinner position 1 is English and position 0 is Spanish, the one that stores "es"
        // further down.
        assertEquals(1, ((Spinner) home.findViewById(R.id.spn_language)).getSelectedItemPosition());   // none stored: English
        // Leaving settings through row 1 and coming back through row 6 makes a new settings view.
        for (int row : new int[]{1, 6}) {
            shadowOf((ListView) home.findViewById(R.id.drawer_list)).performItemClick(row);
            TestSupport.settle();
        }
        assertEquals(null, opened(home));   // a new settings view picks no language by itself
        for (int row : new int[]{R.id.layout_currency, R.id.Rel_language, R.id.layout_about, R.id.layout_advanceset, R.id.layout_payout,
                R.id.layout_Security, R.id.layout_cancel, R.id.layout_logout}) {
            assertEquals(View.VISIBLE, home.findViewById(row).getVisibility());
        }
        // The notifications row is hidden, yet a click on it still starts Notification_Settings
        // further down.
        assertEquals(View.GONE, home.findViewById(R.id.layout_settings_notifi).getVisibility());
        home.findViewById(R.id.layout_payout).performClick();
        assertEquals(Payout.class.getName(), opened(home));
        home.findViewById(R.id.layout_about).performClick();
        assertEquals(Settings_About.class.getName(), opened(home));
        home.findViewById(R.id.layout_advanceset).performClick();
        assertEquals(Advanced_Settings.class.getName(), opened(home));
        home.findViewById(R.id.layout_settings_notifi).performClick();
        assertEquals(Notification_Settings.class.getName(), opened(home));
        home.findViewById(R.id.layout_Security).performClick();
        // Security opens the password dialog, recognised here by its current-password field.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.editText_popup__quantity_add_summary) != null);
        home.findViewById(R.id.layout_logout).performClick();
        // On the logout confirmation the negative button signs out: the session is cleared and the
        // home is started again.
        ShadowDialog.getLatestDialog().findViewById(R.id.pk_dialog_negative).performClick();
        assertEquals(Fregment_Homepage.class.getName(), opened(home));
        assertEquals("", prefs.getString("sess", ""));
    }

    @Test
    public void guestSettingsHideTheAccountRows() throws Exception {
        Fregment_Homepage home = settings("", null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_currency).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_about).getVisibility());
        for (int row : new int[]{R.id.layout_payout, R.id.layout_Security, R.id.layout_cancel, R.id.layout_logout}) {
            assertEquals(View.GONE, home.findViewById(row).getVisibility());
        }
    }

    @Test
    public void chosenCurrencyPricesTheCarsAfterwards() throws Exception {
        Fregment_Homepage home = settings();
        home.findViewById(R.id.layout_currency).performClick();
        TestSupport.settle();
        Dialog list = shown(R.id.listView_currency);
        ListView currencies = (ListView) list.findViewById(R.id.listView_currency);
        // Four currencies are listed, with EUR at position 1; getView builds that row directly,
        // without needing a layout pass.
        assertEquals(4, currencies.getAdapter().getCount());
        View eur = currencies.getAdapter().getView(1, null, currencies);
        assertEquals("EUR", ((TextView) eur.findViewById(R.id.currency_radio)).getText().toString());
        eur.findViewById(R.id.currency_radio).performClick();
        // Picking a currency closes the list and stores the code under "currency_valuw", which the
        // car page later uses for its price.
        assertFalse(list.isShowing());
        assertEquals("EUR", prefs.getString("currency_valuw", ""));
        assertEquals("EUR", ((TextView) home.findViewById(R.id.textView_currencysymbol)).getText().toString());

        Intent open = new Intent(home, Discover_Sub_detail_new.class).putExtra("Key_Id_Dis", "11").putExtra("Key_Calling_Type", "Detail_Page");
        Discover_Sub_detail_new car = Robolectric.buildActivity(Discover_Sub_detail_new.class, open).setup().get();
        TestSupport.settle();
        assertTrue(((TextView) car.findViewById(R.id.sub_detail_price)).getText().toString().startsWith("€40.5"));
    }

    @Test
    public void chosenLanguageIsStoredAndSent() throws Exception {
        Fregment_Homepage home = settings();
        ((Spinner) home.findViewById(R.id.spn_language)).setSelection(0);
        TestSupport.settle();
        // Spinner position 0 stores "es" under "language_value" in the separate "MyPref"
        // preferences.
        assertEquals("es", RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).getString("language_value", ""));
        // With the resources reset to English, the Spanish texts that follow must come from the
        // home applying the stored "es" itself.
        RuntimeEnvironment.setQualifiers("en");   // a restart: the texts start in English
        // The language change started the home with the settings extra, and that intent is used to
        // build the new home.
        home = settings("Ben", shadowOf(home).getNextStartedActivity());
        assertEquals("es", Fregment_Homepage.str_language_code);
        assertTrue(texts(home.findViewById(R.id.drawer_list)).contains("|Descubrir|"));
        assertEquals(0, ((Spinner) home.findViewById(R.id.spn_language)).getSelectedItemPosition());
        home.findViewById(R.id.layout_about).performClick();
        Activity about = Robolectric.buildActivity(Settings_About.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        ListView pages = (ListView) about.findViewById(R.id.fragment_cms_page_listview);
        // CMS page titles come from the server in the chosen language.
        assertEquals("Quiénes somos", ((com.tortalio.DialogTextPojo) pages.getAdapter().getItem(0)).getDialogTitle());
    }

    /** The texts and hints that the views under root show, each between two "|". */
    static String texts(View root) {
        // Any TextView subclass, such as a Button or EditText, is a leaf here, and a missing hint
        // prints as "null"; other views that are not groups add nothing.
        if (root instanceof TextView) return "|" + ((TextView) root).getText() + "|" + ((TextView) root).getHint() + "|";
        StringBuilder all = new StringBuilder();
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Children are visited depth first, in order, so the texts keep their layout order.
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    /** The texts of the screen that the settings row opens. */
    String screen(Fregment_Homepage home, int row, Class<? extends Activity> type) throws Exception {
        // Clicks the row, builds the activity it started and settles it before collecting its
        // texts from the decor view.
        home.findViewById(row).performClick();
        Activity opened = Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        return texts(opened.getWindow().getDecorView());
    }

    @Test
    public void spanishShowsTheAppsOwnTextsInSpanishAndEnglishBringsThemBack() throws Exception {
        Fregment_Homepage home = settings();
        ((Spinner) home.findViewById(R.id.spn_language)).setSelection(0);
        TestSupport.settle();
        // The home has to be rebuilt from the intent the language change started before the
        // Spanish texts can be checked.
        home = settings("Ben", shadowOf(home).getNextStartedActivity());
        assertTrue(texts(home.findViewById(R.id.drawer_list)).contains("|Descubrir|"));
        String rows = texts(home.findViewById(R.id.content_frame));
        assertTrue(rows.contains("|Idioma|") && rows.contains("|Preferencias de cobro|") && rows.contains("|Cerrar sesión|"));
        assertTrue(screen(home, R.id.layout_about, Settings_About.class).contains("|Por qué ser anfitrión|"));
        assertTrue(screen(home, R.id.layout_payout, Payout.class).contains("|Nombre del titular de la cuenta|"));
        assertTrue(screen(home, R.id.layout_advanceset, Advanced_Settings.class).contains("|Agitar para enviar comentarios|"));
        Intent open = new Intent(home, Discover_Details.class).putExtra("Key_Id", "1").putExtra("Key_City_Name", "Lisbon");
        Activity city = Robolectric.buildActivity(Discover_Details.class, open).setup().get();
        TestSupport.settle();
        assertTrue(texts(city.getWindow().getDecorView()).contains("|Filtrar|"));
        Discover_Sub_detail_new car = TripJobsTest.carPage("12", "2031-03-10", "2031-03-12");
        assertTrue(texts(car.getWindow().getDecorView()).contains("|Sobre este coche|"));
        // The booking form is built from the intent the car page started.
        Activity form = Robolectric.buildActivity(Calculation.class, shadowOf(car).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        String booking = texts(form.getWindow().getDecorView());
        assertTrue(booking.contains("|Datos del conductor|") && booking.contains("|Solicitar reserva|"));

        ((Spinner) home.findViewById(R.id.spn_language)).setSelection(1);
        TestSupport.settle();
        home = settings("Ben", shadowOf(home).getNextStartedActivity());
        assertTrue(texts(home.findViewById(R.id.drawer_list)).contains("|Discover|"));
        assertTrue(texts(home.findViewById(R.id.content_frame)).contains("|Payout preferences|"));
        assertTrue(screen(home, R.id.layout_payout, Payout.class).contains("|Account holder name|"));
    }

    /** Signs in through the sign-in page; the result is the session then stored ("" when refused). */
    String signIn(String email, String password) throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create();
        // Clearing all preferences first means the returned session can only come from this
        // sign-in; it is "" when the sign-in is refused.
        prefs.edit().clear().commit();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SignInPage.class).putExtra("Login_Callling", "Normal");
        Activity page = Robolectric.buildActivity(SignInPage.class, open).setup().get();
        ((EditText) page.findViewById(R.id.edittext_signin_pageemail)).setText(email);
        ((EditText) page.findViewById(R.id.edittext_signin_pageemail_Password)).setText(password);
        page.findViewById(R.id.button_signin_page_loginBtn).performClick();
        TestSupport.settle();
        return prefs.getString("sess", "");
    }

    /**
     * Fills in the current password and puts the same new value in both new-password fields, then
     * taps the button without settling; callers settle only when a request is expected.
     */
    void changePassword(Fregment_Homepage home, String current, String next) {
        home.findViewById(R.id.layout_Security).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editText_popup__quantity_add_summary)).setText(current);
        ((EditText) form.findViewById(R.id.editText_popup__quantity_add_summary1)).setText(next);
        ((EditText) form.findViewById(R.id.editText_popup__quantity_add_summary11)).setText(next);
        form.findViewById(R.id.button_popup_viewfave_add_summary).performClick();
    }

    @Test
    public void changedPasswordIsTheOneThatSignsIn() throws Exception {
        Fregment_Homepage home = settings();
        changePassword(home, "", "Road$trip9");
        // An empty current password is refused locally, so no settle is needed before reading the
        // dialog.
        assertEquals(home.getString(R.string.enter_curr_pass), message(ShadowDialog.getLatestDialog()));
        changePassword(home, "ben99999", "Road$trip9");
        TestSupport.settle();
        // The server's own message is shown word for word.
        assertEquals("Current password is wrong", message(ShadowDialog.getLatestDialog()));
        changePassword(home, "ben12345", "Road$trip9");
        TestSupport.settle();
        assertEquals("Password changed successfully", message(ShadowDialog.getLatestDialog()));
        // After the change, the old password no longer signs in.
        assertEquals("", signIn("ben@example.com", "ben12345"));
        assertEquals("session", signIn("ben@example.com", "Road$trip9"));
    }

    @Test
    public void passwordFormRefusesAWeakOrUnchangedPassword() throws Exception {
        Fregment_Homepage home = settings();
        changePassword(home, "ben12345", "weakpass");
        // "weakpass" fails the app's password rule and is refused before any request.
        assertEquals(home.getString(R.string.password1), message(ShadowDialog.getLatestDialog()));
        // A new password equal to the current one is refused locally, whatever the server's
        // current password is.
        changePassword(home, "Road$trip9", "Road$trip9");
        assertEquals(home.getString(R.string.Same_New_Password), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void deactivatedAccountIsSignedOutAndRefused() throws Exception {
        Fregment_Homepage home = settings();
        home.findViewById(R.id.layout_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // On the deactivation confirmation the negative button is the one that deactivates.
        confirm.findViewById(R.id.pk_dialog_negative).performClick();
        TestSupport.settle();
        assertEquals("", prefs.getString("sess", ""));
        assertEquals(Fregment_Homepage.class.getName(), opened(home));
        // The server marks the account "Inactive", and the sign-in that follows is refused.
        assertEquals("Inactive", standin.RentalServer.state().userByEmail("ben@example.com").status);
        assertEquals("", signIn("ben@example.com", "ben12345"));
    }

    @Test
    public void payoutIsLoadedSavedAndLoadedAgain() throws Exception {
        Fregment_Homepage home = settings();
        home.findViewById(R.id.layout_payout).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Payout payout = Robolectric.buildActivity(Payout.class, open).setup().get();
        TestSupport.settle();
        // No payout details are stored for Ben at the start.
        assertEquals("", payout.txt_acc_name.getText().toString());
        payout.txt_acc_name.setText("Ben Renter");
        payout.txt_acc_no.setText("PT50000201231234567890154");
        payout.txt_bank_name.setText("Banco Lisboa");
        payout.txt_paypal_ID.setText("ben.paypal");
        payout.btn_save.performClick();
        // A PayPal ID that is not an e-mail address puts an error on its field; nothing is sent,
        // so there is no settle.
        assertEquals(payout.getString(R.string.Invalid_email), payout.txt_paypal_ID.getError().toString());
        payout.txt_paypal_ID.setText("ben.pay@example.com");
        payout.btn_save.performClick();
        TestSupport.settle();
        assertEquals(payout.getString(R.string.payout_saved), message(ShadowDialog.getLatestDialog()));
        // A second Payout built from the same intent reloads the saved details from the server.
        Payout again = Robolectric.buildActivity(Payout.class, open).setup().get();
        TestSupport.settle();
        assertEquals("Ben Renter", again.txt_acc_name.getText().toString());
        assertEquals("PT50000201231234567890154", again.txt_acc_no.getText().toString());
        assertEquals("Banco Lisboa", again.txt_bank_name.getText().toString());
        assertEquals("ben.pay@example.com", again.txt_paypal_ID.getText().toString());
    }

    @Test
    public void togglesAreStored() throws Exception {
        Fregment_Homepage home = settings();
        home.findViewById(R.id.layout_advanceset).performClick();
        Activity advanced = Robolectric.buildActivity(Advanced_Settings.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CompoundButton feedback = (CompoundButton) advanced.findViewById(R.id.advanced_settings_feedback);
        CompoundButton bandwidth = (CompoundButton) advanced.findViewById(R.id.advanced_settings_bandwidth);
        assertTrue(feedback.isChecked() && bandwidth.isChecked());
        feedback.setChecked(false);
        bandwidth.setChecked(false);
        // Toggles are written as soon as they change, with 0 for off; the default of 1 in getInt
        // shows that a value was really written.
        assertEquals(0, prefs.getInt("feed_back_value", 1));
        assertEquals(0, prefs.getInt("bandwidth", 1));

        home.findViewById(R.id.layout_settings_notifi).performClick();   // the row is hidden; its screen still works
        Activity notifications = Robolectric.buildActivity(Notification_Settings.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((CompoundButton) notifications.findViewById(R.id.notification_settings_sound)).setChecked(false);
        // The notifications screen stores "notifi_sett_" as 1 alongside the sound value of 0.
        assertEquals(1, prefs.getInt("notifi_sett_", 0));
        assertEquals(0, prefs.getInt("notifi_sett_sound", 1));
    }

    /** The page a web view was given, as the server stand-in serves it. */
    static String page(Activity screen, int webView) throws Exception {
        // Reads the HTML from the web view's last loaded URL through java.net.URL, so that URL
        // must be reachable from the test JVM.
        String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // InputStream.readAllBytes needs Java 9 or later.
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void aboutListsTheCmsPagesAndOpensEachPage() throws Exception {
        Fregment_Homepage home = settings();
        home.findViewById(R.id.layout_about).performClick();
        Activity about = Robolectric.buildActivity(Settings_About.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        ListView pages = (ListView) about.findViewById(R.id.fragment_cms_page_listview);
        // The server lists two CMS pages, and row 1 is "Contact us".
        assertEquals(2, pages.getAdapter().getCount());
        shadowOf(pages).performItemClick(1);
        Intent cms = shadowOf(about).getNextStartedActivity();
        assertEquals("Contact us", cms.getStringExtra("TAG"));
        assertTrue(page(Robolectric.buildActivity(AboutWebView.class, cms).setup().get(), R.id.about_web_view_web).contains("<title>Contact us</title>"));
        // The next four arrays run in parallel: index i gives the screen, the row that opens it,
        // its web view and the expected page title.
        Class<?>[] screens = {About_Terms_Condition.class, About_Privacy_Policy.class, About_Cancellation_Policy.class};
        int[] rows = {R.id.layout_term_service, R.id.layout_policy, R.id.layout_policy_cancel};
        int[] webViews = {R.id.webView_terms, R.id.webView_privacy, R.id.webView_privacy_cancel};
        String[] titles = {"Terms of Service", "Privacy Policy", "Cancellation Policy"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent open = shadowOf(about).getNextStartedActivity();
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            Activity legal = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), open).setup().get();
            assertTrue(page(legal, webViews[i]).contains("<title>" + titles[i] + "</title>"));
        }
        about.findViewById(R.id.layout_settings_how_it_work).performClick();
        assertEquals(Fregment_Activity_HowItWorks_1_Home.class.getName(), opened(about));
        about.findViewById(R.id.layout_why_host).performClick();
        Intent why = shadowOf(about).getNextStartedActivity();
        // The same why-host intent is tried signed in and as a guest, and the home shows
        // Fregment_WhyHost_1 both times.
        for (String name : new String[]{"Ben", ""}) {   // signed in and as a guest
            prefs.edit().putString("UserName_f", name).commit();
            home = Robolectric.buildActivity(Fregment_Homepage.class, why).setup().get();
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Fregment_WhyHost_1);
        }
    }
}

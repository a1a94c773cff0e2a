/*
 * Runs a sign-up screen that registers a user from typed form fields or from a Google, Facebook or
 * LinkedIn profile, then stores the returned session in shared preferences. On creation it asks
 * the server which social providers are enabled, and only then binds views and wires listeners
 * through init and functions. Every route fills the same shared str_ fields and ends in
 * get_signup_gmail_facebook, which posts them with a login_type of normal, google, facebook or
 * linkedin. A recognised success message writes the "Renters" preferences and shows a dialog whose
 * OK button navigates according to the Login_Callling extra. Google sign-in needs the api client
 * connected between onStart and onStop, and onActivityResult passes each returned result on to the
 * LinkedIn, Google and Facebook handlers.
 */
package com.ixdador.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.library.ApiClient;
import com.library.ApiInterface;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import facebook.AsyncFacebookRunner;
import facebook.DialogError;
import facebook.Facebook;
import facebook.FacebookError;
import facebook.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import pushnotification.MyFirebaseMessagingService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the connection-failure listener handed to getGoogleApiClient in onCreate,
 * so Google client errors arrive in onConnectionFailed below.
 */
public class Signup_Page_chan extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "LaunchActivity";
    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to decide
     * whether to hand the returned data to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;

    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private GoogleCloudMessaging gcm = null;
    /**
     * Progress Dialog Object
     */
    Dialog dialog;
    RelativeLayout signup_button, rel_signin;
    RelativeLayout signup_social_login;
    ImageView img_back;
    EditText fname, lname, ed_email, ed_pass, ed_conpass, ed_phone;
    TextView txt_v_signin;
    RelativeLayout RelSocialLogin;
    Button rel_facebook, rel_google, rel_linkedin;
    /**
     * image_google holds the profile image URL from whichever provider was used, not only Google,
     * and is always sent under the googleImage key; it starts empty, so a form sign-up sends an
     * empty image.
     */
    String image_google = "", str_fname = "", str_lname = "";
    String GCM_Id = "";
    /**
     * These str_ fields are shared state: the form listener and the Google, Facebook and LinkedIn
     * handlers all write into them, and get_signup_gmail_facebook reads whatever they hold at call
     * time, so the most recent writer decides what is sent.
     */
    String str_edpass = "", str_edconpass = "", str_edphone = "", str_edemail = "", str_responce_email = "";
    String str_name = "", str_userimage = "", str_userid = "", Email = "";
    private String regid = null;
    /**
     * Response_ fields keep the values parsed from the latest successful server reply; they are
     * copied into the "Renters" preferences, and Response_Image can carry over from an earlier
     * reply in the same activity when a branch does not overwrite it.
     */
    String Response_Image, Response_Key;
    String Response_FirstName;
    String Response_LastName;
    String Response_Email;
    private Context context = null;
    // util method references
    ConnectionDetector cd;
    /**
     * str_fb_user_id carries the provider's user id for every provider, not only Facebook, and is
     * sent under the facebookId key.
     */
    String str_get_last_name = "", str_get_first_name = "", str_email = "", str_fb_user_id = "";
    GoogleSignInOptions gso;
    GoogleSignInResult result;
    TextView country_code;

    /*---------------------Facebook----------------*/
    private SharedPreferences mpref;
    ScrollView scroll_viewsignup;
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    AsyncFacebookRunner mAsyncRunner1;
    /**
     * Filled from the INTENT_FROM_HOWITWORK and Login_Callling extras in onCreate; Alert_sucess
     * uses str_login_calling to pick the screen to show after a successful sign-up, and the
     * sign-in link forwards it.
     */
    String str_intent_howitwork = "", str_login_calling = "";

    /**
     * Facebook session object; loginToFacebook restores its token and expiry from the
     * "CASPreferences" file and saves them back after authorisation.
     */
    private Facebook facebook = new Facebook(APP_ID);
    private GoogleApiClient mGoogleApiClient;
    private SharedPreferences.Editor editor1;

    /**
     * Each holds the server's flag for one provider, filled by Async_Ste_Availability; init shows
     * a provider's button only when its flag equals "Active" ignoring case, so the empty defaults
     * hide every social button.
     */
    String fb_active = "", google_active = "", linkdin_active = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_page_chan);

        // Extras are optional; without them both routing fields stay empty strings, and with a
        // bundle lacking a key getString leaves that field null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            str_intent_howitwork = b.getString("INTENT_FROM_HOWITWORK");
            str_login_calling = b.getString("Login_Callling");
        }

        /*--------Facebook Init--------*/
        mAsyncRunner1 = new AsyncFacebookRunner(facebook);

        cd = new ConnectionDetector(Signup_Page_chan.this);

		/*Google Files*/
        gso = ((MyApplication) getApplication()).getGoogleSignInOptions();
        mGoogleApiClient = ((MyApplication) getApplication()).getGoogleApiClient(this, this);

        // Online, the availability task runs first and init follows only after it succeeds, so the
        // social buttons reflect the server flags. Offline, an alert is shown and init runs at
        // once with the flags still empty, which hides all three social buttons.
        if (cd.isConnectingToInternet()) {
            Async_Ste_Availability site = new Async_Ste_Availability();
            site.execute();
        } else {
            Alert(getResources().getString(R.string.internet_not_avail),
                    getResources().getString(R.string.check_internet_connection));
            init();
        }

    }

    /**
     * Binds every view, shows or hides the social buttons from the server flags, reads the push
     * registration id and wires the LinkedIn button, then calls functions for the remaining
     * listeners. It must run after the flags are set, because visibility is decided only once,
     * here.
     */
    public void init() {

        RelSocialLogin = (RelativeLayout) findViewById(R.id.rel_social_login);
        scroll_viewsignup = (ScrollView) findViewById(R.id.scroll_viewsignup);

        signup_button = (RelativeLayout) findViewById(R.id.rel_signin);
        fname = (EditText) findViewById(R.id.fname);
        lname = (EditText) findViewById(R.id.lname);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_pass = (EditText) findViewById(R.id.ed_pass);
        ed_conpass = (EditText) findViewById(R.id.ed_conpass);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        img_back = (ImageView) findViewById(R.id.img_back);
        signup_social_login = (RelativeLayout) findViewById(R.id.signup_social_login);
        rel_signin = (RelativeLayout) findViewById(R.id.rel_signin);
        txt_v_signin = (TextView) findViewById(R.id.txt_already_signin);
        rel_facebook = (Button) findViewById(R.id.rel_facebook);
        rel_google = (Button) findViewById(R.id.rel_google);
        rel_linkedin = (Button) findViewById(R.id.rel_linkedin);

        // All three buttons start visible and each block below hides the one whose flag is not
        // "Active"; for example facebook "Active", google "Inactive" and linkedin "" leave only
        // the Facebook button showing.
        rel_facebook.setVisibility(View.VISIBLE);
        rel_google.setVisibility(View.VISIBLE);
        rel_linkedin.setVisibility(View.VISIBLE);

        if (!fb_active.equalsIgnoreCase("Active")) {
            rel_facebook.setVisibility(View.GONE);
        } else {
            RelSocialLogin.setVisibility(View.VISIBLE);
            rel_facebook.setVisibility(View.VISIBLE);
        }

        if (!google_active.equalsIgnoreCase("Active")) {
            rel_google.setVisibility(View.GONE);
        } else {
            RelSocialLogin.setVisibility(View.VISIBLE);
            rel_google.setVisibility(View.VISIBLE);
        }

        if (!linkdin_active.equalsIgnoreCase("Active")) {
            rel_linkedin.setVisibility(View.GONE);
        } else {
            rel_linkedin.setVisibility(View.VISIBLE);
        }

        // The whole social section is hidden only when none of the three flags is "Active"; if at
        // least one is, both social containers are made visible.
        if (!fb_active.equalsIgnoreCase("Active") &&
                !google_active.equalsIgnoreCase("Active") &&
                !linkdin_active.equalsIgnoreCase("Active")) {

            signup_social_login.setVisibility(View.GONE);
        } else {
            RelSocialLogin.setVisibility(View.VISIBLE);
            signup_social_login.setVisibility(View.VISIBLE);
        }

        // The scroll view is revealed only here, so the form appears once init has run.
        scroll_viewsignup.setVisibility(View.VISIBLE);

        // The registration id is read now and again right before the form request, and is sent to
        // the server under the u_key field.
        GCM_Id = MyFirebaseMessagingService.getRegistrationID(Signup_Page_chan.this);

        rel_linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("LOG","inisde linkedin");
                // The LinkedIn SDK opens its own authorisation with the scopes from buildScope;
                // the outcome reaches the listener below only because onActivityResult forwards
                // every result to LISessionManager.
                LISessionManager.getInstance(getApplicationContext()).init(Signup_Page_chan.this, buildScope(),
                        new AuthListener() {
                            @Override
                            public void onAuthSuccess() {
                                // Authentication was successful.  You can now do
                                // other calls with the SDK.
                                Log.d("LOG","inisde authsuccess");

                                // The field selector in this URL must name every key read below
                                // (id, firstName, lastName, emailAddress, pictureUrl), since
                                // getString throws on any missing key.
                                String url = "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,picture-url,email-address)";
                                APIHelper apiHelper = APIHelper.getInstance(getApplicationContext());
                                apiHelper.getRequest(Signup_Page_chan.this, url, new ApiListener() {
                                    @Override
                                    public void onApiSuccess(ApiResponse apiResponse) {
                                        // Success!
                                        try {

                                            JSONObject jsono = apiResponse.getResponseDataAsJson();
                                            Log.e("LOG", "res of linkedin==" + jsono);
                                            // A response missing firstName, lastName, emailAddress
                                            // or id throws into the catch, so no sign-up request
                                            // is made and the user sees nothing beyond a logged
                                            // stack trace.
                                            str_fname = jsono.getString("firstName");
                                            str_lname = jsono.getString("lastName");
                                            str_edemail = jsono.getString("emailAddress");
                                            str_fb_user_id = jsono.getString("id");
                                            // pictureUrl is treated as optional; without it a
                                            // fixed default image URL is sent in its place so the
                                            // googleImage field is never empty on this route.
                                            if (jsono.has("pictureUrl")) {
                                                image_google = jsono.getString("pictureUrl");
                                                System.out.println("===gmail_personPhotoUrl1====" + image_google);
                                            } else {
                                                image_google = "http://static.example/images/no_image.jpg";
                                            }

                                            Log.e("LOG", "params are==" + str_get_first_name + ",,,," + str_email + ",," + str_fb_user_id);
                                            // The task only shows a progress spinner and then, on
                                            // the main thread, sends the sign-up with type
                                            // linkedin, substituting a built email when the
                                            // returned one is empty.
                                            LinkedinAsyn li = new LinkedinAsyn();
                                            li.execute("");

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onApiError(LIApiError liApiError) {
                                        // Error making GET request!
                                        Log.e("LOG", "error==" + liApiError);
                                    }
                                });
                            }

                            @Override
                            public void onAuthError(LIAuthError error) {
                                // Handle authentication errors
                                Log.d("LOG","inisde auth error");
                                // Authentication failures show a simple dialog with an empty title
                                // and an OK button; no request is made and the form stays as it
                                // was.
                                new AlertDialog.Builder(Signup_Page_chan.this).setTitle("").setMessage("Authentication error")
                                        .setPositiveButton(Signup_Page_chan.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();

                            }
                        }, false);
            }
        });

        // functions wires the remaining listeners and relies on every view bound above being
        // non-null.
        functions();

    }

    /**
     * Attaches the click handlers for the sign-in link, back arrow, Facebook, Google and the
     * sign-up button; each handler reads the current field values when clicked, not when wired.
     */
    private void functions() {

        txt_v_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_detail = new Intent(Signup_Page_chan.this, SignInPage.class);
                // Login_Callling is passed on so the sign-in screen can keep the same return route
                // after a login.
                intent_detail.putExtra("Login_Callling", str_login_calling);
                startActivity(intent_detail);
            }
        });

        rel_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved Facebook cookies, token and expiry are cleared before logging in, so
                // loginToFacebook finds nothing stored in preferences and relies only on the
                // in-memory session state.
                logoutFromFacebook();
                loginToFacebook();

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        rel_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Google sign-out is requested before the chooser opens; it completes
                // asynchronously and its callback only calls updateUI, which does nothing.
                signOut();

                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                // The chosen account comes back through onActivityResult with RC_SIGN_IN and is
                // handled by handleSignInResult.
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

        signup_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_fname = fname.getText().toString();
                str_lname = lname.getText().toString();

                str_edemail = ed_email.getText().toString();
                str_edpass = ed_pass.getText().toString();
                str_edconpass = ed_conpass.getText().toString();

                System.out.println("=========fn==========>" + str_fname);
                System.out.println("=========ln==========>" + str_lname);
                System.out.println("==========email=========>" + str_edemail);

                //check for network
                if (isConnectingToInternet() == true) {

                    /*---- Checking Values -----*/
                    if (str_fname.length() <= 0 || str_lname.length() <= 0
                            || str_edemail.length() <= 0
                            || str_edpass.length() <= 0
                            || str_edconpass.length() <= 0)

                    {
                        Alert(getResources().getString(R.string.alert),
                                getResources().getString(R.string.fillallfields));

                    } else if (!str_edemail.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                        Alert(getResources().getString(R.string.alert),
                                getResources().getString(R.string.enter_email_correct));

                    } else if (str_edpass.length() <= 7) {

                        if (!isValidPassword(str_edpass)) {

                            Alert(getResources().getString(R.string.alert),
                                    getResources().getString(R.string.password2));

                        } else if (str_edpass.equals(str_edconpass)) {


                            GCM_Id = MyFirebaseMessagingService.getRegistrationID(Signup_Page_chan.this);

                        } else {
                            Alert(getResources().getString(R.string.alert),
                                    getResources().getString(R.string.Password_Mismatch));
                        }
                    } else if (str_edpass.equals(str_edconpass)) {

                        GCM_Id = MyFirebaseMessagingService.getRegistrationID(Signup_Page_chan.this);

                    } else {
                        Alert(getResources().getString(R.string.alert),
                                getResources().getString(R.string.Password_Mismatch));

                    }

                } else {
                    Alert(getResources().getString(R.string.alert), getResources().getString(R.string.check_internet_connection));
                }


            }
        });

        // Form sign-up: the fields are read, then checked in order for any empty field, the email
        // pattern, the password rule and a match with the confirmation. The first failed check
        // shows one alert and stops; only when all pass is the request sent with type normal.
        rel_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_fname = fname.getText().toString();
                str_lname = lname.getText().toString();

                str_edemail = ed_email.getText().toString();
                str_edpass = ed_pass.getText().toString();
                str_edconpass = ed_conpass.getText().toString();

                System.out.println("=========fn==========>" + str_fname);
                System.out.println("=========ln==========>" + str_lname);
                System.out.println("==========email=========>" + str_edemail);

                //check for network
                if (isConnectingToInternet() == true) {

                    /*---- Checking Values -----*/
                    if (str_fname.length() <= 0 || str_lname.length() <= 0
                            || str_edemail.length() <= 0
                            || str_edpass.length() <= 0
                            || str_edconpass.length() <= 0)

                    {
                        Alert(getResources().getString(R.string.alert),
                                getResources().getString(R.string.fillallfields));

                    } else if (!str_edemail.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                        Alert(getResources().getString(R.string.alert),
                                getResources().getString(R.string.enter_email_correct));

                    } else if (!isValidPassword(str_edpass)) {

                        if (!isValidPassword(str_edpass)) {

                            Alert(getResources().getString(R.string.alert),
                                    getResources().getString(R.string.password2));
                        } else if (str_edpass.equals(str_edconpass)) {


                            GCM_Id = MyFirebaseMessagingService.getRegistrationID(Signup_Page_chan.this);
                        } else {
                            Alert(getResources().getString(R.string.alert),
                                    getResources().getString(R.string.Password_Mismatch));
                        }
                    } else if (str_edpass.equals(str_edconpass)) {

                        // The registration id is refreshed just before the request so u_key
                        // carries the value current at submit time.
                        GCM_Id = MyFirebaseMessagingService.getRegistrationID(Signup_Page_chan.this);
                        get_signup_gmail_facebook("normal");

                    } else {
                        Alert(getResources().getString(R.string.alert),
                                getResources().getString(R.string.Password_Mismatch));

                    }

                } else {
                    Alert(getResources().getString(R.string.alert), getResources().getString(R.string.check_internet_connection));
                }

            }
        });

    }

    /**
     * Asks LinkedIn only for read access to the basic profile and the email address.
     */
    private static Scope buildScope() {
        return Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);
    }

    /**
     * Every result is handed to the LinkedIn session manager first; the Google branch runs only
     * for RC_SIGN_IN, and any result with RESULT_OK is also passed to Facebook's
     * authorizeCallback, which completes a pending authorize call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LISessionManager.getInstance(getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);


        if (requestCode == RC_SIGN_IN) {
            result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }

        if (resultCode == RESULT_OK) {
            facebook.authorizeCallback(requestCode, resultCode, data);
        }
    }

    /**
     * Turns a Google sign-in result into the shared fields (id, name, email, photo) and, when a
     * usable display name exists, sends the sign-up with type google; every other outcome shows an
     * alert through Alert1.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // A result that is not a success shows the server_error alert and sends nothing.
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount userAccount = result.getSignInAccount();
            str_fb_user_id = userAccount.getId();
            str_fname = userAccount.getDisplayName();
            str_edemail = userAccount.getEmail();

            System.out.println("------User Account------>" + userAccount);
            if (!userAccount.equals("null") && !userAccount.equals("") && userAccount != null) {

                System.out.println("------userAccount------->" + userAccount.getDisplayName());

                // The photo URL is taken only when present; otherwise image_google keeps its
                // earlier value, which starts as an empty string.
                if (userAccount.getPhotoUrl() != null && !userAccount.getPhotoUrl().equals("")) {
                    image_google = userAccount.getPhotoUrl().toString();
                    System.out.println("------gmail profile image url-------->" + image_google);
                }

                // Only a non-empty display name leads to a request; a null or empty one shows the
                // server_error alert.
                if (userAccount.getDisplayName() != null && !userAccount.getDisplayName().equals(null) && !userAccount.getDisplayName().equals("") && !userAccount.getDisplayName().isEmpty()) {

                    str_fname = userAccount.getDisplayName();
                    System.out.println("------str_fname--->" + str_fname);

                    if (str_fname != null && !str_fname.equals("")) {
                        System.out.println("str_getfirst_name=================" + str_fname);

                        // When the display name appears inside the email, the part before "@"
                        // becomes the first name instead; for example a display name "ann" with an
                        // email whose local part is "ann.lee" gives first name "ann.lee".
                        if (str_edemail.contains(str_fname)) {
                            str_fname = str_edemail.split("@")[0];
                            System.out.println("str_getfirst_name========1=========" + str_fname);
                            // Google names are never split on this route, so the last name is sent
                            // empty in both branches.
                            str_lname = "";

                            System.out.println("-----User Id--1-->" + str_fb_user_id);

                            get_signup_gmail_facebook("google");

                            System.out.println("----User Name--1-->" + str_fname);

                        } else {
                            // Otherwise the full display name, spaces included, is sent as the
                            // first name.
                            str_fname = userAccount.getDisplayName();
                            System.out.println("------gmail profile image url---1----->" + str_fname);
                            str_lname = "";

                            System.out.println("-----User Id---->" + str_fb_user_id);
                            System.out.println("----User Name----->" + str_fname);
                            System.out.println("-----User Email---->" + str_email);

                            get_signup_gmail_facebook("google");
                        }

                    } else {

                        Alert1(getResources().getString(R.string.alert),
                                getResources().getString(R.string.server_error));
                    }

                } else {
                    Alert1(getResources().getString(R.string.alert),
                            getResources().getString(R.string.server_error));

                    System.out.println("---------failed-----------");
                }

            } else {
                Alert1(getResources().getString(R.string.alert), getResources().getString(R.string.data_not_avail));
            }

        } else {
            Alert1(getResources().getString(R.string.alert), getResources().getString(R.string.server_error));
        }
    }

    /**
     * Builds the sign-up request from the shared fields, sends it through Retrofit with the home
     * screen's language code, and handles the reply on the callback. type_ is sent as login_type
     * and also decides whether the image is read from one reply.
     */
    private void get_signup_gmail_facebook(final String type_) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        final HashMap<String, String> signup_data = new HashMap<>();

        // Keys are the server's field names; every provider id goes under facebookId and every
        // image under googleImage, and social routes send whatever str_edpass holds, which is
        // empty unless the form was used first.
        signup_data.put("u_fn", str_fname);
        signup_data.put("u_ln", str_lname);
        signup_data.put("facebookId", str_fb_user_id);
        signup_data.put("u_email", str_edemail);
        signup_data.put("u_psd", str_edpass);
        signup_data.put("googleImage", image_google);
        signup_data.put("u_key", GCM_Id);
        signup_data.put("login_type", type_);
        signup_data.put("device_type", "android");

        Call<ResponseBody> call = apiService.get_signup(signup_data, Fregment_Homepage.str_language_code);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status is only logged; the user gets no alert in that case.
                    if (response.isSuccessful()) {
                        if (response != null && response.body() != null) {
                            String responce = response.body().string();
                            JSONObject object = new JSONObject(responce);
                            // The exact text of message selects the branch; any other text falls
                            // through with nothing stored and no dialog, and a reply without a
                            // message key throws into the catch and shows server_error.
                            String message = object.getString("message");
                            // The last name comes from the local field rather than the reply,
                            // because the reply fields read here do not include one.
                            Response_LastName = str_lname;

                            // On registration the session is stored under "Renters": a sess
                            // marker, both names, email, key and photo; commit writes
                            // synchronously, so the data is on disk before the success dialog
                            // opens.
                            if (message.equals("You are Registered successfully")) {

                                Response_Email = object.getString("email");
                                Response_FirstName = object.getString("firstname");
                                Response_Key = object.getString("key");
                                Response_Image = object.getString("image");

                                SharedPreferences preferences_insert = Signup_Page_chan.this.getSharedPreferences("Renters", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_insert = preferences_insert.edit();
                                editor_insert.putString("sess", "session");
                                editor_insert.putString("UserName_f", Response_FirstName);
                                editor_insert.putString("UserName_l", Response_LastName);
                                editor_insert.putString("UserEmail", Response_Email);
                                editor_insert.putString("Key", Response_Key);
                                editor_insert.putString("Photos", Response_Image);
                                editor_insert.commit();

                                Alert_sucess(getResources().getString(R.string.alert1),
                                        message);

                            } else if (message.equals("Successfully registered")) {

                                Response_Email = object.getString("email");
                                Response_FirstName = object.getString("firstname");
                                Response_Key = object.getString("key");
                                // For this message the image is read only for social sign-ups; a
                                // normal sign-up keeps Response_Image from an earlier reply in
                                // this activity, or null if there was none.
                                if (!type_.equals("normal")) {
                                    Response_Image = object.getString("image");
                                }

                                SharedPreferences preferences_insert = Signup_Page_chan.this.getSharedPreferences("Renters", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_insert = preferences_insert.edit();
                                editor_insert.putString("sess", "session");
                                editor_insert.putString("UserName_f", Response_FirstName);
                                editor_insert.putString("UserName_l", Response_LastName);
                                editor_insert.putString("UserEmail", Response_Email);
                                editor_insert.putString("Key", Response_Key);
                                editor_insert.putString("Photos", Response_Image);
                                editor_insert.commit();

                                Alert_sucess(getResources().getString(R.string.alert1),
                                        message);

                            } else if (message.equals("Email id already exists")) {

                                Alert(getResources().getString(R.string.alert),
                                        message);

                            } else if (message.equals("You are Logged In successfully")) {

                                Response_Email = object.getString("email");
                                Response_FirstName = object.getString("firstname");
                                Response_Key = object.getString("key");
                                Response_Image = object.getString("image");

                                SharedPreferences preferences_insert = Signup_Page_chan.this.getSharedPreferences("Renters", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_insert = preferences_insert.edit();
                                editor_insert.putString("sess", "session");
                                editor_insert.putString("UserName_f", Response_FirstName);
                                editor_insert.putString("UserName_l", Response_LastName);
                                editor_insert.putString("UserEmail", Response_Email);
                                editor_insert.putString("Key", Response_Key);
                                editor_insert.putString("Photos", Response_Image);
                                editor_insert.commit();

                                Alert_sucess(getResources().getString(R.string.alert1),
                                        message);
                            }

                            System.out.println("-----message--->" + responce);

                        } else {
                            System.out.println("-----not response--->");
                        }

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any JSON parse failure or missing key in a matched branch lands here and
                    // shows server_error; preferences are only written after all of that branch's
                    // reads have succeeded.
                    Alert(getResources().getString(R.string.alert), getResources().getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("failed");
                Alert(getResources().getString(R.string.alert), getResources().getString(R.string.server_error));
            }
        });
    }

    /**
     * Called when the Google client cannot connect; the user sees a server_error alert and Google
     * sign-in will not work until the next connect in onStart.
     */
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
        Alert(getResources().getString(R.string.alert), getResources().getString(R.string.server_error));
    }

    /**
     * Connecting here and disconnecting in onStop keeps the Google client connected only while the
     * activity is visible, which the sign-in intent and sign-out call rely on.
     */
    protected void onStart() {
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override

    public void onResume() {
        super.onResume();
        // Lets the Facebook object refresh its token when it decides one is due; no listener is
        // passed, so the outcome is not observed.
        facebook.extendAccessTokenIfNeeded(this, null);
    }

    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns true only when an active network exists and is both available and connected; any
     * exception, such as a missing service, leaves the result false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            isConnected = info != null && info.isAvailable() && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("isConnected: ", "" + isConnected);
        }
        return isConnected;
    }


    /*-------- Gmail Sign OutS-----*/
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        updateUI(false);
                    }
                });
    }


    private void updateUI(boolean isSignedIn) {
    }

    /*-----------Facebook-----------*/
    public void loginToFacebook() {
        // Restores the saved token and expiry into the Facebook object; a null token or a zero
        // expiry means nothing was saved, so that setter is skipped.
        mpref = getSharedPreferences("CASPreferences", Context.MODE_PRIVATE);
        String access_token = mpref.getString("access_token", null);
        long expires = mpref.getLong("access_expires", 0);

        if (access_token != null) {
            facebook.setAccessToken(access_token);
        }
        if (expires != 0) {
            facebook.setAccessExpires(expires);
        }
        // Only an invalid session opens the Facebook authorisation dialog; a valid one goes
        // straight to the profile request with the current token.
        if (!facebook.isSessionValid()) {
            facebook.authorize(Signup_Page_chan.this,
                    new String[]{"email", "publish_actions"},
                    new Facebook.DialogListener() {

                        @Override
                        public void onComplete(Bundle values) {
                            // After authorisation the token and its expiry are saved so a later
                            // loginToFacebook can restore them, and then the profile is fetched
                            // with the new token.
                            SharedPreferences.Editor editor = mpref.edit();
                            editor.putString("access_token",
                                    facebook.getAccessToken());
                            editor.putLong("access_expires",
                                    facebook.getAccessExpires());
                            editor.commit();
                            String access_token_2 = facebook.getAccessToken();
                            System.out.println("----done----------->");
                            get_face_book_ProfileInformation(access_token_2);
                        }

                        @Override
                        public void onFacebookError(FacebookError error) {
                        }

                        @Override
                        public void onError(DialogError e) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            get_face_book_ProfileInformation(facebook.getAccessToken());
        }
    }


    /**
     * Clears Facebook's web cookies and empties the entire "CASPreferences" file, removing both
     * the saved token and its expiry in one commit.
     */
    private void logoutFromFacebook() {
        Util.clearCookies(this);
        SharedPreferences.Editor editor = getSharedPreferences(
                "CASPreferences", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }


    /**
     * Sends the Facebook token to the app server through fb_login, reads the profile JSON from the
     * reply, splits the name into first and last, then signs up with type facebook when still
     * online.
     */
    public void get_face_book_ProfileInformation(String fb_access_token) {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.fb_login(fb_access_token);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    System.out.println("------success----------");

                    // A non-2xx reply logs its error body; Retrofit gives no body for such
                    // replies, so the check below skips all further processing.
                    if (!response.isSuccessful()) {
                        try {
                            Log.e("LOG", "Retrofit Response: " + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response != null && response.body() != null) {

                        String Str_response = response.body().string();

                        System.out.println("--------------------ggggggg----------------" + Str_response);

                        JSONObject jsono = new JSONObject(Str_response);

                        // The picture URL sits at picture.data.url; if any level is missing,
                        // getJSONObject throws and the whole flow stops with only a stack trace.
                        image_google = jsono.getJSONObject("picture").getJSONObject("data").getString("url");

                        str_fname = jsono.getString("name");
                        str_edemail = jsono.getString("email");
                        str_fb_user_id = jsono.getString("id");

                        if (str_fname != null) {
                            // The name is split on single spaces: "Ann Lee" gives first "Ann" and
                            // last "Lee", "Ann Marie Lee" gives last "Marie" and drops "Lee", and
                            // a one-word name gives an empty last name.
                            String[] parts = str_fname.split(" ");
                            str_fname = parts[0];
                            str_lname = str_get_last_name = parts.length > 1 ? parts[1] : "";

                            System.out.println("-------First Name------>" + str_fname);
                            System.out.println("-------Last Name------>" + str_get_last_name);
                        }

                        // The sign-up request is sent only if the device is still online when the
                        // profile arrives; otherwise nothing happens.
                        if (isConnectingToInternet() == true) {
                            get_signup_gmail_facebook("facebook");
                        }

                        System.out.println("----First name-------->" + str_fname);
                        System.out.println("-----Email------->" + str_edemail);
                        System.out.println("------Facebook user ID------>" + str_fb_user_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure is only printed; no alert is shown and the form stays
                // usable.
                String str_server_erro = t.getMessage();
                System.out.println("----failure----->" + str_server_erro);
            }
        });
    }


    /**
     * Shows a one-button Pk_dialog_cancel with the given title and message; it is used for
     * validation, connectivity, duplicate-email and server errors.
     */
    public void Alert(String title, String alert) {
        final Pk_dialog_cancel mDialog = new Pk_dialog_cancel(this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.action_ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }

    /**
     * Same one-button pattern using PkDialog; it is used for the outcomes of Google sign-in.
     */
    public void Alert1(String title, String alert) {
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.action_ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }

    /**
     * Shows the success dialog; its OK button navigates based on str_login_calling and then closes
     * the dialog.
     */
    public void Alert_sucess(String title, String alert) {
        final Pk_dialog_suucess mDialog = new Pk_dialog_suucess(this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.action_ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // "Normal" restarts the home screen with LOGIN_SIGN_UP set to Sign_Up and
                    // closes the old home instance, the how-it-works screen when that extra was
                    // set, and this activity; "Other" broadcasts the com.ixdador.app.service
                    // action and closes only this activity; any other value just dismisses.
                    if (str_login_calling.equals("Normal")) {

                        Intent int_settingg = new Intent(Signup_Page_chan.this, Fregment_Homepage.class);
                        int_settingg.putExtra("LOGIN_SIGN_UP", "Sign_Up");
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing home
                        // instance in the task, so the back stack does not return to the sign-up
                        // screens.
                        int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(int_settingg);
                        // The old home instance is reached through a static field and finished
                        // after the new intent is started.
                        Fregment_Homepage.fregment_Homepage.finish();
                        if (str_intent_howitwork != null && !str_intent_howitwork.isEmpty()) {
                            Fregment_Activity_HowItWorks_1_Home.fa1.finish();
                        }
                        finish();
                        overridePendingTransition(R.anim.left_right, R.anim.right_left);

                    } else if (str_login_calling.equals("Other")) {

                        Intent local = new Intent();
                        local.setAction("com.ixdador.app.service");
                        Signup_Page_chan.this.sendBroadcast(local);

                        finish();
                        overridePendingTransition(R.anim.left_right, R.anim.right_left);
                    }
                } catch (Exception e) {

                }

                // Dismissal runs after the navigation attempt, and any exception there is caught,
                // so the dialog closes either way.
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }

    /**
     * Password check; matches() requires the whole string to fit, so any character outside
     * letters, digits and $@!%*?& (a space or '#', for instance) fails even when all four classes
     * are present. For example "Abcdef1!" passes, while "abcdef1!" fails for lacking an uppercase
     * letter.
     */
    public static boolean isValidPassword(final String password) {

        Pattern pattern;
        Matcher matcher;

        // at least one lowercase, one uppercase, one digit and one special character; 8 or more characters
        String PASSWORD_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&])[A-Za-z\\d$@$!%*?&]{8,}";


        // The pattern is compiled anew on every call, which keeps the method static and free of
        // shared state.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();

    }

    /**
     * Builds an Apache client set to HTTP/1.1 with UTF-8 content, plain sockets on port 80 and the
     * default SSL factory on 443, behind a thread-safe connection manager; if setup throws, a
     * default client is returned. The caller shuts down its connection manager.
     */
    public HttpClient getNewHttpClient() {
        DefaultHttpClient client = null;
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            client = new DefaultHttpClient(ccm, params);

        } catch (Exception e) {
            client = new DefaultHttpClient();
        }
        return client;
    }


    /**
     * Asks the server which social providers are enabled while a loader is shown. doInBackground
     * fills the three flag fields off the main thread, and onPostExecute calls init only when the
     * request succeeded.
     */
    class Async_Ste_Availability extends AsyncTask<Void, Void, Boolean> {

        Common_Loader custom_loader;
        private HttpClient httpclient;
        private HttpGet httppost;
        private HttpResponse response;
        int status1;
        boolean status = false, status_empty = false;
        /**
         * The language code is read once, when the task object is created in onCreate.
         */
        String url = "https://app.example/json/check_site_availability?language=" + Fregment_Homepage.str_language_code;

        @Override
        protected void onPreExecute() {
            custom_loader = new Common_Loader(Signup_Page_chan.this);
            custom_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            try {

                Log.e("Discover_Url- piku sign up -->", "" + url);
                httppost = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httppost);
                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);

                // Only status 200 counts as success; the body is cut to the span from the first
                // "{" to the last "}", so any text before or after the JSON object is ignored.
                if (status1 == 200) {

                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));

                    // A missing key throws, leaving status false and leading to the server-error
                    // screen, even if earlier flags were already set.
                    fb_active = jsono.getString("facebook");
                    google_active = jsono.getString("google");
                    linkdin_active = jsono.getString("linkedin");

                    status = true;
                } else {
                    status = false;
                }

            } catch (Exception e) {
                e.printStackTrace();

                Log.d("Exception-------->", "" + e);
            } finally {
                // The connection manager is shut down whether or not the request succeeded;
                // httpclient is null only if a failure happened before it was created.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // On success the loader is dismissed before init binds the views; on failure init is
            // not called and Site_not_avaliable is constructed with a fixed server-error message
            // instead.
            if (result == true) {

                custom_loader.dismiss();
                status = true;

                init();

            } else {
                custom_loader.dismiss();

                try {

                    new Site_not_avaliable(Signup_Page_chan.this,
                            "Server Error",
                            "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

                } catch (Exception e) {

                }
            }

            super.onPostExecute(result);
        }

    }

    /*-----------LINKDIN-------------*/
    class LinkedinAsyn extends AsyncTask<String, Void, Boolean> {

        ProgressDialog progress;
        boolean status;
        int status1;
        Bitmap bitmap = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Signup_Page_chan.this);
            progress.setMessage(getResources().getString(R.string.Please_Wait));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(false);
            progress.show();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                progress.dismiss();
                if (str_edemail != null && !str_edemail.isEmpty()) {
                    Log.e("LOG", "inside non null if");
                    get_signup_gmail_facebook("linkedin");
                } else {
                    Log.e("LOG", "inside non null else");
                    str_edemail = str_fname + "@linkedin.com";
                    get_signup_gmail_facebook("linkedin");
                }

            } else {
                progress.dismiss();

            }
            super.onPostExecute(result);
        }
    }


}

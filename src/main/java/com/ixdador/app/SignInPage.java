/*
 * Runs a sign-in screen that branches on the selection field: 1 for login, the starting value, 2
 * for signup, and 3 for the forgot-password panel opened from the forgot link. Text watchers
 * recompute the button colour and enabled state as fields change. The button clicks validate input
 * and call SignUp_Validation, which checks connectivity and starts an Async_Register task. That
 * task picks an endpoint by mode, posts the form with the push registration id, parses the JSON
 * message field and hands it to onPostExecute. onPostExecute either shows an alert and re-enables
 * the inputs, or on success wipes stored preferences, app files and four cached tables, saves the
 * new session and leaves according to str_login_calling; the httpclient, httppost and
 * async_Event_Register fields let the back handlers abort a running request.
 */
package com.ixdador.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.melberel.db.DBHelper;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import pushnotification.MyFirebaseMessagingService;

/**
 * Keeps all form state in fields shared by the UI-thread listeners and the background task. The
 * task writes the Response_* values and bitmap on its worker thread, and onPostExecute reads them
 * after doInBackground has returned.
 */
public class SignInPage extends Activity {
	ActionBar actionBar;
	/**
	 * Ed_FirstName and Ed_LastBName are hidden in init, yet every watcher and the signup click
	 * still read their text, which is empty while they stay hidden.
	 */
	EditText Ed_Email, Ed_Psd, Ed_FirstName, Ed_LastBName, Ed_Email_Forgot;
	RelativeLayout Rl_AllView, Rl_Forgot_Psd,Rl_action_back,signup;
	Button btn_Signup, btn_forgot;
	TextView Tv_Forgot,Tv_actionbar;
	ProgressBar bar,bar_forget;
	View v1, v2;
	ImageView imageButton;
	/**
	 * Mode read by every watcher, SignUp_Validation and Async_Register: 1 is login and the initial
	 * value, 2 is signup, 3 is forgot password. The forgot link sets it to 3. A value other than
	 * 1, 2 or 3 makes SignUp_Validation do nothing.
	 */
	int selection = 1;
	/**
	 * Holds the most recent task. The back handlers cancel it only when httppost is non-null, and
	 * httppost is assigned only inside doInBackground.
	 */
	private Async_Register async_Event_Register;
	/* http handling */
	HttpClient httpclient;
	/**
	 * httpclient and httppost are assigned on the worker thread in doInBackground and read on the
	 * UI thread by the back handlers. httppost keeps its value after a request ends, so a later
	 * back press calls abort and shutdown on the finished request.
	 */
	HttpPost httppost;
	HttpResponse response;
	/**
	 * Because these are static, the Response_* values from one request stay readable by later
	 * tasks and later instances of this screen until overwritten. onPostExecute logs them even on
	 * failure paths, where they may still hold an earlier response.
	 */
	static String str_psd,Response_Email,Response_FirstName,Response_LastName,Response_Key,Response_Image;
	String str_email, str_firstname, str_lastname, str_email_forgot;
	/**
	 * Both point at the Renters preferences file. onPostExecute opens its own editor on the same
	 * file when it saves a session.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Each helper owns one table that a successful login or signup empties: currency_list,
	 * aminities_list, discover_list and search_list.
	 */
	private DBHelper helper;
	private DBHelper_Aminities helper_animities;
	/**
	 * Reused for each of the four helpers in turn, so it holds whichever database was opened last.
	 */
	private SQLiteDatabase sql_db;
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search  dbHelper_Search;
	/**
	 * Profile image downloaded during a successful login in doInBackground. It stays as it was if
	 * the download or decode fails, and a null value makes encodeTobase64 return null.
	 */
	Bitmap bitmap;
	public String AndroidUid;
	Animation animAlpha2;
	/* GCM handling */
	static final String TAG = "Register Activity";
	private GoogleCloudMessaging gcm;
	private static final String REG_ID = "regId";
	private static final String APP_VERSION = "appVersion";
	/**
	 * An empty string means no push registration id. In that case doInBackground skips the request
	 * and reports 'GCM Error'.
	 */
	private String regId = "";
    /**
     * Non-empty when the caller passed INTENT_FROM_HOWITWORK. The success paths then also finish
     * Fregment_Activity_HowItWorks_1_Home.fa1.
     */
    public String str_intent_howitwork="";
    /**
     * Starts empty and is replaced by the Login_Callling extra when present. It is forwarded to
     * Signup_Page_chan and also picks the exit route in Alert_forgot and after a successful login
     * or signup.
     */
    public String str_login_calling ="";


	/**
	 * Order matters here: init must bind the views before any listener is attached, and
	 * preferences must exist before Async_Register reads them in onPreExecute.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.new_signin_page);
		getWindow().setBackgroundDrawableResource(R.drawable.hostfirstnew);
		actionBar = getActionBar();
		// The layout carries its own title and back controls (Tv_actionbar, imageButton,
		// Rl_action_back), so the window action bar is hidden.
		actionBar.hide();
		helper = new DBHelper(this);
		helper_animities = new DBHelper_Aminities(this);
		helper_Discover = new DBHelper_Discover(this);
		dbHelper_Search = new DBHelper_Search(this);
		preferences = getSharedPreferences("Renters", Activity.MODE_PRIVATE);
		editor = preferences.edit();
		Bundle bundle_antion = this.getIntent().getExtras();
		// Extras are optional; without them both strings keep their empty defaults.
		if (bundle_antion != null) {
			str_intent_howitwork = bundle_antion.getString("INTENT_FROM_HOWITWORK");
			str_login_calling = bundle_antion.getString("Login_Callling");
		}
		Log.e("str_intent_howitwork------------->", "" + str_intent_howitwork);
		Log.e("str_login_calling--->", "" + str_login_calling);
		init();
		// Fetched once here; onPreExecute looks it up again only while it is still empty.
		regId = MyFirebaseMessagingService.getRegistrationID(this);
		Tv_Forgot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Switching to 3 makes SignUp_Validation and Async_Register use the
				// forgot-password email and endpoint, and it activates the Ed_Email_Forgot
				// watcher.
				selection = 3;
				v.startAnimation(animAlpha2);
				Rl_Forgot_Psd.startAnimation(animAlpha2);
				Ed_Email_Forgot.startAnimation(animAlpha2);
				btn_forgot.startAnimation(animAlpha2);
				Tv_actionbar.startAnimation(animAlpha2);
				// setRawInputType sets a plain text input type without replacing the field's key
				// listener.
				Ed_Email_Forgot.setRawInputType(InputType.TYPE_CLASS_TEXT);
				// The panel swap runs 300 ms later, after the alpha animation has started on the
				// views above. Only then are the title changed, Rl_AllView hidden and the forgot
				// panel shown.
				v.postDelayed(new Runnable() {
					public void run() {
				Tv_actionbar.setText(getString(R.string.Reset_yourpassword));
				Rl_AllView.setVisibility(View.GONE);
				Rl_Forgot_Psd.setVisibility(View.VISIBLE);
				}
				}, 300L);
			}
		});
		// Header back control. When a request has been created, it aborts the request and shuts
		// down its connections before leaving. The same steps appear in Rl_action_back and
		// onKeyDown.
		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (httppost != null) {
					httppost.abort();
					httpclient.getConnectionManager().shutdown();
					async_Event_Register.cancel(true);
				}
				 finish();
				 overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		
		// Same abort-then-finish steps as imageButton, for taps anywhere on the header area.
		Rl_action_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (httppost != null) {
					httppost.abort();
					httpclient.getConnectionManager().shutdown();
					async_Event_Register.cancel(true);
				}
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		Ed_Email_Forgot.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Updated on every change, so the value later sent is always the trimmed text.
				str_email_forgot = Ed_Email_Forgot.getText().toString().trim();
				if (selection == 3) {
					// Empty text greys the button first; the branches below then settle its final
					// state.
					if (s.length() == 0) {
						btn_forgot.setBackgroundColor(getResources().getColor(R.color.disable_color));
						btn_forgot.setEnabled(false);
					}
					if (str_email_forgot.equals("")) {
						btn_forgot.setEnabled(false);

					} else if (str_email_forgot
							.toString()
							.matches(
									"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
									)
							&& s.length() > 0) {
						// Clears any error shown on the field while the email is valid.
						Ed_Email_Forgot.setError(null);
						btn_forgot.setBackgroundColor(getResources()
								.getColor(R.color.enable_color));
						btn_forgot.setEnabled(true);
					} else {
						Ed_Email_Forgot.setError(null);
						btn_forgot.setBackgroundColor(getResources()
								.getColor(R.color.disable_color));
						btn_forgot.setEnabled(false);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		// Refreshes all four strings on each change. Every branch here leaves btn_Signup enabled.
		// The background becomes enable_color when the field empties and app_blue once the
		// required fields are filled, and is left unchanged in between.
		Ed_Email.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				str_email = Ed_Email.getText().toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				if (selection == 2) {
					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.enable_color));
						btn_Signup.setEnabled(true);
					}
					if (str_email.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_psd.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_firstname.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_lastname.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_email
							.toString()
							.matches(
									"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
							&& s.length() > 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.app_blue));
						btn_Signup.setEnabled(true);
					}
					else {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.app_blue));
						btn_Signup.setEnabled(true);
					}
				} else {
					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(R.color.enable_color));
						btn_Signup.setEnabled(true);
					}
					if (str_email.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_psd.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_email
							.toString()
							.matches(
									"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
							&& s.length() > 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.app_blue));
						btn_Signup.setEnabled(true);
					} else {
						// In login mode a non-matching address shows an inline error but the
						// button stays enabled. The click handler repeats the pattern check and
						// stops the request there.
						Ed_Email.setError("Invalid email");
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.app_blue));
						btn_Signup.setEnabled(true);
					}
				}
			}
		});
		// Follows the email watcher: every branch keeps btn_Signup enabled and only the background
		// colour changes.
		Ed_Psd.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				if (selection == 2) {
					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.enable_color));
						btn_Signup.setEnabled(true);
					} 
					else
						if (str_email.equals("")) {
							btn_Signup.setEnabled(true);

						} else if (str_psd.equals("")) {
							btn_Signup.setEnabled(true);

						} else if (str_firstname.equals("")) {
							btn_Signup.setEnabled(true);

						} else if (str_lastname.equals("")) {
							btn_Signup.setEnabled(true);

						} else {
							btn_Signup.setBackgroundColor(getResources()
									.getColor(R.color.app_blue));
							btn_Signup.setEnabled(true);
							if (str_email
									.toString()
									.matches(
											"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
									&& s.length() > 0) {
								Ed_Email.setError(getResources().getString(R.string.Invalid_email));
								btn_Signup.setBackgroundColor(getResources()
										.getColor(R.color.app_blue));
								btn_Signup.setEnabled(true);
							} else {
								btn_Signup.setBackgroundColor(getResources()
										.getColor(R.color.app_blue));
								btn_Signup.setEnabled(true);
							}
						}

				} else {
					if (s.length() == 0) {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.enable_color));
						btn_Signup.setEnabled(true);
					}
					if (str_email.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_psd.equals("")) {
						btn_Signup.setEnabled(true);

					} else if (str_email
							.toString()
							.matches(
									"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
							&& s.length() > 0) {
						Ed_Email.setError(null);
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.app_blue));
						btn_Signup.setEnabled(true);
					} else {
						btn_Signup.setBackgroundColor(getResources().getColor(
								R.color.app_blue));
						btn_Signup.setEnabled(true);
					}
				}
			}
		});
		// Unlike the email and password watchers, this one can disable btn_Signup. The button is
		// enabled with app_blue only when all four fields are filled and the email matches the
		// pattern; otherwise it gets enable_color and is disabled.
		Ed_FirstName.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				if (s.length() == 0) {
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.enable_color));
					btn_Signup.setEnabled(false);
				}
				if (str_email.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_psd.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_firstname.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_lastname.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_email
						.toString()
						.matches(
								"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
						&& s.length() > 0) {
					Ed_Email.setError(null);
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.app_blue));
					btn_Signup.setEnabled(true);
				} else {
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.enable_color));
					btn_Signup.setEnabled(false);
				}
			}
		});
		// Same rule as the first-name watcher, so whichever name field changed last decides the
		// button state.
		Ed_LastBName.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				if (s.length() == 0) {
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.enable_color));
					btn_Signup.setEnabled(false);
				}
				if (str_email.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_psd.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_firstname.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_lastname.equals("")) {
					btn_Signup.setEnabled(false);

				} else if (str_email
						.toString()
						.matches(
								"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
						&& s.length() > 0) {
					Ed_Email.setError(null);
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.app_blue));
					btn_Signup.setEnabled(true);
				} else {
					btn_Signup.setBackgroundColor(getResources().getColor(
							R.color.enable_color));
					btn_Signup.setEnabled(false);
				}
			}
		});
		// Final check before any request, in this order: empty email, empty password, then the
		// email pattern, each failure showing an alert. Names are not checked here, so a login
		// needs only email and password.
		btn_Signup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				str_email = Ed_Email.getText().toString().trim();
				str_psd = Ed_Psd.getText().toString().trim();
				str_firstname = Ed_FirstName.getText().toString().trim();
				str_lastname = Ed_LastBName.getText().toString().trim();
				if (str_email.equals("")) {
					btn_Signup.setEnabled(true);
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.enter_email));
				} 
				else if (str_psd.equals("")) {
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.enter_your_pass));
					btn_Signup.setEnabled(true);
				} 
				else if (str_email.toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")){
					btn_Signup.setBackgroundColor(getResources().getColor(R.color.app_blue));
					btn_Signup.setEnabled(true);
				    // Only a matching email reaches SignUp_Validation; with the initial selection
				    // of 1 this starts a login.
				    SignUp_Validation();
				} 
				else {
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.enter_vaild_email));
					btn_Signup.setBackgroundColor(getResources().getColor(R.color.enable_color));
					btn_Signup.setEnabled(true);
				}
			}
		});
		// Forgot-password submit: any non-empty text is stored trimmed and passed to
		// SignUp_Validation, which sends it when selection is 3.
		btn_forgot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Ed_Email_Forgot.getText().toString().length() > 0) {
					str_email_forgot = Ed_Email_Forgot.getText().toString().trim();
					SignUp_Validation();
				} 
				else 
				{
					Alert(getResources().getString(R.string.alert),getResources().getString(R.string.enter_email));
				}
			}
		});
	}

	/**
	 * Starts one Async_Register after a connectivity check. Modes 1 and 2 re-read the four fields
	 * so the task sees the latest text. Mode 3 relies on str_email_forgot, set by the forgot
	 * watcher or click. Without a connection it only alerts. Each call builds a new task because
	 * an AsyncTask instance can execute only once.
	 */
	private void SignUp_Validation() {
		if (selection == 1) {
			str_email = Ed_Email.getText().toString().trim();
			str_psd = Ed_Psd.getText().toString().trim();
			str_firstname = Ed_FirstName.getText().toString().trim();
			str_lastname = Ed_LastBName.getText().toString().trim();
			Log.d("selection-->", "" + selection);
			Log.d("Email-->", "" + str_email);
			Log.d("FirstName-->", "" + str_firstname);
			Log.d("LastName-->", "" + str_lastname);
			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				Alert("Rentals", "Check Your Internet Connection");
			}
		} else if (selection == 2) {
			str_email = Ed_Email.getText().toString().trim();
			str_psd = Ed_Psd.getText().toString().trim();
			str_firstname = Ed_FirstName.getText().toString().trim();
			str_lastname = Ed_LastBName.getText().toString().trim();
			Log.d("selection-->", "" + selection);
			Log.d("Email-->", "" + str_email);
			Log.d("FirstName-->", "" + str_firstname);
			Log.d("LastName-->", "" + str_lastname);
			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				Alert("Rentals", "Check Your Internet Connection");
			}
		} else if (selection == 3) {
			Log.d("Email-->", "" + str_email_forgot);
			if (isConnectingToInternet()) {
				async_Event_Register = new Async_Register();
				async_Event_Register.execute();
			} else {
				Alert("Rentals", "Check Your Internet Connection");
			}
		}
	}

	/**
	 * One task type serves all three modes. onPreExecute picks the URL and locks the inputs on the
	 * UI thread. doInBackground posts the form and fills response_status_msg and the Response_*
	 * statics. onPostExecute reacts to the message text. The result is true for an HTTP 200 or a
	 * missing registration id, and false for any other status code or an exception inside the try
	 * block.
	 */
	class Async_Register extends AsyncTask<Object, Void, Boolean> {
		private String Url;
		/**
		 * Raw body of a 200 response; stays empty otherwise.
		 */
		private String Response = "";
		private boolean status;
		/**
		 * Starts as 'msg', which matches no branch in onPostExecute. It is replaced by the JSON
		 * message field or by 'GCM Error'.
		 */
		private String response_status_msg = "msg";
		/**
		 * HTTP status of the last response, logged by onPostExecute; stays 0 if no response
		 * arrived.
		 */
		private int status_code;

		@Override
		protected void onPreExecute() {
			Log.e("GCM RegIdtdfgsdfgdsafdf ", ""+ preferences.getString("gcm_id" , ""));
			System.out.println("GCM dsfhkadhfkhsadkfhkasdjhfkh ID "+ preferences.getString("gcm_id" , ""));
			// Looks up the registration id again only when the one from onCreate is empty; if it
			// is still empty, doInBackground skips the request.
			if (TextUtils.isEmpty(regId)) {
				regId = MyFirebaseMessagingService.getRegistrationID(SignInPage.this);
				 Log.e("GCM RegId: test", ""+ preferences.getString("gcm_id" , ""));
				if (regId.equals("")) {

				}
			} else {
				Log.e("Already Registered with GCM Server!", "" + regId);
			}
			Log.e("GCM Server------------------>!", "" + regId);
			// Signup and login share one loading state: button text set to Loading, button and
			// email and password fields disabled, bar shown. Forgot mode locks only its own button
			// and field and shows bar_forget.
			if (selection == 2) {
				// The language query parameter is read from the static
				// Fregment_Homepage.str_language_code at the moment the task starts.
				Url = "https://rentals-api.example/json/mobile_signup?language="+ Fregment_Homepage.str_language_code;
				btn_Signup.setText(getString(R.string.Loading));
				btn_Signup.setEnabled(false);
				Ed_Email.setEnabled(false);
				Ed_Psd.setEnabled(false);
				bar.setVisibility(View.VISIBLE);
			} 
			else if (selection == 1) {
				Url = "https://rentals-api.example/json/mobile_login?language="+ Fregment_Homepage.str_language_code;
				btn_Signup.setText(getString(R.string.Loading));
				btn_Signup.setEnabled(false);
				Ed_Email.setEnabled(false);
				Ed_Psd.setEnabled(false);
				bar.setVisibility(View.VISIBLE);
			} 
			else if (selection == 3) {
				Url = "https://rentals-api.example/json/mobile_forgotpsd?language="+ Fregment_Homepage.str_language_code;
				btn_forgot.setText(getString(R.string.Loading));
				btn_forgot.setEnabled(false);
				Ed_Email_Forgot.setEnabled(false);
				bar_forget.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(Object... obj) {
			System.out.println("=regId===goms==>"+regId);
			// With no registration id no request is made. The else branch reports 'GCM Error' with
			// status true, so onPostExecute shows the server error dialog.
			if (!regId.equals("")) {
				try {
					System.out.println("GCM dsfhkadhfkhsadkfhkasdjhfkh ID "+ preferences.getString("gcm_id" , ""));
					Log.e("Register-Url test------>", "" + Url);
					// Kept in fields so the back handlers can abort the request from the UI
					// thread.
					httpclient = getNewHttpClient();
					httppost = new HttpPost(Url);
					// The 7 is only an initial capacity: signup adds six pairs, login four and
					// forgot mode one.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
					if (selection == 2) {
						// Each value is URL-encoded here before UrlEncodedFormEntity builds the
						// form body. Signup sends email, password, first and last name, device
						// type and the registration id as u_key.
						nameValuePairs.add(new BasicNameValuePair("u_email", URLEncoder.encode(str_email, "UTF-8").replace("%","@")));
						nameValuePairs.add(new BasicNameValuePair("u_psd",URLEncoder.encode(str_psd, "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("u_fn",URLEncoder.encode(str_firstname, "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("u_ln",URLEncoder.encode(str_lastname, "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("device_type",URLEncoder.encode("android", "UTF-8")));
						if (!regId.equals("")) {
							nameValuePairs.add(new BasicNameValuePair("u_key",URLEncoder.encode(regId, "UTF-8")));
						}
					} 
					else if (selection == 1) {
						// Login sends email, password, device type and u_key; forgot mode sends
						// only the email.
						nameValuePairs.add(new BasicNameValuePair("u_email", URLEncoder.encode(str_email, "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("u_psd",URLEncoder.encode(str_psd, "UTF-8")));
						nameValuePairs.add(new BasicNameValuePair("device_type",URLEncoder.encode("android", "UTF-8")));
						if (!regId.equals("")) {
							nameValuePairs.add(new BasicNameValuePair("u_key",URLEncoder.encode(regId, "UTF-8")));
						}
					} 
					else if (selection == 3) {
						nameValuePairs.add(new BasicNameValuePair("u_email",URLEncoder.encode(str_email_forgot, "UTF-8")));
					}
					System.out.println("=Url===goms==>"+Url);
					// The pairs become a form-encoded body on the POST; execute then blocks this
					// worker thread until the response arrives.
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					// Only a 200 is parsed; any other code sets status false and onPostExecute
					// shows the generic server error.
					status_code = response.getStatusLine().getStatusCode();
					if (status_code == 200) {
						Response = EntityUtils.toString(entity);
						System.out.println("asdasdasdasdasd"+Response);
						Log.e("Response---->>>>>------>", "" + Response);
						JSONObject json = new JSONObject(Response);
						// getString throws JSONException when message is absent, which skips the
						// rest of the try block and leaves status false.
						response_status_msg  = json.getString("message");
						Log.e("Response---->>>>>------>", "" + Response);
						Log.e("response_status_msg---->>>>>------>", "" + response_status_msg);
						// Signup success carries the name, email and session key; no image is read
						// in this branch.
						if (response_status_msg.equals("Successfully registered")) {
							Response_FirstName = json.getString("firstname");
							Response_LastName = json.getString("lastname");
							Response_Email = json.getString("email");
							Response_Key = json.getString("key");
						} else if (response_status_msg.equals("You are Logged In successfully")) {

							// Login success also reads userimage, and the code below downloads it
							// from the users image path into bitmap.
							Response_FirstName = json.getString("firstname");
							Response_LastName = json.getString("lastname");
							Response_Email = json.getString("email");
							Response_Image=json.getString("userimage");
							Response_Key = json.getString("key");
							  try {
								  System.out.println("dsgdsfsdfsewredfasfgfhgdhtryhtyaqwrqawsdsfsdgfdshttps://rentals-api.example/images/users/"+Response_Image.toString());
								    // Runs on the worker thread, so the blocking download does not
								    // stall the UI. A failure only prints a trace and leaves
								    // bitmap as it was.
								    InputStream imageStream = (InputStream) new URL("https://rentals-api.example/images/users/"+Response_Image.toString()).getContent();
								    try {
								        // decodeStream returns null for data it cannot decode,
								        // which leaves bitmap null.
								        bitmap = BitmapFactory.decodeStream(imageStream);
								    } finally {
								        // Closed in finally so the stream is released even when
								        // decoding throws.
								        imageStream.close();
								    }
							    } catch (MalformedURLException e) {
							        e.printStackTrace();
							    } catch (IOException e) {
							        e.printStackTrace();
							    }
						} 
						else if (!response_status_msg.equals("New password sent to your email")) {
							 Log.e("Response_Json", "" + json);
						}
						Log.e("Response_Json", "" + json);
						Log.e("response_status", "" + response_status_msg);
						// Reached for every 200 with a parsable message, whatever its text;
						// onPostExecute then sorts out the message.
						status = true;
					} 
					else {
						status = false;
					}
				} 
				catch (UnsupportedEncodingException e) 
				{
					// Each caught exception only prints its trace. status stays false, so
					// onPostExecute takes the failure branch.
					e.printStackTrace();
				} 
				catch (ClientProtocolException e) 
				{
					e.printStackTrace();
				} 
				catch (IllegalStateException e) 
				{
					e.printStackTrace();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				finally
				{
					// Runs on every path and shuts down this request's connection manager, closing
					// its connections.
					if (httpclient != null) {
						httpclient.getConnectionManager().shutdown();
					}
				}
			} 
			else 
			{
				// Reported as success so onPostExecute handles it by message text rather than in
				// the false branch; both paths end in the same server error dialog.
				response_status_msg = "GCM Error";
				status = true;
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Dispatch uses exact message text in two if-chains. The first handles the error
			// alerts and the forgot-password confirmation; the second handles success and the
			// remaining cases. 'New password sent to your email' matches both: the first shows
			// Alert_forgot and the second hides bar_forget. A message matching no branch leaves
			// the inputs as onPreExecute locked them.
			if (result) {
				Log.e("Response---Status_Code_firstname :", ""+ Response_FirstName);
				Log.e("Response---Status_Code_lastname :", ""+ Response_LastName);
				Log.e("Response---Status_Code_email :", "" + Response_Email);
				Log.e("Response---Status_Code_Rimage :", "" + Response_Image);
				Log.e("Response---Status_Code_key :", "" + Response_Key);
				// Wrong credentials: restore the login button text, hide the bar, re-enable the
				// inputs and alert.
				if (response_status_msg.equals("Invalid Credentials")) {
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_credentials));
					btn_Signup.setText(getString(R.string.loginbtn));
					bar.setVisibility(View.GONE);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);

				} 
				else if (response_status_msg.equals("Inactive User")) {
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.user_inactive));
					btn_Signup.setText(getString(R.string.loginbtn));
					bar.setVisibility(View.GONE);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
				} 
				else if (response_status_msg.equals("Invalid Password")) {
					btn_Signup.setText(getString(R.string.loginbtn));
					bar.setVisibility(View.GONE);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.invalid_pass));

				} 
				else if (response_status_msg.equals("New password sent to your email")) {
					// Alert_forgot, unlike Alert, also leaves the screen when its OK button is
					// pressed.
					Alert_forgot(getResources().getString(R.string.alert), getResources().getString(R.string.check_mail));

				}
				// Success path: clear the Renters preferences and commit first, delete the files
				// found by getAppRootDir, empty the four cached tables, then write the new session
				// values in a second commit. Without the first clear, values from a previous user
				// could remain alongside the new ones.
				if (response_status_msg.equals("Successfully registered")) {
					Log.d("Status_Code_true_signup :", "" + status_code);
					SharedPreferences p = getSharedPreferences("Renters",Activity.MODE_PRIVATE);
					SharedPreferences.Editor e = p.edit();
					e.clear();
					e.commit();
					// Called only for its side effect of deleting files; the returned directory is
					// not used.
					getAppRootDir();
					sql_db = helper.getWritableDatabase();
					sql_db.execSQL("delete from currency_list");
					sql_db = helper_animities.getWritableDatabase();
					sql_db.execSQL("delete from aminities_list");
					sql_db = helper_Discover.getWritableDatabase();
					sql_db.execSQL("delete from discover_list");
					sql_db = dbHelper_Search.getWritableDatabase();
					sql_db.execSQL("delete from search_list");
					// Stored keys: sess as the session marker, first and last name, email and the
					// server key.
					e.putString("sess", "session");
					e.putString("UserName_f", Response_FirstName);
					e.putString("UserName_l", Response_LastName);
					e.putString("UserEmail", Response_Email);
					e.putString("Key", Response_Key);
					e.commit();
					btn_Signup.setEnabled(true);
					bar.setVisibility(View.GONE);
					// str_login_calling decides where to go next. "Normal" starts
					// Fregment_Homepage with CLEAR_TOP and finishes the earlier home instance
					// through its static reference. "Other" sends the com.ixdador.app.service
					// broadcast and closes. Any other value leaves this screen open.
					if (str_login_calling.equals("Normal")) {
						Intent int_settingg = new Intent(SignInPage.this,Fregment_Homepage.class);
						int_settingg.putExtra("LOGIN_SIGN_UP", "Sign_Up");
						int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(int_settingg);
						Fregment_Homepage.fregment_Homepage.finish();
						// The how-it-works screen is finished only when the caller came from that
						// flow, as shown by a non-empty str_intent_howitwork.
						if (str_intent_howitwork != null&& !str_intent_howitwork.isEmpty()) {
							Log.e("str_intent_--inside--if-------->", "" + str_intent_howitwork);
							Fregment_Activity_HowItWorks_1_Home.fa1.finish();
						}
						finish();
						overridePendingTransition(R.anim.left_right, R.anim.right_left);
					}
					else if (str_login_calling.equals("Other")) {
						Intent local = new Intent();
						local.setAction("com.ixdador.app.service");
						sendBroadcast(local);
						finish();
						overridePendingTransition(R.anim.left_right, R.anim.right_left);
					}

				} 
				else if (response_status_msg.equals("You are Logged In successfully")) {
					Log.e("Status_Code_true_signin :", "" + status_code);
					// Same reset as signup, but the values stored are the names, email and the
					// Base64 photo; the server key is not saved in this branch.
					SharedPreferences p = getSharedPreferences("Renters",Activity.MODE_PRIVATE);
					SharedPreferences.Editor e = p.edit();
					e.clear();
					e.commit();
					getAppRootDir();
					sql_db = helper.getWritableDatabase();
					sql_db.execSQL("delete from currency_list");
					sql_db = helper_animities.getWritableDatabase();
					sql_db.execSQL("delete from aminities_list");
					sql_db = helper_Discover.getWritableDatabase();
					sql_db.execSQL("delete from discover_list");
					sql_db = dbHelper_Search.getWritableDatabase();
					sql_db.execSQL("delete from search_list");
					e.putString("sess", "session");
					e.putString("UserName_f", Response_FirstName);
					e.putString("UserName_l", Response_LastName);
					e.putString("UserEmail", Response_Email);
					System.out.println("===="+"bitmap"+"===="+bitmap);
					// If bitmap is null, encodeTobase64 catches the failure and returns null, and
					// putString with a null value removes the Photos key.
					e.putString("Photos", encodeTobase64(bitmap));
					e.commit();
					btn_Signup.setEnabled(true);
					bar.setVisibility(View.GONE);
					// Exit routes match the signup branch, except that Normal here adds no
					// LOGIN_SIGN_UP extra and does not finish the stored home instance.
					if (str_login_calling.equals("Normal")) {
					Intent int_settingg = new Intent(SignInPage.this, Fregment_Homepage.class);
					int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(int_settingg);
					if (str_intent_howitwork != null && !str_intent_howitwork.isEmpty()) {
						Log.e("str_intent_--inside--if-------->", "" + str_intent_howitwork);
						Fregment_Activity_HowItWorks_1_Home.fa1.finish();
					}
					finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
				else if (str_login_calling.equals("Other")) {
					Intent local = new Intent();
					local.setAction("com.ixdador.app.service");
					sendBroadcast(local);
					finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
				} 
				else if (response_status_msg.equals("null")) {
					Log.e("Status_Code_true_forgot_signin :", "" + status_code);
					btn_forgot.setText(getString(R.string.Reset_Password));
					btn_Signup.setText(getString(R.string.loginn));
					btn_forgot.setEnabled(true);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Email_Forgot.setEnabled(true);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					Ed_Psd.setEnabled(true);
					bar_forget.setVisibility(View.GONE);
					bar.setVisibility(View.GONE);
					new Site_not_avaliable(SignInPage.this,"Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

				} 
				else if (response_status_msg.equals("New password sent to your email")) {
					Log.e("Status_Code_true_forgot_signin :", "" + status_code);
					bar_forget.setVisibility(View.GONE);

				}
				else if (response_status_msg.equals("GCM Error")) {
					Log.e("response_status_msg :", "" + response_status_msg);
					Ed_Email.setEnabled(true);
					Ed_Email_Forgot.setEnabled(true);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					Ed_Psd.setEnabled(true);
					bar.setVisibility(View.GONE);
					btn_Signup.setText(getString(R.string.loginbtn));
					btn_Signup.setEnabled(true);
					bar_forget.setVisibility(View.GONE);
					new Site_not_avaliable(SignInPage.this,"Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

				} 
				else if (response_status_msg.equals("Email id already exists")) {
					// Duplicate email on signup: unlock the email, password and button and show
					// the sign-up error alert.
					btn_Signup.setText(getString(R.string.loginn));
					bar.setVisibility(View.GONE);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
					Alert(getResources().getString(R.string.email_already), getResources().getString(R.string.Sign_Up_Error));

				} 
				else if (response_status_msg.equals("Invalid login details")) {
					btn_Signup.setText(getString(R.string.loginbtn));
					bar.setVisibility(View.GONE);
					Ed_FirstName.setEnabled(true);
					Ed_LastBName.setEnabled(true);
					btn_Signup.setEnabled(true);
					Ed_Email.setEnabled(true);
					Ed_Psd.setEnabled(true);
					Alert(getResources().getString(R.string.Invalid_login), getResources().getString(R.string.Log_In_Error));
				} 
				else if (response_status_msg.equals("email id not matched")) {
					// Forgot mode with an unknown email: unlock the forgot form and alert that no
					// record was found.
					btn_forgot.setText(getString(R.string.Reset_Password));
					bar_forget.setVisibility(View.GONE);
					btn_forgot.setEnabled(true);
					Ed_Email_Forgot.setEnabled(true);
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.no_records));

				}
			} 
			else {
				// result false covers non-200 responses and exceptions. The mode is not checked,
				// so both forms are reset and both progress bars hidden.
				Log.e("Status_Code_False:", "" + status_code);
				btn_Signup.setText(getString(R.string.loginbtn));
				btn_forgot.setText(getString(R.string.Reset_Password));
				btn_Signup.setEnabled(true);
				btn_forgot.setEnabled(true);
				Ed_Email.setEnabled(true);
				Ed_Email_Forgot.setEnabled(true);
				Ed_FirstName.setEnabled(true);
				Ed_LastBName.setEnabled(true);
				Ed_Psd.setEnabled(true);
				bar.setVisibility(View.GONE);
				bar_forget.setVisibility(View.GONE);
				new Site_not_avaliable(SignInPage.this,"Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Must run before any listener is attached in onCreate, because those listeners use the views
	 * bound here. The screen starts in the login layout, with the forgot panel, both progress
	 * bars, the two divider views and the name fields hidden.
	 */
	private void init() {
		signup=(RelativeLayout)findViewById(R.id.signup);
		Rl_AllView = (RelativeLayout) findViewById(R.id.relative_lay_signin_all_view);
		Ed_Email = (EditText) findViewById(R.id.edittext_signin_pageemail);
		Ed_Psd = (EditText) findViewById(R.id.edittext_signin_pageemail_Password);
		Ed_FirstName = (EditText) findViewById(R.id.edittext_signin_page_first_name);
		Ed_LastBName = (EditText) findViewById(R.id.edittext_signin_page_last_name);
		Tv_Forgot = (TextView) findViewById(R.id.textview_signin_page_forget_psd);
		btn_Signup = (Button) findViewById(R.id.button_signin_page_loginBtn);
		bar = (ProgressBar) findViewById(R.id.loading_image_activetab_progresssignin);
		bar_forget = (ProgressBar) findViewById(R.id.loading_image_activetab_progressforgot_psd);
		bar_forget.setVisibility(View.GONE);
		bar.setVisibility(View.GONE);
		v1 = (View) findViewById(R.id.view2_signin_page);
		v2 = (View) findViewById(R.id.view3_signin_page);
		v1.setVisibility(View.GONE);
		v2.setVisibility(View.GONE);
		Rl_Forgot_Psd = (RelativeLayout) findViewById(R.id.relative_lay_signinview_forget_psd);
		Rl_Forgot_Psd.setVisibility(View.GONE);
		btn_forgot = (Button) findViewById(R.id.button_signin_page_loginBtn_forgot_psd);
		Tv_Forgot = (TextView) findViewById(R.id.textview_signin_page_forget_psd);
		Ed_Email_Forgot = (EditText) findViewById(R.id.edittext_signin_pageemail_forgot_psd);
		Tv_actionbar = (TextView) findViewById(R.id.textView__custom_action_bar_sigin);
		Rl_action_back=(RelativeLayout)findViewById(R.id.relative_custom_action_bar_sign_in);
		imageButton = (ImageView) findViewById(R.id.imageButton__custom_action_bar_back_sigin);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// One alpha animation shared by every view the forgot link animates.
		animAlpha2 = AnimationUtils.loadAnimation(this, R.anim.on_click);
		Ed_FirstName.setVisibility(View.GONE);
		Ed_LastBName.setVisibility(View.GONE);
		btn_Signup.setEnabled(true);
		btn_forgot.setEnabled(true);
		Tv_actionbar.setText(getString(R.string.login));
		// The Login_Callling extra is passed on to Signup_Page_chan. With "Other" this screen finishes,
		// so going back from signup does not return here.
		signup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SignInPage.this, Signup_Page_chan.class);
				intent.putExtra("Login_Callling", str_login_calling);
				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
				if (str_login_calling.equals("Other")) {
				finish();
				}
			}
		});
	}

	/**
	 * Builds a custom window action bar with its own title and back button. It reassigns the
	 * Tv_actionbar field to the inflated title, so after a call, later title changes such as the
	 * forgot link's go to this bar instead of the layout header.
	 */
	private void Actionbar_Menu() {
		actionBar = getActionBar();
		actionBar.show();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater inflator = LayoutInflater.from(this);
		View mCustomView = inflator.inflate(R.layout.custom_actionbar_signup,null);
		Tv_actionbar = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sigup);
		Tv_actionbar .setText(getString(R.string.login));
		// This local variable shadows the imageButton field; its back button only finishes and
		// does not abort a running request.
		ImageButton imageButton = (ImageButton) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_sigup);
		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected; any exception counts as not connected.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if ((activeNetworkInfo != null) && (activeNetworkInfo.isAvailable()) && (activeNetworkInfo.isConnected())) {
				isConnected = true;
			} else {
				isConnected = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}
	
	/**
	 * Compresses to PNG, which ignores the quality value of 100, and returns Base64 text with
	 * DEFAULT flags, which inserts line breaks. Any exception, including one from a null image,
	 * yields null.
	 */
	public static String encodeTobase64(Bitmap image)
	{
	     String imageEncoded=null;
	     try {
	    	 System.out.println("======="+"DASFdfdsfasd"+"======"+image.toString());
	    	 System.out.println("DASFdfdsfasd"+image.toString());
	    	Bitmap immage = image;
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        immage.compress(Bitmap.CompressFormat.PNG, 100, baos);
	        imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	        Log.d("Image Log:", imageEncoded);
	     } catch (Exception e) {
	 
	     }
	     return imageEncoded;
	}
	
    /**
     * Uses the app-specific external files directory when external storage is mounted and
     * writable, otherwise an internal appRootDir directory, creating it if missing. It then
     * deletes each direct child. File.delete does not remove non-empty subdirectories, so only
     * files and empty folders are removed.
     */
    private File getAppRootDir() { //deletes all files in the app's storage directory
		String state = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;

		// Read-only media counts as unusable here, since both flags must be true before external
		// storage is chosen.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true; //available and writable
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false; //available but not writable
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		File dir;

		if (mExternalStorageAvailable && mExternalStorageWriteable) {
			dir = getExternalFilesDir(null);
		} else {
			dir = getDir("appRootDir", Context.MODE_PRIVATE); // Context.MODE_PRIVATE = 0
		}

		if (!dir.exists()) {
			dir.mkdir();
		}
		Log.e("DB_Storage_Path-deleted----->", "" + dir.getAbsolutePath());
		if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
		return dir;
	}
	

    /**
     * Returning true consumes the key. Home is swallowed; back aborts any request and finishes
     * with the slide animation. Other keys return false without calling super. A held key's
     * repeats are ignored because only repeat count 0 is handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean intercepted = false;
    	if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
    		intercepted = true;
    	}
    	else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    		
    		if (httppost != null) {
    			httppost.abort();
    			httpclient.getConnectionManager().shutdown();
    			async_Event_Register.cancel(true);
    		}
    		finish();
    		overridePendingTransition(R.anim.left_right, R.anim.right_left);
    		intercepted = true;
    	}
    	return intercepted;
    }
    
    /**
     * Dialog for the forgot-password confirmation. OK dismisses it, then leaves the screen the
     * same way as a successful signup for Normal or Other callers; any other caller stays on this
     * screen.
     */
    public void Alert_forgot(String title, String alert) {
		final PkDialog mDialog = new PkDialog(SignInPage.this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				if (str_login_calling.equals("Normal")) {
				Intent int_settingg = new Intent(SignInPage.this,Fregment_Homepage.class);
				int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_settingg);
				Fregment_Homepage.fregment_Homepage.finish();
				if (str_intent_howitwork != null&& !str_intent_howitwork.isEmpty()) {
					Log.e("str_intent_--inside--if-------->", "" + str_intent_howitwork);
					Fregment_Activity_HowItWorks_1_Home.fa1.finish();
				}
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
				else if (str_login_calling.equals("Other")) {
					Intent local = new Intent();
					local.setAction("com.ixdador.app.service");
					sendBroadcast(local);
					finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);
				}
			}
		});
		mDialog.show();
	}
    
    /**
     * Plain dialog whose OK button only dismisses it; used for every validation and error message.
     */
    private void Alert(String title, String alert) {
		final PkDialog mDialog = new PkDialog(SignInPage.this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
    
    /**
     * Builds a client for one request: HTTP/1.1 with a UTF-8 content charset, plain sockets on
     * port 80 and the default SSL factory on port 443, behind a thread-safe connection manager. If
     * building fails, a default client is returned instead.
     */
    public DefaultHttpClient getNewHttpClient() {
	    try {
	        HttpParams params = new BasicHttpParams();
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, "UTF-8");
	 
	        SchemeRegistry registry = new SchemeRegistry();
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
	 
	        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
	        return new DefaultHttpClient(ccm, params);
	    } catch (Exception e) {
	        return new DefaultHttpClient();
	    }
	}
}

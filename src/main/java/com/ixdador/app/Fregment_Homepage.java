/*
 * Main screen of the app: an activity that hosts a navigation drawer and swaps fragments into
 * `content_frame`, or starts other activities, by drawer position. `onCreate` reads the user's
 * cached state from the "Renters" preferences into static fields and builds the logged-in or
 * logged-out drawer in `init`. It then routes to a starting entry from the launch intent's extras.
 * Static fields and the nested static classes let other screens toggle the drawer, reload the
 * feedback flag or set the trip mode while an instance exists. Logout, through either confirm
 * dialog, empties four SQLite tables, the app root folder and the preferences, then restarts this
 * activity. A shake detector, live only between `onResume` and `onPause`, opens a feedback mail
 * dialog.
 */
package com.ixdador.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nispok.snackbar.Snackbar;
import com.melberel.adapter.HomeMenuListAdapter;
import com.melberel.db.DBHelper;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search_New;
import com.melberel.iconstant.IConstant_WebService;
import com.melberel.iconstant.ShakeDetector;
import com.melberel.loader.ImageView2;
import com.squareup.picasso.Picasso;

import facebook.AsyncFacebookRunner;
import facebook.Facebook;
import facebook.FacebookError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pushnotification.GCMInitializer;

/**
 * Most of the state is static, so it outlives one instance and is shared with the nested static
 * helper classes below; `onCreate` and `init` refill it each time the activity is created.
 */
public class Fregment_Homepage extends AppCompatActivity  implements IConstant_WebService {
	/**
	 * Set to the newest instance in `onCreate`, which gives other classes a handle on the running
	 * screen.
	 */
	public static Fregment_Homepage fregment_Homepage;
	 ActionBar actionBar;
	AsyncFacebookRunner mAsyncRunner;
	ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	 /**
	  * Loaded from the "currency_valuw" key of the "Renters" preferences; the key spelling must
	  * match wherever else it is written.
	  */
	 static String shared_currencylist_value = "";
	 String shared_currencylist = "";
	 /**
	  * Static so the Volley response in `check1` can draw the profile photo into it through
	  * Picasso.
	  */
	 static ImageView2 imageView_profile_image;
	 private Stack<Fragment> fragmentStack;
	
	View drawer_list ;
	/**
	 * Drawer labels, rebuilt in `init` with nine entries when logged in and five when logged out;
	 * `selectItem_LogIn` and `selectItem_LogOut` index it with the drawer position, so each
	 * position must stay below its length.
	 */
	static String[] title;
	/**
	 * Starts as "name"; a "PUSH_NOTIFI_TRIP_OPEN" extra or `Trip_managment_state.meth` replaces
	 * it. Case 2 of `selectItem_LogIn` only passes its value as an "edttext" argument while it
	 * still equals "name".
	 */
	static String check_change = "name";

	 String bundle_search= "";
	 
	 /**
	  * Cached "Photos" value; `init` requests the profile the same way whether it is empty or not.
	  */
	 static String image = "";
	 String shared_languagelist = "";
	 String shared_language_value = "";
	 TextView btn_name;
	 	private SQLiteDatabase sql_db;
		HomeMenuListAdapter mMenuAdapter;
		static DrawerLayout mDrawerLayout;
		static ListView mDrawerList;
		static FragmentActivity activity;
		
		/**
		 * Static so `Change.Method` can open or close the drawer without an instance reference.
		 */
		private static RelativeLayout mDrawer;
		RelativeLayout btn_signin_signup;
		
	
		 int[] icon;
		
		 /**
		  * Points at the "Renters" file; `init`, `check1` and `FeedBack_Update` reassign it and
		  * the editor, always to the same file.
		  */
		 private static SharedPreferences preferences;
		 Bitmap bitmap = null;
		 /**
		  * A non-empty `Name` selects the logged-in drawer and routing, and an empty
		  * `Main_Session` sends a fresh start to the how-it-works screen.
		  */
		 static String Name, LastName, Main_Session;
		 /**
		  * These four markers are empty only before `init` first stores its defaults, so they act
		  * as first-run flags.
		  */
		 static String Notification_Enable_session = "";
		 static String Notification_Sound_Enable_session = "";
		 static String Feed_back_Enable_session = "";
		 static String BandWidth_Enable_session = "";
		 /**
		  * 1 lets a shake open the feedback dialog; it is read from "feed_back_value" with default
		  * 0, so feedback stays off until a value is stored.
		  */
		 static int feed_back = 1;
		
			private SensorManager mSensorManager;
			private Sensor mAccelerometer;
			private ShakeDetector mShakeDetector;
		 private static Editor editor;
		/**
		 * Each fragment is created once per activity instance and reused by every later `replace`,
		 * so it keeps its fields between drawer switches.
		 */
		Fragment fragment_discover = new Fregment_Discover();
		Fragment fragment_search = new Search_new_fragment();
		Fragment fragment_how_it_work = new How_ItWorks_New();
		Fragment fragment_whyhost = new Fregment_WhyHost_1();
		Fragment fragment_setting = new Fregment_Settings();
		Fragment fragment_trip = new Fragment_New_Your_Trips();
		/**
		 * Case 3 of `selectItem_LogIn` shows this `WishList_Tab` on both of its branches.
		 */
		Fragment fragment_trip1 = new WishList_Tab();
		Fragment fragment_history = new Fragment_History();
		Fragment fragment_wishlist = new WishList_Tab();
		Fragment fragment_inbox = new Fregment_Inbox();
		Fragment switch_to_host = new Reservation();
		ColorDrawable colorDrawable = new ColorDrawable();
		/**
		 * Chosen route from the launch extras; the later key checks in `onCreate` overwrite
		 * earlier ones, so with both "Add_Room_Bed" and "settings" present the "settings" value
		 * wins.
		 */
		String bundle_value = "";
		String bundle_conv_id_value = "";
		String bundle_conv_Name_value = "";
		String bundle_conv_Image_value = "";
		String bundle_Rental_id_value = "";
		String bundle_Host_id_value = "";
		/**
		 * The default values written to preferences on first run, 1 meaning enabled.
		 */
		int notifi_enable = 1;
		int notifi_sound =1;
		
		int band_width_mode = 1;
		int feed_back_ = 1;
		private final static String APP_ID = "YOUR_FACEBOOK_APP_ID"; 
		/**
		 * `mAsyncRunner` is built on this client and is used to log out of Facebook.
		 */
		private final Facebook facebook = new Facebook(APP_ID);
	 static String Email;
	 	/**
	 	 * Read from the "MyPref" file and sent as the language parameter of the profile request.
	 	 */
	 	public static String str_language_code;
		/**
		 * The four helpers whose tables are emptied on logout.
		 */
		private DBHelper helper;
		private DBHelper_Search_New dbHelper_Search;
		private DBHelper_Aminities helper_animities;
		private DBHelper_Discover helper_Discover;
		 /**
		  * Full photo URL built in `check1` when the server returns a relative path.
		  */
		 String update_profile_image = "";
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The stored language is applied before any text is shown, as Payment and Fregment_Settings apply it
		Configuration config = new Configuration();
		// Any value other than "es", including a missing key read as empty, falls back to English.
		config.locale = getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("language_value", "").equalsIgnoreCase("es") ? new Locale("es", "ES") : Locale.ENGLISH;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		// Inflated after the locale update, so layout strings resolve in the chosen language.
		setContentView(R.layout.fregment_homepage);
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		System.out.println("Language-------------------------------->"+Locale.getDefault().getDisplayLanguage());
		
		// Static reference read by `setupDrawer` and `FeedBack_Update`; it has to be set before
		// either runs.
		activity = this;
		
		fragmentStack = new Stack<Fragment>(); 
		helper = new DBHelper(this);
		helper_animities = new DBHelper_Aminities(this);
		helper_Discover = new DBHelper_Discover(this);
		dbHelper_Search = new DBHelper_Search_New(this);
		fregment_Homepage = this;
			
			// The theme must supply an action bar, since the following calls and `setTitle`
			// dereference it.
			actionBar = getSupportActionBar();
   		 colorDrawable.setColor(getResources().getColor(R.color.actionbar));
   		actionBar.setHomeButtonEnabled(true);
   		actionBar.setBackgroundDrawable(colorDrawable);
   		actionBar.setTitle("");
			
			// Logs a Base64 SHA-1 digest of each signing certificate of the package; lookup and
			// algorithm failures are swallowed, and nothing else reads the result.
			try {
		        PackageInfo info = getPackageManager().getPackageInfo(
		                "com.ixdador.app", 
		                PackageManager.GET_SIGNATURES);
		        for (Signature signature : info.signatures) {
		            MessageDigest md = MessageDigest.getInstance("SHA");
		            md.update(signature.toByteArray());
		            Log.e("MY KEY HASH Alex:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		            }
		 		    } catch (PackageManager.NameNotFoundException e) {

		    } catch (NoSuchAlgorithmException e) {

		    }
			
			SharedPreferences pref_get_la_code      = getSharedPreferences("MyPref", Context.MODE_PRIVATE); 
			str_language_code = pref_get_la_code.getString("language_value", "");

			// Preferences are read once here into fields; later writes elsewhere are only seen
			// after `init`, `FeedBack_Update` or a restart rereads them.
			preferences = getSharedPreferences("Renters", MODE_PRIVATE);
			editor = preferences.edit();
			shared_currencylist_value = preferences.getString("currency_valuw", "");
			Main_Session =  preferences.getString("sess", "");
		 	Name = preferences.getString("UserName_f", "");
			LastName = preferences.getString("UserName_l", "");
			image =  preferences.getString("Photos", "");
			shared_currencylist = preferences.getString("currency", "");
			Email = preferences.getString("UserEmail", "");
			Notification_Enable_session = preferences.getString("notifi_enable", "");
			Notification_Sound_Enable_session = preferences.getString("notifi_sound_enable", "");
			Feed_back_Enable_session = preferences.getString("feedback_session", "");
			BandWidth_Enable_session = preferences.getString("bandwidth_session", "");
			// Default 0 means shake feedback is off until `init` stores the first-run value and
			// reloads it.
			feed_back = preferences.getInt("feed_back_value", 0);
			// The accelerometer is looked up here but only listened to between `onResume` and
			// `onPause`.
			mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
			mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		    mShakeDetector = new ShakeDetector();
		    shared_languagelist = preferences.getString("language", "");
			shared_language_value = preferences.getString("language_value", "");
			Log.e("shared_languagelist>>>>",shared_languagelist);
			Log.e("session_language_value","language_value");
		   
			
			if (shared_currencylist_value.trim().length() <= 0) {
				shared_currencylist_value = shared_currencylist_value;
				editor.putString("currency_valuw", shared_currencylist_value);
				editor.commit();
			}
			
			
			
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();

			// Each key is checked independently; the push-message keys also fill the conversation
			// fields that the "msg" route forwards to the chat screen.
			if (extras != null) {
				if (extras.containsKey("PUSH_NOTIFI")) {
					bundle_value = extras.getString("PUSH_NOTIFI");
					bundle_conv_id_value = extras.getString("PUSH_NOTIFI_Conv_Id");
					bundle_conv_Name_value = extras.getString("PUSH_NOTIFI_Conv_Name");
					bundle_conv_Image_value = extras.getString("PUSH_NOTIFI_Conv_Image");
					bundle_Rental_id_value = extras.getString("PUSH_NOTIFI_Conv_Rental_Id");
					bundle_Host_id_value = extras.getString("PUSH_NOTIFI_Conv_Host_Id");
				}
				// Writes the static trip mode, which stays set for later instances until replaced.
				if(extras.containsKey("PUSH_NOTIFI_TRIP_OPEN")){
					check_change = extras.getString("PUSH_NOTIFI_TRIP_OPEN");
				}
				if(extras.containsKey("Add_Room_Bed")){
					bundle_value = extras.getString("Add_Room_Bed");
				}
				if(extras.containsKey("Call_ListSpace")){
					bundle_value = extras.getString("Call_ListSpace");
				}
				
				if(extras.containsKey("LOGIN_SIGN_UP")){
					bundle_value = extras.getString("LOGIN_SIGN_UP");							
				}
				
				if(extras.containsKey("EDIT_ITEM_FINAL")){
					bundle_value = extras.getString("EDIT_ITEM_FINAL");							
				}
				if(extras.containsKey("WHY_HOST")){
					bundle_value = extras.getString("WHY_HOST");							
				}
				if(extras.containsKey("settings")){
					bundle_value = extras.getString("settings");							
				}		

			}

			// `init` must run before the drawer set-up below because it assigns the layout views
			// and the `title` and `icon` arrays that the adapter uses.
			init();
			mTitle = mDrawerTitle = getTitle();
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,GravityCompat.START);
			// The adapter gets exactly the arrays `init` chose, so drawer positions line up with
			// the switch cases in the `selectItem` methods.
			mMenuAdapter = new HomeMenuListAdapter(this, title, icon);
			mDrawerList.setAdapter(mMenuAdapter);
			mMenuAdapter.notifyDataSetChanged();
			mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
			
			
			mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

				@Override
				public void onDrawerClosed(View view) {
					super.onDrawerClosed(view);
					
				}

				@Override
				public void onDrawerOpened(View drawerView) {
					super.onDrawerOpened(drawerView);
				}

			};
			
			// `setupDrawer` assigns a fresh toggle to `mDrawerToggle`, and that toggle is the one
			// registered as the drawer listener.
			setupDrawer();

			Log.e("bundle_value--------------->", "" + bundle_value);
			Log.e("bundle_conv_id_value--------------->", ""+ bundle_conv_id_value);
			// Routing runs only on a fresh start; after recreation the fragment manager restores
			// the shown fragment itself.
			if (savedInstanceState == null) {

				// Without a session the user goes to the how-it-works screen, and `finish` keeps
				// Back from returning here.
				if (Main_Session.equals("")) {

					Intent int_how = new Intent(Fregment_Homepage.this,
							Fregment_Activity_HowItWorks_1_Home.class);
					startActivity(int_how);
					finish();

				}

				else {

					// Logged-in positions follow `title`: 0 Search, 1 Discover, 2 trips, 3
					// wishlist, 4 inbox, 5 host, 6 settings, 7 how-it-works, 8 logout; for example
					// "msg_host" maps to 4 and shows the inbox.
					if (!Name.equals("")) {
						if (bundle_value.equals("settings")) {
							selectItem_LogIn(6, "");
						} else if (bundle_value.equals("msg_host")) {
							selectItem_LogIn(4, "");
						}
						else if (bundle_value.equals("Search")) {
							selectItem_LogIn(0, "Search");
						}
						else if (bundle_value.equals("Wishlist")) {
							selectItem_LogIn(3, "Wishlist");
						} else if (bundle_value.equals("Your Reservation")) {
							selectItem_LogIn(5, "reservation");
						} 
						else if (bundle_value.equals("MY_TRIP")) {
							selectItem_LogIn(2, "MY_TRIP");
						} 
						else if (bundle_value.equals("WHY_HOST")) {
							// Replaced directly, so unlike `selectItem_LogIn` the drawer check
							// state and title are left unchanged.
							getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment_whyhost).commit();
						} 
						else if (bundle_value.equals("Sign_Up")) {
							// Shows Discover underneath, then opens the welcome screen above it.
							selectItem_LogIn(1, "trip");
							Intent int_detail = new Intent(
									Fregment_Homepage.this, welcome_screen_new.class);
							startActivity(int_detail);
							overridePendingTransition(R.anim.enter, R.anim.exit);
						}
						
						else if (bundle_value.equals("Your Trips")) {
							selectItem_LogIn(2, "trip");
						
						}
						else if (bundle_value.equals("Add_Room_Bed")) {
							selectItem_LogIn(5, "");
						}
						else if (bundle_value.equals("Call_Listing")) {
							selectItem_LogIn(5, "");
						}
						else if (bundle_value.equals("Listspace")) {
							selectItem_LogIn(5, "");
						}
						
						else if (bundle_value.equals("msg")) {
							// Shows the inbox, opens the chat for the pushed conversation with its
							// extras, then finishes this screen so Back leaves the chat.
							selectItem_LogIn(4, "");
							Intent int_detail = new Intent(
									Fregment_Homepage.this, Chat_Details_Tabs.class);
							int_detail.putExtra("CHAT_DETAIL_NAME",bundle_conv_Name_value);
							int_detail.putExtra("CHAT_DETAIL_CON_ID",bundle_conv_id_value);
							int_detail.putExtra("CHAT_DETAIL_CON_IMAGE", bundle_conv_Image_value);
							int_detail.putExtra("CHAT_DETAIL_CON_RENTALID", bundle_Rental_id_value);
							int_detail.putExtra("CHAT_DETAIL_CON_HOSTID", bundle_Host_id_value);
							int_detail.putExtra("CHAT_DETAIL_TRIP_STATUS", "upcoming");
							startActivity(int_detail);
							
							finish();
						}
						
						else {
							// Any unmatched or empty `bundle_value` lands on Discover.
							selectItem_LogIn(1, "trip");
						}
					}

					else {

						// Logged-out positions: 0 Search, 1 Discover, 2 sign-in, 3 how-it-works, 4
						// settings; "Listspace" therefore starts the how-it-works activity.
						if (bundle_value.equals("Listspace")) {
							selectItem_LogOut(3);
						} else if (bundle_value.equals("WHY_HOST")) {
							getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment_whyhost).commit();
						} else {
							selectItem_LogOut(1);
						}

					}

				}

			}
			
			
		
			// This button is hidden by `init` when a name is stored, so it is only reachable while
			// logged out.
			btn_signin_signup.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent intlogin = new Intent(Fregment_Homepage.this,SignInPage.class);
					intlogin.putExtra("Login_Callling", "Normal");
					startActivity(intlogin);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					mDrawerLayout.closeDrawer(mDrawer);
					
				}
			});
		

			// Tapping the drawer header opens the profile only when logged in; otherwise the tap
			// does nothing.
			mDrawer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				
					if (!Name.equals("")) {
						Intent intprofile = new Intent(Fregment_Homepage.this,User_profile_view.class);
						startActivity(intprofile);
						overridePendingTransition(R.anim.enter, R.anim.exit);
						mDrawerLayout.closeDrawer(mDrawer);

					}

				}
			});
			

			btn_name.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	
		        	Intent intprofile = new Intent(Fregment_Homepage.this,
							User_profile_view.class);
					startActivity(intprofile);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					mDrawerLayout.closeDrawer(mDrawer);

		        }
		    });

			
			// The listener reads the static `feed_back` at shake time, so a later
			// `FeedBack_Update.feedback` call takes effect without re-registering.
			mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {

			      @Override
			      public void onShake(int count) {
			    	   // Shaking the device opens the feedback dialog when feedback is enabled
			    	   if(feed_back == 1)
			    	   {
			    	    custom_dialog_feed_back();
			    	   }


			      }
			    });
			
	}
	@Override
	public void onResume(){
		
		super.onResume();
		 // Paired with the unregister in `onPause`, so the sensor is only sampled while the screen
		 // is in front.
		 mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
		
	}

	
	@Override
	public void onPause(){
		
		// Unregistered before `super.onPause` so no shake callback arrives after pausing.
		mSensorManager.unregisterListener(mShakeDetector);
		
		super.onPause();
	}
	
	
	
	private void init() {
		
		// The registration id is stored under "gcm_id" in "Renters", so a logout's `clear` removes
		// it until the next registration; errors are ignored.
		GCMInitializer initializer = new GCMInitializer(this, new GCMInitializer.CallBack() {
			@Override
			public void onRegisterComplete(final String registrationId) {
				String GCM_Id = registrationId;
				editor.putString("gcm_id", GCM_Id);
				editor.commit();
				System.out.println("GCM ID 1    " + GCM_Id);
				System.out.println("GCM ID 1  share  " + preferences.getString("gcm_id", ""));
			}

			@Override
			public void onError(final String errorMsg) {
			}
		});
		initializer.init();
		
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.drawer_list);
		mDrawer = (RelativeLayout) findViewById(R.id.drawer);	
		btn_signin_signup = (RelativeLayout) findViewById(R.id.button_signup);
		btn_name = (TextView)findViewById(R.id.button_signup_name);
		imageView_profile_image = (ImageView2) findViewById(R.id.imageView_profile_image_home_home);
		
		// Profile picture and name start hidden and are shown only in the logged-in branch below.
		imageView_profile_image.setVisibility(View.GONE);
		btn_name.setVisibility(View.GONE);
	
		Log.d("Shared_Name ----->: ", "" + Name);
		Log.e("Main_Session ----->: ", "" + Main_Session);
		Log.e("Notification_Enable_session--------------->", "" + Notification_Enable_session);
		Log.e("Notification_Sound_Enable_session--------------->", "" + Notification_Sound_Enable_session);
		Log.e("Feed_back_Enable_session--------------->", "" + Feed_back_Enable_session);
		Log.e("BandWidth_Enable_session--------------->", "" + BandWidth_Enable_session);
		Log.d("Shared_last_Name ----->: ", "" + LastName);
		Log.d("Shared_Email ----->: ", "" + Email);
		
		
		// Both branches issue the same profile request; `Uri.encode` escapes characters such as
		// "@" and "+" in the email.
		if (!image.equals("")) {
			
			check1("https://rentals.example/json/host_profile?email_id="+ Uri.encode(Email)+"&language="+str_language_code);
		} else {
			check1("https://rentals.example/json/host_profile?email_id="+ Uri.encode(Email)+"&language="+str_language_code);
		}
		
		
		// Logged in: the name label replaces the sign-in button. The first name is shown alone
		// unless a last name exists, and the profile is requested a second time.
		if (!Name.equals("")) {
			btn_name.setText(Name);
			btn_signin_signup.setVisibility(View.GONE);
			imageView_profile_image.setVisibility(View.VISIBLE);
			btn_name.setVisibility(View.VISIBLE);
			check1("https://rentals.example/json/host_profile?email_id=" + Uri.encode(Email)+ "&language="+str_language_code);
			if (!LastName.equals("")) {
				btn_name.setText(Name + " " + LastName);
			}
			// First run after login: stores notification-on as 1 and a marker string so this
			// default is written only once.
			if(Notification_Enable_session.equals("")){
				editor.putInt("notifi_sett_", notifi_enable);
				editor.putString("notifi_enable","notifi_enable");
				editor.commit();
				Log.e("Notification_Enable_session --inside---if--->: ", "" + notifi_enable);
			}
			
			if(Notification_Sound_Enable_session.equals("")){
				editor.putInt("notifi_sett_sound", notifi_sound);
				editor.putString("notifi_sound_enable","notifi_sound_enable");
				editor.commit();
				Log.e("Notification_Sound_Enable_session-inside--if-->: ", "" + notifi_sound);
			}
			
			// Order must match the `selectItem_LogIn` cases and the `icon` array entry for entry,
			// because the position is the array index.
			title = new String[] { getResources().getString(R.string.home_Search),
					getResources().getString(R.string.home_Discover), 
					getResources().getString(R.string.home_Manage),
					getResources().getString(R.string.home_Wish),
					getResources().getString(R.string.home_Inbox),
					getResources().getString(R.string.home_host),
					getResources().getString(R.string.home_settings),
					getResources().getString(R.string.home_How),
					getResources().getString(R.string.home_Logout) };
			icon = new int[] {R.drawable.icon_search, R.drawable.discover,
					R.drawable.icon_trip,R.drawable.whislist,R.drawable.blue_inbox, R.drawable.switch_host,
						R.drawable.icon_set,R.drawable.switch_host, R.drawable.logout2 };

		} else {
			
			// Five entries matching `selectItem_LogOut` cases 0 to 4, with icons in the same
			// order.
			title = new String[] {
					getResources().getString(R.string.home_Search),
					getResources().getString(R.string.home_Discover),
					getResources().getString(R.string.home_list_your),
					getResources().getString(R.string.home_How),
					getResources().getString(R.string.home_settings),
				};
			icon = new int[] { R.drawable.icon_search, R.drawable.discover,
					R.drawable.list,R.drawable.switch_host,R.drawable.icon_set,
					};

		}

		// After storing the default, `feed_back` is reread so shaking works already on this first
		// run.
		if(Feed_back_Enable_session.equals("")){
			editor.putInt("feed_back_value", feed_back_);
			editor.putString("feedback_session","feed_back_enable");
			editor.commit();
			preferences = getSharedPreferences("Renters", MODE_PRIVATE);
			editor = preferences.edit();
			feed_back = preferences.getInt("feed_back_value", 0);
			Log.e("FeedBack_Enable_session-inside--if-->: ", "" + feed_back_);
		}
		
		
		// Stores bandwidth mode 1 once, with a marker so later starts skip it.
		if(BandWidth_Enable_session.equals("")){
			editor.putInt("bandwidth", band_width_mode);
			editor.putString("bandwidth_session","band_width_enable");
			editor.commit();
			Log.e("BandWidth_Enable_session-inside--if-->: ", "" + band_width_mode);
			
		}
		
		// Runs on every start, whether logged in or not.
		logoutFromFacebook();


	}
	
	
	/**
	 * Scales the longer side to 200 and the other side in proportion, with integer division:
	 * 800x600 gives 200x150, 300x900 gives 66x200, and a square image takes the else branch and
	 * becomes 200x200.
	 */
	private Bitmap Resize_Bitmap(Bitmap bitmap) {
		int inWidth = bitmap.getWidth();
		int inHeight = bitmap.getHeight();
		int outWidth;
		int outHeight;
		// Scale the longer side to 200 pixels, keeping the aspect ratio
		if (inWidth > inHeight) {
			outWidth = 200;
			outHeight = inHeight * 200 / inWidth;
		} else {
			outHeight = 200;
			outWidth = inWidth * 200 / inHeight;
		}
		return Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
	}
	

	/**
	 * Builds one transaction per click. Cases that start an activity leave it empty, but it is
	 * still committed, and the drawer item is checked and titled for every position.
	 */
	private void selectItem_LogIn(int position, String value) {

		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();

		switch (position) {
		case 0:
			
			
			  ft.replace(R.id.content_frame, fragment_search);
		
			break;
		case 1:
			
			
			ft.replace(R.id.content_frame, fragment_discover);
		
			break;
		case 2:
			
			
			// "MY_TRIP" shows the trips fragment without arguments. Otherwise, while
			// `check_change` is "name", the passed value goes in as the "edttext" argument.
			if (value.equals("MY_TRIP")) {
				ft.replace(R.id.content_frame, fragment_trip);
			} else {

				if (check_change.equals("name")) {
					ft.replace(R.id.content_frame, fragment_trip);
					Bundle bundle = new Bundle();
					bundle.putString("edttext", value);
					fragment_trip.setArguments(bundle);

				} else {
					ft.replace(R.id.content_frame, fragment_trip);
				}

			}
		
			break;
		case 3:
			
			
			if (value.equals("Wishlist")) {
				
				ft.replace(R.id.content_frame, fragment_trip1);
				
			
			
			} else {
				
				ft.replace(R.id.content_frame, fragment_trip1);
				
			}
		
			break;
		case 4:
			
			ft.replace(R.id.content_frame, fragment_inbox);

			break;
		case 5:
			
		
			
			// `FLAG_ACTIVITY_CLEAR_TOP` reuses an existing host activity in the task and finishes
			// any screens stacked above it.
			Intent int_settingg = new Intent(Fregment_Homepage.this, Fregment_Host.class);
			int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_settingg);
		
			break;
		
		case 6:
			
				ft.replace(R.id.content_frame, fragment_setting);
		
			break;
			
		case 7:
			
			Intent int_how = new Intent(Fregment_Homepage.this, Fregment_Activity_HowItWorks_1_Home.class);
			startActivity(int_how);
			overridePendingTransition(R.anim.enter, R.anim.exit);

			break;
		
		case 8:
			// Logout asks for confirmation first; the clearing happens in `Alert`'s ok handler.
			Alert(getResources().getString(R.string.Are_you_logout), "");
			
			break;
		case 9:
			Intent help = new Intent(Fregment_Homepage.this, Help_activity.class);
			help.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(help);

			break;

		default:

			break;
		}

		// Committed after the switch so a single transaction covers whichever fragment was chosen.
		ft.commit();

		mDrawerList.setItemChecked(position, true);
		setTitle(title[position]);
		mDrawerLayout.closeDrawer(mDrawer);
	}

	
	 /**
	  * Confirms logout with a platform dialog and performs the same clearing and restart as
	  * `Alert`.
	  */
	 private void alartmsg_logout() {

			AlertDialog dialog =  new AlertDialog.Builder(this)
					.setMessage(getString(R.string.Are_you_logout))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									logoutFromFacebook();
									// Called for its side effect of deleting files in the app root
									// folder; the returned directory is not used.
									getAppRootDir();
									
									// `DELETE` removes rows but keeps the tables, so the helpers
									// can refill them after the restart.
									sql_db = helper.getWritableDatabase();
				  					sql_db.execSQL( "delete from currency_list" );
				  					
				  					sql_db = helper_animities.getWritableDatabase();
				  					sql_db.execSQL( "delete from aminities_list" );
				  					
				  					sql_db = helper_Discover.getWritableDatabase();
				  					sql_db.execSQL( "delete from discover_list" );
				  					
				  					sql_db = dbHelper_Search.getWritableDatabase();
				  					sql_db.execSQL( "delete from search_list1" );
				  					
				  					// Local preferences and editor shadow the static ones. `clear`
				  					// drops every key, including the session, so the restarted
				  					// activity sees no session and opens the how-it-works screen.
				  					SharedPreferences preferences = getSharedPreferences("Renters", MODE_PRIVATE);
									Editor editor = preferences.edit();
									editor.clear();
									editor.commit();
									
									
									
									Intent int_settingg = new Intent(Fregment_Homepage.this, Fregment_Homepage.class);
									int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(int_settingg);
									
									finish();
									overridePendingTransition(R.anim.fade_in_1,R.anim.fade_out_1);
									

								}
							})
					.setNegativeButton(getString(R.string.Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick( final DialogInterface dialog,
										final int id) {

									

								}
							}).show();
			

			// Fonts are set after `show()` because the dialog's message view and buttons only
			// exist once it is shown.
			TextView textView = (TextView) dialog.findViewById(android.R.id.message);
			
			Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/Raleway-Regular.ttf");
			textView.setTypeface(face);
			nbutton.setTypeface(face);
			pbutton.setTypeface(face);

		}
	
	/**
	 * Picks external app storage when it is mounted writable, otherwise the private "appRootDir"
	 * folder. It creates the folder if missing and deletes each direct child; `delete` fails on
	 * non-empty subfolders, so their contents remain.
	 */
	private File getAppRootDir() {
		
		File appRootDir = null;
		String state = Environment.getExternalStorageState();
		boolean externalStorageAvailable = false;
		boolean externalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// We can read and write the media
			externalStorageAvailable = externalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// We can only read the media
			externalStorageAvailable = true;
			externalStorageWriteable = false;
		} else {
			// We can neither read nor write
			externalStorageAvailable = externalStorageWriteable = false;
		}
		if (externalStorageAvailable && externalStorageWriteable) {
			appRootDir = getExternalFilesDir(null);
		} else {
			appRootDir = getDir("appRootDir", Context.MODE_PRIVATE);
		}
		if (!appRootDir.exists()) {
			appRootDir.mkdir();
		}
		Log.e("DB_Storage_Path-deleted----->", "" + appRootDir.getAbsolutePath());
		if(appRootDir.isDirectory())
	    {
	        String[] children = appRootDir.list();
	        for(int i = 0; i < children.length; i++)
	        {
	            new File(appRootDir, children[i]).delete();
	        }
	    }

		return appRootDir;
	}
	
	
	
	
	/**
	 * Same flow as `selectItem_LogIn` but with the five-entry logged-out mapping, and `setTitle`
	 * uses the logged-out `title` array.
	 */
	private void selectItem_LogOut(int position) {

		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
			switch (position) {
		case 0:
		ft.replace(R.id.content_frame, fragment_search);
			break;
			
		case 1:
			
				ft.replace(R.id.content_frame, fragment_discover);
		
			break;
		case 2:
			
			// Opens sign-in with the same "Normal" extra as the sign-in button.
			Intent intlogin = new Intent(Fregment_Homepage.this,
					SignInPage.class);
			intlogin.putExtra("Login_Callling", "Normal");
			startActivity(intlogin);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		case 3:

			Intent int_how = new Intent(Fregment_Homepage.this, Fregment_Activity_HowItWorks_1_Home.class);
			startActivity(int_how);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		case 4:
			ft.replace(R.id.content_frame, fragment_setting);
			break;

		case 5:
				Intent help = new Intent(
							Fregment_Homepage.this, Help_activity.class);
					help.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(help);
				

				break;
		default:

			break;

		}

		ft.commit();

		mDrawerList.setItemChecked(position, true);
		setTitle(title[position]);
		mDrawerLayout.closeDrawer(mDrawer);
	}
	
	
	
	 /**
	  * On API 21 and above, `finishAndRemoveTask` also removes the task from recents; older
	  * versions only finish.
	  */
	 private void alartExit() {

			AlertDialog dialog =  new AlertDialog.Builder(this)
					.setMessage(getString(R.string.Are_you_Exit))
					.setCancelable(false)
					.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
									if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
										finishAndRemoveTask();
									}
									
									else{
							               finish();
										}

								}
							})
					.setNegativeButton(getString(R.string.Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick( final DialogInterface dialog,
										final int id) {

									

								}
							}).show();
			

			TextView textView = (TextView) dialog.findViewById(android.R.id.message);
			
			Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			Typeface face = Typeface.createFromAsset(getAssets(),
					"fonts/Raleway-Regular.ttf");
			textView.setTypeface(face);
			nbutton.setTypeface(face);
			pbutton.setTypeface(face);

		}
	


	/**
	 * The toggle invalidates the options menu on each open and close. The up arrow is tinted grey
	 * with SRC_ATOP, which recolours only its drawn pixels, and `syncState` matches the indicator
	 * to the drawer's current state.
	 */
	private void setupDrawer() {

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				supportInvalidateOptionsMenu(); // creates call to
												// onPrepareOptionsMenu()
			}

			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				supportInvalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}
		};
		// Relies on the static `activity` assigned earlier in `onCreate`.
		Drawable upArrow = activity.getResources().getDrawable(R.drawable.actionbar_arrow);
		upArrow.setColorFilter(activity.getResources().getColor(R.color.grey_action_bar), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		mDrawerToggle.setDrawerIndicatorEnabled(true);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.syncState();
		
	}

	/**
	 * The home button opens or closes the drawer by hand, then still passes the item to `super`.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			  if (mDrawerLayout.isDrawerOpen(mDrawer)) {
				  mDrawerLayout.closeDrawer(mDrawer);
							} else {
								
								mDrawerLayout.openDrawer(mDrawer);
							}

					}
		return super.onOptionsItemSelected(item);

	}
	
	
	/**
	 * The first press, with repeat count 0, is handled and auto-repeats are ignored. With Discover
	 * visible it asks to exit. Otherwise it restarts this activity with `CLEAR_TOP` and no extras,
	 * so a logged-in or logged-out user lands on Discover, position 1.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if ((keyCode == KeyEvent.KEYCODE_HOME) && (event.getRepeatCount() == 0)){
	    	
	    	if (fragment_discover.isVisible()) {
				
				Alert_Exit(getResources().getString(R.string.Are_you_Exit), "");

			} else {
			
				Intent int_settingg = new Intent(Fregment_Homepage.this, Fregment_Homepage.class);
				int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_settingg);
				

			}
	    	
	        // Returning true keeps the activity's default Back handling from also running.
	        return true;
	    }else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)){
	        
	    	if (fragment_discover.isVisible()) {
				
				Alert_Exit(getResources().getString(R.string.Are_you_Exit), "");

			} else {
			
				Intent int_settingg = new Intent(Fregment_Homepage.this, Fregment_Homepage.class);
				int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_settingg);
				

			}
	    	
	        return true;
	    }
	    return false;
	}
	
	/**
	 * The button labelled cancel is set as positive and only dismisses; the negative button
	 * labelled ok closes the app.
	 */
	private void Alert_Exit(String dialogTitle, String dialogMessage) {
		
		final PkDialog mDialog = new PkDialog(Fregment_Homepage.this);
		mDialog.setDialogTitle(dialogTitle);
		mDialog.setDialogMessage(dialogMessage);
		mDialog.setPositiveButton(getResources().getString(R.string.cancel), new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				
				mDialog.dismiss();
			}
		});
		mDialog.setNegativeButton(getResources().getString(R.string.ok), new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
					finishAndRemoveTask();
				}
				else{
		               finish();
				}
				
			}
		});
		mDialog.show();
		
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the toggle icon follows rotation and other configuration changes.
		mDrawerToggle.onConfigurationChanged(newConfig);

	}

	/**
	 * Picks the logged-in or logged-out mapping by whether `Name` is empty; any exception thrown
	 * while switching screens is caught and ignored.
	 */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.d("title ----->: ", "" + title);
			try {

				if (!Name.equals("")) {

					selectItem_LogIn(position, "trip");
				} else {
					selectItem_LogOut(position);

				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Overrides the activity title so every title goes to the support action bar, whose title
	 * `onCreate` blanks at start.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		actionBar.setTitle(mTitle);
	}
	

	/**
	 * Malformed Base64 throws IllegalArgumentException, and bytes that do not decode as an image
	 * give null.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0,
				decodedByte.length);
	}

	static class Change {

		/**
		 * Toggles the drawer from any class; the null check covers calls made before any instance
		 * has run `init`.
		 */
		public static void Method() {

			if (mDrawerLayout != null) {
				if (mDrawerLayout.isDrawerOpen(mDrawer)) {
					mDrawerLayout.closeDrawer(mDrawer);
				} else {
					mDrawerLayout.openDrawer(mDrawer);
				}
			}

		}

	}

	static class FeedBack_Update {

		/**
		 * Rereads "feed_back_value" so a changed setting affects the shake listener at once;
		 * `activity` must already be set.
		 */
		public static void feedback() {
		
	     preferences = activity.getSharedPreferences("Renters", Context.MODE_PRIVATE);
	     editor = preferences.edit();
		 feed_back = preferences.getInt("feed_back_value", 0);  

	
		}

	}
	
	
	static class Trip_managment_state {

		 /**
		  * Sets the trip mode that case 2 of `selectItem_LogIn` checks on its next run.
		  */
		 public static void meth(String value){
	     check_change = value;
		}

	}
	
	
	/**
	 * Shows a long, swipe-dismissable snackbar with the `Item` string in the app font.
	 */
	public void Meth(){

		Typeface tf = Typeface.createFromAsset(this.getAssets(),
				"fonts/Raleway-Regular.ttf");

		Snackbar.with(getApplicationContext())
				.text(getResources().getString(R.string.Item)) 
														
				.color(getResources().getColor(R.color.app_color))
				.textColor(getResources().getColor(R.color.white))
				.textTypeface(tf).swipeToDismiss(true)
				.duration(Snackbar.SnackbarDuration.LENGTH_LONG)
				.show(this); // activity where it is displayed

}
	
	
	   /**
	    * Builds a title-less feedback dialog; Send stays disabled and greyed until the title field
	    * has text.
	    */
	   private void custom_dialog_feed_back() 
		 {
			 final Dialog dialog = new Dialog(this);
    	     dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	     dialog.setContentView(R.layout.pop_up_feed_back_send);
    	     final EditText Edittext_tittle = (EditText)dialog.findViewById(R.id.login_username_edit_title);
    	     final EditText Editext_Desc = (EditText)dialog.findViewById(R.id.login_username_edit_description);	
		     TextView tv_cancel = (TextView)dialog.findViewById(R.id.textView_howitworrk_signup_cancel);
		     final TextView tv_send = (TextView)dialog.findViewById(R.id.textView_howitworrk_signin_send_feedback);
		     
		     tv_send.setEnabled(false);
		     
		     InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		     imm1.showSoftInput(Edittext_tittle, InputMethodManager.SHOW_IMPLICIT);
		     
		        Edittext_tittle.addTextChangedListener(new TextWatcher() {

				      @Override
				      public void onTextChanged(CharSequence s, int start, int before, int count) {
				      }

				      @Override
				      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				      }

				      @Override
				      public void afterTextChanged(final Editable s){

				    	  
				    	  // Runs after every edit, so clearing the title disables Send again.
				    	  if(s.length() == 0){
				    		  
				    		  tv_send.setTextColor(getResources().getColor(R.color.feed_back_disable));
				    		  tv_send.setEnabled(false);
				    		  
				    	  }else{
				    		  tv_send.setTextColor(getResources().getColor(R.color.feed_back_enable));
				    		  tv_send.setEnabled(true);
				    		  
				    	  }
				    	  
				      }

				    });
		        
		        tv_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						
						dialog.dismiss();
						
						
					}
				});
		     
		
		     tv_send.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						
						String title = Edittext_tittle.getText().toString();
						String desc = Editext_Desc.getText().toString();
						
						// The "message/rfc822" type narrows the chooser to email apps; the
						// recipient comes from a string resource.
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("message/rfc822");
						i.putExtra(Intent.EXTRA_EMAIL,
								new String[] { getResources().getString(R.string.email_id) });
						i.putExtra(Intent.EXTRA_SUBJECT, title);
						i.putExtra(Intent.EXTRA_TEXT, desc);

						// With no app able to handle the intent, a snackbar says so instead; the
						// dialog closes in both cases.
						try {
							startActivity(Intent.createChooser(i, "Sending mail..."));
						} catch (ActivityNotFoundException ex) {

							Typeface tf = Typeface.createFromAsset(
									getAssets(), "fonts/Raleway-Regular.ttf");

							Snackbar.with(getApplicationContext())
									.text(getResources().getString(R.string.no_clients)) 
									.color(getResources().getColor(
											R.color.app_color))
									.textColor(
											getResources().getColor(
													R.color.white))
									.textTypeface(tf).swipeToDismiss(true)
									.duration(Snackbar.SnackbarDuration.LENGTH_LONG) 
									.show(Fregment_Homepage.this);
						}

						dialog.dismiss();
						
					}
				});
		

		     dialog.show();
		 }
	   
	   
	   /**
	    * Logs out asynchronously; a response that parses as "true" is only logged, and the error
	    * callbacks do nothing.
	    */
	   public void logoutFromFacebook() {
			mAsyncRunner.logout(this, new AsyncFacebookRunner.RequestListener() {
				@Override
				public void onComplete(final String response, final Object state) {
					System.out.println("----------facebook response---------------" + response);
					if (Boolean.parseBoolean(response)) {
						System.out.println("-----------facebook logout---------------");
					
					}
				}

				@Override
				public void onIOException(final IOException e, final Object state) {
				}

				@Override
				public void onFileNotFoundException(final FileNotFoundException e, final Object state) {
				}

				@Override
				public void onMalformedURLException(final MalformedURLException e, final Object state) {
				}

				@Override
				public void onFacebookError(final FacebookError e, final Object state) {
				}
			});
		}
	   
	   /**
	    * Each call makes its own request queue and clears its cache, so the profile is always
	    * fetched fresh; both listeners stop the queue after one reply.
	    */
	   public void check1(String url) {
	    System.out.println("------Profile url -------->" + url);
	    final RequestQueue queue = Volley.newRequestQueue(Fregment_Homepage.this);
	    queue.getCache().clear();
	    StringRequest stringRequest = new StringRequest(
	      Request.Method.GET, url,
	      new Response.Listener<String>() {
	       @Override
	       public void onResponse(String response) {
	        System.out.println("---------gggg-------->" + response);
	        queue.stop();
	       

	        try {
	                   

	         JSONObject mainJson = new JSONObject(response);
	         // Requires a "user_Details" array; a missing key or field throws a `JSONException`,
	         // which is printed and skips the remaining elements.
	         JSONArray jarray = mainJson.getJSONArray("user_Details");

	         if (jarray.length() > 0) {

	          // Every element overwrites the stored "id", the name label and the photo, so the
	          // last element wins.
	          for (int i = 0; i < jarray.length(); i++) {

	           JSONObject object1 = jarray.getJSONObject(i);

	           String id = object1.getString("id");

	           System.out.println("-----id--->" + id);

	           String user_name = object1.getString("user_name");
	          

	           preferences = getSharedPreferences("Renters", MODE_PRIVATE);
	           editor = preferences.edit();
	           editor.putString("id", id);
	           
	           editor.commit();
	           System.out.println("=============Name=============>" + Name);
	           
	           // The cached first name takes priority over the server's `user_name`.
	           if(!Name.equals("")){
	           btn_name.setText(Name);
	           }
	           else{
	           btn_name.setText(user_name);
	           }
	           String str_photo = object1.getString("photo1");
	           
	           
	           // Absolute URLs load as they are; anything else is treated as a file name under the
	           // server's user image path, e.g. "a.jpg" becomes that path plus "a.jpg".
	           if (str_photo != null &&!str_photo.equals("") && str_photo.contains("http")) {
			           
			           Picasso.with(Fregment_Homepage.this).load(str_photo)
							  .placeholder(R.drawable.profile_no_image).into(imageView_profile_image);
					
					} 
	           else {
	        	   
	        	   update_profile_image =  "https://rentals.example/images/users/"+str_photo.toString();
					 
						System.out.println("---------chenage photo-------->"+update_profile_image);  	
							 Picasso.with(Fregment_Homepage.this).load(update_profile_image)
							  .placeholder(R.drawable.profile_no_image).into( imageView_profile_image);
						 
			
							 
							System.out.println("-------no images------------>");
	           }
	          
	          }

	         }

	        } catch (JSONException e) {

	         e.printStackTrace();

	        }

	       }
	      }, new Response.ErrorListener() {
	       @Override
	       public void onErrorResponse(VolleyError error) {
	        queue.stop();

	        
	       }
	      }
	    );

	    queue.add(stringRequest);

	   }
	
	
	/**
	 * Logout confirmation on `PkDialog`: the cancel-labelled positive button only dismisses, and
	 * the ok-labelled negative button clears data and restarts like `alartmsg_logout`.
	 */
	private void Alert(String title, String alert) {

		final PkDialog mDialog = new PkDialog(Fregment_Homepage.this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.cancel),
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						mDialog.dismiss();
					}
				});
		mDialog.setNegativeButton(getResources().getString(R.string.ok),
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						mDialog.dismiss();
						logoutFromFacebook();
						// File deletion and table clearing run on the UI thread before the
						// restart, so they finish before the new instance reads anything.
						getAppRootDir();
						
						sql_db = helper.getWritableDatabase();
	  					sql_db.execSQL( "delete from currency_list" );
	  					
	  					sql_db = helper_animities.getWritableDatabase();
	  					sql_db.execSQL( "delete from aminities_list" );
	  					
	  					sql_db = helper_Discover.getWritableDatabase();
	  					sql_db.execSQL( "delete from discover_list" );
	  					
	  					sql_db = dbHelper_Search.getWritableDatabase();
	  					sql_db.execSQL( "delete from search_list1" );
	  					
	  					SharedPreferences preferences = getSharedPreferences("Renters", MODE_PRIVATE);
						Editor editor = preferences.edit();
						editor.clear();
						editor.commit();
						
						
						
						// The restart finds empty preferences, so `onCreate` sees no session and
						// sends the user to the how-it-works screen.
						Intent int_settingg = new Intent(Fregment_Homepage.this, Fregment_Homepage.class);
						int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(int_settingg);
						
						finish();
						overridePendingTransition(R.anim.fade_in_1,R.anim.fade_out_1);
						
					}

				});
		mDialog.show();
	}
}

/*
 * Shows the app's settings screen as a support-library fragment, turning saved preferences into
 * visible rows and running account actions against the rentals web service. onCreateView reads the
 * Renters preferences, builds the action bar, binds rows in init and reveals the account rows in
 * session_validation only when a user name is stored. The language spinner reads and writes a
 * separate MyPref file and restarts the home screen when the user really changes the language. Row
 * taps go through onClick to dialogs and three AsyncTask inner classes, which fetch currencies,
 * change the password or deactivate the account on a background thread and report back on the UI
 * thread. The static dialog, Tv_currency, currency and language fields are shared with the static
 * close methods, so they hold whatever the most recent settings view and list dialog set.
 */
package com.ixdador.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.melberel.adapter.Currency_Adapter;
import com.melberel.adapter.Pop_Language_Adapter;
import com.melberel.db.DBHelper;
import com.melberel.db.DBHelper_Aminities;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search_New;
import com.rentersbean.Currency_Bean;
import com.rentersbean.Language_Bean;

import facebook.AsyncFacebookRunner;
import facebook.AsyncFacebookRunner.RequestListener;
import facebook.Facebook;
import facebook.FacebookError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on most settings rows itself through onClick; the notification, advanced-settings
 * and payout rows end up with their own listeners instead.
 */
public class Fregment_Settings extends Fragment implements OnClickListener  
{
	RelativeLayout layout_logout,Rl_Notifi,Rl_payout,Rl_AdvanceSettings,Rl_About,RL_Security,Rl_Currency,RL_Cancel, Rel_language;
	SharedPreferences pref;
	AsyncFacebookRunner mAsyncRunner;
	/**
	 * The host activity, captured in onCreateView; the database helpers, dialogs, preferences and
	 * network checks all go through it.
	 */
	Activity context;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor1;
	/**
	 * Reused for whichever helper database was opened last; logout and Async_Currency reassign it
	 * before each write.
	 */
	private SQLiteDatabase sql_db;
	private DBHelper helper;
	private DBHelper_Aminities helper_animities;
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search_New dbHelper_Search;
	/**
	 * Snapshots read from the Renters file in onCreateView; the currency pair is read again on
	 * every tap of the currency row.
	 */
	String shared_currencylist,shared_currencylist_value,shared_languagelist,shared_language_value;
	Currency_Adapter adapter;
	/**
	 * Currency rows built by Async_Currency; cleared in its onPreExecute so each fetch starts
	 * empty, then passed to Currency_Adapter.
	 */
	ArrayList<Currency_Bean> arraylist = new ArrayList<Currency_Bean>();
	/**
	 * Starts on the Renters file, but the spinner listener points it, and editor, at MyPref when
	 * the language changes.
	 */
	private SharedPreferences preferences;
	String Name,Email;
	Common_Loader custom_common_loader;
	/**
	 * Request state for Async_Currency and Async_Cancel; each task shuts its client down in its
	 * finally block.
	 */
	HttpResponse response,response_unlist;
	HttpClient httpclient,httpclient_unlist;
	HttpGet httpget;
	HttpPost httpget_unlist;
	ActionBar actionBar;
	private SharedPreferences.Editor editor;
	/**
	 * Static so the static close method can reach it without an instance; init points it at the
	 * current view and onDestroyView clears it when that view goes.
	 */
	static   TextView Tv_currency;
	/**
	 * The open currency or language list dialog, static so close and closeLanguage can dismiss it.
	 */
	static Dialog dialog; 
	/**
	 * Current currency value; init loads it from the saved preference, close replaces it, and
	 * Async_Currency hands it to the adapter as the selection.
	 */
	static String currency="";
	/**
	 * Current language code; init always overwrites it, falling back to en, and closeLanguage
	 * replaces it.
	 */
	static String language = "en";
	ProgressBar bar;
	ListView listview,listviewLanguage;
	Spinner language_spn;
    /**
     * Code last saved by the spinner: es for row 0 and en for row 1.
     */
    String lang = "";
    ArrayList<Language_Bean> myLanguageList = new ArrayList<Language_Bean>();
    Pop_Language_Adapter aLanguageAdapter;
    /**
     * Language code read from MyPref once in onCreateView; it decides the spinner's starting row
     * and which row counts as no change.
     */
    String val_lang="";
    /**
     * The order fixes the spinner positions: row 0 is Spanish and row 1 is English, matching the
     * switch in the listener.
     */
    ArrayList<String> languages_spn = new ArrayList<String>();
    /**
     * True until the spinner's first selection callback, which the listener ignores.
     */
    private boolean mIsSpinnerFirstCall = true;
    ColorDrawable colorDrawable = new ColorDrawable();
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
    	// Casts the host to AppCompatActivity, so this fragment must live in one; any other host
    	// throws ClassCastException here.
    	AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
		actionBar = actionBarActivity
				.getSupportActionBar();
		actionBar.show();
		// The facebook field is set when the fragment object is constructed, so it is ready here
		// even though it is declared at the end of the class.
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		// Must be set before the helpers, the loader, Custom_ActionBar and init below, which all
		// use it.
		context=getActivity();
		View rootView = inflater.inflate(R.layout.settings, container, false);
		helper = new DBHelper(context);
		helper_animities = new DBHelper_Aminities(context);
		helper_Discover = new DBHelper_Discover(context);
		dbHelper_Search = new DBHelper_Search_New(context);
		custom_common_loader=new Common_Loader(context);
		// Renters holds the session and currency values; a missing key reads as an empty string.
		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		shared_currencylist = preferences.getString("currency", "");
		Email = preferences.getString("UserEmail", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		shared_languagelist = preferences.getString("language", "");
		shared_language_value = preferences.getString("language_value", "");
		// Both calls must follow the preference reads, because init shows
		// shared_currencylist_value and copies shared_language_value.
		Custom_ActionBar();
		init(rootView);
		Fregment_Homepage.Trip_managment_state.meth("name");
		// Runs after init so the rows it reveals are already bound and hidden; for a logged-out
		// user they stay hidden.
		session_validation();
		// Replaces the listener init set, so notification taps open Notification_Settings and
		// never reach onClick; the advanced-settings row below is replaced the same way.
		Rl_Notifi.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent int_why = new Intent(context,Notification_Settings.class);
						startActivity(int_why);
					    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit); 		
					}
				});

		Rl_AdvanceSettings.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent int_why = new Intent(context,
						Advanced_Settings.class);
				startActivity(int_why);
				getActivity().overridePendingTransition(R.anim.enter,
						R.anim.exit);

			}
		});
		// The language lives in a separate MyPref file; with no saved value it falls back to en.
		pref = getActivity().getSharedPreferences(
				"MyPref", Context.MODE_PRIVATE);
		editor1 = pref.edit();
		val_lang = pref.getString("language_value", "en");
		languages_spn.clear();
		languages_spn.add("Spanish");
		languages_spn.add("English");
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.spinner_item, languages_spn);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		language_spn.setAdapter(dataAdapter);
		System.out.println("vaklue"+val_lang);
		// Maps the saved code to a row: en selects row 1 (English), while es and any other code
		// select row 0 (Spanish).
		if(val_lang != "")
		{
			if(val_lang.equalsIgnoreCase("en"))
			{
				language_spn.setSelection(1);
				System.out.println("vaklue1"+val_lang);
			}
			else if(val_lang.equalsIgnoreCase("es"))
			{
				language_spn.setSelection(0);
			}
			else
			{
				language_spn.setSelection(0);
			}
			
		}
		
		// A real change saves the new code to MyPref, restarts Fregment_Homepage over the existing
		// stack and applies the matching locale to this fragment's resources.
		language_spn.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {

                // The first callback comes from the initial layout, not from the user; a new view's start-up
                // callbacks report the row of the language in use, which is no pick either
                if (!mIsSpinnerFirstCall && position != (val_lang.equalsIgnoreCase("en") ? 1 : 0)) {

                    Locale myLocale;
                    Configuration config = new Configuration();
                    // Example: saved code en and the user picks row 0, so the guard passes (0 is
                    // not 1) and case 0 stores es.
                    switch (position) {
                    case 0:
                        myLocale = new Locale("es", "ES");
                        config.locale = myLocale;
                        lang = "es";
                        preferences = context.getSharedPreferences("MyPref",
                        Context.MODE_PRIVATE);
                        editor = preferences.edit();
                        editor.putString("language_value", lang);
                        editor.commit();
                        Intent int_settingg = new Intent(getActivity(), Fregment_Homepage.class);
                		// CLEAR_TOP closes the activities above an existing Fregment_Homepage in
                		// the task, and the extra carries settings=settings for the home screen to
                		// read.
                		int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                		Bundle b = new Bundle();
                		b.putString("settings", "settings");
                		int_settingg.putExtras(b);
                        startActivity(int_settingg);
                        break;

                    case 1:
                        config.locale = Locale.ENGLISH;
                        lang = "en";
                        preferences = context.getSharedPreferences("MyPref",
                        Context.MODE_PRIVATE);
                        editor = preferences.edit();
                        editor.putString("language_value", lang);
                        editor.commit();
                        Intent int_settingg_engg = new Intent(getActivity(), Fregment_Homepage.class);
                		int_settingg_engg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                		Bundle bb = new Bundle();
                		bb.putString("settings", "settings");
                		int_settingg_engg.putExtras(bb);
                        startActivity(int_settingg_engg);
                        break;

                    default:
                        myLocale = new Locale("es", "ES");
                        config.locale = myLocale;
                        break;
                    }

                    // startActivity only queues the launch, so this locale update still runs
                    // inside the current callback.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    getResources().updateConfiguration(config, dm);

                }
                // Cleared after every callback, including the first one skipped above.
                mIsSpinnerFirstCall = false;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
		
		return rootView;
	}
	@Override
	public void onDestroyView()
	{
		// A newer settings view may already have set the statics; only this view's are cleared.
		if (Tv_currency != null && Tv_currency == getView().findViewById(R.id.textView_currencysymbol))
		{
			if (dialog != null)
			{
				dialog.dismiss();
			}
			dialog = null;
			Tv_currency = null;
		}
		// Called last so getView() still returns this view for the check above.
		super.onDestroyView();
	}
	/**
	 * Replaces the bar's title with a custom view showing the settings label; tapping that text
	 * calls Fregment_Homepage.Change.Method. The up arrow is enabled and the icon is made
	 * transparent.
	 */
	private void Custom_ActionBar() 
	{
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
	    actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(context);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar_empty, null);
		TextView textView=(TextView)mCustomView.findViewById(R.id.textView1_custom_action_bar);
		textView.setText(getString(R.string.action_settings));
		textView.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}
	/**
	 * Binds the rows, routes taps to onClick, hides the account rows until session_validation
	 * decides, and copies the saved currency and language into the static fields.
	 */
	private void init(View rootView) 
	{
		layout_logout= (RelativeLayout) rootView.findViewById(R.id.layout_logout);
		Rl_Notifi= (RelativeLayout) rootView.findViewById(R.id.layout_settings_notifi);
		Rl_Currency=(RelativeLayout) rootView.findViewById(R.id.layout_currency);
		Rl_payout=(RelativeLayout) rootView.findViewById(R.id.layout_payout);
		Rl_About=(RelativeLayout) rootView.findViewById(R.id.layout_about);
		Rl_AdvanceSettings=(RelativeLayout) rootView.findViewById(R.id.layout_advanceset);
		RL_Security=(RelativeLayout) rootView.findViewById(R.id.layout_Security);
		RL_Cancel=(RelativeLayout) rootView.findViewById(R.id.layout_cancel);
		Tv_currency=(TextView) rootView.findViewById(R.id.textView_currencysymbol);
		Rel_language=(RelativeLayout)rootView.findViewById(R.id.Rel_language);
		language_spn=(Spinner) rootView.findViewById(R.id.spn_language);
		layout_logout.setOnClickListener(this);
		Rl_Notifi.setOnClickListener(this);
		RL_Security.setOnClickListener(this);
		RL_Cancel.setOnClickListener(this);
		Rl_Currency.setOnClickListener(this);
		Rl_About.setOnClickListener(this);
		Rl_AdvanceSettings.setOnClickListener(this);
		Rel_language.setOnClickListener(this);
		
		// Hidden by default so a logged-out user never sees logout, security, deactivate or
		// payout.
		layout_logout.setVisibility(View.GONE);
		Rl_Notifi.setVisibility(View.GONE);
		RL_Security.setVisibility(View.GONE);
		RL_Cancel.setVisibility(View.GONE);
		Rl_payout.setVisibility(View.GONE);
		Rl_payout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i =new Intent(context,Payout.class);
				startActivity(i);
				context.overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});
		if (shared_currencylist_value.trim().length() <= 0) 
		{
			shared_currencylist_value=shared_currencylist_value;
		}
		// With no saved currency the label keeps its layout text and the static currency keeps its
		// earlier value.
		if (!shared_currencylist_value.equals("")) 
		{
			Tv_currency.setText(shared_currencylist_value);
			currency=shared_currencylist_value;
		}
		// A blank saved code becomes en, so the following check always passes and language is
		// always overwritten here.
		if (shared_language_value.trim().length() <= 0)
		{
			shared_language_value="en";
		}
		if (!shared_language_value.equals(""))
		{
			language=shared_language_value;
		}
	}
	/**
	 * Treats a non-empty UserName_f in Renters as a logged-in session; notifications stay hidden
	 * even then. Mode 0 is the same as MODE_PRIVATE.
	 */
	private void session_validation() 
	{
		preferences = context.getSharedPreferences(
				"Renters", 0);
		editor = preferences.edit();
		Name = preferences.getString("UserName_f", "");
		Log.d("Shared_Name-settings ----->: ",""+ Name);
		if(!Name.equals(""))
		{
			Rl_Notifi.setVisibility(View.GONE);
			layout_logout.setVisibility(View.VISIBLE);
			RL_Security.setVisibility(View.VISIBLE);
			RL_Cancel.setVisibility(View.VISIBLE);
			Rl_payout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Dispatches by view id; ids without a case, such as the language row, fall through to default
	 * and do nothing.
	 */
	@Override
	public void onClick(View v)
	{
		Intent i;
		switch (v.getId()) 
		{
		case R.id.layout_currency:
			// Reads the currency values again so a choice made since onCreateView is seen, and
			// points editor at Renters for Async_Currency's onPostExecute.
			preferences = context.getSharedPreferences("Renters",Context.MODE_PRIVATE);
			editor = preferences.edit();
			shared_currencylist = preferences.getString("currency", "");
			shared_currencylist_value = preferences.getString("currency_valuw", "");
			custom_dialog_currency_list();
			break;
		case R.id.layout_payout:
			 i =new Intent(context,Payout.class);
			startActivity(i);
			context.overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
			case R.id.layout_about:
			Intent int_why = new Intent(context, Settings_About.class);
			startActivity(int_why);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			break;
		case R.id.layout_Security:
			Custom_popup_change_pass();
			break;
		case R.id.layout_logout:
			Alert_logout(getResources().getString(R.string.Are_you_logout), "");
			break;
		case R.id.layout_cancel:
			Alert1("", getResources().getString(R.string.deactivate_Account));
			break;
		default:
			break;
		}
	}
	/**
	 * The positive button is labelled cancel and only dismisses, while the negative button,
	 * labelled ok, performs the logout.
	 */
	private void Alert_logout(String title, String alert) 
	{
		final PkDialog mDialog = new PkDialog(context);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.cancel), new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.setNegativeButton(getResources().getString(R.string.ok), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logout order: start the Facebook logout, empty the app's file directory, empty
				// four cached tables, clear the Renters session, then restart the home screen and
				// finish this activity. Clearing Renters removes UserName_f, so the account rows
				// stay hidden next time.
				mDialog.dismiss();
				logoutFromFacebook();
				getAppRootDir();
				// Each helper owns a different database, so sql_db is reassigned before each
				// delete.
				sql_db = helper.getWritableDatabase();
				sql_db.execSQL("delete from currency_list");
				sql_db = helper_animities.getWritableDatabase();
				sql_db.execSQL("delete from aminities_list");
				sql_db = helper_Discover.getWritableDatabase();
				sql_db.execSQL("delete from discover_list");
				sql_db = dbHelper_Search.getWritableDatabase();
				sql_db.execSQL("delete from search_list1");
				SharedPreferences preferences = context.getSharedPreferences(
						"Renters", 0);
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();				
				Intent int_settingg = new Intent(context,
						Fregment_Homepage.class);
				int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_settingg);
				// The fade transition is set right after finish so it applies to this exit.
				context.finish();
				context.overridePendingTransition(R.anim.fade_in_1,R.anim.fade_out_1);
			}
		});
		mDialog.show();
	}
	/**
	 * Starts an asynchronous Facebook logout through the runner built in onCreateView; the
	 * listener only logs the reply, and its error callbacks do nothing.
	 */
	public void logoutFromFacebook()
	{
		
		mAsyncRunner.logout(context, new RequestListener() 
		{
			@Override
			public void onComplete(String response, Object state)
			{
				System.out.println("----------facebook response---------------" +response);
				// parseBoolean gives true only for the text true, in any letter case; anything
				// else, including null, gives false.
				if (Boolean.parseBoolean(response)) 
				{
					System.out.println("-----------facebook logout---------------");
				}
			}
			
			@Override
			public void onIOException(IOException e, Object state) {
			}

			@Override
			public void onFileNotFoundException(FileNotFoundException e,
					Object state) {
			}

			@Override
			public void onMalformedURLException(MalformedURLException e,
					Object state) {
			}

			@Override
			public void onFacebookError(FacebookError e, Object state) {
			}
		});
	}
	/**
	 * Opens a full-screen dialog with three fields (current, new, confirm), checks them in a fixed
	 * order and shows the first failing rule; only when all pass does it start
	 * Async_Task_Changepass and close. The local dialog hides the static field, so close and
	 * closeLanguage never touch this one.
	 */
	private void Custom_popup_change_pass()
	{
		final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_change_pass);
		ImageView imag = (ImageView) dialog.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
		Button btn_add2 = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);
		final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
		final EditText Editext_PopUp1 = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary1);
		final EditText Editext_PopUp2 = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary11);
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
		imag.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		btn_add2.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				String current=Editext_PopUp.getText().toString();
				String newpass=Editext_PopUp1.getText().toString();
				String confrmpass=Editext_PopUp2.getText().toString();
				// Order of checks: current, new and confirm must each be non-empty, then the new
				// password must pass isValidPassword, differ from the current one and equal the
				// confirmation. Example: current Abcdef1! and new Abcdef1! pass the pattern but
				// fail the differ check, so Same_New_Password is shown.
				if (!current.equals("")) 
				{
					if (!newpass.equals(""))
					{
						if (!confrmpass.equals("")) 
						{
							if (!isValidPassword(newpass))
							{
								Alert(getResources().getString(R.string.alert),getResources().getString(R.string.password1));
							}
							else
							{
								if (!Editext_PopUp.getText().toString().equals(Editext_PopUp1.getText().toString())) 
								{
									if (Editext_PopUp1.getText().toString().equals(Editext_PopUp2.getText().toString()))
									{
										Async_Task_Changepass async_Task_Profile=new Async_Task_Changepass(Editext_PopUp.getText().toString(),Editext_PopUp1.getText().toString(), Editext_PopUp2.getText().toString());
										async_Task_Profile.execute();
										dialog.dismiss();
									}
									else
									{
										Alert(getResources().getString(R.string.alert), getResources().getString(R.string.Enter_Same_Password));
									}
								}
								else
								{
									Alert(getResources().getString(R.string.alert), getResources().getString(R.string.Same_New_Password));
								}
							}
						}
						else
						{
							Alert(getResources().getString(R.string.alert), getResources().getString(R.string.confirm_pass));
						}
					} 
					else
					{
						Alert(getResources().getString(R.string.alert), getResources().getString(R.string.enter_new_pass));
					}
				} 
				else
				{
					Alert(getResources().getString(R.string.alert), getResources().getString(R.string.enter_curr_pass));
				}
			}
		});
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();
	}
	
	/**
	 * Accepts only passwords of at least eight characters drawn from letters, digits and the
	 * listed symbols, with at least one lowercase letter, one uppercase letter, one digit and one
	 * symbol. matches() tests the whole string. Example: Abcdef1! passes, abcdef1! fails for lack
	 * of an uppercase letter, and Abc1! fails for being five characters.
	 */
	public  static boolean isValidPassword(String password) {

		Pattern pattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[$@$!%*?&])[A-Za-z\\d$@$!%*?&]{8,}");
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();

	}
	/**
	 * Stores the new dialog in the static field so close can dismiss it; listview and bar come
	 * from this dialog, and Async_Currency fills listview.
	 */
	private void custom_dialog_currency_list()
	{
		dialog = new Dialog(context,android.R.style.Theme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_currency_list);
		listview = (ListView)dialog.findViewById(R.id.listView_currency);
		bar=(ProgressBar) dialog.findViewById(R.id.loading_image_activetab_progress_currency);
		Button bt_can=(Button) dialog.findViewById(R.id.bt_cancells);
		bt_can.setOnClickListener(new View.OnClickListener() 
		  {
			
			@Override
			public void onClick(View v) 
			{
				 dialog.dismiss();
				
			}
		  });
	    // The dialog is shown before the connectivity check; when offline it is closed again right
	    // after the alert appears.
	    dialog.show();
	    if (isConnectingToInternet()) 
		{
			System.out.println(shared_currencylist);
			Async_Currency async_Currency = new Async_Currency();
			async_Currency.execute();
		}
	    else
			{
				Alert(getResources().getString(R.string.internet_not_avail),getResources().getString(R.string.check_internet_connection));
				dialog.dismiss();
			}
	}
	
	/**
	 * Builds the language dialog the same way as the currency one and stores it in the static
	 * field for closeLanguage; when online it only logs the saved language list.
	 */
	private void custom_dialog_language_list()
	{
		dialog = new Dialog(context,android.R.style.Theme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_language_list);
		listviewLanguage = (ListView)dialog.findViewById(R.id.listviewLanguage);
		bar=(ProgressBar) dialog.findViewById(R.id.loading_image_progress_language);
		Button Btn_cancel_lang=(Button) dialog.findViewById(R.id.BTN_cancel_lang);
		Btn_cancel_lang.setOnClickListener(new OnClickListener() 
		  {
			
			@Override
			public void onClick(View view) 
			{
				 dialog.dismiss();
				
			}
		  });
	   	dialog.show();
	    if (isConnectingToInternet()) 
		{
			Log.e("Shared language list", shared_languagelist);
		}
	    else
			{
				Alert(getResources().getString(R.string.internet_not_avail),getResources().getString(R.string.check_internet_connection));
				dialog.dismiss();
			}
	}
	
	/**
	 * Dismisses the open list dialog, shows the chosen value in the currency label and stores it
	 * as the current currency. Both dialog and Tv_currency must be set, so it needs a live
	 * settings view with an open list dialog.
	 */
	public static void close(String s) 
	{
		dialog.dismiss();
		Tv_currency.setText(s);
		currency=s;
		}
	
	/**
	 * Dismisses the list dialog and records the chosen code in the static language field; the
	 * MyPref value used by the spinner is not touched here.
	 */
	public static void closeLanguage(String s) {
		dialog.dismiss();
		language = s;
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected; any exception while asking gives false.
	 */
	public Boolean isConnectingToInternet() 
	{
		 Boolean isConnected = false;
		try 
		{
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable()&& netInfo.isConnected()) 
			{
				return isConnected = true;
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}
	
	/**
	 * Uses the app's external files directory when external storage is mounted writable, otherwise
	 * a private internal directory named appRootDir. It creates the directory if needed and
	 * deletes each entry directly inside it; File.delete removes files and empty folders only, so
	 * a non-empty subfolder stays.
	 */
	private File getAppRootDir() {
		boolean isExternalStorageAvailable = false;
		boolean isExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			isExternalStorageAvailable = isExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			isExternalStorageAvailable = true;
			isExternalStorageWriteable = false;
		} else {
			isExternalStorageAvailable = isExternalStorageWriteable = false;
		}
		File appRootDir = null;
		// Read-only external storage also falls back to the internal directory, since both flags
		// must be true to use the external one.
		if (!isExternalStorageAvailable || !isExternalStorageWriteable) {
			appRootDir = context.getDir("appRootDir", Context.MODE_PRIVATE);
		} else {
			appRootDir = context.getExternalFilesDir(null);
		}
		if (!appRootDir.exists()) {
			appRootDir.mkdir();
		}
		Log.e("DB_Storage_Path-deleted----->", "" + appRootDir.getAbsolutePath());
		if (appRootDir.isDirectory()) {
		    String[] children = appRootDir.list();
		    for (int i = 0; i < children.length; i++) {
		        new File(appRootDir, children[i]).delete();
		    }
		}
		return appRootDir;
	}
	
	/**
	 * A shorter logout used after deactivation: it clears the Renters session and restarts the
	 * home screen, but leaves the cached tables, app files, Facebook session and this activity as
	 * they are.
	 */
	private void alartmsg_logout1()
	{
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"Renters", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		Intent int_settingg = new Intent(getActivity(),
				Fregment_Homepage.class);
		int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(int_settingg);
	}

	/**
	 * Downloads the currency list, fills arraylist and copies each row into the currency_list
	 * table, then shows the list in the dialog's listview. status means the server answered 200
	 * with a parsable list, and status_empty means that list had entries.
	 */
	class Async_Currency extends AsyncTask<Void, Void, Boolean> 
	{
		int count,status1;
		boolean status = false,status_empty = false;
		/**
		 * Built when the task object is created, so it uses the language code current at that
		 * moment.
		 */
		String url = "https://rentals.example/json/currency_values"+"?language=" + Fregment_Homepage.str_language_code;
		@Override
		protected void onPreExecute()
		{
			custom_common_loader.show();
			// Cleared on the UI thread before the worker thread starts adding, so results from an
			// earlier fetch never mix in.
			arraylist.clear();
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(Void... params)
		{
			try
			{
				Log.e("Currency_Url--->", "" + url);
				httpget = new HttpGet(url);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);
				status1=response.getStatusLine().getStatusCode();
				Log.e("Status-------->", ""+ status1);
				if (status1 == 200) 
				{
					String data = EntityUtils.toString(response.getEntity(),
							"UTF-8");
					// Keeps the text from the first { to the last }, dropping anything around the
					// JSON; for example abc{"x":1}def becomes {"x":1}. A body without braces makes
					// substring throw, and the catch below turns that into a false result.
					JSONObject jsono = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					JSONArray jarray = jsono.getJSONArray("list_values");
					Log.d("Json_Array_currency-------->", "" + jarray);
					if (jarray.length() > 0)
					{
						for (int i = 0; i < jarray.length(); i++)
						{
							JSONObject object = jarray.getJSONObject(i);
							Currency_Bean currency_bean = new Currency_Bean();
							currency_bean.setCurrency_Type(object.getString("currency_type"));
							currency_bean.setCurrency_Symbol(object.getString("country_symbols"));
							currency_bean.setId(object.getString("id"));
							arraylist.add(currency_bean);
							String str_type = object.getString("currency_type");
							String str_sym = object.getString("country_symbols");
							String str_id = object.getString("id");
							ContentValues values = new ContentValues();
							values.put("type", str_type);
							values.put("symbol", str_sym);
							values.put("id", str_id);
							// Rows are inserted on every successful fetch, and only the logout
							// confirmation empties this table, so it gains the full list each
							// time.
							sql_db = helper.getWritableDatabase();
							sql_db.insert("currency_list", null, values);
						}
						status = true;
						status_empty = true;
					} 
					else 
					{
						status = true;
						status_empty = false;
					}
				}
				else
				{
					status = false;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
			}
			finally
			{
				// Shut down after every request; each call to getNewHttpClient gives a fresh
				// client, so none is reused.
				if (httpclient != null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}
			return status;
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			// Three outcomes: a non-empty list marks currency as currency_list in Renters and
			// shows the adapter with the current selection, an empty list shows a no-data alert,
			// and a failure shows the server error dialog. The loader is dismissed in every
			// branch.
			if (result)
			{
				if(status_empty)
				{
					// editor is the Renters editor set by onClick just before this task started.
					editor.putString("currency", "currency_list");
					editor.commit();
					adapter = new Currency_Adapter(context,arraylist,currency);
					listview.setAdapter(adapter);
					custom_common_loader.dismiss();
				}
				else
				{
					custom_common_loader.dismiss();
					Alert("Rentals",getResources().getString(R.string.no_data_listing));
				}
			}
			else
			{
				custom_common_loader.dismiss();
				new Site_not_avaliable(context, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Posts the current, new and confirm passwords for the stored email and shows the server's
	 * status text in an alert.
	 */
	class Async_Task_Changepass extends AsyncTask<Object, Void, Boolean> 
	{
		private String statusMsg;
		private boolean status;
		private int status_code;
		private String Response = "";
		private String response_status_msg = "msg";
		/**
		 * The email is percent-encoded with Uri.encode for the query string; both values are read
		 * when the task is created.
		 */
		String Url = "https://rentals.example/json/change_password?email=" + Uri.encode(Email) + "&language=" + Fregment_Homepage.str_language_code;
		private String old,new_,con;

		public Async_Task_Changepass(String s, String s1, String s2) 
		{
			old = s;
			new_ = s1;
			con = s2;
		}

		@Override
		protected void onPreExecute() 
		{
			custom_common_loader.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... obj) 
		{
			// A fresh client for each task, shut down in finally whatever the outcome.
			HttpClient httpclient = getNewHttpClient();
			try 
			{
				Log.d("password---Url------>", ""+ Url);
				HttpPost httppost = new HttpPost(Url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(13);
				nameValuePairs.add(new BasicNameValuePair("old_password",URLEncoder.encode(old, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("new_password",URLEncoder.encode(new_, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("confirm_password",URLEncoder.encode(con, "UTF-8")));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				status_code = response.getStatusLine().getStatusCode();
				if (status_code == 200) 
				{
					Response = EntityUtils.toString(entity);
					JSONObject json = new JSONObject(Response.substring(Response.indexOf("{"),Response.lastIndexOf("}") + 1));
					Log.d("Response_Json", ""+ json);
					// Only the status field is read, and its text is shown to the user as it is.
					statusMsg = json.getString("status");
					Log.d("response_status", ""+ response_status_msg);
					status = true;
				} 
				else 
				{
					status = false;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			// status stays false unless the server answered 200 with a parsable body.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) 
		{
			custom_common_loader.dismiss();
			if (result)
			{
				// The exact server text Current password is wrong gets the alert title; any other
				// status text gets the alert1 title.
				if (statusMsg.equals("Current password is wrong")) 
				{
					Alert(getResources().getString(R.string.alert), statusMsg);
				} 
				else
				{
					Alert(getResources().getString(R.string.alert1), statusMsg);
				}
			}
			else
			{
				new Site_not_avaliable(context, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * One-button dialog whose ok button only dismisses it.
	 */
	private void Alert(String title, String alert) 
	{
		final PkDialog mDialog = new PkDialog(getActivity());
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}
	
	/**
	 * Confirmation for deactivation: as in Alert_logout, the positive button is labelled cancel
	 * and only dismisses, while the negative ok button starts Async_Cancel.
	 */
	private void Alert1(String title, String alert) 
	{

		final PkDialog mDialog = new PkDialog(getActivity());
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.cancel), new OnClickListener() {

			@Override
			public void onClick(View v) {

				mDialog.dismiss();
			}
		});
		mDialog.setNegativeButton(getResources().getString(R.string.ok),new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				Async_Cancel cancel=new Async_Cancel();
				cancel.execute();
			}
		});
		mDialog.show();
	}
	
	/**
	 * Posts the stored email to the cancel-account endpoint and reads the response field; Res_Msg
	 * keeps its default text data unless the server supplies one.
	 */
	class Async_Cancel extends AsyncTask<Object, Void, Boolean> {
		int status1;
		boolean status = false,status_empty = false;
		String url,data = null, Res_Msg = "data",ed_value="";

		@Override
		protected void onPreExecute() 
		{
			custom_common_loader.show();
			// Built in onPreExecute, so the language code is read when execute is called.
			url = "https://rentals.example/json/cancel_account"+"?language=" + Fregment_Homepage.str_language_code;
			Log.e("Remove_Listing_Url---->",""+url);
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(Object... obj) 
		{
			try {
				httpclient_unlist = getNewHttpClient();
				httpget_unlist = new HttpPost(url);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(13);
				nameValuePairs.add(new BasicNameValuePair("email",URLEncoder.encode(Email, "UTF-8")));
				httpget_unlist.setEntity(new UrlEncodedFormEntity(
						nameValuePairs));
				response_unlist = httpclient_unlist.execute(httpget_unlist);
				status1 = response_unlist.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);
				if (status1 == 200) 
				{
					HttpEntity entity = response_unlist.getEntity();
					String data = EntityUtils.toString(entity);
					
					JSONObject jsono = new JSONObject(data.substring(
							data.indexOf("{"), data.lastIndexOf("}") + 1));
					if (jsono != null)
					{
						Res_Msg = jsono.getString("response");
						Log.e("jsono---=------>",""+ jsono);
						Log.e("Res---Res------>", "" + Res_Msg);
					}
					status = true;
				} 
				else 
				{
					status = false;
				}
			} 
			catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				if (httpclient_unlist != null) {
					httpclient_unlist.getConnectionManager().shutdown();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// Success is judged by an exact match on the response text; any other text shows
				// the failure snackbar.
				if (Res_Msg.equals("Your Account deactived successfully")) 
				{
					custom_common_loader.dismiss();
					Typeface tf = Typeface.createFromAsset( context.getAssets(),"fonts/Raleway-Regular.ttf");
					Snackbar.with(getActivity().getApplicationContext())
					.text(getResources().getString(R.string.Deactivated_Successfully))
					.color(getResources().getColor(R.color.app_color))
					.textColor(getResources().getColor(R.color.white))
					.textTypeface(tf)
					.swipeToDismiss(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_LONG)
					.show(getActivity()); 
					// The session is cleared only after a matching success reply.
					alartmsg_logout1();
				} 
				else
				{
					custom_common_loader.dismiss();
					Typeface tf = Typeface.createFromAsset( context.getAssets(),"fonts/Raleway-Regular.ttf");
					Snackbar.with(getActivity().getApplicationContext())
					.text(getResources().getString(R.string.Failed_Deactivate))
					.color(getResources().getColor(R.color.app_color))
					.textColor(getResources().getColor(R.color.white))
					.textTypeface(tf)
					.swipeToDismiss(true)
					.duration(Snackbar.SnackbarDuration.LENGTH_LONG)
					.show(getActivity()); 
				}
			} 
			else
			{
				custom_common_loader.dismiss();
				new Site_not_avaliable(context, "Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection manager,
	 * with plain sockets on port 80 and the default SSL factory on port 443. If building fails, a
	 * plain default client is returned instead. Callers shut the returned client down after one
	 * request.
	 */
	public static HttpClient getNewHttpClient() 
	{
		try
		{
	        SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
	        HttpParams params = new BasicHttpParams();
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
	        SchemeRegistry registry = new SchemeRegistry();
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", sf, 443));
	        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
	        return new DefaultHttpClient(ccm, params);
	    } 
		catch (Exception e)
		{
	        return new DefaultHttpClient();
	    }
	}
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Created along with the fragment object, before onCreateView wraps it in an
	 * AsyncFacebookRunner.
	 */
	private final Facebook facebook = new Facebook(APP_ID);
	}

/*
 * Shows a host's profile screen: the greeting, the description, the verification badges, the join
 * month, a map marker and a pager of that host's published listings. onCreate copies the Intent
 * extras into fields and calls init, which fills the views and asks for the map. If a network is
 * up, it then starts Async_Discover_Pro. That task downloads the listings on a background thread
 * into arraylist, and its onPostExecute binds them to the ViewPager. The back key aborts a running
 * request through the shared httpget, httpclient and task fields, then finishes with a slide
 * animation.
 */
package com.ixdador.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melberel.adapter.More_About_Host_Property_Adapter;
import com.melberel.loader.CircularImageView;
import com.melberel.loader.ImageLoader;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.rentersbean.Discover_Map_Bean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Discover_More_About_Host extends AppCompatActivity{
	
	RelativeLayout Rl_back,Rl_google,Rl_facebook,Rl_email,Rl_phone,Rl_ViewPager,Rl_property_loading;
	TextView tv_about,tv_host_name,tv_host_location,tv_member_since,tv_verification_count,tv_no_property;
	CircularImageView imageview_user;
	private GoogleMap googleMap;
	ProgressBar bar;
	ImageView imageview_back;
	private static SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Each field starts as an empty string, but Bundle.getString returns null for a missing key
	 * and overwrites it. That is why later reads test for null before isEmpty.
	 */
	String p_id="",p_City_Id="",p_City_Name="",p_user_image="",p_latitude="",p_longitude="",
	p_about_host="",p_host_name="",p_location="",p_member_since="",p_facebook_Verifi="",
	p_email_Verifi="",p_Host_Email="",p_google_Verifi="",p_phone_Verifi="",Key_Calling_Type="",
	p_Host_Address="";
	public ImageLoader imageLoader;
	ActionBar actionBar;
	ViewPager viewPager;
	More_About_Host_Property_Adapter adapter;
	private CirclePageIndicator pageindicator;
	ColorDrawable colorDrawable=new ColorDrawable();
	/**
	 * Written by the background task and later handed by reference to the pager adapter. It is
	 * cleared only when a non-empty product array arrives.
	 */
	ArrayList<Discover_Map_Bean> arraylist=new ArrayList<Discover_Map_Bean>();
	/**
	 * These three fields are shared between the background task, which assigns them, and
	 * onKeyDown, which aborts the request through them.
	 */
	HttpResponse response;
	HttpClient httpclient;
	HttpGet httpget;
	String shared_currencylist="",shared_currencylist_value;
	Async_Discover_Pro async_Discover_Map_pro;
	
	/**
	 * Counts the verification badges made visible in init. It selects the singular or plural
	 * wording.
	 */
	int verification_count = 0;
	public static Discover_More_About_Host more_About_Host;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_more_about_host);
		// The static field points at the latest created instance until it is destroyed, so other
		// classes can reach this activity.
		more_About_Host = this;
		// The loader is created before init, which uses it at once for the profile picture.
		imageLoader=new ImageLoader(this);

		
		actionBar=getSupportActionBar();
		actionBar.hide();
		
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		
		shared_currencylist_value = preferences.getString("currency_valuw", "");

		shared_currencylist  = preferences.getString("currency_valuw", "");

		if (shared_currencylist_value.trim().length() <= 0) {
			shared_currencylist_value = shared_currencylist;
		}
		
		// Extras may be absent. In that case every p_ field keeps its empty default, and the
		// listing request is sent with an empty email.
		Bundle b = getIntent().getExtras();
		if(b != null)
		{
			p_id = b.getString("INTENT_About_P_Id");
			
			p_City_Id=b.getString("INTENT_About_P_City_Id");
			p_City_Name=b.getString("INTENT_About_P_City_Name");
			p_Host_Address=b.getString("INTENT_About_P_Host_Address");
			p_Host_Email=b.getString("INTENT_About_P_Host_Email");
			
			p_user_image=b.getString("INTENT_About_P_About_user_image");
			p_latitude=b.getString("INTENT_About_P_latitude");
			p_longitude=b.getString("INTENT_About_P_longitude");
			p_about_host=b.getString("INTENT_About_P_About_des");
			p_member_since=b.getString("INTENT_About_P_About_member_since");
			p_host_name=b.getString("INTENT_About_P_About_host_name");
			p_location=b.getString("INTENT_About_P_LOACTION");
	
			p_facebook_Verifi=b.getString("INTENT_About_P_Verifi_Facebook");
			p_email_Verifi=b.getString("INTENT_About_P_Verifi_Email");
			p_google_Verifi=b.getString("INTENT_About_P_Verifi_Google");
			p_phone_Verifi=b.getString("INTENT_About_P_Verifi_Phone");
			
			Key_Calling_Type=b.getString("INTENT_About_Calling_Type");
		}
		Log.e("Discover-More_About_Host-p_id------------>", ""+p_id);
		
		Log.e("Discover-More_About_Host-p_City_Id------------>", ""+p_City_Id);
		Log.e("Discover-More_About_Host-p_host_name------------>", ""+p_host_name);
		Log.e("Discover-More_About_Host-p_Host_Address------------>", ""+p_Host_Address);
		Log.e("Discover-More_About_Host-p_Host_Email------------>", ""+p_Host_Email);
		
		
		Log.e("Discover-More_About_Host-p_user_image------------>", ""+p_user_image);
		Log.e("Discover-More_About_Host-p_latitude------------>", ""+p_latitude);
		Log.e("Discover-More_About_Host-p_longitude------------>", ""+p_longitude);
		
		
		Log.e("Discover-More_About_Host-p_desc------------>", ""+p_about_host);
		System.out.println("Discover-More_About_Host-p_desc------------>"+p_about_host);
		
		Log.e("Discover-More_About_Host-p_member_since------------>", ""+p_member_since);
		Log.e("Discover-More_About_Host-p_location------------>", ""+p_location);
		
		Log.e("Discover-More_About_Host-p_facebook_Verifi------------>", ""+p_facebook_Verifi);
		Log.e("Discover-More_About_Host-p_email_Verifi------------>", ""+p_email_Verifi);
		Log.e("Discover-More_About_Host-p_google_Verifi------------>", ""+p_google_Verifi);
		Log.e("Discover-More_About_Host-p_phone_Verifi------------>", ""+p_phone_Verifi);
		
		Log.e("Discover-More_About_Host-Key_Calling_Type------------>", ""+Key_Calling_Type);

		init();
		
		// Listings are requested only when isConnectingToInternet reports an active connected
		// network. Otherwise the pager and loading views stay hidden as init left them, and only a
		// toast appears.
		if (isConnectingToInternet())
		{
			async_Discover_Map_pro=new Async_Discover_Pro();
			async_Discover_Map_pro.execute();
		} else {
			
			 Toast.makeText(Discover_More_About_Host.this, getString(R.string.currently_offline), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Binds views and fills them from the p_ fields. It must run after the extras are read, and
	 * before the task starts, because onPreExecute uses Rl_ViewPager, Rl_property_loading and bar.
	 */
	private void init()
	{
		/*** get the map fragment and set to activity***/
		
		MapFragment map = (MapFragment)getFragmentManager()
				.findFragmentById(R.id.more_about_host__map);
		// The map arrives asynchronously, so the marker and gesture settings are applied in
		// loadMap rather than here.
		map.getMapAsync(new OnMapReadyCallback() {

			@Override
			public void onMapReady(GoogleMap googleMap) {
				loadMap(googleMap);
			}
		});

		imageview_user=(CircularImageView)findViewById(R.id.profile_icon);
		tv_about=(TextView)findViewById(R.id.textView1_more_about_host_host_about);
		tv_host_name=(TextView)findViewById(R.id.textView1_more_about_host_host_name);
		tv_no_property=(TextView)findViewById(R.id.textView1_more_about_host_host_verifi_google_no_property);
		
		tv_host_location=(TextView)findViewById(R.id.textView1_more_about_host_host_location);
		tv_member_since=(TextView)findViewById(R.id.textView1_more_about_host_host_member_since_value);
		tv_verification_count=(TextView)findViewById(R.id.textView1_more_about_host_host_verifi_count);
		Rl_facebook=(RelativeLayout)findViewById(R.id.relative_layout_more_about_host_verfication_types_facebook);
		Rl_google=(RelativeLayout)findViewById(R.id.relative_layout_more_about_host_verfication_types_google);
		Rl_email=(RelativeLayout)findViewById(R.id.relative_layout_more_about_host_verfication_types_email);
		Rl_phone=(RelativeLayout)findViewById(R.id.relative_layout_more_about_host_verfication_types_phone);
		
	
		Rl_ViewPager=(RelativeLayout)findViewById(R.id.relative_layout_more_about_host_view_Pager);
		viewPager = (ViewPager)findViewById(R.id.view_pager_more_about_host_host);
		pageindicator = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator);
		
		Rl_property_loading=(RelativeLayout)findViewById(R.id.relative_layout_more_about_host_loading_property_view);
		bar=(ProgressBar)findViewById(R.id.loading_image_activetab_progress_listing_propery_id);
		// width of the page margin in pixels
		viewPager.setPageMargin(8);
		
		// Both views start hidden. The task decides later which of the pager, the loading row or
		// the no-property text to show.
		Rl_property_loading.setVisibility(View.GONE);
		tv_no_property.setVisibility(View.GONE);
	
		tv_host_name.setText(getString(R.string.HI)+" "+p_host_name+"!");
		tv_host_location.setText(p_Host_Address);
		
		imageLoader.DisplayImage(p_user_image.toString(), imageview_user);
		
		// A null or empty description is replaced by a fallback sentence that names the host.
		if(p_about_host!=null && !p_about_host.isEmpty())
		{
			tv_about.setText(p_about_host);
		}
		else
		{
			tv_about.setText(getString(R.string.no_info_about)+" "+p_host_name);
		}
	
		
		// The four badge blocks share one rule: null, empty or exactly "No" hides the badge, and
		// any other value shows it and adds one to the count. The comparison is case-sensitive, so
		// "no" counts as verified. For example, email "Yes", phone "No", Facebook null and Google
		// "1" give a count of 2.
		if(p_email_Verifi!=null && !p_email_Verifi.isEmpty())
		{
			if(p_email_Verifi.equals("No"))
			{
				Rl_email.setVisibility(View.GONE);
			}
			else
			{
				Rl_email.setVisibility(View.VISIBLE);
				verification_count++;
			}
		}
		else
		{
			Rl_email.setVisibility(View.GONE);
		}
		
		if(p_phone_Verifi!=null && !p_phone_Verifi.isEmpty())
		{
			if(p_phone_Verifi.equals("No"))
			{
				Rl_phone.setVisibility(View.GONE);
			}
			else
			{
				Rl_phone.setVisibility(View.VISIBLE);
				verification_count++;
			}
		}
		else
		{
			Rl_phone.setVisibility(View.GONE);
		}
		
		if(p_facebook_Verifi!=null && !p_facebook_Verifi.isEmpty())
		{
			if(p_facebook_Verifi.equals("No"))
			{
				Rl_facebook.setVisibility(View.GONE);
			}
			else
			{
				Rl_facebook.setVisibility(View.VISIBLE);
				verification_count++;
			}
		}
		else
		{
			Rl_facebook.setVisibility(View.GONE);
		}
		
		if(p_google_Verifi!=null && !p_google_Verifi.isEmpty())
		{
			if(p_google_Verifi.equals("No"))
			{
				Rl_google.setVisibility(View.GONE);
			}
			else
			{
				Rl_google.setVisibility(View.VISIBLE);
				verification_count++;
			}
		}
		else
		{
			Rl_google.setVisibility(View.GONE);
		}
	
		// With the count of 2 from the example above, the last branch runs and the text reads
		// name, "has", "2" and the plural verification string.
		if(verification_count==0)
		{
			// set the text that person has no verifications
			tv_verification_count.setText(p_host_name+" "+getString(R.string.has_no_verifications));
			
		}
		else if(verification_count==1)
		{
			// set the text that person has  1 verification
			tv_verification_count.setText(p_host_name+" "+getString(R.string.has)+" "+String.valueOf(verification_count)+" "+getString(R.string.verification));
		}
		else
		{
			// set the text that person has verifications
			tv_verification_count.setText(p_host_name+" "+getString(R.string.has)+" "+String.valueOf(verification_count)+" "+getString(R.string.verifi_));
		}
		
		// Parses the stored timestamp in the pattern year-month-day hour:minute:second. It
		// reformats it as an abbreviated month name and a full year, upper-cased. In
		// SimpleDateFormat a three-letter year pattern prints the whole year, because only a
		// two-letter pattern truncates.
		SimpleDateFormat date_Added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
				Date date_add = date_Added.parse(p_member_since);
				SimpleDateFormat postFormater_date_add = new SimpleDateFormat("MMM yyy");
				String newdate_added = postFormater_date_add.format(date_add).toUpperCase();
				Log.e("date_start1--convert------->", "" + newdate_added);
				tv_member_since.setText(newdate_added);
			} catch (Exception e1) {
			e1.printStackTrace();
		}
		
	}
	
	/**
	 * Runs on the map callback. The GoogleMap is stored so that place_marker can reach it.
	 */
	private void loadMap(GoogleMap googlemap) {
		this.googleMap = googlemap;
		// CheckPlayService is evaluated twice. Each call can open the recovery dialog when the
		// error is user-recoverable.
		if (CheckPlayService()) {
			googleMap.getUiSettings().setAllGesturesEnabled(false);
			googleMap.getUiSettings().setZoomControlsEnabled(false);
			googleMap.getUiSettings().setScrollGesturesEnabled(false);
		}

		// The marker is placed once the map is there, and only when the Play services check
		// passes; otherwise a toast asks for installation.
		if (CheckPlayService()) {
			place_marker(16);
		} else {
			Toast.makeText(Discover_More_About_Host.this,
					getString(R.string.Install_Google_Play_service)+ " !!!", Toast.LENGTH_LONG).show();
		}
	}
	
	/** Place marker at the host location **/
	
	private void place_marker(int ZOOM_VALUE) {
		if(p_latitude!=null && !p_latitude.isEmpty())
		{
			double map_Lat = Double.parseDouble(p_latitude);
			double map_Lng = Double.parseDouble(p_longitude);
	
			LatLng point = new LatLng(map_Lat, map_Lng);
			CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(map_Lat, map_Lng));
			CameraUpdate zoom = CameraUpdateFactory.zoomTo(ZOOM_VALUE);
			// The move is instant and centers the camera first. The zoom is then animated around
			// that center.
			googleMap.moveCamera(center);
			googleMap.animateCamera(zoom);
			
			MarkerOptions options = new MarkerOptions();
			options.position(point);
			options.title(getString(R.string.location));
			options.snippet(p_location);
			googleMap.addMarker(options);
		}
	}
	
		/**
		 * Builds a PkDialog with a title, a message and one OK button whose click only dismisses
		 * it.
		 */
		private void Alert(String title, String alert) {

		final PkDialog mDialog = new PkDialog(Discover_More_About_Host.this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					mDialog.dismiss();
					}
				});
		mDialog.show();
	}
	
	/**
	 * Returns false when there is no active network or it is not connected. It also returns false
	 * if any exception occurs while querying the ConnectivityManager.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		
		 try {
	            // ConnectionManager will help to check if network is available or not
	            ConnectivityManager connectivityManager =         (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	            //check network connection and its state
	            isConnected = networkInfo != null && networkInfo.isAvailable() &&
	            		  networkInfo.isConnected();
	     }
		 catch (Exception e)
	     {
	    	 e.printStackTrace();
	    	 Log.e("isConnected: ",""+isConnected);
	     }
		 return isConnected;
	}
	
	/**
	 * Renders a view offscreen into an ARGB_8888 bitmap sized to the view's measured size. The
	 * context must be an Activity, because it is cast to one to read the display metrics. The
	 * screen width and height are passed straight to measure and also used as the layout bounds.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		view.setLayoutParams(new android.app.ActionBar.LayoutParams(
				android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);

		return bitmap;
	}
	
	/** Check availability of play services. **/
	final static int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

	/**
	 * Returns false only for errors that GooglePlayServicesUtil calls user-recoverable, after
	 * queueing the recovery dialog. Success and non-recoverable codes both return true.
	 */
	private boolean CheckPlayService() {
		final int connectionStatusCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		Log.i("Tag", "checkGooglePlayServicesAvailable, connectionStatusCode="
				+ connectionStatusCode);
		if (GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)) {
			showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
			return false;
		}
		return true;
	}

	private void showGooglePlayServicesAvailabilityErrorDialog(
			final int connectionStatusCode) {
		// Posting to the UI thread lets this be called from any thread. When no error dialog can
		// be built, a toast is shown instead.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
						connectionStatusCode, Discover_More_About_Host.this,
						REQUEST_CODE_RECOVER_PLAY_SERVICES);
				if (dialog == null) {
					Log.e("Tag",
							"couldn't get GooglePlayServicesUtil.getErrorDialog");
					Toast.makeText(Discover_More_About_Host.this,
							getString(R.string.incompatiable_version), Toast.LENGTH_LONG)
							.show();
				} else {
					dialog.show();
				}
			}
		});
	}
	
	@Override
	protected void onDestroy()
	{
		// The static reference is cleared only if it still points at this instance, so a newer
		// instance that replaced it keeps its reference.
		if (more_About_Host == this) {
			more_About_Host = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flagHandled = true;

		// Home is reported as handled without doing anything. Keys other than Home and Back fall
		// through with false so the framework handles them.
		if (keyCode == KeyEvent.KEYCODE_HOME &&
				event.getRepeatCount() == 0)
		{
			flagHandled = true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK &&
				event.getRepeatCount() == 0)
		{
			// httpget is assigned only inside doInBackground. A Back press before the request is
			// built therefore skips the abort and the task cancel and just finishes. When it is
			// set, the request is aborted, the connection manager shut down and the task cancelled
			// with interruption.
			if(httpget!=null)
			{
				httpget.abort();
				httpclient.getConnectionManager().shutdown();
				async_Discover_Map_pro.cancel(true);
			}
			finish();
			// The transition must follow finish to replace the default exit animation.
			overridePendingTransition(R.anim.left_right,R.anim.right_left);

			flagHandled = true;
		}
		else
		{
			flagHandled = false;
		}

		return flagHandled;
	}
	
	/********* Json Parser *********/
	class Async_Discover_Pro extends AsyncTask<Void, Void, Boolean> {
		/**
		 * status means the request completed with HTTP 200 and valid JSON. status_empty is true
		 * when at least one product was parsed, despite its name. Both stay false if any exception
		 * is caught, which sends onPostExecute to the server-error branch.
		 */
		String rental_id;
		String url;
		boolean status=false,status_empty=false;
		@Override
		protected void onPreExecute() 
		{
			 // Runs on the UI thread before the download. Only the email is URI-encoded. The
			 // currency code and the language code read from Fregment_Homepage are appended as
			 // they are.
			 url="https://rentals.example/json/mobile_listview?email_Id="+Uri.encode(p_Host_Email)+
			 "&status=publish&code="+shared_currencylist_value+"&language="+ Fregment_Homepage.str_language_code;
			 
			 // The pager is hidden and the tinted spinner row is shown until onPostExecute swaps
			 // them.
			 Rl_ViewPager.setVisibility(View.GONE);
			 Rl_property_loading.setVisibility(View.VISIBLE);
			 
			 bar.setVisibility(View.VISIBLE);
			 bar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#f6a4a4"), PorterDuff.Mode.MULTIPLY);
						
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {
				
				Log.e("Discover_More_About_Host_Url---------------->",""+url);
				httpget = new HttpGet(url);
				httpclient = getNewHttpClient();
				response = httpclient.execute(httpget);

				int Status = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + Status);
				// Any status other than 200 sets status to false without reading the body.
				if (Status == 200)
				{
					HttpEntity httpEntity = response.getEntity();
					String apiResponse = EntityUtils.toString(httpEntity);
			
					// Trims anything outside the outermost braces, so text printed before or after
					// the JSON object is ignored. For example, a body of "ok{...}\n" is cut to
					// "{...}". A body with no opening brace, or with the last closing brace before
					// the first opening one, is treated as a JSON error.
					int first_value=apiResponse.indexOf("{");
					int last_value=apiResponse.lastIndexOf("}");
					if(first_value<0 || last_value<first_value) throw new JSONException("No JSON object in response");
					String json_duplicate=apiResponse.substring(first_value, last_value+1);
					JSONObject jsonobject1 = new JSONObject(json_duplicate);
					// getJSONArray throws if "product" is missing or is not an array, and that
					// also ends in the false status.
					JSONArray jarray=jsonobject1.getJSONArray("product");
					Log.e("Json_Array_Discover_details_-------->", "" + jarray);
					
					if(jarray.length()>0)
					{
						// Clearing happens only here, so an empty product array leaves any earlier
						// contents of arraylist in place.
						arraylist.clear();
						for(int i=0;i<jarray.length();i++)
						{
							JSONObject jsonobject = jarray.getJSONObject(i);
							Discover_Map_Bean bean=new Discover_Map_Bean();
							
							// Every listed key must be present, since getString throws on a
							// missing one. A failure partway through leaves the beans added so far
							// in arraylist, and status false.
							bean.setRental_Title(jsonobject.getString("product_title"));
							bean.setRental_Image(jsonobject.getString("image"));
							bean.setRental_Price(jsonobject.getString("price"));
							bean.setRental_HostName(jsonobject.getString("hostname"));
							bean.setReltalId(jsonobject.getString("p_id"));
							bean.setRental_Latitude(jsonobject.getString("lat"));
							bean.setRental_Longitude(jsonobject.getString("long"));
							bean.setCurrency_Sym(jsonobject.getString("currency"));
							arraylist.add(bean);
						}
						status=true;
						status_empty=true;
					}
					else{
						status=true;
						status_empty=false;
					}
					
				} else {
					status=false;
				}
			}
			catch (ClientProtocolException e)
			{
			e.printStackTrace();
			} 
			catch (ParseException e) 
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
		
			return status;
		}

	

		/**
		 * Chooses one of three views: the adapter-backed pager when products arrived, the
		 * no-property text when the array was empty, or the server-error screen. The loading row
		 * and spinner are hidden in all three.
		 */
		@Override
		protected void onPostExecute(Boolean result) 
		{
			Log.e("result-------->", "" + result);
		
			if(result)
			{
				if(status_empty)
				{
					
					// set theList Adapter to Viewpager
					adapter=new More_About_Host_Property_Adapter(Discover_More_About_Host.this,arraylist,
					p_City_Name,p_City_Id,Key_Calling_Type);
					viewPager.setAdapter(adapter);
					// The indicator is attached after the adapter is set, so it reads the page
					// count from the populated pager.
					pageindicator.setViewPager(viewPager);
					
					Rl_ViewPager.setVisibility(View.VISIBLE);
					Rl_property_loading.setVisibility(View.GONE);
					bar.setVisibility(View.GONE);
				}
				else
				{
					// set the text and display it
					tv_no_property.setText(getString(R.string.There_no_listed_property_in)+" "+p_host_name);
					tv_no_property.setVisibility(View.VISIBLE);
					Rl_ViewPager.setVisibility(View.GONE);
					Rl_property_loading.setVisibility(View.GONE);
					bar.setVisibility(View.GONE);
				}
				
			}
			else
			{
				// On this path the no-property text stays hidden, leaving only the server-error
				// screen.
				new Site_not_avaliable(Discover_More_About_Host.this,"Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				Rl_ViewPager.setVisibility(View.GONE);
				Rl_property_loading.setVisibility(View.GONE);
				bar.setVisibility(View.GONE);
			}
			
			super.onPostExecute(result);
		}

	}
	
	
	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset. Its thread-safe connection manager
	 * maps http to port 80 with plain sockets, and https to port 443 with the default SSL socket
	 * factory. If any step throws, a default-configured DefaultHttpClient is returned instead.
	 */
	public static DefaultHttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			HttpParams params = new BasicHttpParams();
			
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}
}

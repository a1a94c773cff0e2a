/*
 * Shows a host's profile screen. Name, address, photo, about text, member-since month,
 * verification rows and a static map marker come straight from the launching intent. Reviews,
 * listings, wishlist, languages, work and school arrive from a profile request. onCreate reads the
 * extras, builds the custom action bar and calls init, which wires the views, starts the map,
 * starts profile() when a network is up and fills the intent-derived fields. profile() parses the
 * JSON into four bean lists and several host fields, then calls method_host to bind them to view
 * pagers and toggle the sections. The lists and host fields are activity-level state: parsing must
 * finish before any binding code reads them.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.library.ApiClient;
import com.library.ApiInterface;
import com.nispok.snackbar.Snackbar;
import com.melberel.adapter.Profile_ViewPager_Adapter_Wishlist;
import com.melberel.adapter.Profile_viewPager_Adapter;
import com.melberel.adapter.Profile_viewPager_Review;
import com.melberel.loader.ImageLoader;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.rentersbean.listBean;
import com.rentersbean.reviewBean;
import com.rentersbean.wishlistBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Host_Details_Sub_details_discover extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Reused background for the action bar; Actionbar_Menu sets its color from the actionbar color
     * resource before handing it to the bar.
     */
    ColorDrawable colorDrawable = new ColorDrawable();

    /**
     * Host fields copied out of the response's user_Details objects. When that array holds several
     * objects, each pass overwrites these, so the last object's values are kept. verify is
     * compared with "Yes" and "No" to decide whether the verified-ID block is shown.
     */
    String verify, verify1, str_image, user_location, About, host_name, user_Email, Dob, host_work, host_school;
    Bitmap bitmap = null;
    /**
     * newdate_added holds the member-since value after init reformats it to a capitalised month
     * and year.
     */
    String image, newdate_added;
    /**
     * Email is the HOST_EMAIL extra and the key sent by profile() and by each AsyncTask. It stays
     * null when the activity starts without extras or without that key.
     */
    String Name, Email;
    SegmentedGroup segmented;
    /**
     * Review, listing and wishlist sections. init hides all three, and only the binding code
     * reveals each one, once its list has entries.
     */
    RelativeLayout R_list, R_review, R_wishlist;

    // List view
    Profile_viewPager_Adapter adapter;
    /**
     * Each pager pairs with the indicator of the same suffix: viewPager with pageindicator for
     * listings, viewPager1 with pageindicator1 for the wishlist, and viewPager2 with
     * pageindicator2 for reviews.
     */
    CirclePageIndicator pageindicator, pageindicator1, pageindicator2;
    ViewPager viewPager, viewPager1, viewPager2;

    Profile_ViewPager_Adapter_Wishlist adapter1;
    /**
     * tv_dob shows the host address, not a date. sincesdate shows the member-since month.
     * host_language, txt_work and txt_school are filled only after a profile response is bound.
     */
    TextView tv_location, tv_dob, tv_language, tv_verification_count, Tv_Profile_Name, tv_abt, tv_profilename_abt, new_abt, sincesdate, host_language, txt_work, txt_school;
    CircleImageView Iv_ProfileImage;
    /**
     * Rl_facebook, Rl_google, Rl_email and Rl_phone each show only when their intent flag is
     * present and not "No". relative_profileview_verify_id is driven by the response's is_verified
     * value instead.
     */
    RelativeLayout relative_profileview_verify_id,
            Rl_facebook, Rl_google, Rl_email,
            Rl_phone, Rl_ViewPager, Rl_about, Rl_back;
    Profile_viewPager_Review adapter2;

    // Check Boolean
    boolean status_list, status_wishlist, status_review, status_review1;
    /**
     * Async_Profile writes these activity fields during its background parse and reads them in
     * onPostExecute. Each section branch overwrites status_empty, so it ends up recording only
     * whether the last array checked, the user reviews, had entries. The two verify tasks declare
     * their own fields with these names, which shadow these inside them.
     */
    boolean status_empty = false;

    /**
     * Guide reviews from Review_guide; the binding code uses only this list's size, to decide
     * whether the review section appears.
     */
    private ArrayList < reviewBean > guide_arraylist = new ArrayList < reviewBean > ();
    /**
     * User reviews from Review_user; these are the entries every review adapter in this class
     * receives.
     */
    private ArrayList < reviewBean > user_arraylist = new ArrayList < reviewBean > ();
    /**
     * Wishlist categories from WishListCat, shown in viewPager1.
     */
    private ArrayList < wishlistBean > arraylist1 = new ArrayList < wishlistBean > ();
    /**
     * Host listings from rentalDetail, shown in viewPager.
     */
    private ArrayList < listBean > arraylist3 = new ArrayList < listBean > ();
    ActionBar actionBar;
    RelativeLayout Rl_property_loading;
    /**
     * Private preferences; only the stored "id" is read, into User_Id, which profile() sends along
     * with Email.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Raw JSON text of the user_language array. It stays empty when the response has no languages,
     * and the binding code then shows the None Selected text.
     */
    String language = "";
    String shared_currencylist_value;
    /**
     * Values from the intent. The empty defaults survive only when the activity starts with no
     * extras at all. Bundle.getString returns null for a missing key, which is why the display
     * code checks for null as well as empty.
     */
    String User_Id, p_id = "", p_City_Id = "", p_City_Name = "", p_user_image = "", p_latitude = "",
            p_longitude = "", p_about_host = "", p_host_name = "", p_location = "", p_member_since = "", p_facebook_Verifi = "",
            p_email_Verifi = "", p_Host_Email = "", p_google_Verifi = "", p_phone_Verifi = "",
            Key_Calling_Type = "", p_Host_Address = "";

    /**
     * Set in loadMap once the map fragment reports ready; place_marker relies on it being set.
     */
    private GoogleMap googleMap;
    /**
     * Counts how many of the four intent verification flags are present and not "No". init counts
     * it once, so it ranges from 0 to 4.
     */
    int verification_count = 0;

    /**
     * Loads the intent's profile image in init; the Picasso load after the response can later
     * replace that image.
     */
    public ImageLoader imageLoader;

    /**
     * Order matters here. The loader must exist before init, because init may call profile().
     * Actionbar_Menu shows the bar that was hidden just before. The segmented listener is attached
     * only after init has found the view and pre-checked the review button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.host_profile);
        // Created before init, since init can call profile(), which shows this loader immediately.
        custom_common_loader = new Common_Loader(this);
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // User_Id is empty when no id was stored, and it is sent to the profile request unchanged.
        User_Id = preferences.getString("id", "");
        imageLoader = new ImageLoader(this);

        actionBar = getSupportActionBar();
        // Hidden here but shown again by Actionbar_Menu a few steps later, so the bar ends visible
        // with the custom layout.
        actionBar.hide();

        Bundle bundle = getIntent().getExtras();

        // Without extras every p_ field keeps its empty default and Email stays null.
        if (bundle != null) {
            Email = bundle.getString("HOST_EMAIL");

            p_id = bundle.getString("INTENT_About_P_Id");
            p_City_Id = bundle.getString("INTENT_About_P_City_Id");
            p_City_Name = bundle.getString("INTENT_About_P_City_Name");
            p_Host_Address = bundle.getString("INTENT_About_P_Host_Address");
            p_Host_Email = bundle.getString("INTENT_About_P_Host_Email");
            p_user_image = bundle.getString("INTENT_About_P_About_user_image");
            p_latitude = bundle.getString("INTENT_About_P_latitude");
            p_longitude = bundle.getString("INTENT_About_P_longitude");
            p_about_host = bundle.getString("INTENT_About_P_About_des");
            p_member_since = bundle.getString("INTENT_About_P_About_member_since");
            p_host_name = bundle.getString("INTENT_About_P_About_host_name");

            p_location = bundle.getString("INTENT_About_P_LOACTION");
            p_facebook_Verifi = bundle.getString("INTENT_About_P_Verifi_Facebook");
            p_email_Verifi = bundle.getString("INTENT_About_P_Verifi_Email");
            p_google_Verifi = bundle.getString("INTENT_About_P_Verifi_Google");
            p_phone_Verifi = bundle.getString("INTENT_About_P_Verifi_Phone");

            Key_Calling_Type = bundle.getString("INTENT_About_Calling_Type");

        }

        // Logs every received extra at error level; these lines have no effect on what the screen
        // shows.
        Log.e("Discover-More_About_Host-user_id2------------>", "" + User_Id);
        Log.e("Discover-More_About_Host-p_id------------>", "" + p_id);
        Log.e("Discover-More_About_Host-p_City_Id------------>", "" + p_City_Id);
        Log.e("Discover-More_About_Host-p_host_name------------>", "" + p_host_name);
        Log.e("Discover-More_About_Host-p_Host_Address------------>", "" + p_Host_Address);
        Log.e("Discover-More_About_Host-p_Host_Email------------>", "" + p_Host_Email);
        Log.e("Discover-More_About_Host-p_user_image------------>", "" + p_user_image);
        Log.e("Discover-More_About_Host-p_latitude------------>", "" + p_latitude);
        Log.e("Discover-More_About_Host-p_longitude------------>", "" + p_longitude);
        Log.e("Discover-More_About_Host-p_desc------------>", "" + p_about_host);
        System.out.println("Discover-More_About_Host-p_desc------------>" + p_about_host);
        Log.e("Discover-More_About_Host-p_member_since------------>", "" + p_member_since);
        Log.e("Discover-More_About_Host-p_location------------>", "" + p_location);
        Log.e("Discover-More_About_Host-p_facebook_Verifi------------>", "" + p_facebook_Verifi);
        Log.e("Discover-More_About_Host-p_email_Verifi------------>", "" + p_email_Verifi);
        Log.e("Discover-More_About_Host-p_google_Verifi------------>", "" + p_google_Verifi);
        Log.e("Discover-More_About_Host-p_phone_Verifi------------>", "" + p_phone_Verifi);
        Log.e("Discover-More_About_Host-Key_Calling_Type------------>", "" + Key_Calling_Type);

        Actionbar_Menu();

        init();

        // Attached after init, where segmented is found and the review button is checked, so that
        // first check triggers no onCheckedChanged call.
        segmented.setOnCheckedChangeListener(this);

    }

    /**
     * Wires every view, starts the async map load, requests the profile when a network is
     * available, and fills everything that comes from the intent. The intent-derived fields are
     * set whether or not a network is available. Offline, the user still sees name, address,
     * photo, about text, verification rows and join month.
     */
    private void init() {

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.more_about_host__map);
        // The map loads asynchronously; loadMap runs later on the main thread, possibly after the
        // rest of init has finished.
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                loadMap(googleMap);
            }

        });
        Rl_about = (RelativeLayout) findViewById(R.id.relative_profileview_about);
        R_review = (RelativeLayout) findViewById(R.id.relative_review);
        R_list = (RelativeLayout) findViewById(R.id.relative_listing);
        R_wishlist = (RelativeLayout) findViewById(R.id.relative_wishlist);

        segmented = (SegmentedGroup) findViewById(R.id.segmented2);
        // Pre-selects the review segment. The listener is not attached yet, so this does not bind
        // the review pager.
        segmented.check(R.id.button21);
        
        // All three sections start hidden; method_host or Async_Profile reveal each one only when
        // its data exists.
        R_review.setVisibility(View.GONE);
        R_list.setVisibility(View.GONE);
        R_wishlist.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.view_pager_more_about_host_host);
        viewPager1 = (ViewPager) findViewById(R.id.view_pager_more_about_host_wishlist);
        viewPager2 = (ViewPager) findViewById(R.id.view_pager_more_about_host_review);

        pageindicator2 = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator_review);
        pageindicator1 = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator_wishlist);
        pageindicator = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator);

        tv_dob = (TextView) findViewById(R.id.textView_profile_person_address);
        tv_language = (TextView) findViewById(R.id.textView_profile_person_language);
        tv_location = (TextView) findViewById(R.id.textView_profile_person_location);

        Iv_ProfileImage = (CircleImageView) findViewById(R.id.imageView_profile_image);
        Tv_Profile_Name = (TextView) findViewById(R.id.textView_profile_person_Name);
        tv_profilename_abt = (TextView) findViewById(R.id.textView_profile_person_Name_about_1);

        tv_abt = (TextView) findViewById(R.id.textView_profile_person_address_about);
        new_abt = (TextView) findViewById(R.id.text_lllocation);
        relative_profileview_verify_id = (RelativeLayout) findViewById(R.id.relative_profileview_verify_id);
        Rl_facebook = (RelativeLayout) findViewById(R.id.relative_layout_more_about_host_verfication_types_facebook);
        Rl_google = (RelativeLayout) findViewById(R.id.relative_layout_more_about_host_verfication_types_google);
        Rl_email = (RelativeLayout) findViewById(R.id.relative_profileview_verify_email);
        Rl_phone = (RelativeLayout) findViewById(R.id.relative_layout_more_about_host_verfication_types_phone);
        Rl_ViewPager = (RelativeLayout) findViewById(R.id.relative_layout_more_about_host_view_Pager);

        tv_verification_count = (TextView) findViewById(R.id.textView1_more_about_host_host_verifi_count);
        txt_work = (TextView) findViewById(R.id.text_work);
        txt_school = (TextView) findViewById(R.id.text_school);
        sincesdate = (TextView) findViewById(R.id.textView_profile_person_Name_about);
        host_language = (TextView) findViewById(R.id.text_lng);
        // Page margins are in pixels: 30 between listing pages and 8 between review pages.
        viewPager.setPageMargin(30);
        viewPager2.setPageMargin(8);

        // The request starts only when a network is available. Offline, a long snackbar appears,
        // the lists stay empty, and the sections stay hidden.
        if (this.isConnectingToInternet()) {
            profile();

        } else {

            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
            Snackbar.with(getApplicationContext()) // context
                    .text(getResources().getString(R.string.currently_offline)) // text to display
                    .color(getResources().getColor(R.color.app_color))
                    .textColor(getResources().getColor(R.color.white))
                    .textTypeface(tf)
                    .swipeToDismiss(true)
                    .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                    .show(this);

        }
        // tv_dob receives the host address, not a date of birth.
        Tv_Profile_Name.setText(p_host_name);
        tv_dob.setText(p_Host_Address);

        // Any exception from the image load is swallowed, so the rest of init still runs.
        try {

            if (p_user_image != null && !p_user_image.equalsIgnoreCase("") && !p_user_image.equalsIgnoreCase(null)) {

                imageLoader.DisplayImage(p_user_image, Iv_ProfileImage);

            }
        } catch (Exception e1) {
        }

        // Without an about text, the fallback message is followed by a space and the host name.
        if (p_about_host != null && !p_about_host.isEmpty()) {
            new_abt.setText(p_about_host);
        } else {
            new_abt.setText(getString(R.string.no_info_about) + " " + p_host_name);

        }

        // All four checks follow one rule: a null or empty flag hides the row, exactly "No" hides
        // it, and any other value, such as "Yes" or "1", shows the row and adds one to
        // verification_count. The comparison is case-sensitive, so "no" counts as verified.
        if (p_email_Verifi != null && !p_email_Verifi.isEmpty()) {

            if (p_email_Verifi.equals("No")) {
                Rl_email.setVisibility(View.GONE);
            } else {
                Rl_email.setVisibility(View.VISIBLE);
                verification_count++;
            }
        } else {
            Rl_email.setVisibility(View.GONE);
        }
        if (p_phone_Verifi != null && !p_phone_Verifi.isEmpty()) {

            if (p_phone_Verifi.equals("No")) {

                Rl_phone.setVisibility(View.GONE);
            } else {
                Rl_phone.setVisibility(View.VISIBLE);

                verification_count++;
            }
        } else {
            Rl_phone.setVisibility(View.GONE);
        }
        if (p_facebook_Verifi != null && !p_facebook_Verifi.isEmpty()) {

            if (p_facebook_Verifi.equals("No")) {
                Rl_facebook.setVisibility(View.GONE);
            } else {
                Rl_facebook.setVisibility(View.VISIBLE);

                verification_count++;
            }
        } else {
            Rl_facebook.setVisibility(View.GONE);
        }
        if (p_google_Verifi != null && !p_google_Verifi.isEmpty()) {

            if (p_google_Verifi.equals("No")) {
                Rl_google.setVisibility(View.GONE);
            } else {
                Rl_google.setVisibility(View.VISIBLE);
                verification_count++;
            }
        } else {
            Rl_google.setVisibility(View.GONE);
        }

        // This is for verification count
        if (verification_count == 0) {
            // Picks the wording by count: 0 uses the no-verifications text, 1 the singular form,
            // and 2 to 4 the plural form. With email "Yes", phone "No", Facebook empty and Google
            // "Yes", the count is 2, so the text reads name, has, 2, then the plural string.
            tv_verification_count.setText(p_host_name + " " + getString(R.string.has_no_verifications));
        } else if (verification_count == 1) {
            tv_verification_count.setText(p_host_name + " " + getString(R.string.has) + " " +
                    String.valueOf(verification_count) + " " + getString(R.string.verification));
        } else {
            tv_verification_count.setText(p_host_name + " " + getString(R.string.has) + " " +
                    String.valueOf(verification_count) + " " + getString(R.string.verifi_));
        }

        // Parses the intent's member-since value as yyyy-MM-dd HH:mm:ss and shows it as a
        // three-letter month and a year in capitals; "yyy" still prints the full year. A null or
        // differently shaped value throws, is caught and printed, and sincesdate keeps its layout
        // text.
        SimpleDateFormat date_Added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {

            Date date_add = date_Added.parse(p_member_since);

            SimpleDateFormat postFormater_date_add = new SimpleDateFormat("MMM yyy", Locale.ENGLISH);

            newdate_added = postFormater_date_add.format(date_add).toUpperCase();

            Log.e("date_start1--convert------->", "" + newdate_added);

            sincesdate.setText(newdate_added);

        } catch (Exception e1) {

            e1.printStackTrace();
        }
    }

    /**
     * Stores the ready map. When the Play services check passes, gestures and zoom controls are
     * turned off, leaving a fixed preview, and the host is marked at zoom 16. When the check
     * fails, the map gets no marker and a snackbar asks the user to install Play services.
     */
    private void loadMap(GoogleMap googlemap) {
        googleMap = googlemap;
        if (CheckPlayService()) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
        }

        if (CheckPlayService()) {
            place_marker(16);
        } else {
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
            Snackbar.with(getApplicationContext()) // context
                    .text(getResources().getString(R.string.Install_Google_Play_service)) // text to display
                    .color(getResources().getColor(R.color.app_color))
                    .textColor(getResources().getColor(R.color.white))
                    .textTypeface(tf)
                    .swipeToDismiss(true)
                    .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                    .show(this);
        }
    }

    /**
     * Needs googleMap set and a non-empty latitude. Longitude is not checked separately, and both
     * strings must parse as doubles or parseDouble throws. The camera jumps to the point first,
     * then the zoom animates, so only the zoom shows as motion. The marker snippet is the intent
     * location text.
     */
    private void place_marker(int zoom_level) {
        // center the map on the host coordinates and mark them
        if (p_latitude != null && !p_latitude.isEmpty()) {
            double lat = Double.parseDouble(p_latitude);
            double lon = Double.parseDouble(p_longitude);
            LatLng point = new LatLng(lat, lon);

            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lat, lon));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(zoom_level);

            googleMap.moveCamera(center);
            googleMap.animateCamera(zoom);

            MarkerOptions options = new MarkerOptions();

            options.position(point);
            options.title("Location");
            options.snippet(p_location);
            googleMap.addMarker(options);
        }

    }

    /**
     * Single-button dialog whose OK only dismisses it; profile() uses it when parsing fails, and
     * the verify tasks use it for their results.
     */
    private void Alert(String title, String alert) {
        final PkDialog mDialog = new PkDialog(Host_Details_Sub_details_discover.this);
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
     * Like Alert, but OK also finishes the activity; Async_Profile uses it when its request fails,
     * so that failure closes the screen.
     */
    public void Alert_data(String title, String alert) {
        final PkDialog mDialog = new PkDialog(Host_Details_Sub_details_discover.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Host_Details_Sub_details_discover.this.finish();
            }
        });
        mDialog.show();
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        // Base64.decode throws IllegalArgumentException on bad padding, which reaches the caller,
        // unlike an undecodable image, which gives null.
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. No active network gives false, and so does any exception, which is logged.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            isConnected = info != null && info.isAvailable() && info.isConnected();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);

        }
        return isConnected;
    }

    /**
     * Scales so the longer side becomes 200 pixels and the shorter keeps the aspect ratio, using
     * integer division. 800x400 becomes 200x100, 300x600 becomes 100x200, and a square 500x500
     * takes the else branch and becomes 200x200. A 1000x3 image gives a height of 3*200/1000 = 0,
     * which createScaledBitmap rejects with an exception.
     */
    private Bitmap Resize_Bitmap(Bitmap bitmap) {

        int outWidth;
        int outHeight;
        int inWidth = bitmap.getWidth();
        int inHeight = bitmap.getHeight();

        if (inWidth > inHeight) {
            outWidth = 200;
            outHeight = (inHeight * 200) / inWidth;

        } else {

            outHeight = 200;
            outWidth = (inWidth * 200) / inHeight;

        }

        return Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, false);
    }

    /**
     * Fills the bar with the custom profile layout, titled with the host-profile string, and tints
     * the up arrow app blue. Enabling home-as-up makes the arrow report android.R.id.home to
     * onOptionsItemSelected.
     */
    private void Actionbar_Menu() {
        //Action bar Show
        actionBar = getSupportActionBar();
        actionBar.show();

        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        //--------------Title-----------
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(Host_Details_Sub_details_discover.this).inflate(R.layout.custom_actionbar_profileview, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bark_profile);
        mTitleTextView.setText(getString(R.string.Host_Profile));
        RelativeLayout layout = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor);
        ImageView view = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_profile);
        ImageView view1 = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_location_profile);
        ImageView view2 = (ImageView) mCustomView.findViewById(R.id.imageButton_custom_action_bar_location_edit_profile);

        // INVISIBLE rather than GONE, so the edit button keeps its space in the custom bar layout.
        view2.setVisibility(View.INVISIBLE);
        // SRC_ATOP tints only the arrow's opaque pixels, so it keeps its shape and takes the app
        // blue color.
        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);

        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Home goes through onBackPressed, which here only calls the superclass and so closes the
     * activity, then finish and the slide animation. Every item, home included, returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

                break;
        }
        return false;
    }

    /**
     * Compresses losslessly as PNG, where the quality value 100 has no effect. Base64.DEFAULT
     * breaks the output into lines, and decodeBase64 reverses the encoding. The full encoded
     * string is written to the debug log.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immage = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immage.compress(Bitmap.CompressFormat.PNG, 100, baos);
        String imageEncoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    /**
     * Only the review segment is handled. Selecting it rebuilds the review pager from
     * user_arraylist when that list has entries and otherwise hides the pager; other segment ids
     * do nothing. Until the response arrives the list is empty, so an early selection only hides
     * the pager.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // 'Review' button checked
            case R.id.button21:
                if (user_arraylist.size() > 0) {
                    viewPager2.setVisibility(View.VISIBLE);
                    adapter2 = new Profile_viewPager_Review(Host_Details_Sub_details_discover.this, user_arraylist, Name);
                    viewPager2.setAdapter(adapter2);
                    adapter2.notifyDataSetChanged();
                    pageindicator2.setViewPager(viewPager2);
                    R_review.setVisibility(View.VISIBLE);
                } else {
                    viewPager2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Request code passed with the Play services error dialog request.
     */
    static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

    /**
     * Returns false only for codes that Play services reports as user-recoverable, after starting
     * the error handling; success and non-recoverable codes both return true.
     */
    private boolean CheckPlayService() {
        boolean b = true;
        int connectionStatusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        Log.i("Tag", "checkGooglePlayServicesAvailable, connectionStatusCode=" + connectionStatusCode);

        if (GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
            b = false;
        }
        return b;

    }

    /**
     * Posts to the UI thread, so it can be called from any thread. It asks Play services for the
     * error dialog tied to REQUEST_CODE_RECOVER_PLAY_SERVICES; when none can be built, it logs the
     * fact and shows an incompatible-version snackbar.
     */
    private void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(connectionStatusCode, Host_Details_Sub_details_discover.this,
                        REQUEST_CODE_RECOVER_PLAY_SERVICES);
                if (dialog == null) {
                    Log.e("Tag", "couldn't get GooglePlayServicesUtil.getErrorDialog");
                    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
                    Snackbar.with(getApplicationContext()) // context
                            .text(getResources().getString(R.string.incompatiable_version)) // text to display
                            .color(getResources().getColor(R.color.app_color))
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Host_Details_Sub_details_discover.this);
                }
            }
        });
    }

    /**
     * Back with repeat count 0 finishes the activity here with the slide animation and returns
     * true; repeated back events return false. Home with repeat count 0 returns true. Every other
     * key returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                if (event.getRepeatCount() == 0) {

                    b = true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                    b = true;
                }
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Only defers to the superclass, which finishes the activity; onOptionsItemSelected routes the
     * home button through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    // profile loading

    private void profile() {

        // profile() sends Email, User_Id and the home screen's language code through the Retrofit
        // profile call, with the loader showing until a callback arrives. Retrofit on Android
        // delivers onResponse and onFailure on the main thread, so the parsing below can touch
        // views and the lists directly.
        custom_common_loader.show();

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.profile(Email, User_Id, Fregment_Homepage.str_language_code);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Dismissed first, so the loader closes on every response, including ones that
                // later fail to parse.
                custom_common_loader.dismiss();
                try {
                    // For a non-success HTTP status Retrofit's body() is null, so this line throws
                    // and the catch shows the no-data alert. string() consumes the body, so it can
                    // be read only once.
                    String Str_response = response.body().string();
                    if (Str_response != null) {

                        JSONObject jsono = new JSONObject(Str_response);

                        System.out.println("=======Str_response=========>" + Str_response);
                        Log.e("Json_Array_profile-------->", "" + jsono);

                        // getJSONArray throws when a key is missing or not an array. All seven
                        // arrays must therefore be present: a missing one sends control to the
                        // catch before any list is filled.
                        JSONArray jarray3 = jsono.getJSONArray("Review_guide");
                        JSONArray jarray5 = jsono.getJSONArray("Review_user");
                        JSONArray jarray4 = jsono.getJSONArray("user_Details");
                        JSONArray jarray2 = jsono.getJSONArray("rentalDetail");
                        JSONArray jarray1 = jsono.getJSONArray("WishListCat");

                        System.out.println("=jarray1===" + jarray1);

                        JSONArray userlanguage = jsono.getJSONArray("user_language");
                        JSONArray Bdayarray = jsono.getJSONArray("user_birthday");

                        // wishlist and listing

                        {
                            // The wishlist list is cleared only when the new response has entries.
                            // The listing and review lists below are appended to without clearing,
                            // so each call adds to what they already hold.
                            if (jarray1.length() > 0) {
                                arraylist1.clear();

                                for (int i = 0; i < jarray1.length(); i++) {

                                    JSONObject object = jarray1.getJSONObject(i);
                                    wishlistBean property_Type_Bean = new wishlistBean();
                                    property_Type_Bean.setTilte(object.getString("name"));
                                    property_Type_Bean.setid(object.getString("id"));
                                    property_Type_Bean.setImage(object.getString("product_image"));

                                    // Commas are removed from product_id, so "12,15" is stored as
                                    // "1215".
                                    String id = object.getString("product_id").replace(",", "");
                                    System.out.println("======id goms=======>" + id);
                                    property_Type_Bean.setProduct_id(id);
                                    System.out.println("=jarray1===" + jarray1);
                                    arraylist1.add(property_Type_Bean);

                                }
                            }

                            if (jarray2.length() > 0) {

                                for (int i = 0; i < jarray2.length(); i++) {
                                    JSONObject object = jarray2.getJSONObject(i);
                                    listBean property_Type_Bean = new listBean();
                                    property_Type_Bean.setTilte(object.getString("product_title"));
                                    property_Type_Bean.setid(object.getString("id"));
                                    property_Type_Bean.setImage(object.getString("product_image"));
                                    arraylist3.add(property_Type_Bean);
                                }

                            }
                        }

                        //   Review and user details

                        {
                            if (jarray3.length() > 0) {

                                for (int i = 0; i < jarray3.length(); i++) {
                                    JSONObject object = jarray3.getJSONObject(i);
                                    reviewBean property_Type_Bean = new reviewBean();
                                    property_Type_Bean.setTilte(object.getString("product_title"));
                                    property_Type_Bean.setTotal(object.getString("star_review_total"));
                                    property_Type_Bean.setImage(object.getString("user_image"));
                                    property_Type_Bean.setId(object.getString("product_id"));
                                    property_Type_Bean.setDate(object.getString("review_date"));
                                    property_Type_Bean.setComment(object.getString("review_comment"));


                                    guide_arraylist.add(property_Type_Bean);
                                }

                            }

                            if (jarray5.length() > 0) {

                                for (int i = 0; i < jarray5.length(); i++) {
                                    JSONObject object = jarray5.getJSONObject(i);
                                    reviewBean property_Type_Bean = new reviewBean();
                                    property_Type_Bean.setTilte(object.getString("product_title"));
                                    property_Type_Bean.setTotal(object.getString("star_review_total"));
                                    property_Type_Bean.setId(object.getString("product_id"));
                                    property_Type_Bean.setDate(object.getString("review_date"));
                                    property_Type_Bean.setImage(object.getString("user_image"));
                                    property_Type_Bean.setComment(object.getString("review_comment"));


                                    user_arraylist.add(property_Type_Bean);
                                    System.out.println("user" + String.valueOf(user_arraylist));
                                }
                            }

                            // getString throws on any missing key, which aborts the rest of the
                            // parse and leads to the alert instead of method_host.
                            if (jarray4.length() > 0) {

                                System.out.println("lenth--------------------->" + jarray4.length());

                                for (int i = 0; i < jarray4.length(); i++) {

                                    JSONObject object = jarray4.getJSONObject(i);

                                    verify = object.getString("is_verified");
                                    verify1 = object.getString("id_verified");

                                    str_image = object.getString("photo1");

                                    user_location = object.getString("live");

                                    About = object.getString("u_about");

                                    host_name = object.getString("user_name");
                                    user_Email = object.getString("u_email");
                                    host_work = object.getString("work");
                                    host_school = object.getString("school");

                                    System.out.println("locatioj--------------------->" + object.getString("live"));
                                    Log.d("USEEE", user_location);
                                    Log.d("USEEE1", About);
                                    System.out.println("host name--------------------->" + object.getString("user_name") + host_name);
                                }
                                System.out.println("locatioj--------------------->" + user_location);
                            }

                            // Only the first birthday entry is read, into Dob.
                            if (Bdayarray.length() > 0) {
                                JSONObject object = Bdayarray.getJSONObject(0);
                                Dob = object.getString("birthday");
                                Log.d("uuuuuuuuuuuuuuuuuuuuuuuu", Dob);
                            }

                            // language keeps the array's JSON text, for example
                            // ["English","French"]; the binding code strips the brackets and
                            // quotes later.
                            if (userlanguage.length() > 0) {
                                language = userlanguage.toString();
                                Log.d("User Language", userlanguage.toString());
                            }

                        }

                        // Binding runs only after every array has been parsed, so method_host sees
                        // complete lists and host fields.
                        method_host();


                    }
                } catch (Exception e) {
                    // Any parse or body error ends here. The lists may be partly filled at this
                    // point, but method_host is not called, so nothing is bound.
                    e.printStackTrace();
                    Alert("AutoRent", getResources().getString(R.string.no_data_listing));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures dismiss the loader and pass a title and message
                // to Site_not_avaliable instead of showing the alert.
                custom_common_loader.dismiss();
                System.out.println("Failure");

                new Site_not_avaliable(Host_Details_Sub_details_discover.this,"Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

            }
        });

    }


    // method for Review / Listing / Wishlist visibility

    private void method_host() {
        // user review
        if (user_arraylist.size() > 0) {
            // method_host binds the parsed data: user reviews, then the server photo, verified-ID
            // block, listings, wishlist, guide-review visibility, languages, work and school. User
            // reviews come first; with none, the review pager is hidden, though later steps can
            // still show the section.
            viewPager2.setVisibility(View.VISIBLE);
            System.out.println("sdfsdfsdf");
            adapter2 = new Profile_viewPager_Review(Host_Details_Sub_details_discover.this, user_arraylist, Name);
            viewPager2.setAdapter(adapter2);
            pageindicator2.setViewPager(viewPager2);
            adapter2.notifyDataSetChanged();
            R_review.setVisibility(View.VISIBLE);
        } else {
            viewPager2.setVisibility(View.GONE);
        }
        // loading image
        if (str_image != null && !str_image.isEmpty()) {
            // Picasso replaces the intent image shown in init. The placeholder covers the load,
            // and only photo1's value is appended to the users image path.
            Picasso.with(this).load(String.valueOf("https://rentals.example/images/users/"
                    + str_image.toString())).placeholder(R.drawable.profile_no_image).into(Iv_ProfileImage);
        }
        // verfication counn
        if ("No".equals(verify)) {
            // A verify of "No" hides the verified-ID block. "Yes" shows the block and hides the
            // verification count text from init. Any other value, or null, leaves both unchanged;
            // comparing from the literal keeps a null verify from throwing.
            relative_profileview_verify_id.setVisibility(View.GONE);

        } else if ("Yes".equals(verify)) {
            tv_verification_count.setVisibility(View.GONE);
            relative_profileview_verify_id.setVisibility(View.VISIBLE);
        }
        //listing
        if (arraylist3.size() > 0) {
            // Listings appear only when there is at least one entry; the adapter also receives the
            // intent city name.
            R_list.setVisibility(View.VISIBLE);
            adapter = new Profile_viewPager_Adapter(Host_Details_Sub_details_discover.this, arraylist3, Name, p_City_Name);
            viewPager.setAdapter(adapter);
            pageindicator.setViewPager(viewPager);

        } else {
            System.out.println("=====listing=====" + arraylist3.size());
        }
        // wishlist
        if (arraylist1.size() > 0) {
            System.out.println("in wishlist");

            // The wishlist adapter receives the fixed string "Host" as its last argument.
            adapter1 = new Profile_ViewPager_Adapter_Wishlist(Host_Details_Sub_details_discover.this, arraylist1, Name, "Host");
            viewPager1.setAdapter(adapter1);
            pageindicator1.setViewPager(viewPager1);
            R_wishlist.setVisibility(View.VISIBLE);

        } else {
            System.out.println("=========no wishlist ========" + arraylist1.size());

        }
        //guide review
        if (guide_arraylist.size() > 0) {

            // Any guide review makes the review section visible; the pager is rebound with
            // user_arraylist, the same list used at the top of this method.
            adapter2 = new Profile_viewPager_Review(Host_Details_Sub_details_discover.this, user_arraylist, Name);
            viewPager2.setAdapter(adapter2);
            pageindicator2.setViewPager(viewPager2);
            R_review.setVisibility(View.VISIBLE);
        }
        if (user_arraylist.size() > 0) {
            // When user reviews exist, the section and pager are shown again here, so they end up
            // visible whatever the guide branch did.
            R_review.setVisibility(View.VISIBLE);
            viewPager2.setVisibility(View.VISIBLE);
        }

        // language
        String formatedString = language.replace("[", "").replace("]", "").replace("\"", " ").trim();

        // For ["English","French"], stripping gives English , French after trim. An empty or
        // missing language array leaves language empty, so None Selected is shown.
        if (formatedString.equals("")) {
            host_language.setText(getString(R.string.None_Selected));
        } else {
            host_language.setText(formatedString);

        }
        // work
        if (host_work == null || host_work.equals("")) {
            // Null and empty both show the Not Specified text; the same rule applies to school
            // below.
            txt_work.setText(getString(R.string.Not_Specified));
        } else {
            txt_work.setText(host_work);

        }
        // school
        if (host_school == null || host_school.equals("")) {
            txt_school.setText(getString(R.string.Not_Specified));
        } else {
            txt_school.setText(host_school);

        }


    }

    /**
     * Builds an Apache client that speaks HTTP/1.1 with UTF-8 content. It uses plain sockets on
     * port 80 and the default SSL socket factory on 443, behind a thread-safe connection manager.
     * Any exception during setup falls back to a default client. Each task shuts the manager down
     * in its finally block, so a client serves one request.
     */
    public static DefaultHttpClient getNewHttpClient() {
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

            return client;
        } catch (Exception e) {

            return new DefaultHttpClient();
        }
    }

    /**
     * Posts the email as a form field to the ID verification endpoint behind a non-cancelable
     * progress dialog, then reports the result in an alert. Its status_review, status_list,
     * status_wishlist and status_empty fields shadow the activity's fields of the same names.
     */
    class Async_Verify_ID extends AsyncTask<Void, Void, Boolean> {

        DefaultHttpClient httpclient;
        HttpPost httpget;
        HttpResponse response;
        boolean status = false;
        int status1;
        String msg;
        int count;

        boolean status_review, status_list, status_wishlist;
        boolean status_empty = false;
        private ProgressDialog progress_all;


        /**
         * A field initializer, so the URL is built when the task object is created, with the
         * language code current at that moment.
         */
        String url = "https://rentals.example/json/verify_my_id?"
                + "language=" + Fregment_Homepage.str_language_code;

        @Override
        protected void onPreExecute() {
            progress_all = ProgressDialog.show(Host_Details_Sub_details_discover.this, null, getString(R.string.Verifying) + "!!!");
            progress_all.setCancelable(false);

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.e("Verify URL------------->", "" + url);

                httpget = new HttpPost(url);
                httpclient = getNewHttpClient();

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
                nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));
                httpget.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);
                // Success needs HTTP 200 and a "mes" string in the JSON. Any other status sets
                // false, and an exception leaves the initial false.
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);
                    Log.e("response-------->", "" + data);

                    // Takes the text from the first { to the last }, so stray text around the JSON
                    // is ignored. Without a {, indexOf returns -1, substring throws, and the task
                    // reports failure.
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));

                    msg = jsono.getString("mes");

                    Log.d("Json_Array_Wishlist-------->", "" + msg);

                    {

                        status = true;
                    }

                } else {
                    status = false;
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception-------->", "" + e);
            } finally {
                // Runs on success and on exception; shutting the manager down closes its
                // connections, so the client is not reused.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(final Boolean result) {

            // Both branches dismiss the progress dialog; success shows the contact-admin message,
            // and failure shows the no-data alert.
            if (result) {

                Alert(getResources().getString(R.string.verification), getResources().getString(R.string.admin_comtact));
                progress_all.dismiss();
            } else {
                progress_all.dismiss();
                Alert("AutoRent", getResources().getString(R.string.no_data_listing));
            }

            super.onPostExecute(result);
        }

    }

    /**
     * Posts with no body and no progress dialog, carrying the email in the query string. On
     * success it compares the server message with two fixed texts; on failure it shows the no-data
     * alert.
     */
    class Async_Verify_Email extends AsyncTask<Void, Void, Boolean> {

        DefaultHttpClient httpclient;
        HttpPost httpget;
        HttpResponse response;
        boolean status = false;
        int status1;
        String msg;
        int count;
        boolean status_review, status_list, status_wishlist;
        boolean status_empty = false;


        String url = "https://rentals.example/json/verify_my_mail?"
                + "language=" + Fregment_Homepage.str_language_code
                + "&email=";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.e("Verify URL------------->", "" + url);

                // Uri.encode escapes the email before it is appended to the query, after the
                // language parameter.
                httpget = new HttpPost(url + Uri.encode(Email));
                httpclient = getNewHttpClient();

                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);
                    Log.e("response-------->", "" + data);

                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));

                    msg = jsono.getString("mes");

                    Log.d("Json_Array_Wishlist-------->", "" + msg);

                    {

                        status = true;
                    }

                } else {
                    status = false;
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Exception-------->", "" + e);
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(final Boolean result) {

            if (result) {

                if (msg.equals("Please Check Your Mail to Verify Registration.")) {


                }
                if (msg.equals("Already your email is verified")) {

                }
            } else {
                Alert("AutoRent", getResources().getString(R.string.no_data_listing));
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Fetches the host profile with a GET keyed by email and language. It parses the same arrays
     * as profile() on a background thread, then binds on the main thread in onPostExecute. Unlike
     * profile(), it clears all four lists first, and it records per-section flags in the activity
     * fields that onPostExecute reads.
     */
    class Async_Profile extends AsyncTask<Void, Void, Boolean> {

        DefaultHttpClient httpclient;
        HttpGet httpget;
        HttpResponse response;
        boolean status = false;
        int status1;
        int count;


        String url;

        {
            // Instance initializer: the URL is fixed when the task is constructed, so Email must
            // be set before that. User_Id appears only in the log line below, not in the request.
            url = "https://rentals.example/json/host_profile?"
                    + "email_id=" + Uri.encode(Email) + "&language=" + Fregment_Homepage.str_language_code;
        }

        @Override
        protected void onPreExecute() {


            // All four lists are cleared on the main thread before the background parse starts, so
            // a rerun does not duplicate entries.
            custom_common_loader.show();
            arraylist3.clear();
            guide_arraylist.clear();
            user_arraylist.clear();
            arraylist1.clear();

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.e("profile URL------------->", url + "&user_id=" + User_Id);
                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();

                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);


                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    Log.e("Json_Array_profile-------->", "" + jsono);

                    JSONArray jarray3 = jsono.getJSONArray("Review_guide");
                    JSONArray jarray5 = jsono.getJSONArray("Review_user");
                    JSONArray jarray4 = jsono.getJSONArray("user_Details");
                    JSONArray jarray2 = jsono.getJSONArray("rentalDetail");
                    JSONArray jarray1 = jsono.getJSONArray("WishListCat");

                    JSONArray userlanguage = jsono.getJSONArray("user_language");
                    JSONArray Bdayarray = jsono.getJSONArray("user_birthday");

                    // Once a 200 response reaches this point, every section branch sets status
                    // true. An exception in a later section therefore still returns true, with
                    // whatever was parsed so far. Status stays false only for a non-200 code or an
                    // exception before here.
                    if (jarray1.length() > 0) {

                        for (int i = 0; i < jarray1.length(); i++) {

                            JSONObject object = jarray1.getJSONObject(i);
                            wishlistBean property_Type_Bean = new wishlistBean();
                            property_Type_Bean.setTilte(object.getString("name"));
                            property_Type_Bean.setid(object.getString("id"));
                            property_Type_Bean.setProduct_id(object.getString("product_id"));
                            property_Type_Bean.setImage(object.getString("product_image"));
                            arraylist1.add(property_Type_Bean);
                        }
                        status = true;
                        status_empty = true;
                        status_wishlist = true;

                    } else {
                        status = true;
                        status_empty = false;
                        status_wishlist = false;
                    }


                    if (jarray4.length() > 0) {


                        System.out.println("lenth--------------------->" + jarray4.length());

                        for (int i = 0; i < jarray4.length(); i++) {

                            JSONObject object = jarray4.getJSONObject(i);

                            verify = object.getString("is_verified");
                            verify1 = object.getString("id_verified");

                            str_image = object.getString("photo1");

                            user_location = object.getString("live");

                            About = object.getString("u_about");
                            host_name = object.getString("user_name");
                            user_Email = object.getString("u_email");
                            host_work = object.getString("work");
                            host_school = object.getString("school");

                            System.out.println("locatioj--------------------->" + object.getString("live"));
                            Log.d("USEEE", user_location);
                            Log.d("USEEE1", About);
                            System.out.println("host name--------------------->" + object.getString("user_name") + host_name);
                        }
                        System.out.println("locatioj--------------------->" + user_location);
                    }

                    if (Bdayarray.length() > 0) {
                        JSONObject object = Bdayarray.getJSONObject(0);
                        Dob = object.getString("birthday");
                        Log.d("uuuuuuuuuuuuuuuuuuuuuuuu", Dob);
                    }

                    if (userlanguage.length() > 0) {
                        language = userlanguage.toString();
                        Log.d("User Language", userlanguage.toString());
                    }
                    if (jarray2.length() > 0) {

                        for (int i = 0; i < jarray2.length(); i++) {
                            JSONObject object = jarray2.getJSONObject(i);
                            listBean property_Type_Bean = new listBean();
                            property_Type_Bean.setTilte(object.getString("product_title"));
                            property_Type_Bean.setid(object.getString("id"));
                            property_Type_Bean.setImage(object.getString("product_image"));
                            arraylist3.add(property_Type_Bean);
                        }
                        status = true;
                        status_empty = true;
                        status_list = true;

                    } else {
                        status = true;
                        status_empty = false;
                        status_list = false;
                    }


                    if (jarray3.length() > 0) {

                        for (int i = 0; i < jarray3.length(); i++) {
                            JSONObject object = jarray3.getJSONObject(i);
                            reviewBean property_Type_Bean = new reviewBean();
                            property_Type_Bean.setTilte(object.getString("product_title"));
                            property_Type_Bean.setTotal(object.getString("star_review_total"));
                            property_Type_Bean.setId(object.getString("product_id"));
                            property_Type_Bean.setDate(object.getString("review_date"));
                            property_Type_Bean.setImage(object.getString("user_image"));
                            property_Type_Bean.setComment(object.getString("review_comment"));

                            guide_arraylist.add(property_Type_Bean);
                        }
                        status = true;
                        status_empty = true;
                        status_review = true;

                    } else {
                        status = true;
                        status_empty = false;
                        status_review = false;
                    }

                    //   Review

                    System.out.println("-------------wishliat array ss-------------->" + jarray5);
                    if (jarray5.length() > 0) {


                        for (int i = 0; i < jarray5.length(); i++) {
                            JSONObject object = jarray5.getJSONObject(i);
                            reviewBean property_Type_Bean = new reviewBean();
                            property_Type_Bean.setTilte(object.getString("product_title"));
                            property_Type_Bean.setTotal(object.getString("star_review_total"));
                            property_Type_Bean.setId(object.getString("product_id"));
                            property_Type_Bean.setDate(object.getString("review_date"));
                            property_Type_Bean.setImage(object.getString("user_image"));
                            property_Type_Bean.setComment(object.getString("review_comment"));

                            user_arraylist.add(property_Type_Bean);
                            System.out.println("user" + String.valueOf(user_arraylist));
                        }
                        status = true;
                        status_empty = true;
                        status_review1 = true;

                    } else {
                        status = true;
                        status_empty = false;
                        status_review1 = false;
                    }

                } else {
                    status = false;
                }


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Mirrors method_host but decides listings and guide reviews from status_list and
            // status_review rather than list sizes. It calls equals directly on verify, host_work
            // and host_school, so they must be non-null by this point.
            if (result) {
                custom_common_loader.dismiss();
                if (str_image != null && !str_image.isEmpty()) {
                    Picasso.with(Host_Details_Sub_details_discover.this).load(String.valueOf("https://rentals.example/images/users/"
                            + str_image.toString())).placeholder(R.drawable.profile_no_image).into(Iv_ProfileImage);
                }
                // Verify count

                if (verify.equals("No")) {
                    relative_profileview_verify_id.setVisibility(View.GONE);

                } else if (verify.equals("Yes")) {
                    tv_verification_count.setVisibility(View.GONE);
                    relative_profileview_verify_id.setVisibility(View.VISIBLE);
                }
                // listing
                if (status_list) {

                    adapter = new Profile_viewPager_Adapter(Host_Details_Sub_details_discover.this, arraylist3, Name, p_City_Name);
                    viewPager.setAdapter(adapter);
                    pageindicator.setViewPager(viewPager);

                    R_list.setVisibility(View.VISIBLE);
                }
                // wishlist
                if (arraylist1.size() > 0) {
                    System.out.println("in wishlist");

                    adapter1 = new Profile_ViewPager_Adapter_Wishlist(Host_Details_Sub_details_discover.this, arraylist1, Name, "Host");
                    viewPager1.setAdapter(adapter1);
                    pageindicator1.setViewPager(viewPager1);
                    R_wishlist.setVisibility(View.VISIBLE);

                } else {
                    System.out.println("=========no wishlist ========" + arraylist1.size());

                }
                // guide review
                if (status_review) {

                    // status_review comes from the guide review array; the adapter built here
                    // receives user_arraylist.
                    adapter2 = new Profile_viewPager_Review(Host_Details_Sub_details_discover.this, user_arraylist, Name);
                    viewPager2.setAdapter(adapter2);
                    pageindicator2.setViewPager(viewPager2);
                    R_review.setVisibility(View.VISIBLE);
                }

                //user review

                if (user_arraylist.size() > 0) {
                    R_review.setVisibility(View.VISIBLE);
                    viewPager2.setVisibility(View.VISIBLE);
                }
                // language
                String formatedString = language.replace("[", "").replace("]", "").replace("\"", " ").trim();

                if (formatedString.equals("")) {
                    host_language.setText(getString(R.string.None_Selected));
                } else {
                    host_language.setText(formatedString);

                }
                // working status
                if (host_work.equals("")) {
                    txt_work.setText(getString(R.string.Not_Specified));
                } else {
                    txt_work.setText(host_work);

                }
                // school status
                if (host_school.equals("")) {
                    txt_school.setText(getString(R.string.Not_Specified));

                } else {
                    txt_school.setText(host_school);

                }

            } else {
                // On failure the loader is dismissed and the alert's OK closes the activity.
                custom_common_loader.dismiss();
                Alert_data("AutoRent", getResources().getString(R.string.no_data_listing));
            }

            super.onPostExecute(result);
        }

    }

    /**
     * Created in onCreate before init; profile() and Async_Profile both show and dismiss it around
     * their requests.
     */
    Common_Loader custom_common_loader;
}

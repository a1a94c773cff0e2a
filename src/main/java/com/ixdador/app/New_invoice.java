/*
 * Shows one booking's invoice: it takes a booking number, host phone and review data from the
 * launching intent, fetches the invoice as JSON over HTTP in a background task, and fills the
 * screen from the parsed fields. Async_YourTrip's doInBackground writes the response values into
 * the activity's String fields, and onPostExecute then copies them into the views and loads the
 * car image with Picasso. The click handlers read those same fields, so until a fetch succeeds
 * they see the empty-string defaults or the intent values. Calling the host goes through a
 * confirmation dialog, a permission check and, when permissions are missing,
 * onRequestPermissionsResult.
 */
package com.ixdador.app;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.map.GPSTracker;
import com.squareup.picasso.Picasso;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class New_invoice extends AppCompatActivity {
    ImageView map_image,proprty_image;
    TextView checkin,checkout,email,no_of_reviews,guest,houserules,
            address,amount_paid,Bookingno,propertyname,imgproprtyname,txt_upcoming;
    RelativeLayout rel_call_host,rel_direction,rel_cancellation,house_rules;
    /**
     * Progress overlay shown by Async_YourTrip in onPreExecute and dismissed in onPostExecute on
     * both outcomes.
     */
    Common_Loader custom_common_loader;
    GPSTracker gps;
    Async_YourTrip async_YourTrip;
    Button cancel;
    /**
     * Request, response and client of the latest fetch live on the activity, not in the task, so
     * each new task overwrites them.
     */
    HttpGet httpget;
    HttpResponse response;
    HttpClient httpclient;
    /**
     * Opened in onCreate on the "Renters" preferences file; only the currency code is read from it
     * here.
     */
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    Context ctx;
    String update_profile_image = "";
    /**
     * Tags the request made in requestPermission so that onRequestPermissionsResult can recognise
     * its answer.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    ActionBar actionBar;
    /**
     * Written by doInBackground from the invoice JSON and read by onPostExecute and the click
     * handlers; the "" defaults are what those handlers see before a fetch succeeds. trip_status
     * has no default, so it stays null unless the intent supplies it.
     */
    String str_pro_name = "", str_service = "", str_amount = "", str_bok_no = "",
            str_host_name = "", str_guest_name = "", str_nights = "", str_host_phone = "",trip_status,
            str_user_phone = "", str_checkin = "", str_checkout = "",str_house_rules = "",
            str_cancellation_policy = "", str_address = "", str_couon_code = "",
            str_coupon_discount = "", str_tot_ammt= "",str_admi_email ="",str_currency ="",
            srr_guets = "",str_pro_imag = "",str_email = "", Str_user_phoneno ="";
    ColorDrawable colorDrawable = new ColorDrawable();
    /**
     * Car location from the response keys "latitud" and "longitude"; Custom_dialog hides the
     * car-location row while either one is "" or "null".
     */
    String  str_latitude = "", str_logitude = "";
    /**
     * str_delivery_lat and str_delivery_long hold the meet-up point; an empty or "null" latitude
     * hides the meet-up row in Custom_dialog.
     */
    String str_curren_latitute, str_current_logitude,str_invoice_link = "",str_delivery_addr = "",
            str_delivery_lat = "",str_delivery_long = "";
    String str_booking_no = "", no_of_review = "", str_review_rating = "";
    /**
     * Filled in init from the rating extra, not from the invoice response.
     */
    MaterialRatingBar rating_count;

    /**
     * Sent as the code parameter of the invoice request; "" when the preference was never stored.
     */
    String shared_currencylist_value = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_invocie);

        custom_common_loader = new Common_Loader(New_invoice.this);

        //shared preference
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();

        shared_currencylist_value = preferences.getString("currency_valuw","");

        // Bundle.getString returns null for a missing key, so each of these fields can become
        // null; the call-host handler and init test for that.
        Bundle bundle1 = getIntent().getExtras();
        if(bundle1!=null){
            str_host_phone = bundle1.getString("host_no");
            str_booking_no = bundle1.getString("booking_no");
            no_of_review = bundle1.getString("no_review");
            str_review_rating = bundle1.getString("rating");
            trip_status = bundle1.getString("trip_status");
            System.out.println("===trip_status=======>"+trip_status);
        }
        // The task builds its URL in a field initializer, so the booking number and currency code
        // must be set before this constructor runs.
        async_YourTrip = new Async_YourTrip();
        async_YourTrip.execute();


        // init() assigns the views that the listeners below and onPostExecute write to.
        // onPostExecute runs on the main thread only after onCreate returns, so the views are
        // ready even though the fetch starts first.
        init();
        Actionbar_Menu();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed address replaces whatever cancellation_policy_link the response
                // stored, so the policy screen always receives this one.
                str_invoice_link = "http://partner-host.example/renters_car/android/cancellation-policy";
                Intent cancel_policy = new Intent(New_invoice.this, New_cancellation.class);
                cancel_policy.putExtra("CANCELLATION",str_invoice_link);
                startActivity(cancel_policy);
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // Until the invoice loads, str_admi_email is "", giving a bare "mailto:" with no
                // recipient.
                sendIntent.setData(Uri.parse("mailto:" + str_admi_email));
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { str_admi_email });

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "enter subject");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Insert text");
                // With no app able to handle the mail intent, resolveActivity returns null and the
                // tap does nothing instead of startActivity throwing.
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(sendIntent);
                }
            }
        });
        rel_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Custom_dialog();
            }
        });

        map_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen opens straight away with the coordinates held now; the fetch
                // started here completes later and only refreshes the fields and views.
                async_YourTrip = new Async_YourTrip();
                async_YourTrip.execute();
                Intent map = new Intent(New_invoice.this, Map_vew.class);
                System.out.println("str_curren_latitute====="+" map_image === "+str_latitude);
                System.out.println("str_current_logitude======"+" map_image== "+str_logitude);
                map.putExtra("DIRECTION","ROUTE_PATH");
                map.putExtra("LATITUDE",str_latitude);
                map.putExtra("LONGTITUDE",str_logitude);
                startActivity(map);
            }
        });


        rel_call_host.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A JSON null read through getString arrives as the text "null", so it counts as
                // missing alongside null and "".
                if (str_host_phone == null || str_host_phone.equalsIgnoreCase("") || str_host_phone.equalsIgnoreCase("null")){
                    Alert(getResources().getString(R.string.Oop), getResources().getString(R.string.mobile_no_not_avail));
                }
                else{
                    Alert_call(getResources().getString(R.string.contact_number),str_host_phone );
                }

            }
        });

    }
    /**
     * Shows the host's number; pressing OK dials it with ACTION_CALL only when both CALL_PHONE and
     * READ_PHONE_STATE are granted, otherwise it asks for both, and the call is then placed from
     * onRequestPermissionsResult. The branch for Marshmallow and later and the branch for older
     * platforms run the same checks.
     */
    private void Alert_call(String title,String alert) {
        final PkDialog mDialog = new PkDialog(New_invoice.this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkCallPhonePermission()) {
                        if (checkReadStatePermission()) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + str_host_phone));
                            startActivity(callIntent);

                        }
                        else {
                            requestPermission();
                        }

                    }else{
                        requestPermission();
                    }

                }
                else {
                    if (checkCallPhonePermission()) {
                        if (checkReadStatePermission()) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + str_host_phone));
                            startActivity(callIntent);

                        }
                        else {
                            requestPermission();
                        }

                    }
                    else {
                        requestPermission();
                    }

                }

            }
        });
        mDialog.show();

    }

    /**
     * Plain message dialog whose OK button only dismisses it; used when no host number is known.
     */
    private void Alert(String title,String alert) {
        final PkDialog mDialog = new PkDialog(New_invoice.this);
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
     * Lets the user pick directions to the meet-up point (delivery coordinates) or to the car
     * (latitude and longitude from the response). Each row is hidden when its coordinates are ""
     * or "null", so before a successful fetch both rows are gone and the dialog offers nothing to
     * tap. Either row launches Map_vew with "GO_DIRECTION" and its own coordinates, then closes
     * the dialog.
     */
    private void Custom_dialog() {
        final Dialog dialog=new Dialog(New_invoice.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pay_layout);
        RelativeLayout Re_paid=(RelativeLayout)dialog.findViewById(R.id.re_paid);
        RelativeLayout re_free=(RelativeLayout)dialog.findViewById(R.id.re_free);
        TextView txt_v_paid=(TextView)dialog.findViewById(R.id.txt_v_paid);
        TextView free=(TextView)dialog.findViewById(R.id.free);
        txt_v_paid.setText(getResources().getString(R.string.meet_up_loc));
        free.setText(getResources().getString(R.string.car_location));
        // Only the delivery latitude is tested; the delivery longitude is passed along unchecked.
        if (str_delivery_lat.equals("null") || str_delivery_lat.equals("")){
            Re_paid.setVisibility(View.GONE);
        }
        else {
            Re_paid.setVisibility(View.VISIBLE);
        }
        Re_paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("faumnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn");
                System.out.println("str_curren_latitute===== saddr === direction" + str_delivery_lat);
                System.out.println("str_current_logitude======  saddr== direction" + str_delivery_long);
                Intent map = new Intent(New_invoice.this, Map_vew.class);
                map.putExtra("DIRECTION", "GO_DIRECTION");
                map.putExtra("LATITUDE", str_delivery_lat);
                map.putExtra("LONGTITUDE", str_delivery_long);
                startActivity(map);
                dialog.dismiss();
            }
        });
        // Unlike the meet-up row, both car coordinates must be present for this row to show.
        if (str_latitude.equals("null") || str_latitude.equals("") || str_logitude.equals("null") || str_logitude.equals("")){
            re_free.setVisibility(View.GONE);
        }
        else {
            re_free.setVisibility(View.VISIBLE);
        }
        re_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("faumnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn");
                System.out.println("str_curren_latitute===== saddr === direction" + str_latitude);
                System.out.println("str_current_logitude======  saddr== direction" + str_logitude);
                Intent map = new Intent(New_invoice.this, Map_vew.class);
                map.putExtra("DIRECTION", "GO_DIRECTION");
                map.putExtra("LATITUDE", str_latitude);
                map.putExtra("LONGTITUDE", str_logitude);
                startActivity(map);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * True only when CALL_PHONE is currently granted; ContextCompat handles the check on older
     * platforms too.
     */
    private boolean checkCallPhonePermission() {
        int result = ContextCompat.checkSelfPermission(New_invoice.this,
                Manifest.permission.CALL_PHONE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same check for READ_PHONE_STATE, the second permission Alert_call requires before dialling.
     */
    private boolean checkReadStatePermission() {
        int result = ContextCompat.checkSelfPermission(New_invoice.this,
                Manifest.permission.READ_PHONE_STATE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Answers the system dialog opened by requestPermission. Only grantResults[0], the CALL_PHONE
     * answer because it is first in the requested array, decides whether to call; the
     * READ_PHONE_STATE answer does not affect this path. An empty grantResults array, returned
     * when the request is interrupted, places no call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(android.content.Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + str_host_phone));
                    // ACTION_CALL needs CALL_PHONE at the moment startActivity runs, so it is
                    // checked again right before the call.
                    if (ActivityCompat.checkSelfPermission(New_invoice.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }
                }
                break;
        }
    }
    /**
     * Asks for both permissions in one system dialog; the answer arrives asynchronously in
     * onRequestPermissionsResult with code 111.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(New_invoice.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE},
                PERMISSION_REQUEST_CODE);
    }

    /**
     * Binds every view used by the listeners and onPostExecute, then fills the parts that come
     * from the intent extras rather than the network: the trip header, the review count and the
     * rating.
     */
    private void init() {
        txt_upcoming = (TextView) findViewById(R.id.txt_upcoming);
        no_of_reviews = (TextView) findViewById(R.id.txt_review);
        rating_count = (MaterialRatingBar) findViewById(R.id.ratingbar);
        houserules = (TextView) findViewById(R.id.txt_house_value);
        rel_call_host=(RelativeLayout)findViewById(R.id.relative_layout6);
        cancel=(Button)findViewById(R.id.btn_cancel);
        proprty_image = (ImageView)findViewById(R.id.invoice_image);
        map_image=(ImageView)findViewById(R.id.imgmap);
        Bookingno = (TextView)findViewById(R.id.txt_booking_num_value);
        propertyname = (TextView)findViewById(R.id.txt_property);
        address = (TextView)findViewById(R.id.txt_address);
        checkin = (TextView)findViewById(R.id.txt_checkin);
        checkout = (TextView)findViewById(R.id.tct_checkout);
        guest = (TextView)findViewById(R.id.txt_guest);
        amount_paid = (TextView)findViewById(R.id.txt_tot_amount_value);
        imgproprtyname = (TextView)findViewById(R.id.pro_on_mage);
        email = (TextView)findViewById(R.id.txt_email_value);
        rel_direction = (RelativeLayout) findViewById(R.id.relative_layout7);
        rel_cancellation = (RelativeLayout) findViewById(R.id.cancel_btn);
        house_rules = (RelativeLayout) findViewById(R.id.house_rules);

        // Starts a fetch of its own; its results land in the same fields and views as the fetch
        // started in onCreate.
        async_YourTrip = new Async_YourTrip();
        async_YourTrip.execute();

        // Calling equals on the constant means a null trip_status falls to the else branch and
        // shows "Upcoming trip in".
        if("Previous".equals(trip_status)){
            txt_upcoming.setText("Trip in");
        }
        else {
            txt_upcoming.setText("Upcoming trip in");
        }
        // A count of "12" shows "12 " followed by the reviews string; null or "0" shows the
        // no-reviews text instead.
        if (no_of_review != null && !no_of_review.equals("0")) {
            no_of_reviews.setText(no_of_review + " " + getResources().getString(R.string.reviews));

        } else {
            no_of_reviews.setText(getResources().getString(R.string.No_reviews));
        }
        // Empty and zero ratings skip parsing; any other text must be numeric, e.g. "4.5" fills
        // four and a half stars, because Float.valueOf throws on non-numeric input.
        if (str_review_rating != null && !str_review_rating.equals("") && !str_review_rating.equals("0") && !str_review_rating.equals("0.0")) {
            Float review_rate = Float.valueOf(str_review_rating);
            rating_count.setRating(review_rate);
        } else {
            rating_count.setRating(Float.parseFloat("0"));
            rating_count.setAlpha(2.5f);
        }
    }
    /**
     * Replaces the action bar content with a custom view titled with the booking-confirmation
     * string; both the back image and its surrounding layout leave the screen with the same slide
     * animation.
     */
    private void Actionbar_Menu() {

        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details_1, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
        mTitleTextView.setText(getResources().getString(R.string.booking_confirm));
        ImageView image=(ImageView)mCustomView.findViewById(R.id.imageView1_sub_discover_share);
        image.setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout)mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // finish after onBackPressed closes the activity, and the transition override
                // swaps in the left-right slide for the exit.
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);

            }
        });
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        // Tints the up arrow with app_blue before installing it as the home indicator.
        final Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }
    /**
     * The home item closes the screen the same way as the custom back button; false is returned
     * for every item, home included.
     */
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
     * Builds a client with HTTP/1.1 and UTF-8 content, plain sockets on port 80 and the default
     * SSL socket factory on 443, behind a thread-safe connection manager. If any step throws, a
     * default-configured DefaultHttpClient is returned instead, so callers always get a client.
     */
    public DefaultHttpClient getNewHttpClient() {
        try {
            // system trust store and default hostname verification
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * Fetches the invoice for str_booking_no off the main thread; doInBackground only fills fields
     * and returns whether parsing finished, and onPostExecute, back on the main thread, hides the
     * loader and updates the views only when that result is true.
     */
    class Async_YourTrip extends AsyncTask<Void, Void, Boolean>
    {
        /**
         * status starts false, so an early exit or exception reports failure.
         */
        boolean status = false;
        boolean status_empty = false;
        int status1,count;
        String result ="";
        /**
         * Initialised when the task object is constructed, so it captures the booking number, the
         * stored currency code and the static language code from Fregment_Homepage at that moment;
         * later changes to them do not reach an existing task.
         */
        String url = "https://rentals-app.example/json/invoice?bookignNo="+str_booking_no+"&code="+shared_currencylist_value+"&language="+Fregment_Homepage.str_language_code;
        @Override
        protected void onPreExecute() {
            // The loader covers the screen until onPostExecute dismisses it.
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params){
            try{
                Log.e("Invoice_Url--->", ""+url);
                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->",""+status1);

                // Only status 200 is parsed; any other status returns false and the views stay as
                // laid out.
                if(status1 == 200){
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);

                    // keep only the JSON object, dropping any text around it
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));

                    // getString throws JSONException on any missing key; fields read before that
                    // key keep their new values, but status stays false so the views are not
                    // refreshed.
                    str_bok_no = jsono.getString("bookignNo");
                    str_pro_name = jsono.getString("product_title");
                    str_host_name = jsono.getString("host_name");
                    str_guest_name = jsono.getString("user_name");
                    str_nights = jsono.getString("nights");
                    str_service = jsono.getString("serviceFee");
                    str_amount = jsono.getString("amount");
                    // An empty host_phone_no keeps the number passed in the intent as the fallback
                    // for the call-host button.
                    if(!jsono.getString("host_phone_no").equals("")){
                        str_host_phone = jsono.getString("host_phone_no");
                    }
                    str_user_phone = jsono.getString("user_phone_no");
                    str_checkin = jsono.getString("checkindate");
                    str_checkout = jsono.getString("checkoutdate");
                    str_address = jsono.getString("address");
                    str_delivery_addr = jsono.getString("deliver_address");
                    str_delivery_lat = jsono.getString("delivery_lat");
                    str_delivery_long = jsono.getString("delivery_long");
                    str_pro_imag = jsono.getString("product_image");
                    srr_guets = jsono.getString("guests");
                    str_house_rules = jsono.getString("house_rules");
                    str_cancellation_policy = jsono.getString("cancellation_policy");
                    str_couon_code = jsono.getString("coupon_code");
                    str_coupon_discount = jsono.getString("coupon_discount");
                    str_tot_ammt = jsono.getString("totalAmt");
                    str_admi_email = jsono.getString("admin_email");
                    str_currency = jsono.getString("currency");
                    str_latitude = jsono.getString("latitud");
                    System.out.println("alpha==============="+"str_latitude"+"============="+str_latitude);
                    str_logitude = jsono.getString("longitude");
                    System.out.println("alpha==========="+"str_logitude"+"================="+str_logitude);
                    str_invoice_link = jsono.getString("cancellation_policy_link");
                    // Reached only after every key was read, so true means all fields came from
                    // this response.
                    status = true;
                    status_empty = false;

                }
                else{
                    status = false;
                }
            }catch(Exception e){
                e.printStackTrace();
                Log.d("Exception-------->",""+e);

            }finally{
                // Runs after both success and failure, shutting down the connection manager and
                // releasing the client's connections.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }

            return status;

        }
        /**
         * Receives doInBackground's status on the main thread, where touching views is allowed.
         */
        protected void onPostExecute(Boolean result) {
            if (result)
            {
                try
                {
                    // Dismissal is wrapped so an exception from the loader, for example once its
                    // window is gone, is swallowed and does not stop the view update.
                    custom_common_loader.dismiss();
                } catch (Exception e2) {
                }
                System.out.println("================str_bok_no=================="+'>'+str_bok_no);
                System.out.println("================="+"str_pro_name"+"================="+'>'+str_pro_name);
                System.out.println("================="+"str_host_name"+"================="+'>'+str_host_name);
                System.out.println("================str_guest_name=================="+'>'+str_guest_name);
                System.out.println("================="+"str_nights"+"================="+'>'+str_nights);
                System.out.println("=================="+"str_service"+"================"+'>'+str_service);
                System.out.println("=================="+"str_amount"+"================"+'>'+str_amount);
                System.out.println("=================="+"str_host_phone"+"================"+'>'+str_host_phone);
                System.out.println("=================="+"str_user_phone"+"================"+'>'+str_user_phone);
                System.out.println("=================="+"str_checkout"+"================"+'>'+str_checkout);
                System.out.println("=================="+"str_house_rules"+"================"+'>'+str_house_rules);
                System.out.println("=================="+"str_cancellation_policy"+"================"+'>'+str_cancellation_policy);
                System.out.println("=================="+"str_couon_code"+"================"+'>'+str_couon_code);
                System.out.println("=================="+"str_coupon_discount"+"================"+'>'+str_coupon_discount);
                System.out.println("=================="+"str_tot_ammt"+"================"+'>'+str_tot_ammt);
                System.out.println("=================="+"str_admi_email"+"================"+'>'+str_admi_email);
                System.out.println("=================="+"str_currency"+"================"+'>'+str_currency);
                System.out.println("-------------------str_pro_imag--------------------------->"+str_pro_imag);

                propertyname.setText(str_pro_name);
                address.setText(str_address);

                checkin.setText(str_checkin);
                checkout.setText(str_checkout);
                guest.setText(srr_guets);
                // Currency and total are joined with no separator, e.g. "$" and "120" show "$120".
                amount_paid.setText(str_currency+str_tot_ammt);
                imgproprtyname.setText(str_pro_name);
                Bookingno.setText(getResources().getString(R.string.booking_id)+str_bok_no);
                // The button shows the policy name from the response; tapping it still opens the
                // fixed policy address set in onCreate.
                cancel.setText(str_cancellation_policy);
                email.setText(str_admi_email);
                // A value of "None" in any letter case hides the whole house-rules row instead of
                // showing the word.
                if (!str_house_rules.equalsIgnoreCase("None")){
                    houserules.setText(str_house_rules);
                }
                else {
                    house_rules.setVisibility(View.GONE);
                }

                System.out.println("-----bravo--->https://rentals-app.example/server/php/rental/mobile/"+str_pro_imag.toString());
                if(str_pro_imag != null && !str_pro_imag.isEmpty()){

                    update_profile_image = str_pro_imag.contains("https://") ? str_pro_imag
                            : "https://rentals-app.example/server/php/rental/mobile/"+str_pro_imag.toString();

                    Picasso.with(New_invoice.this).load(update_profile_image)
                            .placeholder(R.drawable.no_car_image)
                            .into(proprty_image);
                }
            }
            else{
                // On failure only the loader is dismissed; no message is shown and the screen
                // keeps its layout defaults.
                try
                {
                    custom_common_loader.dismiss();
                } catch (Exception e2) {
                }
            }

            super.onPostExecute(result);
        }

    }

}

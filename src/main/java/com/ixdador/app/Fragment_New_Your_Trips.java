/*
 * Shows the trips for the email stored in shared preferences, split into an upcoming tab and a
 * previous tab, and opens Trip_Details_Page with the tapped trip's data. onCreateView reads the
 * preferences, sets up the action bar and listeners, and init starts an Async_YourTrips for
 * "Upcoming" when a network is connected. Each task downloads the whole trip list, keeps only the
 * trips whose trip_status equals the requested tab, and on the main thread copies them into
 * arrayList or arrayList_previous, builds a new adapter and records the tab in st_trip_status. The
 * row click handler reads st_trip_status to decide which list to index, so the two lists, the
 * adapter and st_trip_status have to change together, and they do so only in onPostExecute.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.adapter.Your_trip_new_Adapter1;
import com.rentersbean.Your_Trip_Bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only the main thread and the Async_YourTrips callbacks touch this fragment's state.
 * doInBackground writes only the task's own lists and the shared HTTP fields, never arrayList or
 * arrayList_previous.
 */
public class Fragment_New_Your_Trips extends Fragment{
	Context context;
	String Email = "";
	/**
	 * Indicator views under the two tab headers. A tab click shows one and hides the other before
	 * its fetch starts, so the indicator switches even when that fetch later fails.
	 */
	View prev_vi,currn_vi;
	private ActionBar actionBar;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Request, client and response live on the fragment, and every task run overwrites them. The
	 * finally block in doInBackground shuts down the connection manager of whichever client this
	 * field holds when the request ends.
	 */
	private HttpClient httpclient;
	private HttpGet httppost, httppost_discover;
	private HttpResponse response;
	String shared_currencylist_value = "";
	/**
	 * The loader is shown in onPreExecute, and every path through onPostExecute dismisses it
	 * again.
	 */
	Common_Loader custom_common_loader;
	Alert_dialogs alet_diag;
	ColorDrawable colorDrawable = new ColorDrawable();
	
	/**
	 * Trips marked "Upcoming" from the latest successful fetch. The upcoming adapter is built on
	 * this same list object, so the click handler can index it with the ListView row position
	 * while st_trip_status is "Upcoming".
	 */
	ArrayList<Your_Trip_Bean>arrayList = new ArrayList<Your_Trip_Bean>();
	/**
	 * Trips marked "Previous" from the latest successful fetch. The click handler indexes it in
	 * the same way while st_trip_status is "Previous".
	 */
	ArrayList<Your_Trip_Bean>arrayList_previous = new ArrayList<Your_Trip_Bean>();
	
	ListView list_trip;
	Your_trip_new_Adapter1 adapter;
	
	RelativeLayout rel_previous,rel_current;
	RelativeLayout Rl_No_Msg;
	TextView tv_yor_trip;
	
	/**
	 * Tab whose rows are on screen, either "Upcoming" or "Previous". It starts empty and is set
	 * only in onPostExecute when the response array had elements. While it is still empty, a row
	 * click falls to the last else branch and opens nothing.
	 */
	String st_trip_status = "";
	String str_review_check1 = "";
	String str_review_check2 = "";
	/**
	 * Formatted check-in and check-out text passed to Trip_Details_Page. Every row click rewrites
	 * both, and both become empty when any of the three timestamps of that trip fails to parse.
	 */
	String review_check1 = "";
	String review_check2 = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_fragment__new__your__trips, container, false);
		context = getActivity();
		
		custom_common_loader = new Common_Loader(context);
		alet_diag = new Alert_dialogs(context);
		
		// The cast requires the host activity to be an AppCompatActivity. If getSupportActionBar
		// returns null, the show call below throws.
		AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
		actionBar = actionBarActivity.getSupportActionBar();
		actionBar.show();
		
		Fregment_Homepage.Trip_managment_state.meth("data");

		preferences = context.getSharedPreferences("Renters",Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		// These two fields must be read before init runs. init may create an Async_YourTrips, and
		// that task builds its url field from Email and shared_currencylist_value when the object
		// is constructed.
		Email = preferences.getString("UserEmail", "");
		shared_currencylist_value = preferences.getString("currency_valuw","");
		
		// init may already call execute here. onPreExecute runs at once on this thread, so the
		// loader appears during onCreateView. onPostExecute is posted to the main thread, so it
		// runs only after this method has returned and the listeners below are attached.
		init(rootView);
		
		Custom_ActionBar();
		
		// The previous tab always fetches the full trip list again. Unlike init, it makes no
		// connectivity check. Without a network the request throws, the task returns false, and
		// onPostExecute only dismisses the loader, so the earlier rows stay on screen under the
		// new indicator.
		rel_previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prev_vi.setVisibility(View.VISIBLE);
				currn_vi.setVisibility(View.GONE);
				// Each click needs a new task object, because an AsyncTask instance can be
				// executed only once.
				Async_YourTrips arr = new Async_YourTrips("Previous");
				arr.execute();
			}
		});
		
		// Works like the previous tab, except that the task keeps only the trips whose trip_status
		// is "Upcoming".
		rel_current.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prev_vi.setVisibility(View.GONE);
				currn_vi.setVisibility(View.VISIBLE);
				Async_YourTrips arr = new Async_YourTrips("Upcoming");
				arr.execute();
			}
		});
		
		// The list to read is chosen by st_trip_status, not by which indicator is visible. After a
		// tab click, taps still read the old tab's list until the new fetch finishes and switches
		// the adapter and st_trip_status together.
		list_trip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                     System.out.println("alex---------------------------------------------------------------------"+position);
                     
                     // Every extra starts as an empty string. Values the code below may leave
                     // unset, such as a null product title or an empty offer, reach the detail
                     // page as empty strings rather than null.
                     String pro_name = "", str_image_product = "", str_total_price = "", str_location = "", str_no_of_nights = "",
              str_booking_no = "", str_booking_status = "", str_approval = "", str_get_expired = "", str_pro_id = "", str_email = "", str_user_id = "", currency = "",
              str_offer_price = "", str_service_price = "", str_b_total_amt = "", str_per_night_price = "",
              amount = "", total_price = "", insurance_price = "", delivery_amount = "",str_offer_approval = "",str_special_offer = "",no_of_review="",str_review_rating="",str_discount_amount="",str_day_price="",
              str_before_offer="";
                     
                     String trip_status = "";
                     String rentel_id = "";
                     String host_number = "";
                     
                     DateFormat df;
                     System.out.println("st_trip_status-----------------"+st_trip_status);
                     // Exact, case-sensitive comparison with the two tab names. Any other content,
                     // including the initial empty string, matches neither branch.
                     if (st_trip_status.equals("Upcoming")) {
                         // The size check only rules out an empty list. The position itself comes
                         // from the ListView row that was tapped.
                         if (arrayList.size() > 0) {
                         	
                             df = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                             df.format(Calendar.getInstance().getTime());
                             SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                             SimpleDateFormat form_checkout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                             SimpleDateFormat date_Added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                             
                             // The three parses share one try block. So if dateAdded fails to
                             // parse, both review checks are cleared even when check-in and
                             // check-out were valid, although dateAdded only feeds the log line
                             // below.
                             try {
                                     // These parsers expect "yyyy-MM-dd HH:mm:ss" with a 24-hour
                                     // clock and use the device's default locale. Each field has
                                     // its own parser object.
                                     Date date_checkin=form_checkin.parse(arrayList.get(position).getDate_CheckIn());
                                     Date dateform_checkout=form_checkout.parse(arrayList.get(position).getDate_CheckOut());
                                     Date date_add=date_Added.parse(arrayList.get(position).getdateAdded());
                                     
                                     // The output pattern gives the month's short English name,
                                     // the day, the year, a 12-hour time and the AM/PM marker.
                                     // "yyy" still prints the full year, because only a pattern
                                     // with exactly two y letters shortens it.
                                     SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yyy hh:mm a",Locale.ENGLISH);
                                     SimpleDateFormat postFormater_checkout = new SimpleDateFormat("MMM dd yyy hh:mm a",Locale.ENGLISH);
                                     SimpleDateFormat postFormater_date_add = new SimpleDateFormat("MMM dd yyy",Locale.ENGLISH);
                                     
                                     String newDateStr = postFormater.format(date_checkin);
                                     String newDateStr_checkout = postFormater_checkout.format(dateform_checkout);
                                     String newdate_added = postFormater_date_add.format(date_add);
                                     
                                     // Upper-casing turns the month name into capitals. For
                                     // example, a check-in at 14:30:00 in March becomes text that
                                     // starts with "MAR" and ends with "02:30 PM".
                                     review_check1 =	String.valueOf(newDateStr).toUpperCase();
                                     review_check2 =	String.valueOf(newDateStr_checkout).toUpperCase();
                                     
                                     System.out.println("-------rrrrrr------->"+review_check1);
                                     System.out.println("-------gggggg------->"+review_check2);
                                     System.out.println("-----------Current date--------------->"+newdate_added);
                                     System.out.println("-----------Current date--checkout------------->"+newDateStr_checkout);
                                     
                             } catch (Exception e) {
                                 // Both fields are reset here because they are fields reused
                                 // across clicks. Without the reset, a failed parse would send the
                                 // review text of an earlier tapped trip.
                                 review_check1 = "";
                                 review_check2 = "";
                                 e.printStackTrace();
                             }
                             
                             // The getters read with toString here and below have no null check.
                             // Each must return non-null, or the click ends with a
                             // NullPointerException before any activity starts. Only the title,
                             // the offer and the host number are guarded.
                             rentel_id = arrayList.get(position).getRenter_id().toString();
                             if(arrayList.get(position).getProduct_title() != null)
                             {
                            	 pro_name = arrayList.get(position).getProduct_title().toString();
                            	 Log.e("-----Print------",pro_name);
                             }
                             
                             str_day_price = arrayList.get(position).getDay_price().toString();
                             // before_offer is copied without toString, so a null value passes
                             // through as a null extra instead of throwing. The service fee and
                             // the guest count are handled the same way.
                             str_before_offer = arrayList.get(position).getBefore_offer();
                             
                             str_location = arrayList.get(position).getLocation().toString();
                             str_image_product = arrayList.get(position).getImage_Product().toString();
                             str_no_of_nights = arrayList.get(position).getNo_og_nights().toString();
                             str_total_price = arrayList.get(position).getTotal_Amount().toString();
                             currency = arrayList.get(position).getCurrency().toString();
                             str_pro_id = arrayList.get(position).getPro_Id().toString();
                             str_booking_no = arrayList.get(position).getBooking_No().toString();
                             str_email = arrayList.get(position).getEmail().toString();
                             str_user_id = arrayList.get(position).getuser_Id().toString();
                             
                             str_b_total_amt = arrayList.get(position).getB_totalAmt().toString();
                             str_per_night_price = arrayList.get(position).getPernight_Price().toString();
                             
                             // The offer price is taken only when it is present and non-empty.
                             // Otherwise OFFER_PRICE keeps the empty string set at the top.
                             if (arrayList.get(position).getOffer() != null && !arrayList.get(position).getOffer().equals("")) {
                                 str_offer_price = arrayList.get(position).getOffer().toString();
                             }
                             str_service_price = arrayList.get(position).getService();
                             str_approval = arrayList.get(position).getApproval().toString();
                             str_booking_status = arrayList.get(position).getBooking_Status().toString();
                             str_get_expired = arrayList.get(position).getExpired().toString();
                             
                             str_offer_approval = arrayList.get(position).getOffer_approval().toString();
                             System.out.println("-------hhhhhhhhhhhh-------->"+str_offer_approval);
                             
                             str_special_offer = arrayList.get(position).getSpecialOffer().toString();
                             
                             insurance_price = arrayList.get(position).getInsurance_price().toString();
                             amount = arrayList.get(position).getAmount().toString();
                             currency =  arrayList.get(position).getCurrency().toString();
                             total_price = arrayList.get(position).getTotal_Price().toString();
                             no_of_review = arrayList.get(position).getNo_of_reviews().toString();
                             
                             // the host number may be missing; an empty value is passed on then
                             try {
                                 host_number = arrayList.get(position).getHost_number().toString();
                             } catch (Exception e) {
                             }
                             trip_status	=	arrayList.get(position).getTrip_status().toString();
                             str_review_rating = arrayList.get(position).getReview_rating().toString();
                             str_discount_amount = arrayList.get(position).getDiscount_amount().toString();
                             delivery_amount = arrayList.get(position).getDelivery_amount().toString();
                             
                             // Every value travels as a String extra under a fixed key.
                             // Trip_Details_Page has to read each key back with exactly the same
                             // spelling and case.
                             Intent int_pay = new Intent(context, Trip_Details_Page.class);
                             
                             int_pay.putExtra("BEFORE_OFFER", str_before_offer);
                             
                             int_pay.putExtra("host_no", host_number);
                             int_pay.putExtra("renter_id", rentel_id);
                             System.out.println("new=============rentel_id=============="+rentel_id);
                             int_pay.putExtra("PRO_NAME", pro_name);
                             int_pay.putExtra("no_of_review", no_of_review);
                             int_pay.putExtra("Trip_status", trip_status);
                             
                             System.out.println("new=============pro_name=============="+pro_name);
                             int_pay.putExtra("ADDRESS", str_location);
                             System.out.println("new=============str_location=============="+str_location);
                             int_pay.putExtra("IMAGE_PRODUCT", str_image_product);
                             System.out.println("new=============str_image_product=============="+str_image_product);
                             int_pay.putExtra("NO_OF_NIGHTS", str_no_of_nights);
                             System.out.println("new=============str_no_of_nights=============="+str_no_of_nights);
                             int_pay.putExtra("TOTAL_PRICE", str_total_price);
                             System.out.println("new=============str_total_price=============="+str_total_price);
                             // Two keys differ only in case. "currency" carries the trip's own
                             // user_currency from the server, while "CURRENCY" carries the
                             // currency code read from preferences in onCreateView.
                             int_pay.putExtra("currency", currency);
                             int_pay.putExtra("CURRENCY",shared_currencylist_value);
                             System.out.println("new=============str_get_currency=============="+shared_currencylist_value);
                             int_pay.putExtra("OFFER_PRICE", str_offer_price);
                             System.out.println("new=============str_offer_price=============="+str_offer_price);
                             int_pay.putExtra("SERVICE_PRICE", str_service_price);
                             System.out.println("new=============str_service_price=============="+str_service_price);
                             int_pay.putExtra("APPROVAL", str_approval);
                             System.out.println("new=============str_approval=============="+str_approval);
                             int_pay.putExtra("BOOKING_STATUS", str_booking_status);
                             System.out.println("new=============str_booking_status=============="+str_booking_status);
                             int_pay.putExtra("EXPIRE_STATUS", str_get_expired);
                             System.out.println("new=============str_get_expired=============="+str_get_expired);
                             int_pay.putExtra("PRO_ID", str_pro_id);
                             System.out.println("new=============str_pro_id=============="+str_pro_id);
                             int_pay.putExtra("BOOKING_NO", str_booking_no);
                             System.out.println("new=============str_booking_no=============="+str_booking_no);
                             int_pay.putExtra("EMAIL", str_email);
                             System.out.println("new=============str_email=============="+str_email);
                             int_pay.putExtra("USER_ID", str_user_id);
                             System.out.println("new=============str_user_id=============="+str_user_id);
                             
                             // REVIEW_CHECK_1 and REVIEW_CHECK_2 hold the upper-cased check-in and
                             // check-out text built above, or empty strings if parsing failed.
                             int_pay.putExtra("REVIEW_CHECK_1", review_check1);
                             System.out.println("new=============review_check1=============="+review_check1);
                             
                             int_pay.putExtra("REVIEW_CHECK_2", review_check2);
                             System.out.println("new=============review_check2=============="+review_check2);
                             
                             int_pay.putExtra("OFFER_APPROVALS", str_offer_approval);
                             System.out.println("new=============str_offer_approval=============="+str_offer_approval);
                             
                             int_pay.putExtra("SPECIAL_OFFER", str_special_offer);
                             System.out.println("new=============str_special_offer=============="+str_special_offer);
                             
                             int_pay.putExtra("B_TOTAL_AMT", str_b_total_amt);
                             
                             int_pay.putExtra("REVIEW_RATING", str_review_rating);
                             System.out.println("new=============str_review_rating=============="+str_review_rating);
                             
                             int_pay.putExtra("DISCOUNT_AMOUNT", str_discount_amount);
                             System.out.println("new=============str_discount_amount=============="+str_discount_amount);
                             
                             int_pay.putExtra("PER_NIGHT_PRICE", str_per_night_price);
                             System.out.println("new=============str_per_night_price=============="+str_per_night_price);
                             
                             // PRO_TOT_AMT and PRO_SERVICE_FEE are fixed literals, the same for
                             // every trip. They are not read from the bean.
                             int_pay.putExtra("PRO_TOT_AMT", "200");
                             System.out.println("new=============pro_name=============="+pro_name);
                             
                             int_pay.putExtra("PRO_SERVICE_FEE", "50");
                             System.out.println("new=============pro_name=============="+pro_name);
                             
                             int_pay.putExtra("delivery_amount", delivery_amount);
                             System.out.println("new=============delivery_amount=============="+delivery_amount);
                             
                             int_pay.putExtra("insurance_price", insurance_price);
                             int_pay.putExtra("amount", amount);
                             System.out.println("new=============insurance_price=============="+insurance_price);
                             int_pay.putExtra("total_price", total_price);

                             int_pay.putExtra("_DAY_PRICE", str_day_price);
                             int_pay.putExtra("NO_OF_GUEST", arrayList.get(position).getNo_Of_Guest());
                             
                             // The activity starts only after every field has been read. An
                             // exception in any read above means nothing opens for that tap.
                             startActivity(int_pay);
                             
                         }
                     } else if (st_trip_status.equals("Previous")) {
                         // Mirrors the upcoming branch but reads arrayList_previous, and its date
                         // parsers are created with an English locale. It sends the same keys in
                         // the same way.
                         if (arrayList_previous.size() > 0) {
                             df = new SimpleDateFormat("yyyy-MM-dd");
                             df.format(Calendar.getInstance().getTime());
                             SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                             SimpleDateFormat form_checkout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                             SimpleDateFormat date_Added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                             try {
                             Date date_checkin=form_checkin.parse(arrayList_previous.get(position).getDate_CheckIn());
                             Date dateform_checkout=form_checkout.parse(arrayList_previous.get(position).getDate_CheckOut());
                             Date date_add=date_Added.parse(arrayList_previous.get(position).getdateAdded());
                             SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yyy hh:mm a",Locale.ENGLISH);
                             SimpleDateFormat postFormater_checkout = new SimpleDateFormat("MMM dd yyy hh:mm a",Locale.ENGLISH);
                             SimpleDateFormat postFormater_date_add = new SimpleDateFormat("MMM dd yyy",Locale.ENGLISH);
                             
                             String newDateStr = postFormater.format(date_checkin);
                             String newDateStr_checkout = postFormater_checkout.format(dateform_checkout);
                             String newdate_added = postFormater_date_add.format(date_add);
                             
                             review_check1 =    String.valueOf(newDateStr).toUpperCase();
                             review_check2 =    String.valueOf(newDateStr_checkout.toUpperCase());
                             
                             System.out.println("-------rrrrrr------->"+review_check1);
                             System.out.println("-------gggggg------->"+review_check2);
                             System.out.println("-----------Current date--------------->"+newdate_added);
                             System.out.println("-----------Current date--checkout------------->"+newDateStr_checkout);
                             
                         } catch (Exception e) {
                             // Same reset as in the upcoming branch. It keeps a failed parse from
                             // sending the review text of an earlier click.
                             review_check1 = "";
                             review_check2 = "";
                             e.printStackTrace();
                         }
                             
                             // The same non-null requirement applies here to every getter read
                             // with toString.
                             rentel_id = arrayList_previous.get(position).getRenter_id().toString();
                             if(arrayList_previous.get(position).getProduct_title() != null)
                             {
                            	 pro_name = arrayList_previous.get(position).getProduct_title().toString();
                            	 Log.e("-----Print------",pro_name);
                             }
                             str_day_price 		= 	arrayList_previous.get(position).getDay_price().toString();
                             str_before_offer 	=   arrayList_previous.get(position).getBefore_offer();
                             str_location 		= 	arrayList_previous.get(position).getLocation().toString();
                             str_image_product 	= 	arrayList_previous.get(position).getImage_Product().toString();
                             str_no_of_nights 	=	arrayList_previous.get(position).getNo_og_nights().toString();
                             str_total_price 	= 	arrayList_previous.get(position).getTotal_Amount().toString();
                             currency 			= 	arrayList_previous.get(position).getCurrency().toString();
                             str_pro_id 		= 	arrayList_previous.get(position).getPro_Id().toString();
                             str_booking_no 	= 	arrayList_previous.get(position).getBooking_No().toString();
                             str_email 			= 	arrayList_previous.get(position).getEmail().toString();
                             str_user_id 		= 	arrayList_previous.get(position).getuser_Id().toString();
                             
                             str_b_total_amt 	= 	arrayList_previous.get(position).getB_totalAmt().toString();
                             str_per_night_price = 	arrayList_previous.get(position).getPernight_Price().toString();
                             
                             if (arrayList_previous.get(position).getOffer() != null && !arrayList_previous.get(position).getOffer().equals("")) {
                                 str_offer_price = arrayList_previous.get(position).getOffer().toString();
                             }
                             str_service_price 	= 	arrayList_previous.get(position).getService();
                             str_approval 		= 	arrayList_previous.get(position).getApproval().toString();
                             str_booking_status = 	arrayList_previous.get(position).getBooking_Status().toString();
                             str_get_expired 	= 	arrayList_previous.get(position).getExpired().toString();
                             
                             str_offer_approval =   arrayList_previous.get(position).getOffer_approval().toString();
                             System.out.println("-------hhhhhhhhhhhh-------->"+str_offer_approval);
                             
                             str_special_offer  =	arrayList_previous.get(position).getSpecialOffer().toString();
                             
                             insurance_price 	= 	arrayList_previous.get(position).getInsurance_price().toString();
                             amount 			= 	arrayList_previous.get(position).getAmount().toString();
                             currency 			= 	arrayList_previous.get(position).getCurrency().toString();
                             total_price 		= 	arrayList_previous.get(position).getTotal_Price().toString();
                             no_of_review 		=   arrayList_previous.get(position).getNo_of_reviews().toString();
                             
                             // the host number may be missing; an empty value is passed on then
                             try {
                            	 host_number = arrayList_previous.get(position).getHost_number().toString();
                             } catch (Exception e) {
                             }
                             
                             trip_status			=   arrayList_previous.get(position).getTrip_status().toString();
                             str_review_rating 		= 	arrayList_previous.get(position).getReview_rating().toString();
                             str_discount_amount 	=   arrayList_previous.get(position).getDiscount_amount().toString();
                             delivery_amount 		=   arrayList_previous.get(position).getDelivery_amount().toString();
                             
                             Intent int_pay = new Intent(context, Trip_Details_Page.class);
                             
                             int_pay.putExtra("BEFORE_OFFER", str_before_offer);
                             
                             int_pay.putExtra("host_no", host_number);
                             int_pay.putExtra("renter_id", rentel_id);
                             System.out.println("new=============rentel_id=============="+rentel_id);
                             int_pay.putExtra("PRO_NAME", pro_name);
                             int_pay.putExtra("no_of_review", no_of_review);
                             int_pay.putExtra("Trip_status", trip_status);
                             
                             System.out.println("new=============pro_name=============="+pro_name);
                             int_pay.putExtra("ADDRESS", str_location);
                             System.out.println("new=============str_location=============="+str_location);
                             int_pay.putExtra("IMAGE_PRODUCT", str_image_product);
                             System.out.println("new=============str_image_product=============="+str_image_product);
                             int_pay.putExtra("NO_OF_NIGHTS", str_no_of_nights);
                             System.out.println("new=============str_no_of_nights=============="+str_no_of_nights);
                             int_pay.putExtra("TOTAL_PRICE", str_total_price);
                             System.out.println("new=============str_total_price=============="+str_total_price);
                             int_pay.putExtra("currency", currency);
                             int_pay.putExtra("CURRENCY",shared_currencylist_value);
                             System.out.println("new=============str_get_currency=============="+shared_currencylist_value);
                             int_pay.putExtra("OFFER_PRICE", str_offer_price);
                             System.out.println("new=============str_offer_price=============="+str_offer_price);
                             int_pay.putExtra("SERVICE_PRICE", str_service_price);
                             System.out.println("new=============str_service_price=============="+str_service_price);
                             int_pay.putExtra("APPROVAL", str_approval);
                             System.out.println("new=============str_approval=============="+str_approval);
                             int_pay.putExtra("BOOKING_STATUS", str_booking_status);
                             System.out.println("new=============str_booking_status=============="+str_booking_status);
                             int_pay.putExtra("EXPIRE_STATUS", str_get_expired);
                             System.out.println("new=============str_get_expired=============="+str_get_expired);
                             int_pay.putExtra("PRO_ID", str_pro_id);
                             System.out.println("new=============str_pro_id=============="+str_pro_id);
                             int_pay.putExtra("BOOKING_NO", str_booking_no);
                             System.out.println("new=============str_booking_no=============="+str_booking_no);
                             int_pay.putExtra("EMAIL", str_email);
                             System.out.println("new=============str_email=============="+str_email);
                             int_pay.putExtra("USER_ID", str_user_id);
                             System.out.println("new=============str_user_id=============="+str_user_id);
                             
                             int_pay.putExtra("REVIEW_CHECK_1", review_check1);
                             System.out.println("new=============review_check1=============="+review_check1);
                             
                             int_pay.putExtra("REVIEW_CHECK_2", review_check2);
                             System.out.println("new=============review_check2=============="+review_check2);
                             
                             int_pay.putExtra("OFFER_APPROVALS", str_offer_approval);
                             System.out.println("new=============str_offer_approval=============="+str_offer_approval);
                             
                             int_pay.putExtra("SPECIAL_OFFER", str_special_offer);
                             System.out.println("new=============str_special_offer=============="+str_special_offer);
                             
                             int_pay.putExtra("B_TOTAL_AMT", str_b_total_amt);
                             
                             int_pay.putExtra("REVIEW_RATING", str_review_rating);
                             System.out.println("new=============str_review_rating=============="+str_review_rating);
                             
                             int_pay.putExtra("DISCOUNT_AMOUNT", str_discount_amount);
                             System.out.println("new=============str_discount_amount=============="+str_discount_amount);
                             
                             int_pay.putExtra("PER_NIGHT_PRICE", str_per_night_price);
                             System.out.println("new=============str_per_night_price=============="+str_per_night_price);
                             
                             int_pay.putExtra("PRO_TOT_AMT", "200");
                             System.out.println("new=============pro_name=============="+pro_name);
                             
                             int_pay.putExtra("PRO_SERVICE_FEE", "50");
                             System.out.println("new=============pro_name=============="+pro_name);
                             
                             int_pay.putExtra("delivery_amount", delivery_amount);
                             System.out.println("new=============delivery_amount=============="+delivery_amount);
                             
                             int_pay.putExtra("insurance_price", insurance_price);
                             int_pay.putExtra("amount", amount);
                             System.out.println("new=============insurance_price=============="+insurance_price);
                             int_pay.putExtra("total_price", total_price);
                             
                             int_pay.putExtra("_DAY_PRICE", str_day_price);
                             int_pay.putExtra("NO_OF_GUEST", arrayList_previous.get(position).getNo_Of_Guest());
                             
                             startActivity(int_pay);
                             
                         }
                     } else {
                         // Reached while st_trip_status is still empty or holds some other value,
                         // for example before any fetch has returned a non-empty trip array. The
                         // tap is ignored.
                         System.out.println("=====status=====>" + st_trip_status);
                     }
                 }
		});
		
		return rootView;
	}
	
	/**
	 * Binds the views and starts the first "Upcoming" fetch only when a network is connected. With
	 * no network, the list stays empty and no message appears, because the no-trips layout is
	 * hidden just before the check.
	 */
	public void init(View rootView){
		rel_previous 	= (RelativeLayout) rootView.findViewById(R.id.rel_previous);
		rel_current 	= (RelativeLayout) rootView.findViewById(R.id.rel_current);
		tv_yor_trip 	= (TextView)rootView.findViewById(R.id.textView1_your_trip_sub);
		
		prev_vi			= rootView.findViewById(R.id.perv_view);
		currn_vi		= rootView.findViewById(R.id.cure_view);
		
		list_trip		=	(ListView)rootView.findViewById(R.id.listView_your_new_trip_tab);
		
		Rl_No_Msg 		=  (RelativeLayout)	rootView.findViewById(R.id.relative_layout_your_trip);
		// Kept hidden until onPostExecute finds out whether the chosen tab has any rows.
		Rl_No_Msg.setVisibility(View.GONE);
		
		if (isConnectingToInternet()) {
			Async_YourTrips arr = new Async_YourTrips("Upcoming");
			arr.execute();
		}
	}
	
	 /**
	  * Replaces the action bar content with a custom title view on the app's action bar color.
	  * setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears the other display flags, and the
	  * calls at the end turn home-as-up, home and title display back on.
	  */
	 private void Custom_ActionBar() {

	        actionBar.show();
	       
	        // The shared colorDrawable field is recolored on every call and then set as the bar
	        // background.
	        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
	        actionBar.setBackgroundDrawable(colorDrawable);
	        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	        actionBar.setDisplayShowCustomEnabled(true);

	        // Inflating with a null parent means the layout parameters on the layout's root
	        // element are not applied. The action bar lays out the custom view with its own
	        // defaults.
	        View mCustomView = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_empty, null);
	        TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		 
	        textView.setText(getString(R.string.Your_Trips));
		 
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
		 	// A transparent color resource is used as the icon, so the home area stays enabled but
		 	// shows no visible image.
		 	actionBar.setIcon(android.R.color.transparent);
		 	actionBar.setDisplayShowTitleEnabled(true);
    }
	 
	 /**
	  * Returns true only when an active network exists and reports itself both available and
	  * connected. A missing active network, or any exception while querying the connectivity
	  * service, gives false.
	  */
	 public Boolean isConnectingToInternet() {
			Boolean isConnected = false;
			try {
				ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
				// With no active network, getActiveNetworkInfo gives null, so the test stops at
				// its first part and isConnected stays false.
				if (activeNetwork != null && activeNetwork.isAvailable()&& activeNetwork.isConnected()) {
					isConnected = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("isConnected: ", "" + isConnected);
			}
			return isConnected;
		}
	 
	 /**
	  * Builds a client that uses HTTP/1.1 with a UTF-8 content charset. Plain http goes over port
	  * 80 with plain sockets, and https over port 443 with the default SSL socket factory, through
	  * a ThreadSafeClientConnManager. The caller owns the returned client and shuts down its
	  * connection manager after one request. Any exception during setup returns a
	  * DefaultHttpClient with default settings instead.
	  */
	 public static DefaultHttpClient getNewHttpClient() {
			try {
				SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

				HttpParams params = new BasicHttpParams();
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, "UTF-8");

				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				registry.register(new Scheme("https", sf,443));

				ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

				return new DefaultHttpClient(ccm, params);
				
			} catch (Exception e) {
				return new DefaultHttpClient();
			}
		}
	 
	 
	 /**
	  * Background fetch for one tab. onPreExecute shows the loader. doInBackground downloads all
	  * trips for the stored email and keeps the ones matching st_calling in the task's own lists.
	  * onPostExecute, on the main thread, copies them into the fragment's lists and rebuilds the
	  * adapter.
	  */
	 class Async_YourTrips extends AsyncTask<Void, Void, Boolean> {
			/**
			 * status is what doInBackground returns. It is true after a 200 response whose
			 * yourTrips array was either read to the end or empty. status_empty is true only when
			 * that array had at least one element, whatever statuses those elements had.
			 */
			boolean status = false, status_empty = false;
			int statusCode,count;
			/**
			 * The URL is fixed when the task object is created. It uses the Email and currency
			 * read in onCreateView and the language code at that moment. The email is encoded;
			 * the others are concatenated as they are.
			 */
			String url = "https://rentals.example/json/mobile_your_trips?email="+Uri.encode(Email)+"&code="
					+shared_currencylist_value+"&language="+Fregment_Homepage.str_language_code;
			String result = "";
			String st_calling = "";
			/**
			 * Per-task buffers filled off the main thread. The fragment's lists are replaced from
			 * them only in onPostExecute, so the list behind the adapter is never changed from the
			 * background thread.
			 */
			ArrayList<Your_Trip_Bean> list_upcoming = new ArrayList<Your_Trip_Bean>();
			ArrayList<Your_Trip_Bean> list_previous = new ArrayList<Your_Trip_Bean>();
			/**
			 * st_calling is the tab name, "Upcoming" or "Previous". Any other value keeps no
			 * trips, so after a successful fetch both fragment lists end up empty.
			 */
			public Async_YourTrips(String previous) {
				st_calling = previous;
			}

			@Override
			protected void onPreExecute() {
				// Runs on the calling thread inside execute(), so the loader is visible before the
				// request starts.
				custom_common_loader.show();
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					System.out.println("------trip url-------->" + url);
					// Every run creates a new request and a new client and stores both in the
					// fragment fields.
					httppost = new HttpGet(url);
					httpclient = getNewHttpClient();
					response = httpclient.execute(httppost);
					statusCode = response.getStatusLine().getStatusCode();
					Log.e("Status-------->", "" + statusCode);
					Log.e("urllllll-------->", "" + url);
					// Any status other than 200 sets status to false. onPostExecute then only
					// dismisses the loader, and both lists and the screen stay as they were.
					if (statusCode == 200) {
						HttpEntity entity = response.getEntity();
						String data = EntityUtils.toString(entity);
						Log.e("your trip respose------->", "" + data);
						// keep only the outer JSON object, dropping anything around it
						JSONObject jsono = new JSONObject(data.substring(data
								.indexOf("{"), data.lastIndexOf("}") + 1));
						Log.e("12-------->", "" + jsono);
						// The text handed to JSONObject runs from the first "{" to the last "}" of
						// the body, so a body like "xx{...}yy" is read as "{...}". getJSONArray
						// throws when yourTrips is missing or is not an array. The catch below
						// then leaves status false, because status is set only after parsing
						// finishes.
						JSONArray jarray = jsono.getJSONArray("yourTrips");
						Log.e("13-------->", "" + jarray);
						list_upcoming.clear();
						list_previous.clear();
						// An empty array counts as a successful response with no trips. It takes
						// the else branch, and onPostExecute then shows the no-trips message for
						// the requested tab.
						if (jarray.length() > 0) {
							Log.e("14-------->", "");
							for (int i = 0; i < jarray.length(); i++) {
								Log.e("15-------->", "");
								// Every key below is read with getString, which throws when the
								// key is absent. One missing key in any element aborts the whole
								// parse. The trips already read are then never published, and the
								// task returns false.
								JSONObject object 				= jarray.getJSONObject(i);
								Your_Trip_Bean trip_Bean 		= new Your_Trip_Bean();
								trip_Bean.setName(object.getString("user_name"));
								trip_Bean.setHost_number(object.getString("user_phone"));
								
								trip_Bean.setuser_Id(object.getString("user_id"));
								trip_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
								
								trip_Bean.setEmail(object.getString("email"));
								trip_Bean.setApproval(object.getString("approval"));
								trip_Bean.setDate_CheckIn(object.getString("checkin"));
								
								trip_Bean.setDate_CheckOut(object.getString("checkout"));
								trip_Bean.setImage_Product(object.getString("product_image"));
								trip_Bean.setDeclined(object.getString("declined"));
								
								trip_Bean.setPro_Id(object.getString("prd_id"));
								trip_Bean.setCurrency(object.getString("user_currency"));
								System.out.println("user_currency checknow==========sam======="+object.getString("user_currency"));
								trip_Bean.setTotal_Amount(object.getString("totalAmt"));
								
								trip_Bean.setBooking_No(object.getString("Bookingno"));
								trip_Bean.setBooking_Status(object.getString("booking_status"));
								trip_Bean.setLocation(object.getString("address"));
								
								trip_Bean.setB_totalAmt(object.getString("b_totalAmt"));
								// The bean's renter id comes from the enqury_id key. The click
								// handler later sends it as the renter_id extra.
								trip_Bean.setRenter_id(object.getString("enqury_id"));
								
								trip_Bean.setDelivery_amount(object.getString("delivery_amount"));
								trip_Bean.setTotal_Price(object.getString("total_price"));
								trip_Bean.setInsurance_price(object.getString("insurance_price"));
								
								trip_Bean.setAmount(object.getString("amount"));
								trip_Bean.setService(object.getString("serviceFee"));
								trip_Bean.setNo_Of_Guest(object.getString("NoofGuest"));
								
								trip_Bean.setdateAdded(object.getString("dateAdded"));
								trip_Bean.setPernight_Price(object.getString("price"));
								
								trip_Bean.setNo_og_nights(object.getString("numofdates"));
								trip_Bean.setOffer_approval(object.getString("offer_approval"));
								
								trip_Bean.setSpecialOffer(object.getString("specialOffer"));
								trip_Bean.setExpired(object.getString("Expired"));
								trip_Bean.setTrip_status(object.getString("trip_status"));
								
								trip_Bean.setDiscount_amount(object.getString("discount_amount"));
								trip_Bean.setReview_rating(object.getString("review_rating"));
								
								
								trip_Bean.setProduct_title(object.getString("product_title"));
								trip_Bean.setTotal_Amount(object.getString("totalAmt"));
								
								trip_Bean.setDay_price(object.getString("day_price"));
								trip_Bean.setBefore_offer(object.getString("before_offer"));
								
								// Each trip's status is read into a local here. The fragment's
								// st_trip_status is set to st_calling in onPostExecute before the
								// list is shown.
								String st_trip_status	=	 object.getString("trip_status");
								// Only trips whose trip_status equals st_calling exactly are kept,
								// and only the buffer for that tab is filled. Example: an
								// "Upcoming" task over three trips marked Upcoming, Previous and
								// Upcoming puts two trips in list_upcoming and leaves
								// list_previous empty.
								if (st_calling.equals("Upcoming")) {
		                              if(st_calling.equals(st_trip_status))
									  {
		                            	  list_upcoming.add(trip_Bean);
		                              }else{
		                            	  System.out.println("===st_trip_status=====Upcoming===>" + st_trip_status);
		                             }
		                        }else if(st_calling.equals("Previous")) {
		                               if(st_calling.equals(st_trip_status))
								       {
		                            	   list_previous.add(trip_Bean);
								        }else{
								          System.out.println("===st_trip_status====Previous====>" + st_trip_status);	
		                                 }
		                        }else{
		                        	System.out.println("===st_trip_status==kim======>" + st_trip_status);	
		                           }
								
								Log.e("16-------->", "" + arrayList.size());
							}
							Log.e("17-------->", "" + arrayList.size());
							// Reached after every element was read. Here status_empty only means
							// the array was non-empty, even if no trip matched the requested tab.
							status = true;
							status_empty = true;
						} else {
							status = true;
							status_empty = false;
						}
					} else
						status = false;
				} catch (Exception e) {
					// Any exception leaves status false. Examples are a network failure, a body
					// with no braces (substring then gets -1 as its start) or a JSON error.
					e.printStackTrace();
					Log.d("Exception-------->", "" + e);
				} finally {
					// httpclient is null here only when no run has stored a client yet, for
					// example when the HttpGet constructor threw on the very first run.
					if (httpclient != null) {
						httpclient.getConnectionManager().shutdown();
					}
				}
				return status;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				// On success both fragment lists are replaced as a whole. The tab that was not
				// requested is emptied, and tapping that tab fetches again.
				if (result) {
					arrayList.clear();
					arrayList.addAll(list_upcoming);
					arrayList_previous.clear();
					arrayList_previous.addAll(list_previous);
					// The existing adapter was built on one of the two lists just changed, so it
					// is notified before any new adapter replaces it.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					// Any exception from dismissing the loader is ignored, so the list update
					// below still runs.
					try {
						custom_common_loader.dismiss();
					} catch (Exception e) {
					}
					// True only when the response array had elements. An empty array goes to the
					// else branch, which leaves st_trip_status unchanged.
					if (status_empty) {
						
						System.out.println("------Ran---Upcoming size------->" + arrayList.size());
						System.out.println("------Ran--Previous size------->" + arrayList_previous.size());
						 if (st_calling.equals("Upcoming")) {
	                           // st_trip_status changes here, together with the adapter below, so
	                           // from now on the click handler reads arrayList.
	                           st_trip_status = st_calling;
	                           Rl_No_Msg.setVisibility(View.GONE);
						
								if (arrayList.size() > 0) {
									list_trip.setVisibility(View.VISIBLE);
									// The new adapter wraps arrayList itself, so the row positions
									// the click handler receives index the same list the rows were
									// drawn from.
									adapter = new Your_trip_new_Adapter1(context, arrayList, "current");
									list_trip.setAdapter(adapter);
									adapter.notifyDataSetChanged();
								} else {

									// No trip matched "Upcoming". The list is hidden and the
									// no-current-trips text is shown in the message layout.
									if (arrayList.size() <= 0) {
										Rl_No_Msg.setVisibility(View.VISIBLE);
										tv_yor_trip.setVisibility(View.VISIBLE);
										tv_yor_trip.setText(context.getResources().getString(R.string.no_current_trips));
									}
									list_trip.setVisibility(View.GONE);
									Rl_No_Msg.setVisibility(View.VISIBLE);
								}
						} else if (st_calling.equals("Previous")) {
	                           // Here the click handler switches to arrayList_previous, together
	                           // with the "Previous" adapter built below.
	                           st_trip_status = st_calling;
	                           custom_common_loader.dismiss();
	                           if (arrayList_previous.size() > 0) {
	                        	   Rl_No_Msg.setVisibility(View.GONE);
	                        	   list_trip.setVisibility(View.VISIBLE);
	                               adapter = new Your_trip_new_Adapter1(context, arrayList_previous, "Previous");
	                               list_trip.setAdapter(adapter);
	                               adapter.notifyDataSetChanged();
	                               System.out.println("arraylist_previsss======================"+arrayList_previous.size());
	                              }else{
	                            	  // No trip matched "Previous". The list is hidden and the
	                            	  // no-previous-trips text is shown instead.
	                            	  if (arrayList_previous.size() <= 0) {
	                            		  tv_yor_trip.setVisibility(View.VISIBLE);
	                            		  tv_yor_trip.setText(context.getResources().getString(R.string.no_previous_trips));
	                            	  }
	                            	  list_trip.setVisibility(View.GONE);
	                               Rl_No_Msg.setVisibility(View.VISIBLE);
	                              	
	                              }
						    }
					}else{
						// Empty trip array. The message text is chosen from st_calling, so any
						// value other than "Previous" shows the no-current-trips text.
						list_trip.setVisibility(View.GONE);
						Rl_No_Msg.setVisibility(View.VISIBLE);
						tv_yor_trip.setText(context.getResources().getString(st_calling.equals("Previous") ? R.string.no_previous_trips : R.string.no_current_trips));
						 try {
								custom_common_loader.dismiss();
							} catch (Exception e) {
							}
					}
					
					System.out.println("st_trip_status======================"+st_trip_status);
				} else {
					// Failure path. Only the loader is dismissed. The old rows, the adapter and
					// st_trip_status stay as they were, even though the tab click has already
					// switched the indicator.
					try {
						custom_common_loader.dismiss();
					} catch (Exception e) {
					}
				}
				super.onPostExecute(result);
			}
	 }
}

/*
 * Fills the details tab from two GET requests sent at once on one Volley queue: one returns the
 * car's title, address, currency symbol and photos, the other the booking's dates and total.
 * Either may answer first, so the total is written by whichever response arrives second, once both
 * the symbol and the amount are known. Both requests share one error listener, which opens the
 * server-error dialog. The offer button reads the fields the car response fills, so a tap before
 * that response sends empty strings.
 */
package com.ixdador.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The details tab of Chat_Details_Tabs: the car the conversation is about
 * (CHAT_DETAIL_CON_RENTALID, from json/rental_detail) and its booking (CHAT_DETAIL_CON_ID, the
 * booking number, from json/load_special_offer). When the user is the car's host
 * (CHAT_DETAIL_CON_HOSTID is their id) it offers a special offer for that booking (Send_Offer).
 */
public class Chat_Sub_Details extends Activity {

	/**
	 * Empty strings rather than null, so the equals checks on total and currency and the offer
	 * intent's extras work before any response has arrived.
	 */
	String con_id = "", Rental_Id = "", Host_Id = "", Email = "", currency = "", total = "";
	String product_title = "", address = "", product_image = "";
	TextView Tv_Title, Tv_Address, Tv_Booking, Tv_Dates, Tv_Total;
	ImageView Iv_Car;
	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_sub_details);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			con_id = bundle.getString("CHAT_DETAIL_CON_ID", "");
			Rental_Id = bundle.getString("CHAT_DETAIL_CON_RENTALID", "");
			Host_Id = bundle.getString("CHAT_DETAIL_CON_HOSTID", "");
		}
		SharedPreferences preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		Email = preferences.getString("UserEmail", "");
		Iv_Car = (ImageView) findViewById(R.id.chat_sub_details_image);
		Tv_Title = (TextView) findViewById(R.id.chat_sub_details_title);
		Tv_Address = (TextView) findViewById(R.id.chat_sub_details_address);
		Tv_Booking = (TextView) findViewById(R.id.chat_sub_details_booking);
		Tv_Dates = (TextView) findViewById(R.id.chat_sub_details_dates);
		Tv_Total = (TextView) findViewById(R.id.chat_sub_details_total);
		Tv_Booking.setText(getString(R.string.booking_id) + con_id);

		// The user's own id is what the home page stored from the profile.
		View offer = findViewById(R.id.chat_sub_details_offer);
		// Shown only when the host id is non-empty and equals the stored user id; the empty check
		// stops a missing host id from matching a missing stored id, since both would be "".
		offer.setVisibility(!Host_Id.equals("") && Host_Id.equals(preferences.getString("id", "")) ? View.VISIBLE : View.GONE);
		offer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Chat_Sub_Details.this, Send_Offer.class);
				intent.putExtra("PRO_NAME", product_title);
				intent.putExtra("ADDRESS", address);
				intent.putExtra("PRODUCT_IMAGE", product_image);
				intent.putExtra("BOOKING_NUMBER", con_id);
				intent.putExtra("PRODUCT_ID", Rental_Id);
				intent.putExtra("CUSTOM_CURRENCY", currency);
				startActivity(intent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});

		queue = Volley.newRequestQueue(this);
		// The same stored currency code goes with both requests.
		final String code = preferences.getString("currency_valuw", "");
		queue.add(new StringRequest(Request.Method.GET, "https://rentals.example/json/rental_detail?prod_id=" + Rental_Id
				+ "&email=" + Uri.encode(Email) + "&code=" + code + "&language=" + Fregment_Homepage.str_language_code,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							product_title = json.getString("rental_title");
							address = json.getString("address");
							currency = json.getString("currency_symbol");
							// The total is written here only if the booking response came first;
							// otherwise the booking response writes it once it sees the symbol.
							if (!total.equals("")) Tv_Total.setText(currency + total);
							JSONArray images = json.getJSONArray("images");
							if (images.length() > 0) {
								// Only the first image is kept; it is also what Send_Offer
								// receives as PRODUCT_IMAGE.
								product_image = images.getString(0);
								// Spaces in the file name become %20 so the URL stays valid; the
								// placeholder shows until the photo loads.
								Picasso.with(Chat_Sub_Details.this).load("https://rentals.example/server/php/rental/mobile/"
										+ product_image.replaceAll(" ", "%20")).placeholder(R.drawable.no_car_image).into(Iv_Car);
							}
							Tv_Title.setText(product_title);
							Tv_Address.setText(address);
						} catch (Exception e) {
							// A body that is not JSON, or lacks a required key, goes to the same
							// listener as a network failure, so both show one dialog.
							error_listener.onErrorResponse(new VolleyError(e));
						}
					}
				}, error_listener));
		queue.add(new StringRequest(Request.Method.GET, "https://rentals.example/json/load_special_offer?&bookingNo=" + con_id
				+ "&code=" + code + "&language=" + Fregment_Homepage.str_language_code,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// The booking sits under response1; a missing checkin, checkout or
							// totalAmt throws and shows the error dialog.
							JSONObject booking = new JSONObject(response).getJSONObject("response1");
							Tv_Dates.setText(booking.getString("checkin") + "  -  " + booking.getString("checkout"));
							total = booking.getString("totalAmt");
							if (!currency.equals("")) Tv_Total.setText(currency + total);
						} catch (Exception e) {
							error_listener.onErrorResponse(new VolleyError(e));
						}
					}
				}, error_listener));
	}

	/**
	 * A field initializer, so the listener already exists when onCreate queues the requests;
	 * dialog_context is called only when an error arrives.
	 */
	Response.ErrorListener error_listener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			new Site_not_avaliable(dialog_context(), "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
		}
	};

	@Override
	protected void onDestroy() {
		// The null check covers a destroy before the queue was created; stopping it halts the
		// queue's dispatchers.
		if (queue != null) queue.stop();
		super.onDestroy();
	}

	/** A tab's dialogs belong to the tab host's window. */
	Activity dialog_context() {
		// Outside a tab host getParent returns null and the activity itself is used.
		return getParent() != null ? getParent() : this;
	}
}

/*
 * Loads the host's incoming booking requests into a list and lets the host answer one.
 * onCreateView reads the saved e-mail and currency settings, sets up the action bar and starts
 * Async_Reservation. A tap on a pending, unexpired row opens answer's dialog, whose buttons start
 * Async_Answer, and a successful answer starts Async_Reservation again. Both tasks show the shared
 * loader before their request and dismiss it afterwards, and only their onPostExecute touches
 * arraylist and the views.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentersbean.Your_Trip_Bean;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The requests renters made for the host's cars, with ReservationAdapter. They come from
 * json/mobile_your_trips asked with type=host, in the shape of the renter's trips. A pending
 * request that has not expired can be accepted or declined; the answer goes to json/confirm_offer
 * as action and bookingNo, and the list is loaded again.
 */
public class Reservation extends Fragment {

	Context context;
	ListView listview;
	TextView Tv_empty;
	Common_Loader loader;
	/**
	 * Read once in onCreateView from the "Renters" preferences: Email goes URL-encoded into the
	 * list request, code (stored as "currency_valuw") is sent by both requests, and currency is
	 * handed to ReservationAdapter.
	 */
	String Email = "", code = "", currency = "";
	/**
	 * Backs the adapter, so a row position in the click listener indexes straight into it; only
	 * Async_Reservation's onPostExecute replaces its contents.
	 */
	ArrayList<Your_Trip_Bean> arraylist = new ArrayList<Your_Trip_Bean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.host_reservation, container, false);
		context = getActivity();
		loader = new Common_Loader(context);
		SharedPreferences preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		Email = preferences.getString("UserEmail", "");
		code = preferences.getString("currency_valuw", "");
		currency = preferences.getString("currency", "");
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setTitle(getString(R.string.host_reservations));
		listview = (ListView) rootView.findViewById(R.id.host_reservation_list);
		Tv_empty = (TextView) rootView.findViewById(R.id.host_reservation_empty);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Your_Trip_Bean bean = arraylist.get(position);
				// The beans are filled with optString, which gives "" for a missing key, so these
				// equals calls never see null; the match is exact, so "pending" or an Expired of
				// "yes" leaves the tap doing nothing.
				if (bean.getApproval().equals("Pending") && !bean.getExpired().equals("Yes")) {
					answer(bean);
				}
			}
		});
		new Async_Reservation().execute();
		return rootView;
	}

	/** Asks the host to accept or decline a pending request. */
	private void answer(final Your_Trip_Bean bean) {
		// PkDialog buttons run only the listener they are given, so each listener dismisses the
		// dialog itself before starting the request.
		final PkDialog mDialog = new PkDialog(context);
		mDialog.setDialogTitle(bean.getProduct_title());
		mDialog.setDialogMessage(getString(R.string.booking_id) + bean.getBooking_No());
		mDialog.setPositiveButton(getString(R.string.host_accept), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The literal "Accept" or "Decline" is posted as the action field, together with
				// this booking number.
				new Async_Answer("Accept", bean.getBooking_No()).execute();
			}
		});
		mDialog.setNegativeButton(getString(R.string.host_decline), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				new Async_Answer("Decline", bean.getBooking_No()).execute();
			}
		});
		mDialog.show();
	}

	class Async_Reservation extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Filled on the background thread and copied into arraylist only on success, so a failed
		 * load leaves the rows on screen unchanged.
		 */
		ArrayList<Your_Trip_Bean> loaded = new ArrayList<Your_Trip_Bean>();

		@Override
		protected void onPreExecute() {
			loader.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				// Email is URL-encoded here, while code and the language code go into the query as
				// stored.
				String data = Fregment_Host.fetch(new HttpGet("https://rentals.example/json/mobile_your_trips?email="
						+ URLEncoder.encode(Email, "UTF-8") + "&code=" + code + "&type=host&language=" + Fregment_Homepage.str_language_code));
				// A null reply from Fregment_Host.fetch counts as a failed load, the same as any
				// exception below.
				if (data == null) {
					return false;
				}
				JSONArray jarray = new JSONObject(data).getJSONArray("yourTrips");
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject object = jarray.getJSONObject(i);
					Your_Trip_Bean bean = new Your_Trip_Bean();
					bean.setProduct_title(object.optString("product_title"));
					bean.setBooking_No(object.optString("Bookingno"));
					bean.setAddress(object.optString("address"));
					bean.setDate_CheckIn(object.optString("checkin"));
					bean.setDate_CheckOut(object.optString("checkout"));
					bean.setdateAdded(object.optString("dateAdded"));
					bean.setNo_Of_Guest(object.optString("NoofGuest"));
					bean.setOffer(object.optString("specialOffer"));
					bean.setTotal_Amount(object.optString("totalAmt"));
					bean.setService(object.optString("serviceFee"));
					bean.setSubTotal(object.optString("price"));
					bean.setExpired(object.optString("Expired"));
					bean.setApproval(object.optString("approval"));
					bean.setBooking_Status(object.optString("booking_status"));
					bean.setDeclined(object.optString("declined"));
					bean.setImage_Product(object.optString("product_image"));
					loaded.add(bean);
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			loader.dismiss();
			// The loader is dismissed first so it never stays up; a fragment no longer attached to
			// its activity then gets no view updates and no dialog.
			if (!isAdded()) {
				return;
			}
			if (result) {
				arraylist.clear();
				arraylist.addAll(loaded);
				// ReservationAdapter has one view type a row, so an empty list gets no adapter.
				listview.setAdapter(arraylist.isEmpty() ? null : new ReservationAdapter(context, arraylist, currency));
				Tv_empty.setVisibility(arraylist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				new Site_not_avaliable(context, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		}
	}

	class Async_Answer extends AsyncTask<Void, Void, Boolean> {
		String action, booking_no;

		Async_Answer(String action, String booking_no) {
			this.action = action;
			this.booking_no = booking_no;
		}

		@Override
		protected void onPreExecute() {
			loader.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				HttpPost post = new HttpPost("https://rentals.example/json/confirm_offer?code=" + code + "&language=" + Fregment_Homepage.str_language_code);
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("action", action));
				pairs.add(new BasicNameValuePair("bookingNo", booking_no));
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				String data = Fregment_Host.fetch(post);
				// Only a body whose "status" is exactly "Success" counts; a missing status gives
				// "" from optString and so false, and an unparsable body ends in the catch with
				// false.
				return data != null && new JSONObject(data).optString("status").equals("Success");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			loader.dismiss();
			if (!isAdded()) {
				return;
			}
			if (result) {
				// A fresh task reloads the list so the answered request shows its new state; it
				// shows the loader again for its own request.
				new Async_Reservation().execute();
			} else {
				new Site_not_avaliable(context, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		}
	}
}

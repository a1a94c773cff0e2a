/*
 * Keeps one listing's editable values in fields of this activity and in static fields. The step
 * screens write back into the static fields through the nested hook classes, without needing an
 * instance of this screen. Each resume first redraws the rows from the current values;
 * Async_Product then saves any pending location change and fetches the product record, whose
 * fields overwrite the local values before the rows are redrawn. Row taps pass the current values
 * to the matching step as extras. The finish row starts Fragment_List with FLAG_ACTIVITY_CLEAR_TOP
 * and closes this screen.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melberel.adapter.ImageAdapter_Bitmap_Add_Listed;
import com.rentersbean.Edit_Image_Bean;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The listing editor: it shows one car as json/product_edit gives it and opens each step, its
 * photos, title, description, location, car details, optional details (the optional texts and
 * amenities), cancellation policy with deposit, delivery airports and documents. The steps
 * answer through the static hooks below while this screen waits under them; a new location is
 * saved here, with json/mobile_update_list. The car is loaded again each time the screen comes
 * back. Opened on a new car, it closes the earlier steps of listing it.
 */
public class Add_Item_Final extends AppCompatActivity implements View.OnClickListener {

	/**
	 * These are static so the hook classes can write them from other screens; onCreate resets all
	 * but p_id, which it takes from the intent, so values from a previous listing do not carry
	 * over.
	 */
	static String p_id = "", address = "", latitude = "", longitude = "", policy = "", deposit = "", amenities = "";
	/**
	 * Set only by ADDRESS.Address_details and cleared once the server has replied to the save, so
	 * a save that got no reply is tried again on the next resume.
	 */
	static boolean address_changed;
	Context context;
	Common_Loader loader;
	/**
	 * code is the currency code read from preferences and sent with each product_edit request; the
	 * rest mirror the last fetched product and are passed to the step screens.
	 */
	String code = "", car_type = "", car_make = "", make_name = "", car_model = "", car_year = "", car_mileage = "", transmission = "",
			mileage_in = "", description = "", space = "", other = "", house_rules = "", airports = "[]", currency_symbol = "";
	ArrayList<Edit_Image_Bean> images = new ArrayList<Edit_Image_Bean>();
	ViewPager pager;
	TextView Tv_title, Tv_description, Tv_location, Tv_car, Tv_optional, Tv_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_item_final);
		context = this;
		loader = new Common_Loader(this);
		getSupportActionBar().setTitle(getString(R.string.car_listing));
		// The currency code is read once per creation, so a change made elsewhere applies only
		// when this screen is created again.
		SharedPreferences preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
		code = preferences.getString("currency_valuw", "");
		p_id = getIntent().getStringExtra("BUNDLE_P_ID");
		address = latitude = longitude = policy = deposit = amenities = "";
		address_changed = false;
		pager = (ViewPager) findViewById(R.id.add_item_photo_pager);
		Tv_title = (TextView) findViewById(R.id.add_item_title);
		Tv_description = (TextView) findViewById(R.id.add_item_description_value);
		Tv_location = (TextView) findViewById(R.id.add_item_location_value);
		Tv_car = (TextView) findViewById(R.id.add_item_car_value);
		Tv_optional = (TextView) findViewById(R.id.add_item_optional_value);
		Tv_cancel = (TextView) findViewById(R.id.add_item_cancel_value);
		// Every listed view, the photo, title and finish views included, is routed to onClick,
		// which tells them apart by id.
		int[] rows = { R.id.add_item_add_photo, R.id.add_item_title, R.id.add_item_description_row, R.id.add_item_location_row, R.id.add_item_car_row, R.id.add_item_optional_row,
				R.id.add_item_cancel_row, R.id.add_item_airports_row, R.id.add_item_documents_row, R.id.add_item_finish };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
		// Carmake, for one, finishes on com.property_type.cartype. Comparing against the constant
		// first makes a missing extra simply fail the test.
		if ("Location_Google".equals(getIntent().getStringExtra("BUNDLE_Calling_Type"))) {
			sendBroadcast(new Intent("com.property_type.start"));
			sendBroadcast(new Intent("com.property_type.cartype"));
			sendBroadcast(new Intent("com.property_type.carlisting"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// show() runs before the fetch, so the rows display at once what the step screens wrote
		// into the static fields.
		show();
		new Async_Product().execute();
	}

	private void show() {
		Tv_description.setText(description);
		Tv_location.setText(address);
		// trim removes spaces left by blank ends: make "Ford", model "Focus" and an empty year
		// give "Ford Focus", and all three blank give an empty row.
		Tv_car.setText((make_name + " " + car_model + " " + car_year).trim());
		Tv_optional.setText(description);
		// With policy "Flexible" and deposit "100" the row reads "Flexible, 100"; an empty deposit
		// shows the policy alone.
		Tv_cancel.setText(deposit.equals("") ? policy : policy + ", " + deposit);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		int id = v.getId();
		if (id == R.id.add_item_add_photo) {
			// The photo addresses and ids are rebuilt from the beans of the last fetch and handed
			// to the photo screen through its static hook before it starts, because that screen
			// reads them from there rather than from extras.
			ArrayList<String> urls = new ArrayList<String>(), ids = new ArrayList<String>();
			for (Edit_Image_Bean image : images) {
				urls.add("https://rentals.example/server/php/rental/mobile/" + image.getImage());
				ids.add(image.getId());
			}
			Add_Listing_Photo.Update_Photo_Listed.Photo_Listed(urls, ids, "Add_Item_Final");
			intent = new Intent(this, Add_Listing_Photo.class);
			intent.putExtra("ADD_ITEM_FINAL", "add_item");
			intent.putExtra("ADD_ITEM_FINAL_P_Id", p_id);
		} else if (id == R.id.add_item_title) {
			intent = new Intent(this, Optional_Detail_Description_Add.class);
			intent.putExtra("INT_ADD", "Title");
			intent.putExtra("INT_ADD_Hint", getString(R.string.host_title_hint));
			// The title step is seeded with the title now shown, which comes from the last fetch.
			intent.putExtra("INT_ADD_Value", Tv_title.getText().toString());
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_2", p_id);
			intent.putExtra("INT_Calling_Type", "Edit_Item_Listed");
		} else if (id == R.id.add_item_description_row) {
			intent = new Intent(this, Optional_Detail_Description.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_1", p_id);
			intent.putExtra("OPTIONAL_DETAILS_Calling_Type", "Edit_Item_Listed");
			intent.putExtra("OPTIONAL_DETAILS_desc", description);
			intent.putExtra("OPTIONAL_DETAILS_space", space);
			intent.putExtra("OPTIONAL_DETAILS_other_things", other);
			intent.putExtra("OPTIONAL_DETAILS_house_rules", house_rules);
		} else if (id == R.id.add_item_location_row) {
			intent = new Intent(this, Add_Item_Location_Google.class);
			intent.putExtra("BUNDLE_P_ID", p_id);
			intent.putExtra("INTENT_LOC_ADDRESS", address);
			intent.putExtra("INTENT_LOC_ADDRESS_LAT", latitude);
			intent.putExtra("INTENT_LOC_ADDRESS_LON", longitude);
			intent.putExtra("INTENT_LOC_CALLING_TYPE", "Add_Item_Final");
		} else if (id == R.id.add_item_car_row) {
			intent = new Intent(this, Optional_List_your_car1.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID", p_id);
			intent.putExtra("CAR_TYPE", car_type);
			intent.putExtra("CAR_MAKE", car_make);
			intent.putExtra("CAR_MODEL", car_model);
			intent.putExtra("CAR_YEAR", car_year);
			intent.putExtra("CAR_MILEAGE", car_mileage);
			intent.putExtra("TRANSMISSION", transmission);
			intent.putExtra("mileage_in", mileage_in);
		} else if (id == R.id.add_item_optional_row) {
			intent = new Intent(this, Optional_Details.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID", p_id);
			intent.putExtra("OPTIONAL_DETAILS_desc", description);
			intent.putExtra("OPTIONAL_DETAILS_space", space);
			intent.putExtra("OPTIONAL_DETAILS_other_things", other);
			intent.putExtra("OPTIONAL_DETAILS_house_rules", house_rules);
			intent.putExtra("OPTIONAL_DETAILS_ami", amenities);
		} else if (id == R.id.add_item_cancel_row) {
			intent = new Intent(this, Cancellationpolicy.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_2", p_id);
			intent.putExtra("CANCELLATION_POLICY", policy);
			intent.putExtra("SECURITY_DEPOSIT", deposit);
			intent.putExtra("TYPE", "Add_Item_Final");
			intent.putExtra("currency", currency_symbol);
		} else if (id == R.id.add_item_airports_row) {
			intent = new Intent(this, Delivery_Airports.class);
			intent.putExtra("BUNDLE_P_ID", p_id);
			intent.putExtra("AIRPORTS", airports);
			intent.putExtra("HOST_CURRENCY", currency_symbol);
		} else if (id == R.id.add_item_documents_row) {
			intent = new Intent(this, File_Uploading.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_3", p_id);
		} else {
			intent = new Intent(this, Fragment_List.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	/** Saves a location chosen since the last visit (a refused one is told after the car is shown), then loads the car. */
	class Async_Product extends AsyncTask<Void, Void, Boolean> {
		JSONObject product;
		boolean refused;

		@Override
		protected void onPreExecute() {
			loader.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				if (address_changed) {
					HttpPost post = new HttpPost("https://rentals.example/json/mobile_update_list?language=" + Fregment_Homepage.str_language_code);
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					pairs.add(new BasicNameValuePair("P_Id", p_id));
					pairs.add(new BasicNameValuePair("p_location", address));
					pairs.add(new BasicNameValuePair("P_Address_LatLon", latitude + "," + longitude));
					post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
					// A null reply ends the task as a failure before product_edit is requested,
					// and address_changed stays set.
					String saved = Fregment_Host.fetch(post);
					if (saved == null) {
						return false;
					}
					// Any status other than "successfully added" marks the save as refused. The
					// flag is still cleared, so that address is not sent again, and the fetched
					// product then replaces the local address.
					refused = !new JSONObject(saved).optString("status").equals("successfully added");
					address_changed = false;
				}
				String data = Fregment_Host.fetch(new HttpGet("https://rentals.example/json/product_edit?p_id=" + p_id + "&code=" + code
						+ "&language=" + Fregment_Homepage.str_language_code));
				if (data == null) {
					return false;
				}
				JSONArray jarray = new JSONObject(data).getJSONArray("product");
				// The last entry of the product array is used; an empty array throws, which is
				// reported as a failure.
				product = jarray.getJSONObject(jarray.length() - 1);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			loader.dismiss();
			// The loader is dismissed first; the views and dialogs are left alone if the screen is
			// closing when the reply arrives.
			if (isFinishing()) {
				return;
			}
			// On failure the earlier values stay in the fields and on screen.
			if (!result) {
				new Site_not_avaliable(context, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				return;
			}
			Tv_title.setText(product.optString("product_title"));
			address = product.optString("address");
			latitude = product.optString("latitude");
			longitude = product.optString("longitude");
			policy = product.optString("cancellation_policy");
			deposit = product.optString("security_deposit");
			amenities = product.optString("amenities");
			car_type = product.optString("car_type");
			car_make = product.optString("make_id");
			make_name = product.optString("make");
			car_model = product.optString("model");
			car_year = product.optString("year");
			car_mileage = product.optString("mileage");
			transmission = product.optString("transmission");
			mileage_in = product.optString("mileage_in");
			description = product.optString("description");
			space = product.optString("space");
			other = product.optString("other_things");
			house_rules = product.optString("house_rules");
			// A missing airport field, or one that is not an array, is stored as "[]".
			airports = product.optJSONArray("airport") == null ? "[]" : product.optJSONArray("airport").toString();
			currency_symbol = product.optString("currency_symbol");
			// The bean list is refilled from scratch, so photos no longer on the server drop out
			// of the pager; a missing image array leaves the list empty.
			images.clear();
			JSONArray photos = product.optJSONArray("image");
			for (int i = 0; photos != null && i < photos.length(); i++) {
				Edit_Image_Bean bean = new Edit_Image_Bean();
				bean.setId(photos.optJSONObject(i).optString("id"));
				bean.setImage(photos.optJSONObject(i).optString("image"));
				images.add(bean);
			}
			// A new adapter is built on each load instead of the old one being updated.
			pager.setAdapter(new ImageAdapter_Bitmap_Add_Listed(context, images, p_id, "Add_Item_Final"));
			show();
			// The refusal is reported only after the rows show the server's values.
			if (refused) {
				final PkDialog dialog = new PkDialog(context);
				dialog.setDialogTitle(getString(R.string.alert));
				dialog.setDialogMessage(getString(R.string.fail));
				dialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
	}

	/** The address picked in AddItem_EditLocation; it is saved when this screen comes back. */
	public static class ADDRESS {
		/**
		 * Only the full address and the coordinates are kept; street, apt, city, state and zip are
		 * ignored. A null full address becomes empty text, while lat and lon are stored as given.
		 */
		public static void Address_details(String street, String apt, String city, String state, String zip, String full_address,
				String lat, String lon) {
			address = full_address == null ? "" : full_address;
			latitude = lat;
			longitude = lon;
			address_changed = true;
		}
	}

	/** The policy and deposit chosen in Cancellationpolicy, which saves them itself. */
	public static class Cancell {
		/**
		 * No flag is set, because this screen saves nothing for these values; the next fetch
		 * overwrites them with what the server holds.
		 */
		public static void cancel(String cancellation_policy, String security_deposit) {
			policy = cancellation_policy;
			deposit = security_deposit;
		}
	}

	/** The amenity ids saved by Optional_Detail_Amenities_new, as "[12, 15]". */
	public static class UNION_Amt_Return1 {
		public static void aminities_amt_return(String ids) {
			// Brackets and spaces are stripped, so "[12, 15]" becomes "12,15".
			amenities = ids.replace("[", "").replace("]", "").replace(" ", "");
		}
	}
}

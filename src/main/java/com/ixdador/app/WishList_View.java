/*
 * Shows one wish list's cars by posting the signed-in e-mail and list_id to the wishlist page and
 * reading two arrays from the reply. onCreate must set up the action bar before calling load,
 * because the response handler writes the list's name into the Tv_Title created there. Each car
 * becomes a Discover_Detail_Bean tagged with list_id and goes to Discover_Detail_Adapter, and
 * onDestroy stops the request queue that load created.
 */
package com.ixdador.app;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.adapter.Discover_Detail_Adapter;
import com.rentersbean.Discover_Detail_Bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The cars saved in one wish list, from the wishlist page ("list_id"). The rows are the search
 * result rows (Discover_Detail_Adapter), so a tap opens the car's details and the heart manages
 * its wish lists.
 */
public class WishList_View extends AppCompatActivity {

	/**
	 * list_id stays "" when the intent has no extras; no list then matches, and the title keeps
	 * the generic wish list label.
	 */
	String list_id = "", Email = "";
	ListView listview;
	TextView Tv_Empty, Tv_Title;
	ArrayList<Discover_Detail_Bean> arraylist = new ArrayList<Discover_Detail_Bean>();
	/**
	 * Created in load and kept so onDestroy can stop it.
	 */
	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wishlist_view);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			list_id = bundle.getString("list_id", "");
		}
		SharedPreferences preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		Email = preferences.getString("UserEmail", "");
		Actionbar_Menu();
		listview = (ListView) findViewById(R.id.wishlist_view_list);
		Tv_Empty = (TextView) findViewById(R.id.wishlist_view_empty);
		load();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stopping the queue halts its dispatchers, so no further request from this screen is
			// processed once it is gone.
			queue.stop();
		}
		super.onDestroy();
	}

	/**
	 * The wish lists come from json/user_wishlist_page as on the wishlist page; with list_id the
	 * server adds that list's cars under "rentalList", in the rows of json/rental-list.
	 */
	private void load() {
		String url = "https://rentals.example/json/user_wishlist_page?language=" + Fregment_Homepage.str_language_code;
		queue = Volley.newRequestQueue(this);
		queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Keeps only the text from the first "{" to the last "}", so stray characters
					// around the JSON are dropped; a reply with no "{" makes substring throw and
					// ends in the error dialog.
					JSONObject json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
					JSONArray lists = json.getJSONArray("list_details");
					for (int i = 0; i < lists.length(); i++) {
						// Every list is checked, so if several carried this id the last one's name
						// would be the title.
						if (lists.getJSONObject(i).getString("list_id").equals(list_id)) {
							Tv_Title.setText(lists.getJSONObject(i).getString("list_name"));
						}
					}
					JSONArray rentals = json.getJSONArray("rentalList");
					arraylist.clear();
					for (int i = 0; i < rentals.length(); i++) {
						// getString throws on any missing key, so one incomplete car makes the
						// whole load fall into the error dialog and no rows are shown.
						JSONObject object = rentals.getJSONObject(i);
						Discover_Detail_Bean detail_Bean = new Discover_Detail_Bean();
						detail_Bean.setReltalId(object.getString("rental_id"));
						detail_Bean.setRental_Title(object.getString("rental_title"));
						detail_Bean.setRental_Image(object.getString("rental_image"));
						detail_Bean.setRental_UserPhoto(object.getString("userphoto"));
						detail_Bean.setCurrency_Sym(object.getString("user_currency"));
						detail_Bean.setRental_Fave(object.getString("fav"));
						detail_Bean.setAddress(object.getString("address"));
						detail_Bean.setRental_Price(object.getString("rental_price"));
						detail_Bean.setNo_of_reviews(object.getString("no_of_reviews"));
						detail_Bean.setReview_rating(object.getString("review_rating"));
						detail_Bean.setRental_home_type(object.getString("home_type"));
						detail_Bean.setInstant_book(object.getString("instantbook"));
						// Each row is tagged with the id of the list being shown.
						detail_Bean.setWishlist_id(list_id);
						arraylist.add(detail_Bean);
					}
					// A new adapter is set on each reply; "Internet_Available" makes it fit images
					// to their views.
					listview.setAdapter(new Discover_Detail_Adapter(WishList_View.this, arraylist, "Internet_Available"));
					Tv_Empty.setVisibility(arraylist.isEmpty() ? View.VISIBLE : View.GONE);
				} catch (Exception e) {
					new Site_not_avaliable(WishList_View.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				new Site_not_avaliable(WishList_View.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		}) {
			// Encoded once here and once more by the form body, as the wishlist page sends it.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				try {
					// UTF-8 is a charset every Java platform must support, so the empty catch is
					// not reached in practice and both keys are always put.
					params.put("email_id", URLEncoder.encode(Email, "UTF-8"));
					params.put("list_id", URLEncoder.encode(list_id, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
				return params;
			}
		});
	}

	private void Actionbar_Menu() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		Tv_Title = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
		Tv_Title.setText(R.string.Wish_List);
		mCustomView.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.GONE);
		mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes the screen with the reverse slide transition.
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(mCustomView);
	}
}

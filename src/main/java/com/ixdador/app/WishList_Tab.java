/*
 * Shows the signed-in user's wish lists in a list view and lets the user reload them, open one, or
 * remove an item. onCreateView wires the views and, when a network is up, starts Async_WishList.
 * That task posts the stored email to the wish-list endpoint, caches the JSON reply Base64-encoded
 * on disk, and parses each list into a Wish_List_Bean; back on the UI thread it copies the beans
 * into the static arraylist behind the adapter. Views, context, Email and the running task sit in
 * static fields so the static task class and staticclass can reach the most recently created view,
 * which means onCreateView must run before either. Async_Fave posts a favourite change and reloads
 * when the reply reports a removal, while Async_WishList_DB rebuilds the list from the cached
 * file.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Wishlist_Retrive_adapter;
import com.rentersbean.Wish_List_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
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
import org.json.JSONException;
import org.json.JSONObject;

public class WishList_Tab extends Fragment {
	private static ImageView LoadingImage;
	private ImageView Iv_Refresh;

	/**
	 * Used only by Async_Fave and kept apart from the static httpclient and httppost that
	 * onDestroyView aborts, so an in-flight favourite request is not aborted there.
	 */
	HttpClient httpclient_wishlist;
	HttpPost httppost_wishlist;
	HttpResponse response_wishlist;

	/**
	 * Static so the static Async_WishList and staticclass can reach them; each onCreateView
	 * overwrites them with the newest view's objects.
	 */
	static Context context;
	private ActionBar actionBar;
	static ListView listview;
	static RelativeLayout Rl_No_Wishlist;
	RelativeLayout Rl_No_Internet;
	static Async_WishList async_WishList;
	static HttpResponse response;

	/**
	 * Backing list for the adapter; static, so it outlives view recreation and is cleared before
	 * every reload. Async_WishList fills its own items list in the background and copies it here
	 * only in onPostExecute.
	 */
	static ArrayList<Wish_List_Bean> arraylist = new ArrayList<Wish_List_Bean>();
	static Wishlist_Retrive_adapter adapter;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	static ProgressWheel bar;
	String Name;
	String image;
	/**
	 * Read from preferences in init and sent as the email form field by both network tasks.
	 */
	static String Email;
	/**
	 * Set by each Async_WishList run and left set afterward; onDestroyView takes a non-null
	 * httppost as the sign that a load was started.
	 */
	static HttpClient httpclient;
	static HttpPost httppost;
	static Common_Loader custom_common_loader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Requires the host to be an AppCompatActivity with a support action bar; otherwise the
		// cast or show() throws.
		AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
		actionBar = actionBarActivity.getSupportActionBar();
		actionBar.show();
		custom_common_loader = new Common_Loader(getActivity());
		View rootView = inflater.inflate(R.layout.fregment_wishlist_tab, container, false);
		// Must be set before Custom_ActionBar and init, which use it for inflation and for reading
		// preferences.
		context = getActivity();
		Fregment_Homepage.Trip_managment_state.meth("name");

		Custom_ActionBar();

		init(rootView);

		if (isConnectingToInternet()) {

			// Both branches start a fresh load; because arraylist is static it may still hold rows
			// from an earlier view, which the else branch clears first.
			if (arraylist.isEmpty()) {

				Rl_No_Internet.removeAllViews();
				async_WishList = new Async_WishList();
				async_WishList.execute();
			}

			else {
				Rl_No_Internet.removeAllViews();
				arraylist.clear();
				async_WishList = new Async_WishList();
				async_WishList.execute();

			}
		} else {

			// Offline: only the no-internet panel is shown, and nothing loads until the refresh
			// icon is tapped with a network present.
			Rl_No_Internet.setVisibility(View.VISIBLE);

		}

		Iv_Refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				arg0.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));

				// All three panels are reset before reloading so that an earlier empty-list or
				// offline state does not stay visible over the new result.
				if (isConnectingToInternet()) {

					listview.setVisibility(View.VISIBLE);
					Rl_No_Internet.removeAllViews();
					Rl_No_Internet.setVisibility(View.GONE);
					Rl_No_Wishlist.setVisibility(View.GONE);
					arraylist.clear();
					async_WishList = new Async_WishList();
					async_WishList.execute();

				} else {

					Rl_No_Internet.setVisibility(View.VISIBLE);
				}

			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if (isConnectingToInternet()) {

					Intent int_sub_dis = new Intent(context, WishList_View.class);
					// position indexes arraylist directly, which lines up with the rows because
					// the adapter is built on that same list object.
					int_sub_dis.putExtra("list_id", arraylist.get(position).getFolderId());
					startActivity(int_sub_dis);
					getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
				} else {
					Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
							"fonts/Raleway-Regular.ttf");
					Snackbar.with(getActivity().getApplicationContext())
							.text(getResources().getString(R.string.currently_offline))
							.color(getResources().getColor(R.color.app_color))
							.textColor(getResources().getColor(R.color.white)).textTypeface(tf)
							.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG)
							.show(getActivity());
				}
			}
		});

		return rootView;
	}

	@SuppressWarnings("deprecation")
	private void Custom_ActionBar() {

		actionBar.show();
		ColorDrawable colorDrawable = new ColorDrawable();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);

		// 16 is ActionBar.DISPLAY_SHOW_CUSTOM, and setDisplayOptions(int) replaces every option
		// with just this flag; the setters below then switch the home, up and title options back
		// on one at a time.
		actionBar.setDisplayOptions(16);
		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater actionBar_inflater = LayoutInflater.from(context);
		View mCustomView = actionBar_inflater.inflate(R.layout.custom_actionbar_empty, null);

		TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		textView.setText(getString(R.string.Wish_List));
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
	 * Looks up the views and reads the user's name, photo and email from the app's private
	 * preferences; bar, LoadingImage and Rl_No_Wishlist start hidden.
	 */
	private void init(View rootView) {

		listview = (ListView) rootView.findViewById(R.id.listView_wishlist_tab);

		bar = (ProgressWheel) rootView.findViewById(R.id.loading_image_activetab_progress_wishlist_tab);

		LoadingImage = (ImageView) rootView.findViewById(R.id.loading_image_wishlist_tab);

		Rl_No_Internet = (RelativeLayout) rootView.findViewById(R.id.relativelayout_wish_nointernet);

		Iv_Refresh = (ImageView) rootView.findViewById(R.id.imageView1_wish_connection_refresh);

		Rl_No_Wishlist = (RelativeLayout) rootView.findViewById(R.id.relative_layout_wishlist);

		bar.setVisibility(View.GONE);
		LoadingImage.setVisibility(View.GONE);
		Rl_No_Wishlist.setVisibility(View.GONE);

		// Missing keys read as empty strings, so Email is never null here and an absent email is
		// sent as an empty value.
		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		Name = preferences.getString("UserName_f", "");
		image = preferences.getString("Photos", "");
		Email = preferences.getString("UserEmail", "");

		Log.e("Email-------->", "" + Email);

	}

	@Override
	public void onDestroyView() {
		// httppost stays non-null once any load has started, even after it finished; abort and
		// shutdown then act on the last request, and cancel(true) interrupts the task if it is
		// still running.
		if (httppost != null) {
			httppost.abort();
			httpclient.getConnectionManager().shutdown();
			async_WishList.cancel(true);
		}
		super.onDestroyView();
	}

	/**
	 * Rebuilds the list offline from the file cached as "wishlist". The flags choose the outcome:
	 * status false after an exception shows the server-error dialog; no cached text, or an empty
	 * array, shows the no-internet panel; otherwise a new adapter is set on arraylist.
	 */
	class Async_WishList_DB extends AsyncTask<Void, Void, Boolean> {
		boolean status = false, status_empty = false, status_property = false;
		String res = "";

		@Override
		protected void onPreExecute() {

			bar.setVisibility(View.VISIBLE);

			int defaultBarColor = bar.getBarColor();
			bar.setBarColor(defaultBarColor);
			// Cleared on the UI thread before doInBackground appends rows to it.
			arraylist.clear();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				// Null when the file is missing, which leads to the status true, status_empty
				// false case.
				res = loadFromExternal("wishlist");
				Log.e("DB__Offline_Wishlist-------->", "" + res);

				if (res != null && !res.isEmpty()) {
					JSONObject jsono = new JSONObject(res);

					// Reads the rows from the key status; if the key is missing, JSONException is
					// thrown and caught below, leaving status false.
					JSONArray jarray = jsono.getJSONArray("status");
					Log.e("Json_Array_Wishlist-------->", "" + jarray);

					if (jarray.length() > 0) {
						for (int i = 0; i < jarray.length(); i++) {

							JSONObject object = jarray.getJSONObject(i);

							Wish_List_Bean listing_bean = new Wish_List_Bean();

							listing_bean.setFolderId(object.getString("list_id"));
							listing_bean.setFolder(object.getString("list_name"));
							listing_bean.setPrivicy(object.getString("whocansee"));
							listing_bean.setListing(object.getString("product_list_count"));

							listing_bean.setProduct_image(object.getString("product_image"));

							arraylist.add(listing_bean);
						}

						status = true;
						status_empty = true;
						status_property = true;
					}

					else {
						status = true;
						status_empty = true;
						status_property = false;
					}
				}

				else {
					status = true;
					status_empty = false;

				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Exception-------->", "" + e);
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {

				if (status_empty) {

					if (status_property) {

						adapter = new Wishlist_Retrive_adapter(context, arraylist);
						listview.setAdapter(adapter);
						int count = listview.getAdapter().getCount();
						Log.e("count--->", "" + count);

						bar.setVisibility(View.GONE);

					}

					else {
						bar.setVisibility(View.GONE);

						listview.setVisibility(View.GONE);
						Rl_No_Internet.setVisibility(View.VISIBLE);
					}
				}

				else {
					bar.setVisibility(View.GONE);

					listview.setVisibility(View.GONE);
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}

			}

			else {
				bar.setVisibility(View.GONE);
				LoadingImage.clearAnimation();
				LoadingImage.setVisibility(View.GONE);

				new Site_not_avaliable(context, "Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Loads the lists from the server. A non-200 code or any exception gives false and the
	 * server-error dialog. A 200 reply with an empty list_details array shows Rl_No_Wishlist, and
	 * otherwise a new adapter is set on the parsed beans.
	 */
	@SuppressWarnings("deprecation")
	static class Async_WishList extends AsyncTask<Void, Void, Boolean> {
		boolean status = false, status_empty = false;
		int status1, count;

		/**
		 * Built once per task instance, from the language code current when the task is
		 * constructed.
		 */
		String url = "https://rentals.example/json/user_wishlist_page?language=" + Fregment_Homepage.str_language_code;
		/**
		 * Filled on the background thread and handed to arraylist only in onPostExecute.
		 */
		ArrayList<Wish_List_Bean> items = new ArrayList<Wish_List_Bean>();

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();
			// Clearing and notifying here empties the visible list while the request runs, since
			// the adapter wraps this same list.
			arraylist.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				Log.e("WishList_Url--->", "" + url);
				httppost = new HttpPost(url);
				// A new client for each run; the finally block shuts down its connection manager
				// whatever the outcome.
				httpclient = getNewHttpClient();

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

				nameValuePairs.add(new BasicNameValuePair("email_id", URLEncoder.encode(Email, "UTF-8")));

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				response = httpclient.execute(httppost);

				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				// response header is 200
				if (status1 == 200) {

					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);

					Log.e("response-------->", "" + data);

					// Keeps only the text from the first { to the last }, e.g. xx{"a":1}\n gives
					// indexes 2 and 8 and substring(2, 9). With no braces, substring(-1, 0) throws
					// and the load fails.
					int start_index = data.indexOf("{");
					int last_index = data.lastIndexOf("}");

					JSONObject jsono = new JSONObject(data.substring(start_index, last_index + 1));
					JSONArray jarray = jsono.getJSONArray("list_details");

					Log.d("Json_Array_Wishlist-------->", "" + jarray);
					items.clear();
					// The whole object is cached before the rows are parsed, so a reply that fails
					// later parsing is still written to disk.
					savedToExternal(jsono.toString(), "wishlist");

					// retriving data from json array
					if (jarray.length() > 0) {
						items.clear();

						for (int i = 0; i < jarray.length(); i++) {

							JSONObject object = jarray.getJSONObject(i);

							Wish_List_Bean listing_bean = new Wish_List_Bean();

							listing_bean.setFolderId(object.getString("list_id"));
							listing_bean.setFolder(object.getString("list_name"));
							listing_bean.setPrivicy(object.getString("whocansee"));
							listing_bean.setListing(object.getString("product_list_count"));

							// A non-numeric count throws and ends the loop, and the load is
							// reported as failed.
							if (Integer.parseInt(object.getString("product_list_count")) > 0) {
								JSONArray jarray1 = object.getJSONArray("product_image");

								if (jarray1.length() > 0) {

									// Each image overwrites the previous one, so a list with
									// images A then B keeps B.
									for (int j = 0; j < jarray1.length(); j++) {
										JSONObject object1 = jarray1.getJSONObject(j);
										listing_bean.setProduct_image(object1.getString("product_image"));
									}
									status = true;
									status_empty = true;

								} else {
									listing_bean.setProduct_image("");

								}

							} else {
								listing_bean.setProduct_image("");

							}
							items.add(listing_bean);
						}

						status = true;
						status_empty = true;

					} else {
						items.clear();
						status = true;
						status_empty = false;
					}
				}

				else {
					status = false;
				}
			}

			catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->", "" + e);
				status = false;
			} finally {
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}
			// Any exception leaves status false.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Runs before the result check, so on failure any beans parsed before the exception
			// still reach arraylist alongside the error dialog.
			arraylist.clear();
			arraylist.addAll(items);
			if (adapter != null) adapter.notifyDataSetChanged();

			if (result) {

				if (status_empty) {

					// A new adapter over the same static arraylist is created on every successful
					// load.
					adapter = new Wishlist_Retrive_adapter(context, arraylist);

					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					int count = listview.getAdapter().getCount();

					Log.e("count--->", "" + count);

					custom_common_loader.dismiss();

				}

				else {

					// Only the empty-list panel is made visible; the list view keeps its state and
					// now shows the emptied arraylist.
					Rl_No_Wishlist.setVisibility(View.VISIBLE);
					custom_common_loader.dismiss();
				}

			}

			else {
				custom_common_loader.dismiss();
				new Site_not_avaliable(context, "Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Posts a favourite change for one product. Only when the reply's status text is exactly
	 * "successfully wishlist removed" does it start a fresh Async_WishList; any other text, a
	 * non-200 code, or a caught exception ends in the server-error dialog.
	 */
	class Async_Fave extends AsyncTask<Void, Void, Boolean> {

		String str_rental_Id;
		int fav_type;
		String title;
		String pro_title;
		boolean status = false, status_empty = false;
		String url = "https://rentals.example/json/add_to_favourite?language=" + Fregment_Homepage.str_language_code ;
		int position;
		private String response_status_msg="msg";

		/**
		 * title is the value sent in the form; pro_title is stored and logged only.
		 */
		public Async_Fave(String rental_id, int favType, String titleArg, String proTitleArg) {

			str_rental_Id = rental_id;
			fav_type = favType;
			title = titleArg;
			pro_title = proTitleArg;

			Log.e("str_rental_Id-------->", "" + str_rental_Id);
			Log.e("fav_type-------->", "" + fav_type);
			Log.e("title-------->", "" + title);
			Log.e("pro_title-------->", "" + pro_title);

		}

		@Override
		protected void onPreExecute() {

			custom_common_loader.show();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				Log.e("fave---Url------>", "" + url);

				httpclient_wishlist = getNewHttpClient();
				httppost_wishlist = new HttpPost(url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

				nameValuePairs.add(new BasicNameValuePair("product_Id", URLEncoder.encode(str_rental_Id, "UTF-8")));

				nameValuePairs.add(new BasicNameValuePair("email_Id", URLEncoder.encode(Email, "UTF-8")));

				// fav_type is sent as its decimal text, e.g. 0 becomes "0".
				nameValuePairs.add(new BasicNameValuePair("fave", URLEncoder.encode(String.valueOf(fav_type), "UTF-8")));

				nameValuePairs.add(new BasicNameValuePair("title", URLEncoder.encode(title, "UTF-8")));

				httppost_wishlist.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse response = httpclient_wishlist.execute(httppost_wishlist);

				int status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {

					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);

					Log.e("data-------->", "" + data);

					// Same trimming as Async_WishList; a reply with no braces makes substring(-1,
					// 0) throw, which is caught below as IndexOutOfBoundsException.
					int start_index = data.indexOf("{");
					int last_index = data.lastIndexOf("}");

					JSONObject jsono = new JSONObject(data.substring(start_index, last_index + 1));

					response_status_msg = jsono.getString("status");
					Log.e("response_status_msg-------->", "" + response_status_msg);

					status = true;
					status_empty = true;

				}

				else {

					status_empty = false;

					status = false;

				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			} finally {
				if (httpclient_wishlist != null) httpclient_wishlist.getConnectionManager().shutdown();
			}
			// Each caught exception leaves status at its initial false, so onPostExecute shows the
			// error dialog.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {

				if (response_status_msg.equals("successfully wishlist removed")) {

					// execute() runs the new task's onPreExecute immediately on this thread, so
					// its loader show() happens before the dismiss() below.
					async_WishList = new Async_WishList();
					async_WishList.execute();
					custom_common_loader.dismiss();
				} else {
					custom_common_loader.dismiss();
					new Site_not_avaliable(context, "Server Error",
							"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

				}
			}

			else {
				custom_common_loader.dismiss();

				new Site_not_avaliable(context, "Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Lets code that holds no fragment instance start a reload; it depends on the static views,
	 * context and Email set by the latest onCreateView.
	 */
	public static class staticclass {

		public void method() {

			System.out.println("clicked");

			async_WishList = new Async_WishList();
			async_WishList.execute();
		}

	}

	/**
	 * Static and built on the shared context, so the dialog appears in the activity of the latest
	 * created view; its single button only dismisses it.
	 */
	public static void Alert(String title, String alert) {
		final PkDialog mDialog = new PkDialog(context);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(context.getResources().getString(R.string.ok),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();

					}
				});
		mDialog.show();
	}

	/**
	 * Asks for confirmation before removing a product. Unlist sends Async_Fave with fave 0 and the
	 * fixed title "test", while pro_title appears only in the heading and the log.
	 */
	private void custom_dialog_Remove_wishlist(final String pro_id, final String pro_title) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_remove_wishlist);
		TextView Tv_Heading = (TextView) dialog.findViewById(R.id.textView1_remove_wishlist_title);
		TextView Tv_Cancel = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signup_cancel_remove_wishlist);
		TextView Tv_Unlist = (TextView) dialog
				.findViewById(R.id.textView_howitworrk_signin_remove_wishlist);

		Tv_Heading.setText(getString(R.string.remove_property) + " '" + pro_title + "' " 
				+ getString(R.string.from_wish));

		Tv_Unlist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// Connectivity is checked at the moment of the tap, not when the dialog opened.
				if (isConnectingToInternet()) {

					Async_Fave async_Fave = new Async_Fave(pro_id, 0, "test", pro_title);
					async_Fave.execute();

				} else {
					Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
							"fonts/Raleway-Regular.ttf");
					Snackbar.with(getActivity().getApplicationContext())
							.text(getResources().getString(R.string.currently_offline))
							.color(getResources().getColor(R.color.app_color))
							.textColor(getResources().getColor(R.color.white)).textTypeface(tf)
							.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG)
							.show(getActivity());
				}

			}
		});

		Tv_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * True only when an active network exists and reports itself both available and connected; a
	 * null context or any other exception yields false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;

		try {

			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.isAvailable() && info.isConnected()) {
					isConnected = true;
				} else {
					isConnected = false;
				}
			} else {
				isConnected = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	// Writes the content Base64-encoded into the app root directory
	private static void savedToExternal(String content, String fileName) {
		// Overwrites any earlier file of the same name. content.getBytes() uses the platform
		// default charset, and loadFromExternal's new String(bytes) uses the same default, so the
		// pair round-trips on one device.
		FileOutputStream fos = null;
		Writer out = null;
		try {
			File file = new File(getAppRootDir(), fileName);

			fos = new FileOutputStream(file);
			out = new OutputStreamWriter(fos, "UTF-8");
			out.write(Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
			// Must come before the finally block, because fos is closed before the writer and
			// anything still buffered in the writer would not reach the file.
			out.flush();
		} catch (Throwable t) {
			// Failures are only printed; the caller cannot tell that the cache was not written.
			t.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Returns the app's external files directory when external storage is mounted writable, and
	 * otherwise a private internal directory, so a read-only mount also falls back to internal
	 * storage.
	 */
	public static File getAppRootDir() {
		File res;
		String ext_state = Environment.getExternalStorageState();
		boolean sd_present = false;
		boolean sd_writable = false;

		if (Environment.MEDIA_MOUNTED.equals(ext_state)) {
			sd_present = true;
			sd_writable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(ext_state)) {
			sd_present = true;
			sd_writable = false;
		} else {
			sd_present = false;
			sd_writable = false;
		}

		if (sd_present && sd_writable) {
			res = context.getExternalFilesDir(null);

		} else {
			// Mode 0 is MODE_PRIVATE; getDir creates the directory if it does not exist.
			res = context.getDir("appRootDir", 0);
		}

		// Creates the directory if it is absent; mkdir creates only the last path level.
		if (!res.exists()) {
			res.mkdir();
		}

		return res;
	}

	// Reads a file written by savedToExternal and returns its Base64-decoded content
	private String loadFromExternal(String fileName) {
		File file = new File(getAppRootDir(), fileName);
		String res = null;

		// Null for a missing file; Async_WishList_DB treats null as no cached data.
		if (!file.exists()) {
			Log.e("", "file " + file.getAbsolutePath() + " not found");
			res = null;
		} else {

			Log.e("DB_Path_Storage_Path------>", "" + file.getAbsolutePath());
			FileInputStream fis = null;
			BufferedReader inputReader = null;
			try {
				fis = new FileInputStream(file);
				inputReader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
				StringBuilder strBuilder = new StringBuilder();
				String line;
				// readLine drops line breaks, so each is added back; the decoder accepts the
				// line-wrapped text that Base64.DEFAULT writes.
				while ((line = inputReader.readLine()) != null) {
					strBuilder.append(line + "\n");
				}
				res = strBuilder.toString();

				// If decoding throws, the empty catch swallows it and res keeps the still-encoded
				// text from the line above.
				res = new String(Base64.decode(res, Base64.DEFAULT));
			} catch (Throwable t) {
			} finally {
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
				}
				try {
					if (inputReader != null) {
						inputReader.close();
					}
				} catch (IOException e) {
				}

			}
		}

		return res;
	}

	/**
	 * Returns a new client for each call, registering http on port 80 and https on port 443 with
	 * the default SSL socket factory, behind a thread-safe connection manager, with HTTP/1.1 and
	 * UTF-8 content charset; callers shut down its connection manager when done.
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
		} catch (Exception e) {
			// Fallback when setup throws: a client with library default settings.
			client = new DefaultHttpClient();
		}

		return client;
	}

}

package com.ixdador.app;

import android.annotation.SuppressLint;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Inbox_Adapter;
import com.rentersbean.Inbox_Bean;

import java.util.ArrayList;
import java.util.Collections;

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
 * Lists, views and request objects are static, so they outlive any single instance of this
 * fragment and are shared by every instance.
 */
public class Fregment_Inbox extends Fragment {


	static HttpGet httpget;
	static HttpResponse response;
	static HttpClient httpclient;
	static ArrayList<Inbox_Bean> arraylist = new ArrayList<Inbox_Bean>();
	static ArrayList<Inbox_Bean> arraylist2 = new ArrayList<Inbox_Bean>();
	static ArrayList<Inbox_Bean> arraylist3 = new ArrayList<Inbox_Bean>();
	static ArrayList<String> arraylist1 = new ArrayList<String>();
	static ListView listView;

	private ImageView Iv_Refresh;
	static Inbox_Adapter adapter;
	Common_Loader custom_common_loader;

	static TextView actionbartextView;

	static RelativeLayout Rl_No_Msg;
	static RelativeLayout Rl_No_Internet;

	
	static ProgressWheel bar;

	static String Email;
	static String Key;

	private static SharedPreferences preferences;
	static Context context;
	private SharedPreferences.Editor editor;

	private ActionBar actionBar;

	ColorDrawable colorDrawable = new ColorDrawable();

	boolean swipe = false;
	static int unread = 0;
	static int unreadcount = 0;
	TextView TextViewStartExploring;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
		actionBar = actionBarActivity.getSupportActionBar();
		actionBar.show();
		View rootView = inflater.inflate(R.layout.fregment_inbox, container,
				false);
		context = getActivity();
		custom_common_loader = new Common_Loader(getActivity());
		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();

		Email = preferences.getString("UserEmail", "");
		Key = preferences.getString("Key", "");

		Log.d("Email--->", "" + Email);

		Custom_ActionBar();
		init(rootView);
		
		Fregment_Homepage.Trip_managment_state.meth("name");
		
		if (isConnectingToInternet()) {
			// arraylist is static and may still hold the previous fetch. Both branches start a
			// fresh download, and onPreExecute clears the list again before the request is sent.
			if (arraylist.isEmpty()) {
				Rl_No_Internet.removeAllViews();
				loadMore = new Async_Discover_LoadMore();
				loadMore.execute();
			} else {
				Rl_No_Internet.removeAllViews();
				arraylist.clear();
				loadMore = new Async_Discover_LoadMore();
				loadMore.execute();
				adapter.notifyDataSetChanged();
			}
		} else {
			// With no network, only the offline layout is shown and no request is made.
			Rl_No_Internet.setVisibility(View.VISIBLE);
		}

		Iv_Refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.image_click);
				v.startAnimation(animation);
				if (isConnectingToInternet()) {
					Rl_No_Internet.removeAllViews();
					arraylist.clear();
					loadMore = new Async_Discover_LoadMore();
					loadMore.execute();
					adapter.notifyDataSetChanged();
				} else {
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});

		TextViewStartExploring.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Fregment_Homepage.class);
				startActivity(intent);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				if (isConnectingToInternet()) {
					// The position indexes arraylist directly. This holds because the adapter is
					// built from arraylist in onPostExecute.
					String name = arraylist.get(position).getSender_Name();
					String C_id = arraylist.get(position).getSender_ConvId();
					String Image = arraylist.get(position).getSender_Image();
					String Rental_Id = arraylist.get(position).getSender_Rental_Id();
					String Host_id = arraylist.get(position).getSender_Host_Id();
					String Trip_status = arraylist.get(position).getTrip_status();
				try {
						Intent int_detail = new Intent(context,Chat_Details_Tabs.class);
						int_detail.putExtra("CHAT_DETAIL_NAME", name);
						int_detail.putExtra("CHAT_DETAIL_CON_ID", C_id);
						int_detail.putExtra("CHAT_DETAIL_CON_IMAGE", Image);
						int_detail.putExtra("CHAT_DETAIL_CON_RENTALID", Rental_Id);
						int_detail.putExtra("CHAT_DETAIL_CON_HOSTID", Host_id);
						int_detail.putExtra("CHAT_DETAIL_TRIP_STATUS", Trip_status);
						startActivity(int_detail);
						// Finishing the host activity means the chat screen replaces it instead of
						// stacking on top of it.
						getActivity().finish();
						getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
					} catch (Exception e) {

					}

				} else {
					Alert(getResources().getString(R.string.internet_not_avail),getResources().getString(R.string.check_internet_connection));
				}

			}

		});

		return rootView;
	}

	@Override
	public void onDestroyView() {

		// Aborting the request and shutting down the connection manager stops a blocked execute
		// call. cancel(true) then makes AsyncTask skip onPostExecute, so no views from this
		// destroyed layout are touched.
		if (httpget != null) {
			httpget.abort();
			httpclient.getConnectionManager().shutdown();
			if (loadMore != null) {
				loadMore.cancel(true);
			}
		}

		super.onDestroyView();

	}

	private void init(View rootView) {

		TextViewStartExploring = (TextView) rootView.findViewById(R.id.TextViewStartExploring);

		listView = (ListView) rootView.findViewById(R.id.listView_inbox);

		bar = (ProgressWheel) rootView.findViewById(R.id.loading_image_inbox_progress);
		
		Rl_No_Msg = (RelativeLayout) rootView.findViewById(R.id.relative_layout_no_mag);
		Rl_No_Msg.setVisibility(View.GONE);
		bar.setVisibility(View.GONE);
		
		Rl_No_Internet = (RelativeLayout) rootView.findViewById(R.id.relativelayout_inbox_nointernet);
		Iv_Refresh = (ImageView) rootView.findViewById(R.id.imageView1_inbox_connection_refresh);

	}

	/**
	 * InflateParams is suppressed because an action bar custom view has no parent when it is
	 * inflated.
	 */
	@SuppressLint("InflateParams")
	private void Custom_ActionBar() {
		
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View mCustomView = LayoutInflater.from(context).inflate(
				R.layout.custom_actionbar_empty, null);

		actionbartextView = (TextView) mCustomView
				.findViewById(R.id.textView1_custom_action_bar);
		
			
		actionbartextView.setOnClickListener(new View.OnClickListener() {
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

	private static void Alert(String title, String alert) {
		final PkDialog mDialog = new PkDialog(context);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(context.getResources().getString(R.string.ok), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
		mDialog.show();
	}

	/**
	 * Returns false when there is no active network or the lookup throws.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
				isConnected = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/**
	 * Registers plain http on port 80 and https on port 443 with a thread-safe connection manager.
	 * If any step throws, a default client is returned instead.
	 */
	public static HttpClient getNewHttpClient() {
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

	
	// Backgroung Async class for json loading..
	Async_Discover_LoadMore loadMore;
	public class Async_Discover_LoadMore extends AsyncTask<Void, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;

		int status1;
		/**
		 * The URL is built when the task is constructed. Each refresh creates a new task, so it
		 * uses the current Email and language code.
		 */
		String url = "https://rentals.example/json/mobile_viewchat_new?email="+ Uri.encode(Email)+ "&language="+Fregment_Homepage.str_language_code;

		@Override
		protected void onPreExecute() {

			arraylist.clear();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			try {
				Log.e("Discover_Url--->", "" + url);
				
				httpget = new HttpGet(url);
				httpclient = getNewHttpClient();
				
				response = httpclient.execute(httpget);
				status1 = response.getStatusLine().getStatusCode();
				
				Log.e("Status-------->", "" + status1);
				
				if (status1 == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					// Keeps only the text from the first '{' to the last '}', so output before or
					// after the JSON is dropped. If the body has no braces, substring throws. The
					// catch below then leaves status false.
					data = data.substring(data.indexOf("{"),data.lastIndexOf("}") + 1);
					JSONObject jobj = new JSONObject(data);
					JSONArray jarray = jobj.getJSONArray("sender");
					Log.e("Json_Array_sender-------->", "" + jarray);
					
					
					// An empty "sender" array still counts as success. In that case status_empty
					// stays false, and the no-messages layout is shown instead of the list.
					if (jarray.length() > 0) {
						// Reset on each fetch so the total covers only this response.
						unreadcount = 0;
						for (int index = 0; index < jarray.length(); index++) {
							JSONObject json = jarray.getJSONObject(index);
							Inbox_Bean bean = new Inbox_Bean();
							bean.setSender_Name(json.getString("username"));
							bean.setSender_Message(json.getString("msg"));
							bean.setSender_Date(json.getString("date"));
							bean.setSender_Image(json.getString("image"));
							bean.setSender_ConvId(json.getString("convId"));
							bean.setStatus(json.getString("Status"));
							bean.setAddress_inbox(json.getString("address"));
							bean.setSender_Rental_Id(json.getString("rental_id"));
							bean.setSender_Host_Id(json.getString("host_id"));
							bean.setUnread_count(json.getString("unread_count"));
							bean.setTrip_status(json.getString("booking_status"));
							
						    // unread_count must be numeric. Otherwise parseInt throws, status
						    // stays false, and the server-error message is shown. For example,
						    // counts "2", "0" and "3" give unreadcount 5.
						    unread = Integer.parseInt(json.getString("unread_count"));
							unreadcount = unreadcount + unread;
							System.out.println("==unreadcount===="+unreadcount);
							arraylist.add(bean);
							arraylist1.add(json.getString("date"));
						}
						
						status=true;
						status_empty = true;
					} else {
						status = true;
						status_empty = false;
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

			// status starts false, so any exception reports failure. Beans added before the
			// failure stay in arraylist.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				// arraylist loop for getting sorted....
				if (status_empty) {
					System.out.println("size" + arraylist.size());

					Collections.sort(arraylist1);
					for (int i = 0; i < arraylist1.size(); i++) {
						for (int j = 0; j < arraylist.size(); j++) {

							if (arraylist1.get(i).equals(arraylist.get(j).getSender_Date())) {
								arraylist2.add(arraylist.get(j));
							}
						}
					}

					for (int i = arraylist2.size() - 1; i >= 0; i--) {
						arraylist3.add(arraylist2.get(i));
					}

					System.out.println("list size" + arraylist3.size());

					// The adapter shows arraylist in the order the server sent it.
					adapter = new Inbox_Adapter(context, arraylist);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// A zero total shows the plain inbox title. Otherwise the count is appended in
					// brackets, e.g. the title followed by "(5)".
					if(unreadcount==0)
					{
						actionbartextView.setText(context.getString(R.string.Travel_Inbox));	
					}
					else
					{
					actionbartextView.setText((context.getString(R.string.Travel_Inbox))+"("+unreadcount+")");
					}

				} else {
					Rl_No_Msg.setVisibility(View.VISIBLE);
					actionbartextView.setText(context.getString(R.string.Travel_Inbox));
				}
			} else {
				// Reached on a non-200 status, a network failure, or any parse error.
				try {
					new Site_not_avaliable(context, "Server Error","We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				} catch (Exception e1) {

				}
			}

			super.onPostExecute(result);
		}

	}

}

/*
 * Shows a Discover screen of featured cities in an expanded list and popular rentals in a
 * horizontal strip, loaded as paged JSON over HTTP. onCreateView sets up the action bar and views
 * and, when a network is active, runs Async_Discover for page 1. Reaching the list's loading
 * footer runs Async_Discover_LoadMore for the page held in the static i. Both tasks parse on a
 * background thread into task-local lists, copy them into arraylist and arraylist_prod on the UI
 * thread, then pick which empty-state, popular and list layouts to show. flag_loading and i are
 * shared with the scroll listener and keep load-more requests to one at a time.
 */
package com.ixdador.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdador.airbnbv2.app.widgets.ExpandableHeightListView;
import com.nispok.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.Discover_Adapter;
import com.melberel.adapter.Popular_list_adapter;
import com.melberel.db.DBHelper_Discover;
import com.melberel.db.DBHelper_Search;
import com.melberel.iconstant.RecyclerItemClickListener;
import com.rentersbean.Discover_Bean;
import com.rentersbean.Discover_Detail_Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the list scroll, view-tree scroll and item click interfaces, but its own callbacks
 * near the end of the class have empty bodies; the behaviour comes from anonymous listeners
 * attached in onCreateView. The fields are shared by onCreateView, the two AsyncTask inner classes
 * and the lifecycle callbacks, so the tasks read and write views and lists directly through the
 * enclosing instance.
 */
@SuppressLint("InflateParams")
@SuppressWarnings("static-access")
public class Fregment_Discover extends Fragment implements  OnScrollListener, OnScrollChangedListener, OnItemClickListener {

	View Parentview;
	ProgressWheel bar;

	private ActionBar actionBar;
	String StrVerification = "";
	SearchManager searchManager;
	SearchView searchView;
	// context
	Activity context;
	// Custom Progress Dialog
	Common_Loader custom_common_loader;

	/**
	 * Empty-state containers. Rl_No_property shows when a load yields no cities and enable_popular
	 * is No, relative_layout_no_property1 is shown beside the popular strip in some no-city cases,
	 * and Rl_No_Internet is emptied with removeAllViews whenever onCreateView or the refresh
	 * button starts a load.
	 */
	private RelativeLayout Rl_No_Internet, Rl_Search, Rl_No_property,
			Rl_google_footer, popular_layout,relative_layout_no_property1;


	// No Internet Refresh Button
	private ImageView Iv_Refresh;

	// DB Objects Discover Search Search_Recent
	private DBHelper_Discover helper_Discover;
	private DBHelper_Search helper_search;
	private SQLiteDatabase sql_db;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	// Getting Api Clinet Object value For Discover
	private HttpResponse response, response_discover;
	/**
	 * Two request pairs: httpclient and httppost belong to Async_Discover_LoadMore, and the
	 * _discover pair belongs to Async_Discover. Each task shuts down its previous client before
	 * building a new one, and onDestroyView aborts whichever request exists and shuts its client
	 * down.
	 */
	private HttpClient httpclient, httpclient_discover;
	private HttpGet httppost, httppost_discover;
	/**
	 * Holds the latest full-load task so that onDestroyView can cancel it.
	 */
	Async_Discover async_Discover;
	Async_Discover_LoadMore load_more_async_Discover;
	/**
	 * Backing list of the city adapter. Async_Discover empties it and refills it with page 1,
	 * Async_Discover_LoadMore appends each further page, and the refresh button clears it; all of
	 * these writes happen on the UI thread. Item clicks index it after subtracting header views.
	 */
	ArrayList<Discover_Bean> arraylist = new ArrayList<Discover_Bean>();
	/**
	 * Products for the popular strip. Unlike the city list, it is replaced rather than appended,
	 * with the products of the most recent page whose parsing got as far as the products array.
	 */
	ArrayList<Discover_Detail_Bean> arraylist_prod = new ArrayList<Discover_Detail_Bean>();
	ArrayList<String> revesrse_list = new ArrayList<String>();
	Discover_Adapter adapter;
	ExpandableHeightListView Listview;
	RecyclerView h_listview1_popular;
	/**
	 * True while a load-more request is pending, or after a page returned no cities. The scroll
	 * listener starts a new request only while it is false. Async_Discover.onPreExecute clears it,
	 * and Async_Discover_LoadMore clears it when a page brings cities or the task reports failure.
	 */
	boolean flag_loading;
	/**
	 * Raw enable_popular value from the last parsed response. The UI checks it with equals("No")
	 * and equalsIgnoreCase("Yes"), so "yes" counts as Yes, while "no" does not take the No branch
	 * and instead ends up hiding the strip.
	 */
	String popular;

	/**
	 * Adapter of the popular strip. It is rebuilt over arraylist_prod in each onPostExecute that
	 * shows the strip, and is only notified in place when fresh products are copied in before that
	 * rebuild.
	 */
	Popular_list_adapter popular_cities;
	// Scrollview
	ScrollView scrollview;

	HttpClient_1 httpclient1;
	ProgressBar bar_footer;

	/**
	 * Currency value sent as the code query parameter. It is read from the same currency_valuw
	 * preference as currency_symbol, so it is an empty string when nothing was stored.
	 */
	String shared_currencylist_value = "";

	public Fregment_Discover() {
		// Required empty public constructor
	}

	/**
	 * Builds the view and wires every listener. context must be assigned before Custom_ActionBar
	 * and init run, because both inflate through it. init must run before the listeners below,
	 * which use the views it looks up. A page 1 load starts only when isConnectingToInternet
	 * reports a network.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Throws ClassCastException unless the host activity is an AppCompatActivity, and
		// getSupportActionBar must return a bar for the show call to succeed.
		AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
		actionBar = actionBarActivity.getSupportActionBar();
		actionBar.show();
		custom_common_loader = new Common_Loader(getActivity());
		View rootView = inflater.inflate(R.layout.fregment_discover, container,false);

		context = getActivity();
		helper_Discover = new DBHelper_Discover(context);
		// Shared Preference
		preferences = context.getSharedPreferences("Renters",Context.MODE_PRIVATE);
		// The editor is kept for the two tasks, which write discover=discover_list once a page
		// with cities is shown; that value is read back into shared_discover on the next creation.
		editor = preferences.edit();
		
		// Getting Diccover List Status
		shared_discover = preferences.getString("discover", "");
		// currency_symbol and shared_currencylist_value come from the same key, so both hold the
		// same stored value.
		currency_symbol = preferences.getString("currency_valuw", "");
		Name = preferences.getString("UserName_f", "");
		shared_currencylist_value = preferences.getString("currency_valuw", "");
		Email = preferences.getString("UserEmail", "");
		Log.e("shared_discover-------->", "" + shared_discover);
		Log.e("currency_symbol-------->", "" + currency_symbol);
		
		// Actionbar Custom View
		Custom_ActionBar();
		// Calling Initializatio
		init(rootView);

		Fregment_Homepage.Trip_managment_state.meth("name");

		// Allow network calls on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		// The policy is set on the calling thread, which is the UI thread here, so it stays in
		// force for all later work on that thread, not only for this fragment.
		StrictMode.setThreadPolicy(policy);

		// Calling Asynctask
		if (isConnectingToInternet()) {
			// Both branches are identical: a page 1 load runs whether or not arraylist still holds
			// cities from an earlier view, and Async_Discover clears the list first. When offline,
			// nothing is requested here and the refresh button is the way to retry.
			if (arraylist.isEmpty()) {
				Rl_No_Internet.removeAllViews();
				async_Discover = new Async_Discover(1);
				async_Discover.execute();
			} else {
				Rl_No_Internet.removeAllViews();
				async_Discover = new Async_Discover(1);
				async_Discover.execute();

			}
		}

		// No Internt Refresh Button
		Iv_Refresh.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("Recycle")
			public void onClick(View v) {
				// On a network, the list is shown again, the offline container is emptied and
				// hidden, and the city list is cleared before page 1 is requested. When offline,
				// the container is only made visible.
				v.startAnimation(AnimationUtils.loadAnimation(context,R.anim.image_click));
				if (isConnectingToInternet()) {
					Listview.setVisibility(View.VISIBLE);
					Rl_No_Internet.removeAllViews();
					Rl_No_Internet.setVisibility(View.GONE);
					arraylist.clear();
					async_Discover = new Async_Discover(1);
					async_Discover.execute();
					
				} else {
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// The Popular heading opens the Popular page in the home's content frame
		rootView.findViewById(R.id.popular_heading).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The transaction is committed without addToBackStack, so Back does not return to
				// this fragment through the support manager.
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new Popular()).commit();
			}
		});

		// Recycle View Adapter Popular
		h_listview1_popular.addOnItemTouchListener(new RecyclerItemClickListener(context,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    	// position indexes arraylist_prod directly, because the strip has no
                    	// header offset, unlike the city list.
                    	if (arraylist_prod != null && !arraylist_prod.isEmpty()) {
                            // handle item click events here
                            if (position >= 0) {
                           	 
                           	 // Calling Internet
                           	 if (isConnectingToInternet()) {
               						System.out.println("===getReltalId===" + arraylist_prod.get(position).getReltalId().toString());
               						System.out.println("===getRental_home_type===" + arraylist_prod.get(position).getAddress().toString());
               						try {
               							// Get String Data
               							Intent int_sub_dis = new Intent(getActivity(),Discover_Sub_detail_new.class);
               							// Set value
               							int_sub_dis.putExtra("Key_Id_Dis",arraylist_prod.get(position).getReltalId().toString());
               							// Key_City_Id and Key_City_Name_Dis both receive the
               							// product's address. The dates are passed as empty
               							// strings, and the calling type marks the popular strip as
               							// the source.
               							int_sub_dis.putExtra("Key_City_Id",arraylist_prod.get(position).getAddress().toString());
               							int_sub_dis.putExtra("Key_City_Name_Dis",arraylist_prod.get(position).getAddress().toString());
               							int_sub_dis.putExtra("Start_date", "");
               							int_sub_dis.putExtra("End_date", "");
               							int_sub_dis.putExtra("Key_Calling_Type","Popular_page");
               							// Start Activity
               							startActivity(int_sub_dis);
               							// The host activity is finished after the detail activity
               							// starts, so Back from the detail screen does not reach
               							// this activity. Exceptions thrown inside this try are
               							// swallowed, so a failure leaves the screen unchanged.
               							getActivity().finish();
               							getActivity().overridePendingTransition(R.anim.left_right,R.anim.right_left);
               						} catch (Exception es) {
               						}
               					} else {
               						// Offline taps only show a notice; nothing is opened.
               						Alert(getResources().getString(R.string.internet_not_avail),getResources().getString(R.string.check_internet_connection));
               					}
						  }
						}
					}
                }));
		
		// Listview adapapter
		Listview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// Converts the adapter position to an arraylist index. With no headers and 5
				// cities, the footer sits at position 5, so i is 5, which is not below the size,
				// and the click is ignored.
				int i = position - Listview.getHeaderViewsCount();
				if (i >= arraylist.size()) {
					return;
				}
				adapter.getItem(i);
				if (arraylist != null && !arraylist.isEmpty()) {
					// handle item click events here
					if (i >= 0) {
						// Calling Internet
						if (isConnectingToInternet()) {
							// The city id and name go to Discover_Details. Unlike the popular
							// strip, this path leaves the host activity open.
							String Id = arraylist.get(i).getId();
							String name = arraylist.get(i).getCity_name();
							// Get String Data
							Intent int_details = new Intent(context,Discover_Details.class);
							// Set value
							int_details.putExtra("Key_Id", Id);
							int_details.putExtra("Key_City_Name", name);
							// Start Activity
							startActivity(int_details);
							getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
						} else {
							Alert(getResources().getString(R.string.internet_not_avail),
									getResources().getString(R.string.check_internet_connection));
						}
					}
				}
			}
		});
		
		// Load more when the end of the list is reached
		Listview.setOnScrollListener(new AbsListView.OnScrollListener() {

		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {

		    }

		    int mLastFirstVisibleItem = 0;
		    @Override
		    public void onScroll(AbsListView view,
		                         int firstVisibleItem, int visibleItemCount,
		                         int totalItemCount) {
		        if (view.getId() == Listview.getId()) {
		            // Only the last first-visible position is recorded; the direction branches
		            // below have empty bodies.
		            final int currentFirstVisibleItem = Listview.getFirstVisiblePosition();

		            if (currentFirstVisibleItem > mLastFirstVisibleItem) {
		            } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
		            }

		            mLastFirstVisibleItem = currentFirstVisibleItem;
		        }
		       
		        // The counts include the loading footer, so the request fires as soon as the
		        // footer scrolls into view. flag_loading is set here and cleared when
		        // Async_Discover starts, a page brings cities or a request fails, so an empty page ends paging.
		        if ((firstVisibleItem + visibleItemCount) == totalItemCount
						&& totalItemCount != 0) {
					// For example, with 8 cities plus the footer, totalItemCount is 9. When
					// firstVisibleItem is 4 and 5 rows are visible, the sum is 9, so a request for
					// page i starts if none is pending and a network is up.
					if (!flag_loading) {
						if (isConnectingToInternet()) {
							flag_loading = true;
							Log.e("test--->", "test");
							// The page number comes from the static i, which a full load sets
							// to 2 and each page that brings cities advances. Page 1 is always
							// requested by Async_Discover(1).
							load_more_async_Discover = new Async_Discover_LoadMore(i);
							load_more_async_Discover.execute();
						} else {
							// Offline, the footer spinner is hidden and a snackbar is shown, while
							// flag_loading stays false, so every later scroll callback at the end
							// repeats this check.
							bar_footer.setVisibility(View.GONE);
							Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Regular.ttf");
							Snackbar.with(getActivity().getApplicationContext())
									.text(getResources().getString(R.string.currently_offline))
									.color(getResources().getColor(R.color.app_color))
									.textColor(getResources().getColor(R.color.white)).textTypeface(tf)
									.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG)
									.show(getActivity());
						}
					}
				}
		    }
		    
		});
	
		return rootView;

	}
	
	ListView.OnItemClickListener clickListener = new ListView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

		}
	};

	// Calling Initializatio
	private void init(View rootView) {
		
		
        // Keep the soft keyboard hidden
		getActivity().getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Lets the host route options menu callbacks to this fragment.
		setHasOptionsMenu(true);
        setMenuVisibility(true);

		// Initialize views
		scrollview = (ScrollView) rootView.findViewById(R.id.scrollview);
		h_listview1_popular = (RecyclerView) rootView.findViewById(R.id.h_listview1_popular);
		Listview = (ExpandableHeightListView) rootView.findViewById(R.id.listView_discover);
		bar = (ProgressWheel) rootView.findViewById(R.id.loading_image_activetab_progress);
		Rl_No_Internet = (RelativeLayout) rootView.findViewById(R.id.relativelayout_discover_nointernet);
		popular_layout = (RelativeLayout) rootView.findViewById(R.id.rel_popular);
		// The popular strip and both no-property banners start hidden; the onPostExecute of each
		// task decides their visibility after a response.
		popular_layout.setVisibility(View.GONE);
		Iv_Refresh = (ImageView) rootView.findViewById(R.id.imageView1_discover_connection_refresh);
		Rl_No_property = (RelativeLayout) rootView.findViewById(R.id.relative_layout_no_property);
		relative_layout_no_property1 = (RelativeLayout) rootView.findViewById(R.id.relative_layout_no_property1);
		relative_layout_no_property1.setVisibility(View.GONE);
		Rl_No_property.setVisibility(View.GONE);
		
		// Footer view
		LayoutInflater footerInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added here, before any adapter is set on the list, because adapters are
		// only assigned later in onPostExecute. It counts as a list item, which is why the scroll
		// check fires when it appears and why the click handler filters out its position.
		footerView = footerInflator.inflate(R.layout.layout_loading_footer,null);
		bar_footer = (ProgressBar) footerView.findViewById(R.id.loading_image_activetab_progress_footer);
		Listview.addFooterView(footerView);
		
		// setVisibility Contorl
		bar.setVisibility(View.GONE);
		
	}
	
	View footerView;
		
	
	// actionbar Custom view
	@SuppressLint("InflateParams")
	private void Custom_ActionBar() {

		actionBar.show();
		// setDisplayOptions replaces all display flags with just the custom-view flag; the
		// setDisplay calls further down then turn individual options back on or off.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		View mCustomView = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_discover, null);
		TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		textView.setText(getString(R.string.Discover));
		ImageView Iv_Find = (ImageView) mCustomView.findViewById(R.id.imageView1_discover_find);
		RelativeLayout Rl_Find = (RelativeLayout) mCustomView.findViewById(R.id.relativeLayout1_custom_action_bar_find);

		// Title tap calls back into the homepage
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});

		Iv_Find.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the content frame with Search_new_fragment using fade animations, then
				// pops the back stack of the framework FragmentManager, which is separate from the
				// support manager used for the replace.
				Fragment fragment = new Search_new_fragment();
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);
				fragmentTransaction.replace(R.id.content_frame, fragment);
				fragmentTransaction.commit();
				getActivity().getFragmentManager().popBackStack();
			}
		});

		// Tapping the surrounding layout does the same as tapping the search icon.
		Rl_Find.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = new Search_new_fragment();
				FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.fade_in_1, R.anim.fade_out_1);
				fragmentTransaction.replace(R.id.content_frame, fragment);
				fragmentTransaction.commit();
				getActivity().getFragmentManager().popBackStack();
			}
		});

		// The custom view is attached only after its listeners are wired; the transparent color
		// resource is used as the icon.
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);

	}

	String shared_discover = "";
	String currency_symbol;
	String Email = "";
	String Name = "";
	/**
	 * Static, so the next load-more page carries over across instances of this fragment. Each
	 * Async_Discover.onPreExecute resets it to 2, because page 1 always comes from the full load.
	 */
	static int i = 2;

	/**
	 * Two-button dialog: OK dismisses it and opens User_profile_view only when a user name was
	 * stored under UserName_f, while Cancel just dismisses it. Any exception while building or
	 * showing the dialog is swallowed.
	 */
	public void Alertnew(String title, String alert) {

		try {

			final PkDialog mDialog = new PkDialog(context);
			mDialog.setDialogTitle(title);
			mDialog.setDialogMessage(alert);
			mDialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {
				@Override
				public void onClick(View v) {

					mDialog.dismiss();
					if (!Name.equals("")) {
						Intent intprofile = new Intent(getActivity(),User_profile_view.class);
						startActivity(intprofile);
						getActivity().overridePendingTransition(R.anim.enter,R.anim.exit);
					}

				}
			});

			mDialog.setNegativeButton(getResources().getString(R.string.cancel), new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.show();
		} catch (Exception e) {
		}

	}

	// Abort pending requests and release the http clients
	@Override
	public void onDestroyView() {
		// Each request that was created is aborted, its client's connection manager is shut down,
		// and its task is cancelled, so a task that is still running ends through onCancelled
		// instead of onPostExecute. Exceptions are ignored so that super.onDestroyView still runs.
		try {
			if (httppost_discover != null) {
				httppost_discover.abort();
				httpclient_discover.getConnectionManager().shutdown();
				async_Discover.cancel(true);
			}
			if(httppost != null) {
				httppost.abort();
				httpclient.getConnectionManager().shutdown();
				load_more_async_Discover.cancel(true);
			}
		} catch (Exception ignored) {
		}
		super.onDestroyView();
	}

	// AsyncTask for getting Discover content from the API
	class Async_Discover extends AsyncTask<Void, Void, Boolean> {

		/**
		 * status is the task's result. It stays false until a 200 response has been read and
		 * featuredCities parsed, so an exception before that point makes onPostExecute report a
		 * server error.
		 */
		boolean status = false, status_empty = false;
		int status1;
		String url = "https://rentals.example/json/discover?page_Id=";
		int count;

		public Async_Discover(int i) {
			count = i;
		}

		/**
		 * Filled off the UI thread and copied into arraylist in onPostExecute, so the adapter's
		 * list is only changed on the UI thread. fresh_prod stays null unless parsing reaches the
		 * products array.
		 */
		ArrayList<Discover_Bean> fresh = new ArrayList<Discover_Bean>();
		ArrayList<Discover_Detail_Bean> fresh_prod;

		/**
		 * This runs on the UI thread before doInBackground. Clearing arraylist here means every
		 * full load starts from page 1 with an empty list. Resetting flag_loading and i here lets
		 * load-more run again from page 2.
		 */
		protected void onPreExecute() {
			// The loader stays up until onPostExecute dismisses it.
			custom_common_loader.show();
			arraylist.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			flag_loading = false;
			i = 2;
			super.onPreExecute();
		}

		// add discover
		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				// The URL is the base, then the page, the currency and the language code. For example,
				// page 1 in EUR with code "en" ends in page_Id=1&code=EUR&language=en.
				String url_value = url+count+"&code="+shared_currencylist_value+"&language="+Fregment_Homepage.str_language_code;
				Log.e("Discover_Url--410 goms------->", "" + url_value);
				httppost_discover = new HttpGet(url_value);
				// A client left from an earlier full load by this fragment is shut down and then
				// replaced, so the fragment holds only one full-load client at a time.
				if (httpclient_discover != null) {
					httpclient_discover.getConnectionManager().shutdown();
				}
				httpclient_discover = getNewHttpClient();
				response_discover = httpclient_discover.execute(httppost_discover);
				status1 = response_discover.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				// Any other status code sets status false and skips parsing, which ends in the
				// server error dialog.
				if (status1 == 200) {
					// Checking responce
					// Converting the API content to String Format
					HttpEntity entity = response_discover.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("Json_Array_Discover-------->", "" + data);
					JSONObject jsono = new JSONObject(data);
					// Getting Json_Array for Discover List
					String pagecount = jsono.getString("pageId");
					JSONArray jarray = jsono.getJSONArray("featuredCities");
					Log.e("Json_PageCount_Discover-------->", "" + pagecount);
					Log.e("Json_Array_Discover-------->", "" + jarray);
					// Writes the whole first-page response, Base64-encoded, to the file named
					// discover; getAppRootDir may empty the directory first. Load-more pages are
					// not saved.
					savedToExternal(jsono.toString(), "discover");

					// Parsing Discover Bean JsonArray
					if (jarray.length() > 0) {
						// This loop's i shadows the static page counter, so parsing does not
						// change the page number.
						for (int i = 0; i < jarray.length(); i++) {
							JSONObject object = jarray.getJSONObject(i);
							Discover_Bean discover_Bean = new Discover_Bean();
							discover_Bean.setId(object.getString("city_id"));
							discover_Bean.setCity_name(object.getString("city_name"));
							discover_Bean.setCity_image(object.getString("city_image"));
							fresh.add(discover_Bean);
						}
						status = true;
						status_empty = true;
					} else {
						status = true;
						status_empty = false;
					}
					// If featuredProducts or enable_popular is missing, the exception lands after
					// status was already set true. onPostExecute then shows the parsed cities,
					// fresh_prod stays null, and the previous products remain.
					JSONArray jarray_pop = jsono.getJSONArray("featuredProducts");
					popular = jsono.getString("enable_popular");


					fresh_prod = new ArrayList<Discover_Detail_Bean>();

					if (jarray_pop.length() != 0) {
						if (jarray_pop.length() > 0) {
							for (int i = 0; i < jarray_pop.length(); i++) {

								JSONObject object = jarray_pop.getJSONObject(i);
								Discover_Detail_Bean discover_Bean = new Discover_Detail_Bean();

								discover_Bean.setReltalId(object
										.getString("rental_id"));
								discover_Bean.setRental_Price(object
										.getString("rental_price"));
								discover_Bean.setRental_Title(object
										.getString("rental_title"));
								// The home type is filled from address, the same field that
								// setAddress reads below.
								discover_Bean.setRental_home_type(object
										.getString("address"));
								discover_Bean.setRental_review_no(object
										.getString("no_of_reviews"));
								discover_Bean.setReview_rating(object
										.getString("review_rating"));
								discover_Bean.setRental_Image(object
										.getString("cover_image"));
								discover_Bean.setCurrency_Sym(object
										.getString("currency_symbol"));
								discover_Bean.setRental_Fave(object
										.getString("fav"));
								discover_Bean.setAddress(object
										.getString("address"));
								discover_Bean.setInstant_book(object
										.getString("instantbook"));
								fresh_prod.add(discover_Bean);
							}
							status = true;
							status_empty = true;
						} else {
							status = true;
							status_empty = false;
						}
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
			}
			return status;
		}

		// After background processing, update the lists
		@Override
		protected void onPostExecute(final Boolean result) {
			// Runs on the UI thread. The list is replaced with fresh even when the request failed;
			// fresh is then empty, so the list stays empty.
			arraylist.clear();
			arraylist.addAll(fresh);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Products replace the previous ones only when parsing reached them.
			if (fresh_prod != null) {
				arraylist_prod.clear();
				arraylist_prod.addAll(fresh_prod);
				if (popular_cities != null) {
					popular_cities.notifyDataSetChanged();
				}
			}
			if (result) {
				try {
					custom_common_loader.dismiss();
				} catch (Exception e) {
				}
				if (status) {
					
					System.out.println("====popular======"+popular);
					System.out.println("====arraylist======"+arraylist.size());
					
					// Visibility after a successful page 1 with c cities. When c is 0 and popular
					// is not No, the strip and no_property1 show if popular is Yes and products
					// exist; otherwise both are hidden. When c is 0 and popular is No, both
					// no-property layouts show. When c is above 0, the adapter is set and the
					// strip shows only for Yes with products. Example: 0 cities, Yes and 3
					// products shows the strip and no_property1.
					if(arraylist.size()==0 && !popular.equals("No")){
						popular_layout.setVisibility(View.VISIBLE);
						System.out.println("====popular======"+popular);
						System.out.println("====arraylist======"+arraylist.size());
						
						relative_layout_no_property1.setVisibility(View.VISIBLE);
						if (popular.equalsIgnoreCase("Yes")) {
							popular_layout.setVisibility(View.VISIBLE);
							if (arraylist_prod.size() != 0) {
								LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
								h_listview1_popular.setHasFixedSize(true);
								System.out.println("===h_listview1_popular========"+arraylist.size());
								popular_cities = new Popular_list_adapter(context,arraylist_prod);
								h_listview1_popular.setAdapter(popular_cities);
								h_listview1_popular.setLayoutManager(horizontalLayoutManagaer);
							} else {
								popular_layout.setVisibility(View.GONE);
								relative_layout_no_property1.setVisibility(View.GONE);
							}
						} else {
							relative_layout_no_property1.setVisibility(View.GONE);
							popular_layout.setVisibility(View.GONE);
						}
					}
					
					else if(arraylist.size()==0 && popular.equals("No")){

						System.out.println("====popular======"+popular);
						System.out.println("====arraylist======"+arraylist.size());
						Rl_No_property.setVisibility(View.VISIBLE);
						relative_layout_no_property1.setVisibility(View.VISIBLE);

					}
					else{
						relative_layout_no_property1.setVisibility(View.GONE);
						popular_layout.setVisibility(View.VISIBLE);
						Rl_No_property.setVisibility(View.GONE);
						// Records in preferences that a city list has been shown; onCreateView
						// reads it back into shared_discover.
						editor.putString("discover", "discover_list");
						editor.commit();

						try {
							if (arraylist.size() > 0) {
								// A new adapter is built over arraylist itself and set on the
								// list, replacing any adapter from an earlier load.
								adapter = new Discover_Adapter(context,arraylist, "Internet_Available");
								Listview.setAdapter(adapter);
								Listview.setExpanded(true);
								int count = Listview.getAdapter().getCount();
								Log.e("count--->", "" + count);
							} else {
								Listview.setVisibility(View.GONE);
							}
						} catch (Exception e) {
						}

						if (popular.equalsIgnoreCase("Yes")) {
							relative_layout_no_property1.setVisibility(View.GONE);
							popular_layout.setVisibility(View.VISIBLE);
							if (arraylist_prod.size() != 0) {
								LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
								h_listview1_popular.setHasFixedSize(true);
								System.out.println("===h_listview1_popular========"+arraylist.size());
								popular_cities = new Popular_list_adapter(context,arraylist_prod);
								h_listview1_popular.setAdapter(popular_cities);
								h_listview1_popular.setLayoutManager(horizontalLayoutManagaer);

							} else {
								popular_layout.setVisibility(View.GONE);
								relative_layout_no_property1.setVisibility(View.GONE);
							}

						} else {
							popular_layout.setVisibility(View.GONE);
						}

					}
					
					// Scrolls back to the top after every successful page 1 update.
					scrollMyListViewTop();
				} else {
					custom_common_loader.dismiss();
					Rl_No_property.setVisibility(View.VISIBLE);
					relative_layout_no_property1.setVisibility(View.GONE);
				}
			} else {
				custom_common_loader.dismiss();
				// Shown for non-200 responses and for exceptions thrown before the city array was
				// parsed.
				new Site_not_avaliable(context, "Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Posted so that it runs after the pending layout pass. scrollTo uses the ScrollView's own top
	 * offset within its parent as the y position, so a top of 0 scrolls to the start.
	 */
	public void scrollMyListViewTop() {
		scrollview.post(new Runnable() {
			@Override
			public void run() {
				scrollview.scrollTo(0, scrollview.getTop());
			}
		});
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. No active network, or any exception, gives false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
			isConnected = (activeNetwork != null) && activeNetwork.isAvailable() && activeNetwork.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
		
	}

	// Load More update Class
	class Async_Discover_LoadMore extends AsyncTask<Void, Void, Boolean> {

		boolean status = false, status_empty = false;
		int status1;
		String url = "https://rentals.example/json/discover?page_Id=";
		int count;
		ArrayList<Discover_Bean> more = new ArrayList<Discover_Bean>();
		ArrayList<Discover_Detail_Bean> more_prod;

		/**
		 * Runs on the thread that constructs the task, which is the UI thread when called from the
		 * scroll listener. It hides the footer spinner; the loader shown in onPreExecute marks the
		 * load instead.
		 */
		public Async_Discover_LoadMore(int i) {
			bar_footer.setVisibility(View.GONE);
			count = i;
		}

		protected void onPreExecute() {
			custom_common_loader.show();		
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				String url_value = url+count+"&code="+shared_currencylist_value+"&language="+Fregment_Homepage.str_language_code;
				Log.e("Discover_Url--410 goms------->", "" + url_value);
				httppost = new HttpGet(url_value);
				// Same shut-down-then-replace step as the full load, using this task's own client
				// field.
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
				httpclient = getNewHttpClient();
				response = httpclient.execute(httppost);
				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					// Checking responce
					// Converting the API content to String Format
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					// Only the text from the first { to the last } is parsed, so any text around
					// the object is dropped; for x{...}y it parses {...}. If either brace is
					// missing, substring or JSONObject throws and status stays false.
					JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"),data.lastIndexOf("}") + 1));
					String pagecount = jsono.getString("pageId");
					JSONArray jarray = jsono.getJSONArray("featuredCities");
					Log.e("Json_PageCount_Discover-------->", "" + pagecount);
					Log.e("Json_Array_Discover-------->", "" + jarray);
					// Parsing Discover Bean JsonArray
					if (jarray.length() > 0) {
						for (int i = 0; i < jarray.length(); i++) {

							JSONObject object = jarray.getJSONObject(i);
							Discover_Bean discover_Bean = new Discover_Bean();
							discover_Bean.setId(object
									.getString("city_id"));
							discover_Bean.setCity_name(object
									.getString("city_name"));
							discover_Bean.setCity_image(object
									.getString("city_image"));
							// Cities are appended rather than cleared, so the list grows page by
							// page: on the UI thread (onPostExecute), as the shown list's adapter
							// holds it. The adapter below is then rebuilt over the whole list.
							more.add(discover_Bean);
						}
						status = true;
						status_empty = true;
					} else {
						status = true;
						status_empty = false;
					}

					// Created before the products array is read, so a page whose products are
					// missing still hands onPostExecute an empty list, which clears the strip. The
					// first-page task keeps the old products in that case.
					more_prod = new ArrayList<Discover_Detail_Bean>();
					
					JSONArray jarray_pop = jsono.getJSONArray("featuredProducts");
					// Each page overwrites the shared popular value that the visibility rules
					// read.
					popular = jsono.getString("enable_popular");
					
					if (jarray_pop.length() > 0) {
						for (int i = 0; i < jarray_pop.length(); i++) {
							
							JSONObject object = jarray_pop.getJSONObject(i);
							Discover_Detail_Bean discover_Bean = new Discover_Detail_Bean();
							
							discover_Bean.setReltalId(object.getString("rental_id"));
							// This parser reads the image from rental_image and leaves the home
							// type unset. The first-page parser reads cover_image and sets it.
							discover_Bean.setRental_Image(object.getString("rental_image"));
							discover_Bean.setRental_Price(object.getString("rental_price"));
							discover_Bean.setRental_Title(object.getString("rental_title"));
							discover_Bean.setAddress(object.getString("address"));
							discover_Bean.setRental_review_no(object.getString("no_of_reviews"));
							discover_Bean.setReview_rating(object.getString("review_rating"));
							discover_Bean.setInstant_book(object.getString("instantbook"));
							discover_Bean.setCurrency_Sym(object.getString("currency_symbol"));
							discover_Bean.setRental_Fave(object.getString("fav"));
							// Collected here and put in place of the shown products on the UI thread
							// (onPostExecute), as the popular strip's adapter holds that list.
							more_prod.add(discover_Bean);
						}
						status = true;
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
			}
			return status;
		}

		// After background processing, update the lists
		@Override
		protected void onPostExecute(final Boolean result) {
			// Example: after page 1, i is 2. If page 2 brings 10 cities, they are appended, i
			// becomes 3 and flag_loading clears. If page 3 then brings none, i stays 3 and
			// flag_loading stays true, so no further page is requested until a new full load
			// resets both.
			arraylist.addAll(more);
			if (!more.isEmpty()) {
				i++;
				flag_loading = false;
			}
			// A failed request clears the flag without advancing i, so the next scroll to the
			// footer asks for the same page again.
			if (!result) {
				flag_loading = false;
			}
			// This page's products replace the strip's products rather than extending them.
			if (more_prod != null) {
				arraylist_prod.clear();
				arraylist_prod.addAll(more_prod);
			}
			if (result) {
				custom_common_loader.dismiss();
				System.out.println("===status====="+status);
				
				if (status) {
					
					System.out.println("====popular======"+popular);
					System.out.println("====arraylist======"+arraylist.size());
					
					// Same rules as the full load, except in the no-city cases. When the strip
					// shows, the no_property1 banner is hidden, and with No only Rl_No_property
					// appears.
					if(arraylist.size()==0 && !popular.equals("No")){
						popular_layout.setVisibility(View.VISIBLE);
						System.out.println("====popular======"+popular);
						System.out.println("====arraylist======"+arraylist.size());
						
						relative_layout_no_property1.setVisibility(View.VISIBLE);
						if (popular.equalsIgnoreCase("Yes")) {
							popular_layout.setVisibility(View.VISIBLE);
							relative_layout_no_property1.setVisibility(View.GONE);
							if (arraylist_prod.size() != 0) {
								LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
								h_listview1_popular.setHasFixedSize(true);
								System.out.println("===h_listview1_popular========"+arraylist.size());
								popular_cities = new Popular_list_adapter(context,arraylist_prod);
								popular_cities.notifyDataSetChanged();
								h_listview1_popular.setAdapter(popular_cities);
								h_listview1_popular.setLayoutManager(horizontalLayoutManagaer);
							} else {
								popular_layout.setVisibility(View.GONE);
								relative_layout_no_property1.setVisibility(View.GONE);
							}
						} else {
							relative_layout_no_property1.setVisibility(View.GONE);
							popular_layout.setVisibility(View.GONE);
						}
					}
					
					else if(arraylist.size()==0 && popular.equals("No")){

						System.out.println("====popular======"+popular);
						System.out.println("====arraylist======"+arraylist.size());
						Rl_No_property.setVisibility(View.VISIBLE);
						relative_layout_no_property1.setVisibility(View.GONE);

					}
					else{
						relative_layout_no_property1.setVisibility(View.GONE);
						Rl_No_property.setVisibility(View.GONE);
						editor.putString("discover", "discover_list");
						editor.commit();

						try {
							if (arraylist.size() > 0) {
								// The adapter is rebuilt over the grown arraylist and set again,
								// so every page loaded so far is redrawn from the first row.
								adapter = new Discover_Adapter(context,arraylist, "Internet_Available");
								Listview.setAdapter(adapter);
								Listview.setExpanded(true);
								int count = Listview.getAdapter().getCount();
								Log.e("count--->", "" + count);
							} else {
								Listview.setVisibility(View.GONE);
							}
						} catch (Exception e) {
						}

						if (popular.equalsIgnoreCase("Yes")) {
							relative_layout_no_property1.setVisibility(View.GONE);
							popular_layout.setVisibility(View.VISIBLE);
							if (arraylist_prod.size() != 0) {
								LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
								h_listview1_popular.setHasFixedSize(true);
								System.out.println("===h_listview1_popular========"+arraylist.size());
								popular_cities = new Popular_list_adapter(context,arraylist_prod);
								h_listview1_popular.setAdapter(popular_cities);
								h_listview1_popular.setLayoutManager(horizontalLayoutManagaer);

							} else {
								popular_layout.setVisibility(View.GONE);
								relative_layout_no_property1.setVisibility(View.GONE);
							}

						} else {
							popular_layout.setVisibility(View.GONE);
						}

					}

				} else {
					Rl_No_property.setVisibility(View.VISIBLE);
					relative_layout_no_property1.setVisibility(View.GONE);
				}
			} else {
				custom_common_loader.dismiss();
			
				new Site_not_avaliable(context, "Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void onScrollChanged() {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

	}

	/**
	 * Encodes the content's bytes, taken in the platform default charset, as Base64 and writes
	 * that text as UTF-8 to fileName under getAppRootDir, replacing any earlier file.
	 * getAppRootDir runs first, so an oversized directory is emptied before the write. Any failure
	 * is printed and swallowed.
	 */
	@SuppressLint("AlwaysShowAction")
	private void savedToExternal(String content, String fileName) {
		FileOutputStream fos = null;
		Writer out = null;
		try {
			File file = new File(getAppRootDir(), fileName);
			fos = new FileOutputStream(file);
			out = new OutputStreamWriter(fos, "UTF-8");
			out.write(Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
			out.flush();
			Log.e("DB_Root_Path------>", "" + file.getAbsolutePath());
		} catch (Throwable t) {
			t.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ignored) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Uses the app's external files directory when external storage is mounted and writable,
	 * otherwise a private internal directory. It creates the directory if needed and empties it
	 * when its files total more than 3 whole MiB.
	 */
	public File getAppRootDir() {
		boolean externalStorageAvailable = false;
		boolean externalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			externalStorageWriteable = externalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			externalStorageAvailable = true;
			externalStorageWriteable = false;
		} else {
			externalStorageWriteable = externalStorageAvailable = false;
		}
		File appRootDir;
		if (externalStorageAvailable && externalStorageWriteable) {
			appRootDir = context.getExternalFilesDir(null);
		} else {
			appRootDir = context.getDir("appRootDir", Context.MODE_PRIVATE);
		}
		if (!appRootDir.exists()) {
			appRootDir.mkdir();
		}
		Log.e("DB_Path_Storage_Path------>", "" + appRootDir.getAbsolutePath());
		long size = 0;
		File[] files = appRootDir.listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.length();
			}
		}

		// Integer division floors each step, so deletion starts at exactly 4 MiB: 4,000,000 bytes
		// gives 3 and is kept, while 5,000,000 bytes gives 4 and everything is deleted. Only
		// direct children are removed.
		if (size / 1024 / 1024 > 3) {
			Log.e("DB_Path_Deleted------>", "Deleted");
			if (appRootDir.isDirectory()) {
				String[] children = appRootDir.list();
				for (int i = 0; i < children.length; i++) {
					new File(appRootDir, children[i]).delete();
				}
			}
		}
		return appRootDir;
	}

	@SuppressWarnings("resource")
	private String loadFromExternal(String fileName) {
		File file = new File(getAppRootDir(), fileName);
		if (!file.exists()) {
			Log.e("", "file " + file.getAbsolutePath() + " not found");
			return null;
		}
		FileInputStream fis = null;
		BufferedReader inputReader = null;
		String res = null;
		try {
			fis = new FileInputStream(file);
			inputReader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			StringBuilder strBuilder = new StringBuilder();
			String line;
			while ((line = inputReader.readLine()) != null) {
				strBuilder.append(line).append("\n");
			}
			res = strBuilder.toString();
		} catch (Throwable t) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (IOException ignored) {
				}
			}
		}
		return new String(Base64.decode(res, Base64.DEFAULT));
	}

	// no internet Dialog
	public void Alert(String title, String alert) {
		try {
		
			final PkDialog mDialog = new PkDialog(context);
			mDialog.setDialogTitle(title);
			mDialog.setDialogMessage(alert);
			mDialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			mDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds an HTTP/1.1 client with a UTF-8 content charset and a thread-safe connection manager.
	 * It registers http on port 80 and https on port 443 with the library's default SSL socket
	 * factory. Any exception during setup falls back to a plain DefaultHttpClient.
	 */
	public static HttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

}

/*
 * Shows the transaction history of the user whose email is stored in the "Renters" preferences, as
 * a list with two tabs: the default button21 tab for completed transactions and the button22 tab
 * for featured ones. onCreateView reads the email and currency, sets up the action bar and views,
 * then starts Async_history when a network is up. The task fetches one JSON object through
 * getNewHttpClient and builds beans into its own lists. On the main thread it then copies them
 * into the static shared lists and sets the static status flags. onCheckedChanged later rebuilds
 * adapters from those same lists and flags, so a tab shows rows only after a load has finished.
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
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.melberel.adapter.history_adapter;
import com.melberel.adapter.history_adapter1;
import com.rentersbean.Your_Trip_Bean;

import info.hoang8f.android.segmented.SegmentedGroup;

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
 * Most state is static so that the static nested task can reach the views, lists and loader
 * without a reference to the fragment.
 */
public class Fragment_History extends Fragment implements RadioGroup.OnCheckedChangeListener, OnBackPressedListener
{
	private ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	
	protected OnBackPressedListener onBackPressedListener;
	private ImageView Iv_Refresh;
	
	/**
	 * Set on each onCreateView and read by the static task, Alert and the connectivity check.
	 */
	static Context context;
	static Common_Loader custom_common_loader;
	Async_history Async_history;
	static history_adapter adapter;
	static history_adapter1 adapter1;
	/**
	 * Shared lists given to the adapters. The task empties them in onPreExecute and refills them
	 * in onPostExecute; onCreateView and the refresh click also clear the featured one before a
	 * load.
	 */
	static ArrayList<Your_Trip_Bean> fea_arraylist = new ArrayList<>();
	static ArrayList<Your_Trip_Bean> com_arraylist = new ArrayList<>();
	
	Button btn_save, add_property;
	HttpClient httpclient;
	HttpResponse response;
	HttpGet httppost;
	/**
	 * Whether the last finished load returned a nonempty featured or completed array. These decide
	 * whether a tab shows its list or the no-message layout.
	 */
	static boolean status_fea, status_com;
	RadioGroup r1,r2;
	CheckBox reservation_check;	
	static RelativeLayout Rl_No_Msg;
	RelativeLayout Rl_No_Internet;												   
	static String verify_status;
	static ListView listview;
	static ProgressWheel bar;
	static SegmentedGroup segmented;
	/**
	 * Currency value read from the currency_valuw key and sent as the code parameter of the
	 * request.
	 */
	static String shared_currencylist_value = "";
	static String session_currency = "";
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	static String Email;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		
		View rootView = inflater.inflate(R.layout.activity_transaction, container, false);
		context = getActivity();
		
		AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
		actionBar = actionBarActivity.getSupportActionBar();
		actionBar.show();
		
		custom_common_loader = new Common_Loader(getActivity());
		
		onBackPressedListener=this;	
		preferences = context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		// Getting LoginEmail from Shared preference
		Email = preferences.getString("UserEmail", "");
		// Both fields read the same key. When nothing is stored, the block below sets
		// session_currency to "$" and commits currency as "$", while shared_currencylist_value
		// keeps the value it read.
		shared_currencylist_value = preferences.getString("currency_valuw","");
		session_currency = preferences.getString("currency_valuw","");
		if (shared_currencylist_value.equalsIgnoreCase(""))
		{
			session_currency= "$";
			editor.putString("currency_valuw",shared_currencylist_value);
			editor.putString("currency","$");
			editor.commit();
		}
		Log.d("Email-------->", "" + Email);
		
		Custom_ActionBar();
		init(rootView);
		
		Fregment_Host.Trip_managment_state_1.meth_1("name");
		// The listener is attached after init has already checked button21, so that default check
		// does not trigger onCheckedChanged. The list stays empty until the load finishes.
		segmented.setOnCheckedChangeListener(this);
		// Without a network no task starts and the no-internet layout is shown instead; Iv_Refresh
		// repeats the same check and load.
		if(isConnectingToInternet())
		{
		// Either branch starts a fresh task whose onPreExecute empties both shared lists.
		if(fea_arraylist.isEmpty()){
			Rl_No_Internet.removeAllViews();	
			Async_history = new Async_history();
			Async_history.execute();
		}else{
			Rl_No_Internet.removeAllViews();
			fea_arraylist.clear();	
			Async_history = new Async_history();
			Async_history.execute();
		}}
		else{
			Rl_No_Internet.setVisibility(View.VISIBLE);}
		
		Iv_Refresh.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)									
			{
				v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));
				
				if(isConnectingToInternet())
				{
					Rl_No_Internet.removeAllViews();
					fea_arraylist.clear();
					Async_history = new Async_history();
					Async_history.execute();
				}
				else
				{
					Rl_No_Internet.setVisibility(View.VISIBLE);
				}
								
			}
		});
		
	
		add_property.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
					// init hides this button, so this starts Fragment_List only if the button is
					// made visible again.
					Intent intlogin = new Intent(getActivity(), Fragment_List.class);
					startActivity(intlogin);	 
			}
		});
		
		return rootView;
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	 
		
	    	// Returns true for the back key and false for every other key, with no other effect.
	    	switch(keyCode)
	        {
	            case KeyEvent.KEYCODE_BACK:
	                return true;
	     
	        }
	     
	    return false;
	}
	
	@Override
	public void onDestroyView()
	{
		// Cancelling makes AsyncTask skip onPostExecute, which would otherwise touch views of this
		// destroyed layout through the static fields. cancel(true) also interrupts the background
		// thread.
		if(Async_history!=null)
			Async_history.cancel(true);
		if(httppost!=null)
        {
            httppost.abort();
            httpclient.getConnectionManager().shutdown();
            Async_history.cancel(true);

            
        }
		super.onDestroyView();
	}
	
	private void init(View rootView) 
	{
		listview=(ListView)rootView.findViewById(R.id.listView_your_reservation_tab);
		bar=(ProgressWheel)rootView.findViewById(R.id. loading_image_activetab_progress_res_tab);
		bar.setVisibility(View.GONE);
		segmented =(SegmentedGroup)rootView.findViewById(R.id.segmented2);
		// Makes button21 (completed) the default tab, which onPostExecute reads to pick which list
		// to show.
		segmented.check(R.id.button21);
		Rl_No_Internet=(RelativeLayout)rootView.findViewById(R.id.relativelayout_your_reservation_nointernet);	
		Iv_Refresh=(ImageView)rootView.findViewById(R.id.imageView1_your_reservation_connection_refresh);
		Rl_No_Msg=(RelativeLayout)rootView.findViewById(R.id.relative_layout_your_reservation);
		add_property= (Button)rootView.findViewById(R.id.linearlayout_footer_additem_final1_booking);
		add_property.setVisibility(View.GONE);
		Rl_No_Msg.setVisibility(View.GONE);
		
	}

		
	@Override
	public void doBack()
	{
		// Passing null together with POP_BACK_STACK_INCLUSIVE pops every entry on the activity's
		// fragment back stack, not only this fragment.
		getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
	}	
   	
	@SuppressWarnings("deprecation")
	private static void Alert(String title, String alert)
	{
		// Relies on the static context set in onCreateView. The single OK button only dismisses
		// the dialog.
		final PkDialog mDialog = new PkDialog(context);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(context.getResources().getString(R.string.ok), new View.OnClickListener() 
		{
				@Override
				public void onClick(View v) 
				{					
					mDialog.dismiss();									 
				}
		});
		mDialog.show();
	}	
	
	public void notifymethod()
	{
		// adapter is the featured-tab adapter; it is assigned only when that tab's list is shown.
		adapter.notifyDataSetChanged();
	}
	
	
	public Boolean isConnectingToInternet()
	{
		Boolean isConnected = false; 
		
		try 
		{
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			// True only when there is an active network that is both available and connected. No
			// active network, or any exception, leaves the result false.
			isConnected = (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) ? true : false;
			
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}

		return isConnected;

	}

		
	/**
	 * Static, so it holds no fragment reference and works through the outer static fields, which
	 * onCreateView must set before execute.
	 */
	public static class Async_history extends AsyncTask<Void, Void, Boolean> 
	{
		boolean status = false;
		int status1;
		boolean status_empty = false;
		int count;
		HttpClient httpclient;
		ArrayList<Your_Trip_Bean> fea_list = new ArrayList<>();
		ArrayList<Your_Trip_Bean> com_list = new ArrayList<>();
		
		/**
		 * Built once when the task object is constructed, so it uses the Email, currency and
		 * language values current at that moment. Only the email is URL-encoded.
		 */
		String url ="https://rentals.example/json/transaction_history_complete?email="+Uri.encode(Email)+"&code="+shared_currencylist_value+"&language="+Fregment_Homepage.str_language_code;
	
		@Override
		protected void onPreExecute() 
		{
			// Shows the loader and empties the shared lists before the request, then notifies any
			// existing adapters of the change.
			custom_common_loader.show();
			fea_arraylist.clear();
			com_arraylist.clear();
			if(adapter!=null)
				adapter.notifyDataSetChanged();
			if(adapter1!=null)
				adapter1.notifyDataSetChanged();
			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(Void... params) 
		{
			try 
			{
				Log.e("Your-Trips_Url-------------->", ""+ url);
                HttpGet httppost = new HttpGet(url);
                // Kept in a field so that the finally block can shut down this client's connection
                // manager.
                httpclient = getNewHttpClient();
                HttpResponse response = httpclient.execute(httppost);
                status1=response.getStatusLine().getStatusCode();
                Log.e("Status-------->", ""+status1);
                
                // A non-200 code returns false but leaves status_fea and status_com as they were,
                // so the tabs keep the flags from the previous load.
                if(status1==200)
                {
                	HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    JSONObject jsono = new JSONObject(data);
                    // getJSONArray throws when either key is missing or is not an array. That goes
                    // to the catch, which clears both flags.
                    JSONArray jarray = jsono.getJSONArray("featured_transaction");
                    JSONArray jarray1 = jsono.getJSONArray("completed_transaction_history");
                    Log.d("Json_Array_Your-Trips-------->", "" + jarray);
                    // A nonempty featured array sets status_fea. status becomes true whenever a
                    // 200 response parses, even when both arrays are empty.
                    if(jarray.length()>0)
                    {
                    	fea_list.clear();
                    	for(int i = 0; i < jarray.length(); i++) 
                    	{
                    		JSONObject object = jarray.getJSONObject(i);
                    		Your_Trip_Bean trip_Bean = new Your_Trip_Bean();	

                    		trip_Bean.setName(object.getString("firstname"));
                    		trip_Bean.setTitle(object.getString("product_title"));
                    		// Money fields are the currency code, a space, then the amount. For
                    		// example, currency_code "USD" and totalAmt "120" give "USD 120".
                    		trip_Bean.settotal_amount(object.getString("currency_code")+" "+object.getString("totalAmt"));
                    		trip_Bean.setbooking_no(object.getString("Bookingno"));
                    		trip_Bean.setguest_fee(object.getString("currency_code")+" "+object.getString("guest_fee"));
                    		trip_Bean.sethost_fee(object.getString("currency_code")+" "+object.getString("host_fee"));
                    		trip_Bean.setpayable_amount(object.getString("currency_code")+" "+object.getString("payable_amount"));
                    		trip_Bean.setPrice(object.getString("currency_code")+" "+object.getString("price"));
                    		trip_Bean.setdateAdded(object.getString("dateAdded"));
                    		trip_Bean.setProduct_image(object.getString("image"));
                    		trip_Bean.setCheckin(object.getString("checkin"));
                    		trip_Bean.setCheckout(object.getString("checkout"));		
                    		trip_Bean.setInsurance_price(object.getString("currency_code")+" "+object.getString("insurance_price"));
                    		fea_list.add(trip_Bean);
                    	}
                    				
						status = true;
                    	status_empty = true;
                    	status_fea = true;
                    }else{
                    	status = true;
                    	status_fea = false;
                    	status_empty = false;
                    }
                    
                    if(jarray1.length()>0)
                    {
                    	com_list.clear();
                    	for(int i = 0; i < jarray1.length(); i++) 
                    	{
                    		JSONObject object = jarray1.getJSONObject(i);
                    		Your_Trip_Bean trip_Bean = new Your_Trip_Bean();
                    		
                    		// Completed rows reuse the featured bean's setters for other keys:
                    		// transaction_id goes to the booking number, transcation_method to the
                    		// payable amount, and product_title to the name.
                    		trip_Bean.settotal_amount(object.getString("currency_code")+" "+object.getString("Amount"));
                    		trip_Bean.setbooking_no(object.getString("transaction_id"));
                    		trip_Bean.setpayable_amount(object.getString("transcation_method"));
                    		trip_Bean.setdateAdded(object.getString("dateAdded"));
                    		trip_Bean.setProduct_image(object.getString("image"));
                    		trip_Bean.setName(object.getString("product_title"));
                    		com_list.add(trip_Bean);
                    	}
                    				
						status = true;
                    	// This block overwrites status_empty, so after a parse it reflects only
                    	// the completed array.
                    	status_empty = true;
                    	status_com = true;
                    	
                    }else{
                    	status = true;
                    	status_empty = false;
                    	status_com = false;
                    }
                                                           
                 }
                else
                {
                	status = false;
                }
                            
            } 
			catch (Exception e) 
			{
        		// Any network or JSON failure returns false and clears both flags, so later tab
        		// switches show the no-message layout.
        		e.printStackTrace();
				Log.d("Exception-------->", "" + e);
				status = false;
				status_fea = false;
				status_com = false;
            }
			finally
			{
				// Runs on both success and failure and shuts down only the client created in this
				// run.
				if(httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
          
			return status;

		}
		
		@Override
		protected void onPostExecute(Boolean result) 
		{
			
			if(result)
			{
				custom_common_loader.dismiss();
				
				// Copying here, on the main thread, means the lists given to the adapters change
				// only on the UI thread; the background thread filled fea_list and com_list
				// instead.
				fea_arraylist.clear();
				fea_arraylist.addAll(fea_list);
				com_arraylist.clear();
				com_arraylist.addAll(com_list);
				// After a load the list for the selected tab is shown. init() checks button21 by
				// default.
				boolean fea_tab = segmented.getCheckedRadioButtonId() == R.id.button22;
				if(fea_tab ? status_fea : status_com)
				{
					
					listview.setVisibility(View.VISIBLE);
					Rl_No_Msg.setVisibility(View.GONE);
					if(fea_tab)
					{
						adapter = new history_adapter(context, fea_arraylist);
						listview.setAdapter(adapter);
					}
					else
					{
						adapter1 = new history_adapter1(context, com_arraylist);
						listview.setAdapter(adapter1);
					}
					((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
				}
				else
				{
					custom_common_loader.dismiss();
					listview.setVisibility(View.GONE);
					Rl_No_Msg.setVisibility(View.VISIBLE);
				}
				
			}
			else
			{
				custom_common_loader.dismiss();
				// Reached for a non-200 status or any exception during the fetch or parse.
				new Site_not_avaliable (context, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
			super.onPostExecute(result);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Each switch builds a new adapter over the shared list. The flags come from the last
		// finished load; because they are static, they can hold an earlier fragment instance's
		// values until a new load finishes.
		switch (checkedId) {
	     case R.id.button21:
	    	
	    	 if(status_com){	    		
					
					
					listview.setVisibility(View.VISIBLE);
					Rl_No_Msg.setVisibility(View.GONE);
					adapter1 = new history_adapter1(context, com_arraylist);
					listview.setAdapter(adapter1);
					((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
					adapter1.notifyDataSetChanged();
				}
				else
				{
					listview.setVisibility(View.GONE);
					Rl_No_Msg.setVisibility(View.VISIBLE);
				}
	      break;
	      
	     case R.id.button22:
	        
	    	if(status_fea){
				
				
				listview.setVisibility(View.VISIBLE);
				Rl_No_Msg.setVisibility(View.GONE);
				adapter = new history_adapter(context, fea_arraylist);
				listview.setAdapter(adapter);
				 ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
				 adapter.notifyDataSetChanged();
			}
			else
			{
				listview.setVisibility(View.GONE);
				Rl_No_Msg.setVisibility(View.VISIBLE);
			}
			
	      break;
	    
	    
	        }
		
	}
  
	private void Custom_ActionBar()
	{
		actionBar.show();
		
		// Fills the action bar with the color resource and a custom title view. Clicking the title
		// calls into Fregment_Host, and home-as-up is enabled with a transparent icon.
		colorDrawable.setColor(getResources().getColor( R.color.actionbar ));
    	actionBar.setBackgroundDrawable( colorDrawable );
    	actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    	actionBar.setDisplayShowCustomEnabled(true);
		
		View mCustomView = LayoutInflater.from(context).inflate(R.layout.custom_actionbar_empty,null);
		TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		textView.setText(getString(R.string.Transaction_History));
		textView.setOnClickListener(new View.OnClickListener() 
		{							
			@Override
			public void onClick(View v) 
			{
				Fregment_Host.Change.Method();				
			}
		});
		
		actionBar.setCustomView(mCustomView);		
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
    
	} 	
  @Override
public void onPause() {
	super.onPause();
	
	
}
  @Override
public void onDetach() {
	super.onDetach();
	
}
	/**
	 * Builds a client with HTTP/1.1 and UTF-8 as the default content charset. It registers http on
	 * port 80 with plain sockets and https on port 443 with the default SSL factory.
	 */
	static public DefaultHttpClient getNewHttpClient() 
    {
        try 
        {
                // Default socket factory verifies the server certificate and host name
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                HttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", sf, 443));
                // The thread-safe manager owns the connections; the caller must shut it down, as
                // Async_history does in its finally block.
                ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
                return new DefaultHttpClient(ccm, params);
        } 
        
        catch(Exception e) 
        {
                // If building the configured client throws, a DefaultHttpClient with library
                // defaults is returned instead, so callers always get a client.
                return new DefaultHttpClient();
        }
    }  

  

}

/*
 * Lets a user set a listing's cancellation policy and security deposit, then saves both to the
 * server. init reads the product id, currency symbol, current deposit, current policy and a TYPE
 * flag from the intent and fills the form. Tapping the policy row opens a dialog of three
 * translated choices. The Done button validates the form and starts Async_Add, which posts policy,
 * id and deposit as a form. On a status of successfully added, it passes the values to
 * Add_Item_Final.Cancell.cancel and closes the screen. custom_common_loader must exist before any
 * task runs, because onPreExecute shows it.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import org.apache.http.client.methods.HttpGet;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Cancellationpolicy extends AppCompatActivity {

	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	/**
	 * Holds the chosen policy text. It is written by the dialog and the click handlers, and read
	 * again in onPostExecute when the saved values are handed on.
	 */
	String select = "";
	TextView txt_v_cancellation;
	TextView tv;
	EditText Editext;
	Spinner selected_tem;
	String currency_symbol = "";
	RelativeLayout rel_cancellation;
	/**
	 * Filled from the intent by init. type decides whether Done sends the form unchecked
	 * (Edit_Cancellation_Policy) or validates it first.
	 */
	String secrity_deposite,cancelpolicy,p_id,type;

	private ArrayList<String> arraylist = new ArrayList<String>();

	//Loader
	Common_Loader custom_common_loader;

	private static SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	String shared_currencylist_value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cancellation_policy);

		// Actionbar_Menu runs before init, but its handlers only touch the views init assigns when
		// they are tapped, so those views are set by then.
		Actionbar_Menu();
		init();

		// Created after init but before any click can start Async_Add.
		custom_common_loader = new Common_Loader(Cancellationpolicy.this);

		rel_cancellation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new_cancellation();
			}
		});
	}

	public void init() {

		selected_tem = (Spinner) findViewById(R.id.spin1);

		selected_tem.getBackground().setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);

		// Requires intent extras. Each getString below returns null for an absent key.
		Bundle b = getIntent().getExtras();

		Editext = (EditText) findViewById(R.id.text1edit);
		tv = (TextView) findViewById(R.id.textview);
		rel_cancellation = (RelativeLayout) findViewById(R.id.layout_beds);
		txt_v_cancellation = (TextView) findViewById(R.id.txt_v_cancellation);

		currency_symbol = b.getString("currency");
		p_id = b.getString("OPTIONAL_DETAILS_PRO_ID_2");
		secrity_deposite = b.getString("SECURITY_DEPOSIT");
		cancelpolicy = b.getString("CANCELLATION_POLICY");
		type = b.getString("TYPE");

		System.out.println("=============p_id======"+p_id);
		System.out.println("=============secrity_deposite========"+secrity_deposite);
		System.out.println("=============cancelpolicy============"+cancelpolicy);
		System.out.println("=============Type============"+b.getString("TYPE"));

		// Maps the stored English policy name to its translated label; for example, Strict shows
		// R.string.strict. Any other non-null value shows the Select prompt.
		if (cancelpolicy.equals("Moderate")){
			txt_v_cancellation.setText(getResources().getString(R.string.moderate));
		}else if (cancelpolicy.equals("Strict")){
			txt_v_cancellation.setText(getResources().getString(R.string.strict));
		}else if (cancelpolicy.equals("Flexible")){
			txt_v_cancellation.setText(getResources().getString(R.string.flexible));
		}else {
			txt_v_cancellation.setText(getResources().getString(R.string.select));
		}

		/*Get currency details*/
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		shared_currencylist_value = preferences.getString("currency_valuw", "");

		tv.setText(currency_symbol);
		Editext.setText(secrity_deposite);

	}

	/**
	 * Builds the custom action bar titled with the cancellation policy string. It has three active
	 * triggers: the Done button, a title tap and the side layout, which only closes the screen.
	 */
	private void Actionbar_Menu() {
		
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_new_layout, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__dis);
		mTitleTextView.setText(getResources().getString(R.string.cancellation_policy));

		// setOnClickListener keeps only the last listener set, so the finish() handler assigned
		// last, further down, is the one that stays on this layout.
		final RelativeLayout imageButton_favorite = (RelativeLayout) mCustomView.findViewById(R.id.relative_editor_2);
		imageButton_favorite.setVisibility(View.VISIBLE);

		final Button imageButton_done = (Button) mCustomView.findViewById(R.id.done);

		// In edit mode the form is sent without checks. Otherwise the label must not be Select,
		// and the deposit must parse as a double above zero. For example, empty, 0 or 0.00 give
		// security_mandatory, abc or -5 give security_valid_amount, and 12.5 starts Async_Add.
		// With no network, only the connection alert appears.
		imageButton_done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				select = selected_tem.getSelectedItem().toString();
				String edittext = Editext.getText().toString();
				// select ends up as the displayed label, replacing the spinner value read two
				// lines above. This label is what the task sends as tType.
				select = txt_v_cancellation.getText().toString();

				if (isConnectingToInternet()) {

					if (type.equals("Edit_Cancellation_Policy")){
						Async_Add async_add = new Async_Add(select,p_id,Editext.getText().toString());
						async_add.execute();
					}else {
						if (!txt_v_cancellation.getText().toString().equals("Select")){

							// Catches the empty and literal zero forms before parsing. Other zero
							// spellings, such as 0.0, pass here and are stopped by the t>0 check
							// below.
							if (Editext.getText().toString().length()<=0 || Editext.getText().toString().equals("0") || Editext.getText().toString().equals("0.00")) {
								Alert(getResources().getString(R.string.alert), getResources().getString(R.string.security_mandatory));

							}else {

								// Get the EditText and its input
								String test = Editext.getText().toString();
								// Check if there is any input
								if (test.length() > 0) {

									// Input that is not a number throws NumberFormatException. An
									// alert is shown and nothing is sent.
									try {
										// Parse the input as double.
										Double t = Double.parseDouble(test);

										// If the parse doesn't throw an exception
										// it means the user entered a number.
										if (t != null) {

											if(t>0){

												Async_Add async_add = new Async_Add(select,p_id,Editext.getText().toString());
												async_add.execute();

											}else {

												Alert(getResources().getString(R.string.alert), getResources().getString(R.string.security_valid_amount));

											}

										}

									} catch (NumberFormatException nfe) {
										Alert(getResources().getString(R.string.alert), getResources().getString(R.string.security_valid_amount));
									}
								}



							}
						}else {
							Alert(getResources().getString(R.string.alert), getResources().getString(R.string.choose_cancell));
						}
					}


				} else {
					Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));
				}
			
			}
		});

		// Tapping the title sends the spinner's selected item, not the label, with no validation.
		// Outside edit mode it first calls Add_Item_Final.Cancell.cancel, which onPostExecute
		// calls again on success. With no network, nothing happens.
		mTitleTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				select = selected_tem.getSelectedItem().toString();
				String edittext = Editext.getText().toString();
				select = selected_tem.getSelectedItem().toString();

				if (isConnectingToInternet()) {

					if (type.equals("Edit_Cancellation_Policy")){

						Async_Add async_add = new Async_Add(select,p_id,Editext.getText().toString());
						async_add.execute();
					}else {
						Add_Item_Final.Cancell.cancel(select, Editext.getText().toString());
						Async_Add async_add = new Async_Add(select,p_id,Editext.getText().toString());
						async_add.execute();
					}

				}
			}

		});

		// Replaced by the finish() handler right below; it behaves the same as the title tap.
		imageButton_favorite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				select = selected_tem.getSelectedItem().toString();
				select = selected_tem.getSelectedItem().toString();
				String edittext = Editext.getText().toString();

				if (isConnectingToInternet()) {

					if (type.equals("Edit_Cancellation_Policy")){

						Async_Add async_add = new Async_Add(select,p_id,Editext.getText().toString());
						async_add.execute();
					}else {
						Add_Item_Final.Cancell.cancel(select, Editext.getText().toString());
						Async_Add async_add = new Async_Add(select,p_id,Editext.getText().toString());
						async_add.execute();
					}

				}

			}
		});
		imageButton_favorite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		final Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setCustomView(mCustomView);

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	/**
	 * Returns false after finishing on home and does not call super, so other items get no
	 * handling here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Event of action bar
		switch (item.getItemId()) {

		case android.R.id.home: // same as the up button press
			System.out.println("=========clicked==me");
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			break;
		}
		return false;
	}

	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. Any exception while asking leaves the result false.
	 */
	public Boolean isConnectingToInternet() {
		Boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nwInfo = connectivity.getActiveNetworkInfo();
			if (nwInfo != null && nwInfo.isAvailable() && nwInfo.isConnected()) {
				isConnected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/**
	 * Builds a title-less dialog listing the three translated policies in Flexible, Moderate,
	 * Strict order. Picking one writes the text into select and the label, then dismisses the
	 * dialog. The size check always passes, since three items were just added.
	 */
	public void new_cancellation() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_listing);
		ListView list_common = (ListView) dialog.findViewById(R.id.listView_currency);
		TextView view1 = (TextView) dialog.findViewById(R.id.txt_vv);

		final ArrayList<String> aray_List = new ArrayList<String>();
		aray_List.clear();

		aray_List.add(getResources().getString(R.string.flexible));
		aray_List.add(getResources().getString(R.string.moderate));
		aray_List.add(getResources().getString(R.string.strict));

		if (aray_List.size() > 0) {

			final ArrayAdapter<String> car_type_adapter = new ArrayAdapter<String>(Cancellationpolicy.this, R.layout.listing_single_view, R.id.txt_my_single, aray_List);

			list_common.setAdapter(car_type_adapter);
			dialog.show();
		}

		list_common.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select = aray_List.get(position).toString();
				txt_v_cancellation.setText(select);
				dialog.dismiss();

			}
		});

	}

	/**
	 * Gives an HttpClient speaking HTTP/1.1 with UTF-8 content, on a thread-safe connection
	 * manager that maps http to port 80 and https to port 443 with the default SSL factory. Any
	 * exception during setup falls back to a plain DefaultHttpClient.
	 */
	public HttpClient getNewHttpClient() {
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	/***-----------------------  Async for add item  -----------------------------*/

	HttpResponse response;
	HttpPost httppost;
	/**
	 * Assigned on each task run in doInBackground and shut down in that run's finally block.
	 */
	HttpClient httpclient;
	HttpGet httpget;

	/**
	 * Constructor arguments are policy text, product id and deposit. doInBackground sends the
	 * activity's p_id field, while the id passed in is only logged. The fields status and Res_Msg
	 * carry the background result to onPostExecute.
	 */
	class Async_Add extends AsyncTask<Object, Void, Boolean> {

		boolean status = false;
		boolean status_empty = false;
		String data = null;
		int status1;
		String ed_value,str_key,value;

		String Res_Msg = "data";

		/**
		 * The language code is read when the task is constructed, not when the request runs.
		 */
		String url = "https://carrental.example/json/save_cancel_policy?language="+Fregment_Homepage.str_language_code;

		public Async_Add(String str_ed, String string_key, String value) {
			ed_value = str_ed;
			this.value = value;
		    str_key = string_key;
		}

		@Override
		protected void onPreExecute() {

			Log.e("ed_value---=------>", ""+ ed_value);
			Log.e("str_key---=------>", ""+ str_key);

			// Every branch of onPostExecute dismisses this loader again.
			custom_common_loader.show();

			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... obj) {
			try {

				Log.e("Add---Url------>", "" + url);

				httpclient = getNewHttpClient();

				httppost = new HttpPost(url);

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

				// Values are URL-encoded here and encoded again by UrlEncodedFormEntity. Flexible
				// and 12.5 pass unchanged, while a space becomes + and then %2B.
				nameValuePairs.add(new BasicNameValuePair("tType", URLEncoder.encode(ed_value, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("pId", URLEncoder.encode(p_id, "UTF-8")));
				nameValuePairs.add(new BasicNameValuePair("security_deposit", URLEncoder.encode(value, "UTF-8")));



				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				/** Making Http Request **/

				HttpResponse response = httpclient.execute(httppost);

				int status1 = response.getStatusLine().getStatusCode();

				Log.e("Status-------->", "" + status1);

				/** If status is 200 **/

				if (status1 == 200) {

					HttpEntity entity = response.getEntity();

					/** Getting response into String **/

					String data = EntityUtils.toString(entity);

					Log.e("data-------->", "" + data);

					JSONObject jsono = new JSONObject(data);

					// Only the status string is kept. A body that is not JSON or lacks status
					// throws JSONException before status is set to true, so the task returns
					// false.
					Res_Msg = jsono.getString("status");

					Log.e("jsono---=------>", ""+ jsono);

					Log.e("Res---Res------>", "" + Res_Msg);
					System.out.println("---------------response message---------" + Res_Msg);
					System.out.println("---------------ed_value---------" + ed_value);
					status = true;
					status_empty = true;


				} else {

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
			} finally {
				// Runs on success and on every caught exception, releasing the connections of this
				// run's client.
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			// false for a non-200 response or any caught exception; true only after a 200 whose
			// body had a status string.
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// successfully added hands the values on and closes the screen. failed shows the fail
			// alert with an empty message. Any other status, or a false result, only hides the
			// loader and leaves the form open.
			if (result == true) {
				if (Res_Msg.equals("successfully added")) {

					custom_common_loader.dismiss();

					// Uses select and the deposit text as they are when the task finishes, not the
					// values given to the task.
					Add_Item_Final.Cancell.cancel(select, Editext.getText().toString());

					finish();
					overridePendingTransition(R.anim.left_right, R.anim.right_left);

				}else if (Res_Msg.equals("failed")){
					custom_common_loader.dismiss();
					Alert(getResources().getString(R.string.fail),"");

				} else {

					custom_common_loader.dismiss();

				}
			} else {
				custom_common_loader.dismiss();
			}
			super.onPostExecute(result);
		}
	}
	/*** Async for add item  ****/

	/*******-------------- Alert -----------**********/

	private void Alert(String title,String alert){

		// One-button dialog; OK only dismisses it, with no further action.
		final PkDialog mDialog = new PkDialog(Cancellationpolicy.this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok), new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

		mDialog.show();

	}
}

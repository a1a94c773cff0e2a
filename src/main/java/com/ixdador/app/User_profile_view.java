/*
 * Shows the signed-in user's profile screen. onCreate reads cached values from the "Renters"
 * preferences, and init binds the views and shows those values. If a network is up, profile
 * fetches the full profile over Retrofit, parses its JSON arrays into four lists and a set of
 * string fields, then calls method_host to push everything into the views. A two-button segmented
 * control swaps the review pager between two review lists. Separate buttons start ID verification
 * (an AsyncTask using Apache HttpClient), email verification (Volley) or phone verification
 * (another screen). init must run before profile, because method_host writes into the views that
 * init looks up.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.library.ApiClient;
import com.library.ApiInterface;
import com.melberel.adapter.Profile_ViewPager_Adapter_Wishlist;
import com.melberel.adapter.Profile_viewPager_Adapter;
import com.melberel.adapter.Profile_viewPager_Review;
import com.melberel.loader.ImageLoader;
import com.melberel.viewPagerIndicator.CirclePageIndicator;
import com.rentersbean.listBean;
import com.rentersbean.reviewBean;
import com.rentersbean.wishlistBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnCheckedChangeListener so the segmented control's switches between the two review
 * sources arrive in onCheckedChanged.
 */
public class User_profile_view  extends AppCompatActivity implements OnCheckedChangeListener{

	
	/**
	 * button21 selects the reviews in user_arraylist and button22 selects the reviews in
	 * guide_arraylist, both shown in viewPager2.
	 */
	SegmentedGroup segmented;

	Context contextt;
	Profile_viewPager_Adapter adapter;
	Profile_ViewPager_Adapter_Wishlist adapter1;
	Profile_viewPager_Review adapter2;
	ActionBar actionBar;
	ViewPager viewPager,viewPager1,viewPager2;
	private CirclePageIndicator pageindicator,pageindicator1,pageindicator2;
	/**
	 * One ColorDrawable is kept and recoloured for the action bar background in Actionbar_Menu.
	 */
	ColorDrawable colorDrawable = new ColorDrawable();
	RelativeLayout  R_review ,R_list  , R_wishlist ,Rl_about ,Rl_lang ;
	RelativeLayout dob_layout,textview_phoneno_layout,rel_layout_email;
	TextView textView_ph;
	boolean status_empty = false;
	boolean status_list,status_review,status_review1,status_wishlist;
	TextView tv_no_reviews_found;
	TextView tv_abt, tv_dob , tv_language ,Tv_Profile_Name,Tv_gender;
	CircleImageView Iv_ProfileImage;
	ImageView verify_id,verify_email;
	TextView textView_email,textView_email_value,textView_id_value,textView_phone_number_value,tv_profilename_abt;
	Button btnveryphone_number;
	/**
	 * Shown while the profile request and the ID verification task run, and dismissed in each of
	 * their completion paths.
	 */
	Common_Loader custom_common_loader;
    Bitmap bitmap ;
	/**
	 * Null until the first email verification click creates it in Async_Verify_Email; onDestroy
	 * stops it only if it exists.
	 */
	RequestQueue requestQueue;


	/**
	 * Filled from the "Review_guide" array and shown when button22 is checked.
	 */
	private ArrayList<reviewBean> guide_arraylist = new ArrayList<reviewBean>();
	/**
	 * Filled from the "Review_user" array and shown when button21 is checked.
	 */
	private ArrayList<reviewBean> user_arraylist = new ArrayList<reviewBean>();
	/**
	 * Wishlist entries from "WishListCat"; the list is cleared only when the new array has at
	 * least one entry.
	 */
	private ArrayList<wishlistBean> arraylist1 = new ArrayList<wishlistBean>();
	/**
	 * Listing entries from "rentalDetail"; the listing pager section becomes visible only when
	 * this list is non-empty.
	 */
	private ArrayList<listBean> arraylist3 = new ArrayList<listBean>();

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Name, image, About and Dob start from preferences; About and Dob are later overwritten by
	 * the server response.
	 */
	String Name = "";
	String image = "";
	String About = "";
	String Dob="";
	String Email="";
	/**
	 * Stays null until a user_Details entry is parsed, which is why method_host checks it for null
	 * before comparing.
	 */
	String gender;
	/**
	 * These default to "" so method_host can call equals on them even when user_Details is empty.
	 * In that case verify, verify1 and ph_verfy stay "", which falls into the "verified" branches
	 * of method_host.
	 */
	String str_image="",user_location="",user_Email="",phone_number="",language="",verify="",verify1="",ph_verfy="",name="";
	String msg;
	public ImageLoader imageLoader;
	/**
	 * Read from the "id" preference and sent with the profile request alongside Email.
	 */
	String user_id2="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile_view);

		// Holds the application context, not the activity itself.
		contextt = this.getApplication();
		custom_common_loader=new Common_Loader(this);
		// Missing keys come back as "" from each getString call below, because every call passes
		// "" as the default.
		preferences = this.getSharedPreferences("Renters",
				this.MODE_PRIVATE);
		editor = preferences.edit();

		user_id2=preferences.getString("id","");
		Log.e("Discover-More_About_Host-user_id2------------>",""+user_id2);

		Name = preferences.getString("UserName_f", "");
		image = preferences.getString("Photos", "");
		About = preferences.getString("about", "");

		Dob=preferences.getString("birth", "");
		Email=preferences.getString("UserEmail", "");

		// Runs after the preference reads because init displays Name, image, About and Dob
		// straight away.
		init();

		imageLoader=new ImageLoader(this);

		System.out.println(Email+"------------------------Email") ;

		Actionbar_Menu();

		// When offline no request is made and no message is shown; the screen keeps only the
		// cached values set in init.
		if(isConnectingToInternet())
		{
			profile();
		}

	}

	@Override
	protected void onDestroy() {
		// stop halts the queue's dispatchers so queued email-verification requests are not
		// processed after the activity is gone.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Replaces the action bar content with a custom view. The edit icon opens Edit_Profile_View
	 * and finishes this screen. The back icon and the whole custom layout both return to
	 * Fregment_Homepage.
	 */
	private  void Actionbar_Menu()
	{
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar_profileview, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bark_profile);
		mTitleTextView.setText(getString(R.string.account));
		RelativeLayout layout = (RelativeLayout)mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor);

		ImageView imagebtn_back = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_profile);
		ImageView view1 = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_location_profile);
		ImageView imagebtn_edit = (ImageView) mCustomView.findViewById(R.id.imageButton_custom_action_bar_location_edit_profile);
		imagebtn_edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent int_profileedit = new Intent(User_profile_view.this,Edit_Profile_View.class);
				startActivity(int_profileedit);
                overridePendingTransition(R.anim.enter, R.anim.exit);
				// finish removes this instance from the back stack, so leaving the edit screen
				// does not return to it.
				finish();

			}});

		imagebtn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				
				Intent int_settingg = new Intent(User_profile_view.this, Fregment_Homepage.class);
				// CLEAR_TOP removes every activity above an existing Fregment_Homepage in the
				// task, including this one, instead of stacking a new homepage on top.
				int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_settingg);
				finish();
				// Called after finish so the left/right slide pair applies to this exit.
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				
			}
		});

		// The whole custom layout repeats the back icon's navigation, so a tap anywhere on it
		// leaves the screen.
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				
				Intent int_settingg = new Intent(User_profile_view.this, Fregment_Homepage.class);
				int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(int_settingg);
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
				
			}
		});

		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		actionBar.setHomeAsUpIndicator(upArrow);

		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button performs the same navigation as the custom back icon. The method returns
		// false in every case, so the framework still handles the item normally.
		switch (item.getItemId()) {
		case android.R.id.home:

          Intent int_settingg = new Intent(User_profile_view.this, Fregment_Homepage.class);
			int_settingg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(int_settingg);
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Looks up every view and sets the starting visibility: the review section is shown, while the
	 * about, listing and wishlist sections stay hidden until there is data for them. It then
	 * displays the cached values and wires the three verification buttons.
	 */
	public void init() {

		dob_layout = (RelativeLayout) findViewById(R.id.dob_layout);
		textView_ph = (TextView) findViewById(R.id.textView_ph);
		textview_phoneno_layout = (RelativeLayout) findViewById(R.id.textview_phoneno_layout);
		rel_layout_email = (RelativeLayout) findViewById(R.id.rel_layout_email);
		tv_no_reviews_found=(TextView)findViewById(R.id.no_reviews_found);
		Rl_lang=(RelativeLayout)findViewById(R.id.textView_language1);
		Rl_about=(RelativeLayout)findViewById(R.id.relative_profileview_about);
		R_review = (RelativeLayout)findViewById(R.id.relative_review);
		R_list = (RelativeLayout)findViewById(R.id.relative_listing);
		R_wishlist = (RelativeLayout)findViewById(R.id.relative_wishlist);
		
		segmented= (SegmentedGroup) findViewById(R.id.segmented2);
		// button21 is checked before the listener is attached, so this first check does not call
		// onCheckedChanged.
		segmented.check(R.id.button21);
		segmented.setOnCheckedChangeListener(this);
		
		
		Rl_about.setVisibility(View.GONE);
		R_review.setVisibility(View.VISIBLE);
		R_list.setVisibility(View.GONE);
		R_wishlist.setVisibility(View.GONE);


		viewPager = (ViewPager) findViewById(R.id.view_pager_more_about_host_host);
		viewPager1 = (ViewPager) findViewById(R.id.view_pager_more_about_host_wishlist);
		viewPager2 = (ViewPager) findViewById(R.id.view_pager_more_about_host_review);
		pageindicator2 = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator_review);
		pageindicator1 = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator_wishlist);
		pageindicator = (CirclePageIndicator) findViewById(R.id.discover_more_about_hostl_page_indicator);
		tv_dob = (TextView) findViewById(R.id.textView_profile_person_address);
		tv_language  = (TextView) findViewById(R.id.textView_profile_person_language);
		textView_email = (TextView)findViewById(R.id.textView_email);
		textView_email_value  = (TextView) findViewById(R.id.textView_email_value);
		textView_id_value  = (TextView) findViewById(R.id.textView_id_value);
		textView_phone_number_value = (TextView) findViewById(R.id.textView_phone_number_value);
		Iv_ProfileImage  = (CircleImageView)findViewById(R.id.imageView_profile_image);
		verify_id=(ImageView)findViewById(R.id.verify_id);
		verify_email=(ImageView)findViewById(R.id.verify_email);
		Tv_gender= (TextView) findViewById(R.id.textView_profile_person_Name_edit_gender_value);		
		Tv_Profile_Name= (TextView) findViewById(R.id.textView_profile_person_Name);
		btnveryphone_number = (Button)findViewById(R.id.button_profile_verify_phone_number);
		tv_profilename_abt = (TextView)findViewById(R.id.textView_profile_person_Name_about_1);
		tv_abt = (TextView)findViewById(R.id.textView_profile_person_address_about);

		// Margins are in pixels: 30 between listing pages and 8 between review pages.
		viewPager.setPageMargin(30);
		viewPager2.setPageMargin(8);

		Log.d("Name ----->: ", "" + Name);
		Log.d("About ----->: ", "" + About);

		// Decodes the cached Base64 photo and scales it. If decodeBase64 returns null,
		// Resize_Bitmap throws on getWidth; the empty catch absorbs that and bitmap stays null.
		if (!image.equals("") && (image != null) && !image.equals("null")) {
			try {
				bitmap = Resize_Bitmap(decodeBase64(image));
			} catch (Exception e) {
			}
		}
		if (!Name.equals("")) {
			Tv_Profile_Name.setText(Name);
		}
		if (!About.equals("")) {
			Rl_about.setVisibility(View.VISIBLE);
			tv_abt.setText(About);
		}
		// "0/0/0", "0" and "null" are treated as no birthday, so the date view keeps its layout
		// text.
		if (!Dob.equals("") && !Dob.equals("0/0/0") && !Dob.equals("0") && !Dob.equals("null")) {
			tv_dob.setText(Dob);
		}
		// ph_verfy is "" until the profile response arrives. Only the exact value "No" opens
		// Phone_Number_verfy; any other value, including "" before loading, shows the verified
		// text and alert.
		btnveryphone_number.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(ph_verfy.equals("No")){
					Intent in=new Intent(User_profile_view.this, Phone_Number_verfy.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Both extras come from the server response and are "" if the profile has not
					// loaded yet.
					in.putExtra("EMAIL_ADDRESS",user_Email);
					in.putExtra("PHONE_NUMBER",phone_number);
					startActivity(in);
				}
				else{
					textView_phone_number_value.setText(getResources().getString(R.string.You_are_Verified));
					Alert(getResources().getString(R.string.You_are_Verified),"");

				}

			}
		});
		verify_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is created for each click because an AsyncTask instance can only be
				// executed once.
				Async_Verify_ID async_verify_id=new Async_Verify_ID();
				async_verify_id.execute();
			}
		});
		verify_email.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Async_Verify_Email();

			}
		});

	}
/*-- Check Connectivity Method --------------------------*/
	public Boolean isConnectingToInternet() {
		// Returns false when there is no active network, when it is not connected, or when any
		// exception occurs while querying the service.
		ConnectivityManager connectivity = null;
		Boolean isConnected = false;// initial value connectivity
		try {
			connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activenetwork = connectivity.getActiveNetworkInfo();
			isConnected =( activenetwork != null && activenetwork.isAvailable() && activenetwork.isConnected());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/**
	 * Scales so the longer side becomes 200 px and keeps the aspect ratio using integer division.
	 * For 800x600, the width is 200 and the height is 600*200/800=150. For 300x900, the height is
	 * 200 and the width is 300*200/900=66. A square image takes the else branch and becomes
	 * 200x200. Smaller images are scaled up, so 50x40 becomes 200x160.
	 */
	private Bitmap Resize_Bitmap(Bitmap scrBitmap){

		Bitmap resizedBitmap;	
		int orig_width = scrBitmap.getWidth();
		int orig_height = scrBitmap.getHeight();
		int resized_width,resized_height;

		if (orig_width > orig_height) {
			resized_width = 200;     
			resized_height = (orig_height * resized_width) / orig_width;
		} else {
			resized_height = 200;  
			resized_width = (orig_width * resized_height) / orig_height;
		}

		// A filter value of false selects nearest-neighbour scaling rather than bilinear.
		resizedBitmap = Bitmap.createScaledBitmap(scrBitmap,resized_width, resized_height, false);

		return resizedBitmap;
	}

	/**
	 * Builds a new PkDialog on each call, with a single OK button that only dismisses it.
	 */
	private void Alert(String title,String alert ){
		final PkDialog mDialog = new PkDialog(this);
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

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	// Each selection builds a fresh Profile_viewPager_Review over the chosen list and the cached
	// Name. An empty list hides the pager and indicator and shows the no-reviews text instead.
	// Both lists are filled only by profile, so before that response arrives either tab shows the
	// no-reviews text.
	switch (checkedId) {
	case R.id.button21:
		
		if(user_arraylist.size()>0){
			viewPager2.setVisibility(View.VISIBLE);
			adapter2 = new Profile_viewPager_Review(User_profile_view.this, user_arraylist,Name);
			viewPager2.setAdapter(adapter2);
			adapter2.notifyDataSetChanged();
			pageindicator2.setViewPager(viewPager2);
			tv_no_reviews_found.setVisibility(View.GONE);
			R_review.setVisibility(View.VISIBLE);	
		}
		else{
			
			pageindicator2.setVisibility(View.GONE);
			tv_no_reviews_found.setVisibility(View.VISIBLE);
			viewPager2.setVisibility(View.GONE);
			
		}
		
				
		break;
		
	case R.id.button22:
		if(guide_arraylist.size()>0){
			
			viewPager2.setVisibility(View.VISIBLE);
			System.out.println("sdfsdfsdf");
			adapter2 = new Profile_viewPager_Review(User_profile_view.this, guide_arraylist,Name);
			viewPager2.setAdapter(adapter2);
			pageindicator2.setViewPager(viewPager2);
			adapter2.notifyDataSetChanged();
			R_review.setVisibility(View.VISIBLE);
	        tv_no_reviews_found.setVisibility(View.GONE);
			
		}else{
			
			pageindicator2.setVisibility(View.GONE);
			tv_no_reviews_found.setVisibility(View.VISIBLE);
			viewPager2.setVisibility(View.GONE);
		}
		
		break;
		

	default:
		break;
	}
		
	}
	/**
	 * Loads the profile once. The loader shown here is dismissed in both callbacks. All seven
	 * arrays are read with getJSONArray, so if any key is missing a JSONException is thrown and
	 * caught, method_host never runs, an error alert is shown, and the screen keeps the values
	 * set in init.
	 */
	private void profile() {
		custom_common_loader.show();
		ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
		// The request carries the stored Email, user_id2 and the language code held in
		// Fregment_Homepage's static field.
		Call<okhttp3.ResponseBody> call = apiService.profile(Email,user_id2,Fregment_Homepage.str_language_code);
		System.out.println("=====call======>"+apiService);
		// enqueue runs the request in the background and delivers both callbacks on the Android
		// main thread, so method_host can update views directly.
		call.enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
			@Override
			public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
				custom_common_loader.dismiss();
				try {
					// Retrofit gives a null body for a non-2xx response. The call here then
					// throws, and the outer catch shows an error alert.
					String Str_response = response.body().string();
					if (Str_response != null) {
					JSONObject jsono = new JSONObject(Str_response);
						System.out.println("=======Str_response=========>" + Str_response);
						Log.e("Json_Array_profile-------->",""+jsono);
						JSONArray jarray3 = jsono.getJSONArray("Review_guide");
						JSONArray jarray5 = jsono.getJSONArray("Review_user");
						JSONArray jarray4 = jsono.getJSONArray("user_Details");
						JSONArray jarray2 = jsono.getJSONArray("rentalDetail");
						JSONArray jarray1 = jsono.getJSONArray("WishListCat");
						System.out.println("=jarray1==="+jarray1);
						JSONArray userlanguage=jsono.getJSONArray("user_language");
						JSONArray Bdayarray =jsono.getJSONArray("user_birthday");
						if (jarray1.length() > 0) {
							arraylist1.clear();
							for (int i = 0; i < jarray1.length(); i++) {
								JSONObject object = jarray1.getJSONObject(i);
								wishlistBean property_Type_Bean = new wishlistBean();
								property_Type_Bean.setTilte(object.getString("name"));
								property_Type_Bean.setid(object.getString("id"));
								property_Type_Bean.setImage(object
										.getString("product_image"));
								String id=object
										.getString("product_id").replace(",","");
								System.out.println("======id goms=======>"+id);
								property_Type_Bean.setProduct_id(id);

								System.out.println("=jarray1==="+jarray1);


								arraylist1.add(property_Type_Bean);

							}
						}

						if (jarray2.length() > 0) {
							for (int i = 0; i < jarray2.length(); i++) {
								JSONObject object2 = jarray2.getJSONObject(i);
								listBean property_Type_Bean2 = new listBean();
								property_Type_Bean2.setTilte(object2.getString("product_title"));
								property_Type_Bean2.setid(object2.getString("id"));
								property_Type_Bean2.setImage(object2
										.getString("product_image"));


								arraylist3.add(property_Type_Bean2);

							}
						}
						// Each review object must carry product_title, star_review_total,
						// user_image, product_id, review_date and review_comment. One missing key
						// throws and abandons the whole parse.
						if (jarray3.length() > 0) {
							for (int i = 0; i < jarray3.length(); i++) {
								JSONObject object2 = jarray3.getJSONObject(i);
								reviewBean property_Type_Bean2 = new reviewBean();
								property_Type_Bean2.setTilte(object2.getString("product_title"));
								property_Type_Bean2.setTotal(object2.getString("star_review_total"));
								property_Type_Bean2.setImage(object2
										.getString("user_image"));
								property_Type_Bean2.setId(object2
										.getString("product_id"));
								property_Type_Bean2.setDate(object2
										.getString("review_date"));
								property_Type_Bean2.setComment(object2
										.getString("review_comment"));


								guide_arraylist.add(property_Type_Bean2);

							}

						}
						if (jarray5.length() > 0) {
							for (int i = 0; i < jarray5.length(); i++) {
								JSONObject object2 = jarray5.getJSONObject(i);
								reviewBean property_Type_Bean2 = new reviewBean();
								property_Type_Bean2.setTilte(object2.getString("product_title"));
								property_Type_Bean2.setTotal(object2.getString("star_review_total"));
								property_Type_Bean2.setImage(object2
										.getString("user_image"));
								property_Type_Bean2.setId(object2

										.getString("product_id"));
								property_Type_Bean2.setDate(object2
										.getString("review_date"));
								property_Type_Bean2.setComment(object2
										.getString("review_comment"));


								user_arraylist.add(property_Type_Bean2);

								System.out.println("user"+String.valueOf(user_arraylist));

							}

						}

						// Every entry overwrites the same fields, so with two user_Details entries
						// the second one's values win. About here replaces the value cached from
						// preferences.
						if (jarray4.length() > 0) {
							System.out.println("lenth--------------------->" + jarray4.length());
							for (int i = 0; i < jarray4.length(); i++) {

								JSONObject object2 = jarray4.getJSONObject(i);
								name = object2.getString("user_name");
								gender = object2.getString("u_gender");
								verify = object2.getString("is_verified");
								verify1 = object2.getString("id_verified");
								ph_verfy = object2.getString("ph_verified");
								str_image = object2.getString("photo1");
								user_location = object2.getString("live");
								About = object2.getString("u_about");
								user_Email = object2.getString("u_email");
								phone_number = object2.getString("u_phone");
								System.out.println("locatioj--------------------->" + object2.getString("live"));
								Log.d("USEEE", user_location);
								Log.d("USEEE1", About);

							}
							System.out.println("locatioj--------------------->" + user_location);
						}
						// Only the first birthday entry is read; any further entries are ignored.
						if (Bdayarray.length() > 0) {
							JSONObject object2=Bdayarray.getJSONObject(0);
							Dob=object2.getString("birthday");
							Log.d("uuuuuuuuuuuuuuuuuuuuuuuu", Dob);
						}
						// Stores the raw JSON text of the array, for example ["English","French"].
						// method_host later strips this into display text.
						if (userlanguage.length() > 0) {
							language=userlanguage.toString();
							Log.d("User Language", userlanguage.toString());
						}

						// Runs only after every array has been parsed, so the views never get a
						// partly built profile.
						method_host();


					}
				} catch (Exception e) {
					e.printStackTrace();
					Alert(getResources().getString(R.string.server_error),getResources().getString(R.string.server_busy));
				}
			}

			@Override
			public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
				custom_common_loader.dismiss();
				System.out.println("Failure");
				Site_not_avaliable alert_site_Not_avaliable = new Site_not_avaliable(User_profile_view.this,"Server Error",
						"We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

			}
		});
	}
	/**
	 * Returns null when the text is not valid Base64 or the bytes are not a decodable image.
	 */
	public static Bitmap decodeBase64(String input)

	{
		byte[] decodedByte = null;
		Bitmap bitmap = null;
		try {
			decodedByte = Base64.decode(input, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
		}catch(Exception e){

		}
		return bitmap;
	}


	/**
	 * Pushes the parsed fields into the views. The guide-review block runs before the user-review
	 * block, so the user block decides what viewPager2 finally shows, with button21 checked in
	 * both of its branches. The listener is attached by now, so each segmented.check that changes
	 * the selection also runs onCheckedChanged. For example, with empty guide reviews,
	 * check(button22) fires the button22 branch, and then check(button21) fires the button21
	 * branch.
	 */
	private void method_host() {
		// Only the literal text "null" hides the email row; an empty value leaves the row visible
		// with empty text.
		if(!user_Email.equals(null) && !user_Email.equals("null")){
			textView_email.setText(user_Email);
		}else{
			rel_layout_email.setVisibility(View.GONE);
		}
		// An empty phone number hides the whole phone row.
		if(!phone_number.equals(null)&& !phone_number.equals("")){
			textView_ph.setText(phone_number);
		}else{
			textview_phoneno_layout.setVisibility(View.GONE);
		}

		if(guide_arraylist.size()>0){
			viewPager2.setVisibility(View.VISIBLE);
			adapter2 = new Profile_viewPager_Review(User_profile_view.this, guide_arraylist,Name);
			viewPager2.setAdapter(adapter2);
			adapter2.notifyDataSetChanged();
			pageindicator2.setViewPager(viewPager2);
			tv_no_reviews_found.setVisibility(View.GONE);
			R_review.setVisibility(View.VISIBLE);
			
		}else{
			
			segmented.check(R.id.button22);
			pageindicator2.setVisibility(View.GONE);
			tv_no_reviews_found.setVisibility(View.VISIBLE);
			viewPager2.setVisibility(View.GONE);
			
		}
		
		if(user_arraylist.size()>0){
			segmented.check(R.id.button21);
			viewPager2.setVisibility(View.VISIBLE);
			System.out.println("sdfsdfsdf");
			adapter2 = new Profile_viewPager_Review(User_profile_view.this, user_arraylist,Name);
			viewPager2.setAdapter(adapter2);
			pageindicator2.setViewPager(viewPager2);
			adapter2.notifyDataSetChanged();
			R_review.setVisibility(View.VISIBLE);
			tv_no_reviews_found.setVisibility(View.GONE);
			
			
		}else{
			
			segmented.check(R.id.button21);
			pageindicator2.setVisibility(View.GONE);
			tv_no_reviews_found.setVisibility(View.VISIBLE);
			viewPager2.setVisibility(View.GONE);
			
		}

		// The server name replaces the cached one only when it is non-empty.
		if(name!=null &&!name.equals("")){
			Tv_Profile_Name.setText(name);
		}
		// "Male" and "Female" are matched ignoring case, and "" maps to the other label. Any other
		// value leaves the gender view unchanged.
		if(gender!=null){
		if(gender.equalsIgnoreCase("Male")){
			Tv_gender.setText(getResources().getString(R.string.male));

		}else if(gender.equalsIgnoreCase("Female")){
			Tv_gender.setText(getResources().getString(R.string.female));

		}else if(gender.equalsIgnoreCase("")){
			Tv_gender.setText(getResources().getString(R.string.other));

		}	}

		// Full URLs are loaded as they are, bare file names from the users image folder
		if(!str_image.equals(null) && !str_image.equals("")&& str_image.startsWith("https://")){
			System.out.println("-----str_image------->"+str_image);
			Picasso.with( this)
					.load(					String.valueOf(str_image.toString()))
					.placeholder(R.drawable.profile_no_image)
					.into(Iv_ProfileImage);

		}
		else{
			String profile_image="https://rental-app.example/images/users/"+str_image.toString();
			System.out.println("-----profile_image------->"+profile_image);
			Picasso.with( this)
					.load(					String.valueOf("https://rental-app.example/images/users/"+str_image.toString()))
					.placeholder(R.drawable.profile_no_image)
					.into(Iv_ProfileImage);

		}

		// Three-way mapping: "No" shows red not-verified, "Pending" shows blue pending, and any
		// other value, "" included, shows the verified text in green and hides the verify_id
		// button.
		if(verify.equals("No")){
			textView_id_value.setText(getResources().getString(R.string.not_verify));
			textView_id_value.setTextColor(getResources().getColor(R.color.red));
		}
		else if(verify.equals("Pending")){
			textView_id_value.setTextColor(getResources().getColor(R.color.app_blue));
			textView_id_value.setText(getResources().getString(R.string.Pending));
		}
		else{
			verify_id.setVisibility(View.GONE);
			textView_id_value.setText(getResources().getString(R.string.ID_Verified));
			textView_id_value.setTextColor(getResources().getColor(R.color.green));
		}

		// verify1 drives the email row with the same three-way mapping; its else branch hides the
		// verify_email button.
		if(verify1.equals("No")){
			textView_email_value.setText(getResources().getString(R.string.not_verify));
			textView_email_value.setTextColor(getResources().getColor(R.color.red));

		}
		else if(verify1.equals("Pending")){
			textView_email_value.setText(getResources().getString(R.string.Pending));
			textView_email_value.setTextColor(getResources().getColor(R.color.app_blue));
		}
		else{
			verify_email.setVisibility(View.GONE);
			textView_email_value.setText(getResources().getString(R.string.email));
			textView_email_value.setTextColor(getResources().getColor(R.color.green));
		}

		// Only two cases here: "No" invites verification, and every other value shows the number
		// as verified on both the label and the button.
		if(ph_verfy.equals("No")){
			textView_phone_number_value.setText(getResources().getString(R.string.not_verify));
			btnveryphone_number.setText(getResources().getString(R.string.Verify_Phone_Number));
			textView_phone_number_value.setTextColor(getResources().getColor(R.color.colorPrimary));
		}
		else{
			textView_phone_number_value.setText(getResources().getString(R.string.Phone_Number_verified));
			btnveryphone_number.setText(getString(R.string.Phone_Number_verified));
			textView_phone_number_value.setTextColor(getResources().getColor(R.color.green));
		}

		// The listing and wishlist sections stay hidden from init unless their lists are
		// non-empty.
		if (arraylist3.size() > 0) {
			adapter = new Profile_viewPager_Adapter(User_profile_view.this,arraylist3, Name, "");
			viewPager.setAdapter(adapter);
			pageindicator.setViewPager(viewPager);
			R_list.setVisibility(View.VISIBLE);
		}
		if (arraylist1.size() > 0) {
			System.out.println("in wishlist");
			System.out.println("=========no wishlist ========" + arraylist1.size());
			// The wishlist adapter receives "profile_view" as its last argument, while the listing
			// adapter above receives "".
			adapter1 = new Profile_ViewPager_Adapter_Wishlist(User_profile_view.this,arraylist1, Name, "profile_view");
			viewPager1.setAdapter(adapter1);
			pageindicator1.setViewPager(viewPager1);
			R_wishlist.setVisibility(View.VISIBLE);

		}else{

			System.out.println("=========no wishlist ========"+arraylist1.size());
		}
		// Turns the stored array text into a display string. For example, ["English","French"]
		// loses its brackets to give "English","French", then each quote becomes a space, and trim
		// leaves English , French. An empty array never set language, so the result is "" and the
		// row is hidden.
		String formatedString=language.replace("[", "").replace("]", "").replace("\"", " ").trim();
		tv_language.setText( formatedString );
		if(!formatedString.equals("")){
			Rl_lang.setVisibility(View.VISIBLE);
		}else {
			Rl_lang.setVisibility(View.GONE);
		}

		if (!user_location.equals("")) {
		}
		Log.d("LOCATION",user_location);
		// If the server sent an empty about text, the about section keeps whatever init set from
		// the cached preference.
		if (!About.equals("")) {
			Rl_about.setVisibility(View.VISIBLE);
			tv_abt.setText(About);
		}
		// Only "0/0/0", in any case, hides the birthday row; any other value, including "", is
		// written into the date view.
		if (!Dob.equalsIgnoreCase("0/0/0")) {
			tv_dob.setText(Dob);
		}else{

			dob_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds an HTTP/1.1 client with UTF-8 content charset, plain sockets on port 80, SSL on port
	 * 443, and a thread-safe connection manager. If building it throws, a plain DefaultHttpClient
	 * is returned instead. The caller shuts down the returned client's connection manager when it
	 * is done.
	 */
	public DefaultHttpClient getNewHttpClient() {
		DefaultHttpClient client;
		try {
			// Default socket factory, so server certificates and host names are checked
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			client= new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			client =  new DefaultHttpClient();
		}
		return client;
	}
	/**
	 * Sends the stored Email as a form parameter. A 30 s timeout with 0 retries means the POST is
	 * sent at most once per click. The RequestQueue is created on the first call and reused.
	 */
	private void Async_Verify_Email() {
		// The email is carried in the POST form body by getParams below, not by the query string.
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"https://rental-app.example/json/verify_my_mail?email=&language="+Fregment_Homepage.str_language_code,
				new com.android.volley.Response.Listener<String>(){

					@Override
					public void onResponse(String response) {
						try{

							JSONObject jsono = new JSONObject(response);
							// An alert appears only when "mes" exactly equals one of the two
							// localized strings; any other message produces no alert. A missing
							// "mes" key throws a JSONException, which is only printed.
							msg =jsono.getString("mes");
							if(msg.equals(getResources().getString(R.string.Check_Your_Mail))){
								Alert(getResources().getString(R.string.alert_title),msg);
							}
							if(msg.equals(getResources().getString(R.string.email_verified))){

								Alert(getResources().getString(R.string.alert_title),msg);
							}
						}catch (JSONException e) {
							e.printStackTrace();
						}catch (NullPointerException e) {
							Alert(getResources().getString(R.string.server_error),getResources().getString(R.string.server_busy));
							System.out.println("nullllllllllllllllllllllllllllllll");
						}
					}
				}, new com.android.volley.Response.ErrorListener(){

			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("error================================="+error);
				Alert(getResources().getString(R.string.alert),getResources().getString(R.string.server_error));
			}
		})
		{@Override
		protected Map<String,String> getParams(){
			Map<String,String> params = new HashMap<String, String>();
			params.put("email",Email);
			return params;
		}};
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		int socketTimeout = 30000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		stringRequest.setRetryPolicy(policy);
		requestQueue.add(stringRequest);
	}
	
	/**
	 * onPreExecute shows the loader on the main thread. doInBackground then posts the email as a
	 * form body with Apache HttpClient off the main thread. onPostExecute dismisses the loader and
	 * shows one of two alerts based on the boolean result.
	 */
	class Async_Verify_ID extends AsyncTask<Void , Void, Boolean> { 


		boolean status = false,status_list,status_review,status_wishlist;
		DefaultHttpClient httpclient;
		HttpPost httpget;
		HttpResponse response;
		String msg;
		/**
		 * The URL is built when the task is constructed, so it uses the language code in effect at
		 * the time of the click.
		 */
		String url="https://rental-app.example/json/verify_my_id?language="+Fregment_Homepage.str_language_code;
		int status1;		
		int count;
		boolean status_empty = false;

		@Override
		protected void onPreExecute() {
			custom_common_loader.show();;
			super.onPreExecute();


		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {

				Log.e("Verify URL------------->", "" + url);
				httpget = new HttpPost(url);
				httpclient = getNewHttpClient();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
				nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode( Email, "UTF-8")));	
				httpget.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = httpclient.execute(httpget);

				status1 = response.getStatusLine().getStatusCode();
				Log.e("Status-------->", "" + status1);

				if (status1 == 200) {
					HttpEntity entity = response.getEntity();
					String data = EntityUtils.toString(entity);
					Log.e("response-------->", "" + data);

					// The substring keeps only the text from the first { to the last }, dropping
					// anything around the JSON. If there is no {, indexOf returns -1, substring
					// throws, and status stays false.
					JSONObject jObj = new JSONObject(data.substring(data.indexOf("{"),data.lastIndexOf("}") + 1));
					// msg is only logged; the alert in onPostExecute uses fixed resource strings.
					msg =jObj.getString("mes");

					Log.d("Json_Array_Wishlist-------->",""+msg);

					// true requires a 200 status and a parseable object containing "mes"; any
					// exception before this line leaves status false.
					status=true;
				} else {
					status = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Exception-------->",""+e);
			} finally {
				// httpclient is still null if the HttpPost constructor throws, hence the null
				// check before shutting down its connection manager.
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}

			return status;
		}
		@Override
		protected void onPostExecute(final Boolean result) {

			// A true result shows the verification alert and a false result shows the generic
			// no-data alert; the loader is dismissed in both branches.
			if(result){

				Alert(getResources().getString(R.string.verification),getResources().getString(R.string.Check_Your_Mail));

				custom_common_loader.dismiss();
			}else{
				custom_common_loader.dismiss();
				Alert("Rentify",getResources().getString( R.string.no_data_listing));

			}
			
			
			super.onPostExecute(result);
		}

	}



}

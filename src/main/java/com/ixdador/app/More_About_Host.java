/*
 * Shows a host's public profile and fetches its data from a JSON endpoint keyed by the host email
 * passed in the launching intent. onCreate reads the extras and the stored user email, then queues
 * the request only if there is a network connection and a stored email; otherwise it opens the
 * sign-in screen or shows a toast. It then binds the views in init() and formats the member-since
 * date. The Volley response callback fills the listing, wishlist and review lists and the profile
 * fields, then decides which sections become visible. The instance fields carry these values from
 * parsing to view binding.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.adapter.Profile_ViewPager_Adapter_Wishlist;
import com.melberel.adapter.Profile_viewPager_Adapter;
import com.melberel.adapter.Profile_viewPager_Review;
import com.melberel.loader.CircularImageView;
import com.rentersbean.listBean;
import com.rentersbean.reviewBean;
import com.rentersbean.wishlistBean;
import com.squareup.picasso.Picasso;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds every view reference, parsed profile value and list as instance fields,
 * because the Volley callback fills them after onCreate has returned.
 */
public class More_About_Host extends AppCompatActivity 
{
    /**
     * viewPager pages through the host's listings, viewPager1 through the wishlist and viewPager2
     * through the reviews written about the host; each gets an adapter only when its array is
     * non-empty.
     */
    ViewPager viewPager,viewPager1,viewPager2;
    Profile_viewPager_Adapter adapter;
    Profile_ViewPager_Adapter_Wishlist adapter1;
    Profile_viewPager_Review adapter2;

    /**
     * Target of the Picasso load in the response callback; it shows either the host photo or the
     * profile_no_image drawable.
     */
    CircularImageView profile_image;
    TextView sincesdate,tv_verification_count,new_abt,tv_dob,txt_school,txt_work,tv_notext1,tv_notext2,tv_notext3,Tv_Profile_Name,host_language;
    String About;

    RelativeLayout R_list,R_wishlist,R_review;
    SegmentedGroup segmented;

    /**
     * Created in onCreate before any request is queued, so the callback can show and dismiss it
     * without a null check.
     */
    Common_Loader Common_Loader;
    // Profile Tab
    String Name,user_Email,host_name,newdate_added,str_image;
    ImageView image_back,image_back_prof,img_verify_id,img_verify_email,img_verify_phone;
    LinearLayout relative;
    /**
     * verify, verify1 and the text fields are filled from the user_Details array and read later in
     * the same callback; they stay null if that callback never runs.
     */
    String verify,verify1,user_location,Dob,Email,host_work,host_school,image,shared_currencylist_value;
    RelativeLayout rel_overall,Rl_facebook,Rl_google,Rl_email,Rl_phone;
    int verification_count=0;
    Dialog dialog;
    ProgressBar progress;

    /**
     * Defaults only; of these, the code shown overwrites p_Host_Email, p_member_since and
     * Key_Calling_Type from the extras and p_phone_Verifi from the response. p_City_Name is passed
     * to the listings adapter as "".
     */
    String p_id="",p_City_Id="",p_City_Name="",p_user_image="",p_latitude="",p_longitude="",p_about_host="",p_host_name="",p_location="",p_member_since="",
            p_facebook_Verifi="",p_email_Verifi="",p_Host_Email="",p_google_Verifi="",p_phone_Verifi="",Key_Calling_Type="",p_Host_Address="";

    /**
     * Wishlist items parsed from WishListCat; the list only grows, so a second response in the
     * same activity instance would append duplicates.
     */
    private ArrayList<wishlistBean> arraylist1 = new ArrayList<>();
    /**
     * Filled from Review_guide; no adapter in the code shown reads it.
     */
    private ArrayList<reviewBean> guide_arraylist = new ArrayList<>();
    /**
     * Listing items parsed from rentalDetail and handed to the listings adapter.
     */
    private ArrayList<listBean> arraylist3 = new ArrayList<>();
    /**
     * Reviews parsed from Review_user; when non-empty they feed the review pager.
     */
    private ArrayList<reviewBean> user_arraylist = new ArrayList<>();
    // Review Tab
    boolean status_review;

    // List Tab
    boolean status_list;

    // Wishlist Tab
    String language = "";
    boolean status_wishlist;
    /**
     * status and status_empty are rewritten by every array block in onResponse, so after parsing
     * they hold only the outcome of the last block, Review_user.
     */
    boolean status = false;
    boolean status_empty = false;

    private SharedPreferences.Editor editor;
    /**
     * Static, so all instances of this activity share it; each onCreate reassigns it to the same
     * preferences file.
     */
    private static SharedPreferences preferences;

    /**
     * Set from the Review_user array; this flag, not status_review, decides whether the review
     * section is shown.
     */
    boolean status_review1;
    String Email_="";
    // Json Url
    public String DATA_URL="";

    // onCreate Method
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // setContentView must come before init(), whose findViewById calls need this layout to be
        // inflated.
        setContentView(R.layout.activity_more__about__host);
 
         Bundle bundle = getIntent().getExtras();

        // "Renters" must match the name used wherever UserEmail is written.
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        // Defaults to "" when no email has been stored; the empty case sends the user to sign-in
        // instead of loading the profile.
        Email_ = preferences.getString("UserEmail", "");

         // Built with this activity as context, before the request is queued.
         Common_Loader = new Common_Loader(More_About_Host.this );

        // With no extras at all, p_Host_Email and p_member_since keep their "" defaults; with
        // extras missing these keys they become null.
        if(bundle != null)
        {
            p_Host_Email = bundle.getString("INTENT_About_P_Host_Email");
            p_member_since = bundle.getString("INTENT_About_P_About_member_since");
            // The extras may be absent, in which case getString returns null for them.
            Key_Calling_Type = bundle.getString("INTENT_About_Calling_Type");
            System.out.println("Email===tester==================="+p_Host_Email);
        }

        // When offline only a toast is shown; no request is made, yet init() and the date
        // formatting below still run, so the layout appears without profile data.
        if(isConnectingToInternet())
        {
            // Email_ is the signed-in user's stored email. It is used only as a signed-in check;
            // the profile fetched is the host's, p_Host_Email.
            if (!Email_.equals(""))
            {
                // Uri.encode percent-escapes the host email so characters such as '+' or '@'
                // cannot break the query string; the language code is read from a static field of
                // Fregment_Homepage.
                DATA_URL = "https://app.example/json/host_profile?email_id="+Uri.encode(p_Host_Email)+"&language="+Fregment_Homepage.str_language_code;
                // Only queues the request; Volley delivers the response on the main thread after
                // onCreate has finished, so init() has already bound every view by the time the
                // callback touches them.
                getData_for_host_profile(DATA_URL);
            }
            else
            {
                // This activity is not finished, so it stays on the back stack beneath the sign-in
                // screen.
                Intent intent = new Intent(More_About_Host.this, SignInPage.class);
                intent.putExtra("Login_Callling","Normal");
                startActivity(intent);
            }
        }
        else
        {
            Toast.makeText(More_About_Host.this,getResources().getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
        }

        // Must run before the listeners and the date step below, which use image_back,
        // image_back_prof and sincesdate, all of which are assigned inside init().
        init();
 
        // actionbar back 
        image_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Activity close
                finish();
            }
        });

        // profile Back 
        image_back_prof.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                // Activity close
                finish();
            }
        });


         // The pattern must match the format of the member-since string in the extras exactly;
         // parse fails on any other shape.
         SimpleDateFormat date_Added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date_add;
        // date formats 
        try 
        {
            // A null p_member_since or a string that does not fit the pattern throws here; the
            // catch below absorbs it.
            date_add = date_Added.parse(p_member_since);

            // Reformats to an abbreviated month name followed by the year, which toUpperCase then
            // turns to capitals.
            SimpleDateFormat postFormater_date_add = new SimpleDateFormat("MMM yyy");
            newdate_added = postFormater_date_add.format(date_add).toUpperCase();
            Log.e("date_start1--convert------->",""+newdate_added);
            sincesdate.setText(newdate_added);
        }
        catch (Exception e1) 
        {
            // On failure sincesdate is never set and keeps whatever text the layout gave it.
            e1.printStackTrace();  
        }
    }

  // View initilization
    public void init()
    {
        relative=findViewById(R.id.relative);
        image_back = (ImageView) findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);
       progress=(ProgressBar)findViewById(R.id.progress);
        // The progress bar is hidden at startup; the request path uses Common_Loader instead.
        progress.setVisibility(View.GONE);

        rel_overall=(RelativeLayout)findViewById(R.id.rel_overall);
        img_verify_id=(ImageView)findViewById(R.id.imageView1_more_about_host_host_verifi_id);
        img_verify_email=(ImageView)findViewById(R.id.imageView1_more_about_host_host_verifi_email);
        img_verify_phone=(ImageView)findViewById(R.id.imageView1_more_about_host_host_verifi_phone);

        tv_notext1=(TextView)findViewById(R.id.textView1_more_about_host_host_verifi_value);
        tv_notext2=(TextView)findViewById(R.id.textView1_more_about_host_host_verifi_no_value);
        tv_notext3=(TextView)findViewById(R.id.textView1_more_about_host_host_verifi_no_value1);
        image_back_prof=(ImageView)findViewById(R.id.image_back_profile);
        sincesdate=(TextView)findViewById(R.id.member_info);
        tv_verification_count=(TextView)findViewById(R.id.textView1_more_about_host_host_verifi_count);

        new_abt=(TextView)findViewById(R.id.host_about_me);
        tv_dob=(TextView)findViewById(R.id.host_address);
        Tv_Profile_Name = (TextView) findViewById(R.id.host_name);
        profile_image = (CircularImageView) findViewById(R.id.profile_image);
        txt_school=(TextView)findViewById(R.id.school_info);

        Rl_facebook = (RelativeLayout)findViewById(R.id.relative_layout_more_about_host_verfication_types_facebook);
        Rl_google = (RelativeLayout)findViewById(R.id.relative_layout_more_about_host_verfication_types_google);
        Rl_email = (RelativeLayout)findViewById(R.id.relative_profileview_verify_email);
        Rl_phone = (RelativeLayout)findViewById(R.id.relative_layout_more_about_host_verfication_types_phone);

        txt_work=(TextView)findViewById(R.id.work_info);
        host_language=(TextView)findViewById(R.id.languages_info);

        viewPager = (ViewPager)findViewById(R.id.view_pager_more_about_host_host);
        viewPager1 = (ViewPager)findViewById(R.id.view_pager_more_about_host_wishlist);

        R_review = (RelativeLayout)findViewById(R.id.relative_review);
        viewPager2 = (ViewPager)findViewById(R.id.view_pager_more_about_host_review);

        R_list = (RelativeLayout)findViewById(R.id.relative_listing);
        R_wishlist = (RelativeLayout)findViewById(R.id.relative_wishlist);


        segmented = findViewById(R.id.segmented2);
        // Preselects button21 in the segmented control; no listener for it is set in this
        // activity.
        segmented.check(R.id.button21);

        // All three sections start hidden; the response callback reveals only those whose arrays
        // have entries, so a host with no listings never shows an empty pager.
        R_review.setVisibility(View.GONE);
        R_list.setVisibility(View.GONE);
        R_wishlist.setVisibility(View.GONE);
     }

    public Boolean isConnectingToInternet()
    {
        // A Boolean starting at false, so any exception below yields "not connected".
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            // Connected only when there is an active network that is both available and connected;
            // getActiveNetworkInfo returns null when no network is active.
            isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", "" + isConnected);
        }
        return isConnected;
    }

    /**
     * Fetches the host profile, parses every array, then fills the views. A missing array key, a
     * missing field in any item, or an empty user_Details array aborts the whole update: control
     * jumps to the catch, so rel_overall is never made visible.
     */
    private void getData_for_host_profile(String url)
    {
        // A new RequestQueue is created on every call rather than shared.
        final RequestQueue queue = Volley.newRequestQueue(More_About_Host.this);

        // GET request whose body is delivered to the listener below as a raw string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,DATA_URL,

                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        System.out.println("---------gggg-------->"+response);
                        // Shown only once the response has arrived, so the loader covers parsing
                        // and view binding, not the network wait.
                        Common_Loader.show();

                        try
                        {
                            System.out.println("entry");

                            // new JSONObject throws JSONException when the body is not a JSON
                            // object, for example an HTML error page; the catch then dismisses the
                            // loader.
                            final JSONObject jsono = new JSONObject(response);

                            // getJSONArray throws when a key is absent or is not an array, so all
                            // seven keys must be present even when their arrays are empty.
                            JSONArray jarray3 = jsono.getJSONArray("Review_guide");
                            JSONArray jarray5 = jsono.getJSONArray("Review_user");
                            JSONArray jarray4 = jsono.getJSONArray("user_Details");
                            JSONArray jarray2 = jsono.getJSONArray("rentalDetail");
                            JSONArray jarray1 = jsono.getJSONArray("WishListCat");
                            JSONArray userlanguage = jsono.getJSONArray("user_language");
                            JSONArray Bdayarray = jsono.getJSONArray("user_birthday");

                            // Array1 wishLIst Tab array Controller
                            if(jarray1.length() >0)
                            {
                                for (int i = 0; i < jarray1.length(); i++)
                                {
                                    final JSONObject object1 = jarray1.getJSONObject(i);

                                    wishlistBean property_Type_Bean1 = new wishlistBean();

                                    property_Type_Bean1.setTilte(object1.getString("name"));
                                    System.out.println("jarray1======================================="+"name"+"================"+object1.getString("name"));
                                    // Commas are stripped from product_id, so an id string such as
                                    // "12," becomes "12" before it is stored.
                                    property_Type_Bean1.setid(object1.getString("product_id").replace(",",""));
                                    System.out.println("jarray1======================================="+"id"+"================"+object1.getString("product_id").replace(",",""));
                                    property_Type_Bean1.setImage(object1.getString("product_image"));
                                    System.out.println("jarray1======================================="+"product_image"+"================"+object1.getString("product_image"));

                                    arraylist1.add(property_Type_Bean1);
                                }
                                // These three flags are overwritten by each later array block;
                                // only status_wishlist keeps this block's result.
                                status = true;
                                status_empty = true;
                                status_wishlist=true;
                            }
                            else
                            {
                                status = true;
                                status_empty = false;
                                status_wishlist=false;
                            }



                                // Array4  Profile Tab array Controller
                                if (jarray4.length() > 0) {
                                    System.out.println("lenth--------------------->" + jarray4.length());
                                    // If user_Details holds several objects, each pass overwrites
                                    // the same fields, so the values of the last object win.
                                    for (int i = 0; i < jarray4.length(); i++) {
                                        final JSONObject object4 = jarray4.getJSONObject(i);

                                        // getString throws JSONException for a missing key, so
                                        // every field read here is required in each user_Details
                                        // object.
                                        verify = object4.getString("is_verified");
                                        verify1 = object4.getString("id_verified");
                                        p_phone_Verifi =  object4.getString("ph_verified");
                                        str_image = object4.getString("photo1");
                                        user_location = object4.getString("live");
                                        About = object4.getString("u_about");
                                        host_name = object4.getString("user_name");
                                        user_Email = object4.getString("u_email");
                                        host_work = object4.getString("work");
                                        host_school = object4.getString("school");

                                        System.out.println("jarray4=======================================" + "verify" + "================" + object4.getString("is_verified"));
                                        System.out.println("jarray4=======================================" + "id_verified" + "================" + object4.getString("id_verified"));
                                        System.out.println("jarray4=======================================" + "photo1" + "================" + object4.getString("photo1"));
                                        System.out.println("jarray4=======================================" + "live" + "================" + object4.getString("live"));
                                        System.out.println("jarray4=======================================" + "u_about" + "================" + object4.getString("u_about"));
                                        System.out.println("jarray4=======================================" + "user_name" + "================" + object4.getString("user_name"));
                                        System.out.println("jarray4=======================================" + "u_email" + "================" + object4.getString("u_email"));
                                        System.out.println("jarray4=======================================" + "work" + "================" + object4.getString("work"));
                                        System.out.println("jarray4=======================================" + "school" + "================" + object4.getString("school"));

                                        System.out.println("locatioj--------------------->" + object4.getString("live"));
                                        Log.d("USEEE", user_location);
                                        Log.d("USEEE1", About);
                                        System.out.println("host name--------------------->" + object4.getString("user_name") + host_name);
                                    }

                                    System.out.println("locatioj--------------------->" + user_location);
                                } else {
                                    // Thrown on purpose so that an empty user_Details aborts the
                                    // update through the same catch as malformed JSON, rather than
                                    // reaching the view code with null verify, About and
                                    // host_name.
                                    throw new JSONException("No user details");
                                }
                                // User birth date

                                if (Bdayarray.length() > 0) {
                                    // Only the first birthday entry is read; Dob is logged and not
                                    // shown in any view in this callback.
                                    final JSONObject object = Bdayarray.getJSONObject(0);
                                    Dob = object.getString("birthday");
                                    Log.d("uuuuuuuuuuuuuuuuuuuuuuuu", Dob);
                                }

                                // Language Value

                                if (userlanguage.length() > 0) {
                                    // Stores the array's JSON text, for example
                                    // ["English","French"]; the brackets and quotes are stripped
                                    // further down.
                                    language = "" + userlanguage.toString();
                                    Log.d("User Language", userlanguage.toString());
                                }
                            // Array2  ListingsTab array Controller

                            if(jarray2.length() >0)
                            {
                                // Each rentalDetail object must provide product_title, id and
                                // product_image, or the whole update aborts.
                                for (int i = 0; i < jarray2.length(); i++)
                                {
                                    final JSONObject object2 = jarray2.getJSONObject(i);

                                    listBean property_Type_Bean2 = new listBean();

                                    property_Type_Bean2.setTilte(object2.getString("product_title"));
                                    System.out.println("jarray2======================================="+"product_title"+"================"+object2.getString("product_title"));
                                    property_Type_Bean2.setid(object2.getString("id"));
                                    System.out.println("jarray2======================================="+"id"+"================"+object2.getString("id"));
                                    property_Type_Bean2.setImage(object2.getString("product_image"));
                                    System.out.println("jarray2======================================="+"product_image"+"================"+object2.getString("product_image"));

                                    arraylist3.add(property_Type_Bean2);
                                }

                                status = true;
                                status_empty = true;
                                // status_list decides below whether the listings adapter is
                                // created and R_list shown.
                                status_list=true;
                            }
                            else
                            {
                                status = true;
                                status_empty = false;
                                status_list=false;
                            }

                            // Array3  ReviewTab(Guide) array Controller
                            if(jarray3.length() >0)
                            {
                                // Guide reviews are parsed into guide_arraylist and status_review,
                                // but only the user reviews below drive the review pager.
                                for (int i = 0; i < jarray3.length(); i++)
                                {
                                    final JSONObject object3 = jarray3.getJSONObject(i);

                                    reviewBean property_Type_Bean3 = new reviewBean();

                                    property_Type_Bean3.setTilte(object3.getString("product_title"));
                                    System.out.println("jarray3======================================="+"product_title"+"================"+object3.getString("product_title"));
                                    property_Type_Bean3.setTotal(object3.getString("star_review_total"));
                                    System.out.println("jarray3======================================="+"star_review_total"+"================"+object3.getString("star_review_total"));
                                    property_Type_Bean3.setImage(object3.getString("user_image"));
                                    System.out.println("jarray3======================================="+"user_image"+"================"+object3.getString("user_image"));
                                    property_Type_Bean3.setComment(object3.getString("review_comment"));
                                    System.out.println("jarray3======================================="+"review_comment"+"================"+object3.getString("review_comment"));

                                    guide_arraylist.add(property_Type_Bean3);
                                }

                                status = true;
                                status_empty = true;
                                status_review=true;
                            }
                            else
                            {
                                status = true;
                                status_empty = false;
                                status_review=false;
                            }






                            System.out.println("-------------wishliat array ss-------------->"+jarray5);
                            // Array5  ReviewTab(User) array Controller
                            if(jarray5.length() >0)
                            {
                                // Each Review_user object must provide all six fields read below,
                                // review_date and product_id included, or parsing stops.
                                for (int i = 0; i < jarray5.length(); i++)
                                {
                                    final JSONObject object5 = jarray5.getJSONObject(i);

                                    reviewBean property_Type_Bean5 = new reviewBean();

                                    property_Type_Bean5.setTilte(object5.getString("product_title"));
                                    property_Type_Bean5.setTotal(object5.getString("star_review_total"));
                                    property_Type_Bean5.setImage(object5.getString("user_image"));
                                    // Only user reviews carry a product id and date; the guide
                                    // review beans above leave these unset.
                                    property_Type_Bean5.setId(object5.getString("product_id"));
                                    property_Type_Bean5.setDate(object5.getString("review_date"));
                                    property_Type_Bean5.setComment(object5.getString("review_comment"));


                                    user_arraylist.add(property_Type_Bean5);
                                    System.out.println("user"+String.valueOf(user_arraylist));
                                }

                                status = true;
                                status_empty = true;
                                status_review1=true;
                            }
                            else
                            {
                                status = true;
                                status_empty = false;
                                status_review1=false;
                            }
                            // viewpager initilization area

                            if(status_list)
                            {
                                // Name is passed as held at this point, and p_City_Name as "", its
                                // initial value.
                                adapter = new Profile_viewPager_Adapter(More_About_Host.this,arraylist3,Name,p_City_Name);
                                viewPager.setAdapter(adapter);
                                R_list.setVisibility(View.VISIBLE);
                            }

                            System.out.println("str_image---------------------------"+str_image.toString());

                            // An empty photo1 value falls back to the bundled placeholder drawable
                            // instead of requesting a bare directory URL.
                            if (str_image != null && !str_image.isEmpty())
                            {
                                // photo1 is treated as a file name relative to the users image
                                // folder on the server.
                                String image_inString = "https://app.example/images/users/" + str_image.toString();
                                // fit() resizes the downloaded image to the CircularImageView's
                                // bounds, and the placeholder shows until loading completes or if
                                // it fails.
                                Picasso.with(More_About_Host.this)
                                        .load(image_inString)
                                        .fit()
                                        .placeholder(R.drawable.profile_no_image)
                                        .into(profile_image);
                            }
                            else
                            {
                                Picasso.with(More_About_Host.this).load(R.drawable.profile_no_image).into(profile_image);
                            }

                            // Dismissed here on success, before the adapters and text fields are
                            // set; the error path dismisses it in the catch.
                            Common_Loader.dismiss();

                            System.out.println("arraylist1=========================dev============"+String.valueOf(arraylist1));

                            // Wishlist adapter gets "" as its final argument, where the listings
                            // adapter gets p_City_Name.
                            if(status_wishlist)
                            {
                                System.out.println("in wishlist");
                                adapter1 = new Profile_ViewPager_Adapter_Wishlist(More_About_Host.this,arraylist1,Name,"");
                                viewPager1.setAdapter(adapter1);
                                R_wishlist.setVisibility(View.VISIBLE);
                            }
                            System.out.println("dev=========================tester"+String.valueOf(guide_arraylist));

                            // Gated by status_review1, set from the Review_user array only, so
                            // guide reviews alone never reveal this section.
                            if(status_review1)
                            {
                                R_review.setVisibility(View.VISIBLE);
                                viewPager2.setVisibility(View.VISIBLE);
                                // The relative layout is hidden only when user reviews exist;
                                // otherwise it keeps its layout visibility.
                                relative.setVisibility(View.GONE);
                                adapter2 = new Profile_viewPager_Review(More_About_Host.this,user_arraylist,Name);
                                viewPager2.setAdapter(adapter2);
                            }

                            // Turns the language JSON text into display text. For
                            // ["English","French"], removing the brackets gives
                            // "English","French", replacing quotes with spaces gives  English ,
                            // French  and trim leaves English , French. An empty or absent array
                            // leaves language "", which yields "".
                            String formatedString = language.replace("[", "").replace("]", "").replace("\"", " ").trim();
                            System.out.println("language=========================="+ language);

                            // Profile Tab  populated
                            Tv_Profile_Name.setText(host_name);
                            // About me hidden when empty

                            if (About.equals(""))
                            {
                                // The view is hidden rather than left blank when the u_about value
                                // is an empty string.
                                new_abt.setVisibility(View.GONE);
                            }
                            else {
                                new_abt.setText(About);
                            }

                            // verify_id
                            if (verify.equals("No"))
                            {
                                // Only the exact string "No" hides the tick; any other value,
                                // including "no" or "", shows it and hides tv_notext1.
                                img_verify_id.setVisibility(View.GONE);
                            }

                            else
                            {
                                tv_notext1.setVisibility(View.GONE);
                                img_verify_id.setVisibility(View.VISIBLE);
                            }

                            // verify_email

                            if (verify1.equals("No"))
                            {
                                // verify1 holds the id_verified field but controls the email tick
                                // and tv_notext2.
                                img_verify_email.setVisibility(View.GONE);
                            }
                            else
                            {
                                tv_notext2.setVisibility(View.GONE);
                                img_verify_email.setVisibility(View.VISIBLE);
                            }
                            // verify_phone

                            if (p_phone_Verifi.equals("No"))
                            {
                                // p_phone_Verifi comes from ph_verified; as above, only "No" keeps
                                // the tick hidden and tv_notext3 visible.
                                img_verify_phone.setVisibility(View.GONE);
                            }
                            else
                            {
                                tv_notext3.setVisibility(View.GONE);
                                img_verify_phone.setVisibility(View.VISIBLE);
                            }
                            // Language Array
                            if (formatedString.equals(""))
                            {
                                // Shown when the formatted language string is empty, which covers
                                // both a missing and an empty user_language array.
                                host_language.setText(getString(R.string.None_Selected));
                            }
                            else
                            {
                                host_language.setText(formatedString);
                            }



                            System.out.println("host_work=========================="+ host_work);
                            if (host_work.equals(""))
                            {
                                // An empty work value shows the Not_Specified string rather than a
                                // blank line.
                                txt_work.setText(getString(R.string.Not_Specified));
                            }
                            else
                            {
                                txt_work.setText(host_work);
                            }

                            System.out.println("host_school=========================="+ host_school);

                            if (host_school.equals(""))
                            {
                                // The same Not_Specified fallback applies to an empty school
                                // value.
                                txt_school.setText(getString(R.string.Not_Specified));
                            }
                            else
                            {
                                txt_school.setText(host_school);

                            }

                             // Relative Layout visible
                            rel_overall.setVisibility(View.VISIBLE);
                        }
                        catch (JSONException e)
                        {
                            // Reached for malformed JSON, a missing array or field, or an empty
                            // user_Details. Views filled before the exception, such as the listing
                            // pager, keep their content, while rel_overall stays in its layout
                            // visibility.
                            Common_Loader.dismiss();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Errors are ignored
                    }
                }
        );
                // Add StringRequest to the RequestQueue
        queue.add(stringRequest);

    }
}

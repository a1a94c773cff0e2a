/*
 * Binds a list of Discover_Detail_Bean rentals to list rows. Each row shows a title, address,
 * type, price, an instant-book icon, the review count, a rating, a photo and a grey or red heart,
 * and the heart starts the wishlist flow. A row tap with a stored user email saves or clears the
 * search dates in the "Renters" preferences and opens Discover_Sub_detail_new; with no email it
 * opens SignInPage. A heart tap opens fave_dialog, which runs Async_Add1 to load the user's
 * wishlists into the static arraylist1; Async_Add2 creates a list and reloads them, and Async_Add3
 * adds the rental to the ids that WISHUNION.tv_import stored. The tasks share adapter fields:
 * Async_Add1 sets rend_id1, which Async_Add2 sends, and both write into the list and dummy_text
 * views that fave_dialog last assigned. Each task posts a form through getNewHttpClient, parses
 * the JSON between the first '{' and the last '}', and updates views in onPostExecute.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdador.app.Common_Loader;
import com.ixdador.app.Discover_Sub_detail_new;
import com.ixdador.app.Fregment_Homepage;
import com.ixdador.app.SignInPage;
import com.ixdador.app.PkDialog;
import com.ixdador.app.R;
import com.ixdador.app.Site_not_avaliable;
import com.nispok.snackbar.Snackbar;
import com.melberel.imageloader.ImageLoader_1;
import com.melberel.loader.ImageLoader;
import com.rentersbean.Discover_Detail_Bean;
import com.rentersbean.Wish_lists_bean;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row adapter over the caller's own list. Beans are read by position on every bind, and their fave
 * flag is changed in place when a wishlist call succeeds, so the caller sees those changes too.
 */
public class Discover_Detail_Adapter extends BaseAdapter {

    LayoutInflater mInflater;
    Context ctx;
    ArrayList<Discover_Detail_Bean> arrayList;
    /**
     * Chooses how row photos load: "Internet_Available" loads with fit(), "Str_No_Internet" loads
     * without it, and any other value loads no photo at all.
     */
    String str_internet;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    public ImageLoader_1 imageLoader_1;
    public ImageLoader imageLoader;
    TextView dummy_text;
    public ImageLoader imageLoader_profile;
    /**
     * Name, image and Email are read from preferences in the constructor and read again on each
     * heart tap. rend_id1 is set by the Async_Add1 constructor and later read by Async_Add2.
     */
    String Name, image, Email, rend_id1;
    /**
     * Points at the wishlist ListView of the most recent fave_dialog. Async_Add1 and Async_Add2
     * both set adapters on it and change its visibility, so it must be assigned before either task
     * finishes.
     */
    ListView list;
    /**
     * Shared by every instance and filled only by WISHUNION.tv_import. Null means no selection was
     * ever imported, and the add button then shows create_wishlist_category. After a successful
     * add or a Cancel it is cleared, so the next add sees an empty list until ids are imported again.
     */
    private static ArrayList<String> arrayList_added_id = null;
    ImageView img1;
    ListView detaillist;
    /**
     * Written only by Async_Fave. The other tasks keep their own client and post fields.
     */
    HttpClient httpclient;
    HttpPost httppost;
    Async_Fave async_Fave;
    /**
     * str_add_wish holds the trimmed notes from the last add tap and is only logged. str_chk_wish
     * is passed as it stands to every Wish_lists_adapter built here.
     */
    String str_add_wish, str_chk_wish;
    Bitmap bitmap;
    HttpResponse response;
    int band_width_mode, click = 1;
    /**
     * One loader is shared by all four tasks. Each task shows it before its request and dismisses
     * it on every outcome in onPostExecute.
     */
    Common_Loader custom_common_loader;
    /**
     * Static, so every adapter instance and every dialog shares the same wishlist rows. Async_Add1
     * and Async_Add2 replace its contents only when the server returns at least one wishlist.
     */
    static ArrayList<Wish_lists_bean> arraylist1 = new ArrayList<Wish_lists_bean>();
    static Wish_lists_adapter adapter1;
    /**
     * Holds the trimmed folder name set by the create tap just before Async_Add2 starts.
     * Async_Add2 reads this field in the background instead of copying it.
     */
    String str_create_folder = "";
    /**
     * Stay empty unless the search constructor supplied them. A row tap passes them to the detail
     * screen either way.
     */
    String date_start = "", date_end = "";
    boolean search;
    /**
     * Used for plain listing: search stays false, so a row tap clears any saved SDate and EDate.
     */
    public Discover_Detail_Adapter(Context context, ArrayList<Discover_Detail_Bean> arrayList, String str_internet) {
        mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.arrayList = arrayList;
        this.str_internet = str_internet;
        imageLoader_1 = new ImageLoader_1(ctx);
        imageLoader = new ImageLoader(ctx);
        imageLoader_profile = new ImageLoader(ctx);
        custom_common_loader = new Common_Loader(ctx);
        // Session values are read here. The row and heart clicks read them again.
        preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Name = preferences.getString("UserName_f", "");
        image = preferences.getString("Photos", "");
        Email = preferences.getString("UserEmail", "");
        band_width_mode = preferences.getInt("bandwidth", 0);

        Log.e("band_width_mode-in-discover-detail----->", "" + band_width_mode);
        Log.e("Email-------->", "" + Email);
        Log.e("str_internet------>", "" + str_internet);

    }

    /**
     * Search variant. With search_tru set, a row tap stores date_start and date_end as SDate and
     * EDate before opening the detail screen.
     */
    public Discover_Detail_Adapter(Context context, ArrayList<Discover_Detail_Bean> arrayList, String str_internet, boolean search_tru, String date_start, String date_end) {
        mInflater = LayoutInflater.from(context);
        this.ctx = context;
        this.arrayList = arrayList;
        this.str_internet = str_internet;
        this.date_start = date_start;
        this.date_end = date_end;
        this.search = search_tru;
        imageLoader_1 = new ImageLoader_1(ctx);
        imageLoader = new ImageLoader(ctx);
        imageLoader_profile = new ImageLoader(ctx);
        custom_common_loader = new Common_Loader(ctx);
        preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Name = preferences.getString("UserName_f", "");
        image = preferences.getString("Photos", "");
        Email = preferences.getString("UserEmail", "");
        band_width_mode = preferences.getInt("bandwidth", 0);

        Log.e("band_width_mode-in-discover-detail----->", "" + band_width_mode);
        Log.e("Email-------->", "" + Email);
        Log.e("str_internet------>", "" + str_internet);

    }

    @Override
    public int getCount() {
        // Follows the live size of the shared list, so the caller must call notifyDataSetChanged
        // after changing it.
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean. Callers that need the rental must index
        // arrayList themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder = null;
        // Inflates and looks up the views only for a new row. A recycled row reuses its
        // ViewHolder1, so every branch below must reset anything it might leave visible.
        if (convertView == null) {
            holder = new ViewHolder1();
            convertView = mInflater.inflate(R.layout.discover_detail_adapter, null);
            holder.Tv_Title = (TextView) convertView.findViewById(R.id.textView1_discover_details_adapter_type_tittle);
            holder.Tv_home_type = (TextView) convertView.findViewById(R.id.textView1_discover_details_adapter_type_tittle_child);
            holder.Tv_Price = (TextView) convertView.findViewById(R.id.textView1_discover_details_adapter_price);
            holder.Iv_Image = (ImageView) convertView.findViewById(R.id.imageView1_discover_details__adapter);
            holder.Car_type = (TextView) convertView.findViewById(R.id.textView1_discover_child);
            holder.Iv_Fave = (ImageView) convertView.findViewById(R.id.imageView1__discover_details__adapter_heart_fave);
            holder.Iv_Fave_red = (ImageView) convertView.findViewById(R.id.imageView1__discover_details__adapter_heart_fave_red);
            holder.Tv_Title.setTag(position);
            holder.instant = (ImageView) convertView.findViewById(R.id.instant);
            holder.txt_no_of_review = (TextView) convertView.findViewById(R.id.txt_no_of_reviews);
            holder.ratingBar1 = (RatingBar) convertView.findViewById(R.id.ratingbar);
            // New rows start with only the grey heart shown. The fave check further down switches
            // the hearts for the values "0" and "1".
            holder.Iv_Fave_red.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder1) convertView.getTag();

        // A new listener is set on each bind so that it captures the current position. A recycled
        // view then opens the rental it now shows and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email is read again at tap time, so a login that happened after the adapter was
                // built is seen here.
                Email = preferences.getString("UserEmail", "");
                if (!Email.equals("")) {
                    if (arrayList != null && !arrayList.isEmpty()) {
                        if (position >= 0) {
                            // Search mode saves the chosen dates for later screens. Otherwise both
                            // keys are overwritten with "" so stale dates from an earlier search
                            // are not reused. commit() writes synchronously before the screen
                            // opens.
                            if(search)
                            {
                                System.out.println("true");
                                editor = preferences.edit();
                                editor.putString("SDate", date_start );
                                editor.putString("EDate", date_end);
                                editor.commit();
                            }
                            else
                            {
                                System.out.println("false");
                                editor = preferences.edit();
                                editor.putString("SDate", ""  );
                                editor.putString("EDate", "");
                                editor.commit();


                            }
                            Log.e("activity_calling------>", date_start + " " + date_end);
                            Log.e("value------>", "activity_calling");
                            String Id = arrayList.get(position).getReltalId();
                            String wishlist_id = arrayList.get(position).getWishlist_id();
                            Log.e("wishlist_id----->", "" + wishlist_id);
                            // Only an active network that is available and connected opens the
                            // detail screen. Otherwise an alert is shown and nothing is launched.
                            if (isConnectingToInternet()) {
                                Intent int_sub_dis = new Intent(ctx, Discover_Sub_detail_new.class);
                                int_sub_dis.putExtra("Key_Id_Dis", Id);
                                int_sub_dis.putExtra("Start_date", date_start);
                                int_sub_dis.putExtra("End_date", date_end);
                                int_sub_dis.putExtra("Key_Calling_Type", "Detail_Page");
                                ctx.startActivity(int_sub_dis);
                            } else {
                                Alert(ctx.getResources().getString(R.string.internet_not_avail), ctx.getResources().getString(R.string.check_internet_connection));
                            }
                        }
                    }
                } else {
                    // No stored email means the user is not logged in. The sign-in screen is
                    // opened with "Other" as its caller tag.
                    Intent intlogin = new Intent(ctx, SignInPage.class);
                    intlogin.putExtra("Login_Callling", "Other");
                    ctx.startActivity(intlogin);
                }
            }
        });

        holder.Tv_Title.setText(arrayList.get(position).getRental_Title());

        System.out.println("============getNo_of_reviews=====>" + arrayList.get(position).getNo_of_reviews());

        System.out.println("============getReview_rating=====>" + arrayList.get(position).getReview_rating());

        // Any exception in this block, such as a rating that is not a number, is swallowed. The
        // review text and rating bar then keep whatever the recycled row last showed.
        try {
            // The count is appended as text: "1" gives "1 Review" and "4" gives "4 Reviews". A
            // null count or "0" shows the no_review string instead.
            if (arrayList.get(position).getNo_of_reviews() != null && !arrayList.get(position).getNo_of_reviews().equals("0")) {
                if (arrayList.get(position).getNo_of_reviews().toString().equals("1"))
                    holder.txt_no_of_review.setText(arrayList.get(position).getNo_of_reviews() + " Review");
                else
                	holder.txt_no_of_review.setText(arrayList.get(position).getNo_of_reviews()+ " Reviews");
            }
            else {
                holder.txt_no_of_review.setText(ctx.getResources().getString(R.string.no_review));
            }
            // For example, "3.5" parses to 3.5 stars, while "0" or "" sets 0. A null rating throws
            // on toString() and is caught below.
            if (arrayList.get(position).getReview_rating().toString() != null && !arrayList.get(position).getReview_rating().toString().equals("0") && !arrayList.get(position).getReview_rating().toString().equals("")) {
                Float rate = Float.valueOf(arrayList.get(position).getReview_rating().toString());
                holder.ratingBar1.setRating(rate);
            }

            else {
                holder.ratingBar1.setRating(0);
            }
        } catch (Exception e) {
        }

        try {

            // If the type is null, toString() throws and the address is skipped as well, because
            // both share this try.
            holder.Car_type.setText(arrayList.get(position).getRental_home_type().toString());
            holder.Tv_home_type.setText(arrayList.get(position).getAddress());
            if (arrayList.get(position).getAddress() != null)
                holder.Tv_home_type.setText(arrayList.get(position).getAddress());

        } catch (Exception e) {
        }
        try {

            // Every branch sets the same currency-plus-price text and only the instant icon
            // differs. It is visible only for "yes" in any case, so "Yes" shows it and "no", "" or
            // any other value hides it. A null flag throws and leaves the price unset.
            if (arrayList.get(position).getInstant_book().equalsIgnoreCase("yes")) {
                holder.Tv_Price.setText(arrayList.get(position).getCurrency_Sym() + arrayList.get(position).getRental_Price());
                holder.instant.setVisibility(View.VISIBLE);
            } else if (arrayList.get(position).getInstant_book().equalsIgnoreCase("no") || arrayList.get(position).getInstant_book().equalsIgnoreCase("")) {
                holder.Tv_Price.setText(arrayList.get(position).getCurrency_Sym() + arrayList.get(position).getRental_Price());
                holder.instant.setVisibility(View.GONE);
            } else {
                holder.Tv_Price.setText(arrayList.get(position).getCurrency_Sym() + arrayList.get(position).getRental_Price());
                holder.instant.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

        // Effectively final copy so the anonymous listener can reach this row's heart views.
        final ViewHolder1 holder1 = holder;
        holder.Iv_Fave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Preferences are read again at tap time so that a login or logout since
            	// construction is seen. This tap checks Name, while the row tap checks Email.
            	preferences = ctx.getSharedPreferences("Renters",Context.MODE_PRIVATE);
        		editor = preferences.edit();
        		Name = preferences.getString("UserName_f", "");
        		image = preferences.getString("Photos", "");
        		Email = preferences.getString("UserEmail", "");
        		band_width_mode = preferences.getInt("bandwidth", 0);
                if (isConnectingToInternet()) {
                    // Only a stored user name opens the wishlist dialog. Without one, sign-in
                    // opens with the enter/exit animation, which needs ctx to be an Activity.
                    if (!Name.equals("")) {
                        fave_dialog(holder1.Iv_Fave, holder1.Iv_Fave_red, arrayList.get(position).getReltalId().toString(), position, arrayList.get(position).getWishlist_id());
                    } else {
                        Intent intlogin = new Intent(ctx, SignInPage.class);
                        intlogin.putExtra("Login_Callling", "Other");
                        ctx.startActivity(intlogin);
                        ((Activity) ctx).overridePendingTransition(R.anim.enter, R.anim
                                .exit);
                    }
                } else {
                    // Offline case: a long, swipe-dismissable snackbar in the app colour. It is
                    // shown on ctx, which must be an Activity.
                    Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Raleway-Regular.ttf");
                    Snackbar.with(ctx.getApplicationContext()).text(ctx.getResources().getString(R.string.currently_offline)).color(ctx.getResources().getColor(R.color.app_color)).textColor(ctx.getResources().getColor(R.color.white)).textTypeface(tf).swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG).show((Activity) ctx);
                }
            }
        });

        // The red heart has an empty handler, so a tap on it does nothing.
        holder.Iv_Fave_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        Log.e("Fave", "" + arrayList.get(position).getRental_Fave());

        // "0" shows the grey heart and "1" shows the red one. Any other value changes neither, and
        // a recycled row keeps its earlier hearts.
        if (arrayList.get(position).getRental_Fave().equals("0")) {
            holder.Iv_Fave.setVisibility(View.VISIBLE);
            holder.Iv_Fave_red.setVisibility(View.GONE);
        }

        if (arrayList.get(position).getRental_Fave().equals("1")) {
            holder.Iv_Fave.setVisibility(View.GONE);
            holder.Iv_Fave_red.setVisibility(View.VISIBLE);
        }

        ImageView image = holder.Iv_Image;
        // Spaces in the file name become %20, so "red car.jpg" becomes ".../mobile/red%20car.jpg"
        // before Picasso loads it.
        String str_image_detail = "https://autorent.example/server/php/rental/mobile/" + arrayList.get(position).getRental_Image().toString().replaceAll(" ", "%20");

        Log.e("str_image_deatail-------->", "" + str_image_detail);


        // The server's no_image.jpg placeholder name is not fetched. The local no_image_available
        // drawable is set as the background instead.
        if (arrayList.get(position).getRental_Image().equalsIgnoreCase("no_image.jpg")) {
            holder.Iv_Image.setBackgroundResource(R.drawable.no_image_available);
        } else {
            System.out.println("image" + arrayList.get(position).getRental_Image());
            if (str_internet.equals("Internet_Available")) {
                // fit() resizes the photo to the ImageView bounds, and the placeholder shows while
                // it loads.
                Picasso.with(ctx).load(str_image_detail).fit().placeholder(R.drawable.no_image_available).into(image);
            } else if (str_internet.equals("Str_No_Internet")) {
                Picasso.with(ctx).load(str_image_detail).placeholder(R.drawable.no_image_available).into(image);
            }
        }

        System.out.println("image-user" + arrayList.get(position).getRental_UserPhoto().toString());


        return convertView;
    }


    //!----------------Custom Dialog------------------------------------------------
    private void custom_dialog_fave(final ImageView iv_Fave, final ImageView iv_Fave_red, final String str_rental_Id, final int position, final String wishlist_id) {

        // Small dialog that asks for a title and, when the device is online, starts Async_Fave
        // with fave type 1 for this rental. On success that task turns the heart red and marks the
        // bean.
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_fave_title);

        final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave);
        final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity);

        InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
        // Starts disabled; the TextWatcher below enables it once any text is typed.
        btn_add.setEnabled(false);


        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String str_ed = Editext_PopUp.getText().toString();
                // An empty title just closes the dialog. A non-empty title with no network keeps
                // the dialog open behind an alert, so the user can retry.
                if (!str_ed.equals("")) {
                    btn_add.setEnabled(true);
                    if (isConnectingToInternet()) {
                        // The dialog is dismissed before the task starts, so the task's views are
                        // only the row hearts passed in.
                        dialog.dismiss();
                        async_Fave = new Async_Fave(1, str_rental_Id, str_ed, iv_Fave, iv_Fave_red, position, wishlist_id);
                        async_Fave.execute();
                    } else {
                        Alert(ctx.getResources().getString(R.string.internet_not_avail), ctx.getResources().getString(R.string.check_internet_connection));
                    }


                } else {
                    btn_add.setEnabled(false);
                    dialog.dismiss();
                }

            }
        });

        Editext_PopUp.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button's colour and enabled state follow the field. A non-empty field gives
                // red and enabled; emptying it gives red_light and disabled.
                if (s.length() != 0) {
                    btn_add.setBackgroundColor(ctx.getResources().getColor(R.color.red));
                    btn_add.setEnabled(true);
                } else {
                    btn_add.setBackgroundColor(ctx.getResources().getColor(R.color.red_light));
                    btn_add.setEnabled(false);
                }

            }
        });

        dialog.show();


    }


    /**
     * Full-screen wishlist picker for one rental. It shows the rental's photo and title, loads the
     * user's wishlists at once, lets the user create a new list, and adds the rental to the ids
     * collected by WISHUNION.tv_import. It also reassigns the shared dummy_text and list fields
     * that the background tasks update.
     */
    private void fave_dialog(final ImageView iv_Fave, final ImageView iv_Fave_red, final String str_rental_Id, final int position, final String wishlist_id) {

        // Theme_Light with no title makes the dialog fill the screen.
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_wishlist);
        TextView txt_popUp = (TextView) dialog.findViewById(R.id.t1);
        TextView txt_crt_fldr = (TextView) dialog.findViewById(R.id.t2);
        TextView txt_add_wish = (TextView) dialog.findViewById(R.id.t4);
        // Shared field, so the latest dialog's placeholder text is the one the tasks hide.
        dummy_text = (TextView) dialog.findViewById(R.id.dummytext);
        final EditText ed_crt_fldr = (EditText) dialog.findViewById(R.id.e1);
        final EditText ed_add_wish_list = (EditText) dialog.findViewById(R.id.e2);
        // Makes the multi-line notes field scroll its own text.
        ed_add_wish_list.setMovementMethod(new ScrollingMovementMethod());
        ScrollingMovementMethod.getInstance();
        // Let the notes field scroll inside the dialog instead of the parent
        ed_add_wish_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ed_add_wish_list.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        ImageView img = (ImageView) dialog.findViewById(R.id.im1);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btt_cancel);
        // Photo URL built the same way as in getView, with spaces encoded as %20.
        Picasso.with(ctx).load("https://autorent.example/server/php/rental/mobile/" + arrayList.get(position).getRental_Image().replaceAll(" ", "%20")).into(img);
        list = (ListView) dialog.findViewById(R.id.l1);
        System.out.println("----------------------RENDAL ID------------------------>" + str_rental_Id);

        txt_popUp.setText(arrayList.get(position).getRental_Title());
        System.out.println("-------------Image Name-------------------->" + arrayList.get(position).getRental_Image());

        // Shown before the load starts, so the loader and the list appear over a visible dialog.
        dialog.show();


        // Also sets rend_id1 to this rental. Async_Add2 sends that value when a folder is created
        // from this dialog.
        Async_Add1 async_Fave1 = new Async_Add1(str_rental_Id, iv_Fave_red);
        async_Fave1.execute();

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears the shared selection, so the next add without a new import finds an empty
                // list and shows Please_check_folder.
                if (arrayList_added_id != null) arrayList_added_id.clear();
            }
        });
        txt_crt_fldr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Leading and trailing spaces are removed, so a name of only spaces is rejected
                // with the Enter_Folder_Name alert.
                str_create_folder = ed_crt_fldr.getText().toString().trim();
                if (str_create_folder.trim().equals("")) {
                    Alert(ctx.getResources().getString(R.string.alert), ctx.getResources().getString(R.string.Enter_Folder_Name));
                } else {
                    // Passes the folder field so the task can clear it after a successful create.
                    // The name itself travels through str_create_folder.
                    Async_Add2 async_Fave2 = new Async_Add2(ed_crt_fldr);
                    async_Fave2.execute();

                }
            }
        });

        txt_add_wish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A null list means tv_import has never run in this process, which gives the
                // create_wishlist_category alert.
                if (arrayList_added_id != null) {
                    str_add_wish = ed_add_wish_list.getText().toString().trim();
                    // The ids are joined through List.toString(). For ["12", "15"] that gives
                    // "[12, 15]", and after the brackets are removed "12, 15" is sent as
                    // wishlist_id. An empty list becomes "[]" and then "".
                    String chk_wish = arrayList_added_id.toString();
                    String chk = chk_wish.toString();
                    // Strip the surrounding brackets of the list's string form
                    chk = chk.substring(1, chk.length() - 1);
                    System.out.println("------------------chk--------------->" + chk);
                    System.out.println("---------------------------------" + chk_wish);
                    System.out.println("folder value" + chk);

                    // An empty selection keeps the dialog open with the Please_check_folder alert.
                    if (chk.trim().length() > 0) {

                        dialog.dismiss();

                        // Fave type 1 makes onPreExecute show the loader. The task turns the
                        // hearts red only when the server answers "added successfully".
                        Async_Add3 add = new Async_Add3(1, str_rental_Id, iv_Fave, iv_Fave_red, position, chk, str_add_wish);
                        add.execute();

                    } else {
                        Alert(ctx.getResources().getString(R.string.alert), ctx.getResources().getString(R.string.Please_check_folder));

                    }
                } else {
                    Alert(ctx.getResources().getString(R.string.alert), ctx.getResources().getString(R.string.create_wishlist_category));

                }

            }
        });

    }


    /**
     * True only when a ConnectivityManager exists, reports an active network, and that network is
     * both available and connected. Every other case, including an exception, returns false.
     */
    public Boolean isConnectingToInternet() {
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isAvailable() && info.isConnected()) {
                        isConnected = true;

                    }

                    else {
                        isConnected = false;
                    }
                } else {
                    isConnected = false;
                }
            } else {
                isConnected = false;
            }

        } catch (Exception e) {
            // The exception is logged with the current value, which is still false, and the method
            // falls through to return it.
            e.printStackTrace();
            Log.e("isConnected: ", isConnected + "");
        }

        return isConnected;
    }

    /**
     * Shows the add-wishlist layout with no views wired and no data loaded.
     */
    public void test_lay() {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_add_wishlist);
        dialog.show();
    }

    /**
     * Caches the row's views on the convert view's tag, so recycled rows skip findViewById.
     */
    class ViewHolder1 {
        TextView Tv_Title, Tv_Price, Car_type, Tv_home_type;
        ImageView Iv_Image, Iv_Fave, Iv_Fave_red, instant;
        TextView txt_no_of_review;
        RatingBar ratingBar1;

    }

    // Alert Dialog method
    private void Alert(String title, String alert) {
        // One-button PkDialog showing the given title and message; OK only dismisses it.
        final PkDialog mDialog = new PkDialog(ctx);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(ctx.getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

            }
        });
        mDialog.show();
    }


    /**
     * Builds an HTTP/1.1 client with UTF-8 content that has its own thread-safe connection
     * manager. Each task shuts that manager down in its finally block.
     */
    public static DefaultHttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            // Port 80 uses plain sockets and port 443 uses the library's default SSL socket
            // factory.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // If building the scheme setup throws, a default client with the library's default
            // settings is returned instead.
            return new DefaultHttpClient();
        }


    }


    /**
     * Posts the rental, the user email, the joined wishlist ids and the notes to the
     * adding_to_wishlist endpoint. On "added successfully" it turns the row heart red, sets the
     * bean's fave flag to "1", alerts the user and clears the shared id selection. It returns true
     * only when the server answered 200 and the body parsed with a status field.
     */
    class Async_Add3 extends AsyncTask<Object, Void, Boolean> {
        HttpClient httpclient;
        HttpPost httppost;
        boolean status = false;
        boolean status_empty = false;
        HttpResponse response;
        int status1;
        String data = null,  Res_Msg = "data", url1;
        int fav_type, position;
        ImageView iv_Fave_red, iv_Fave;
        String rendal_id, wishlist_id, nodes, no_id = "";

        /**
         * The language code is read when the task is built, so a later change does not affect this
         * request.
         */
        public Async_Add3(int fav_type_n, String rendal_id, ImageView iv_Fave, ImageView iv_Fave_red, int positon, String wishlist_id, String notes) {

            url1 = "https://autorent.example/json/adding_to_wishlist?language=" + Fregment_Homepage.str_language_code;
            fav_type = fav_type_n;
            this.rendal_id = rendal_id;
            this.iv_Fave_red = iv_Fave_red;
            this.iv_Fave = iv_Fave;
            this.position = positon;
            this.wishlist_id = wishlist_id;
            nodes = notes;

            System.out.println("---------------------------------fav_type----------------------->" + fav_type);
            System.out.println("-------------------------wishlist_id----------------->" + wishlist_id);

        }

        @Override
        protected void onPreExecute() {
            // The loader shows for fave types 1 and 0. Any other value starts the request with no
            // loader, and onPostExecute still dismisses it.
            if (fav_type == 1) {
                custom_common_loader.show();
            } else if (fav_type == 0) {
                custom_common_loader.show();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... param) {

            try {
                Log.e("Add---Url------>", "" + url1);
                System.out.println("-------------------------url------------------------>" + url1);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url1);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        5);
                // Each value is URL-encoded with UTF-8 before it goes into the form entity. Email
                // is the adapter field as of the last heart tap.
                nameValuePairs.add(new BasicNameValuePair("p_id", URLEncoder.encode(rendal_id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("wishlist_id", URLEncoder.encode(wishlist_id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("notes", URLEncoder.encode(nodes, "UTF-8")));
                System.out.println("------------------------rend_id1------------------------>" + rend_id1);
                System.out.println("--------------------------Email---------------------->" + Email);
                System.out.println("--------------------------edvalue---------------------->" + wishlist_id);
                System.out.println("--------------------------add wish---------------------->" + str_add_wish);

                // Url Encoded Post Enntity
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                response = httpclient.execute(httppost);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status------------------------------------------>", "" + status1);
                // Any status other than 200 returns false without reading the body. onPostExecute
                // then dismisses the loader without any message.
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();

                    data = EntityUtils.toString(entity);
                    System.out.println("--------------------DATA------------------->" + data);
                    // Only the text from the first '{' to the last '}' is parsed, so text around
                    // the JSON is ignored. A body with no '{' gives substring(-1, ...), which
                    // throws StringIndexOutOfBoundsException; that is caught and the task returns
                    // false.
                    int end = data.lastIndexOf("}");
                    int start = data.indexOf("{");
                    JSONObject jsono = new JSONObject(data.substring(start, end + 1));
                    Log.e("jsono---------------------------->", "" + jsono);
                    System.out.println("-------------------------jsono-------------------->" + jsono);
                    // getString throws JSONException when "status" is missing. status is then
                    // never set, so the task reports failure.
                    Res_Msg = jsono.getString("status");

                    Log.e("Res---Res------>", "" + Res_Msg);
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
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the caught exceptions, and releases the connection
                // manager created for this request.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result == true) {

                // Only the exact text "added successfully" updates the hearts. Any other status
                // leaves the row unchanged.
                if (Res_Msg.equals("added successfully")) {

                    custom_common_loader.dismiss();
                    iv_Fave.setVisibility(View.GONE);
                    iv_Fave_red.setVisibility(View.VISIBLE);
                    arrayList.get(position).setRental_Fave("1");
                    custom_common_loader.dismiss();
                    Alert(ctx.getResources().getString(R.string.alert1), ctx.getResources().getString(R.string.Wishlist_added_Sucessfully));

                    // Clears the selection after a success, so the next add needs a new import.
                    arrayList_added_id.clear();
                    System.out.println("------------------------rend_id1------------------------>" + rend_id1);
                    System.out.println("--------------------------Email---------------------->" + Email);
                    System.out.println("--------------------------edvalue---------------------->" + wishlist_id);
                    System.out.println("--------------------------add wish---------------------->" + str_add_wish);
                    System.out.println("-------------------------no id----------------------->" + no_id);


                }
                else if (Res_Msg.equals("failed"))
                {
                    // A "failed" status gives the Failed_add alert. Any other text below only
                    // closes the loader.
                    custom_common_loader.dismiss();
                    Alert(ctx.getResources().getString(R.string.alert), ctx.getResources().getString(R.string. Failed_add));
                }

                else
                {
                    custom_common_loader.dismiss();

                }


            } else {

                custom_common_loader.dismiss();


            }
            super.onPostExecute(result);
        }

    }

    /**
     * Creates a wishlist named by str_create_folder for the user and the rental in rend_id1. If
     * the response lists any wishlists, they replace the contents of the static arraylist1; the
     * dialog list is then rebuilt and the folder field cleared. It returns true on a 200 reply
     * whose body parses with a wishlistDetails array.
     */
    class Async_Add2 extends AsyncTask<Object, Void, Boolean> {
        HttpClient httpclient;
        HttpPost httppost;
        HttpGet httpget;
        boolean status = false;
        boolean status_empty = false;
        HttpResponse response;
        int status1;
        String data = null,  Res_Msg = "data", ed_value, url;
        String str_key;
        EditText edit_fldr;

        public Async_Add2(final EditText ed_crt_fldr) {

            // Only the folder field is passed in. The rental id and the name come from adapter
            // fields when the task runs.
            url = "https://autorent.example/json/create_wishlist?language=" + Fregment_Homepage.str_language_code;
            edit_fldr = ed_crt_fldr;

        }

        @Override
        protected void onPreExecute() {

            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... param) {

            try {
                Log.e("Add---Url------>", "" + url);
                System.out.println("----------------url--------------" + url);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                // rend_id1 was set by the Async_Add1 that fave_dialog started. If no dialog has
                // been opened yet, it is still null here.
                nameValuePairs.add(new BasicNameValuePair("p_id",
                        URLEncoder.encode(rend_id1, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("list_name", URLEncoder.encode(str_create_folder, "UTF-8")));
                System.out.println("----------------rend_id1--------------" + rend_id1);
                System.out.println("----------------Email--------------" + Email);
                System.out.println("----------------ag--------------" + str_create_folder);

                /* Url Encoded Post Enntity */
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                response = httpclient.execute(httppost);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();

                    data = EntityUtils.toString(entity);
                    Log.e("data-------->", "" + data);
                    int end = data.lastIndexOf("}");
                    int start = data.indexOf("{");
                    JSONObject jsono = new JSONObject(data.substring(start,
                            end + 1));
                    // A missing wishlistDetails key throws JSONException and the task returns
                    // false. An empty array keeps the old rows and still counts as success.
                    JSONArray jarray1 = jsono.getJSONArray("wishlistDetails");
                    System.out.println("----------------ARRAY LIST--------------" + jarray1);
                    if (jarray1.length() > 0) {
                        // Cleared only once the new array is known to be non-empty, so the old
                        // rows stay until there is a replacement.
                        arraylist1.clear();

                        for (int i = 0; i < jarray1.length(); i++) {
                            JSONObject object = jarray1.getJSONObject(i);
                            Wish_lists_bean bean = new Wish_lists_bean();
                            bean.setAdded(object.getString("added"));
                            bean.setId(object.getString("id"));
                            bean.setName(object.getString("name"));
                            arraylist1.add(bean);
                            System.out.println("-----------------------arraylist--------------------" + arraylist1.size());
                            System.out.println("-----------------------object--------------------" + object);
                        }
                    }
                    status = true;
                    status_empty = true;


                    System.out.println("----------------jsono--------------" + jsono);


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
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result == true) {


                // Shows the list and hides the dialog's placeholder text, then clears the field so
                // the same name is not sent twice by accident.
                custom_common_loader.dismiss();
                list.setVisibility(View.VISIBLE);
                dummy_text.setVisibility(View.GONE);
                edit_fldr.setText("");
                System.out.println("----------------rend_id1--------------" + rend_id1);
                System.out.println("----------------Email--------------" + Email);
                System.out.println("----------------ag--------------" + str_create_folder);

                // A fresh adapter is built over the same static list, so the dialog shows the rows
                // just parsed. The outer notify redraws the rental rows too.
                adapter1 = new Wish_lists_adapter(ctx, arraylist1, "Internet_Available", str_chk_wish);
                list.setAdapter(adapter1);
                notifyDataSetChanged();


            } else {
                custom_common_loader.dismiss();
                // A non-200 reply, an I/O error and a parse error all end here with the same
                // server-error screen.
                new Site_not_avaliable(ctx, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Loads the user's wishlists for one rental from get_wishlist and shows them in the dialog
     * list. It records in iffolder whether any were returned, which decides whether the list is
     * shown or hidden.
     */
    class Async_Add1 extends AsyncTask<Object, Void, Boolean> {
        HttpClient httpclient;
        HttpPost httppost;
        HttpGet httpget;
        boolean status = false, iffolder;
        boolean status_empty = false;
        HttpResponse response;
        int status1;
        String data = null,  Res_Msg = "data", url;
        ImageView ifav_red;

        public Async_Add1(String rend_id, ImageView ifav) {

            url = "https://autorent.example/json/get_wishlist?language=" + Fregment_Homepage.str_language_code;
            // Writes the adapter's rend_id1 when the task is built, before it runs. Async_Add2
            // depends on this, so opening the dialog must precede folder creation.
            rend_id1 = rend_id;
            ifav_red = ifav;

            System.out.println("---------------------------rend_id1--------------------->" + rend_id1);
            System.out.println("---------------------------Email--------------------->" + Email);

        }

        @Override
        protected void onPreExecute() {

            // Redraws the rental rows before the request starts, so any hearts changed by earlier
            // tasks are shown.
            Discover_Detail_Adapter.this.notifyDataSetChanged();
            custom_common_loader.show();
            super.onPreExecute();


        }

        @Override
        protected Boolean doInBackground(Object... param) {

            try {
                Log.e("Add---Url------>", "" + url);
                System.out.println("------------------------------------url-------------->" + url + Email + rend_id1);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(Email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("p_id", URLEncoder.encode(rend_id1, "UTF-8")));

                /* Url Encoded Post Enntity */
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                response = httpclient.execute(httppost);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                System.out.println("-------------------------status1------------------->" + status1);
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();

                    data = EntityUtils.toString(entity);
                    Log.e("data-------->", "" + data);
                    int end = data.lastIndexOf("}");
                    int start = data.indexOf("{");
                    JSONObject jsono = new JSONObject(data.substring(start,
                            end + 1));
                    System.out.println("-------------------------jsono------------------->" + jsono);

                    // Each entry must have "added", "id" and "name". Missing any of them throws
                    // JSONException, which makes the whole task fail.
                    JSONArray jarray = jsono.getJSONArray("wishlistDetails");
                    System.out.println("-------------------------jarray------------------->" + jarray);

                    // With at least one entry, arraylist1 is replaced and iffolder becomes true.
                    // An empty array leaves arraylist1 as it was and sets iffolder to false.
                    if (jarray.length() > 0) {
                        arraylist1.clear();

                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            Wish_lists_bean bean = new Wish_lists_bean();
                            bean.setAdded(object.getString("added"));
                            bean.setId(object.getString("id"));
                            bean.setName(object.getString("name"));
                            arraylist1.add(bean);
                        }
                        iffolder = true;
                    } else {
                        iffolder = false;

                    }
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
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result == true) {

                custom_common_loader.dismiss();
                // With wishlists, the list is shown and a new adapter is set, since arraylist1 was
                // just refilled. With none, both the list and the placeholder text are hidden.
                if (iffolder) {
                    list.setVisibility(View.VISIBLE);
                    dummy_text.setVisibility(View.GONE);
                    if (arraylist1.size() > 0) {
                        adapter1 = new Wish_lists_adapter(ctx, arraylist1, "Internet_Available", str_chk_wish);
                        adapter1.notifyDataSetChanged();
                        notifyDataSetChanged();
                        list.setAdapter(adapter1);
                    }
                } else {
                    dummy_text.setVisibility(View.GONE);
                    list.setVisibility(View.GONE);
                }

            } else {

                custom_common_loader.dismiss();
                new Site_not_avaliable(ctx, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");


            }
            super.onPostExecute(result);
        }

    }

    /**
     * Static entry point through which the selected wishlist ids reach every instance of this
     * adapter. The add tap in fave_dialog reads the ids stored here.
     */
    public static class WISHUNION {

        /**
         * Removes duplicate ids and replaces the shared selection with the result. The caller's
         * list is also rewritten without duplicates, so the caller sees the change.
         */
        public static void tv_import(ArrayList<String> arrayList_Name) {
            Log.e("arrayList_Id_Static----->", "" + arrayList_Name);

            // Remove duplicate ids
            HashSet<String> hs = new HashSet<String>();
            // HashSet keeps no order. For example, ["3", "5", "3"] becomes the two ids "3" and "5"
            // in an unspecified order, and that order is the order they are joined in when sent.
            hs.addAll(arrayList_Name);
            arrayList_Name.clear();
            arrayList_Name.addAll(hs);

            // A new list is made each time, so a later clear() on the shared selection does not
            // touch the caller's list.
            arrayList_added_id = new ArrayList<String>();
            arrayList_added_id.addAll(arrayList_Name);
            Log.e("arrayList_Id_Static-Remove_Dupl---->", "" + arrayList_added_id);
        }
    }
    /**
     * Posts the rental id, the email, the fave type, the entered title and the bean's wishlist id
     * to add_to_favourite. Depending on the status text, it turns the row heart red or grey and
     * sets the bean's flag to match. Only custom_dialog_fave starts it, with fave type 1.
     */
    class Async_Fave extends AsyncTask<Void, Void, Boolean> {

        boolean status = false, status_empty = false;
        private String response_status_msg = "msg";
        /**
         * Field initialiser, so the language code is read when the task is constructed.
         */
        String url = "https://autorent.example/json/add_to_favourite?language=" + Fregment_Homepage.str_language_code;

        String str_rental_Id, title, wishlist_id;
        int position;
        ImageView iv_Fave_red, iv_Fave;
        int fav_type;

        /**
         * The hearts and the position belong to the row that was tapped. If that view has since
         * been recycled, the update still goes to these ImageView objects.
         */
        public Async_Fave(int fav_type, final String strartId, final String title, final ImageView iv_Fave, final ImageView iv_Fave_red, final int position, final String wishlist_id) {

            this.str_rental_Id = strartId;
            this.fav_type = fav_type;
            this.title = title;
            this.iv_Fave = iv_Fave;
            this.iv_Fave_red = iv_Fave_red;
            this.position = position;
            this.wishlist_id = wishlist_id;

        }

        @Override
        protected void onPreExecute() {

            if (fav_type == 1) {
                custom_common_loader.show();
            } else if (fav_type == 0) {
                custom_common_loader.show();
            }

            Log.e("Fave-type----->", "" + fav_type);
            Log.e("wishlist_id----->", "" + wishlist_id);
            Log.e("Email----->", "" + Email);
            Log.e("title----->", "" + title);
            super.onPreExecute();


        }

        @Override
        protected Boolean doInBackground(Void... param) {

            try {
                Log.e("Fave---Url------>", "" + url);
                // Uses the adapter's httpclient and httppost fields rather than its own, so
                // overlapping Async_Fave runs write the same fields.
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        6);

                nameValuePairs.add(new BasicNameValuePair("product_Id", URLEncoder.encode(str_rental_Id, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("email_Id", URLEncoder.encode(Email, "UTF-8")));
                // The fave type is sent as text, so type 1 is sent as "1".
                nameValuePairs.add(new BasicNameValuePair("fave", URLEncoder.encode(String.valueOf(fav_type), "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("title", URLEncoder.encode(title, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("wishlist_id", URLEncoder.encode(wishlist_id, "UTF-8")));

                /* Url Encoded Post Enntity */
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int status1 = response.getStatusLine().getStatusCode();
                Log.d("Status-------->", "" + status1);

                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.e("data-------->", "" + data);
                    int end = data.lastIndexOf("}");
                    int start = data.indexOf("{");
                    JSONObject jsono = new JSONObject(data.substring(start, end + 1));
                    // Only the "status" text decides the outcome. A missing key throws
                    // JSONException and the task returns false.
                    response_status_msg = jsono.getString("status");
                    Log.e("response_status_msg-------->", "" + response_status_msg);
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
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;

        }


        @Override
        protected void onPostExecute(Boolean result) {
            if (result == true) {

                // "successfully wishlist added" marks the bean "1" and shows the red heart, so
                // later binds keep it red.
                if (response_status_msg.equals("successfully wishlist added")) {
                    iv_Fave.setVisibility(View.GONE);
                    iv_Fave_red.setVisibility(View.VISIBLE);
                    arrayList.get(position).setRental_Fave("1");

                    Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Raleway-Regular.ttf");
                    Snackbar.with(ctx.getApplicationContext()).text(ctx.getResources().getString(R.string.Wishlist_added_Sucessfully)).color(ctx.getResources().getColor(R.color.app_color)).textColor(ctx.getResources().getColor(R.color.white)).textTypeface(tf).swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG).show((Activity) ctx);


                    custom_common_loader.dismiss();

                } else if (response_status_msg.equals("successfully wishlist removed")) {
                    // "successfully wishlist removed" marks the bean "0" and restores the grey
                    // heart.
                    Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Raleway-Regular.ttf");
                    Snackbar.with(ctx.getApplicationContext()).text(ctx.getResources().getString(R.string.Wishlist_removed_Sucessfully)).color(ctx.getResources().getColor(R.color.app_color)).textColor(ctx.getResources().getColor(R.color.white)).textTypeface(tf).swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG).show((Activity) ctx);

                    arrayList.get(position).setRental_Fave("0");

                    iv_Fave_red.setVisibility(View.GONE);
                    iv_Fave.setVisibility(View.VISIBLE);

                    custom_common_loader.dismiss();


                }

                else {
                    // A 200 reply whose status matches neither text gives the Try_Again alert.
                    Alert("Autorent", ctx.getResources().getString(R.string.Try_Again));
                    custom_common_loader.dismiss();
                }


            } else {
                // Reached when the reply was not 200 or the body did not parse, so this message
                // also appears for server errors.
                Alert(ctx.getResources().getString(R.string.Internet_Error), ctx.getResources().getString(R.string.No_connection_retry));
                custom_common_loader.dismiss();
            }

            super.onPostExecute(result);
        }


    }



}

/*
 * Shows one booking in detail and lets the renter act on it. init copies the booking values passed
 * as intent extras into string fields and fills the price, delivery, insurance, discount and
 * rating views. It then runs a fixed series of checks on the approval, booking-status,
 * special-offer and trip-status strings, where later checks overwrite the footer label set by
 * earlier ones. Taps open a message dialog, the invoice or listing screen, the review flow, or an
 * offer popup. AsyncTask inner classes do the network calls; Async_view_offer stores the offer
 * message id that Async_accept_offer later posts.
 */
package com.ixdador.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.michael.easydialog.EasyDialog;
import com.nispok.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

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

/**
 * The activity state is kept in plain fields. The inner tasks read and overwrite many of them from
 * onPostExecute, and from doInBackground for the offer fields, so a field's value depends on which
 * task finished last.
 */
public class Trip_Details_Page extends AppCompatActivity {

    ImageView img_product;
    TextView txt_title, txt_location, message, txt_check_in, txt_check_out, txt_old_price,
            txt_price, txt_offer_price, txt_service_price, txt_total_price, no_of_reviews, delivery;
    ActionBar actionBar;

    Button view_offer, btn_pay, btn_accept_offer, btn_decline_offer;
    RelativeLayout rel_msg, rel_invoice, rel_reviews, rel_offer_price, Rl_layout_discount,
            RL_DELIVERY_PRICE, rl_insurance, Rl_image;
    LinearLayout rel_confirmation, linear_accept_decline_offer, li_view_ofeer;
    String currentDateandTime = "";
    ColorDrawable colorDrawable = new ColorDrawable();
    TextView txt_price_label;
    /**
     * init fills these from intent extras. Bundle.getString returns null for a missing key, which
     * replaces the "" default. init then calls methods on several of them without a null check,
     * among them REVIEW_CHECK_1, REVIEW_CHECK_2, delivery_amount, insurance_price, _DAY_PRICE and
     * NO_OF_NIGHTS, so the starting intent must carry them.
     */
    String str_rental_id = "", str_pro_title = "", str_location = "", str_image_prodcut = "", str_no_of_nights = "",
            str_total_price = "", str_currency = "", str_offer_price = "", str_service_price = "",
            str_sub_total = "", str_approval = "", str_booking_status = "", str_expire_status = "", str_pro_id = "",
            str_booking_no = "", str_email = "", str_user_id = "", review_check_1 = "", review_check_2 = "",
            str_offer_approval = "", str_special_offer = "", str_currencys, str_b_tot_amt = "", str_pro_tot_amt = "",
            str_pro_servce_fee = "", str_review_rating = "", str_discount_amount = "", str_per_night_price = "",
            review_check1, review_check2, insurance_price, delivery_amount,
            currency = "";
    TextView tv_discount_amt, txt_t_amt, tx_current_date, tx_guest, txt_curr_date,
            tx_calculation, tx_total, txt_tot_amt, txt_offer_guest,
            txt_offer_check_in, txt_offer_check_out, txt_title1, txt_service_fess,
            txt_msg, txt_curr_date1, txt_b_tot_amt, txt_titles;
    /**
     * A single loader is shared by every task. Each task's onPreExecute shows it and each
     * onPostExecute path dismisses it, so two tasks running together share one indicator.
     */
    Common_Loader custom_common_loader;
    Date date_current;
    /**
     * Async_Send_Msg, Async_accept_offer and Async_view_offer assign these activity fields.
     * Async_Task_Upload2 and Async_Task_Upload3 declare fields of the same names that hide them.
     */
    HttpResponse response;
    HttpGet httpget;
    HttpClient httpclient;
    HttpPost httppost;
    /**
     * Only the stored user email is read from these preferences here. The editor is created but
     * not written in the shown code.
     */
    private static final String PREFS_PRIVATE = "Renters";
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    /**
     * Async_Task_Upload2 and Async_Task_Upload3 overwrite Response_Message and compare it in
     * onPostExecute. Async_view_offer fills the st_ offer fields and str_guest. offer_approval is
     * set to "Accept" or "Decline" by a click handler just before Async_accept_offer runs, and
     * that task posts this field.
     */
    String str_before_offer = "", Response_Message = "data", st_title, amount, amount_offer,
            str_numofdates, st_serviceFee, st_totalAmt, st_message, st_messageId, st_check_in, st_check_out, result,
            st_serviceFee_offer, st_totalAmt_offer, str_price, str_guest = "", offer_approval = "",
            str_day_price = "", offer;
    RelativeLayout mess_rl, cardView_offer_check_in_check_out;

    MaterialRatingBar rating_count;

    /**
     * Async_Task_Upload2 fills review and review_rating, and showReview reads them. trip_status
     * comes from the "Trip_status" extra, and the value "Previous" switches init into its
     * expired-trip branch.
     */
    String review_rating, review, total_price, no_of_review, trip_status = "", Email = "", str_host_number = "";
    TextView txt_to_calc, tv_insurance_price;

    /**
     * Wires the page together: preferences first, then init to bind views and read extras, then
     * the action bar, then the click listeners. The listeners are attached to fields that init
     * assigns, so init must run before them or the setOnClickListener calls would hit null views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.your_trips_details);

        custom_common_loader = new Common_Loader(this);

        // The static preferences and editor are replaced on every onCreate.
        preferences = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
        editor = preferences.edit();

        // The stored user email becomes the sender address in the message dialog. The review flow
        // instead uses str_email from the EMAIL extra.
        Email = preferences.getString("UserEmail", "");

        init();

        Actionbar_Menu();

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action is chosen by its current label, which init and
                // Async_accept_offer set. The Pays text opens payment, and the View_Offer text
                // opens the accept/decline dialog. Any other label text makes the tap do nothing.
                String str_btn = btn_pay.getText().toString();

                if (!str_btn.equals("")) {

                    if (str_btn.equals(getString(R.string.Pays))) {

                        Intent int_pay = new Intent(Trip_Details_Page.this, Payment.class);
                        int_pay.putExtra("renter_id", str_rental_id);
                        startActivity(int_pay);
                        // finish() removes this page after Payment starts, so backing out of
                        // Payment does not return here.
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    } else if (str_btn.equals(getString(R.string.View_Offer))) {

                        you_accepts_offer(str_booking_no);

                    }

                }

            }
        });

        txt_offer_check_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("heloooo00000000000000000000000");
            }
        });

// clicking the message button
        rel_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the booking number, the stored email and the listing image and title to
                // the message dialog. The dialog's send button uses the booking number and email.
                custom_dialog_send_msg(str_rental_id, str_booking_no, Email,
                        str_user_id, str_image_prodcut, str_pro_title);

            }
        });
// clicking the invoice button
        rel_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invoice screen gets the booking number, review count, rating, trip status
                // and host number as extras.
                Intent int_terms = new Intent(Trip_Details_Page.this, New_invoice.class);
                int_terms.putExtra("booking_no", str_booking_no);
                int_terms.putExtra("no_review", no_of_review);
                int_terms.putExtra("rating", str_review_rating);
                int_terms.putExtra("trip_status", trip_status);
                int_terms.putExtra("host_no", str_host_number);
                System.out.println("===trip_status=======>" + trip_status);
                startActivity(int_terms);
            }
        });

        // clicking the reviews button
        rel_reviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //for custom date and time
                DateFormat df = new SimpleDateFormat("MMM dd yyyy hh:mm a");

                Calendar c = Calendar.getInstance();
                // Formatting the current time and parsing it back drops seconds and milliseconds.
                // For example, 10:15:42 becomes 10:15:00, so the comparison below works in whole
                // minutes.
                String formattedDate = df.format(c.getTime());
                try {
                    date_current = df.parse(formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.e("----date_current---", String.valueOf(date_current));
                Log.e("checkin date----", review_check_1);
                Log.e("checkout date----", review_check_2);

                // Reviews are tied to the checkout time from the REVIEW_CHECK_2 extra. It is
                // parsed with an English-locale pattern, so a month abbreviation such as JUN is
                // expected.
                String dateString = review_check_2;


                SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yyy hh:mm a",
                        Locale.ENGLISH);


                try {
                    date_current = df.parse(formattedDate);

                    Date date2 = postFormater.parse(dateString);

                    Log.e("date2---", String.valueOf(date2));
                    System.out.println(date2);


                    // A review is refused with a toast while the truncated current minute is
                    // before checkout. Once the current time is after checkout, Async_Task_Upload2
                    // asks the server whether a review exists, and that task either opens the add
                    // dialog or shows the saved review. When the check-in extra is null, the toast
                    // is shown instead.
                    if (review_check_1 != null && date_current != null) {
                        if (date_current.before(date2)) {
                            Toast.makeText(Trip_Details_Page.this, getResources().getString(R.string.review_page), Toast.LENGTH_SHORT).show();

                        } else {

                            Date strDate = date2;
                            if (new Date().after(strDate)) {
                                Async_Task_Upload2 async_Task_Profile = new Async_Task_Upload2(str_booking_no);
                                async_Task_Profile.execute();
                                Log.e("Date", "After");
                            } else {
                                alertBookingReview();

                            }
                        }

                    } else {
                        Toast.makeText(Trip_Details_Page.this, getResources().getString(R.string.review_page), Toast.LENGTH_SHORT).show();
                    }


                } catch (ParseException e) {
                    // If either date string does not match its pattern, nothing is shown to the
                    // user and the stack trace is printed.
                    e.printStackTrace();
                }

            }
        });

        // clicking the accept button
        btn_accept_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The field must be set before execute: Async_accept_offer posts offer_approval,
                // not its own constructor argument.
                String str_accept = "Accept";
                offer_approval = str_accept.toString();

                Async_accept_offer accept_offer = new Async_accept_offer(str_booking_no, offer_approval);
                accept_offer.execute();
            }
        });
// clicking the view offer button
        view_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // view_offer opens the offer popup and starts its own Async_view_offer to fill it.
                view_offer(str_booking_no);

            }
        });
// clicking the decline button
        btn_decline_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same path as accept, with "Decline" as the posted action.
                String str_decline = "Decline";
                offer_approval = str_decline.toString();

                Async_accept_offer accept_offer = new Async_accept_offer(str_booking_no, offer_approval);
                accept_offer.execute();
            }
        });

        Rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Discover_Sub_detail_new sub_dls = new Discover_Sub_detail_new();
                sub_dls.finish();
                // Opens the listing screen for PRO_ID. Every other search extra is sent empty, and
                // the calling type is "Detail_Page".
                Intent int_sub_dis = new Intent(Trip_Details_Page.this, Discover_Sub_detail_new.class);
                int_sub_dis.putExtra("Key_Id_Dis", str_pro_id);
                int_sub_dis.putExtra("Key_City_Name_Dis", "");
                int_sub_dis.putExtra("Key_Calling_Type", "Detail_Page");
                int_sub_dis.putExtra("Key_City_Id", "");
                int_sub_dis.putExtra("Key_Pro_List_Type", "");
                int_sub_dis.putExtra("End_date", "");
                int_sub_dis.putExtra("Start_date", "");
                int_sub_dis.putExtra("ADDRESS", "");
                System.out.println("Key_Id_Dis1111111111111111111111" + str_pro_id);
                startActivity(int_sub_dis);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }

    // Tells the user that a review cannot be added for this booking yet.
    private void alertBookingReview() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.title_review_err))
                .setMessage(getResources().getString(R.string.title_review_err_content))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    //Actionbar
    private void Actionbar_Menu() {
        // getSupportActionBar returns null when the theme has no action bar, so this page needs a
        // theme that supplies one.
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable
                .setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);

        // add the custom view to the action bar
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // setDisplayOptions above replaced all display flags with the custom-view flag alone.
        // Home-as-up and show-home are switched back on further down, after the custom view is
        // attached.
        actionBar.setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(Trip_Details_Page.this).inflate(R.layout.custom_actionbar_sub_details_1, null);

        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
        mTitleTextView
                .setText(getResources().getString(R.string.trip_details));

        final RelativeLayout rl_back = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView imageButton = (ImageView) mCustomView
                .findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);
        ImageView btn_share = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
        // The shared custom action-bar layout has a share icon that this page hides.
        btn_share.setVisibility(View.GONE);
        // The back arrow and the surrounding layout both go to the home screen with PUSH_NOTIFI
        // set to MY_TRIP. This listener finishes before starting the home screen; rl_back does it
        // the other way round.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);
                Intent intent = new Intent(Trip_Details_Page.this, Fregment_Homepage.class);
                intent.putExtra("PUSH_NOTIFI", "MY_TRIP");
                startActivity(intent);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Intent intet_data = new Intent(Trip_Details_Page.this,
                        Fregment_Homepage.class);
                intet_data.putExtra("PUSH_NOTIFI",
                        "MY_TRIP");
                startActivity(intet_data);
                finish();
                overridePendingTransition(R.anim.left_right,
                        R.anim.right_left);


            }
        });
        // The arrow drawable is tinted with SRC_ATOP, so its shape keeps its alpha but takes the
        // app blue colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);

        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * The system Up button takes the same route as the custom back views, to the home screen's
     * trip list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:

                Intent intent = new Intent(this, Fregment_Homepage.class);
                intent.putExtra("PUSH_NOTIFI", "MY_TRIP");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
            default:
                break;
        }
        // Returns false even after handling Up, so the menu event still counts as unhandled.
        return false;
    }

    //Hooks
    public void init() {

        // Binds the page views, hides the optional rows, then shows them again from the extras.
        // The discount, confirmation, view-offer, offer-price and accept/decline rows start
        // hidden. The order of the later blocks matters because each can overwrite the footer
        // button's label, colour and visibility.
        Rl_image = (RelativeLayout) findViewById(R.id.Rl_image);
        Rl_layout_discount = (RelativeLayout) findViewById(R.id.layout_discount);
        tv_discount_amt = (TextView) findViewById(R.id.textView1_discount_value);
        Rl_layout_discount.setVisibility(View.GONE);
        mess_rl = (RelativeLayout) findViewById(R.id.layout_messs);
        message = (TextView) findViewById(R.id.textView1_message_ceee);
        li_view_ofeer = (LinearLayout) findViewById(R.id.li_view_ofeer);
        view_offer = (Button) findViewById(R.id.view_offer);
        no_of_reviews = (TextView) findViewById(R.id.txt_review);
        RL_DELIVERY_PRICE = (RelativeLayout) findViewById(R.id.layout_deliveryprice);
        tv_insurance_price = (TextView) findViewById(R.id.textView1_Insuranceprice_valueeee);
        rl_insurance = (RelativeLayout) findViewById(R.id.layout_insuranceprice);
        delivery = (TextView) findViewById(R.id.textView1_deliverprice_valueeee);
        txt_title = (TextView) findViewById(R.id.txt_yourtrips_title);
        txt_location = (TextView) findViewById(R.id.location_address);
        img_product = (ImageView) findViewById(R.id.pdtimage);
        txt_price = (TextView) findViewById(R.id.textView1_price_value);
        txt_offer_price = (TextView) findViewById(R.id.textView1_offerprice_value);
        txt_service_price = (TextView) findViewById(R.id.textView1_serviceprice_value);
        txt_total_price = (TextView) findViewById(R.id.textView1_totalprice_value);
        btn_pay = (Button) findViewById(R.id.linearlayout_footer_additem_final1_booking);
        rel_confirmation = (LinearLayout) findViewById(R.id.confirmation);
        rel_confirmation.setVisibility(View.GONE);
        li_view_ofeer.setVisibility(View.GONE);
        rel_msg = (RelativeLayout) findViewById(R.id.Rl_detail_checkin);
        rel_invoice = (RelativeLayout) findViewById(R.id.Rl_detail_checkout);
        rel_reviews = (RelativeLayout) findViewById(R.id.Rl_detail_guest);
        txt_price_label = (TextView) findViewById(R.id.textView1_price_value1);
        txt_old_price = (TextView) findViewById(R.id.textView1_old_price);
        rel_offer_price = (RelativeLayout) findViewById(R.id.layout_offerprice);
        rating_count = (MaterialRatingBar) findViewById(R.id.ratingbar);
        linear_accept_decline_offer = (LinearLayout) findViewById(R.id.linear_accept_decline_offer);
        cardView_offer_check_in_check_out = (RelativeLayout) findViewById(R.id.card_checkin_checkout);
        txt_offer_check_in = (TextView) findViewById(R.id.txt_checkin_value);
        txt_offer_check_out = (TextView) findViewById(R.id.txt_checkout_value);
        txt_offer_guest = (TextView) findViewById(R.id.txt_guest);


        btn_accept_offer = (Button) findViewById(R.id.linearlayout_accept_offer);
        btn_decline_offer = (Button) findViewById(R.id.linearlayout_deny_offer);

        rel_offer_price.setVisibility(View.GONE);
        linear_accept_decline_offer.setVisibility(View.GONE);

        System.out.println("review_check1================" + review_check1);
        System.out.println("review_check2==================" + review_check2);

        // Without extras every field keeps its default. Fields declared with no initializer, such
        // as delivery_amount and insurance_price, stay null, and the code below calls methods on
        // them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            str_host_number = bundle.getString("host_no");
            trip_status = bundle.getString("Trip_status");
            str_before_offer = bundle.getString("BEFORE_OFFER");
            currency = bundle.getString("currency");
            no_of_review = bundle.getString("no_of_review");
            total_price = bundle.getString("total_price");
            amount = bundle.getString("amount");
            str_rental_id = bundle.getString("renter_id");
            str_pro_title = bundle.getString("PRO_NAME");
            str_location = bundle.getString("ADDRESS");
            str_image_prodcut = bundle.getString("IMAGE_PRODUCT");
            str_no_of_nights = bundle.getString("NO_OF_NIGHTS");
            str_total_price = bundle.getString("TOTAL_PRICE");
            str_currencys = bundle.getString("CURRENCY");
            System.out.println("chocolate======================================" + str_currencys);
            str_offer_price = bundle.getString("OFFER_PRICE");
            str_service_price = bundle.getString("SERVICE_PRICE");
            str_approval = bundle.getString("APPROVAL");
            str_booking_status = bundle.getString("BOOKING_STATUS");
            str_expire_status = bundle.getString("EXPIRE_STATUS");
            delivery_amount = bundle.getString("delivery_amount");
            str_pro_id = bundle.getString("PRO_ID");
            str_booking_no = bundle.getString("BOOKING_NO");
            str_email = bundle.getString("EMAIL");
            str_user_id = bundle.getString("USER_ID");
            review_check_1 = bundle.getString("REVIEW_CHECK_1");
            review_check_2 = bundle.getString("REVIEW_CHECK_2");
            str_offer_approval = bundle.getString("OFFER_APPROVALS");
            str_special_offer = bundle.getString("SPECIAL_OFFER");
            str_b_tot_amt = bundle.getString("B_TOTAL_AMT");
            str_pro_tot_amt = bundle.getString("PRO_TOT_AMT");
            str_pro_servce_fee = bundle.getString("PRO_SERVICE_FEE");
            str_review_rating = bundle.getString("REVIEW_RATING");
            str_discount_amount = bundle.getString("DISCOUNT_AMOUNT");
            str_per_night_price = bundle.getString("PER_NIGHT_PRICE");
            insurance_price = bundle.getString("insurance_price");
            str_day_price = bundle.getString("_DAY_PRICE");
            str_guest = bundle.getString("NO_OF_GUEST");
        }

        System.out.println("===review_check_1==========>" + review_check_1);
        System.out.println("===review_check_2==========>" + review_check_2);
        // The check-in and check-out extras are shown uppercased here. The non-offer branch below
        // shows them again as received, and a completed Async_view_offer replaces them with server
        // dates.
        txt_offer_check_in.setText(review_check_1.toUpperCase());
        txt_offer_check_out.setText(review_check_2.toUpperCase());
        txt_offer_guest.setText(str_guest + " " + getResources().getString(R.string.Guestss));

        Log.e("-----title--------", str_pro_title);
        // A literal "null" string shows as an empty title, and the location below gets the same
        // treatment.
        if (!str_pro_title.equals("null") && str_pro_title != null) {
            txt_title.setText(str_pro_title);
        } else {
            txt_title.setText("");
        }
        if (!str_location.equals("null") && str_location != null) {
            txt_location.setText(str_location);
        } else {
            txt_location.setText("");
        }
        // The delivery row is always shown. Any amount other than "0" or "0.00" is shown after the
        // currency, so "25.00" becomes currency + "25.00". A zero amount shows the Free string.
        if (!delivery_amount.equals(null) && !delivery_amount.equals("0") && !delivery_amount.equals("0.00")) {
            delivery.setText(currency + delivery_amount);
            RL_DELIVERY_PRICE.setVisibility(View.VISIBLE);
        } else {
            delivery.setText(getResources().getString(R.string.Free));
            RL_DELIVERY_PRICE.setVisibility(View.VISIBLE);

        }

        // The discount row appears for any discount other than "" and "0.00". For example, "0"
        // still shows a row reading currency + "0".
        if (!str_discount_amount.equals("") && !str_discount_amount.equals("0.00")) {
            Rl_layout_discount.setVisibility(View.VISIBLE);
            tv_discount_amt.setText(currency + str_discount_amount);

        } else {
            Rl_layout_discount.setVisibility(View.GONE);
        }

        // An open special offer shows the offer row with the offer amount and puts the pre-offer
        // price in the normal price view, which Async_view_offer later strikes through. A declined
        // offer, or no special offer, falls to the plain price.
        if (str_special_offer.equals("Yes") && !str_offer_approval.equals("Decline")) {
            rel_offer_price.setVisibility(View.VISIBLE);

            txt_offer_price.setText(currency + amount);
            txt_price.setText(currency + str_before_offer);

            // The accept/decline buttons appear only while the offer has no answer. An already
            // answered offer keeps them hidden.
            if (str_offer_approval.equals("Accept") || str_offer_approval.equals("Decline")) {
                linear_accept_decline_offer.setVisibility(View.GONE);

            } else {
                linear_accept_decline_offer.setVisibility(View.VISIBLE);
            }
            // Opens the offer popup at once. This also binds the popup views that every later
            // Async_view_offer writes into.
            view_offer(str_booking_no);

        } else {
            System.out.println("===review_check_1==========>" + review_check_1);
            System.out.println("===review_check_2==========>" + review_check_2);
            // Without an open offer, the dates replace the uppercased text set above with the
            // extras exactly as received.
            txt_offer_check_in.setText(review_check_1);
            txt_offer_check_out.setText(review_check_2);
            txt_price.setText(currency + amount);
        }

        // A count of "1" uses the singular string. Any other non-zero count, e.g. "3", uses the
        // plural, and null or "0" shows the no-review string.
        if ((no_of_review != null) && !no_of_review.equals("0")) {
            if (no_of_review.equals("1")) {
                no_of_reviews.setText(no_of_review + " " + getResources().getString(R.string.review));
            } else {
                no_of_reviews.setText(no_of_review + " " + getResources().getString(R.string.reviews));
            }
        } else {
            no_of_reviews.setText(getResources().getString(R.string.no_review));
        }

        System.out.println("magiiiii========================" + insurance_price);
        // The two insurance blocks run one after the other, and the second decides what shows.
        // With "12" the amount is displayed. With "0" the row is hidden. With "0.00" the first
        // block hides the row, and the second only sets text inside the hidden row.
        if (!insurance_price.equals(null) && !insurance_price.equals("0") && !insurance_price.equals("0.00")) {
            System.out.println("magic=========================================");
            tv_insurance_price.setVisibility(View.VISIBLE);
            tv_insurance_price.setText(currency + insurance_price);

        } else {
            rl_insurance.setVisibility(View.GONE);
        }
        if (insurance_price.equals("0")) {
            System.out.println("mira=====================");
            rl_insurance.setVisibility(View.GONE);
        } else {
            tv_insurance_price.setVisibility(View.VISIBLE);
            tv_insurance_price.setText(currency + insurance_price);
        }

        // The count is joined to the unit string with no added space. "1" uses the singular day
        // string, and any other count uses the plural.
        if (str_no_of_nights.equals("1")) {
            txt_price_label.setText(str_no_of_nights + getResources().getString(R.string.day_value));
        } else {
            txt_price_label.setText(str_no_of_nights + getResources().getString(R.string.days));
        }

        // day price multiplied by the number of days (result not used)
        Float float_day_price = Float.valueOf(0);
        // Thousands separators are removed before parsing, so "1,200" becomes 1200.0. A
        // non-numeric day price or day count throws from init.
        float_day_price = Float.parseFloat(str_day_price.replace(",", ""));
        Float float_days = Float.parseFloat(str_no_of_nights);
        String total_amount_with_service = String.valueOf(float_day_price * float_days);


        //rating the star
        if ((str_review_rating != null) && !str_review_rating.equals("") && !str_review_rating.equals("0") && !str_review_rating.equals("0.0")) {

            Float review_rate = Float.valueOf(str_review_rating);
            rating_count.setRating(review_rate);
        } else {
            rating_count.setRating(Float.parseFloat("0"));
        }

        System.out.println("-------dddddddddd------>" + str_offer_approval);

        // TOTAL_PRICE is used unless the discount is exactly "0.00", in which case B_TOTAL_AMT is
        // shown. An empty discount therefore takes the TOTAL_PRICE path, unlike the discount-row
        // check above.
        if (str_discount_amount != null && !str_discount_amount.equals("0.00")) {
            txt_total_price.setText(currency + str_total_price);
        } else {
            txt_total_price.setText(currency + str_b_tot_amt);
        }

        txt_service_price.setText(currency + str_service_price);

        // This is the first footer label. An offer that is not accepted shows the raw booking
        // status. An accepted offer shows Pays, the text the click handler maps to payment.
        if (!str_offer_approval.equals("Accept")) {
            btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
            btn_pay.setText(str_booking_status);
        } else {
            btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
            btn_pay.setTextColor(getResources().getColor(R.color.white));
            btn_pay.setText(getString(R.string.Pays));
        }
        System.out.println("conditon chewked================================");
        // Only the pending, accepted-offer, no-special-offer case changes the label here, to
        // Pending. Other pending cases keep the label set above.
        if (str_approval.equals("Pending")) {

            if (str_booking_status.equals("Pending") && str_offer_approval.equals("Accept") && str_special_offer.equals("No")) {
                btn_pay.setText(getString(R.string.Pending));

            }
        } else if (str_approval.equals("Accept") && str_booking_status.equals("Pending")) {
            System.out.println("---------------" + str_approval +
                    "111111111111111" + str_booking_status +
                    "0000000000000000" + str_offer_approval);
            // An approved but unpaid booking gets the Pays label and a visible button, and the
            // offer buttons are hidden.
            btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
            btn_pay.setTextColor(getResources().getColor(R.color.white));
            btn_pay.setText(getString(R.string.Pays));
            linear_accept_decline_offer.setVisibility(View.GONE);
            linear_accept_decline_offer.setVisibility(View.GONE);
            btn_pay.setVisibility(View.VISIBLE);

        }
        // This runs after the block above and can override it. Accept with Booked shows Booked and
        // the confirmation row. Accept with Pending sets the Pay string, replacing the Pays label
        // just set.
        if (str_approval.equals("Accept")) {
            if (str_booking_status.equals("Booked")) {
                btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
                btn_pay.setTextColor(getResources().getColor(R.color.white));
                btn_pay.setText(getString(R.string.Booked));
                linear_accept_decline_offer.setVisibility(View.GONE);
                rel_confirmation.setVisibility(View.VISIBLE);
            } else if (str_booking_status.equals("Pending")) {
                btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
                btn_pay.setText(getResources().getString(R.string.Pay));
                btn_pay.setTextColor(getResources().getColor(R.color.white));
                rel_confirmation.setVisibility(View.GONE);
            }

        } else if (str_approval.equals("Decline") && str_expire_status.equals("No")) {
            // The expire status text is set and then at once replaced by the Declined string. Only
            // the Declined label is ever visible.
            btn_pay.setText(str_expire_status);
            btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
            linear_accept_decline_offer.setVisibility(View.GONE);
            btn_pay.setText(getResources().getString(R.string.Declined));
            btn_pay.setTextColor(getResources().getColor(R.color.white));
            rel_confirmation.setVisibility(View.GONE);

        }

        System.out.println("--------str_approval-----" + str_approval);
        System.out.println("--------str_booking_status------" + str_booking_status);
        System.out.println("--------str_offer_approval------" + str_offer_approval);
        System.out.println("--------str_special_offer------" + str_special_offer);

        // A special offer waiting for the renter: the footer is hidden and the accept/decline row,
        // date card and offer row are shown. The View_Offer label is set even though the button is
        // hidden.
        if (!str_approval.equals("Decline") && !str_approval.equals("Accept") && str_booking_status.equals("Pending")
                && !str_offer_approval.equals("Accept") && str_special_offer.equals("Yes") && !str_offer_approval.equals("Decline")) {

            btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
            btn_pay.setTextColor(getResources().getColor(R.color.white));
            btn_pay.setText(getResources().getString(R.string.View_Offer));
            btn_pay.setVisibility(View.GONE);
            linear_accept_decline_offer.setVisibility(View.VISIBLE);
            cardView_offer_check_in_check_out.setVisibility(View.VISIBLE);
            rel_offer_price.setVisibility(View.VISIBLE);
            // This condition implies the one that called view_offer above, so the popup views this
            // task writes into are already bound. The offer is fetched a second time here.
            Async_view_offer asy_view_offer = new Async_view_offer(str_booking_no);
            asy_view_offer.execute();

            System.out.println("sam_lee============================================" + st_messageId);
            Double doble_total_price = 0.00;
            Double doble_service_price = 0.00;
            if ((str_total_price != null) && (str_service_price != null) && !str_total_price.equals("") && !str_service_price.equals("")) {
                doble_total_price = Double.parseDouble(str_total_price.replace(",", ""));

                doble_service_price = Double.parseDouble(str_service_price.replace(",", ""));

                Double double_calc_offer_price = doble_total_price - doble_service_price;

                String txt_price_calc_offer = String.valueOf(double_calc_offer_price);

                System.out.println("---------double total price----->" + doble_total_price);

            }

        } else {
            rel_offer_price.setVisibility(View.GONE);
        }

        //product image
        Picasso.with(this)
                .load("https://rentals.example/server/php/rental/mobile/" + str_image_prodcut)
                .into(img_product);

        // This runs last and so overrides every earlier label. Past trips show Expired and lose
        // all offer controls. Past trips that were Booked show Booked and the confirmation row
        // instead.
        if (trip_status.equals("Previous")) {

            btn_pay.setText(getResources().getString(R.string.Expired));
            btn_pay.setVisibility(View.VISIBLE);
            li_view_ofeer.setVisibility(View.GONE);
            linear_accept_decline_offer.setVisibility(View.GONE);
            // For a booked past trip, the Booked label replaces the Expired label set just above.
            if (str_booking_status.equals("Booked")) {
                btn_pay.setBackgroundColor(getResources().getColor(R.color.app_blue));
                btn_pay.setTextColor(getResources().getColor(R.color.white));
                btn_pay.setText(getString(R.string.Booked));
                linear_accept_decline_offer.setVisibility(View.GONE);
                rel_confirmation.setVisibility(View.VISIBLE);
            } else {
                rel_confirmation.setVisibility(View.GONE);
            }
        }

    }

    // Shows the offer popup and loads the offer details
    public void view_offer(String st_booking_no) {


        // Builds the offer popup from a fresh layout each time it is called, so every call makes a
        // new set of popup views.
        View view = getLayoutInflater().inflate(R.layout.view_offers, null);
        EasyDialog easyDialog = new EasyDialog(this);
        // The popup is anchored to the view-offer strip and opens above it. It slides in along the
        // x axis while fading in, and a touch outside dismisses it.
        easyDialog = easyDialog
                .setLayout(view)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setLocationByAttachedView(li_view_ofeer)
                .setGravity(EasyDialog.GRAVITY_TOP)
                .setAnimationTranslationShow(EasyDialog.DIRECTION_X, 1000, -600f, 100f, -50f, 50f, 0f)
                .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                .setAnimationTranslationDismiss(EasyDialog.DIRECTION_X, 500, -50f, 800f)
                .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                .setTouchOutsideDismiss(true)
                .setMatchParent(true)
                .setMarginLeftAndRight(24, 24);

        easyDialog.show();

        // From here on txt_title, and the other offer fields bound below, refer to this popup's
        // views. Async_view_offer's later setText calls therefore fill the popup, not the page
        // header set in init.
        txt_title = (TextView) view.findViewById(R.id.txt_home_type);
        txt_title1 = (TextView) view.findViewById(R.id.txt_home_type1);
        txt_check_in = (TextView) view.findViewById(R.id.txt_check_in);
        txt_check_out = (TextView) view.findViewById(R.id.txt_check_out);
        txt_msg = (TextView) view.findViewById(R.id.txt_meaage);
        tx_guest = (TextView) view.findViewById(R.id.txt_guest);
        tx_calculation = (TextView) view.findViewById(R.id.txt_price_calc);
        txt_t_amt = (TextView) view.findViewById(R.id.txt_price_calc_total);
        txt_tot_amt = (TextView) view.findViewById(R.id.txt_offer_price_value);
        tx_total = (TextView) view.findViewById(R.id.txt_tot_value);
        txt_b_tot_amt = (TextView) view.findViewById(R.id.txt_tot_prices);
        txt_service_fess = (TextView) view.findViewById(R.id.txt_cleaning_fees_value);
        txt_curr_date1 = (TextView) view.findViewById(R.id.txt_current_date1);

        Button bt_calcel_bt = (Button) view.findViewById(R.id.bt_can_cel);
        // The cancel button is hidden, so the popup is closed only by touching outside it.
        bt_calcel_bt.setVisibility(View.GONE);
        bt_calcel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EasyDialog(Trip_Details_Page.this).dismiss();
            }
        });


        tx_current_date = (TextView) view.findViewById(R.id.txt_current_date);
        // The current date is shown in an English-locale yyyy-MM-dd form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        currentDateandTime = sdf.format(new Date());
        tx_current_date.setText(currentDateandTime);

        // Fills the popup asynchronously once the server answers. Until then its views keep their
        // layout defaults.
        Async_view_offer asy_view_offer = new Async_view_offer(st_booking_no);
        asy_view_offer.execute();

        txt_service_fess.setText(st_serviceFee);
        System.out.println("faux=====================" + st_serviceFee);
    }


    /**
     * Shows a modal dialog for writing a message about the booking, with the listing title and
     * image as context.
     */
    private void custom_dialog_send_msg(
            final String rental_id, final String bno, final String email, final String user_id,
            String image, String title) {
        // custom dialog
        final Dialog dialog = new Dialog(Trip_Details_Page.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_msg_layout);

        TextView title_pro = (TextView) dialog.findViewById(R.id.textView1_title);
        ImageView property_image = (ImageView) dialog.findViewById(R.id.property_image);
        Button btn_cancel = (Button) dialog.findViewById(R.id.editText_popup_cancel);
        Button btn_add = (Button) dialog.findViewById(R.id.imageView1_popup__send_msg_add);
        final EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__send_msg);
        title_pro.setText(title);


        // The image name is appended to a fixed server path, and Picasso loads it into the
        // dialog's image view.
        Picasso.with(Trip_Details_Page.this)
                .load("https://rentals.example/server/php/rental/mobile/" + image)
                .into(property_image);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        Editext_PopUp.setHint(getResources().getString(R.string.Send_message));
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                String str_ed = Editext_PopUp.getText().toString();
                // Sends only non-empty text. Either way the dialog closes, so an empty message is
                // dropped without notice.
                if (!str_ed.equals("")) {
                    Async_Send_Msg async_Send_Msg = new Async_Send_Msg(str_ed, bno, email, user_id);
                    async_Send_Msg.execute();

                    dialog.dismiss();

                } else {
                    dialog.dismiss();

                }

            }
        });
        dialog.show();

    }


    /*ASYNCTASK send message for the booking*/
    class Async_Send_Msg extends AsyncTask<Object, Void, Boolean> {

        /**
         * status reports the HTTP outcome to onPostExecute. status_empty is always set together
         * with it here.
         */
        boolean status = false, status_empty = false;
        /**
         * The language code is read from Fregment_Homepage's static field once, when the task is
         * constructed.
         */
        String url = "https://rentals.example/json/mobile_chat_new?push=1" + "&language=" + Fregment_Homepage.str_language_code;
        String msg, con_id, Response_Message, email, user_id;

        public Async_Send_Msg(String str_ed, String bno, String email, String user_id) {
            this.msg = str_ed;
            this.con_id = bno;
            this.email = email;
            this.user_id = user_id;
        }

        /**
         * The loader is shown before the request starts. Every onPostExecute branch dismisses it.
         */
        @Override
        protected void onPreExecute() {

            custom_common_loader.show();
            super.onPreExecute();
        }

        /**
         * Posts the message as a form and reads back a status string. A new client is built for
         * each run and shut down in finally, so no connection outlives the task.
         */
        @Override
        protected Boolean doInBackground(Object... obj) {
            // Create a new HttpClient and Post Header
            try {
                Log.e("Msg---Url---------->", "" + url);
                System.out.println("----------------------urlss-------------------" + url);

                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        10);
                // Each value is URL-encoded here and then form-encoded again by
                // UrlEncodedFormEntity. After one round of server-side form decoding, a message "a
                // b" reads as "a+b".
                nameValuePairs.add(new BasicNameValuePair("Email", URLEncoder
                        .encode(email, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("h_msg", URLEncoder
                        .encode(msg, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("bookingno",
                        URLEncoder.encode(con_id, "UTF-8")));

                System.out.println("----------------------Email-------------------" + email);
                System.out.println("----------------------h_msg-------------------" + msg);
                System.out.println("----------------------bookingno-------------------" + con_id);

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                int status1 = response.getStatusLine().getStatusCode();
                System.out.println("-------------status1-----------" + status1);

                Log.e("Status-------->", "" + status1);
                // Only HTTP 200 is parsed. Any other code leaves both flags false.
                if (status1 == 200) {

                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);

                    Log.d("data-------->", "" + data);
                    System.out.println("-----------------------------------data---------------------" + data);
                    // The JSON is cut from the first "{" to the last "}", so text around the
                    // object is ignored. A body like "ok{...}" still parses as "{...}".
                    JSONObject jsono = new JSONObject(data.substring(
                            data.indexOf("{"), data.lastIndexOf("}") + 1));
                    Log.d("jsono-------->", "" + jsono);
                    // Both flags are set only for an HTTP 200 whose body parses. Any exception
                    // leaves them false, and the loader then just closes without a message. The
                    // success snackbar is shown only when Response_Message is "Success".
                    Response_Message = jsono.getJSONObject("jsonReturn").getString("status");
                    System.out.println("-----------------------------------Response_Message---------------------" + Response_Message);
                    status = true;
                    status_empty = true;

                } else {

                    status_empty = false;
                    status = false;

                }

            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (final ClientProtocolException e) {
                e.printStackTrace();
            } catch (final IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager releases this client's connections whether
                // the request succeeded, failed or threw.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;
        }

        /**
         * On the main thread: a success snackbar only for a "Success" status, otherwise the loader
         * just closes.
         */
        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {

                if (status_empty && "Success".equals(Response_Message)) {
                    System.out.println("===========================booking_no=>" + con_id);
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "fonts/Raleway-Regular.ttf");

                    Snackbar.with(getApplicationContext()) // context
                            .text(getResources().getString(R.string.Message_Successfully_Sent)) // text to display
                            .color(getResources().getColor(R.color.app_color))  //background color
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Trip_Details_Page.this); // activity where it is displayed

                    custom_common_loader.dismiss();
                } else {
                    custom_common_loader.dismiss();
                }
            } else {
                custom_common_loader.dismiss();
            }
            super.onPostExecute(result);
        }

    }


    /*openreview*/
    public void addReview(final String s) {
        // Builds the add-review dialog for booking s, with a text box and a star bar.
        final Dialog dialog = new Dialog(Trip_Details_Page.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_review);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        final EditText remove = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
        final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);
        final RatingBar rating = (RatingBar) dialog.findViewById(R.id.ratingBar);

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A zero-star rating shows an alert and leaves the dialog open so the user can
                // pick stars.
                if (rating.getRating() == 0) {

                    alartmsgRating();

                } else {


                    // Sends the booking number, the EMAIL extra, the text and the rating as a
                    // string, so 4 stars goes as "4.0". The dialog closes as soon as the request
                    // starts.
                    Async_Task_Upload3 async_Task_Profile = new Async_Task_Upload3(s, str_email, remove.getText().toString(), String.valueOf(rating.getRating()));
                    async_Task_Profile.execute();

                    dialog.dismiss();
                }

            }
        });


        dialog.show();

    }

    /**
     * Shown when the add-review button is pressed with no stars. OK only closes the alert.
     */
    private void alartmsgRating() {

        new AlertDialog.Builder(Trip_Details_Page.this)
                .setTitle(getResources().getString(R.string.Review_Alert))
                .setMessage(
                        getString(R.string.Please_Add_Review))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).show();
    }

    /*showreview*/
    public void showReview() {
        // Shows the review that Async_Task_Upload2 loaded, read only. The star bar is made
        // non-clickable and the close button just dismisses the dialog.
        final Dialog dialog = new Dialog(Trip_Details_Page.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.show_review);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        final TextView remove = (TextView) dialog.findViewById(R.id.editText_popup__quantity_add_summary);
        final TextView Cancel = (TextView) dialog.findViewById(R.id.textView_popup_tittle_quantity_add_tittle_1_empty_1);
        final RatingBar rating = (RatingBar) dialog.findViewById(R.id.ratingBar);
        final Button btn_add = (Button) dialog.findViewById(R.id.button_popup_viewfave_add_summary);

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialog.dismiss();

            }
        });

        dialog.show();
        rating.setClickable(false);
        // review and review_rating hold the values from the last Async_Task_Upload2 run. The
        // rating text is put into the dialog's title view.
        remove.setText(review);
        Cancel.setText(review_rating);
        // The rating must be a numeric string such as "3.0", or parseFloat throws here.
        rating.setRating(Float.parseFloat(review_rating));
        dialog.show();

    }

    /*ASYNCTASK add review*/
    class Async_Task_Upload3 extends AsyncTask<Object, Void, Boolean> {
        StringBuilder sbr;
        DefaultHttpClient httpclient;
        HttpGet httpget;
        HttpPost httppost;
        boolean status = false;
        private StringBuilder s;
        private int status_code;
        ListView listview;
        ProgressBar bar;
        HttpResponse response;
        /**
         * Url includes the language code at construction. The other names on this line hold the
         * constructor arguments.
         */
        String Url = "https://rentals.example/json/add_review?language=" + Fregment_Homepage.str_language_code, bno, review, review_raring, email;

        /**
         * Argument order is booking number, email, review text, rating, matching the call in
         * addReview.
         */
        public Async_Task_Upload3(String s, String s1, String s3, String s4) {
            this.email = s1;
            this.bno = s;
            this.review = s3;
            this.review_raring = s4;
        }

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {
            // Create a new HttpClient and Post Header
            try {
                httpclient = getNewHttpClient();
                httppost = new HttpPost(Url);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
                // These values are double-encoded the same way as in Async_Send_Msg.
                nameValuePairs.add(new BasicNameValuePair("bookingNo", URLEncoder.encode(bno, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("review", URLEncoder.encode(review, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("review_rating", URLEncoder.encode(review_raring, "UTF-8")));
                nameValuePairs.add(new BasicNameValuePair("email", URLEncoder.encode(email, "UTF-8")));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                HttpResponse response = httpclient.execute(httppost);
                Log.e("nameValuePairs------------>", nameValuePairs.toString());
                Log.e("add Url--------------->", Url);
                int status1 = response.getStatusLine().getStatusCode();

                Log.e("review done Status-------->", "" + status1);

                // The top-level "status" key is read here, unlike Async_Send_Msg, which reads it
                // from inside "jsonReturn".
                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.e("data-------->", "" + data);
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    Log.e("jsono-------->", "" + jsono);

                    // This writes the activity's Response_Message, because this task declares no
                    // field of that name.
                    Response_Message = jsono.getString("status");
                    Log.e("Response--Msg------->", "" + Response_Message);

                    status = true;
                } else {
                    status = false;
                }

            } catch (IOException e) {
                e.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // This task's own httpclient field hides the activity's, so this shuts down only
                // the client built here.
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // HTTP failures and parse exceptions arrive as false and only close the loader. A 200
            // reply whose status is not "Success" shows the try-again snackbar.
            if (result) {

                if (Response_Message.equals("Success")) {
                    custom_common_loader.dismiss();
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "fonts/Raleway-Regular.ttf");

                    Snackbar.with(getApplicationContext()) // context
                            .text(getResources().getString(R.string.Added_Successfully)) // text to display
                            .color(getResources().getColor(R.color.app_color))  //background color
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Trip_Details_Page.this); // activity where it is displayed
                } else {
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "fonts/Raleway-Regular.ttf");

                    Snackbar.with(getApplicationContext()) // context
                            .text(getResources().getString(R.string.Please_Tryagain)) // text to display
                            .color(getResources().getColor(R.color.app_color))  //background color
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Trip_Details_Page.this); // activity where it is displayed
                    custom_common_loader.dismiss();
                }
            } else {
                custom_common_loader.dismiss();
            }
            super.onPostExecute(result);

        }


    }


    /*ASYNCTASK load the review of the booking*/
    class Async_Task_Upload2 extends AsyncTask<Object, Void, Boolean> {
        StringBuilder sbr;
        DefaultHttpClient httpclient;
        HttpGet httpget;
        boolean status = false;
        private StringBuilder s;
        private int status_code;
        ListView listview;
        ProgressBar bar;
        HttpResponse response;
        /**
         * Url ends with the query key, and doInBackground appends the booking number and language
         * code.
         */
        String Url = "https://rentals.example/json/review?bookignNo=", s1;

        /**
         * s is the booking number, kept in s1 for the request and for addReview.
         */
        public Async_Task_Upload2(String s) {
            System.out.println("booking no" + s);
            this.s1 = s;
        }

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {
            try {

                httpclient = getNewHttpClient();
                // The booking number is appended without URL encoding.
                httpget = new HttpGet(Url + s1 + "&language=" + Fregment_Homepage.str_language_code);
                HttpResponse response = httpclient.execute(httpget);

                int status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);

                Log.e(" show Url-------->", "" + Url);


                Log.e("s1------->", "" + s1);

                if (status1 == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.e(" review data-------->", "" + data);
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    Log.e("jsono-------->", "" + jsono);
                    // "reviewDetails" must have all three keys. A missing key throws
                    // JSONException, so status stays false and only the loader closes.
                    JSONObject jsono1 = jsono.getJSONObject("reviewDetails");
                    // "Added" decides the branch in onPostExecute. The review text and rating are
                    // kept for showReview.
                    Response_Message = jsono1.getString("Added");
                    review = jsono1.getString("review");
                    review_rating = jsono1.getString("reviewRating");
                    Log.e("Response--Msg------->", "" + Response_Message);

                    status = true;
                } else {
                    status = false;
                }

            } catch (IOException e) {
                e.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {

                // "No" means no review is stored yet, so a prompt snackbar is followed by the add
                // dialog. Any other value opens the saved review.
                if (Response_Message.equals("No")) {
                    custom_common_loader.dismiss();
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "fonts/Raleway-Regular.ttf");

                    Snackbar.with(getApplicationContext()) // context
                            .text(getResources().getString(R.string.Please_Add_Review)) // text to display
                            .color(getResources().getColor(R.color.app_color))  //background color
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Trip_Details_Page.this); // activity where it is displayed

                    addReview(s1);
                } else {
                    custom_common_loader.dismiss();
                    showReview();
                }
            } else {
                custom_common_loader.dismiss();
            }
            super.onPostExecute(result);

        }


    }


    /*you_accepts_offer*/
    public void you_accepts_offer(String str_book_no) {
        // Builds the accept/decline dialog for the View_Offer footer. It binds the same offer
        // fields as view_offer, so Async_view_offer's results go into this dialog.
        final Dialog dialog = new Dialog(Trip_Details_Page.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.accept_offer);

        Button btn_accept = (Button) dialog.findViewById(R.id.btn_accept_offer);
        Button btn_deny = (Button) dialog.findViewById(R.id.btn_deny_offer);
        // These assignments overwrite the activity fields, so any earlier popup stops receiving
        // updates.
        txt_titles = (TextView) dialog.findViewById(R.id.txt_home_type);
        txt_curr_date = (TextView) dialog.findViewById(R.id.txt_current_date);
        txt_check_in = (TextView) dialog.findViewById(R.id.txt_check_in);
        txt_check_out = (TextView) dialog.findViewById(R.id.txt_check_out);
        txt_msg = (TextView) dialog.findViewById(R.id.txt_meaage);

        txt_b_tot_amt = (TextView) dialog.findViewById(R.id.txt_tot_prices);
        tx_guest = (TextView) dialog.findViewById(R.id.txt_guest);
        txt_title1 = (TextView) dialog.findViewById(R.id.txt_home_type1);
        txt_curr_date1 = (TextView) dialog.findViewById(R.id.txt_current_date1);

        tx_calculation = (TextView) dialog.findViewById(R.id.txt_price_calc);
        txt_to_calc = (TextView) dialog.findViewById(R.id.txt_price_calc_total);
        txt_service_fess = (TextView) dialog.findViewById(R.id.txt_cleaning_fees_value);
        tx_total = (TextView) dialog.findViewById(R.id.txt_tot_value);
        txt_tot_amt = (TextView) dialog.findViewById(R.id.txt_offer_price_value);

        // The dialog is shown before its data arrives. The task started below fills it later.
        dialog.show();
        Button bt_calcel_bt = (Button) dialog.findViewById(R.id.bt_can_cel);

        bt_calcel_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // This fetch also sets st_messageId, which the accept and decline buttons post as the
        // offer id.
        Async_view_offer asy_view_offer = new Async_view_offer(str_book_no);
        asy_view_offer.execute();

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As on the page buttons, offer_approval is set before execute because the task
                // posts this field.
                String str_accept = "Accept";
                offer_approval = str_accept.toString();

                Async_accept_offer accept_offer = new Async_accept_offer(str_book_no, offer_approval);
                accept_offer.execute();
            }
        });

        btn_deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here. On success the task starts the home screen.
                String str_deny = "Decline";
                offer_approval = str_deny.toString();

                Async_accept_offer accept_offer = new Async_accept_offer(str_book_no, offer_approval);
                accept_offer.execute();
            }
        });

    }


    /**
     * Builds a client for both schemes: plain sockets on port 80 and the library's default SSL
     * socket factory on 443. If setup throws, a DefaultHttpClient with default settings is
     * returned instead.
     */
    public DefaultHttpClient getNewHttpClient() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            // HTTP/1.1 with a UTF-8 content charset for request bodies.
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            // The thread-safe connection manager lets this client run requests from several
            // threads. Each task still builds and shuts down its own client.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }


    /*ASYNCTASK accept offer*/
    class Async_accept_offer extends AsyncTask<Object, Void, Boolean> {

        boolean status = false, status_empty = false;
        /**
         * The currency code in url is read from str_currencys when the task is constructed.
         */
        String data = null, response_status_msg = "msg", response_p_id = "", response_location = "",
                response_currency = "", response_lon = "", response_lat = "",
                string_lat_long = "",
                st_book_no, st_offer_approve,
                url = "https://rentals.example/json/confirm_offer?&code=" + str_currencys + "&language=" + Fregment_Homepage.str_language_code;

        int posi, status1, positionss;
        RelativeLayout rr, re_pay, rel_view_offer, rel_pay_type;
        Button btn_v_offer;
        TextView tx_old_price, tv_booking_status, txt_pay;

        /**
         * The constructor stores the booking number and action. doInBackground sends the booking
         * number, but the action comes from the activity's offer_approval field, not
         * st_offer_approve.
         */
        public Async_accept_offer(String str_book_no, String offer_approve) {
            this.st_book_no = str_book_no;
            this.st_offer_approve = offer_approve;
        }

        @Override
        protected void onPreExecute() {

            custom_common_loader.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {
            // Create a new HttpClient and Post Header
            try {
                System.out.println("------------------Send offer url---------------------->" + url);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                nameValuePairs.add(new BasicNameValuePair("action", offer_approval));
                nameValuePairs.add(new BasicNameValuePair("bookingNo", st_book_no));
                // st_messageId is assigned only by Async_view_offer, so the offer must have been
                // loaded for an id to be sent.
                nameValuePairs.add(new BasicNameValuePair("id", st_messageId));
                System.out.println("------------------Message Id check--------------------->" + st_messageId);
                System.out.println("------------------Send book_no---------------------->" + st_book_no);
                System.out.println("------------------Send offer_approval---------------------->" + offer_approval);

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);
                int status1 = response.getStatusLine().getStatusCode();

                Log.e("Status-------->", "" + status1);
                if (status1 == 200) {

                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);

                    Log.e("data-------->", "" + data);

                    // The whole body is parsed as JSON, with no trimming to braces as the other
                    // tasks do.
                    JSONObject jsono = new JSONObject(data);

                    Log.e("jsono-------->", "" + jsono);

                    response_status_msg = jsono.getString("status");

                    Log.e("Response--Msg------->", "" + response_status_msg);

                    Log.e("response_p_id------->", "" + response_p_id);

                    status = true;
                    status_empty = true;

                } else {

                    status_empty = false;
                    status = false;

                }

            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (final ClientProtocolException e) {
                e.printStackTrace();
            } catch (final IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                // The loader is dismissed before any branch, so the later dismiss calls in this
                // method repeat it.
                custom_common_loader.dismiss();
                if (response_status_msg.equals("Success")) {

                    try {
                        // On success, an accept shows the Pay label and opens the home screen's
                        // trip list. A decline shows Pending, hides the offer row and opens the
                        // same list. Any other action shows a failure snackbar.
                        if (offer_approval.equals("Accept")) {

                            btn_pay.setText(getResources().getString(R.string.Pay));
                            btn_pay.setVisibility(View.VISIBLE);
                            linear_accept_decline_offer.setVisibility(View.GONE);
                            Intent intent = new Intent(Trip_Details_Page.this, Fregment_Homepage.class);
                            intent.putExtra("PUSH_NOTIFI", "MY_TRIP");
                            startActivity(intent);
                        } else if (offer_approval.equals("Decline")) {
                            btn_pay.setVisibility(View.VISIBLE);
                            linear_accept_decline_offer.setVisibility(View.GONE);
                            custom_common_loader.dismiss();
                            btn_pay.setText(getResources().getString(R.string.Pending));
                            rel_offer_price.setVisibility(View.GONE);
                            Intent intent = new Intent(Trip_Details_Page.this, Fregment_Homepage.class);
                            intent.putExtra("PUSH_NOTIFI", "MY_TRIP");
                            startActivity(intent);
                        } else {
                            Typeface tf = Typeface.createFromAsset(getAssets(),
                                    "fonts/Raleway-Regular.ttf");

                            Snackbar.with(getApplicationContext()) // context
                                    .text(getResources().getString(R.string.Failed)) // text to display
                                    .color(getResources().getColor(R.color.app_color))  //background color
                                    .textColor(getResources().getColor(R.color.white))
                                    .textTypeface(tf)
                                    .swipeToDismiss(true)
                                    .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                                    .show(Trip_Details_Page.this); // activity where it is displayed
                            custom_common_loader.dismiss();
                        }
                        System.out.println("st_messageId=======" + st_messageId);
                        // A real message id, i.e. not empty, "0", "0.00" or "null", hides the
                        // accept/decline row. Otherwise the row is shown again. Any exception in
                        // this block is discarded.
                        if (!st_messageId.equals("0.00") && !st_messageId.equals("null") && !st_messageId.equals("") && !st_messageId.equals(null) && !st_messageId.equals("0")) {

                            btn_pay.setVisibility(View.VISIBLE);
                            linear_accept_decline_offer.setVisibility(View.GONE);

                        } else {
                            linear_accept_decline_offer.setVisibility(View.VISIBLE);

                        }

                    } catch (Exception e) {

                    }
                } else {
                    // The server answered but not with "Success", so the user sees the failure
                    // snackbar.
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "fonts/Raleway-Regular.ttf");

                    Snackbar.with(getApplicationContext()) // context
                            .text(getResources().getString(R.string.Failed)) // text to display
                            .color(getResources().getColor(R.color.app_color))  //background color
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Trip_Details_Page.this); // activity where it is displayed
                    custom_common_loader.dismiss();
                }
            } else {
                custom_common_loader.dismiss();
            }

            super.onPostExecute(result);
        }
    }

    /*ASYNCTASK view offer*/
    class Async_view_offer extends AsyncTask<Void, Void, Boolean> {

        boolean status = false, status_empty = false;


        int posi, status1;
        /**
         * str_b_tot_amt here hides the activity field of the same name. The b_totalAmt value stays
         * inside this task.
         */
        String url, str_book_no1, str_b_tot_amt = "", str_b_service_fee = "";
        int count;

        /**
         * The booking number, currency code and language code are fixed into the URL at
         * construction.
         */
        Async_view_offer(String st_book_no) {
            this.str_book_no1 = st_book_no;
            url = "https://rentals.example/json/view_offer?&bookingNo=" + str_book_no1 + "&code=" + str_currencys + "&language=" + Fregment_Homepage.str_language_code;

        }

        @Override
        protected void onPreExecute() {
            custom_common_loader.show();
            super.onPreExecute();
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            try {

                System.out.println("--------view offer url-------------->" + url);
                System.out.println("---------Booking Number------------->" + str_book_no1);

                Log.e("---view offer url---->", url);

                // This uses the activity's shared httpget, httpclient and response fields.
                httpget = new HttpGet(url);
                httpclient = getNewHttpClient();
                response = httpclient.execute(httpget);
                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);

                if (status1 == 200) {

                    HttpEntity entity = response.getEntity();

                    String data = EntityUtils.toString(entity);

                    JSONObject jsono = new JSONObject(data);

                    Log.e("-view offer response", data);

                    // Every key below must exist in "responseArr". A missing one throws, status
                    // stays false, and the views keep their old text.
                    JSONObject jsono1 = jsono.getJSONObject("responseArr");

                    st_title = jsono1.getString("product_title");
                    str_numofdates = jsono1.getString("b_numofdates");
                    st_serviceFee_offer = jsono1.getString("serviceFee");
                    st_totalAmt_offer = jsono1.getString("totalAmt");
                    st_message = jsono1.getString("message");
                    st_messageId = jsono1.getString("messageId");
                    st_check_in = jsono1.getString("checkin");
                    str_price = jsono1.getString("price");
                    // This overwrites the activity's guest count from the NO_OF_GUEST extra with
                    // the server's value.
                    str_guest = jsono1.getString("NoofGuest");
                    st_check_out = jsono1.getString("checkout");
                    str_b_tot_amt = jsono1.getString("b_totalAmt");
                    str_b_service_fee = jsono1.getString("b_serviceFee");
                    amount_offer = jsono1.getString("amount");

                    System.out.println("------------ vb vnbvn----st_messageId-------------------->" + jsono1);

                    status = true;
                    status_empty = true;
                } else {
                    status = false;
                }


            } catch (Exception e) {
                // All exceptions, including JSON and I/O, end here and leave status false.
                e.printStackTrace();
                Log.d("Exception-------->", "" + e);
            } finally {
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {

                if (status_empty) {
                    System.out.println("welcome back sam==============================");
                    // Strikes through the base price, which init filled with the pre-offer price
                    // when a special offer is open.
                    txt_price.setPaintFlags(txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    System.out.println("amount_offer========0" + amount_offer);
                    // A non-zero offer amount shows the offer row and fills the popup's offer
                    // total. "0" or "0.00" hides the row.
                    if (!amount_offer.equals(null) && !amount_offer.equals("0") && !amount_offer.equals("0.00")) {

                        rel_offer_price.setVisibility(View.VISIBLE);
                        txt_offer_price.setText(currency + amount_offer);
                        txt_tot_amt.setText(currency + amount_offer);
                    } else {
                        rel_offer_price.setVisibility(View.GONE);
                    }
                    System.out.println("st_totalAmt_offer========" + st_totalAmt_offer);

                    // Booked bookings always show TOTAL_PRICE. Otherwise a non-zero offer total
                    // wins. Failing that, the discount rule from init picks TOTAL_PRICE or this
                    // task's b_totalAmt.
                    if (str_booking_status.equals("Booked")) {
                        System.out.println("str_booking_status========" + str_booking_status);
                        if (str_discount_amount != null && !str_discount_amount.equals("0.00")) {
                            txt_total_price.setText(currency + str_total_price);
                        } else {
                            txt_total_price.setText(currency + str_total_price);
                        }
                        tx_total.setText(currency + str_total_price);
                    } else if (!st_totalAmt_offer.equals(null) && !st_totalAmt_offer.equals("0") && !st_totalAmt_offer.equals("0.00")) {
                        txt_total_price.setText(currency + st_totalAmt_offer);
                        tx_total.setText(currency + st_totalAmt_offer);
                    } else {
                        if (str_discount_amount != null && !str_discount_amount.equals("0.00")) {
                            txt_total_price.setText(currency + str_total_price);
                        } else {

                            txt_total_price.setText(currency + str_b_tot_amt);
                        }
                    }

                    System.out.println("st_serviceFee_offer===============" + st_serviceFee_offer);

                    // The service fee is replaced only when the offer gives a non-zero fee.
                    // Otherwise the SERVICE_PRICE text set in init remains.
                    if (!st_serviceFee_offer.equals(null) && !st_serviceFee_offer.equals("0") && !st_serviceFee_offer.equals("0.00")) {
                        txt_service_price.setText(currency + st_serviceFee_offer);
                        txt_service_fess.setText(currency + st_serviceFee_offer);
                    }

                    System.out.println("messsage_id--------SAM LEE------------" + st_messageId);
                    // A message other than "0" or "0.00" fills the page row and the popup and
                    // shows the row. Otherwise the row is hidden.
                    if (!st_message.equals(null) && !st_message.equals("0") && !st_message.equals("0.00")) {
                        message.setText(st_message);
                        txt_msg.setText(st_message);
                        mess_rl.setVisibility(View.VISIBLE);
                    } else {
                        mess_rl.setVisibility(View.GONE);
                    }
                    txt_offer_guest.setText(str_guest + " " + getResources().getString(R.string.Guestss));
                    // The day count is followed by a space and the Dayss string, unlike init,
                    // which adds no space.
                    txt_price_label.setText(str_numofdates + " " + getResources().getString(R.string.Dayss));
                    // The offer popup (view_offer) shows the same answer.
                    txt_title.setText(st_title);
                    tx_guest.setText(str_guest + " " + getResources().getString(R.string.Guestss));
                    // Shows the per-day price times the day count. Price "100" and 3 days gives
                    // currency + "100 x 3 " plus the Dayss string.
                    tx_calculation.setText(currency + str_price + " x " + str_numofdates + " " + getResources().getString(R.string.Dayss));
                    txt_t_amt.setText(currency + amount_offer);
                    txt_b_tot_amt.setText(currency + str_b_tot_amt);

                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String date = df.format(Calendar.getInstance().getTime());


                    // The server sends check-in and check-out as yyyy-MM-dd HH:mm:ss in 24-hour
                    // time.
                    SimpleDateFormat form_checkin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    SimpleDateFormat form_checkout = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                    SimpleDateFormat form_strs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


                    Date date_checkin, dateform_checkout;
                    try {

                        date_checkin = form_checkin.parse(st_check_in);
                        dateform_checkout = form_checkout.parse(st_check_out);

                        SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yyy hh:mm a",
                                Locale.ENGLISH);
                        SimpleDateFormat postFormater_checkout = new SimpleDateFormat("MMM dd yyy hh:mm a",
                                Locale.ENGLISH);
                        SimpleDateFormat postFormaters = new SimpleDateFormat("MMM dd yyy");
                        // Each time is re-formatted to the English short month, day, year and
                        // 12-hour clock, so 14:30:00 is shown as 02:30 PM.
                        String newDateStr = postFormater.format(date_checkin);

                        String newDateStr_checkout = postFormater_checkout.format(dateform_checkout);
                        // Results go to review_check1 and review_check2. The reviews click handler
                        // reads review_check_1 and review_check_2, which this does not change.
                        review_check1 = String.valueOf(newDateStr).toUpperCase();
                        review_check2 = String.valueOf(newDateStr_checkout).toUpperCase();

                        Log.e("ran check in", review_check1);
                        Log.e("ran check out", review_check2);
                        System.out.println("===review_check_1==========>" + review_check_1);
                        System.out.println("===review_check_2==========>" + review_check_2);
                        // The dates go to both the page's offer card and the popup. If parsing
                        // fails, the exception is dropped and both keep their previous text.
                        txt_offer_check_in.setText(review_check1);
                        txt_offer_check_out.setText(review_check2);
                        txt_check_in.setText(review_check1);
                        txt_check_out.setText(review_check2);
                        System.out.println("-------rrrrrr------->" + review_check1);
                        System.out.println("-------gggggg------->" + review_check2);


                    } catch (Exception c) {

                    }
                    // The loader closes only after all views are filled. A failed request closes
                    // it in the else branch below.
                    custom_common_loader.dismiss();
                }
            } else {

                custom_common_loader.dismiss();
            }

            super.onPostExecute(result);
        }
    }
}

/*
 * Shows a hosted card-payment form in a WebView for one renter's enquiry, then returns to the home
 * screen once the form reports success or failure. init builds the form URL from the intent extra,
 * the stored currency and the home screen's language field, and MyBrowser shows and hides the
 * shared loader around page loads. When a page finishes, its host is checked against the form
 * URL's host before the URL is searched for "pay-completed" or "pay-failed"; either result calls
 * intent(), which resets the locale, restarts the home activity and finishes this one. The
 * hardware back key, both custom action-bar back views and the home item all open the cancel
 * dialog.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;

import java.util.Locale;

public class Payment extends AppCompatActivity {

    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    private WebView webView;
    Common_Loader custom_common_loader;
    String Url,Renter_Id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment);
        // The loader must exist before init runs, because init shows it at once and every
        // MyBrowser callback uses it.
        custom_common_loader=new Common_Loader(Payment.this);
        Actionbar_Menu();
        init();
    }

    private void init() {

        webView = (WebView) findViewById(R.id.webView_payment);
        custom_common_loader.show();
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(android.support.v4.view.ViewPager.SCROLLBARS_INSIDE_OVERLAY);

        // Requires the launching intent to carry extras; getExtras returns null without them and
        // this line throws. A missing "renter_id" gives null, which is concatenated into the URL
        // as the text "null".
        Renter_Id= getIntent().getExtras().getString("renter_id");
        // Url is also the reference host for isPaymentHost, so it must be assigned before loadUrl.
        // The currency is the stored one; the language is read from the home's static field at
        // this moment only.
        Url="https://payments.example/json/credit_card_form?enqury-id="+Renter_Id+"&code="+getSharedPreferences("Renters", 0).getString("currency_valuw", "")+"&language="+Fregment_Homepage.str_language_code;
        Log.e("Url---->",""+Url);
        webView.loadUrl(Url);
    }

    /**
     * Handles every navigation inside this activity and is the only place that decides when the
     * payment is over.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
           // Each link is loaded in this same WebView, and returning true stops the system from
           // handing it to another app. The loader dismissed here is shown again by onPageStarted
           // for the new load.
           view.loadUrl(url);
            custom_common_loader.dismiss();
            Log.e("shouldOverrideUrlLoading---->",""+url);
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Exceptions from the loader are swallowed, so a failure to show or hide it never
            // interrupts page handling.
            try {
                custom_common_loader.show();
            }catch (Exception e){}

            Log.e("onPageStarted---->",""+url);

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                custom_common_loader.dismiss();
            }catch (Exception e){}

            Log.e("onPageFinished---->","                                      "+url);
            if (!isPaymentHost(url)) {
                return;
            }
            // The outcome is a plain substring match anywhere in the URL, query included.
            // Completion is tested first, so a URL containing both markers counts as completed.
            if (url.contains("pay-completed")){
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
                Snackbar.with(getApplicationContext()) // context
                        .text(getResources().getString(R.string.Pay_Completed)) // text to display
                        .color(getResources().getColor(R.color.app_color))
                        .textColor(getResources().getColor(R.color.white))
                        .textTypeface(tf)
                        .swipeToDismiss(true)
                 .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                        .show(Payment.this); // activity where it is displayed
                // Both outcomes leave through the same intent() call; only the snackbar text
                // differs.
                intent();
            }else if (url.contains("pay-failed")) {
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
                Snackbar.with(getApplicationContext()) // context
                        .text(getResources().getString(R.string.Pay_Failed)) // text to display
                        .color(getResources().getColor(R.color.app_color))
                        .textColor(getResources().getColor(R.color.white))
                        .textTypeface(tf)
                        .swipeToDismiss(true)
                        .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                        .show(Payment.this); // activity where it is displayed
                intent();
            }
        }
        /**
         * Load errors are only logged: nothing is retried and no message reaches the user.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("onReceivedError---->",""+failingUrl);
        }
        /**
         * Logs every sub-resource request; super is not called.
         */
        @Override
        public void onLoadResource(WebView view, String url) {

            Log.e("onLoadResource---->",""+url);
        }

    }

    /**
     * Returns false for a null page URL, for a null form URL, or when either has no host. An
     * opaque URL such as about:blank parses with a null host, so it never matches.
     */
    private boolean isPaymentHost(String url) {
        if (url == null || Url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String paymentHost = Uri.parse(Url).getHost();
        return host != null && paymentHost != null && host.equalsIgnoreCase(paymentHost);
    }

    /**
     * Restores the app locale from "MyPref", then swaps in a fresh home activity opened with the
     * "PUSH_NOTIFI" extra "Your Trips". Only after that does it call the home's static trip state.
     */
    public void intent() {
        SharedPreferences prefs = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String lan = prefs.getString("language_value", "");
        Configuration config = new Configuration();

        // Any stored language other than English switches the app to Spanish
        if (lan != null && !lan.equals("")) {
            if (lan.equalsIgnoreCase("en")) {
                config.locale = Locale.ENGLISH;
            } else { config.locale = new Locale("es", "ES");
            }
        }else config.locale = Locale.ENGLISH;
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The Configuration is new, so only its locale is set when it is applied to this
        // activity's resources.
        this.getResources().updateConfiguration(config, dm);

        // Relies on the home activity's static instance field being set; a null there throws
        // before the new home is started.
        Fregment_Homepage.fregment_Homepage.finish();
        Intent int_main = new Intent(Payment.this,Fregment_Homepage.class);
        int_main.putExtra("PUSH_NOTIFI", "Your Trips");
        startActivity(int_main);
        finish();
        overridePendingTransition(R.anim.left_right, R.anim.right_left);
        Fregment_Homepage.Trip_managment_state.meth("name");
    }

    /**
     * The dialog cannot be cancelled from outside, so only its two buttons close it. Confirming
     * finishes this screen without calling intent(), so the home activity is not restarted.
     */
    private void custom_dialog_cancel_payment () {
        final Dialog dialog =new Dialog(Payment.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_cancel_payment);
        TextView Tv_Cancel =(TextView)dialog.findViewById(R.id.textView_howitworrk_signup_cancel_remove_payment);
        TextView ok =(TextView)dialog.findViewById(R.id.textView_howitworrk_signin_remove_payment);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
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
     * Needs a theme that provides a support action bar; getSupportActionBar returns null
     * otherwise, and the show call throws.
     */
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(Payment.this.getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        // setDisplayOptions replaces every display flag with the custom-view flag alone; the calls
        // at the end of this method turn the home and up flags back on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(Payment.this);

        View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details_1, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);

        mTitleTextView.setText(getString(R.string.Payment));

        ImageView Img_share =(ImageView)mCustomView.findViewById(R.id.imageView1_sub_discover_share);
        RelativeLayout Relative_back=(RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView imageButton = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);

        Img_share.setVisibility(View.GONE);
        // The back arrow and its surrounding layout each get a listener, so a tap on either opens
        // the cancel dialog.
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                custom_dialog_cancel_payment ();
            }
        });

        Relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_dialog_cancel_payment ();
            }
        });
        actionBar.setCustomView(mCustomView);
        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        // The arrow is tinted in place on the drawable returned by getResources before it is set
        // as the up indicator.
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // A repeat count of 0 opens one dialog per press even when back is held. Any other key
        // returns false without reaching the superclass.
        if (keyCode == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
            custom_dialog_cancel_payment ();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up item opens the same confirmation dialog; the method returns false whichever
            // item is chosen.
            case android.R.id.home:
                custom_dialog_cancel_payment ();
                break;
        }
        return false;
    }

}

/*
 * Shows a booking's invoice in a WebView. The request is built from the booking number in the
 * launching intent, the currency code stored in the Renters preferences and the home screen's
 * language code. onCreate reads those values before init runs, so the URL that init loads already
 * holds them. A WebChromeClient feeds load progress into the progress bar and hides the bar at
 * 100. The custom back image, its side layout, the hardware back key and the home item each finish
 * the activity with the same slide animation.
 */
package com.ixdador.app;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Cancellation_webview extends AppCompatActivity {
    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    private WebView webView;
    private ProgressBar progress;
    String shared_currencylist = "";
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    String shared_currencylist_value;
    String bookingno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_terms_condition);

        // Needs the launching intent to carry extras, because getExtras() returning null makes
        // this line throw. A missing booking_no key gives null, and that is concatenated into the
        // URL as the text null.
        bookingno=getIntent().getExtras().getString("booking_no");

        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();

        // The key is read exactly as spelled, currency_valuw. If no value is stored under it, the
        // default empty string is used and the URL's code parameter is left empty.
        shared_currencylist_value = preferences.getString("currency_valuw", "");
        shared_currencylist=preferences.getString("currency","");

        if (shared_currencylist_value.trim().length() > 0) {

        } else {
            shared_currencylist_value = shared_currencylist_value;
        }

        Actionbar_Menu();
        init();
    }

    private void init() {
        webView = (WebView) findViewById(R.id.webView_terms);
        progress = (ProgressBar) findViewById(R.id.progressBar_terms);
        progress.setMax(100);
        // MyWebViewClient extends WebChromeClient, which is the client type that delivers
        // onProgressChanged, so this is what connects page loading to the bar.
        webView.setWebChromeClient(new MyWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        System.out.println("https://carrental.example/json/invoice??bookingno="+bookingno+"&code="+shared_currencylist_value+"&language="+Fregment_Homepage.str_language_code+"");
        // The query string is built by plain concatenation, so each value goes into the URL
        // exactly as it is stored, with no encoding.
        webView.loadUrl("https://carrental.example/json/invoice?bookingno="+bookingno+"&code="+shared_currencylist_value+"&language="+Fregment_Homepage.str_language_code+"");
        // loadUrl returns before the page loads, so this reset to 0 comes first and the later
        // onProgressChanged calls overwrite it.
        progress.setProgress(0);
    }

    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Cancellation_webview.this.setValue(newProgress);
            // The bar is set to GONE here and nothing shown sets it visible again, so any later
            // load in this WebView runs without a visible bar.
            if (newProgress == 100) {
                progress.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Receives values from 0 to 100 from the chrome client. The parameter shadows the field, which
     * is why the field is reached through Cancellation_webview.this.
     */
    public void setValue(int progress) {
        Cancellation_webview.this.progress.setProgress(progress);
    }

    /**
     * Replaces the action bar content with a custom layout titled Invoice and hides its share
     * image. Both the back image and the side layout close the screen with the left/right slide
     * animation.
     */
    private void Actionbar_Menu() {

        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details_1, null);

        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
        mTitleTextView.setText(getString(R.string.Invoice));

        final ImageView imageView_share = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
        imageView_share.setVisibility(View.GONE);
        RelativeLayout imageButton_favorite = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
        ImageView imageButton_back = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action_bar_back_sub_dis);

        imageButton_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });
        imageButton_favorite.setOnClickListener(new View.OnClickListener() {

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back press is handled here. Repeats from a held key and every other key
        // return false without calling super, so the Activity's own key handling does not run for
        // them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Event of action bar
        switch (item.getItemId()) {

            case android.R.id.home: // same as the up button press
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;
        }
        // Returns false even after finishing on home and never calls super, so no item other than
        // home is acted on here.
        return false;
    }

}

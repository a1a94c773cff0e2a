/*
 * Shows the cancellation policy page in a WebView, loading a fixed address whose language
 * parameter comes from Fregment_Homepage.str_language_code. init binds the close icon and the web
 * view and starts the load; onCreate then attaches the close handler. The close icon, the back key
 * and the home menu item each finish the activity with a slide animation.
 */
package com.ixdador.app;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class DetailsCancellationPolicy extends AppCompatActivity {
    ImageView cancel_btn;
    WebView web_new;
    private ProgressBar progress;
    /**
     * Built when the activity instance is constructed, so it uses whatever language code the home
     * fragment holds at that moment.
     */
    String cancel_url = "https://rentals.example/android/cancellation-policy?language="+ Fregment_Homepage.str_language_code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details_cancellation_policy);

        init();


        Bundle bundle=getIntent().getExtras();

        System.out.println("cancel_url====================="+cancel_url);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.exit, R.anim.enter);
            }
        });

    }
    public void init(){
        cancel_btn=(ImageView)findViewById(R.id.cancel_btn);


        web_new = (WebView)findViewById(R.id.webView_terms);
        web_new.setWebChromeClient(new MyWebViewClient());

        // JavaScript is turned on before loadUrl, so scripts on the policy page run from the first
        // load.
        web_new.getSettings().setJavaScriptEnabled(true);
        web_new.loadUrl(cancel_url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back_preass = false;

        // Only the first event of a held back key closes the screen. Repeats and other keys return
        // false, reporting them as unhandled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            back_preass = true;

        }
        return back_preass;
    }


    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
                break;

        }

        // Returns false even after the home item has finished the activity.
        return false;
    }


    private class MyWebViewClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
        }
    }
}

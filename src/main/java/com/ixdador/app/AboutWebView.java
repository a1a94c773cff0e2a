/*
 * Loads one page into an embedded WebView whose address and title come from the launching intent,
 * under a custom action bar view that carries the title and a back icon. onCreate reads the
 * extras, builds the bar through Actionbar_Menu and then loads the page. The hardware back key,
 * the bar's back icon and the home item each finish the screen with the same slide-out animation.
 */
package com.ixdador.app;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one web page under the sub-page action bar: a CMS page of the about screen (its title in
 * "TAG", its address in "URL"), or the invoice's cancellation policy, whose address comes in
 * "CANCELLATION" (New_cancellation). Back and the bar's back icon close it.
 */
public class AboutWebView extends AppCompatActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_web_view);
		// The title stays the cancellation policy string unless a URL extra is present.
		String title = getString(R.string.cancellation_policy);
		String url = "";
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// URL takes precedence over CANCELLATION when both are set; with neither extra, or no
			// extras at all, an empty address is loaded.
			if (bundle.getString("URL") != null) {
				url = bundle.getString("URL");
				// A URL without a TAG extra gets an empty title, not the policy title.
				title = bundle.getString("TAG", "");
			} else if (bundle.getString("CANCELLATION") != null) {
				url = bundle.getString("CANCELLATION");
			}
		}
		Actionbar_Menu(title);
		webView = (WebView) findViewById(R.id.about_web_view_web);
		// Links open inside this screen, like the page itself.
		webView.setWebViewClient(new WebViewClient());
		// Scripts on the loaded page run only because of this setting; the WebView leaves them off
		// by default.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	private void Actionbar_Menu(String title) {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		((TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis)).setText(title);
		// The shared bar layout carries a share icon, which this screen hides.
		mCustomView.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.GONE);
		ImageView imgBack = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		// The up arrow is tinted app_blue; taps on the home item it shows are handled in
		// onOptionsItemSelected.
		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the screen; key repeats from a held button fall through
		// to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

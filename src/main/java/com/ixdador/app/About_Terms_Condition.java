/*
 * Shows the terms of service page in a WebView, with the language code from the static field in
 * Fregment_Homepage added to the request. onCreate creates the Common_Loader, builds the action
 * bar, then calls init, which shows the loader before starting the load and logs the requested
 * address. The chrome client hides the loader on progress reports. Unlike the two sibling policy
 * screens, the exits here only finish and animate, and the action bar is not explicitly shown.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class About_Terms_Condition extends AppCompatActivity {
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	Common_Loader custom_common_loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_terms_condition);
		// Must exist before init, which calls show on it right away.
		custom_common_loader = new Common_Loader(About_Terms_Condition.this);
		Actionbar_Menu();
		init();
	}

	/* Intialization */
	private void init() {
		webView = (WebView) findViewById(R.id.webView_terms);
		// Shown before the load is issued, so it is visible from the moment the page request
		// starts.
		custom_common_loader.show();
		webView.setWebChromeClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		System.out.println("terms_privacy----------------------->,"+"https://rentals.example/android/terms-of-service?language="
				+ Fregment_Homepage.str_language_code);
		// The language query parameter selects the language of the terms page.
		webView.loadUrl("https://rentals.example/android/terms-of-service?language="
				+ Fregment_Homepage.str_language_code);
	}

	private WebView webView;

	/**
	 * Drops its argument and hides the loader.
	 */
	public void setValue(int progress) {
		custom_common_loader.dismiss();
	}

	/**
	 * A WebChromeClient, which is the client type that receives onProgressChanged.
	 */
	private class MyWebViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Hides the loader on the first progress report of any value; the branch for 100
			// repeats the call.
			custom_common_loader.dismiss();

			if (newProgress == 100) {

				custom_common_loader.dismiss();
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	/**
	 * Sets a custom action bar view titled with the terms string, with the share icon hidden and
	 * two controls that close the screen.
	 */
	private void Actionbar_Menu() {

		actionBar = getSupportActionBar();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		// Passing one flag to setDisplayOptions clears the others; the home flags are set again
		// after setCustomView.
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Null parent, because the action bar attaches the view through setCustomView.
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details_1, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
		mTitleTextView.setText(R.string.termsandconditions);
		ImageView imageView_share = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
		imageView_share.setVisibility(View.GONE);
		RelativeLayout layout_profile = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView imgBack = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);
		// These close paths do not dismiss the loader, unlike the sibling policy screens.
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		layout_profile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		// SRC_ATOP applies app_blue only where the arrow is drawn.
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacts to the first back event only; repeats from a held key fall through to return
		// false.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}

		// Other keys return false without going to super.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The up arrow closes the screen the same way as the custom arrow.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			break;
		default:
			break;
		}

		return false;
	}
}

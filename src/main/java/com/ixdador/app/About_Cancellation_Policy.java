/*
 * Shows the cancellation policy page in a WebView, requested with the language code held in the
 * static field of Fregment_Homepage. onCreate builds the custom action bar first and then calls
 * init, which creates the shared Common_Loader, starts the page load and shows the loader. The
 * chrome client dismisses the loader on progress reports. Every exit (back arrow, title area,
 * hardware back, home item) dismisses the loader, finishes the activity and plays the same slide
 * animation pair.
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

public class About_Cancellation_Policy extends AppCompatActivity {
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	/**
	 * Assigned in init, after Actionbar_Menu has attached its listeners; those listeners read it
	 * only when clicked, by which time init has run.
	 */
	Common_Loader custom_common_loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_cancellation_policy);
		// The action bar must be set up before init, because init only touches the WebView and
		// loader.
		Actionbar_Menu();
		init();
	}

	/* INTIALIZATION */
	private void init() {
		custom_common_loader = new Common_Loader(About_Cancellation_Policy.this);
		webView = (WebView) findViewById(R.id.webView_privacy_cancel);
		webView.setWebChromeClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		// The language code is appended as a query parameter, so the page comes back in the user's
		// chosen language.
		webView.loadUrl("https://rentals.example/android/cancellation-policy?language="
				+ Fregment_Homepage.str_language_code);
		System.out.println("-------------Cancellation Url------------->" + "https://rentals.example/android/cancellation-policy?language="
				+ Fregment_Homepage.str_language_code);
		// Shown after the load is issued; it stays up until the first progress report reaches
		// MyWebViewClient.
		custom_common_loader.show();

	}

	private WebView webView;

	/**
	 * Ignores progress and only shows the loader.
	 */
	public void setValue(int progress) {
		custom_common_loader.show();
	}

	/**
	 * Extends WebChromeClient, which is the client that receives page-load progress updates.
	 */
	private class MyWebViewClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Runs on every progress report of any value, so the loader goes away at the first
			// report; the check for 100 repeats the same call.
			custom_common_loader.dismiss();

			if (newProgress == 100) {

				custom_common_loader.dismiss();
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	/**
	 * Replaces the standard title with an inflated custom view whose back arrow and title area
	 * both close the screen.
	 */
	private void Actionbar_Menu() {

		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		// setDisplayOptions with a single flag clears the other display flags; the home flags are
		// switched back on at the end of this method.
		actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(this);
		// No parent is passed, because the action bar takes ownership through setCustomView below.
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details_1, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
		mTitleTextView.setText(R.string.cancellation_policy);

		RelativeLayout layout_profile = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView imgBack = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);
		ImageView imageView_share = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
		imageView_share.setVisibility(View.GONE);

		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				custom_common_loader.dismiss();
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		layout_profile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				custom_common_loader.dismiss();
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		// SRC_ATOP tints only the arrow's drawn pixels with app_blue and leaves its transparent
		// areas alone.
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event of a held back key closes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			custom_common_loader.dismiss();
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			return true;
		}

		// Other keys return false without reaching super, so this activity leaves them unhandled.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The up arrow arrives as android.R.id.home and gets the same exit as the custom back
		// arrow.
		case android.R.id.home:
			custom_common_loader.dismiss();
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			break;
		}

		return false;
	}
}

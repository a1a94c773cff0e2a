/*
 * Runs a listing payment page in a WebView and reacts to where that page ends up. onCreate builds
 * the action bar, then init reads the "pro_id" extra, builds the payment address from it, the
 * stored currency and the language code, and loads it. MyBrowser keeps navigation inside the
 * WebView, shows the loader while pages load and checks each finished URL for a completed or
 * failed payment. The action bar's back image and layout, the home item and the back key all open
 * a confirmation dialog rather than closing directly.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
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

public class Listing_Payment extends AppCompatActivity {
	private WebView webView;
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	/**
	 * Assigned in onCreate; Alert uses it to build its dialog and to read the OK label, so Alert
	 * depends on onCreate having run.
	 */
	static Context context;
	Common_Loader custom_common_loader;
	/**
	 * Renter_Id holds the "pro_id" extra and Url the full payment address built from it in init.
	 */
	String Renter_Id, Url;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment);
		context = this;
		custom_common_loader = new Common_Loader(this);

		Actionbar_Menu();
		init();
	}

	private void init() {
		webView = (WebView) findViewById(R.id.webView_payment);

		webView.setWebViewClient(new MyBrowser());
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// The launching intent must carry extras; if "pro_id" is absent the value is null and
		// string concatenation writes "null" into the URL.
		Renter_Id = getIntent().getExtras().getString("pro_id");
		// The currency comes from the "currency_valuw" key of the "Renters" preferences and
		// defaults to empty, so with nothing stored the code parameter is sent blank.
		Url = "https://rentals.example/json/property_payment?productId=" + Renter_Id + "&code=" + getSharedPreferences("Renters", 0).getString("currency_valuw", "") + "&language="
				+ Fregment_Homepage.str_language_code;
		Log.e("Url---->", "" + Url);
		webView.loadUrl(Url);
	}

	private void custom_dialog_cancel_payment() {
		final Dialog dialog = new Dialog(this);
		// Not cancelable, so the dialog closes only through one of its two text buttons.
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_cancel_payment);
		TextView Tv_Cancel = (TextView) dialog.findViewById(R.id.textView_howitworrk_signup_cancel_remove_payment);
		TextView ok = (TextView) dialog.findViewById(R.id.textView_howitworrk_signin_remove_payment);
		// Confirming dismisses the dialog and ends the activity, leaving the payment page.
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);

			}
		});
		// Cancel only dismisses the dialog, so the payment page stays as it was.
		Tv_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();
		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(Listing_Payment.this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar_sub_details_1, null);
		final TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis);
		mTitleTextView.setText(getString(R.string.Payment));
		ImageView share = (ImageView) mCustomView.findViewById(R.id.imageView1_sub_discover_share);
		// The share icon from the shared action bar layout is hidden on this screen.
		share.setVisibility(View.GONE);
		RelativeLayout relative = (RelativeLayout) mCustomView.findViewById(R.id.relative_custom_action_bar_profile_editor_2);
		ImageView back = (ImageView) mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				custom_dialog_cancel_payment();
			}
		});
		// The back image and its surrounding layout both lead to the same confirmation dialog.
		relative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				custom_dialog_cancel_payment();
			}
		});
		actionBar.setCustomView(mCustomView);
		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The first back press opens the confirmation and is consumed; any other key returns false
		// so the system handles it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			custom_dialog_cancel_payment();
		} else {
			result = false;
		}
		return result;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home item asks for confirmation too, though the method still returns false.
				custom_dialog_cancel_payment();
				break;
			default:
				break;
		}
		return false;
	}

	public void Alert(String title, String alert) {
		// Pressing OK starts Fragment_List and finishes this activity, so going back does not land
		// on the payment page again.
		final PkDialog mDialog = new PkDialog(context);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(context.getResources().getString(R.string.ok), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				Intent new_back = new Intent(Listing_Payment.this, Fragment_List.class);
				startActivity(new_back);
				finish();
			}
		});
		mDialog.show();
	}

	private class MyBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in the same view and returning true keeps every link inside this
			// WebView; the loader is shown here and again in onPageStarted.
			view.loadUrl(url);
			custom_common_loader.show();
			Log.e("shouldOverrideUrlLoading---->", "" + url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			custom_common_loader.show();
			Log.e("onPageStarted---->", "" + url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The loader is dismissed after every finished page, including intermediate redirects.
			custom_common_loader.dismiss();
			Log.e("onPageFinished---->", "                                      " + url);

			// The outcome rests only on a substring of the finished URL: one containing
			// "pay-completed" shows the success snackbar and the Alert, one containing
			// "pay-failed" shows the failure snackbar and closes, and any other URL leaves the
			// page open.
			if (url.contains("pay-completed")) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
				Snackbar.with(getApplicationContext())
						.text(getResources().getString(R.string.Pay_Completed))
						.color(getResources().getColor(R.color.app_color))
						.textColor(getResources().getColor(R.color.white))
						.textTypeface(tf)

						.swipeToDismiss(true)

						.duration(Snackbar.SnackbarDuration.LENGTH_LONG)

						.show(Listing_Payment.this);

				// The activity stays open under this dialog until OK sends the user to
				// Fragment_List.
				Alert("Success", "Thank your Listing your vehicle with us, your listing will be published shortly.");

			} else if (url.contains("pay-failed")) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
				Snackbar.with(getApplicationContext())
						.text(getResources().getString(R.string.Pay_Failed))
						.color(getResources().getColor(R.color.app_color))
						.textColor(getResources().getColor(R.color.white))
						.textTypeface(tf)

						.swipeToDismiss(true)

						.duration(Snackbar.SnackbarDuration.LENGTH_LONG)

						.show(Listing_Payment.this);
				// The activity finishes right after the failure snackbar is shown on it.
				finish();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.e("onReceivedError---->", "" + failingUrl);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Every loaded resource is logged, and the superclass method is not called.
			Log.e("onLoadResource---->", "" + url);
		}
	}
}

/*
 * Shows a help page in a WebView under a custom action bar, with a progress bar that follows the
 * page load. onCreate sets the layout, then init wires the WebView and starts the load, then
 * Custom_ActionBar builds the bar. The WebChromeClient passes each progress value back through
 * setValue and hides the bar at 100. Tapping the title, the home-up item and the back key all
 * finish the activity with the same slide animation pair.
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
import android.widget.ProgressBar;
import android.widget.TextView;

public class How_it_worksWebview extends AppCompatActivity{

	private WebView webView;
	private ProgressBar progress;
	ActionBar actionBar;
	/**
	 * One drawable is reused as the action bar background and recolored in Custom_ActionBar.
	 */
	ColorDrawable colorDrawable=new ColorDrawable();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_it_works_webview);
		// init has to run after setContentView because it looks up views by id in that layout.
		init();
		Custom_ActionBar();
	}

	private void Custom_ActionBar() {
		actionBar=getSupportActionBar();
		actionBar.show();

		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		// Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so the later calls turn
		// the up arrow and title back on.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		LayoutInflater mInflater = LayoutInflater.from(How_it_worksWebview.this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar_empty, null);
		TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		mTitleTextView.setText(getString(R.string.howworks));
		// Tapping the title closes the page the same way the back key does.
		mTitleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(mCustomView);
		Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
		// SRC_ATOP tints only the arrow's opaque pixels, so the arrow keeps its shape in app blue.
		upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	private void init() {

		webView = (WebView) findViewById(R.id.hlpwebView_terms);
		progress = (ProgressBar) findViewById(R.id.hlpprogressBar_terms);
		// WebChromeClient reports progress from 0 to 100, so a max of 100 lets the raw value be
		// used directly.
		progress.setMax(100);

		webView.setWebChromeClient(new MyWebViewClienthow());
		webView.getSettings().setJavaScriptEnabled(true);
		System.out.println("----how it work url---->https://rentals.example/app/how-it-works?language="+Fregment_Homepage.str_language_code);
		// The language parameter is read from a static field on Fregment_Homepage at the moment
		// the load starts.
		webView.loadUrl("https://rentals.example/app/how-it-works?language="+Fregment_Homepage.str_language_code);
		progress.setProgress(0);
	}

	private class MyWebViewClienthow extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			How_it_worksWebview.this.setValue(newProgress);
			// The bar is hidden only at exactly 100 and nothing shows it again, so later loads in
			// this activity show no progress.
			if (newProgress == 100) {
				progress.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}

	}

	public void setValue(int progress) {
		this.progress.setProgress(progress);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// A repeat count of 0 acts only on the first event of a held back key; every other key
		// returns false and falls through to the system.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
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
		// The home-up item ends the activity, yet the method returns false in every case, so the
		// item is never reported as consumed.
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

/*
 * Shows the how-it-works web page inside a home-screen page. onCreateView first sets the host
 * activity's shared action bar: it colours the bar and installs a custom title whose tap toggles
 * the home drawer through Fregment_Homepage.Change.Method. Then it reports "name" to
 * Fregment_Homepage.Trip_managment_state and loads the page in the language of
 * Fregment_Homepage.str_language_code.
 */
package com.ixdador.app;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * The how-it-works page as a page of the home screen: the same web page How_it_worksWebview
 * shows, under the drawer's action bar.
 */
public class How_ItWorks_New extends Fragment {

	public How_ItWorks_New() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast needs an AppCompatActivity host with a support action bar. Otherwise this or
		// the next line fails.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();
		ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = inflater.inflate(R.layout.custom_actionbar_empty, null);
		TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		textView.setText(getString(R.string.home_How));
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fregment_Homepage.Change.Method();
			}
		});
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(android.R.color.transparent);
		Fregment_Homepage.Trip_managment_state.meth("name");

		View rootView = inflater.inflate(R.layout.how_itworks_new, container, false);
		WebView webView = (WebView) rootView.findViewById(R.id.how_itworks_new_web);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		// The language code is read when the view is created and appended without encoding.
		// Recreating the view reloads the page.
		webView.loadUrl("https://rentals.example/app/how-it-works?language=" + Fregment_Homepage.str_language_code);
		return rootView;
	}
}

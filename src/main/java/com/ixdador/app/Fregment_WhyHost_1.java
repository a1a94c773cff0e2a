/*
 * Shows the why-host page and, on each onCreateView, reconfigures the host activity's shared
 * action bar. It shows the bar, colours it and swaps in a custom title whose tap toggles the home
 * drawer through Fregment_Homepage.Change.Method. It also reports "name" to
 * Fregment_Homepage.Trip_managment_state.
 */
package com.ixdador.app;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * "Why host" page of the home screen: why to list a car, and a button that starts listing one
 * (Listing_start_Page, which itself asks a logged-out user to log in first).
 */
public class Fregment_WhyHost_1 extends Fragment {

	public Fregment_WhyHost_1() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast needs the host to be an AppCompatActivity with a support action bar. Otherwise
		// this line or the next fails.
		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.show();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// Inflated without a parent because setCustomView attaches it to the bar.
		View mCustomView = inflater.inflate(R.layout.custom_actionbar_empty, null);
		TextView textView = (TextView) mCustomView.findViewById(R.id.textView1_custom_action_bar);
		textView.setText(getString(R.string.whyhost_title));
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
		// Called on every view creation, so coming back to this page resets the shared state to
		// "name".
		Fregment_Homepage.Trip_managment_state.meth("name");

		View rootView = inflater.inflate(R.layout.fregment_whyhost_1, container, false);
		rootView.findViewById(R.id.whyhost_list_car).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), Listing_start_Page.class));
				getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});
		return rootView;
	}
}

/*
 * Offers a start button for creating a listing, gated on a stored login email. onCreate reads
 * "UserEmail" from the "Renters" preferences once, registers a receiver that finishes the page on
 * the "com.property_type.start" broadcast, and wires the button. With an email present the button
 * opens Cartypes_listview; otherwise a snackbar asks the user to log in first. onDestroy
 * unregisters the receiver.
 */
package com.ixdador.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nispok.snackbar.Snackbar;

/*Listing start*/
public class Listing_start_Page extends Activity {
	Button btn_start;
	BroadcastReceiver updateReceiver;
	private SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	String Email = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fab_dialog);
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		editor = preferences.edit();
		// The email is read only once, so a login made while this page is open is not seen until
		// it is recreated.
		Email = preferences.getString("UserEmail", "");

		// init must run before btn_start gets its click listener below.
		init();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.property_type.start");

		// closes this page when the start broadcast arrives
		updateReceiver = new BroadcastReceiver() {

			@SuppressWarnings("deprecation")
			@Override
			public void onReceive(Context context, Intent intent) {

				System.out.println("------com.category_type.close---------");

				if (intent.getAction().equals("com.property_type.start")) {

					finish();

				}

			}
		};

		registerReceiver(updateReceiver, filter);

		btn_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				System.out.println("=============asd=========chan===");

				// A missing key defaults to an empty string, so both a missing and an empty email
				// count as logged out.
				if (Email != null && !Email.equals("")) {
					Intent int_type1 = new Intent(Listing_start_Page.this, Cartypes_listview.class);
					startActivity(int_type1);
					overridePendingTransition(R.anim.enter, R.anim.exit);
				} else {
					Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Regular.ttf");
					Snackbar.with(getApplicationContext())
							.text("Login first")
							.color(getResources().getColor(R.color.app_color))
							.textColor(getResources().getColor(R.color.white))
							.textTypeface(tf)

							.swipeToDismiss(true)

							.duration(Snackbar.SnackbarDuration.LENGTH_LONG)

							.show(Listing_start_Page.this);
				}
			}
		});
	}

	public void init() {
		btn_start = (Button) findViewById(R.id.Btn_start);
	}

	@Override
	protected void onDestroy() {
		// This pairs with registerReceiver in onCreate so the receiver does not outlive the
		// activity.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}

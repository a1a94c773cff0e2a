/*
 * Shows a listing description passed in the "DESCRIPTIONS" extra as plain text, after stripping
 * leftover HTML entity fragments. A close image calls onBackPressed, so closing behaves like the
 * back key.
 */
package com.ixdador.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class About_the_Listing extends Activity {

	TextView txt_desriptions;
	ImageView img_cloas;
	/**
	 * Stays empty when the activity starts without extras.
	 */
	String str_des = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_the_listing_layout);
		// init must run first because it assigns img_cloas, which the listener below is attached
		// to.
		init();
		img_cloas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	public void init() {
		txt_desriptions = (TextView) findViewById(R.id.txt_descriptions);
		img_cloas = (ImageView) findViewById(R.id.img_cloase);
		Bundle bundle = getIntent().getExtras();
		// With no extras, the text view keeps whatever text the layout gives it.
		if (bundle != null) {
			str_des = bundle.getString("DESCRIPTIONS");
			// Removes "nbsp;", then turns each & into a space: "a&nbsp;b" gives "a&b", then "a b".
			String Description = str_des
					.replaceAll("nbsp;", "");
			
			txt_desriptions.setText(Description.replaceAll("&", " "));
		}

	}
}

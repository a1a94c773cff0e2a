/*
 * Binds two switches to integer flags in the Renters preferences. Each switch starts from its
 * stored value, defaulting to off, and each change is saved at once with commit. The action bar
 * uses the shared sub-page layout, with the share icon hidden and a back icon that finishes the
 * screen.
 */
package com.ixdador.app;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Advanced settings, from the settings page: shake to send feedback ("feed_back_value") and the
 * low bandwidth mode ("bandwidth"), each 1 or 0 in "Renters". A feedback change is handed to the
 * home page at once through FeedBack_Update; the markers its first-run defaults check are written
 * with each value.
 */
public class Advanced_Settings extends AppCompatActivity {

	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advanced_settings);
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		Actionbar_Menu();

		CompoundButton feedback = (CompoundButton) findViewById(R.id.advanced_settings_feedback);
		// Only a stored 1 counts as on; 0, a missing key or any other number starts the switch
		// off.
		feedback.setChecked(preferences.getInt("feed_back_value", 0) == 1);
		// The listener is attached after setChecked, so showing the stored state writes nothing.
		feedback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit stores the value before returning, so it is already saved when the home
				// page hook runs.
				preferences.edit().putInt("feed_back_value", isChecked ? 1 : 0)
						.putString("feedback_session", "feed_back_enable").commit();
				Fregment_Homepage.FeedBack_Update.feedback();
			}
		});

		CompoundButton bandwidth = (CompoundButton) findViewById(R.id.advanced_settings_bandwidth);
		// This follows the feedback switch's rules, but a change is only stored and no hook is
		// called.
		bandwidth.setChecked(preferences.getInt("bandwidth", 0) == 1);
		bandwidth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				preferences.edit().putInt("bandwidth", isChecked ? 1 : 0)
						.putString("bandwidth_session", "band_width_enable").commit();
			}
		});
	}

	/**
	 * No up arrow or home item is set here, so the custom back icon is the bar's only way back.
	 */
	private void Actionbar_Menu() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		((TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis)).setText(R.string.advanced_settings_title);
		mCustomView.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.GONE);
		mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(mCustomView);
	}
}

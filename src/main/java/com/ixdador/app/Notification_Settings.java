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
 * Push notification settings, from the settings page: whether message pushes are shown
 * ("notifi_sett_") and whether they sound ("notifi_sett_sound"), each 1 or 0 in "Renters", as the
 * push services read them. The markers the home page checks are written too, so its first-run
 * defaults do not overwrite the choice.
 */
public class Notification_Settings extends AppCompatActivity {

	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_settings);
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		Actionbar_Menu();
		toggle(R.id.notification_settings_push, "notifi_sett_", "notifi_enable");
		toggle(R.id.notification_settings_sound, "notifi_sett_sound", "notifi_sound_enable");
	}

	private void toggle(int id, final String key, final String marker) {
		CompoundButton button = (CompoundButton) findViewById(id);
		button.setChecked(preferences.getInt(key, 0) == 1);
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				preferences.edit().putInt(key, isChecked ? 1 : 0).putString(marker, marker).commit();
			}
		});
	}

	private void Actionbar_Menu() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		((TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis)).setText(R.string.notification_settings_title);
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

package com.ixdador.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * A one-off welcome shown over the Discover page right after sign-up (the home page starts it for
 * LOGIN_SIGN_UP "Sign_Up"). Its button, like Back, just closes it.
 */
public class welcome_screen_new extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_screen_new);
		getSupportActionBar().hide();
		String name = getSharedPreferences("Renters", MODE_PRIVATE).getString("UserName_f", "");
		((TextView) findViewById(R.id.welcome_screen_new_title)).setText(getString(R.string.welcome_screen_new_title, name));
		findViewById(R.id.welcome_screen_new_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
	}
}

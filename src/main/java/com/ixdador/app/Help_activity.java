package com.ixdador.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Help page that the home page's help entry opens: how to reach support, at the address the
 * feedback mail goes to.
 */
public class Help_activity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		setTitle(R.string.help_activity_title);
		((TextView) findViewById(R.id.help_activity_text)).setText(getString(R.string.help_activity_text, getString(R.string.email_id)));
	}
}

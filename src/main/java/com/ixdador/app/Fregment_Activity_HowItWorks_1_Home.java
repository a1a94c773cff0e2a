package com.ixdador.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The how-it-works intro. The home page sends a user without a session here and closes, and the
 * drawer and the about screen open it too. Its pages swipe in a pager that ends with
 * Fregment_HowItWorks_Page4. Sign up and log in open their screens with INTENT_FROM_HOWITWORK
 * set, so that those screens close this one through fa1 once the user is in. Explore stores a
 * guest session and opens the home page with the logged-out menu.
 */
public class Fregment_Activity_HowItWorks_1_Home extends AppCompatActivity {

	public static Activity fa1;
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fregment_activity_howitworks_1_home);
		fa1 = this;
		getSupportActionBar().hide();

		pager = (ViewPager) findViewById(R.id.howitworks_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 4;
			}

			@Override
			public Fragment getItem(int position) {
				if (position == 3) {
					return Fregment_HowItWorks_Page4.newInstance("Hi4");
				}
				return Intro_Page.newInstance(position);
			}
		});

		findViewById(R.id.howitworks_signup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(Signup_Page_chan.class);
			}
		});
		findViewById(R.id.howitworks_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(SignInPage.class);
			}
		});
		findViewById(R.id.howitworks_explore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The home page only checks that "sess" is not empty; without a first name it
				// builds the logged-out menu. A signed-in user keeps the session they have.
				SharedPreferences preferences = getSharedPreferences("Renters", MODE_PRIVATE);
				if (preferences.getString("sess", "").equals("")) {
					preferences.edit().putString("sess", "guest").commit();
				}
				Intent home = new Intent(Fregment_Activity_HowItWorks_1_Home.this, Fregment_Homepage.class);
				home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(home);
				finish();
				overridePendingTransition(R.anim.fade_in_1, R.anim.fade_out_1);
			}
		});
	}

	/**
	 * Login_Callling "Normal" makes the sign-in and sign-up screens restart the home page when they
	 * succeed; they read it without a null check, so it is always sent.
	 */
	private void open(Class<?> screen) {
		Intent intent = new Intent(Fregment_Activity_HowItWorks_1_Home.this, screen);
		intent.putExtra("INTENT_FROM_HOWITWORK", "HowItWorks");
		intent.putExtra("Login_Callling", "Normal");
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	/**
	 * One of the first three intro pages: a title and a line of text picked by its position.
	 */
	public static class Intro_Page extends Fragment {

		static final int[] TITLES = { R.string.howitworks_title_1, R.string.howitworks_title_2,
				R.string.howitworks_title_3 };
		static final int[] TEXTS = { R.string.howitworks_text_1, R.string.howitworks_text_2,
				R.string.howitworks_text_3 };

		static Intro_Page newInstance(int page) {
			Intro_Page f = new Intro_Page();
			Bundle bdl = new Bundle(1);
			bdl.putInt("page", page);
			f.setArguments(bdl);
			return f;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.howitworks_intro_page, container, false);
			int page = getArguments().getInt("page");
			((TextView) rootView.findViewById(R.id.howitworks_page_title)).setText(TITLES[page]);
			((TextView) rootView.findViewById(R.id.howitworks_page_text)).setText(TEXTS[page]);
			return rootView;
		}
	}
}

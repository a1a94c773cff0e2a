/*
 * An Android screen that shows four optional listing texts (summary, the space, other things to
 * note, house rules), taken from the launching intent's extras, and lets the user edit each one on
 * a separate screen. Tapping a row starts Optional_Detail_Description_Add with that row's heading,
 * hint, property id and current text. The static GET_DETAIL_ADD.GET_ADD lets other code push an
 * edited text back into the matching view, chosen by its heading string, through static references
 * to the latest instance's views. Leaving by the Back key, the action-bar home item, the custom
 * title or either custom back control reads all four texts. For the "Optional_Detail" calling type
 * it hands them to Optional_Details before finishing.
 */
package com.ixdador.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Optional_Detail_Description extends AppCompatActivity implements OnClickListener {

	/**
	 * Tappable rows that open the editor; the field names don't match the rows they hold.
	 * Rl_overview is bound to the "nagi" layout, which opens the "other things to note" editor,
	 * and Rl_getting_around opens the house rules editor.
	 */
	RelativeLayout Rl_Space, Rl_Summary, Rl_getting_around, Rl_overview;
	/**
	 * These views and the context are static so the static GET_DETAIL_ADD class can reach them.
	 * They belong to the most recently created instance, because init overwrites them, and are
	 * cleared when that instance is destroyed.
	 */
	static TextView Tv_Space;
	static TextView Tv_Over_view;
	static TextView Tv_Other;
	static TextView Tv_House_rules;
	static Context context;
	static TextView Tv_Summary;
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	String get_str_calling_type, get_str_description, Email, str_ed_value,
			str_heading, str_p_id, str_hint;
	String get_str_space;
	String get_str_other_note;
	String get_str_house_rules;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optional_description);
		Actionbar_Menu();
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views and context are cleared only when the instance being destroyed is the one they
		// point to. If a newer instance has already run init, destroying an older one leaves the
		// newer one's references in place.
		if (context == this) {
			context = null;
			Tv_Space = null;
			Tv_Over_view = null;
			Tv_Other = null;
			Tv_House_rules = null;
			Tv_Summary = null;
		}
	}

	private void init() {
		// Set before anything else so that GET_ADD can reach this instance as soon as it exists.
		context = this;

		Rl_Space = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_heading);
		Rl_overview = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_nagi);
		Rl_getting_around = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_getting);
		Rl_Summary = (RelativeLayout) findViewById(R.id.relativeLayout_optional_details_heading_summary);
		Tv_Space = (TextView) findViewById(R.id.textView1_optional_details_space_value);
		Tv_Over_view = (TextView) findViewById(R.id.textView1_optional_details_heading_summary);
		Tv_Other = (TextView) findViewById(R.id.textView1_optional_details_over_value);
		Tv_House_rules = (TextView) findViewById(R.id.textView1_optional_details_getting_around_value);
		Tv_Summary = (TextView) findViewById(R.id.textView1_optional_details_space_value_summary);

		Rl_Space.setOnClickListener(this);
		Rl_Summary.setOnClickListener(this);
		Rl_overview.setOnClickListener(this);
		Rl_getting_around.setOnClickListener(this);

		// Each hint is wrapped in small markup and parsed by Html.fromHtml, so the placeholder
		// shows in a smaller font than the entered text.
		Tv_Space.setHint(Html.fromHtml("<small>"
				+ getResources().getString(R.string.the_space_hint)
				+ "<small>"));
		Tv_Other.setHint(Html
				.fromHtml("<small>"
						+ getResources().getString(
								R.string.other_things_to_note_hint)
						+ "<small>"));
		Tv_House_rules.setHint(Html.fromHtml("<small>"
				+ getResources().getString(R.string.house_rules_hint)
				+ "<small>"));
		Tv_Summary.setHint(Html.fromHtml("<small>"
				+ getResources().getString(R.string.summary_hint) + "<small>"));

		// The calling type extra must be present, because it is compared with equals here and in
		// every exit path. A missing text extra yields null, which shows as empty text with the
		// hint visible.
		Bundle bundle = getIntent().getExtras();
		str_p_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID_1");
		get_str_description = bundle.getString("OPTIONAL_DETAILS_desc");
		get_str_calling_type = bundle.getString("OPTIONAL_DETAILS_Calling_Type");
		get_str_space = bundle.getString("OPTIONAL_DETAILS_space");
		get_str_other_note = bundle.getString("OPTIONAL_DETAILS_other_things");
		get_str_house_rules = bundle.getString("OPTIONAL_DETAILS_house_rules");
		Log.e("str_p_id-------->", "" + str_p_id);
		Log.e("get_str_description-------->", "" + get_str_description);
        Log.e("get_str_space-------->", "" + get_str_space);
		Log.e("get_str_other_note-------->", "" + get_str_other_note);
		Log.e("get_str_house_rules-------->", "" + get_str_house_rules);
		Log.e("get_str_calling_type-------->", "" + get_str_calling_type);
		System.out
				.println("=======get_str_house_rules=====================>"
						+ get_str_house_rules);

		// "Optional_Detail" hides the summary row and its heading text, and "Edit_Item_Listed"
		// shows both. Any other calling type leaves them as the layout defines them.
		if (get_str_calling_type.equals("Optional_Detail")) {
			Tv_Over_view.setVisibility(View.GONE);
			Rl_Summary.setVisibility(View.GONE);
		} else if (get_str_calling_type.equals("Edit_Item_Listed")) {
			Rl_Summary.setVisibility(View.VISIBLE);
			Tv_Over_view.setVisibility(View.VISIBLE);
		}

		// Values are set after the hints, so an empty or null value leaves the hint showing.
		Tv_Summary.setText(get_str_description);
		Tv_Space.setText(get_str_space);
		Tv_Other.setText(get_str_other_note);
		Tv_House_rules.setText(get_str_house_rules);
	}

	/**
	 * Builds a custom action bar with a title, a hidden share icon and a back area, tints the up
	 * arrow and enables the home button. The title, the back image and the back area each get the
	 * same leave handler: collect the four texts, return them for "Optional_Detail", finish and
	 * slide out.
	 */
	private void Actionbar_Menu() {
		actionBar = getSupportActionBar();
		actionBar.show();

		colorDrawable.setColor(getResources().getColor(R.color.actionbar));
		actionBar.setBackgroundDrawable(colorDrawable);

		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);

		View mCustomView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_sub_details_1, null);
		TextView	mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.textView__custom_action_bar_sub_dis);
		mTitleTextView.setText(getString(R.string.description));

		ImageView imageShare = (ImageView) mCustomView
				.findViewById(R.id.imageView1_sub_discover_share);
		imageShare.setVisibility(View.GONE);

		RelativeLayout custom_back = (RelativeLayout) mCustomView
				.findViewById(R.id.relative_custom_action_bar_profile_editor_2);

		ImageView imageButton = (ImageView) mCustomView
				.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis);

		// Tapping the title acts as a leave action, not only a label.
		mTitleTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_summary = Tv_Summary.getText().toString();
				String str_space = Tv_Space.getText().toString();
				String str_other = Tv_Other.getText().toString();
				String str_house = Tv_House_rules.getText().toString();

				// Only "Optional_Detail" callers get the texts back. For "Edit_Item_Listed" or any
				// other type the screen just closes, and any edits shown here are not handed on.
				if (get_str_calling_type.equals("Edit_Item_Listed")) {

				} else if (get_str_calling_type.equals("Optional_Detail")) {
					Optional_Details.UNION_Return_Optional_Detail_Update_Desc
							.Price_return_Optional_Detail_Update_Desc(
									str_summary, str_space, str_other,
									str_house);
				}
				// The transition is overridden right after finish so the screen slides out with
				// the left_right/right_left animations instead of the default.
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		// Same leave sequence as the title click, triggered by the back arrow image.
		imageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_summary = Tv_Summary.getText().toString();
				String str_space = Tv_Space.getText().toString();
				String str_other = Tv_Other.getText().toString();
				String str_house = Tv_House_rules.getText().toString();

				if (get_str_calling_type.equals("Edit_Item_Listed")) {

				} else if (get_str_calling_type.equals("Optional_Detail")) {
					Optional_Details.UNION_Return_Optional_Detail_Update_Desc
							.Price_return_Optional_Detail_Update_Desc(
									str_summary, str_space, str_other,
									str_house);
				}
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});

		// Same leave sequence again, triggered by the wider back area around the arrow.
		custom_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_summary = Tv_Summary.getText().toString();
				String str_space = Tv_Space.getText().toString();
				String str_other = Tv_Other.getText().toString();
				String str_house = Tv_House_rules.getText().toString();

				if (get_str_calling_type.equals("Edit_Item_Listed")) {

				} else if (get_str_calling_type.equals("Optional_Detail")) {
					Optional_Details.UNION_Return_Optional_Detail_Update_Desc
							.Price_return_Optional_Detail_Update_Desc(
									str_summary, str_space, str_other,
									str_house);
				}
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		// SRC_ATOP keeps the arrow drawable's shape and replaces its colour with app_blue.
		Drawable upArrow = getResources().getDrawable(
				R.drawable.actionbar_arrow);
		upArrow.setColorFilter(
				getResources().getColor(R.color.app_blue),
				PorterDuff.Mode.SRC_ATOP);
		actionBar.setHomeAsUpIndicator(upArrow);
		actionBar.setCustomView(mCustomView);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

		actionBar.setHomeButtonEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Returns true only when an active network exists and reports both available and connected. A
	 * null network or any exception while querying yields false.
	 */
	public Boolean isConnectingToInternet() {
		boolean isConnected = false;

		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				isConnected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("isConnected: ", "" + isConnected);
		}
		return isConnected;
	}

	/**
	 * Shows a PkDialog with a title, a message and a single OK button that only dismisses it.
	 */
	private void Alert(String title, String alert) {

		final PkDialog mDialog = new PkDialog(this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(alert);
		mDialog.setPositiveButton(getResources().getString(R.string.ok),
				new OnClickListener() {
					@Override
					public void onClick(View v) {

						mDialog.dismiss();
					}
				});
		mDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {

		// The home item runs the same leave sequence as the custom back controls. The method
		// returns false for every item, including home, after handling it.
		switch (menuitem.getItemId()) {

		case android.R.id.home:
			String str_summary = Tv_Summary.getText().toString();
			String str_space = Tv_Space.getText().toString();
			String str_other = Tv_Other.getText().toString();
			String str_house = Tv_House_rules.getText().toString();

			if (get_str_calling_type.equals("Edit_Item_Listed")) {

			} else if (get_str_calling_type.equals("Optional_Detail")) {

				Optional_Details.UNION_Return_Optional_Detail_Update_Desc
						.Price_return_Optional_Detail_Update_Desc(str_summary,
								str_space, str_other, str_house);
			}

			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			break;
		}
		return false;

	}

	@Override
	public void onClick(View mView) {
		// Each row opens Optional_Detail_Description_Add with a heading string, a hint, the
		// property id and calling type "Optional_Detail_Desc". The heading strings are the same
		// resources GET_ADD compares, so for example The_Space maps back to Tv_Space.
		switch (mView.getId()) {
		case R.id.relativeLayout_optional_details_heading_summary:
			String tv_summary = Tv_Summary.getText().toString();
			Intent int_des6 = new Intent(this,
					Optional_Detail_Description_Add.class);
			int_des6.putExtra("INT_ADD",
					getResources().getString(R.string.summary));
			int_des6.putExtra("INT_ADD_Hint",
					getResources().getString(R.string.summary_hint));
			int_des6.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
			int_des6.putExtra("INT_Calling_Type", "Optional_Detail_Desc");

			// The current text is sent only when it is non-empty, so the editor gets no
			// INT_ADD_Value extra at all rather than an empty string.
			if (!(tv_summary.equals("")))
				int_des6.putExtra("INT_ADD_Value", tv_summary);

			startActivity(int_des6);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		case R.id.relativeLayout_optional_details_heading:

			// The space row is the only one that checks connectivity first. Offline, it shows the
			// cannot_upload_file alert instead of opening the editor.
			if (isConnectingToInternet()) {
				String tv_space = Tv_Space.getText().toString();
				Intent int_des1 = new Intent(this,
						Optional_Detail_Description_Add.class);
				int_des1.putExtra("INT_ADD",
						getResources().getString(R.string.The_Space));
				int_des1.putExtra("INT_ADD_Hint",
						getResources().getString(R.string.the_space_hint));
				int_des1.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
				int_des1.putExtra("INT_Calling_Type", "Optional_Detail_Desc");

				if (!(tv_space.equals("")))
					int_des1.putExtra("INT_ADD_Value", tv_space);

				startActivity(int_des1);
				overridePendingTransition(R.anim.enter, R.anim.exit);
			} else {
				Alert(getResources().getString(R.string.alert),
						getResources().getString(R.string.cannot_upload_file));
			}
			break;

		case R.id.relativeLayout_optional_details_nagi:
			String tv_other = Tv_Other.getText().toString();
			Intent int_des4 = new Intent(this,
					Optional_Detail_Description_Add.class);
			int_des4.putExtra("INT_ADD",
					getResources().getString(R.string.other_things_to_note));
			int_des4.putExtra("INT_ADD_Hint",
					getResources()
							.getString(R.string.other_things_to_note_hint));
			int_des4.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
			int_des4.putExtra("INT_Calling_Type", "Optional_Detail_Desc");

			if (!(tv_other.equals("")))
				int_des4.putExtra("INT_ADD_Value", tv_other);

			startActivity(int_des4);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		// The house rules row uses car_rules as its heading, and that same string is what GET_ADD
		// matches to Tv_House_rules.
		case R.id.relativeLayout_optional_details_getting:
			String tv_houString = Tv_House_rules.getText().toString();

			Intent int_des5 = new Intent(this,
					Optional_Detail_Description_Add.class);
			int_des5.putExtra("INT_ADD",
					getResources().getString(R.string.car_rules));

			int_des5.putExtra("INT_ADD_Hint",
					getResources().getString(R.string.house_rules_hint));
			int_des5.putExtra("OPTIONAL_DETAILS_PRO_ID_2", str_p_id);
			int_des5.putExtra("INT_Calling_Type", "Optional_Detail_Desc");

			if (!(tv_houString.equals("")))
				int_des5.putExtra("INT_ADD_Value", tv_houString);

			startActivity(int_des5);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		}
	}

	/**
	 * The first press of Home is consumed and returns true with no other action. The first press
	 * of Back runs the leave sequence and returns true. Repeated presses and all other keys return
	 * false without reaching the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
			flag = true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			String str_summary = Tv_Summary.getText().toString();
			String str_space = Tv_Space.getText().toString();
			String str_other = Tv_Other.getText().toString();
			String str_house = Tv_House_rules.getText().toString();

			if (get_str_calling_type.equals("Edit_Item_Listed")) {

			} else if (get_str_calling_type.equals("Optional_Detail")) {

				Optional_Details.UNION_Return_Optional_Detail_Update_Desc
						.Price_return_Optional_Detail_Update_Desc(str_summary,
								str_space, str_other, str_house);
			}

			finish();
			overridePendingTransition(R.anim.left_right, R.anim.right_left);
			flag = true;
		} else
			flag = false;
		return flag;

	}

	/**
	 * Static entry point that writes an edited text into the live screen without holding an
	 * instance reference.
	 */
	public static class GET_DETAIL_ADD {
		/**
		 * Returns at once when no instance is live. Otherwise it compares str_heading with four
		 * resource strings in turn and sets each view whose heading matches. Example: GET_ADD("No
		 * pets", getString(R.string.car_rules)) sets Tv_House_rules to "No pets". A heading
		 * matching none of the four changes nothing.
		 */
		public static void GET_ADD(String str_ed, String str_heading) {
			if (context == null) {
				return;
			}

			if (str_heading.equals(context.getString(R.string.The_Space))) {
				Tv_Space.setText(str_ed);
			}
			if (str_heading.equals(context.getResources().getString(
					R.string.other_things_to_note))) {

				Tv_Other.setText(str_ed);
			}
			if (str_heading.equals(context.getResources().getString(
					R.string.car_rules))) {
				Tv_House_rules.setText(str_ed);

			}
			if (str_heading.equals(context.getResources().getString(
					R.string.summary))) {
				Tv_Summary.setText(str_ed);
			}

		}

	}
}

/*
 * Loads the user's profile and the full list of offered languages with one GET, fills the form,
 * and posts the edited fields back to the same endpoint. The static instance pointer and the
 * static id and name lists are the state shared with UNION2. onCreate sets the pointer and empties
 * the lists, load's response and each later pick replace them, and save joins the ids into the
 * POST. A save counts as done only when the reply contains the quoted word Success. Then the names
 * are stored and the profile screen opens again, while a network error and an unparseable load
 * reply both bring up the same server-error notice.
 */
package com.ixdador.app;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.melberel.adapter.Language_adapter;
import com.rentersbean.Language_Adapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Edits the user's own profile, from the profile screen (which closes, so leaving this screen opens
 * it again). The values come from json/mobile_updateprofile, as the booking form reads them, and
 * are saved back to it. Languages are picked in a list (Language_adapter), which reports the whole
 * selection through UNION2 after every change.
 */
public class Edit_Profile_View extends AppCompatActivity {

	/**
	 * The editor that is open now, or null. UNION2 writes the picked language names into its label
	 * through this pointer.
	 */
	static Edit_Profile_View edit_profile_view;
	/**
	 * These lists are static so UNION2 can replace them without an instance, and they outlive any
	 * one activity. language_ids and language_names stay parallel, index for index.
	 */
	static ArrayList<String> language_ids = new ArrayList<String>();
	static ArrayList<String> language_names = new ArrayList<String>();
	/**
	 * Every language the server offers, filled once by load. The picker dialog lists these.
	 */
	ArrayList<Language_Adapter> languages = new ArrayList<Language_Adapter>();
	String Email = "";
	EditText Ed_FirstName, Ed_MiddleName, Ed_LastName, Ed_License, Ed_Country;
	TextView Tv_Dob, Tv_Languages;
	SharedPreferences preferences;
	RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_profile_view);
		queue = Volley.newRequestQueue(this);
		edit_profile_view = this;
		// Drops any selection left by an earlier editor, so a new screen starts empty until load
		// fills it.
		language_ids = new ArrayList<String>();
		language_names = new ArrayList<String>();
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);
		Email = preferences.getString("UserEmail", "");
		Actionbar_Menu();
		Ed_FirstName = (EditText) findViewById(R.id.edit_profile_first_name);
		Ed_MiddleName = (EditText) findViewById(R.id.edit_profile_middle_name);
		Ed_LastName = (EditText) findViewById(R.id.edit_profile_last_name);
		Ed_License = (EditText) findViewById(R.id.edit_profile_license);
		Ed_Country = (EditText) findViewById(R.id.edit_profile_country);
		Tv_Dob = (TextView) findViewById(R.id.edit_profile_dob);
		Tv_Languages = (TextView) findViewById(R.id.edit_profile_languages);

		Tv_Dob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on today's day and month, 18 years back.
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(Edit_Profile_View.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						// DatePicker months are zero-based, so picking 5 March 2000 (month 2)
						// shows "5/3/2000". save sends this text unchanged.
						Tv_Dob.setText(day + "/" + (month + 1) + "/" + year);
					}
				}, c.get(Calendar.YEAR) - 18, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		Tv_Languages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog = new Dialog(Edit_Profile_View.this);
				ListView list = new ListView(Edit_Profile_View.this);
				// The adapter gets copies of the current selection, so its changes come back here
				// only through UNION2.
				list.setAdapter(new Language_adapter(Edit_Profile_View.this, languages,
						new ArrayList<String>(language_names), new ArrayList<String>(language_ids)));
				dialog.setContentView(list);
				dialog.show();
			}
		});
		findViewById(R.id.edit_profile_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		// load runs after the views are bound, because its response writes straight into them.
		load();
	}

	private void load() {
		String url = "https://rentals.example/json/mobile_updateprofile?Email=" + Uri.encode(Email) + "&language="
				+ Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Keeps only the span from the first '{' to the last '}'. A reply with no
					// braces makes substring throw, which ends in the catch below.
					JSONObject json = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
					JSONArray all = json.optJSONArray("languages");
					// A missing "languages" array leaves the list empty instead of failing.
					for (int i = 0; all != null && i < all.length(); i++) {
						Language_Adapter language = new Language_Adapter();
						language.setId(all.getJSONObject(i).getString("id"));
						language.setName(all.getJSONObject(i).getString("name"));
						languages.add(language);
					}
					// firstname, lastname, dob and language are read with get*, so if one is
					// missing the catch runs. The other fields use optString and fall back to
					// empty text.
					JSONObject profile = json.getJSONArray("profileinfo").getJSONObject(0);
					Ed_FirstName.setText(profile.getString("firstname"));
					Ed_LastName.setText(profile.getString("lastname"));
					Ed_MiddleName.setText(profile.optString("middlename"));
					Ed_License.setText(profile.optString("license_number"));
					Ed_Country.setText(profile.optString("country"));
					String dob = profile.getString("dob");
					// The server keeps "0/0/0", "0" or "null" for no birthday.
					Tv_Dob.setText(dob.equals("0/0/0") || dob.equals("0") || dob.equals("null") ? "" : dob);
					JSONArray spoken = profile.getJSONArray("language");
					ArrayList<String> ids = new ArrayList<String>(), names = new ArrayList<String>();
					// The profile lists spoken languages by name. Each name is checked against
					// every offered language to get its id. A name with no match is dropped, and a
					// name offered twice adds two entries.
					for (int i = 0; i < spoken.length(); i++) {
						for (Language_Adapter language : languages) {
							if (language.getName().equals(spoken.getString(i))) {
								ids.add(language.getId());
								names.add(language.getName());
							}
						}
					}
					// Goes through UNION2 so the stored selection and the label are set the same
					// way as for later picks.
					UNION2.tv_import(ids, names);
				} catch (Exception e) {
					new Site_not_avaliable(Edit_Profile_View.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, error_listener));
	}

	private void save() {
		final String first_name = Ed_FirstName.getText().toString().trim();
		final String last_name = Ed_LastName.getText().toString().trim();
		// First and last names are required. When both are empty, the first-name message is the
		// one shown.
		if (first_name.length() == 0 || last_name.length() == 0) {
			Alert(getString(R.string.alert), getString(first_name.length() == 0 ? R.string.enter_your_fn_name : R.string.enter_your_ln_name));
			return;
		}
		String url = "https://rentals.example/json/mobile_updateprofile?language=" + Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Any reply without the quoted word counts as a failure, and the form stays open
				// for another try.
				if (!response.contains("\"Success\"")) {
					Alert(getString(R.string.alert), getString(R.string.Failed));
					return;
				}
				// The drawer shows the stored names.
				preferences.edit().putString("UserName_f", first_name).putString("UserName_l", last_name).commit();
				back_to_profile();
			}
		}, error_listener) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Email", Email);
				params.put("firstname", first_name);
				params.put("lastname", last_name);
				params.put("middlename", Ed_MiddleName.getText().toString().trim());
				params.put("dob", Tv_Dob.getText().toString());
				params.put("license_number", Ed_License.getText().toString().trim());
				params.put("country", Ed_Country.getText().toString().trim());
				// Ids are joined with commas in pick order. An empty selection sends an empty
				// string.
				params.put("language", TextUtils.join(",", language_ids));
				return params;
			}
		});
	}

	Response.ErrorListener error_listener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			new Site_not_avaliable(Edit_Profile_View.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
		}
	};

	private void Alert(String title, String message) {
		final PkDialog mDialog = new PkDialog(this);
		mDialog.setDialogTitle(title);
		mDialog.setDialogMessage(message);
		mDialog.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();
	}

	/**
	 * Starts a new profile screen and then finishes this one. The transition is set after finish
	 * so it applies to this exit.
	 */
	void back_to_profile() {
		startActivity(new Intent(Edit_Profile_View.this, User_profile_view.class));
		finish();
		overridePendingTransition(R.anim.left_right, R.anim.right_left);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held Back key counts, so holding it down does not start
		// several profile screens.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			back_to_profile();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// A newer editor may already hold the pointer. Clearing it only while it still points here
		// keeps UNION2 writing to the live screen.
		if (edit_profile_view == this) {
			edit_profile_view = null;
		}
		// Stops the queue's dispatchers, so requests still waiting in this screen's queue are not
		// sent after it closes.
		queue.stop();
		super.onDestroy();
	}

	private void Actionbar_Menu() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		((TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis)).setText(R.string.edit_profile_title);
		mCustomView.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.GONE);
		mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back_to_profile();
			}
		});
		actionBar.setCustomView(mCustomView);
	}

	/**
	 * Language_adapter's report of the picked languages (ids and names, in step). It keeps them
	 * for the save and shows the names; without an open editor it only keeps them.
	 */
	public static class UNION2 {

		public static void tv_import(ArrayList<String> ids, ArrayList<String> names) {
			// Copies: the adapter goes on changing its lists.
			language_ids = new ArrayList<String>(ids);
			language_names = new ArrayList<String>(names);
			if (edit_profile_view != null) {
				// An empty selection shows the prompt string instead of a blank label. For
				// example, ["English","French"] shows "English, French".
				edit_profile_view.Tv_Languages.setText(language_names.isEmpty()
						? edit_profile_view.getString(R.string.edit_profile_languages) : TextUtils.join(", ", language_names));
			}
		}
	}
}

package com.ixdador.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The optional part of a listing, opened from the listing editor: the description (summary, the
 * car, other things to note, car rules) in Optional_Detail_Description, and the amenities in
 * Optional_Detail_Amenities_new. Both steps save to the server themselves and hand their values
 * back through the static hooks below, which this screen shows when it comes back.
 */
public class Optional_Details extends AppCompatActivity implements View.OnClickListener {

	static String p_id = "", summary = "", space = "", other = "", house_rules = "", amenities = "";
	TextView Tv_description, Tv_amenities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optional_details);
		getSupportActionBar().setTitle(getString(R.string.host_optional_details));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle b = getIntent().getExtras();
		p_id = b.getString("OPTIONAL_DETAILS_PRO_ID", "");
		summary = b.getString("OPTIONAL_DETAILS_desc", "");
		space = b.getString("OPTIONAL_DETAILS_space", "");
		other = b.getString("OPTIONAL_DETAILS_other_things", "");
		house_rules = b.getString("OPTIONAL_DETAILS_house_rules", "");
		amenities = b.getString("OPTIONAL_DETAILS_ami", "");
		Tv_description = (TextView) findViewById(R.id.optional_details_description_value);
		Tv_amenities = (TextView) findViewById(R.id.optional_details_amenities_value);
		findViewById(R.id.optional_details_description_row).setOnClickListener(this);
		findViewById(R.id.optional_details_amenities_row).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Tv_description.setText(summary);
		String ids = amenities.trim();
		Tv_amenities.setText(ids.equals("") ? "" : String.valueOf(ids.split(",").length));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.optional_details_description_row) {
			intent = new Intent(this, Optional_Detail_Description.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_1", p_id);
			intent.putExtra("OPTIONAL_DETAILS_Calling_Type", "Optional_Detail");
			intent.putExtra("OPTIONAL_DETAILS_desc", summary);
			intent.putExtra("OPTIONAL_DETAILS_space", space);
			intent.putExtra("OPTIONAL_DETAILS_other_things", other);
			intent.putExtra("OPTIONAL_DETAILS_house_rules", house_rules);
		} else {
			intent = new Intent(this, Optional_Detail_Amenities_new.class);
			intent.putExtra("OPTIONAL_DETAILS_PRO_ID_3", p_id);
			intent.putExtra("OPTIONAL_DETAILS_ami", amenities);
			intent.putExtra("OPTIONAL_DETAILS_Calling_Type", "Edit_Item_Listed");
		}
		startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	/** The description texts as Optional_Detail_Description leaves them. */
	public static class UNION_Return_Optional_Detail_Update_Desc {
		public static void Price_return_Optional_Detail_Update_Desc(String str_summary, String str_space, String str_other,
				String str_house_rules) {
			summary = str_summary;
			space = str_space;
			other = str_other;
			house_rules = str_house_rules;
		}
	}

	/** The saved amenity ids ("12, 15"). */
	public static class UNION_Amt_Return {
		public static void aminities_amt_list_return(String ids) {
			amenities = ids.replace(" ", "");
		}
	}
}

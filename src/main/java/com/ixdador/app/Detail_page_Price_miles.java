/*
 * Shows one of three detail sheets, chosen by the "key" extra: mileage ("miles"), pricing
 * ("price") or, for any other key, policy details. onCreate reads the day, week, month and
 * currency strings from the launching intent, plus the extra fee for miles. init then fills the
 * title and the three rows, hiding the week or month row when its value is blank. The day row
 * opens the cancellation policy screen on tap, but init enables it only in the policy case. init
 * reads key and the other extras, so those reads must come first.
 */
package com.ixdador.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Detail_page_Price_miles extends AppCompatActivity
{
	ActionBar actionBar;
	ColorDrawable colorDrawable = new ColorDrawable();
	/**
	 * Raw strings from the intent extras. extra_fee is read only for the "miles" key and stays
	 * null otherwise, and only the miles branch of init uses it.
	 */
	String key, day, month, week, extra_fee, currency;
	TextView text_day_value;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_page__price_miles);

		// The launching intent must carry extras with a non-null "key", because key is compared
		// directly here and in init.
		Bundle bundle = getIntent().getExtras();
		key = bundle.getString("key");
		day = bundle.getString("day");
		week = bundle.getString("week");
		month = bundle.getString("month");
		currency = bundle.getString("currency");

		if (key.equalsIgnoreCase("miles"))
		{
			extra_fee = bundle.getString("str_extra_fee");
		}

		Actionbar_Menu();
		init();

		//======================Get cancellation==========================
		text_day_value.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// This fires only while text_day_value is enabled, which init allows just for keys
				// other than miles and price. No extras are passed to the policy screen.
				Intent newintent = new Intent(Detail_page_Price_miles.this, DetailsCancellationPolicy.class);

				startActivity(newintent);
			}
		});
	}

	private void Actionbar_Menu()
	{
		actionBar = getSupportActionBar();
		// The action bar is hidden, so the layout's own title text and cross icon serve as the
		// header.
		actionBar.hide();
		colorDrawable.setColor(Color.WHITE);
	}

	private void init()
	{
		ImageView cross = (ImageView) findViewById(R.id.cross);
		TextView text_title = (TextView) findViewById(R.id.text_title);
		text_day_value = (TextView) findViewById(R.id.text_day_value);
		TextView text_week_value = (TextView) findViewById(R.id.text_week_value);
		TextView text_month_value = (TextView) findViewById(R.id.text_month_value);
		TextView text_extra_fee = (TextView) findViewById(R.id.text_extra_fee);
		TextView text_day = (TextView) findViewById(R.id.text_day);
		TextView text_week = (TextView) findViewById(R.id.text_week_value);
		TextView text_month = (TextView) findViewById(R.id.text_month_value);

		TextView txt_vv_week = (TextView) findViewById(R.id.text_week);
		TextView txt_vv_month = (TextView) findViewById(R.id.text_month);

		text_extra_fee.setVisibility(View.GONE);

		RelativeLayout month_layout = (RelativeLayout) findViewById(R.id.month);
		RelativeLayout week_layout = (RelativeLayout) findViewById(R.id.week);

		cross.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closing uses a custom slide animation instead of the default transition.
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.exit);
			}
		});

		// Miles puts the currency after the number: day "50" shows as "50" followed by the
		// currency string. The week, month and extra-fee rows vanish when their value is blank or
		// "0.00".
		if (key.equalsIgnoreCase("miles"))
		{
			text_day_value.setEnabled(false);
			text_title.setText(getResources().getString(R.string.miles_includeds));
			text_day_value.setText(day + currency);
			text_day_value.setTextColor(getResources().getColor(R.color.gray));

			if (week.equalsIgnoreCase("") || week.equalsIgnoreCase(null) || week.equalsIgnoreCase("0.00"))
			{
				week_layout.setVisibility(View.GONE);
			}
			else
			{
				text_week_value.setText(week + currency);
				text_week_value.setTextColor(getResources().getColor(R.color.gray));
			}

			if (month.equalsIgnoreCase("") || month.equalsIgnoreCase(null) || month.equalsIgnoreCase("0.00"))
			{
				month_layout.setVisibility(View.GONE);
			}
			else
			{
				text_month_value.setText(month + currency);
				text_month_value.setTextColor(getResources().getColor(R.color.gray));
			}

			if (extra_fee.equalsIgnoreCase("") || extra_fee.equalsIgnoreCase(null) || extra_fee.equalsIgnoreCase("0.00"))
			{
				text_extra_fee.setVisibility(View.GONE);
			}
			else
			{
				text_extra_fee.setVisibility(View.VISIBLE);
				text_extra_fee.setTextColor(getResources().getColor(R.color.gray));

				// For example, extra_fee "0.25" is rendered as "0.25", then the currency text,
				// then the additional-fee string, with no separators added.
				text_extra_fee.setText(extra_fee + currency + getResources().getString(R.string.additional_fee));

			}
		}
		else if (key.equalsIgnoreCase("price"))
		{
			// Price puts the currency before the number: currency "$" and day "40" give "$40".
			// Unlike miles, a "0.00" week or month still shows its row.
			text_day_value.setEnabled(false);
			text_title.setText(getResources().getString(R.string.pricing_details));
			text_day_value.setText(currency + day);
			text_day_value.setTextColor(getResources().getColor(R.color.gray));

			if (week.equalsIgnoreCase("") || week.equalsIgnoreCase(null))
			{
				week_layout.setVisibility(View.GONE);
			}
			else
			{
				text_week_value.setText(currency+week);
				text_week_value.setTextColor(getResources().getColor(R.color.gray));
			}

			if (month.equalsIgnoreCase("") || month.equalsIgnoreCase(null))
			{
				month_layout.setVisibility(View.GONE);
			}
			else
			{
				text_month_value.setText(currency + month);
				text_month_value.setTextColor(getResources().getColor(R.color.gray));
			}
		}
		else
		{
			// Any other key gives the policy view. The rows are relabelled as cancellation,
			// security and insurance, and the day row turns blue and clickable so it opens the
			// full cancellation policy.
			text_day_value.setEnabled(true);

			text_day.setText(getResources().getString(R.string.cancellation_policy));
			text_week.setText(getResources().getString(R.string.security_policy));
			text_month.setText(getResources().getString(R.string.insuranfee));

			text_title.setText(getResources().getString(R.string.policy_details));
			txt_vv_week.setText(getResources().getString(R.string.security_policy));
			txt_vv_month.setText(getResources().getString(R.string.insuranfee));

			text_day_value.setText(day);

			text_day_value.setTextColor(getResources().getColor(R.color.app_blue));

			if (week.equals("") || week.equalsIgnoreCase(null))
			{
				week_layout.setVisibility(View.GONE);
			}
			else
			{
				text_week_value.setText(currency + week);
				text_week_value.setTextColor(getResources().getColor(R.color.app_blue));
			}

			// Here month is also hidden for "0", a value the miles and price branches would
			// display.
			if (month.equals("") || month.equals("0") || month.equals("0.00") || month.equalsIgnoreCase(null))
			{
				month_layout.setVisibility(View.GONE);
			}
			else
			{
				text_month_value.setText(currency + month);
				text_month_value.setTextColor(getResources().getColor(R.color.app_blue));
			}

		}
	}
}

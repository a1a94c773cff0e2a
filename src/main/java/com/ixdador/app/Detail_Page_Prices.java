/*
 * Shows one of three detail sheets chosen by the "key" extra. Key "miles" gives mileage
 * allowances, "price" gives per-day, week and month prices, and any other key relabels the same
 * three rows as policy lines. onCreate reads the extras before init fills the views, so "key" must
 * always be present. In every sheet the week and month rows are hidden when their value is empty
 * or "0.00". The extra-fee line starts hidden and can only appear in the miles sheet.
 */
package com.ixdador.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Detail_Page_Prices extends AppCompatActivity {


    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    String day, week, month, key, currency, extra_fee;
    RelativeLayout Rl_month, Rl_week;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_details_new);


        Bundle bundle = getIntent().getExtras();
        key = bundle.getString("key");
        day = bundle.getString("day");
        week = bundle.getString("week");
        month = bundle.getString("month");
        currency=bundle.getString("currency");
        if(key.equalsIgnoreCase("miles")) {
            // The fee extra is only read for miles, and only the miles branch of init touches it.
            extra_fee = bundle.getString("str_extra_fee");

        }
        Actionbar_Menu();
        init();
    }

    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        // The support action bar is hidden; the layout's own title view and close image take its
        // place.
        actionBar.hide();
        colorDrawable.setColor(Color.WHITE);
    }

    private void init(){

        ImageView cross=(ImageView)findViewById(R.id.cross);
        TextView text_title=(TextView)findViewById(R.id.text_title);
        TextView text_day_value=(TextView)findViewById(R.id.text_day_value);
        TextView text_week_value=(TextView)findViewById(R.id.text_week_value);
        TextView text_month_value=(TextView)findViewById(R.id.text_month_value);
        TextView text_extra_fee=(TextView)findViewById(R.id.text_extra_fee);
        TextView text_day=(TextView)findViewById(R.id.text_day);
        TextView text_week=(TextView)findViewById(R.id.text_week);
        TextView text_month=(TextView)findViewById(R.id.text_month);

        // The fee line starts hidden so the price and policy sheets never show it.
        text_extra_fee.setVisibility(View.GONE);

        RelativeLayout month_layout=(RelativeLayout)findViewById(R.id.month);
        RelativeLayout week_layout=(RelativeLayout)findViewById(R.id.week);


        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The close image finishes the screen with the left_right and exit animations.
                overridePendingTransition(R.anim.left_right,R.anim.exit);
            }
        });

        if(key.equalsIgnoreCase("miles")){
            text_title.setText(getResources().getString(R.string.miles_includeds));
            // For miles the currency extra is appended with no space, so day "200" and currency
            // "mi" give "200mi".
            text_day_value.setText(day+currency);


            // A week value that is empty or "0.00" hides the whole week row instead of showing a
            // zero allowance.
            if(!week.equalsIgnoreCase("")&& ! week.equalsIgnoreCase(null) && !week.equalsIgnoreCase("0.00"))
            {
                text_week_value.setText(week+currency);
            }

            else {

                week_layout.setVisibility(View.GONE);

            }
            if(!month.equalsIgnoreCase("")&& ! month.equalsIgnoreCase(null) && !month.equalsIgnoreCase("0.00"))
            {
                text_month_value.setText(month+currency);
            }
            else {
                month_layout.setVisibility(View.GONE);
            }
            // Any non-empty fee is shown, "0.00" included, as in fee "0.25" with "mi" giving "0.25
            // /mi", then the feeforadditional text, "mi" and the Driven text.
            if(!extra_fee.equalsIgnoreCase("")&& ! extra_fee.equalsIgnoreCase(null))
            {
                text_extra_fee.setVisibility(View.VISIBLE);
                String Details_Extrafee_1=extra_fee +" "+"/"+currency+" "+getResources().getString(R.string.feeforadditional)+" "+currency+" "+getResources().getString(R.string.Driven);
                text_extra_fee.setText(Details_Extrafee_1);
            }

            else {
                text_extra_fee.setVisibility(View.GONE);
            }
        }
        else if(key.equalsIgnoreCase("price")){
            text_title.setText(getResources().getString(R.string.pricing_details));

            // Prices put the currency first with no space: "$" and "40" give "$40". A week or
            // month of "0.00" hides its row.
            text_day_value.setText(currency+day);


            if(!week.equalsIgnoreCase("")&& ! week.equalsIgnoreCase(null) && !week.equalsIgnoreCase("0.00"))
            {

                text_week_value.setText(currency+week);
            }

            else {
                week_layout.setVisibility(View.GONE);
            }
            if(!month.equalsIgnoreCase("")&& ! month.equalsIgnoreCase(null) && !month.equalsIgnoreCase("0.00"))
            {

                text_month_value.setText(currency+month);
            }
            else {
                month_layout.setVisibility(View.GONE);
            }

        }

        else {

            // The day, week and month labels are replaced with cancellation, security and
            // insurance-fee titles. The day value is shown as given, and the week and month values
            // are prefixed with currency, all in app_blue.
            text_day.setText(getResources().getString(R.string.cancellation_policy));
            text_week.setText(getResources().getString(R.string.security_policy));
            text_month.setText(getResources().getString(R.string.insuranfee));
            text_title.setText(getResources().getString(R.string.policy_details));
            text_day_value.setText(day);
            text_day_value.setTextColor(getResources().getColor(R.color.app_blue));


            if(!week.equalsIgnoreCase("")&& ! week.equalsIgnoreCase(null) && !week.equalsIgnoreCase("0.00"))
            {
                text_week_value.setText(currency+week);
                text_week_value.setTextColor(getResources().getColor(R.color.app_blue));
            }

            else {
                week_layout.setVisibility(View.GONE);
            }
            if(!month.equalsIgnoreCase("")&& ! month.equalsIgnoreCase(null) && !month.equalsIgnoreCase("0.00"))
            {
                text_month_value.setText(currency+month);
                text_month_value.setTextColor(getResources().getColor(R.color.app_blue));
            }
            else {
                month_layout.setVisibility(View.GONE);
            }

        }

    }
}

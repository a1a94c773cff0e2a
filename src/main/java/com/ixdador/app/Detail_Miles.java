/*
 * Shows one of three detail sheets chosen by the "key" extra. Key "miles" gives mileage
 * allowances, "price" gives per-day, week and month prices, and any other key gives policy lines
 * in the same three rows. onCreate reads every extra before init fills the views, so the "key"
 * extra must be present. Week and month rows are hidden when their value is empty, and in the
 * miles sheet also when it is "0.00". The extra-fee line starts hidden and can only appear in the
 * miles sheet.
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

public class Detail_Miles extends AppCompatActivity {


    ActionBar actionBar;
    ColorDrawable colorDrawable = new ColorDrawable();
    String day, week, month, key, currency, extra_fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__signup__signin);


        Bundle bundle = getIntent().getExtras();
        key = bundle.getString("key");
        day = bundle.getString("day");
        week = bundle.getString("week");
        month = bundle.getString("month");
        currency=bundle.getString("currency");
        if(key.equalsIgnoreCase("miles")) {
            // The extra fee is read only for miles, and init uses it only in the miles branch.
            extra_fee = bundle.getString("str_extra_fee");

        }
        Actionbar_Menu();
        init();
    }

    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        // The support action bar is hidden; the screen uses its own title view and close image
        // from the layout.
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
        TextView text_week=(TextView)findViewById(R.id.text_week_value);
        TextView text_month=(TextView)findViewById(R.id.text_month_value);

        // Starting hidden means that only a miles sheet with a non-empty fee other than "0.00"
        // shows this line.
        text_extra_fee.setVisibility(View.GONE);

        RelativeLayout month_layout=(RelativeLayout)findViewById(R.id.month);
        RelativeLayout week_layout=(RelativeLayout)findViewById(R.id.week);


        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Closing finishes the screen with the left_right and exit animations.
                overridePendingTransition(R.anim.left_right,R.anim.exit);
            }
        });

        if(key.equalsIgnoreCase("miles")){
            text_title.setText(getResources().getString(R.string.miles_includeds));
            // In the miles sheet the currency extra follows the number after a space, so day "200"
            // and currency "mi" give "200 mi".
            text_day_value.setText(day+" "+currency);


            // An empty or "0.00" week value hides the whole week row rather than showing a zero.
            if(!week.equalsIgnoreCase("")&& ! week.equalsIgnoreCase(null) && !week.equalsIgnoreCase("0.00"))
            {
                text_week_value.setText(week+" "+currency);
            }

            else {

                week_layout.setVisibility(View.GONE);

            }
            if(!month.equalsIgnoreCase("")&& ! month.equalsIgnoreCase(null) && !month.equalsIgnoreCase("0.00"))
            {
                text_month_value.setText(month+" "+currency);
            }
            else {
                month_layout.setVisibility(View.GONE);
            }
            if(!extra_fee.equals("")&& ! extra_fee.equalsIgnoreCase(null) && !extra_fee.equalsIgnoreCase("0.00"))
            {
                text_extra_fee.setVisibility(View.VISIBLE);
                // With fee "0.25" and currency "mi", this gives "0.25 /mi", then the
                // feeforadditional text, then "mi", then the Driven text.
                String Details_Extrafee_1=extra_fee +" "+"/"+currency+" "+getResources().getString(R.string.feeforadditional)+" "+currency+" "+getResources().getString(R.string.Driven);
                text_extra_fee.setText(Details_Extrafee_1);
            }

            else {
                text_extra_fee.setVisibility(View.GONE);
            }
        }
        else if(key.equalsIgnoreCase("price")){
            text_title.setText(getResources().getString(R.string.pricing_details));

            // Prices put the currency first with no space: "$" and "40" give "$40". Here only an
            // empty value hides a row; "0.00" is shown.
            text_day_value.setText(currency+day);


            if(!week.equalsIgnoreCase("")&& ! week.equalsIgnoreCase(null))
            {

                text_week_value.setText(currency+week);
            }

            else {
                week_layout.setVisibility(View.GONE);
            }
            if(!month.equalsIgnoreCase("")&& ! month.equalsIgnoreCase(null))
            {

                text_month_value.setText(currency+month);
            }
            else {
                month_layout.setVisibility(View.GONE);
            }

        }

        else {


            // The policy sheet relabels the day, week and month rows as cancellation, security and
            // insurance fee. The day value is shown without currency, and the week and month
            // values are prefixed with currency, all in app_blue.
            text_day.setText(getResources().getString(R.string.cancellation_policy));
            text_week.setText(getResources().getString(R.string.security_policy));
            text_month.setText(getResources().getString(R.string.insuranfee));
            text_title.setText(getResources().getString(R.string.policy_details));
            text_day_value.setText(day);
            text_day_value.setTextColor(getResources().getColor(R.color.app_blue));


            if(!week.equalsIgnoreCase("")&& ! week.equalsIgnoreCase(null))
            {
                text_week_value.setText(currency+week);
                text_week_value.setTextColor(getResources().getColor(R.color.app_blue));
            }

            else {
                week_layout.setVisibility(View.GONE);
            }
            if(!month.equalsIgnoreCase("")&& ! month.equalsIgnoreCase(null))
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

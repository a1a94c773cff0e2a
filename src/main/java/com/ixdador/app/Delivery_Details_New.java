/*
 * Shows delivery details for a listing, taken from intent extras. These are the car location, the
 * delivery price to the user's location, the maximum coverage distance with its unit, and a list
 * of airport entries rendered by Details_Airport_Adapter. All view lookup and filling happens in
 * init, which onCreate calls after setting the layout.
 */
package com.ixdador.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.airbnbv2.app.widgets.ExpandableHeightListView;
import com.melberel.adapter.Details_Airport_Adapter;
import com.rentersbean.Airport;

import java.util.ArrayList;

public class Delivery_Details_New extends Activity {
    ImageView img_back;
    ExpandableHeightListView room_ListView;
    TextView txt_car_location, txt_your_location_price, txt_delivery_coverage_limit;
    Details_Airport_Adapter adapter1;
    String mileages_in = "", str_car_location = "", str_delivery_location = "", str_maximum_coverage_limit = "",
            str_host_currency = "";
    ArrayList<Airport> airport_add_array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_details);

        init();


        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
    }

    public void init() {
        img_back = (ImageView) findViewById(R.id.imggg_clase);
        room_ListView = (ExpandableHeightListView) findViewById(R.id.add_ListView);
        txt_car_location = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_min_stay_value);
        txt_your_location_price = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_delivery_for_your_location_value);
        txt_delivery_coverage_limit = (TextView) findViewById(R.id.textView2_discover_sub_details_adpater_maximum_coverage_km_value);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mileages_in = bundle.getString("MILEAGE_In");
            // Whenever any extras are present, this list must be included too, because its size is
            // read at 268 without a null check.
            airport_add_array = (ArrayList<Airport>) getIntent().getSerializableExtra("INTENT_Airpport_Address");

            str_car_location = bundle.getString("CAR_LOCATION");
            str_delivery_location = bundle.getString("DELIVERY_YOUR_LOCATION");
            str_maximum_coverage_limit = bundle.getString("MAXIMUM_COVERAGE_LIMIT");
            str_host_currency = bundle.getString("HOST_CURRENCY");

            // A price shows only for a non-null value other than "0" or "0.00", with the currency
            // prefixed and no space: "$" and "25" give "$25". A missing, "0" or "0.00" value shows
            // the Free string; "0.0" would still show as a price.
            if (str_delivery_location != null && !str_delivery_location.equals("0") && !str_delivery_location.equals("0.00")) {
                txt_your_location_price.setText(str_host_currency + str_delivery_location);
            } else {
                txt_your_location_price.setText(getResources().getString(R.string.Free));
            }

            txt_car_location.setText(str_car_location);
            // The limit and the mileage unit are joined by a space, for example "50" and "km" give
            // "50 km".
            txt_delivery_coverage_limit.setText(str_maximum_coverage_limit + " " + mileages_in);

            // An empty list leaves the list view with no adapter, so no airport rows appear.
            if (airport_add_array.size() > 0) {

                adapter1 = new Details_Airport_Adapter(Delivery_Details_New.this, airport_add_array, str_host_currency);
                room_ListView.setAdapter(adapter1);
                room_ListView.setExpanded(true);
            }
        }
    }

}

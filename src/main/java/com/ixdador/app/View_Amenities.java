/*
 * Shows a list of amenities handed over in the launching intent, with a close image that behaves
 * like the back button.
 */
package com.ixdador.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.melberel.adapter.Amenities_Adapter_View;
import com.rentersbean.Amenities_Bean_new;

import java.util.ArrayList;

public class View_Amenities extends Activity {

    ListView list_view_amenities;
    ArrayList<Amenities_Bean_new> airport_add_array;
    Amenities_Adapter_View adapter_new;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_amenities);
        init();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void init() {
        list_view_amenities = (ListView) findViewById(R.id.list_view_amenities);
        img_back = (ImageView) findViewById(R.id.imgg_cloase);
        Bundle extras = getIntent().getExtras();
        // Without any extras no adapter is set and the list stays empty.
        if (extras != null) {
            // The extra under INTENT_AMENITIES is read as a serialized ArrayList; the element type
            // is not checked, so a list of another type would fail only when its elements are
            // used.
            airport_add_array = (ArrayList<Amenities_Bean_new>) getIntent().getSerializableExtra("INTENT_AMENITIES");
            adapter_new = new Amenities_Adapter_View(this, airport_add_array);
            list_view_amenities.setAdapter(adapter_new);
        }
    }
}

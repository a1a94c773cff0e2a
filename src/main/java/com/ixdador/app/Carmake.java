/*
 * Lists the car makes received as a serialized extra and moves to the next listing step, adding
 * the chosen make to the extras this screen was started with. A receiver registered in onCreate
 * and removed in onDestroy finishes the screen when the new-listing flow broadcasts its close
 * signal.
 */
package com.ixdador.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melberel.adapter.CarmakeAdapter;
import com.rentersbean.Car_make_bean;

import java.util.ArrayList;

/**
 * Step two of listing a car: the makes sent by Cartypes_listview, with CarmakeAdapter. A pick
 * opens Listing_Your_Car with the make and its id and with what the car type step sent. Like that
 * step, it closes on the broadcast com.property_type.cartype.
 */
public class Carmake extends AppCompatActivity {

	ArrayList<Car_make_bean> array_car_make;
	BroadcastReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_make_page);
		getSupportActionBar().setTitle(getString(R.string.host_car_make));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// A missing extra gives an empty list, so the screen shows no makes instead of failing.
		array_car_make = (ArrayList<Car_make_bean>) getIntent().getSerializableExtra("Car_make");
		if (array_car_make == null) {
			array_car_make = new ArrayList<Car_make_bean>();
		}
		ListView list = (ListView) findViewById(R.id.car_make_list);
		list.setAdapter(new CarmakeAdapter(this, array_car_make));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent next = new Intent(Carmake.this, Listing_Your_Car.class);
				// Copying every incoming extra forwards the car type step's values; make and
				// makeid are added after that, replacing any extras of the same name.
				next.putExtras(getIntent());
				next.putExtra("make", array_car_make.get(position).getCar_make_type());
				next.putExtra("makeid", array_car_make.get(position).getCar_make_id());
				startActivity(next);
				overridePendingTransition(R.anim.enter, R.anim.exit);
			}
		});
		updateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		};
		registerReceiver(updateReceiver, new IntentFilter("com.property_type.cartype"));
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		// The receiver stays registered until here, so a close broadcast also finishes this screen
		// while it is in the background.
		unregisterReceiver(updateReceiver);
		super.onDestroy();
	}
}

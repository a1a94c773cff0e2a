/*
 * Shows one point on a map, parsed in onCreate from the LATITUDE and LONGTITUDE extras; a failed
 * parse leaves point null and shows a toast. The map arrives later through getMapAsync, and show()
 * then draws the point's marker and, for ROUTE_PATH, the user's own. For GO_DIRECTION the
 * navigation intent starts straight from onCreate, so this map stays underneath it. GPSTracker is
 * created once, and both onCreate and show read its position.
 */
package com.ixdador.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melberel.map.GPSTracker;

/**
 * A trip's car or meet-up point on a map, from the invoice. "ROUTE_PATH" marks the point and the
 * user's own position, the two ends of the way there; "GO_DIRECTION" also hands the point to a
 * navigation app. LATITUDE and LONGTITUDE arrive as text and may be "", "null" or not a number,
 * in which case there is nothing to show.
 */
public class Map_vew extends AppCompatActivity {

	String direction = "", latitude = "", longitude = "";
	/**
	 * Null when the extras do not parse. show() then draws nothing and GO_DIRECTION opens no
	 * navigation.
	 */
	LatLng point;
	GPSTracker gps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_vew);
		Actionbar_Menu();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			direction = bundle.getString("DIRECTION", "");
			latitude = bundle.getString("LATITUDE", "");
			longitude = bundle.getString("LONGTITUDE", "");
		}
		try {
			// "", "null" or "abc" make parseDouble throw, and the catch turns that into point =
			// null. "12.5" and "77.6" give a usable point.
			point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		} catch (Exception e) {
			point = null;
			Toast.makeText(this, getString(R.string.map_vew_no_location), Toast.LENGTH_SHORT).show();
		}
		gps = new GPSTracker(this);
		// Only ROUTE_PATH asks the user to turn on location, since its second marker needs a fix.
		if (direction.equals("ROUTE_PATH") && !gps.canGetLocation()) {
			gps.showSettingsAlert();
		}

		MapFragment map = (MapFragment) getFragmentManager().findFragmentById(R.id.map_vew_map);
		// point is set before this, so show sees the parsed value whenever the map becomes ready.
		map.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				show(googleMap);
			}
		});

		if (direction.equals("GO_DIRECTION") && point != null) {
			// With a fix at 1.5, 2.5 and a point at 3.0, 4.0 the Uri becomes
			// maps?saddr=1.5,2.5&daddr=3.0,4.0. Without a fix saddr is left out, and the
			// navigation app picks the start.
			String from = gps.canGetLocation() && gps.getLatitude() != 0
					? "saddr=" + gps.getLatitude() + "," + gps.getLongitude() + "&" : "";
			Intent navigation = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://maps.google.com/maps?" + from + "daddr=" + point.latitude + "," + point.longitude));
			try {
				startActivity(navigation);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, getString(R.string.map_vew_no_navigation), Toast.LENGTH_SHORT).show();
			}
		}
	}

	void show(GoogleMap googleMap) {
		if (point == null) {
			return;
		}
		googleMap.addMarker(new MarkerOptions().position(point).title(getString(R.string.car_location)));
		// The user's position is 0 while there is no fix.
		if (direction.equals("ROUTE_PATH") && gps.canGetLocation() && gps.getLatitude() != 0) {
			googleMap.addMarker(new MarkerOptions().position(new LatLng(gps.getLatitude(), gps.getLongitude()))
					.title(getString(R.string.map_vew_you)));
		}
		// Centres on the point first, then animates the zoom to street level.
		googleMap.moveCamera(CameraUpdateFactory.newLatLng(point));
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(14));
	}

	private void Actionbar_Menu() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar)));
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_sub_details_1, null);
		((TextView) mCustomView.findViewById(R.id.textView__custom_action_bar_sub_dis)).setText(R.string.car_location);
		mCustomView.findViewById(R.id.imageView1_sub_discover_share).setVisibility(View.GONE);
		// The back button closes the screen with the reverse slide.
		mCustomView.findViewById(R.id.imageButton__custom_action1_bar_back_sub_dis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.left_right, R.anim.right_left);
			}
		});
		actionBar.setCustomView(mCustomView);
	}
}

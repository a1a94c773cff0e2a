package com.melberel.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

import com.ixdador.app.Listing_Your_Car;

import java.util.ArrayList;
import java.util.List;

/**
 * The mileage picker of Listing_Your_Car: the model picker with the mileages as children. The
 * header shows the chosen mileage with its unit once ("25000 miles" as listed), and
 * Listing_Your_Car.check_miles gets the raw value, which is posted as mileage.
 */
public class Expandable_Car_mileage extends ExpandableListviewAdapter {

	String unit;

	public Expandable_Car_mileage(Context context, List<String> listDataHeader, ArrayList<String> listChildData, ExpandableListView lvExp_mileage, String unit) {
		super(context, listDataHeader, listChildData, lvExp_mileage);
		this.unit = unit;
	}

	@Override
	void report(String value) {
		Listing_Your_Car.check_miles(value);
	}

	@Override
	String shown(String value) {
		return unit == null || value.endsWith(" " + unit) ? value : value + " " + unit;
	}
}

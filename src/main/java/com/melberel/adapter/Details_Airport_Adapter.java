/*
 * Turns a list of Airport beans into rows showing each address and its price, reusing a recycled
 * row view when one is passed in.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Airport;

import java.util.ArrayList;

/**
 * Read-only airport delivery rows of a car: address and price, as Details_Airport_Booking shows
 * them but without choosing one. An empty, "0", "0.00" or "null" price reads Free.
 */
public class Details_Airport_Adapter extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Airport> arrayList;
	String currency;

	public Details_Airport_Adapter(Context context, ArrayList<Airport> arrayList, String currency) {
		mInflater = LayoutInflater.from(context);
		this.ctx = context;
		this.arrayList = arrayList;
		this.currency = currency;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Airport bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.airport_detail_row, parent, false);
		}
		// The null test comes first so the equals checks never run on null. Only these exact
		// strings read Free: "0.0" prints as the currency plus the text, and the currency is
		// joined without a space, so "$" and "25" give "$25".
		String price = arrayList.get(position).getPrice();
		((TextView) convertView.findViewById(R.id.airport_detail_address)).setText(arrayList.get(position).getAddress());
		((TextView) convertView.findViewById(R.id.airport_detail_price)).setText(
				price == null || price.equals("") || price.equals("0") || price.equals("0.00") || price.equals("null")
						? ctx.getString(R.string.Free) : currency + price);
		return convertView;
	}
}

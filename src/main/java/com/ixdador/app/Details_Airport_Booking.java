/*
 * Adapts a list of Airport entries into rows that each show a price label and a radio button
 * carrying the airport address, acting as a single-choice list. selectedPosition marks the checked
 * row, with -1 meaning none. Tapping a radio stores its row index and reports that row's price and
 * address through RadioButtonInterface.getLocationValues. It then calls notifyDataSetChanged, so
 * every visible row redraws and only the new choice stays checked.
 */
package com.ixdador.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentersbean.Airport;

import java.util.ArrayList;

public class Details_Airport_Booking extends BaseAdapter
{
	Context context;
	LayoutInflater inflater;
	ArrayList<Airport> array_airport_location = new ArrayList<Airport>();
	String str_user_currecncy = "";
	int selectedPosition = -1;
	RadioButtonInterface clickInterface;
	boolean radio_button;

	class viewHolder
	{
		RadioGroup rgroup;
		TextView txt_price, txt_address;
		RadioButton airport_radio;
	}

	public Details_Airport_Booking(Context context1, ArrayList<Airport> arll, String str_currecncy, int selectedPosition, RadioButtonInterface clickInterface)
	{
		context = context1;
		array_airport_location = arll;
		inflater = LayoutInflater.from(context1);
		str_user_currecncy = str_currecncy;
		this.selectedPosition = selectedPosition;
		this.clickInterface = clickInterface;
	}

	@Override
	public int getCount()
	{
		return array_airport_location.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself rather than the Airport, and getItemId below is always 0, so
		// callers must index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final viewHolder clickHolder;
		// Rows are recycled through the view holder. A recycled row keeps its old state, so the
		// price text, radio text, checked state, tag and listener are all reset on every call
		// below.
		if (convertView == null)
		{
			clickHolder = new viewHolder();
			convertView = inflater.inflate(R.layout.airport_address_booking, null);
			clickHolder.txt_price = (TextView) convertView.findViewById(R.id.txt_prics);
			clickHolder.airport_radio = (RadioButton) convertView.findViewById(R.id.radio_airport);
			convertView.setTag(clickHolder);
		}
		else
		{
			clickHolder = (viewHolder) convertView.getTag();
		}
		if (array_airport_location.get(position).getPrice() != null && array_airport_location.get(position).getPrice().length() > 0)
		{
			// Empty or missing prices, and the strings "0.00", "0" and "null", show the Free
			// label. Any other price gets the currency prefixed: "$" and "15.00" give "$15.00".
			if (array_airport_location.get(position).getPrice() == null || array_airport_location.get(position).getPrice().equals("0.00") || array_airport_location.get(
					position).getPrice().equals("null") || array_airport_location.get(position).getPrice().equals(null) || array_airport_location.get(position).getPrice().equals(
					"0"))
			{
				clickHolder.txt_price.setText(context.getResources().getString(R.string.Free));
			}
			else
			{
				clickHolder.txt_price.setText(str_user_currecncy + array_airport_location.get(position).getPrice());
			}
		}
		else
		{
			clickHolder.txt_price.setText(context.getResources().getString(R.string.Free));
		}
		clickHolder.airport_radio.setText(array_airport_location.get(position).getAddress());

		clickHolder.airport_radio.setChecked(position == selectedPosition);
		// The tag carries this row's index, which the click handler reads back to update
		// selectedPosition.
		clickHolder.airport_radio.setTag(position);
		clickHolder.airport_radio.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				selectedPosition = (Integer) v.getTag();
				String location = clickHolder.airport_radio.getText().toString();
				String price = array_airport_location.get(position).getPrice();
				System.out.println("=====location==================>" + location);
				clickInterface.getLocationValues(price, location);
				notifyDataSetChanged();
			}
		});
		return convertView;

	}
}

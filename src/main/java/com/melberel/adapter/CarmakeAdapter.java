/*
 * Lists car makes as group-style rows that show the make name with the imgg1 icon made visible.
 * Rows are recycled through a view holder, and getView sets only the text on each bind.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Car_make_bean;

import java.util.ArrayList;

public class CarmakeAdapter extends BaseAdapter{
	
	/**
	 * The empty list created here is replaced by the caller's list in the constructor.
	 */
	ArrayList<Car_make_bean> array_car_make = new ArrayList<Car_make_bean>();
	Context context;
	LayoutInflater inflater;
	
	public CarmakeAdapter(Context ctx, ArrayList<Car_make_bean> array) {
		this.context = ctx;
		this.array_car_make = array;
		inflater = LayoutInflater.from(ctx);
	}
	@Override
	public int getCount() {
		return array_car_make.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id 0, so callers must use the position to tell rows apart.
		return 0;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if(convertView == null)
		{
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.list_group, null);
			holder.txt_boat_name = (TextView) convertView.findViewById(R.id.lblListHeader);
			holder.imgg1=(ImageView)convertView.findViewById(R.id.imgg1);
			// The icon is made visible only once, when the row is inflated, and recycling keeps it
			// visible.
			holder.imgg1.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}
		else
		{
			holder = (viewHolder) convertView.getTag();
		}
		holder.txt_boat_name.setText(array_car_make.get(position).getCar_make_type());
		
		
		return convertView;
	}
	/**
	 * Holds the name and icon views of one row. The field name describes boats, but it shows the
	 * car make.
	 */
	class viewHolder 
	{
		TextView txt_boat_name;
		ImageView imgg1;
	}
}

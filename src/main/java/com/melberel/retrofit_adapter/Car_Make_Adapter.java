package com.melberel.retrofit_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdador.app.R;
import com.tortalio.MakeId;

import java.util.ArrayList;
import java.util.List;

/**
 * One text row per car make (the makes of the filter's search data) or per model (the models of
 * a make), in list order; the filter reads the picked entry from its own list by position.
 */
public class Car_Make_Adapter extends BaseAdapter {

	LayoutInflater mInflater;
	List<String> names = new ArrayList<String>();

	public Car_Make_Adapter(String type, Context context, List<MakeId> makes) {
		mInflater = LayoutInflater.from(context);
		for (MakeId make : makes) {
			names.add(make.getType());
		}
	}

	public Car_Make_Adapter(Context context, ArrayList<String> models, String type) {
		mInflater = LayoutInflater.from(context);
		names = models;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listing_single_view, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt_my_single)).setText(names.get(position));
		return convertView;
	}
}

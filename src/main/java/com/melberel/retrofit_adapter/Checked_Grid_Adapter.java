package com.melberel.retrofit_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * What the filter's check grids share: one cell per entry with its name, its picture from the
 * attribute folder (if it has one) and a check box. The ids of the checked cells are kept in one
 * list, in the order they were checked, and handed to send() after every change.
 */
abstract class Checked_Grid_Adapter extends BaseAdapter {

	Context ctx;
	ArrayList<String> ids = new ArrayList<String>();
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<String> images = new ArrayList<String>();
	ArrayList<String> checked;

	Checked_Grid_Adapter(Context context, ArrayList<String> checked) {
		this.ctx = context;
		this.checked = checked;
	}

	/** Hands the checked ids to the filter. */
	abstract void send(ArrayList<String> checked);

	@Override
	public int getCount() {
		return ids.size();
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
			convertView = LayoutInflater.from(ctx).inflate(R.layout.single_layout_gridview_listing, parent, false);
		}
		final String id = ids.get(position);
		((TextView) convertView.findViewById(R.id.item)).setText(names.get(position));
		ImageView image = (ImageView) convertView.findViewById(R.id.image_for_boat);
		if (images.get(position) == null || images.get(position).equals("")) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			Picasso.with(ctx).load("https://carrental.example/images/attribute/" + images.get(position))
					.placeholder(R.drawable.amen_car).into(image);
		}
		final CheckBox box = (CheckBox) convertView.findViewById(R.id.checking);
		box.setOnClickListener(null);
		box.setChecked(checked.contains(id));
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (box.isChecked()) {
					if (!checked.contains(id)) {
						checked.add(id);
					}
				} else {
					checked.remove(id);
				}
				send(checked);
			}
		});
		return convertView;
	}
}

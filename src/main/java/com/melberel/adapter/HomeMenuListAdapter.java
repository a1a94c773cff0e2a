package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;

/**
 * Drawer menu rows: one icon and one title per entry, from two parallel arrays. The row's
 * background shows the entry the list marks as checked.
 */
public class HomeMenuListAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	String[] titles;
	int[] icons;

	public HomeMenuListAdapter(Context context, String[] titles, int[] icons) {
		mInflater = LayoutInflater.from(context);
		this.titles = titles;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.home_menu_row, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.home_menu_icon)).setImageResource(icons[position]);
		((TextView) convertView.findViewById(R.id.home_menu_title)).setText(titles[position]);
		return convertView;
	}
}

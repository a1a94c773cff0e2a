/*
 * Keeps the checked ids in its own list, seeded in the constructor from each bean's added flag and
 * changed only by check box clicks. Rows read their state from that list, so recycled views always
 * show the right box.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.ixdador.app.R;
import com.rentersbean.Wish_lists_bean;

import java.util.ArrayList;

/**
 * The user's wish lists in the "save to wish list" popup, each with a check box; a list that
 * already holds the car starts checked. Every toggle hands the checked list ids to
 * Discover_Detail_Adapter.WISHUNION.tv_import, which the popup's add button posts.
 */
public class Wish_lists_adapter extends BaseAdapter {

	LayoutInflater mInflater;
	ArrayList<Wish_lists_bean> arrayList;
	ArrayList<String> checked = new ArrayList<String>();

	public Wish_lists_adapter(Context context, ArrayList<Wish_lists_bean> arrayList, String str_internet, String str_chk) {
		mInflater = LayoutInflater.from(context);
		this.arrayList = arrayList;
		for (Wish_lists_bean bean : arrayList) {
			if (isAdded(bean)) {
				checked.add(bean.getId());
			}
		}
	}

	/**
	 * Accepts "1", or "yes" and "true" in any case; null or anything else counts as not added.
	 */
	static boolean isAdded(Wish_lists_bean bean) {
		String added = bean.getAdded();
		return added != null && (added.equals("1") || added.equalsIgnoreCase("yes") || added.equalsIgnoreCase("true"));
	}

	@Override
	public int getCount() {
		return arrayList.size();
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
			convertView = mInflater.inflate(R.layout.wish_list_check_row, parent, false);
		}
		final String id = arrayList.get(position).getId();
		final CheckBox box = (CheckBox) convertView.findViewById(R.id.wish_list_check);
		box.setText(arrayList.get(position).getName());
		// Restored from checked on every bind; setChecked does not fire the click listener, so
		// binding never changes the list.
		box.setChecked(checked.contains(id));
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isChecked already holds the new state when onClick runs; the contains test keeps
				// ids unique.
				if (box.isChecked()) {
					if (!checked.contains(id)) {
						checked.add(id);
					}
				} else {
					checked.remove(id);
				}
				// A copy is handed over, so later toggles do not change what the receiver already
				// holds.
				Discover_Detail_Adapter.WISHUNION.tv_import(new ArrayList<String>(checked));
			}
		});
		return convertView;
	}
}

/*
 * One row is shown per amenity group, and each bind builds a fresh check grid over that group's
 * values. Every grid reads and writes the same checked list, so checks survive scrolling and reach
 * the filter as one list.
 */
package com.melberel.retrofit_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdador.app.New_More_Filter;
import com.ixdador.app.R;
import com.melberel.imageloader.ExpandableHeightGridView;
import com.tortalio.ListValue;
import com.tortalio.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * The amenity groups of the filter, as Listing_amenties_adapter_new shows them: the group's name
 * over a grid of its amenities with check boxes. One list of checked amenity ids is shared by all
 * groups and goes to New_More_Filter.AMENITIES_IMPORT after every change.
 */
public class Dynamic_adapter extends BaseAdapter {

	Context ctx;
	List<ListValue> listValues;
	/**
	 * This list starts empty for each adapter, so a new adapter shows no earlier checks.
	 */
	ArrayList<String> checked = new ArrayList<String>();

	public Dynamic_adapter(Context context, String mode, List<ListValue> listValues) {
		this.ctx = context;
		this.listValues = listValues;
	}

	@Override
	public int getCount() {
		return listValues.size();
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
			convertView = LayoutInflater.from(ctx).inflate(R.layout.new_single_item, parent, false);
		}
		List<Value> values = listValues.get(position).getValues();
		TextView name = (TextView) convertView.findViewById(R.id.txt_amie);
		name.setText(listValues.get(position).getName());
		// A group with no values shows neither its name nor any cells.
		name.setVisibility(values.size() > 0 ? View.VISIBLE : View.GONE);
		ExpandableHeightGridView grid = (ExpandableHeightGridView) convertView.findViewById(R.id.grid);
		// The grid adapter is rebuilt on every bind because a recycled row may have shown another
		// group; the shared list keeps the boxes right.
		Checked_Grid_Adapter cells = new Checked_Grid_Adapter(ctx, checked) {
			@Override
			void send(ArrayList<String> checked) {
				New_More_Filter.AMENITIES_IMPORT.amenities(checked);
			}
		};
		for (Value value : values) {
			cells.ids.add(value.getId());
			cells.names.add(value.getListvalues());
			cells.images.add(value.getImage());
		}
		grid.setAdapter(cells);
		// Once expanded, the grid is as tall as all its cells, so none are clipped inside the row.
		grid.setExpanded(true);
		return convertView;
	}
}

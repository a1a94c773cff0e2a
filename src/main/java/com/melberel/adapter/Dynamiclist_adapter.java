package com.melberel.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Dynamiclist_Bean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The car's spec rows of the listing editor. A row with options ("a,b,c") gets a spinner whose
 * first entry leaves the value empty; a row without ("select") gets a text field. Every change is
 * written to the row's bean with setSingleValue, which Optional_List_your_car1 posts as
 * listing[key]. Rows about mileage show the mileage unit after their name.
 */
public class Dynamiclist_adapter extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Dynamiclist_Bean> arrayList;
	String mileage_unit;

	public Dynamiclist_adapter(Context context, ArrayList<Dynamiclist_Bean> arrayList, String mileage_unit) {
		mInflater = LayoutInflater.from(context);
		this.ctx = context;
		this.arrayList = arrayList;
		this.mileage_unit = mileage_unit;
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

	/**
	 * One view type per row, so each row keeps its own editor and what was typed in it.
	 */
	@Override
	public int getViewTypeCount() {
		return Math.max(1, arrayList.size());
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			return convertView;
		}
		convertView = mInflater.inflate(R.layout.dynamic_spec_row, parent, false);
		final Dynamiclist_Bean bean = arrayList.get(position);
		String name = bean.getName();
		if (mileage_unit != null && (name + bean.getKey()).toLowerCase().contains("mile")) {
			name = name + " (" + mileage_unit + ")";
		}
		((TextView) convertView.findViewById(R.id.dynamic_spec_name)).setText(name);
		Spinner spinner = (Spinner) convertView.findViewById(R.id.dynamic_spec_spinner);
		EditText field = (EditText) convertView.findViewById(R.id.dynamic_spec_value);
		String current = bean.getSingleValue() == null ? "" : bean.getSingleValue();
		if (!bean.getValues().equals("select")) {
			field.setVisibility(View.GONE);
			final ArrayList<String> options = new ArrayList<String>();
			options.add(ctx.getString(R.string.select));
			for (String option : Arrays.asList(bean.getValues().split(","))) {
				options.add(option.trim());
			}
			spinner.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, options));
			int selected = options.indexOf(current.trim());
			spinner.setSelection(selected > 0 ? selected : 0);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					bean.setSingleValue(pos == 0 ? "" : options.get(pos));
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else {
			spinner.setVisibility(View.GONE);
			field.setText(current);
			field.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					bean.setSingleValue(s.toString().trim());
				}
			});
		}
		return convertView;
	}
}

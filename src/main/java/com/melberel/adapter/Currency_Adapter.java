package com.melberel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdador.app.Fregment_Settings;
import com.rentersbean.Currency_Bean;
import com.ixdador.app.R;

import java.util.ArrayList;

/**
 * Radio list of the server's currencies in the settings popup. The row whose code is the current
 * currency starts checked. A tap stores the code under "currency_valuw", which every request sends
 * as its currency code, and closes the popup through Fregment_Settings.close.
 */
public class Currency_Adapter extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Currency_Bean> arrayList;
	String current;

	public Currency_Adapter(Context context, ArrayList<Currency_Bean> arrayList, String current) {
		mInflater = LayoutInflater.from(context);
		this.ctx = context;
		this.arrayList = arrayList;
		this.current = current;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.currency_row, parent, false);
		}
		final Currency_Bean bean = arrayList.get(position);
		RadioButton radio = (RadioButton) convertView.findViewById(R.id.currency_radio);
		radio.setText(bean.getCurrency_Type());
		radio.setChecked(bean.getCurrency_Type().equalsIgnoreCase(current));
		((TextView) convertView.findViewById(R.id.currency_symbol)).setText(bean.getCurrency_Symbol());
		radio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current = bean.getCurrency_Type();
				SharedPreferences.Editor editor = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE).edit();
				editor.putString("currency_valuw", current);
				editor.commit();
				notifyDataSetChanged();
				Fregment_Settings.close(current);
			}
		});
		return convertView;
	}
}

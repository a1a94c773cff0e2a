package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Your_Trip_Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Completed transactions of Fragment_History. Those rows reuse Your_Trip_Bean's fields: the name
 * holds the car's title, the booking number the transaction id, the payable amount the payment
 * method and the total the currency code with the amount. They carry none of the fee fields that
 * history_adapter shows for bookings.
 */
public class history_adapter1 extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Your_Trip_Bean> arrayList;

	public history_adapter1(Context context, ArrayList<Your_Trip_Bean> arrayList) {
		mInflater = LayoutInflater.from(context);
		this.ctx = context;
		this.arrayList = arrayList;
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
			convertView = mInflater.inflate(R.layout.history_completed_row, parent, false);
		}
		Your_Trip_Bean bean = arrayList.get(position);
		((TextView) convertView.findViewById(R.id.history_completed_title)).setText(bean.getName());
		((TextView) convertView.findViewById(R.id.history_completed_amount)).setText(bean.gettotal_amount());
		((TextView) convertView.findViewById(R.id.history_completed_id)).setText(bean.getbooking_no());
		((TextView) convertView.findViewById(R.id.history_completed_method)).setText(bean.getpayable_amount());
		((TextView) convertView.findViewById(R.id.history_completed_date)).setText(bean.getdateAdded());
		Picasso.with(ctx).load("https://rentals.example/server/php/rental/mobile/" + bean.getProduct_image())
				.placeholder(R.drawable.no_image_available).into((ImageView) convertView.findViewById(R.id.history_completed_image));
		return convertView;
	}
}

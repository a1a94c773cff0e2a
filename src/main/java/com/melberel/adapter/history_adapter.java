/*
 * Binds booking-history beans to rows that show the title, booking number, product image, a
 * check-in to check-out range and an insurance line that is hidden for zero prices. Tapping a
 * row's header toggles a detail panel, which is filled on each opening with the host fee, guest
 * name, payable amount, date added, total and guest fee from the bean. The constructor also reads
 * an int "bandwidth" value from the "Renters" preferences and logs it. All rows share one view
 * type, and each row view keeps its holder in its tag.
 */
package com.melberel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdador.app.R;
import com.melberel.imageloader.ImageLoader;
import com.rentersbean.Your_Trip_Bean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class history_adapter extends BaseAdapter {

	LayoutInflater mInflater;
	/**
	 * Overwritten on every bind, so after a bind these hold the last bound row's formatted
	 * check-in and check-out texts.
	 */
	String result_date_in;
	String result_date_out;
	Context ctx;
	Context context;
	String Enq_id, Type;
	public ImageLoader imageLoader;
	ArrayList<Your_Trip_Bean> arrayList;
	Bitmap bitmap;
	HttpResponse response;
	HttpGet httpget;
	HttpClient httpclient;
	int pos, temp = 0;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	int band_width_mode;

	public history_adapter(Context context,
			ArrayList<Your_Trip_Bean> arraylist2) {

		mInflater = LayoutInflater.from(context);
		ctx = context;
		this.arrayList = arraylist2;
		imageLoader = new ImageLoader(ctx);
		this.context = context;
		preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Reads 0 when "bandwidth" has never been stored.
		band_width_mode = preferences.getInt("bandwidth", 0);
		Log.e("band_width_mode-in-discover------>", "" + band_width_mode);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * All rows share one view type; a recycled view and its holder are rebound for the new row.
	 */
	@Override
	public int getViewTypeCount() {

		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// The holder is final so that the click listener below can capture this row's own views.
		final ViewHolder1 holder;
		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.trans_his, null);
			holder.rl_insurance = (LinearLayout) convertView
					.findViewById(R.id.rl_insurance);
			holder.rel2 = (RelativeLayout) convertView.findViewById(R.id.rel2);
			holder.rel1 = (RelativeLayout) convertView.findViewById(R.id.rel1);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.insurance_price = (TextView) convertView
					.findViewById(R.id.insurance_value);
			holder.cost = (TextView) convertView
					.findViewById(R.id.cost);
			holder.id = (TextView) convertView.findViewById(R.id.id);
			holder.dates = (TextView) convertView.findViewById(R.id.dates);
			holder.imag1 = (ImageView) convertView.findViewById(R.id.imag1);
			holder.txt_booking_no = (TextView) convertView
					.findViewById(R.id.bookno_value);
			holder.txt_date = (TextView) convertView.findViewById(R.id.date);
			holder.txt_total_amount = (TextView) convertView
					.findViewById(R.id.tot_value);
			holder.txt_user = (TextView) convertView.findViewById(R.id.user);
			holder.txt_host_fee = (TextView) convertView
					.findViewById(R.id.host_fee_value);
			holder.txt_net_amt = (TextView) convertView
					.findViewById(R.id.net_amt_value);
			holder.txt_service_fee = (TextView) convertView
					.findViewById(R.id.service_fee_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}

		// Insurance row is shown only for a non-zero price
		if(arrayList.get(position).getInsurance_price().toString().matches("(.* )?0(\\.0*)?")){
			// The pattern must match the whole text, so "0", "0.00" and text whose last
			// space-separated word is a zero such as "USD 0.0" hide the row, while "0.50" or "10"
			// show it.
			holder.rl_insurance.setVisibility(View.GONE);
		}else{
			holder.rl_insurance.setVisibility(View.VISIBLE);
			holder.insurance_price.setText(arrayList.get(position).getInsurance_price().toString());
		}
		
		holder.name.setText(arrayList.get(position).getTitle());
		// Each bind starts with the detail panel collapsed; a tap toggles this row's own panel.
		holder.rel2.setVisibility(View.GONE);
		// A new listener replaces the old one on every bind and captures this position and holder.
		// The detail texts are only filled when the panel opens, so stale values from a recycled
		// row stay hidden until the next open refills them.
		holder.rel1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (holder.rel2.getVisibility() != View.VISIBLE) {
					System.out.println("======================" + position);
					holder.rel2.setVisibility(View.VISIBLE);
					holder.name.setText(arrayList.get(position).getTitle());
					holder.txt_booking_no.setText(arrayList.get(position)
							.getbooking_no());
					holder.txt_host_fee.setText(arrayList.get(position)
							.gethost_fee());
					holder.txt_user.setText(arrayList.get(position).getName());
					holder.txt_net_amt.setText(arrayList.get(position)
							.getpayable_amount());
					holder.txt_date.setText(arrayList.get(position)
							.getdateAdded());
					holder.txt_total_amount.setText(arrayList.get(position)
							.gettotal_amount());
					holder.txt_service_fee.setText(arrayList.get(position)
							.getguest_fee());
					holder.cost.setText(arrayList.get(position)
							.gettotal_amount());
				} else {
					holder.rel2.setVisibility(View.GONE);
					holder.name.setText(arrayList.get(position).getTitle());
				}
			}

		});

		System.out
				.println("-------Hostory adapter ------->https://rentals.example/server/php/rental/mobile/"
						+ arrayList.get(position).getProduct_image());
		// The image name is added to a fixed server path, and no_image_available is shown until
		// the load completes.
		Picasso.with(ctx)
				.load("https://rentals.example/server/php/rental/mobile/" + arrayList.get(position).getProduct_image())
				.placeholder(R.drawable.no_image_available)
				.into(holder.imag1);
		holder.id.setText(arrayList.get(position).getbooking_no());

		String datein = arrayList.get(position).getCheckin();
		String dateout = arrayList.get(position).getCheckout();
		// Parsing and formatting use the default locale; in an English locale a check-in at
		// 18:45:00 is shown with the time "06:45 PM".
		try {
			SimpleDateFormat parseFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date date = parseFormat.parse(datein);
			Date date_out = parseFormat.parse(dateout);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
			result_date_in = format.format(date);
			result_date_out = format.format(date_out);

			System.out.println("===result_date_in======>" + result_date_in);

			System.out.println("===result_date_out======>" + result_date_out);

			holder.dates.setText(result_date_in + " to " + result_date_out);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Caches the row's views, including the header rel1 that takes the taps and the collapsible
	 * panel rel2.
	 */
	class ViewHolder1 {
		ImageView imag1;
		TextView id, cost,dates, name, insurance_price, txt_user, txt_booking_no,
				txt_date, txt_total_amount, txt_host_fee, txt_service_fee,
				txt_net_amt;
		RelativeLayout rel1;
		LinearLayout rl_insurance;
		RelativeLayout rel2;
	}
}

package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Discover_Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Featured cities of the Discover page: the city's picture with its name over it. The city image
 * comes from the server as a full URL. As in Discover_Detail_Adapter, "Internet_Available" fits the
 * picture to the view and "Str_No_Internet" loads it as it is.
 */
public class Discover_Adapter extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Discover_Bean> arrayList;
	String str_internet;

	public Discover_Adapter(Context context, ArrayList<Discover_Bean> arrayList, String str_internet) {
		mInflater = LayoutInflater.from(context);
		this.ctx = context;
		this.arrayList = arrayList;
		this.str_internet = str_internet;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Returns the position: the caller passes list positions less the headers, which may fall
	 * outside the list.
	 */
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
			convertView = mInflater.inflate(R.layout.discover_city_row, parent, false);
		}
		Discover_Bean bean = arrayList.get(position);
		((TextView) convertView.findViewById(R.id.discover_city_name)).setText(bean.getCity_name());
		ImageView image = (ImageView) convertView.findViewById(R.id.discover_city_image);
		String url = bean.getCity_image();
		if (url == null || url.trim().equals("")) {
			image.setImageResource(R.drawable.no_image_available);
		} else if (str_internet.equals("Internet_Available")) {
			Picasso.with(ctx).load(url.replaceAll(" ", "%20")).fit().centerCrop().placeholder(R.drawable.no_image_available).into(image);
		} else {
			Picasso.with(ctx).load(url.replaceAll(" ", "%20")).placeholder(R.drawable.no_image_available).into(image);
		}
		return convertView;
	}
}

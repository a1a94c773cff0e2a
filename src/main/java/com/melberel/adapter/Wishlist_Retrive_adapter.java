/*
 * Fills one row per Wish_List_Bean, inflating only when there is no view to reuse and rebinding
 * every field each time, so a recycled row shows nothing of its former list. The count goes
 * through a formatted string resource with the bean's listing value as its argument.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Wish_List_Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The user's wish lists: the cover picture (the last car added, or the placeholder), the list's
 * name, how many cars it holds and who can see it. WishList_Tab opens a list on a row tap.
 */
public class Wishlist_Retrive_adapter extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Wish_List_Bean> arrayList;

	public Wishlist_Retrive_adapter(Context context, ArrayList<Wish_List_Bean> arrayList) {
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
			convertView = mInflater.inflate(R.layout.wishlist_folder_row, parent, false);
		}
		Wish_List_Bean bean = arrayList.get(position);
		((TextView) convertView.findViewById(R.id.wishlist_folder_name)).setText(bean.getFolder());
		((TextView) convertView.findViewById(R.id.wishlist_folder_count)).setText(ctx.getString(R.string.wishlist_cars, bean.getListing()));
		((TextView) convertView.findViewById(R.id.wishlist_folder_privacy)).setText(bean.getPrivicy());
		ImageView cover = (ImageView) convertView.findViewById(R.id.wishlist_folder_image);
		String file = bean.getProduct_image();
		// A null or empty file name shows the bundled placeholder with no request; other names are
		// fetched with spaces escaped, e.g. "red car.jpg" becomes "red%20car.jpg".
		if (file == null || file.equals("")) {
			cover.setImageResource(R.drawable.no_image_available);
		} else {
			// fit needs the view's measured size, so Picasso waits until the row is laid out
			// before loading.
			Picasso.with(ctx).load("https://rentals.example/server/php/rental/mobile/" + file.replaceAll(" ", "%20"))
					.fit().centerCrop().placeholder(R.drawable.no_image_available).into(cover);
		}
		return convertView;
	}
}

/*
 * Binds Amenities_Bean_new items to horizontal RecyclerView cards with a name and an image loaded
 * through Picasso. RecyclerView asks onCreateViewHolder for new cards and onBindViewHolder to fill
 * a card for a position. The ViewHolder caches the card's image and text views so that binding
 * skips the view lookups.
 */
package com.melberel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Amenities_Bean_new;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Amenities_Recycler_View_Adapter extends
RecyclerView.Adapter<Amenities_Recycler_View_Adapter.ViewHolder> {

	private ArrayList<Amenities_Bean_new> ArrayLists;
	public Context context;
	int item = 0;
	LayoutInflater mInflater;

	/**
	 * Keeps the caller's list reference, so changes made to that list appear on the next bind.
	 */
	public Amenities_Recycler_View_Adapter(Context ctx,
			ArrayList<Amenities_Bean_new> items, int itemss) {
		this.ArrayLists = items;
		this.itemLayout = itemLayout;
		this.context = ctx;
		this.item = itemss;
	}

	private int itemLayout;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView img_amenity;
		public TextView txt_amen_name;

		public ViewHolder(View v) {

			super(v);
			img_amenity = (ImageView) v
					.findViewById(R.id.recycle_aemenity_img);
			txt_amen_name = (TextView) v.findViewById(R.id.txtt_amen_name);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = null;

		v = LayoutInflater
				.from(viewGroup.getContext())
				.inflate(R.layout.amenities_horizontal_view, viewGroup, false);

		return new ViewHolder(v);

	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int i) {

		final Amenities_Bean_new item = ArrayLists.get(i);

		System.out.println("--getName-->" + ArrayLists.get(i).getName());

		// When the name is null the text is left as it is, so a recycled card keeps the previous
		// card's name.
		if (ArrayLists.get(i).getName() != null) {
			System.out.println("--getName-->" + ArrayLists.get(i).getName());
			viewHolder.txt_amen_name.setText(ArrayLists.get(i).getName()
					.toString());
		}

		// With a null or empty image, any pending load is cancelled and amen_car is shown.
		// amen_car shows while a load is in progress.
		if (ArrayLists.get(i).getImage() != null
				&& !ArrayLists.get(i).getImage().equals("")) {
			Picasso.with(context)
					.load("https://carrental.example/images/attribute/"
							+ ArrayLists.get(i).getImage()).placeholder(context.getResources()
							.getDrawable(R.drawable.amen_car))
					.into(viewHolder.img_amenity);
		} else {
			Picasso.with(context).cancelRequest(viewHolder.img_amenity);
			viewHolder.img_amenity.setImageResource(R.drawable.amen_car);
		}
		System.out.println("--------recycles amenities------>https://carrental.example/images/attribute/"+ArrayLists.get(i).getImage());

		// The card is tagged with its bean so that code holding the view can reach the item it
		// shows.
		viewHolder.itemView.setTag(item);
	}

	@Override
	public int getItemCount() {
		return ArrayLists.size();
	}

}

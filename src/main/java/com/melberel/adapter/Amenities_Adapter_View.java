/*
 * Shows a read-only list of amenities, each with a name and an image loaded through ImageLoader.
 * Each row slides into place every time it is bound. Because every position has its own view type,
 * a recycled row view only ever comes back to the position it was made for.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.melberel.loader.ImageLoader;
import com.rentersbean.Amenities_Bean_new;

import java.util.ArrayList;

public class Amenities_Adapter_View extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Amenities_Bean_new> arrayList;
	  Bitmap bitmap;
	  Animation animationY;
	  public ImageLoader imageLoader;
	/**
	 * Keeps the caller's list reference and creates one ImageLoader that is shared by all rows.
	 */
	public Amenities_Adapter_View(Context ctx, ArrayList<Amenities_Bean_new> ArrayList) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = ArrayList;
		imageLoader = new ImageLoader(ctx);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One view type per position, so a row view is only reused for the same position; at least
	 * one, as a list without amenities has none.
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
	public Object getItem(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder = null;

		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.aminities_adpater_view, null);
			
			holder.Tv_name = (TextView) convertView.findViewById(R.id.textView1_aminities_adpater);
			holder.Iv__image = (ImageView) convertView.findViewById(R.id.imageView1__aminities_adpater);
			// The position tag is set only when the row is first inflated.
			holder.Tv_name.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}
		holder.Tv_name.setText(arrayList.get(position).getName());
		
		Log.e("Discover-----image---path", "https://carrental.example/images/attribute/"+arrayList.get(position).getImage().toString());
		final ImageView image = holder.Iv__image;
			// An empty image name sets the no-image background. Any other name is loaded from the
			// attribute image folder into the cached image view.
			if(arrayList.get(position).getImage().toString().equals("")){
				System.out.println("name "+arrayList.get(position).getName());
				holder.Iv__image.setBackgroundResource(R.drawable.no_image_available);
				}else{
				imageLoader.DisplayImage("https://carrental.example/images/attribute/"+ arrayList.get(position).getImage().toString(), image);
			}
			
			// slide each row up from a sixth of the list height
		    animationY = new TranslateAnimation(0, 0, parent.getHeight() / 6, 0);
			// The slide starts a sixth of the list height below its final place and lasts 800 ms;
			// for example, a 600 px list starts each row 100 px lower.
			animationY.setDuration(800);
			convertView.startAnimation(animationY);
			
			// Clearing the field does not stop the animation, because the view keeps its own
			// reference until the animation ends.
			animationY = null;
			
	
		return convertView;
	}

	class ViewHolder1 {
		TextView Tv_name;
		ImageView Iv__image;
	}
	
	

}

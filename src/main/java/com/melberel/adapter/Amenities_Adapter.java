/*
 * Shows amenities as rows with a name, an image and a checkbox. Ids listed in str_Amt_Array start
 * out checked. arrayList_added_id holds the ids checked so far. After each change the whole list
 * is handed to Optional_Detail_Amenities_new.UNION.tv_import, so that screen always receives the
 * same list object with its current contents. Row binding and checkbox clicks are the only places
 * that change the selection.
 */
package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.Optional_Detail_Amenities_new;
import com.ixdador.app.R;
import com.melberel.loader.ImageLoader;
import com.rentersbean.Amenities_Bean;

import java.util.ArrayList;

public class Amenities_Adapter extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Amenities_Bean> arrayList;
	 Bitmap bitmap;
	  Animation animationY;
	  public ImageLoader imageLoader;
	  Boolean chk=false;
	  /**
	   * Ids of the checked amenities, kept across binds so that a recycled row can restore its
	   * checkbox state.
	   */
	  ArrayList<String> arrayList_added_id=new ArrayList<String>();
	  /**
	   * Ids chosen before this screen opened; each entry is trimmed before it is compared with an
	   * amenity id.
	   */
	  String[] str_Amt_Array;
	public Amenities_Adapter(Context ctx, ArrayList<Amenities_Bean> ArrayList,String[] str_Amt_Array) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList = ArrayList;
		this.str_Amt_Array=str_Amt_Array;
		imageLoader = new ImageLoader(ctx);
		Check_Same();
	    
	}
	
	/**
	 * Only logs each preselected id and changes no state.
	 */
	private void Check_Same() {
		for (int i = 0; i < str_Amt_Array.length; i++) {
			
			Log.e("Str_Amt_Array.length--->:", ""+str_Amt_Array[i]);
			
		}
		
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
	 * A single view type lets a recycled view serve any position, so each bind resets the row's
	 * checkbox from the current selection.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.aminities_adpater, null);
			holder.Tv_name = (TextView) convertView.findViewById(R.id.textView1_aminities_adpater);
			holder.Iv__image = (ImageView) convertView.findViewById(R.id.imageView1__aminities_adpater);
			holder.chkbox=(CheckBox) convertView.findViewById(R.id.checkbox_customs);
			holder.chkbox.setTag(convertView);
			holder.Tv_name.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}
		// The checkbox is reset from the selection first, because a recycled view still carries
		// the state of the row it showed before.
		holder.chkbox.setChecked(arrayList_added_id.contains(arrayList.get(position).getId()));
		
		
		// pre-check amenities that were already selected
		for (int i = 0; i < str_Amt_Array.length; i++) {
			
			// Only an exact id match counts. This runs on every bind, so the id is added only
			// when it is not already in the list.
			if (str_Amt_Array[i].trim().equals(arrayList.get(position).getId())) {
				holder.chkbox.setChecked(true);
				if (!arrayList_added_id.contains(arrayList.get(position).getId())) {
					arrayList_added_id.add(arrayList.get(position).getId());
				}
				Optional_Detail_Amenities_new.UNION.tv_import(arrayList_added_id);
				
				Log.e("arrayList_added_id-Equals----->", ""+arrayList_added_id);
			}
			
			
		}
		
		// The name is set on every bind, because a recycled row still shows the previous row's
		// name.
		holder.Tv_name.setText(arrayList.get(position).getName());
		final ImageView image = holder.Iv__image;
		
			// An empty image name clears the drawable and shows the no-image background. Any other
			// name is loaded from the attribute image folder, for example "wifi.png" appended to
			// that base URL.
			if(arrayList.get(position).getImage().toString().equals("")){
				holder.Iv__image.setImageDrawable(null);
				holder.Iv__image.setBackgroundResource(R.drawable.no_image_available);
				}else{
				imageLoader.DisplayImage("https://carrental.example/images/attribute/"+ arrayList.get(position).getImage().toString(), image);
			}
			
			System.out.println("---------------------------image----------------------" + imageLoader);
	
		// A final copy of the holder lets the click listener read this row's checkbox.
		final ViewHolder1 holder1 = holder;
		holder.chkbox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the checkbox has already toggled, so isChecked reports
				// the new state.
				if (holder1.chkbox.isChecked()) {
					// The id is added without a duplicate check, so the list can hold the same id
					// twice if this id is already present.
					arrayList_added_id.add(arrayList.get(position).getId());
					Optional_Detail_Amenities_new.UNION.tv_import(arrayList_added_id);
				} else {
					holder1.chkbox.setChecked(false);
				    // indexOf finds the first matching entry, and remove is called with an int, so
				    // the entry is removed by index rather than by value.
				    int int_name = arrayList_added_id.indexOf(arrayList.get(position).getId());
					Log.e("int_name------>", "" + int_name);
					arrayList_added_id.remove(int_name);
				    Log.e("int_name------>", "" + int_name);
					 Optional_Detail_Amenities_new.UNION.tv_import(arrayList_added_id);
				}
			}
			
			
		});
		
		
		
	
		return convertView; 
		
	}

	class ViewHolder1 {
		TextView Tv_name;
		ImageView Iv__image;
		CheckBox chkbox;
	}
	
	

}

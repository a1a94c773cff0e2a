/*
 * Lists car types with a name and an image loaded by ImageLoader. Rows are recycled through a view
 * holder. Each bind sets the type name and either starts loading the type's image or passes
 * ImageLoader an empty URL.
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
import com.melberel.loader.ImageLoader;
import com.rentersbean.Car_type_bean;

import java.util.ArrayList;

public class CartypeAdapter extends BaseAdapter{
	/**
	 * The empty list created here is replaced by the caller's list in the constructor.
	 */
	ArrayList<Car_type_bean> arr_car_type = new ArrayList<Car_type_bean>();
	Context context;
	LayoutInflater inflater;
	public ImageLoader imageLoader;
	public CartypeAdapter(Context ctx,ArrayList<Car_type_bean> array)
	{
		this.context = ctx;
		this.arr_car_type = array;
		inflater = LayoutInflater.from(ctx);
		imageLoader = new ImageLoader(context);
	}
	@Override
	public int getCount() {
		return arr_car_type.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id 0, so callers must use the position to tell rows apart.
		return 0;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder;

		// The full URL is built before the row view is ready; for example, image "suv.png" gives
		// the attribute image folder URL followed by "suv.png".
		String image_url = arr_car_type.get(position).getImage();
		String str_image = "https://carrental.example/images/attribute/"+image_url;
		
		if(convertView == null)
		{
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.list_item, null);
			holder.txt_boat_name = (TextView) convertView.findViewById(R.id.lblListItem);
			holder.img_minus=(ImageView)convertView.findViewById(R.id.imgg);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (viewHolder) convertView.getTag();
		}
		
		// The type name is set on every bind, because a recycled row still shows the previous
		// row's name.
		holder.txt_boat_name.setText(arr_car_type.get(position).getCar_type());
		// An empty name cancels any load still pending for a recycled row and shows the placeholder.
		if(!image_url.equals("")){
			imageLoader.DisplayImage(str_image, holder.img_minus);
		}
		else
		{
			imageLoader.DisplayImage("", holder.img_minus);
		}
		
		System.out.println("---------------------------image----------------------" + imageLoader);
		
		return convertView;
	}
	
	/**
	 * Holds the name and image views of one row, keeping the boat and minus naming used elsewhere
	 * in this package.
	 */
	class viewHolder 
	{
		TextView txt_boat_name;
		ImageView img_minus;
	}

}

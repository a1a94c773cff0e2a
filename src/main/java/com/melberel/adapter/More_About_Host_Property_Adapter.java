/*
 * Shows a list of rental listings as swipeable pages, one page per item. Each page displays the
 * listing image, title, host name and price. Tapping a page closes two open screens through their
 * static references and opens the detail screen for the tapped rental. The city name, city id and
 * calling type given to the constructor are passed to that detail screen unchanged.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdador.app.Discover_More_About_Host;
import com.ixdador.app.Discover_Sub_detail_new;
import com.ixdador.app.R;
import com.melberel.imageloader.ImageLoader;
import com.rentersbean.Discover_Map_Bean;

import java.util.ArrayList;

public class More_About_Host_Property_Adapter extends PagerAdapter
{
	/**
	 * Created once in the constructor and reused for every page's image.
	 */
	public ImageLoader imageLoader ;
	Bitmap  bitmap ;
	LayoutInflater mInflater ;
	Context ctx;
	/**
	 * str_city_name starts as "" but the constructor always overwrites it, so it can end up null
	 * if a null is passed in.
	 */
	String str_city_name = "",str_calling_type,str_p_City_Id;
	ArrayList<Discover_Map_Bean> arrayList;
	
	Animation animationY;
	/**
	 * The list is kept by reference, so getCount and every page read whatever the caller's list
	 * holds at that moment.
	 */
	public More_About_Host_Property_Adapter(Context context,ArrayList<Discover_Map_Bean> arraylist2, String city_Name, String p_City_Id, String key_Calling_Type)
	{
		mInflater = LayoutInflater.from(context);
		ctx = context;
		str_city_name = city_Name;
		str_calling_type = key_Calling_Type;
		str_p_City_Id = p_City_Id;
		this.arrayList=arraylist2;
		imageLoader = new ImageLoader(ctx);				
	}

	@Override
	public int getCount()
	{
		return arrayList.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// The cast requires the object returned by instantiateItem to be a RelativeLayout, so the
		// root of the page layout must be one.
		return view == ((RelativeLayout) object);
	}
	
	@Override
	 public Object instantiateItem(ViewGroup container, final int position)
	 {
		// attachToRoot is false because the view is added to the container by hand further down,
		// and adding it twice would fail.
		View itemView = mInflater.inflate(R.layout.more_about_host_property_adapter, container, false);
			
		ImageView Iv_profile = (ImageView)itemView.findViewById(R.id.imageView1_discover_map_title_m_a_h_p);
		TextView Tv_Tittle = (TextView)itemView.findViewById(R.id.textView_discover_map_title_m_a_h_p);
		TextView Tv_Price = (TextView)itemView.findViewById(R.id.textView_discover_map_price_m_a_h_p);
		TextView Tv_Name = (TextView) itemView.findViewById(R.id.textView_discover_map_hostname_m_a_h_p);
		ImageView image_profile = Iv_profile;
		// The stored image name is appended to a fixed server path and loaded asynchronously into
		// the page's image view.
		imageLoader.DisplayImage("https://rentals.example/server/php/rental/mobile/"+arrayList.get(position).getRental_Image().toString(), image_profile);	
		Tv_Tittle.setText(arrayList.get(position).getRental_Title());
		Tv_Name.setText(arrayList.get(position).getRental_HostName());
		// Symbol and price are joined with no separator, so "$" and "120" give "$120".
		Tv_Price.setText(arrayList.get(position).getCurrency_Sym()+arrayList.get(position).getRental_Price());
		itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both screens are finished before the new detail screen starts, so it replaces
				// them rather than stacking on top; each static reference must be non-null when
				// the tap happens.
				Discover_More_About_Host.more_About_Host.finish();
				Discover_Sub_detail_new.sub_Details.finish();
				
				Intent int_sub_dis = new Intent(ctx, Discover_Sub_detail_new.class);
						
				// The rental id comes from the tapped item, and the other three extras are the
				// values given to the constructor.
				int_sub_dis.putExtra("Key_Id_Dis", arrayList.get(position).getReltalId());
				int_sub_dis.putExtra("Key_City_Id", str_p_City_Id);
				int_sub_dis.putExtra("Key_City_Name_Dis", str_city_name);
				int_sub_dis.putExtra("Key_Calling_Type", str_calling_type);
				// ctx must be an Activity, because the next line casts it to set the transition
				// animation.
				ctx.startActivity(int_sub_dis);
				((Activity) ctx).overridePendingTransition(R.anim.enter,R.anim.exit);
			}
		});
	    // The pager only shows views added here; the returned view is also the key object that
	    // isViewFromObject and destroyItem receive later.
	    container.addView(itemView);
			
	   return itemView;
	 }
		
	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) {
	    // Removes the same root view that instantiateItem added and returned.
	    container.removeView((RelativeLayout) object);
	 }

	
}

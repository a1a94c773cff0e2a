/*
 * Shows wishlist entries as swipeable pages. Each page shows the entry's image and title, with the
 * same label text on every page. The image is loaded with Picasso only when the entry has an image
 * name. A tap opens the homepage with a "Wishlist" extra, but only when the context string given
 * to the constructor is exactly "profile_view". Alert displays a one-button dialog that the OK
 * button dismisses.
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

import com.ixdador.app.Fregment_Homepage;
import com.ixdador.app.PkDialog;
import com.ixdador.app.R;
import com.melberel.imageloader.ImageLoader;
import com.rentersbean.wishlistBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Profile_ViewPager_Adapter_Wishlist extends PagerAdapter
{
	public ImageLoader imageLoader ;
	Bitmap  bitmap ;
	LayoutInflater mInflater ;
	Context ctx;
	ArrayList<wishlistBean> arrayList;
	/**
	 * Name holds the constructor's key_Calling_Type and is shown as the second line on every page;
	 * str_city selects the tap behaviour.
	 */
	String Name,str_city;
	Animation animationY;
	public Profile_ViewPager_Adapter_Wishlist(Context context,ArrayList<wishlistBean> arraylist2, String key_Calling_Type, String str_city)
	{
		mInflater = LayoutInflater.from(context);
		ctx = context;
		this.str_city=str_city;
		Name = key_Calling_Type;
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
		// The page layout's root must be a RelativeLayout for this cast to succeed.
		return view == ((RelativeLayout) object);
	}
			
	@Override
	 public Object instantiateItem(ViewGroup container, final int position)
	 {
		// Inflated without attaching, because the view is added to the container explicitly before
		// returning.
		View itemView = mInflater.inflate(R.layout.profile_viewpager_list_wishlist, container, false);
		
		ImageView Iv_profile = (ImageView)itemView.findViewById(R.id.imageView1_discover_map_title_m_a_h_p);
		TextView Tv_Tittle = (TextView)itemView.findViewById(R.id.textView_discover_map_title_m_a_h_p);
		TextView Tv_Name = (TextView)itemView.findViewById(R.id.textView_discover_map_hostname_m_a_h_p);
		
		Tv_Tittle.setText(arrayList.get(position).getTitle());		
		Tv_Name.setText(Name);
	
		// getImage() must be non-null. When it is empty, no load is started and the layout's own
		// image stays.
		if(!arrayList.get(position).getImage().toString().equals(""))
		{
			String value="https://rentals.example/server/php/rental/mobile/"+arrayList.get(position).getImage().toString();
			// fit() resizes the image to the view's measured bounds, so Picasso waits until the
			// view has been laid out.
			Picasso.with(ctx).load(value).fit().into(Iv_profile);
			System.out.println("value=================profile_view "+value);
		}
		
		itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// The comparison is exact and case-sensitive; any other value makes the tap do
				// nothing.
				if(str_city.equals("profile_view"))
				{
					Intent intent = new Intent(ctx,Fregment_Homepage.class);
					intent.putExtra("PUSH_NOTIFI", "Wishlist");
					ctx.startActivity(intent);
					((Activity) ctx).overridePendingTransition(R.anim.enter,R.anim.exit);
					
				}
					
			} 
		});
		
	    // The returned view is the key the pager later passes to isViewFromObject and destroyItem.
	    container.addView(itemView);
			
	   return itemView;
	 }
	 
	 
	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) 
	 {
	     container.removeView((RelativeLayout) object);
	 }
	 
	 /**
	  * Builds a dialog with the given title and message whose only button, labelled with the OK
	  * string, closes it.
	  */
	 public void Alert(String title,String alert)
	 {									
			final PkDialog mDialog = new PkDialog(ctx);
			mDialog.setDialogTitle(title);
			mDialog.setDialogMessage(alert);
			mDialog.setPositiveButton(ctx.getResources().getString(R.string.ok), new View.OnClickListener() 
			{					
				@Override
				public void onClick(View v)
				{
					mDialog.dismiss();
							
				}
			});
			
			mDialog.show();
     }
}

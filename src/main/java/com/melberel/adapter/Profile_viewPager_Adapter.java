/*
 * Shows a user's listings as swipeable pages. Each page shows the listing's image, loaded with
 * Picasso over a placeholder, and its title, with the same label on every page. A tap opens the
 * detail screen for that listing, passing its id, the city string and the fixed calling type
 * "CALLINGS". Ids that fail the check get an alert dialog instead.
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
import com.ixdador.app.PkDialog;
import com.ixdador.app.R;
import com.melberel.imageloader.ImageLoader;
import com.rentersbean.listBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Profile_viewPager_Adapter extends PagerAdapter
{
	public ImageLoader imageLoader ;
	/**
	 * Name comes from the constructor's key_Calling_Type and is shown on every page; str_city is
	 * forwarded to the detail screen.
	 */
	String Name,str_city;
	Bitmap  bitmap ;
	LayoutInflater mInflater ;
	Context ctx;
	ArrayList<listBean> arrayList;
	Discover_More_About_Host more_About_Host;
	
	Animation animationY;
	public Profile_viewPager_Adapter(Context context,ArrayList<listBean> arraylist2, String key_Calling_Type,String st_city)
	{
		mInflater = LayoutInflater.from(context);
		ctx = context;
		Name = key_Calling_Type;
	
		this.arrayList=arraylist2;
		str_city=st_city;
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
		// The cast means instantiateItem's returned root view must be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}
			
	@Override
	 public Object instantiateItem(ViewGroup container, final int position)
	 {
		View itemView = mInflater.inflate(R.layout.profile_viewpager_list_wishlist, container, false);
		
		ImageView Iv_profile = (ImageView)itemView.findViewById(R.id.imageView1_discover_map_title_m_a_h_p);
		TextView Tv_Tittle = (TextView)itemView.findViewById(R.id.textView_discover_map_title_m_a_h_p);
		TextView Tv_Name = (TextView)itemView.findViewById(R.id.textView_discover_map_hostname_m_a_h_p);
		ImageView image_profile = Iv_profile;
		// The load always starts, even for an empty image name, in which case the URL is just the
		// server path. The placeholder drawable shows while the image is loading.
		Picasso.with(ctx).load("https://rentals.example/server/php/rental/mobile/"+arrayList.get(position).getImage().toString()).placeholder(R.drawable.no_image_available).fit().into(image_profile);
		System.out.println("=======listing=============>"+"https://rentals.example/server/php/rental/mobile/"+arrayList.get(position).getImage().toString());
		Tv_Tittle.setText(arrayList.get(position).getTitle());		
		Tv_Name.setText(Name);
	
		itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// getid() must be non-null here. An id that is "" or the literal text "null" takes
				// the alert branch instead of navigating.
				if(!arrayList.get(position).getid().equals("")&& !arrayList.get(position).getid().equals(null)&& !arrayList.get(position).getid().equals("null"))
				{
				
					Intent int_sub_dis = new Intent(ctx, Discover_Sub_detail_new.class);
					
					int_sub_dis.putExtra("Key_Id_Dis", arrayList.get(position).getid());
					// Appending "" turns a null city into the text "null" rather than passing
					// null.
					int_sub_dis.putExtra("Key_City_Name_Dis", str_city+"");
					int_sub_dis.putExtra("Key_Calling_Type", "CALLINGS");
					System.out.println("------------pass city-------------->"+str_city);
					ctx.startActivity(int_sub_dis);
					((Activity) ctx).overridePendingTransition(R.anim.enter,R.anim.exit);
				
				}else
				{
					// Title and message come from string resources, so they follow the app's
					// current locale.
					Alert(ctx.getResources().getString(R.string.alert), ctx.getResources().getString(R.string.try_once_again));
				}
					  
			}
		});
		
	    // Adding the view is what makes it visible; the same view is returned as the page key.
	    container.addView(itemView);
			
	   return itemView;
	 }
	 
	 
	 @Override
	 public void destroyItem(ViewGroup container, int position, Object object) 
	 {
	     container.removeView((RelativeLayout) object);
	 }
	 
	 /**
	  * Shows a dialog with the given title and message and a single OK button that closes it.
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

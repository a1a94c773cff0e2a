/*
 * Fills a list with user reviews. Each row shows the reviewer's name, the review text, its date, a
 * star rating and the reviewer's photo. Rows reuse recycled views through a holder kept in the
 * view's tag. A photo is loaded with Picasso from a fixed server path when the review has an image
 * name; otherwise a default profile drawable is shown.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdador.app.R;
import com.melberel.loader.ImageLoader;
import com.rentersbean.Review_new_bean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Product_review_list extends BaseAdapter
{
	
	/**
	 * Kept by reference from the constructor; the adapter never copies or changes it.
	 */
	ArrayList<Review_new_bean> arrayList;
	Context ctx;
	LayoutInflater mInflater ;
	public ImageLoader imageLoader ;
	
	public Product_review_list(Context contexts,ArrayList<Review_new_bean> arraylist_)
	{
		mInflater = LayoutInflater.from(contexts);
		ctx = contexts;
		this.arrayList=arraylist_;
		imageLoader = new ImageLoader(ctx);					
	}
	
	@Override
	public int getCount()
	{
		return arrayList.size();
	}
	
	@Override
	public Object getItem(int position)
	{		
		// Returns the review bean at that index, unlike adapters that return the position.
		return arrayList.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	 @Override
	    public View getView(int position, View convertView, ViewGroup parent)
	    {
		 ViewHolder1 holder;
			
		  // Only a newly inflated row performs the view lookups; a recycled row takes its cached
		  // holder from the tag.
		  if (convertView == null)
			{
				holder = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.product_review_detail, null);
				
				holder.Tv_postername = (TextView)convertView.findViewById(R.id.txt_name);
				holder.Tv_posterdate= (TextView)convertView.findViewById(R.id.txt_review_date);
				holder.Tv_postermsg = (TextView)convertView.findViewById(R.id.review_txt);
				holder.Iv_image= (CircleImageView)convertView.findViewById(R.id.review_image);
				holder.ratingBar = (RatingBar)convertView.findViewById(R.id.ovar_all_rating111);
				
				convertView.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder1) convertView.getTag();
			}
		 
		  holder.Tv_postername.setText(arrayList.get(position).getFirstname());
		  holder.Tv_postermsg.setText(arrayList.get(position).getReview_descp());
		  // getDate() must be non-null, because toString is called on it directly.
		  holder.Tv_posterdate.setText(arrayList.get(position).getDate().toString());
		  // The rating arrives as text and is parsed to a float, so "4.5" shows four and a half
		  // stars. Null throws NullPointerException, and non-numeric text throws
		  // NumberFormatException.
		  holder.ratingBar.setRating(Float.parseFloat(arrayList.get(position).getReview_rating()));
		  System.out.println("-------Review Rating----->"+arrayList.get(position).getReview_rating());
		  System.out.println("-----Date------>"+arrayList.get(position).getDate().toString());
		    
		  // Both a null and an empty image name fall through to the default picture.
		  if(arrayList.get(position).getImage_()!=null && !arrayList.get(position).getImage_().equals(""))
		  {
			  Picasso.with(ctx).load("https://rentals.example/images/users/"+arrayList.get(position).getImage_()).into(holder.Iv_image);
			  System.out.println("----User Image------->"+"https://rentals.example/images/users/"+arrayList.get(position).getImage_());
	      }
		  else
		  {
			  // Cancels any load still pending for this recycled view, so an earlier row's photo
			  // cannot arrive later and replace the default image.
			  Picasso.with(ctx).cancelRequest(holder.Iv_image);
			  holder.Iv_image.setImageResource(R.drawable.profile_no_image);
		  }
			  
	      return convertView;	      
	    }
	
	 

	
	class ViewHolder1
	{
		TextView Tv_postername;
		TextView Tv_posterdate;
		TextView Tv_postermsg;
		CircleImageView Iv_image;
		RatingBar ratingBar;
	}

}

/*
 * Grid adapter showing amenity values, each with a name, a server image and a checkbox. Ids passed
 * in as Str_Amt_Array mark amenities chosen earlier. Each bound row whose id matches one of them
 * is checked, added once to arrayList_added_id, and that list is pushed to
 * Optional_Detail_Amenities_new.Property_amenities_id.tv_import. User clicks keep a separate list,
 * array_amenities, and push it the same way, with the unchecked id as the second argument.
 */
package com.melberel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.Optional_Detail_Amenities_new;
import com.ixdador.app.R;
import com.rentersbean.Amenities_Bean;
import com.squareup.picasso.Picasso;
import com.tortalio.Value;

import java.util.ArrayList;
import java.util.List;

public class Grid_adapter_listing_new extends BaseAdapter
{
	ArrayList<String> arrayList_added_id = new ArrayList<String>();
	List<Value> listValues;
	LayoutInflater minflater;
	Context context;
	/**
	 * Static, so constructing a new adapter replaces the preselected ids seen by every instance.
	 */
	static String[] Str_Amt_Array;
	ArrayList<String> array_amenities = new ArrayList<String>();
	ArrayList<Amenities_Bean> array_list=new ArrayList<Amenities_Bean>();
	public Grid_adapter_listing_new(Context context,List<Value> result,String[] Future_array_list) 
	{  
		this.context=context;
		minflater=LayoutInflater.from(context);
		listValues=result;
		Grid_adapter_listing_new.Str_Amt_Array=Future_array_list;
		System.out.println("Str_Amt_Array=========================="+Grid_adapter_listing_new.Str_Amt_Array);
		// Logs each preselected entry; reading length requires Future_array_list to be non-null.
		Check_Same();
	}
	private void Check_Same() 
	{

		for(int i=0;i<Str_Amt_Array.length;i++)
		{
			Log.e("Str_Amt_Array.length--->:", ""+Str_Amt_Array[i]);
		}
	}

	@Override
	public int getCount() 
	{
		return listValues.size();
	}
	@Override
	public Object getItem(int position)
	{
		return listValues.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		viewHolder2 holder = null;
		if (convertView == null)
		{
			holder = new viewHolder2();
			convertView = minflater.inflate(R.layout.single_layout_gridview_listing, null);
			holder.txt_name = (TextView)convertView.findViewById(R.id.item);
			holder.chk_amenities =(CheckBox)convertView.findViewById(R.id.checking);
			holder.image_for_boat = (ImageView)convertView.findViewById(R.id.image_for_boat);
			convertView.setTag(holder);
		} 
		else
		{
			holder = (viewHolder2) convertView.getTag();
		}
		System.out.println("========================>"+listValues.get(position).getListvalues());
		holder.txt_name.setText(listValues.get(position).getListvalues());

		// Set on every bind because rows are recycled. The loop below can only turn it on, so a
		// preselected row shows checked even when its id is not in array_amenities.
		holder.chk_amenities.setChecked(array_amenities.contains(listValues.get(position).getId()));
		// check the amenities that were already selected before
		for(int i=0;i<Str_Amt_Array.length;i++)
		{
			// Strips whitespace and square brackets so that fragments of a printed array compare
			// as bare ids; for example, " [12" becomes "12".
			String ss=Str_Amt_Array[i].toString().replaceAll("\\s","").replace("[", "").replace("]","");
			System.out.println("----kkkkk---->"+ss);
			// The row id is used as a regular expression that must match all of ss; for a
			// digit-only id such as "12", this is plain equality.
			if(ss.matches(listValues.get(position).getId()))
			{
				System.out.println("--------vvvvvvvvv---->"+listValues.get(position).getId()+"<--> "+ss);
				holder.chk_amenities.setChecked(true);
				System.out.println("-----Matching value------>"+Str_Amt_Array[i].toString());
				// Appends only the first time a matching row is bound, so each id is added once.
				if(!arrayList_added_id.contains(listValues.get(position).getId()))
				{
					arrayList_added_id.add(listValues.get(position).getId());
				}
				// Pushed again on each matching bind, with "" as the second argument.
				Optional_Detail_Amenities_new.Property_amenities_id.tv_import(arrayList_added_id,"");
				Log.e("arrayList_added_id-Equals----->",""+arrayList_added_id);
			}
        }
        
		String srr_image="https://rentals.example/images/attribute/"+listValues.get(position).getImage();
		System.out.println("str_image=================="+srr_image);
        // fit() scales the image to the ImageView's size, and the placeholder shows while it
        // loads.
        Picasso.with(context)
        .load(srr_image)
        .fit()
        .placeholder(R.drawable.amen_car)
        .into(holder.image_for_boat);
        
		final viewHolder2 holder1 = holder;
		holder.chk_amenities.setOnClickListener
		(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// isChecked already reflects the toggle made by this click.
				if(holder1.chk_amenities.isChecked())
				{
					listValues.get(position).getId();
					array_amenities.add(listValues.get(position).getId());
					Optional_Detail_Amenities_new.Property_amenities_id.tv_import(array_amenities,"");
					System.out.println("-----array_amenities---------"+array_amenities.size());
					System.out.println("grid_adapter_for-listingP_=========================="+array_amenities.size());
				}
				else
				{
					// indexOf returns -1 for an id that was never added, such as a row checked
					// only by preselection. remove(-1) then throws and the exception is swallowed,
					// and tv_import still receives that id as the deselected value.
					int name = array_amenities.indexOf(listValues.get(position).getId());
					try
					{
						array_amenities.remove(name);
					}
					catch(Exception ex)
					{
						
					}
					
					String str_unselect=listValues.get(position).getId();
					System.out.println("----Deselect Value-1----->"+str_unselect);
					Optional_Detail_Amenities_new.Property_amenities_id.tv_import(array_amenities,str_unselect);
					System.out.println("grid_adapter_for_listinf------------------------------"+array_amenities.size());
					
				}
			}
		});
		return convertView;
	}
	class viewHolder2
	{
		TextView txt_name;
		CheckBox chk_amenities;
		ImageView image_for_boat;
	}
}

/*
 * Binds a list of Airport entries to rows showing the address, a price or a free label, and a
 * minus icon that deletes the entry. The adapter never refreshes itself. After every bind and
 * every removal it passes the whole list to AirportAdapterInterface.notifyAirport_Address, and the
 * host reacts to that call. The list is the caller's own object, so a removal here also changes
 * the caller's data.
 */
package com.melberel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.melberel.iconstant.AirportAdapterInterface;
import com.rentersbean.Airport;

import java.util.ArrayList;

public class Airport_Adapter extends BaseAdapter {

	LayoutInflater mInflater;
	Context ctx;
	ArrayList<Airport> arrayList;
	AirportAdapterInterface adapterInterface;
	String symbol;
	/**
	 * Stores the caller's list reference, not a copy, and keeps the currency symbol that is put in
	 * front of each price.
	 */
	public Airport_Adapter(Context ctx, ArrayList<Airport> ArrayList,AirportAdapterInterface adapterInterfacee,String currency) {
		mInflater = LayoutInflater.from(ctx);
		this.ctx = ctx;
		this.arrayList =ArrayList;
		this.adapterInterface=adapterInterfacee;
		this.symbol = currency;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the Airport, so callers must index arrayList
		// themselves.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder;

		// A fresh row is inflated and its child views are cached in a holder; a recycled row
		// reuses the cached views.
		if (convertView == null) {
			holder = new ViewHolder1(); 
			convertView = mInflater.inflate(R.layout.airport, null);
			holder.img_minus=(ImageView) convertView.findViewById(R.id.img_minu);
			holder.edit_address=(TextView)convertView.findViewById(R.id.addres);
			holder.edit_price=(TextView)convertView.findViewById(R.id.edittext_price24);
			holder.txt_pay_option=(TextView)convertView.findViewById(R.id.txt_pay1);
			convertView.setTag(holder);
			
			
		} else { holder = (ViewHolder1) convertView.getTag();
		   }
		// An empty address clears the row's address text.
		if(!arrayList.get(position).getAddress().toString().equals("")){
			holder.edit_address.setText(arrayList.get(position).getAddress().toString());
			adapterInterface.notifyAirport_Address(arrayList);
		} else {
			holder.edit_address.setText("");
		}
	
		Log.e("arrayList.get(position).getPay_option()", arrayList.get(position).getPay_option());
		// The check ignores case, so "Free", "gratis" and "FREE" all hide the price and show the
		// pay-option label instead.
		if (arrayList.get(position).getPay_option().equalsIgnoreCase("Free")||arrayList.get(position).getPay_option().equalsIgnoreCase("Gratis")) {
			holder.txt_pay_option.setVisibility(View.VISIBLE);
			holder.edit_price.setVisibility(View.GONE);
			// This branch is only entered when the condition is true, so the label always gets the
			// localized R.string.Free text.
			holder.txt_pay_option.setText(arrayList.get(position).getPay_option().equalsIgnoreCase("Free")||arrayList.get(position).getPay_option().equalsIgnoreCase("Gratis")? ctx.getString(R.string.Free) :arrayList.get(position).getPay_option());
			adapterInterface.notifyAirport_Address(arrayList);
		}
		else
		{
			// For a paid entry the price is shown as symbol followed by price; for example, "$"
			// and 25 give "$25". The pay-option text is still set, with "paid" localized, even
			// though its view is hidden.
			holder.edit_price.setVisibility(View.VISIBLE);
			holder.txt_pay_option.setVisibility(View.GONE);
			holder.edit_price.setText(symbol+arrayList.get(position).getPrice().toString());
			holder.txt_pay_option.setText(arrayList.get(position).getPay_option().equalsIgnoreCase("paid") ? ctx.getString(R.string.paid) : arrayList.get(position).getPay_option());	
	        adapterInterface.notifyAirport_Address(arrayList);
		    }
		
		
		// A new listener is attached on every bind and captures this bind's position.
		holder.img_minus.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View arg0) {
						
						// Removing an item shifts every later item down by one, so the host must
						// rebind through the callback before a stale position is clicked again.
						arrayList.remove(position);
				    	adapterInterface.notifyAirport_Address(arrayList);
					}
				});
	return convertView;
	}
	
	class ViewHolder1 {
		TextView txt_pay_option,edit_address,edit_price;
		ImageView img_minus;
		
	}
	
	
}

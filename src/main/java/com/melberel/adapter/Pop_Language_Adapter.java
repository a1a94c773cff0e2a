/*
 * Fills a list with language rows, each showing a language name, its code and a radio button. A
 * row's radio is checked when its code matches the current language code given to the constructor,
 * or when it is the row that was last clicked. Clicking the radio on the first or second row saves
 * that row's code in the "Renters" preferences under "language_value". It then restarts the
 * homepage with CLEAR_TOP and a "settings" extra, and passes the language name to the settings
 * screen's static closeLanguage. Clicks on any other row only update the remembered selection.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdador.app.Fregment_Homepage;
import com.ixdador.app.Fregment_Settings;
import com.ixdador.app.R;
import com.melberel.loader.ImageLoader;
import com.rentersbean.Language_Bean;

import java.util.ArrayList;
import java.util.Locale;

public class Pop_Language_Adapter extends BaseAdapter {

	 /**
	  * The empty list is replaced by the constructor's list, which is kept by reference.
	  */
	 ArrayList<Language_Bean> myLanguageList=new ArrayList<Language_Bean>();
	
	LayoutInflater mInflater;
	
	/**
	 * Holds the last clicked radio button and its row; -1 means nothing has been clicked yet.
	 */
	private RadioButton mSelectedRB;
	private int mSelectedPosition = -1;
	Activity myContext;
	public ImageLoader imageLoader; 
	 /**
	  * Current language code, compared case-insensitively with each row's code; it must not be
	  * null, or getView throws.
	  */
	 String data;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public Pop_Language_Adapter(Activity app, ArrayList<Language_Bean> myLanguageList2,String data) {
		mInflater = LayoutInflater.from(app);
		myContext=app;
		this.myLanguageList=myLanguageList2;

		this.imageLoader = new ImageLoader(app);
		this.data=data;
		  preferences = app.getSharedPreferences("Renters", Activity.MODE_PRIVATE);
		  editor=preferences.edit();	
	
	}

	@Override
	public int getCount() {
		return myLanguageList.size();
	}

	/**
	 * Returns the position itself rather than the bean.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder1 holder;
		
		  // Inflates and looks up the child views only for a new row, then caches them in the
		  // holder stored as the view's tag so recycled rows skip findViewById.
		  if (convertView == null)
			{
				holder = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.adapter_pop_language, null);
				
				holder.Tv_language_adap = (TextView)convertView.findViewById(R.id.Tv_language_adap);
				holder.Tv_language_val_adap=(TextView)convertView.findViewById(R.id.Tv_language_val_adap);
				holder.radio_language = (RadioButton) convertView.findViewById(R.id.radio_language);
				holder.radio_language.setTag(convertView);
				holder.Tv_language_adap.setTag(position);
				convertView.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder1) convertView.getTag();
			}
		  System.out.println(data+"  "+myLanguageList.get(position).getLanguage());
		  
		  // A match such as "EN" against "en" checks the radio; a non-matching row does not
		  // uncheck it here.
		  if(data.equalsIgnoreCase(myLanguageList.get(position).getLanguageCode()))
		  {
			  holder.radio_language.setChecked(true);
		  }
		  
		  holder.Tv_language_adap.setText(myLanguageList.get(position).getLanguage());
		  holder.Tv_language_val_adap.setText(myLanguageList.get(position).getLanguageCode());
		  
		  // The listener is replaced on every bind so the captured position always matches the row
		  // currently shown.
		  holder.radio_language.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)							
				{
										 
						 if (position != mSelectedPosition && mSelectedRB != null)
					  {
					  }
					 										
					 Configuration config = new Configuration();

					// The selection is recorded before the position check, so rows other than 0
					// and 1 still become the remembered selection.
					mSelectedPosition = position;
					
					mSelectedRB = (RadioButton) v;
					// The action is chosen by row index, not by the row's code: index 0 sets the
					// English locale and index 1 sets Spanish (es_ES). Both store the row's own
					// code.
					if (position==0)
					{				
						
						config.locale = Locale.ENGLISH;
						preferences =myContext.getSharedPreferences("Renters",Activity.MODE_PRIVATE);
						editor = preferences.edit();
						editor.putString("language_value", myLanguageList.get(position).getLanguageCode());
						// commit writes synchronously, so the value is on disk before the homepage
						// is started.
						editor.commit();
						
						Intent int_settingg_engg=new Intent(myContext,Fregment_Homepage.class);
						// CLEAR_TOP removes activities above an existing homepage instance instead
						// of stacking a new one on top.
						int_settingg_engg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
						Bundle bb=new Bundle();
						bb.putString("settings","settings");
						int_settingg_engg.putExtras(bb);
						myContext.startActivity(int_settingg_engg);
						Fregment_Settings.closeLanguage(myLanguageList.get(position).getLanguage());
					}
					else if(position==1)
					{
						Locale spanish = new Locale("es", "ES");
						config.locale = spanish;
						preferences =myContext.getSharedPreferences("Renters",Activity.MODE_PRIVATE);
						editor = preferences.edit();
						editor.putString("language_value", myLanguageList.get(position).getLanguageCode() );
						editor.commit();
						
						Intent int_settingg_engg=new Intent(myContext,Fregment_Homepage.class);
						int_settingg_engg.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
						Bundle bb=new Bundle();
						bb.putString("settings","settings");
						int_settingg_engg.putExtras(bb);
						myContext.startActivity(int_settingg_engg);
						Fregment_Settings.closeLanguage(myLanguageList.get(position).getLanguage());
						
					}
				}
				      });  
		 
		 // Rebinding the last clicked row re-checks its radio and points mSelectedRB at this row's
		 // current button, which may differ after recycling.
		 if(mSelectedPosition==position) {
			  holder.radio_language.setChecked(true);
			  if(mSelectedRB!=null && holder.radio_language != mSelectedRB) {
			   mSelectedRB = holder.radio_language;
			  }
			 }

			 holder.radio_language.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			  @Override
			  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			  }
			 });
	
		  
		  return convertView;
	}
	
	
	/**
	 * Caches the three child views of a row so they are looked up only when the row is first
	 * inflated.
	 */
	class ViewHolder1
	{
		TextView Tv_language_adap;
		TextView Tv_language_val_adap;
		RadioButton radio_language;

	}
	

}

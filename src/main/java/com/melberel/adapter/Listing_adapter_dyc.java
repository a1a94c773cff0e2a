/*
 * Shows a list of name/value pairs, one row per Detail_dynamic_bean, with each row's two text
 * views filled from the bean's getName and getValue.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Detail_dynamic_bean;

import java.util.ArrayList;

public class Listing_adapter_dyc extends BaseAdapter {

    Context ctx;
    LayoutInflater mInflater;

    ArrayList<Detail_dynamic_bean> arrayList;
    
    /**
     * A field rather than a local: getView reassigns it before each use, so it only ever refers to
     * the most recently bound row's views.
     */
    ViewHolder1 holder;
    

    public Listing_adapter_dyc(Context context,
                                   ArrayList<Detail_dynamic_bean> arraylist_dyc) {
            mInflater = LayoutInflater.from(context);
            ctx = context;
            arrayList = arraylist_dyc;

        }

        public int getCount() {

            return arrayList.size();
        }

        public Object getItem(int position) {

            // Returns the position, not the bean.
            return position;
        }

        public long getItemId(int position) {

            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // Only new rows inflate listing_1 and cache their views; recycled rows read the holder
            // back from the tag.
            if (convertView == null) {

                holder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.listing_1, null);

                holder.Tv_Title = (TextView) convertView.findViewById(R.id.name_1);
                holder.Tv_text_value = (TextView) convertView.findViewById(R.id.value_1);

                holder.Tv_Title.setTag(Integer.valueOf(position));
                holder.Tv_text_value.setTag(Integer.valueOf(position));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            // toString is called on both values, so each bean needs a non-null name and value.
            holder.Tv_Title.setText(arrayList.get(position).getName().toString());

            holder.Tv_text_value.setText(arrayList.get(position).getValue().toString());

            
            return convertView;

        }

        class ViewHolder1 {
        	TextView Tv_Title,Tv_text_value;
        }

       

    }

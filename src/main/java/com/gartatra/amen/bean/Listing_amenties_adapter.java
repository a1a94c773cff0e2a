/*
 * Displays a list of named groups, one row per ListValue, each row showing the group's name above
 * an embedded grid built from that group's values. Rows are recycled through a view holder stored
 * as the view's tag, and each bind replaces the grid's adapter, so a recycled row never keeps the
 * previous group's items.
 */
package com.gartatra.amen.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdador.app.R;
import com.melberel.adapter.Grid_adapter_listing_new;
import com.melberel.imageloader.ExpandableHeightGridView;
import com.tortalio.Amenities_bean;
import com.tortalio.ListValue;

import java.util.ArrayList;
import java.util.List;

public class Listing_amenties_adapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<ListValue> listValues;
    ArrayList<Amenities_bean> amen_bean_1 = new ArrayList<>();

    /**
     * The list is kept by reference, not copied; calling size() here means a null list fails at
     * construction rather than at first layout.
     */
    public Listing_amenties_adapter(Context applicationContext,List<ListValue> listValues) {
        context = applicationContext;
        this.listValues = listValues;
        inflater = (LayoutInflater) LayoutInflater.from(applicationContext);
        System.out.println("amenities_feature===>"+listValues.size());

    }

    @Override
    public int getCount() {
        return listValues.size();
    }

    @Override
    public Object getItem(int position) {
        return listValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is stable only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHold holder;
        if (convertView == null) {
            holder = new viewHold();
            // Inflated without a parent, so the root's layout parameters are not resolved against
            // the ListView.
            convertView = inflater.inflate(R.layout.new_single_item, null);
            holder.txt_boat_name = (TextView) convertView.findViewById(R.id.txt_amie);
            holder.grid_box = (ExpandableHeightGridView) convertView.findViewById(R.id.grid);
            convertView.setTag(holder);
        } else {
            holder = (viewHold) convertView.getTag();
        }

        ListValue aBeanofAmen = listValues.get(position);
        String ss = aBeanofAmen.getName();
        System.out.println("----Amenities Name------>"+ss);
        holder.txt_boat_name.setText(ss);
        // A fresh grid adapter is created on every bind from the group's values plus an empty
        // string array.
        holder.grid_box.setAdapter(new Grid_adapter_listing_new(context, aBeanofAmen.getValues(), new String[0]));
        holder.grid_box.setExpanded(true);
        return convertView;
    }

    class viewHold {
        TextView txt_boat_name;
        ExpandableHeightGridView grid_box;
    }

}

/*
 * Lists amenity groups, one row per ListValue, each showing the group name above a grid of that
 * group's values. For each non-empty group, getView builds a new Grid_adapter_listing_new from the
 * group's values and the shared amount array; an empty group hides its name and clears the grid.
 * The constructor stores its inputs and only logs the groups and their values.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdador.app.R;
import com.melberel.imageloader.ExpandableHeightGridView;
import com.tortalio.Amenities_bean;
import com.tortalio.ListValue;
import com.tortalio.Value;

import java.util.ArrayList;
import java.util.List;

public class Listing_amenties_adapter_new extends BaseAdapter {

    List<Value> values;
    List<ListValue> listValues;
    public String amen_name;
    /**
     * Static, so all instances share it: each construction replaces the array for every instance,
     * including grid adapters they build afterwards.
     */
    static String Str_Amt_Array[];

    public Listing_amenties_adapter_new(Context ctx, String name, List<ListValue> listValuess, String Str_Amt_Array1[]) {

        context = ctx;
        inflater = LayoutInflater.from(context);
        this.listValues = listValuess;
        this.amen_name = name;
        Str_Amt_Array = Str_Amt_Array1;

        System.out.println("--------size of amenities array------->" + listValues.size());
        for (int k = 0; k < listValues.size(); k++) {
            System.out.println("---Name--->" + listValues.get(k).getName());

            // After the loop, this holds the last group's value list.
            values = listValues.get(k).getValues();
            for (int j = 0; j < values.size(); j++) {
                System.out.println("--amenities-->" + values.get(j).getListvalues());

            }
        }
    }

    LayoutInflater inflater;
    Context context;
    ArrayList<Amenities_bean> amen_bean_1 = new ArrayList<Amenities_bean>();

    @Override
    public int getCount() {
        System.out.println("------A------>" + listValues.size());
        return (listValues.size());
    }

    @Override
    public long getItemId(int position) {
        System.out.println("------B------>" + position);
        return position;
    }

    @Override
    public int getViewTypeCount() {
        System.out.println("------C------>" + listValues.size());
        // getItemViewType is not overridden, so every row uses BaseAdapter's type 0; Math.max
        // keeps the count at least 1 for an empty list, as ListView requires.
        return (Math.max(1, listValues.size()));
    }

    @Override
    public Object getItem(int position) {
        System.out.println("------D------>" + position);
        // Returns the position rather than the group.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHold holder;

        if (convertView == null) {

            holder = new viewHold();
            convertView = inflater.inflate(R.layout.new_single_item, null);

            holder.txt_boat_name = (TextView) convertView.findViewById(R.id.txt_amie);
            holder.grid_box = (ExpandableHeightGridView) convertView.findViewById(R.id.grid);

            // Set only on inflation, so a recycled row keeps the position of the row that created
            // it.
            holder.txt_boat_name.setTag(Integer.valueOf(position));
            convertView.setTag(holder);
        } else {
            holder = (viewHold) convertView.getTag();
        }

        String ss = listValues.get(position).getName();
        System.out.println("----Amenities Name------>" + ss);

        System.out.println("----Amenities Name----234----Amenities Name----234-->" + listValues.get(position).getName());

        // A group with zero values takes no label space, because its name is hidden instead of
        // shown empty.
        if (listValues.get(position).getValues().size() > 0) {

            System.out.println("----Amenities Name----234----Amenities Name----234-->" + listValues.get(position).getName());
            System.out.println("----Amenities Name----234----Amenities Name----234-->" + listValues.get(position).getValues().size());

            holder.txt_boat_name.setText(listValues.get(position).getName());
            holder.txt_boat_name.setVisibility(View.VISIBLE);
        } else {
            holder.txt_boat_name.setVisibility(View.GONE);
        }


        System.out.println("====response=======" + listValues.get(position).getValues().size());
        if (listValues.get(position).getValues().size() > 0) {

            // A new grid adapter is built on every bind, recycled rows included, so the grid
            // always shows this position's values.
            Grid_adapter_listing_new new_list_item = new Grid_adapter_listing_new(context, listValues.get(position).getValues(), Str_Amt_Array);
            holder.grid_box.setAdapter(new_list_item);
            holder.grid_box.setExpanded(true);

        } else {
            // Clearing the adapter keeps a recycled row from showing the previous group's grid.
            holder.grid_box.setAdapter(null);
        }
        return convertView;
    }

    class viewHold {
        TextView txt_boat_name;
        ExpandableHeightGridView grid_box;
    }
}

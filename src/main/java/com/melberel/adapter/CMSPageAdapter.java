/*
 * Shows the titles of DialogTextPojo items as a simple list of text rows. Every call to getView
 * inflates a new header row and sets its text from getDialogTitle.
 */
package com.melberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdador.app.R;
import com.tortalio.DialogTextPojo;

import java.util.ArrayList;

public class CMSPageAdapter extends BaseAdapter
{
    Context myContext;
    ArrayList<DialogTextPojo> myItemList;

    public CMSPageAdapter(Context aCtx, ArrayList<DialogTextPojo> aStaticHeaderList) {
        myItemList = aStaticHeaderList;
        myContext = aCtx;
    }

    @Override
    public int getCount() {

        return myItemList.size();
    }

    @Override
    public DialogTextPojo getItem(int position) {
        return myItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is ignored, so each bind inflates a new row; this is fine for
        // short lists.
        View row = ((LayoutInflater)myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_inflater_static_headers, viewGroup, false);
        TextView aHeaderItem = (TextView)row.findViewById(R.id.layout_inflater_static_header_txtVw);
        aHeaderItem.setText(myItemList.get(position).getDialogTitle());
        return row;
    }
}

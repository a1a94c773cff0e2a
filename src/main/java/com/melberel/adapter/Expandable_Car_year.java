/*
 * Backs an expandable list whose groups all share one flat list of year strings as their children.
 * Choosing a child stores that year in str_car_year_value and collapses the group. The next time a
 * header is bound, it shows that year while collapsed and passes it to
 * Listing_Your_Car.check_year. The child-click, expand and collapse listeners are installed on the
 * list from inside the view-binding methods, so they exist only after rows have been bound, and
 * each bind replaces the ones set before it.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.Listing_Your_Car;
import com.ixdador.app.R;
import com.nispok.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class Expandable_Car_year  extends BaseExpandableListAdapter 
{
	private Context _context;
	private List<String> _listDataHeader; // header titles
	private ArrayList<String> _listDataChild;
	ExpandableListView Exp_year;
	private SharedPreferences.Editor editor;
	/**
	 * Holds the selected year and stays empty until a child is clicked. The child-click listener
	 * writes it and getGroupView reads it, so a header only shows a new choice when that header is
	 * next bound.
	 */
	String str_car_year_value="";
	private static SharedPreferences pref;
	String session_car_model;

	public Expandable_Car_year(Context context, List<String> listDataHeader,
			ArrayList<String> listChildData, ExpandableListView lvExp_year) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this.Exp_year = lvExp_year;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) 
	{
		// The group position is ignored, so every group lists the same children in the same order.
		return this._listDataChild.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) 
	{
		// Ids are plain positions; hasStableIds returns false, so the list does not rely on them
		// to keep state across data changes.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) 
	{
		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) 
		{
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.child_expandablelistview,
					null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListHeader1);
		txtListChild.setText(childText);
		// The list holds a single child-click listener, so each child bind replaces it. The
		// listener reads the clicked position from its own arguments, so every installed copy
		// behaves the same.
		Exp_year.setOnChildClickListener(new ExpandableListView.OnChildClickListener() 
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) 
			{
				// When the year list is empty, a long snackbar reports no data instead. show()
				// casts _context to Activity, so the adapter must be built with an Activity
				// context.
				if(_listDataChild.size() > 0) 
				{
					// remember the chosen year and close the group
					str_car_year_value = _listDataChild.get(childPosition).toString();
					System.out.println("-------car_model_years-------->" + str_car_year_value);
					Exp_year.collapseGroup(groupPosition);
				} 
				else
				{
					final Typeface tf = Typeface.createFromAsset(_context.getAssets(),
							"fonts/Raleway-Regular.ttf");
					Snackbar.with(_context.getApplicationContext())
					.text(_context.getString(R.string.no_data_listing))
					.color(_context.getResources().getColor(
							R.color.app_color))
							.textColor(_context.getResources().getColor(R.color.white))
							.textTypeface(tf)
							.swipeToDismiss(true)
							.duration(Snackbar.SnackbarDuration.LENGTH_LONG)
							.show((Activity) _context);
				}
				
				// Returning false leaves the click unconsumed, so the list still runs its default
				// child-click handling.
				return false;
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) 
	{
		// Every group reports the same count, matching getChild, which ignores the group.
		return this._listDataChild.size();
	}

	@Override
	public Object getGroup(int groupPosition) 
	{
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() 
	{
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) 
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null)
		{
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.car_year_header, null);
		}
		pref = this._context.getSharedPreferences("Renters", Context.MODE_PRIVATE);
		editor = pref.edit();
		
		final TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListItem_year);
		final TextView lblListHeaderdata = (TextView) convertView
				.findViewById(R.id.data_year);
		lblListHeader.setText(headerTitle);
		final ImageView imgg12 = (ImageView) convertView.findViewById(R.id.imgg12);
		final ImageView imgg111 = (ImageView) convertView.findViewById(R.id.imgg111);
		final int headerPosition = groupPosition;
		// The expanded icon imgg111 and the collapsed icon imgg12 are shown one at a time, and the
		// selected-year label appears only while the header is collapsed. Setting all three here
		// keeps recycled header views correct.
		imgg111.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
		imgg12.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
		lblListHeaderdata.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
		// Each header bind replaces the list-wide expand and collapse listeners. They capture this
		// header's views and only toggle them for this header's group; every header's icons are
		// also set from isExpanded when it is bound.
		Exp_year.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
		{
			@Override
			public void onGroupExpand(int groupPosition) 
			{
				if (groupPosition == headerPosition)
				{
				imgg111.setVisibility(View.VISIBLE);
				imgg12.setVisibility(View.GONE);
				lblListHeaderdata.setVisibility(View.GONE);
				}
			}
		});
		Exp_year.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener()
		{
			@Override
			public void onGroupCollapse(int groupPosition)
			{
				if (groupPosition == headerPosition)
				{
				imgg111.setVisibility(View.GONE);
				imgg12.setVisibility(View.VISIBLE);
				lblListHeaderdata.setVisibility(View.VISIBLE);
				}
			}
		});
		// For example, after "2015" is chosen, every collapsed header shows 2015. Before any
		// choice the label is cleared, so a recycled view keeps no old text.
		if(!str_car_year_value.equalsIgnoreCase("") && !str_car_year_value.equalsIgnoreCase(null))
		{
			lblListHeaderdata.setText(str_car_year_value);
		}
		else
		{
			lblListHeaderdata.setText("");
		}
		// This runs on every header bind, including with "" before any year is chosen, so
		// check_year also receives the empty value.
		Listing_Your_Car.check_year(str_car_year_value);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	
	
}

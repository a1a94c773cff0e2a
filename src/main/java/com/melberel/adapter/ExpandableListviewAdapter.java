/*
 * Backs a one-group expandable list whose children are plain strings and whose header shows the
 * pick made from them. The constructor installs the child-click listener on the given
 * ExpandableListView, so the adapter owns that list's click handling. A click stores the string in
 * chosen and collapses the group, and the next header bind shows it and passes it to report.
 * Subclasses change only report and shown, keeping the click and bind path.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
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

/**
 * The car model picker of Listing_Your_Car, made as Expandable_Car_year is: one group whose header
 * shows the chosen model, and the models as children. A child click keeps the model, closes the
 * group and hands the model to Listing_Your_Car.check_model, which is also told on every header
 * bind.
 */
public class ExpandableListviewAdapter extends BaseExpandableListAdapter {

	Context _context;
	List<String> _listDataHeader;
	ArrayList<String> _listDataChild;
	ExpandableListView exp_list;
	/**
	 * Starts empty, so until a child is clicked the header's value text is blank and report
	 * receives an empty string on every bind.
	 */
	String chosen = "";

	public ExpandableListviewAdapter(Context context, List<String> listDataHeader, ArrayList<String> listChildData, ExpandableListView expListView) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		this.exp_list = expListView;
		exp_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Guards the lookup; otherwise a long snackbar is shown, and the cast to Activity
				// there needs the context given to the constructor to be an Activity.
				if (_listDataChild.size() > 0) {
					chosen = _listDataChild.get(childPosition);
					// Collapsing rebinds the group header, which is what puts the new value on
					// screen and reports it.
					exp_list.collapseGroup(groupPosition);
				} else {
					Typeface tf = Typeface.createFromAsset(_context.getAssets(), "fonts/Raleway-Regular.ttf");
					Snackbar.with(_context.getApplicationContext()).text(_context.getString(R.string.no_data_listing))
							.color(_context.getResources().getColor(R.color.app_color))
							.textColor(_context.getResources().getColor(R.color.white)).textTypeface(tf)
							.swipeToDismiss(true).duration(Snackbar.SnackbarDuration.LENGTH_LONG).show((Activity) _context);
				}
				// Returning false leaves the click unconsumed, so the list still runs its default
				// child-click handling.
				return false;
			}
		});
	}

	/** Hands the chosen value on; the model picker calls Listing_Your_Car.check_model. */
	void report(String value) {
		// Runs from getGroupView, so it fires on every header bind, not only after a click, and
		// check_model receives repeated and empty values.
		Listing_Your_Car.check_model(value);
	}

	/** Text of the header for the chosen value. */
	String shown(String value) {
		return value;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Ignores groupPosition: every group gets the same child list, which fits the single
		// header.
		return _listDataChild.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.child_expandablelistview, parent, false);
		}
		((TextView) convertView.findViewById(R.id.lblListHeader1)).setText(_listDataChild.get(childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return _listDataChild.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return _listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(_context).inflate(R.layout.car_year_header, parent, false);
		}
		((TextView) convertView.findViewById(R.id.lblListItem_year)).setText(_listDataHeader.get(groupPosition));
		TextView data = (TextView) convertView.findViewById(R.id.data_year);
		// A blank or whitespace-only choice shows nothing; otherwise shown lets a subclass
		// decorate the text, as the mileage picker does by appending its unit.
		data.setText(chosen.trim().equals("") ? "" : shown(chosen));
		// Expanded, the value text hides and the first arrow image shows; collapsed, the reverse.
		data.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
		((ImageView) convertView.findViewById(R.id.imgg111)).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
		((ImageView) convertView.findViewById(R.id.imgg12)).setVisibility(isExpanded ? View.GONE : View.VISIBLE);
		report(chosen);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

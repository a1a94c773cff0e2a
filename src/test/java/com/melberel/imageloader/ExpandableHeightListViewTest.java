/*
 * Checks under Robolectric that an expanded list inside a ScrollView measures to the summed height
 * of every row instead of the scroll view's own height.
 */
package com.melberel.imageloader;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableHeightListViewTest {
    @Test
    public void anExpandedListIsAsTallAsAllItsRowsInAScrollView() {
        ScrollView scroll = new ScrollView(RuntimeEnvironment.getApplication());
        ExpandableHeightListView list = new com.ixdador.airbnbv2.app.widgets.ExpandableHeightListView(
                RuntimeEnvironment.getApplication());
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With no dividers the expected height is the rows alone; 19 dividers between 20 rows
        // would add to it.
        list.setDividerHeight(0);
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 20;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(parent.getContext());
                // A bare View measures to its minimum height, so each of the 20 rows is 50 tall.
                row.setMinimumHeight(50);
                return row;
            }
        });
        list.setExpanded(true);
        // The scroll view is held to 200 high, yet the list must measure 20 × 50 = 1000.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(20 * 50, list.getMeasuredHeight());
    }
}

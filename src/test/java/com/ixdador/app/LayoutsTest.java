package com.ixdador.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layouts inflate with each view their screen looks up, of the type the screen casts it to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private static View inflate(int layout) {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(themed).inflate(layout, null);
    }

    private static void has(View root, Class<?> type, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            String name = root.getResources().getResourceEntryName(id);
            assertNotNull(name, view);
            assertTrue(name + " is a " + view.getClass().getName(), type.isInstance(view));
        }
    }

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() {
        View history = inflate(R.layout.activity_transaction);
        has(history, ListView.class, R.id.listView_your_reservation_tab);
        has(history, ProgressWheel.class, R.id.loading_image_activetab_progress_res_tab);
        has(history, SegmentedGroup.class, R.id.segmented2);
        has(history, RadioButton.class, R.id.button21, R.id.button22);
        has(history, RelativeLayout.class, R.id.relativelayout_your_reservation_nointernet, R.id.relative_layout_your_reservation);
        has(history, ImageView.class, R.id.imageView1_your_reservation_connection_refresh);
        has(history, Button.class, R.id.linearlayout_footer_additem_final1_booking);

        View booking = inflate(R.layout.discover_calculation);
        has(booking, EditText.class, R.id.message, R.id.edittext_last_name, R.id.edittext_dob, R.id.edittext_middle_name,
                R.id.license_no, R.id.edittext_first_name);
        has(booking, TextView.class, R.id.tv_drvier_license, R.id.booking_amt, R.id.booking_no, R.id.spinner_car_calc,
                R.id.textView1_calc_checkIn_time, R.id.textView1_select_calc_booking_checkout,
                R.id.textView1_calc_select_date_depart_booking, R.id.textView1_calc_select_date_head,
                R.id.tv_delivery_charges_price, R.id.tv_service_charges_price1, R.id.tv_Insurance_charges_price1,
                R.id.tv_total_amt_price1);
        has(booking, Button.class, R.id.button_check_calc_booking);
        has(booking, RelativeLayout.class, R.id.rel_msg_layout, R.id.linear_Insurance_charges_cal);

        View results = inflate(R.layout.discover_details);
        has(results, ListView.class, R.id.recyclerView);
        has(results, FloatingActionButton.class, R.id.filter);
        has(results, RelativeLayout.class, R.id.relative_custom_action_bar_filter_currency_bottom,
                R.id.relative_custom_action_bar_filter, R.id.relativelayout_discover_detail_nointernet,
                R.id.relative_layout_no_property);
        has(results, TextView.class, R.id.textView1_discover_details_map_heading_value,
                R.id.textView1_discover_detail_map_botton_ok, R.id.textView1_discover_detail_map_botton_cancel,
                R.id.textView__custom_action_bark_filter, R.id.textView__custom_action_bar_morefilter_filter,
                R.id.textView1_inbox_no_property_sub_1);
        has(results, ImageView.class, R.id.imageButton__custom_action_bar_back_filter,
                R.id.imageButton__custom_action_bar_location_filter, R.id.imageView1_discover_detail_connection_refresh);

        View bar = inflate(R.layout.custom_actionbar_sub_details_1);
        has(bar, TextView.class, R.id.textView__custom_action_bar_sub_dis);
        has(bar, RelativeLayout.class, R.id.relative_custom_action_bar_profile_editor_2);
        has(bar, ImageView.class, R.id.imageButton__custom_action1_bar_back_sub_dis, R.id.imageView1_sub_discover_share,
                R.id.imageButton__custom_action_bar_back_sub_dis);

        View chat = inflate(R.layout.fragment_chat__details__tabs);
        has(chat, TabHost.class, android.R.id.tabhost);
        has(chat, TabWidget.class, android.R.id.tabs);
        has(chat, FrameLayout.class, android.R.id.tabcontent);
        has(chat, ImageView.class, R.id.imag_close);
        has(chat, TextView.class, R.id.txt_u_name);
    }
}

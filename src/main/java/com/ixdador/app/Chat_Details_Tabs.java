/*
 * Builds a two-tab screen for one chat conversation from the launching intent's extras. The first
 * tab hosts Chat_Detail under a label chosen from the trip status, and the second hosts
 * Chat_Sub_Details under the Details1 label. Both child activities get the same five extras: name,
 * conversation id, image, rental id and host id. The trip status only sets the first tab's tag and
 * label. The back and home keys restart Fregment_Homepage with a message-push flag instead of just
 * closing the screen.
 */
package com.ixdador.app;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class Chat_Details_Tabs extends TabActivity {

    TabHost tabHost;
    /**
     * Static, so every instance shares one loader, and each onCreate replaces it with one bound to
     * the newest activity.
     */
    static Common_Loader custom_common_loader;
    /**
     * Trip_status keeps an empty-string default, and its bundle read also defaults to "", so the
     * equals calls at 58 and 112 never see null.
     */
    String Name = "", con_id = "", Image = "", Rental_Id = "", Host_Id = "", Trip_status = "";
    ImageView img_back;
    TabHost.TabSpec spec;
    TextView tv, txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_chat__details__tabs);
        // init must run right after setContentView, because txt_title is used at 44 and img_back
        // at 48.
        this.init();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        custom_common_loader = new Common_Loader(Chat_Details_Tabs.this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Name = bundle.getString("CHAT_DETAIL_NAME");
            con_id = bundle.getString("CHAT_DETAIL_CON_ID");
            Image = bundle.getString("CHAT_DETAIL_CON_IMAGE");
            Rental_Id = bundle.getString("CHAT_DETAIL_CON_RENTALID");
            Host_Id = bundle.getString("CHAT_DETAIL_CON_HOSTID");
            Trip_status = bundle.getString("CHAT_DETAIL_TRIP_STATUS", "");

            System.out.println("======Trip_status========>" + Trip_status);

            txt_title.setText(Name);
        }


        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header image calls onBackPressed directly, so it does not go through the
                // Fregment_Homepage redirect in onKeyDown.
                Chat_Details_Tabs.this.onBackPressed();
            }
        });

        tabHost = (TabHost) findViewById(android.R.id.tabhost);

        // The three known statuses map case-insensitively to localized strings, so "booked" gets
        // the R.string.Booked tag and label. Any other non-empty status becomes both tag and label
        // as written.
        if (!Trip_status.equals("")) {
            if (Trip_status.equalsIgnoreCase("Booked")) {
                spec = tabHost.newTabSpec(getResources().getString(R.string.Booked));
                spec.setIndicator(getResources().getString(R.string.Booked));

            } else if (Trip_status.equalsIgnoreCase("Pending")) {
                spec = tabHost.newTabSpec(getResources().getString(R.string.Pending));
                spec.setIndicator(getResources().getString(R.string.Pending));

            } else if (Trip_status.equalsIgnoreCase("Already Booked")) {
                spec = tabHost.newTabSpec(getResources().getString(R.string.Already_Booked));
                spec.setIndicator(getResources().getString(R.string.Already_Booked));

            } else {
                // Any other status, such as the "upcoming" of a message push, is its own label.
                spec = tabHost.newTabSpec(Trip_status);
                spec.setIndicator(Trip_status);
            }
        } else {
            // An empty status gives the first tab an empty tag and an empty label.
            spec = tabHost.newTabSpec(Trip_status);
            spec.setIndicator(Trip_status);
        }

        // Trip_status is not forwarded; the child chat screen only receives the conversation
        // identifiers.
        Intent in = new Intent(Chat_Details_Tabs.this, Chat_Detail.class);
        in.putExtra("CHAT_DETAIL_NAME", Name);
        in.putExtra("CHAT_DETAIL_CON_ID", con_id);
        in.putExtra("CHAT_DETAIL_CON_IMAGE", Image);
        in.putExtra("CHAT_DETAIL_CON_RENTALID", Rental_Id);
        in.putExtra("CHAT_DETAIL_CON_HOSTID", Host_Id);

        spec.setContent(in);
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec(getResources().getString(R.string.Details1));
        spec.setIndicator(getResources().getString(R.string.Details1));

        Intent in2 = new Intent(Chat_Details_Tabs.this, Chat_Sub_Details.class);
        in2.putExtra("CHAT_DETAIL_NAME", Name);
        in2.putExtra("CHAT_DETAIL_CON_ID", con_id);
        in2.putExtra("CHAT_DETAIL_CON_IMAGE", Image);
        in2.putExtra("CHAT_DETAIL_CON_RENTALID", Rental_Id);
        in2.putExtra("CHAT_DETAIL_CON_HOSTID", Host_Id);
        spec.setContent(in2);

        tabHost.addTab(spec);

        // Tab 0 is selected before styling, and the tab widget children only exist after both
        // addTab calls.
        tabHost.setCurrentTab(0);
        setTabColor_1(tabHost, "");

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {

                // Maps a tag back to its index. This matches at 112 only when the first tab's tag
                // equals Trip_status exactly, and any unmatched tag leaves the selection as the
                // TabHost set it.
                if (tabId.equals(Trip_status)) {
                    tabHost.setCurrentTab(0);

                } else if (tabId.equals(getResources().getString(R.string.Details1))) {
                    tabHost.setCurrentTab(1);

                }
            }
        });
    }

    public void init() {

        img_back = (ImageView) findViewById(R.id.imag_close);

        txt_title = (TextView) findViewById(R.id.txt_u_name);
    }

    /**
     * Restyles each tab indicator's title view: white text, Raleway-Bold loaded from assets, size
     * 15.
     */
    public void setTabColor_1(TabHost tabhost, String str_tab) {

        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {

            tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            Typeface normalFont = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTypeface(normalFont);
            tv.setTextSize(15);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first event of a press (repeat count 0) of HOME or BACK is consumed. Both keys
        // start Fregment_Homepage with PUSH_NOTIFI "msg_host", finish this screen and slide out.
        // Every other key returns false without calling super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_HOME
                && event.getRepeatCount() == 0) {
            Intent refresh = new Intent(Chat_Details_Tabs.this, Fregment_Homepage.class);
            refresh.putExtra("PUSH_NOTIFI", "msg_host");
            startActivity(refresh);
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent new_back = new Intent(Chat_Details_Tabs.this, Fregment_Homepage.class);
            new_back.putExtra("PUSH_NOTIFI", "msg_host");
            startActivity(new_back);
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            handled = true;
        }
        return handled;
    }
}

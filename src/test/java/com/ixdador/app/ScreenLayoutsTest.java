package com.ixdador.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens' layouts hold each view their code looks up, of the class the code casts it to. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {
    // layout, then "id:Class" pairs as Fregment_Settings, SignInPage, Popular and Trip_Details_Page look them up
    private static final Object[][] LAYOUTS = {
        {R.layout.settings, "Rel_language:RelativeLayout layout_Security:RelativeLayout layout_about:RelativeLayout"
                + " layout_advanceset:RelativeLayout layout_cancel:RelativeLayout layout_currency:RelativeLayout"
                + " layout_logout:RelativeLayout layout_payout:RelativeLayout layout_settings_notifi:RelativeLayout"
                + " spn_language:Spinner textView_currencysymbol:TextView"},
        {R.layout.new_signin_page, "button_signin_page_loginBtn:Button button_signin_page_loginBtn_forgot_psd:Button"
                + " edittext_signin_page_first_name:EditText edittext_signin_page_last_name:EditText"
                + " edittext_signin_pageemail:EditText edittext_signin_pageemail_Password:EditText"
                + " edittext_signin_pageemail_forgot_psd:EditText imageButton__custom_action_bar_back_sigin:ImageView"
                + " loading_image_activetab_progressforgot_psd:ProgressBar"
                + " loading_image_activetab_progresssignin:ProgressBar relative_custom_action_bar_sign_in:RelativeLayout"
                + " relative_lay_signin_all_view:RelativeLayout relative_lay_signinview_forget_psd:RelativeLayout"
                + " signup:RelativeLayout textView__custom_action_bar_sigin:TextView"
                + " textview_signin_page_forget_psd:TextView view2_signin_page:View view3_signin_page:View"},
        {R.layout.popular, "imageView1_your_trip_connection_refresh:ImageView linearlayout_footer_additem_final1_booking:Button"
                + " loading_image_activetab_progress_yourtrip_tab:com.pnikosis.materialishprogress.ProgressWheel"
                + " recyclerView:ListView relative_layout_your_trip:RelativeLayout"
                + " relativelayout_your_trip_nointernet:RelativeLayout"},
        {R.layout.your_trips_details, "Rl_detail_checkin:RelativeLayout Rl_detail_checkout:RelativeLayout Rl_detail_guest:RelativeLayout"
                + " Rl_image:RelativeLayout card_checkin_checkout:RelativeLayout confirmation:LinearLayout"
                + " layout_deliveryprice:RelativeLayout layout_discount:RelativeLayout"
                + " layout_insuranceprice:RelativeLayout layout_messs:RelativeLayout layout_offerprice:RelativeLayout"
                + " li_view_ofeer:LinearLayout linear_accept_decline_offer:LinearLayout linearlayout_accept_offer:Button"
                + " linearlayout_deny_offer:Button linearlayout_footer_additem_final1_booking:Button"
                + " location_address:TextView pdtimage:ImageView"
                + " ratingbar:me.zhanghai.android.materialratingbar.MaterialRatingBar"
                + " textView1_Insuranceprice_valueeee:TextView textView1_deliverprice_valueeee:TextView"
                + " textView1_discount_value:TextView textView1_message_ceee:TextView textView1_offerprice_value:TextView"
                + " textView1_old_price:TextView textView1_price_value:TextView textView1_price_value1:TextView"
                + " textView1_serviceprice_value:TextView textView1_totalprice_value:TextView txt_checkin_value:TextView"
                + " txt_checkout_value:TextView txt_guest:TextView txt_review:TextView txt_yourtrips_title:TextView"
                + " view_offer:Button"},
    };

    @Test
    public void layoutsHoldTheViewsTheirCodeLooksUp() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);
        for (Object[] layout : LAYOUTS) {
            View root = LayoutInflater.from(context).inflate((Integer) layout[0], null);
            for (String pair : ((String) layout[1]).split(" ")) {
                String[] idAndClass = pair.split(":");
                View view = root.findViewById(context.getResources().getIdentifier(idAndClass[0], "id", context.getPackageName()));
                assertNotNull(pair, view);
                String type = idAndClass[1].contains(".") ? idAndClass[1]
                        : (idAndClass[1].equals("View") ? "android.view." : "android.widget.") + idAndClass[1];
                assertTrue(pair + " is " + view.getClass().getName(), Class.forName(type).isInstance(view));
            }
        }
    }
}

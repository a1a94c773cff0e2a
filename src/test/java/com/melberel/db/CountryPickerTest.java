package com.melberel.db;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {
    @Test
    public void tappingACountryHandsOnNameCodeAndDialCode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final String[] picked = new String[1];
        CountryPicker picker = CountryPicker.newInstance("SelectCountry");
        picker.setListener(new CountryPickerListener() {
            public void onSelectCountry(String name, String code, String dialCode) {
                picked[0] = name + " " + code + " " + dialCode;
            }
        });
        picker.show(activity.getSupportFragmentManager(), "COUNTRY_CODE_PICKER");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) picker.getDialog().findViewById(com.ixdador.app.R.id.country_picker_listview);
        int india = 0;
        while (!"IN".equals(new CountryPicker().getAllCountries().get(india).getCode())) {
            india++;
        }
        list.performItemClick(null, india, india);
        assertEquals("India IN +91", picked[0]);
    }
}

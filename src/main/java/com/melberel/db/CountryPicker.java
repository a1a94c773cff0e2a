/*
 * Builds its country list once from a packed code string, caches it in a static field for all
 * instances, and shows it in a filterable ListView inside a dialog. newInstance puts the title in
 * the fragment arguments; setListener must be called before a row tap for the choice to reach
 * anyone. Typing in the search box filters the list adapter, and a tap reads the country from the
 * adapter's current, filtered rows.
 */
package com.melberel.db;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdador.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A dialog listing every country with its dial code, with a search box; a tap hands the country
 * to the listener. The list lives in code, so getAllCountries() works on an instance never shown.
 */
public class CountryPicker extends DialogFragment {
    /** ISO code followed by the dial code, for each country. */
    private static final String DIAL_CODES = "AD376,AE971,AF93,AG1268,AI1264,AL355,AM374,AO244,AR54,"
            + "AS1684,AT43,AU61,AW297,AZ994,BA387,BB1246,BD880,BE32,BF226,BG359,BH973,BI257,BJ229,"
            + "BM1441,BN673,BO591,BR55,BS1242,BT975,BW267,BY375,BZ501,CA1,CD243,CF236,CG242,CH41,"
            + "CI225,CK682,CL56,CM237,CN86,CO57,CR506,CU53,CV238,CW599,CY357,CZ420,DE49,DJ253,DK45,"
            + "DM1767,DO1809,DZ213,EC593,EE372,EG20,ER291,ES34,ET251,FI358,FJ679,FK500,FM691,FO298,"
            + "FR33,GA241,GB44,GD1473,GE995,GF594,GH233,GI350,GL299,GM220,GN224,GP590,GQ240,GR30,"
            + "GT502,GU1671,GW245,GY592,HK852,HN504,HR385,HT509,HU36,ID62,IE353,IL972,IN91,IQ964,"
            + "IR98,IS354,IT39,JM1876,JO962,JP81,KE254,KG996,KH855,KI686,KM269,KN1869,KP850,KR82,"
            + "KW965,KY1345,KZ7,LA856,LB961,LC1758,LI423,LK94,LR231,LS266,LT370,LU352,LV371,LY218,"
            + "MA212,MC377,MD373,ME382,MG261,MH692,MK389,ML223,MM95,MN976,MO853,MP1670,MQ596,MR222,"
            + "MS1664,MT356,MU230,MV960,MW265,MX52,MY60,MZ258,NA264,NC687,NE227,NG234,NI505,NL31,"
            + "NO47,NP977,NR674,NU683,NZ64,OM968,PA507,PE51,PF689,PG675,PH63,PK92,PL48,PM508,PR1787,"
            + "PS970,PT351,PW680,PY595,QA974,RE262,RO40,RS381,RU7,RW250,SA966,SB677,SC248,SD249,"
            + "SE46,SG65,SH290,SI386,SK421,SL232,SM378,SN221,SO252,SR597,SS211,ST239,SV503,SX1721,"
            + "SY963,SZ268,TC1649,TD235,TG228,TH66,TJ992,TL670,TM993,TN216,TO676,TR90,TT1868,TV688,"
            + "TW886,TZ255,UA380,UG256,US1,UY598,UZ998,VA379,VC1784,VE58,VG1284,VI1340,VN84,VU678,"
            + "WF681,WS685,YE967,YT262,ZA27,ZM260,ZW263";
    /**
     * Static and filled lazily by getAllCountries, so every picker shares one sorted, unmodifiable
     * list after the first call.
     */
    private static List<Country> countries;
    /**
     * Not kept in the arguments, so after the fragment is recreated it is null until set again and
     * taps do nothing.
     */
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        // The framework restores arguments when it recreates the fragment, so the title survives
        // that where a plain field would not.
        args.putString("dialogTitle", dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    /** Every country, sorted by name. */
    public List<Country> getAllCountries() {
        if (countries == null) {
            List<Country> list = new ArrayList<Country>();
            for (String entry : DIAL_CODES.split(",")) {
                // Each entry is a two-letter code followed by the dial code, e.g. "GB44" gives
                // code "GB" and dial code "+44".
                String code = entry.substring(0, 2);
                // The display name is asked for in English, so names do not follow the device
                // language.
                list.add(new Country(new Locale("", code).getDisplayCountry(Locale.ENGLISH), code,
                        "+" + entry.substring(2)));
            }
            Collections.sort(list, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    // String.compareTo orders by character value, so it is case-sensitive and
                    // names starting with an accented letter sort after all unaccented ones.
                    return a.getName().compareTo(b.getName());
                }
            });
            // Wrapped so callers cannot change the shared cache.
            countries = Collections.unmodifiableList(list);
        }
        return countries;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_picker, container, false);
        if (getArguments() != null) {
            // Requires showing the fragment as a dialog, where getDialog returns the window whose
            // title is set here.
            getDialog().setTitle(getArguments().getString("dialogTitle"));
        }
        // Given a mutable copy, so the adapter's own list operations never touch the shared,
        // unmodifiable cache.
        final ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(getActivity(),
                android.R.layout.simple_list_item_1, new ArrayList<Country>(getAllCountries()));
        ListView list = (ListView) view.findViewById(R.id.country_picker_listview);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // Taken from the adapter, not the full list, because after filtering the position
                // counts only the visible rows.
                Country country = adapter.getItem(position);
                if (listener != null) {
                    listener.onSelectCountry(country.getName(), country.getCode(), country.getDialCode());
                }
            }
        });
        ((EditText) view.findViewById(R.id.country_picker_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter matches, case-insensitively, the start of toString or of
                // any space-separated word in it, so typing the start of a name or a dial code
                // such as "+44" narrows the list.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }
}

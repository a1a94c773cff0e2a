/*
 * Shows an item's chosen address on a map and lets the user confirm it or go back to edit it.
 * onCreate copies the address text, country, latitude and longitude strings from the launching
 * intent into fields. It then builds the custom action bar, and init requests the map and fills
 * the address label. When the map arrives, loadMap centres and zooms on the coordinates and places
 * a marker rendered from an inflated layout. Done either passes the address to
 * Add_Item_Final.ADDRESS or just closes, depending on the calling type; the edit icon and the home
 * button reopen Add_Item_Location_Google.
 */
package com.ixdador.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class AddItem_EditLocation extends AppCompatActivity
{
    TextView textView;

    private GoogleMap googleMap;

    String str_apt,str_street,str_city,str_state,str_zip;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Reused by Actionbar_Menu, which tints it with R.color.actionbar and installs it as the
     * action bar background.
     */
    ColorDrawable colorDrawable = new ColorDrawable();
    Common_Loader custom_common_loader;

    ActionBar actionBar;

    /**
     * Static, so the value stored by the most recent onCreate is shared by every instance of this
     * class.
     */
    static String p_id="";

    String str_country_all_main,str_country;
    String get_str_calling_type;
    static HttpResponse response = null;
    static HttpPost httppost;
    static HttpGet httpget;

    static DefaultHttpClient httpclient;

    String str_country_all,str_lat_lon,str_lat,str_lon;

    ImageView Iv_Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_edit_location);
        preferences = getSharedPreferences("Renters", MODE_PRIVATE);
        editor = preferences.edit();
        custom_common_loader = new Common_Loader(this);
        Bundle bundle = getIntent().getExtras();
        p_id = bundle.getString("BUNDLE_P_ID");
        str_country_all_main = bundle.getString("Add_Adress_country_All_Main");
        str_country_all = bundle.getString("Add_Adress_country_All");
        str_country = bundle.getString("Add_Adress_country");
        // Coordinates stay strings here; they are parsed to doubles only in loadMap.
        str_lat = bundle.getString("Add_Adress_lat");
        str_lon = bundle.getString("Add_Adress_lon");

        get_str_calling_type = bundle.getString("INTENT_LOC_CALLING_TYPE");
        // For example, lat "12.5" and lon "77.6" give "12.5,77.6"; this combined form is only
        // logged in init.
        str_lat_lon =str_lat+","+str_lon;
        System.out.println("str_country_all_main=>"+str_country_all_main);
        System.out.println("str_country_all=>"+str_country_all);
        System.out.println("str_country=>"+str_country);
        Log.e("get_str_calling_type-location--->", "" + get_str_calling_type);
        Actionbar_Menu();
          // init must run before the listener below is attached, because init is what assigns
          // Iv_Edit from the layout.
          init();
         Iv_Edit.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {

                // Sends the untrimmed main address and the raw coordinate strings, with the
                // calling type passed through unchanged; finishing afterwards keeps this screen
                // off the back stack.
                Intent int_type1 = new Intent(AddItem_EditLocation.this, Add_Item_Location_Google.class);
                int_type1.putExtra("INTENT_LOC_ADDRESS",str_country_all_main);
                int_type1.putExtra("INTENT_LOC_ADDRESS_LAT",str_lat);
                int_type1.putExtra("INTENT_LOC_ADDRESS_LON",str_lon);
                int_type1.putExtra("INTENT_LOC_CALLING_TYPE",get_str_calling_type);
                startActivity(int_type1);
                AddItem_EditLocation.this.overridePendingTransition(R.anim.left_right,R.anim.right_left);
                AddItem_EditLocation.this.finish();
            }
        });
    }

    private void init() {

          MapFragment mapFragment = (MapFragment) getFragmentManager()
                  .findFragmentById(R.id.add_item_edit_loc_map);

          // The map is delivered asynchronously, so loadMap runs after init returns and relies on
          // str_lat and str_lon already being set by onCreate.
          mapFragment.getMapAsync(new OnMapReadyCallback() {
              @Override
              public void onMapReady(GoogleMap googleMap) {
                  loadMap(googleMap);
              }
          });

        textView = (TextView)findViewById(R.id.textView_1add_itrem_location);
        Iv_Edit=(ImageView)findViewById(R.id.imageButton_additem_location_edit);

        Log.e("address--------->",str_country_all+","+str_lat_lon);
        // Drops the last character, for example "Main St, Springfield," becomes "Main St,
        // Springfield". An empty string would make substring throw. The trimmed value is also what
        // Done later passes to Address_details.
        str_country_all = str_country_all.substring(0, str_country_all.length() - 1);
        textView.setText(str_country_all);
    }

    private void loadMap(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // parseDouble throws NumberFormatException on non-numeric text, so both extras must be
        // plain decimal numbers.
        double lat = Double.parseDouble(str_lat);
        double lon = Double.parseDouble(str_lon);


        CameraUpdate center =
                CameraUpdateFactory.newLatLng(new LatLng(lat,lon));
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(16);


        // The camera is first centred instantly, then animated to zoom level 16, so the zoom
        // happens around the item's location.
        this.googleMap.moveCamera(center);
        this.googleMap.animateCamera(zoom);


        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; createDrawableFromView gives it WRAP_CONTENT layout params
        // before measuring.
        final View marker = inflater.inflate(R.layout.custom_marker, null);
        TextView numTxt = (TextView) marker.findViewById(R.id.num_txt);


        // The marker icon shows only the country, while the marker title carries the trimmed full
        // address.
        numTxt.setText(str_country);
        this.googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, lon)).title(str_country_all)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this,marker))));


    }


    /**
     * Renders a detached view into a bitmap by measuring and laying it out against the screen
     * size, then drawing it on a canvas backed by an ARGB_8888 bitmap of the view's measured size.
     * The context is cast to AppCompatActivity to reach the window manager, so an activity must be
     * passed.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new android.app.ActionBar.LayoutParams(android.app.ActionBar.LayoutParams.WRAP_CONTENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    private void Actionbar_Menu()
    {
        // Replaces the standard title with a custom view holding a page label, a close area and a
        // Done button.
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_new_layout, null);
        TextView textView_page_name = (TextView) mCustomView.findViewById(R.id.textView__dis);
        textView_page_name.setText(getString(R.string.edit_location));
        final RelativeLayout layout_edit = (RelativeLayout)mCustomView.findViewById(R.id.relative_editor_2);
        layout_edit.setVisibility(View.VISIBLE);
        Button imageButton_done = (Button) mCustomView.findViewById(R.id.done);
        // The close area finishes without handing back any address.
        layout_edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AddItem_EditLocation.this.finish();
                AddItem_EditLocation.this.overridePendingTransition(R.anim.left_right,R.anim.right_left);
            }
        });
        imageButton_done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The two checks are independent; a calling type that matches neither leaves the
                // screen open with nothing done.
                if(get_str_calling_type.equals("Add_Item_Final"))
                {
                    // Hands the address pieces, the trimmed full address and the coordinate
                    // strings to the Add_Item_Final screen through its static ADDRESS handle
                    // before closing.
                    Add_Item_Final.ADDRESS.Address_details(str_street,
                            str_apt,
                            str_city,
                            str_state,
                            str_zip,
                            str_country_all,
                            str_lat,
                            str_lon);
                    AddItem_EditLocation.this.finish();
                    AddItem_EditLocation.this.overridePendingTransition(R.anim.left_right, R.anim.right_left);
                }
                // For an already listed item the address is not passed anywhere; the screen simply
                // closes.
                if(get_str_calling_type.equals("Edit_Item_Listed"))
                {
                    AddItem_EditLocation.this.finish();
                    AddItem_EditLocation.this.overridePendingTransition(R.anim.left_right, R.anim.right_left);
                }

            }
        });

        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        // SRC_ATOP keeps the arrow's shape from its alpha channel and paints it in the app blue.
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setCustomView(mCustomView);

        // Show home as up
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Swallow the first press of home and back
        if((keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0))
        {
            // Returning true marks the event handled, so the default Back handling that would
            // finish the activity never runs. Repeated presses and all other keys return false
            // without reaching super.
            return true;
        }

        else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            return true;
        }

        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // No menu resource is inflated, so only the home/up item can reach onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                      // Mirrors the edit icon: reopens the location picker with the same extras
                      // and finishes this screen.
                      Intent int_type1 = new Intent(AddItem_EditLocation.this, Add_Item_Location_Google.class);
                      int_type1.putExtra("INTENT_LOC_ADDRESS",str_country_all_main);
                      int_type1.putExtra("INTENT_LOC_ADDRESS_LAT",str_lat);
                      int_type1.putExtra("INTENT_LOC_ADDRESS_LON",str_lon);
                      int_type1.putExtra("INTENT_LOC_CALLING_TYPE",get_str_calling_type);
                      startActivity(int_type1);

                      AddItem_EditLocation.this.overridePendingTransition(R.anim.left_right,R.anim.right_left);
                      AddItem_EditLocation.this.finish();

                break;
        }

        return false;

    }



    private void alartmsg_no_data() {

        // The dialog cannot be dismissed by touching outside or pressing Back; its OK button only
        // closes it because the listener does nothing.
        new AlertDialog.Builder(this)
                .setTitle("Server Error")
                .setMessage(
                        "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.")
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // do nothing
                            }
                        }).show();

    }
}

/*
 * Lets the user type one text value for a heading passed in the launching intent and saves it to
 * the server, closing the screen when the server reports success. onCreate reads the stored email,
 * builds a custom action bar whose Done button holds the save logic, and then init fills the
 * heading, hint and any existing text from the intent extras. Done, or the up arrow when the text
 * is not empty, checks connectivity and hands the text to
 * Optional_Detail_Description.GET_DETAIL_ADD. It then picks a form field key from the calling type
 * and heading, and starts an Async_Add task. That task posts the product id and the value through
 * a client from getNewHttpClient and shows the shared loader until onPostExecute either finishes
 * the activity or shows an error.
 */
package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nispok.snackbar.Snackbar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Optional_Detail_Description_Add extends AppCompatActivity {
    /**
     * A single drawable kept as a field and recolored to the action bar color in Actionbar_Menu.
     */
    ColorDrawable colorDrawable = new ColorDrawable();
    EditText Ed_value;
    ActionBar actionBar;
    /**
     * Filled from intent extras in init; str_p_id is sent as the P_Id form field by every
     * Async_Add.
     */
    String str_heading, str_hint, str_ed_value, str_p_id;
    TextView Tv_heading;
    ImageView Iv_Help;
    private SharedPreferences.Editor editor;
    /**
     * Static, so it is shared by all instances of this activity; each onCreate reassigns it to the
     * "Renters" preferences file.
     */
    private static SharedPreferences preferences;
    /**
     * Starts empty but init replaces it with the INT_Calling_Type extra, which decides whether the
     * Optional_Detail_Desc or the Edit_Item_Listed branch of the save handlers runs.
     */
    String Email, str_calling_type = "";
    HttpResponse response;
    HttpPost httppost;
    /**
     * Assigned by Async_Add in the background and shut down in that task's finally block, so it
     * only lives for one request.
     */
    DefaultHttpClient httpclient;
    /**
     * Shown in onPreExecute and dismissed on every branch of onPostExecute, so each started save
     * hides it again.
     */
    Common_Loader custom_common_loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optional_detail_des_add);
        custom_common_loader = new Common_Loader(this);
        preferences = getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Email = preferences.getString("UserEmail", "");
        Log.d("Email--->", "" + Email);
        // The action bar listeners read Ed_value, which init assigns next; this is fine because
        // they only run on a later click.
        Actionbar_Menu();
        // Must run before the help listener below is attached, because it is init that assigns
        // Iv_Help.
        init();

        Iv_Help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom_dialog_bulb();
            }
        });


    }

    private void init() {

        Tv_heading = (TextView) findViewById(R.id.textView1_optional_details_heading_add);
        Ed_value = (EditText) findViewById(R.id.editText_popup__optional_details_add);
        Iv_Help = (ImageView) findViewById(R.id.imageView_optional_add);
        // Expects the launching intent to carry extras; getExtras returns null otherwise and the
        // getString calls below would throw.
        Bundle bundle = getIntent().getExtras();
        str_heading = bundle.getString("INT_ADD");
        str_hint = bundle.getString("INT_ADD_Hint");
        str_ed_value = bundle.getString("INT_ADD_Value");
        str_p_id = bundle.getString("OPTIONAL_DETAILS_PRO_ID_2");
        str_calling_type = bundle.getString("INT_Calling_Type");
        Log.e("str_heading-------->", "" + str_heading);
        Log.e("str_hint-------->", "" + str_hint);
        Log.e("str_ed_value-------->", "" + str_ed_value);
        Log.e("str_p_id-------->", "" + str_p_id);
        Log.e("str_calling_type->", "" + str_calling_type);
        Tv_heading.setText(str_heading);
        Ed_value.setHint(str_hint);
        // Prefills only a non-empty existing value and moves the cursor to its end, so a
        // 12-character value leaves the cursor at position 12.
        if (str_ed_value != null &&!str_ed_value.isEmpty()) {
            Ed_value.setText(str_ed_value);
            Ed_value.setSelection(Ed_value.getText().length());
        }

    }

    //--------------------------------Action Bar Code--------------------------------------------
    private void Actionbar_Menu() {
        actionBar = getSupportActionBar();
        actionBar.show();
        colorDrawable.setColor(getResources().getColor(R.color.actionbar));

        actionBar.setBackgroundDrawable(colorDrawable);
        // Replaces all display options with the custom view only; the home-as-up flags are
        // switched back on at the end of this method.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_new_layout, null);

        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.textView__dis);
        mTitleTextView.setText(getResources().getString(R.string.add_descp));
        // This layout acts as a cancel control: it closes the screen without posting anything.
        RelativeLayout layout = (RelativeLayout) mCustomView.findViewById(R.id.relative_editor_2);
        layout.setVisibility(View.VISIBLE);
        Button button = (Button) mCustomView.findViewById(R.id.done);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_right, R.anim.right_left);
            }
        });


        Button done = (Button) mCustomView.findViewById(R.id.done);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read once here and the same value is used for the local hand-off and
                // for the server post.
                String str_ed = Ed_value.getText().toString();
                System.out.println("-------------------------------layout");

                // All saving happens only when a network is active; otherwise the alert below
                // shows and the screen stays open.
                if (isConnectingToInternet()) {


                    if (str_calling_type.equals("Optional_Detail_Desc")) {
                        System.out.println("-------------------------------layout" + str_heading);
                        // Passes the text and heading on before any check, so this call happens
                        // even when the text is empty or no heading below matches.
                        Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed, str_heading);


                        // Headings are matched against localized resource strings, and each match
                        // picks its own form key: The_Space to d_space, other_things_to_note to
                        // d_other, car_rules to d_house_rules and summary to P_Summary. These are
                        // separate ifs, so every matching heading starts its own task.
                        if (str_heading.equals(getResources().getString(R.string.The_Space))){
                            if (Ed_value.getText().toString().length() > 0){
                                System.out.println("-------------------------------layout" + str_ed);
                                Async_Add addAsync_Add = new Async_Add(str_ed, "d_space");
                                addAsync_Add.execute();
                            }
                            else
                            {
                                // Empty text for this heading shows an alert and sends nothing.
                                Alert(getResources().getString(R.string.alert),getResources().getString(R.string.enter_car_details));
                            }

                        }



                        if (str_heading.equals(getResources().getString(R.string.other_things_to_note))){
                            if (Ed_value.getText().toString().length() > 0){
                                Async_Add addAsync_Add = new Async_Add(str_ed, "d_other");
                                addAsync_Add.execute();
                            }
                            else
                            {
                                Alert(getResources().getString(R.string.alert),getResources().getString(R.string.enter_car_other_things));
                            }

                        }

                        if (str_heading.equals(getResources().getString(R.string.car_rules))){
                            if (Ed_value.getText().toString().length() > 0){
                                Async_Add addAsync_Add = new Async_Add(str_ed, "d_house_rules");
                                addAsync_Add.execute();
                            }
                            else
                            {
                                Alert(getResources().getString(R.string.alert),getResources().getString(R.string.enter_car_rules));
                            }

                        }





                        // Unlike the three headings above, an empty summary neither posts nor
                        // alerts, so the screen simply stays open.
                        if (str_heading.equals(getResources().getString(R.string.summary))){
                            if (Ed_value.getText().toString().length() > 0){
                                Async_Add addAsync_Add = new Async_Add(str_ed, "P_Summary");
                                addAsync_Add.execute();
                            }
                        }


                    } else {
                        System.out.println("---no data---");
                    }

                    // This branch compares against the literal "Title" instead of a resource
                    // string and posts even when the text is empty.
                    if (str_calling_type.equals("Edit_Item_Listed") && str_heading.equals("Title")) {
                        Async_Add addAsync_Add = new Async_Add(str_ed, "P_Title");
                        addAsync_Add.execute();
                    }

                } else {
                    Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));

                }


            }
        });
        // SRC_ATOP tints the arrow's pixels app_blue and keeps its transparent areas, so the arrow
        // keeps its shape.
        Drawable upArrow = getResources().getDrawable(R.drawable.actionbar_arrow);
        upArrow.setColorFilter(getResources().getColor(R.color.app_blue), PorterDuff.Mode.SRC_ATOP);

        actionBar.setHomeAsUpIndicator(upArrow);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);


    }

    //--------------------------------Actionbar Menu---------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes at once when the text is empty and otherwise saves the same way
            // Done does. The connectivity check comes first, so when offline even empty text shows
            // the alert instead of closing.
            case android.R.id.home:

                String str_ed = Ed_value.getText().toString();

                if (isConnectingToInternet()) {


                    if (str_ed.equals("")) {

                        finish();
                        overridePendingTransition(R.anim.left_right, R.anim.right_left);

                    } else {

                        if (str_calling_type.equals("Optional_Detail_Desc")) {
                            Optional_Detail_Description.GET_DETAIL_ADD.GET_ADD(str_ed, str_heading);

                            // Each heading test also requires non-empty text, although the outer
                            // else already ensures the text is not empty.
                            if (str_heading.equals(getResources().getString(R.string.The_Space))&& Ed_value.getText().toString().length()>0){

                                Async_Add addAsync_Add = new Async_Add(str_ed, "d_space");
                                addAsync_Add.execute();
                            }

                            if (str_heading.equals(getResources().getString(R.string.other_things_to_note))&& Ed_value.getText().toString().length()>0) {
                                Async_Add addAsync_Add = new Async_Add(str_ed, "d_other");
                                addAsync_Add.execute();
                            }

                            if (str_heading.equals(getResources().getString(R.string.car_rules))&& Ed_value.getText().toString().length()>0){
                                Async_Add addAsync_Add = new Async_Add(str_ed, "d_house_rules");
                                addAsync_Add.execute();
                            }

                            if (str_heading.equals(getResources().getString(R.string.summary))&& Ed_value.getText().toString().length()>0){
                                Async_Add addAsync_Add = new Async_Add(str_ed, "P_Summary");
                                addAsync_Add.execute();
                            }


                        }

                        if (str_calling_type.equals("Edit_Item_Listed") && str_heading.equals("Title")) {
                            Async_Add addAsync_Add = new Async_Add(str_ed, "P_Title");
                            addAsync_Add.execute();
                        }


                    }

                } else {

                    Alert(getResources().getString(R.string.internet_not_avail), getResources().getString(R.string.check_internet_connection));

                }


                break;

        }

        // Returns false for every item, including home after it has been handled here.
        return false;
    }

    //---------------------Check Internet---------------------------------------------------------
    public Boolean isConnectingToInternet(){
        // Stays false when there is no active network or the lookup throws, so a failure counts as
        // offline.
        Boolean isConnected = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active; a network counts only
            // if it is both available and connected.
            if (activeNetwork != null)
                isConnected = activeNetwork.isAvailable() && activeNetwork.isConnected();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("isConnected: ", isConnected+"");
        }
        return isConnected;
    }

    //----------------------------------Custom Diloag --------------------------------------------
    private void custom_dialog_bulb() {


        // A full-screen light-themed help dialog with no title; its footer layout is the only
        // control wired here, and it closes the dialog.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.popup_bulb);

        RelativeLayout btn_add = (RelativeLayout) dialog.findViewById(R.id.linearlayout_footer_list_your_space);
        EditText Editext_PopUp = (EditText) dialog.findViewById(R.id.editText_popup__quantity_add_price);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the keyboard to open for the popup's edit text with an implicit request.
        imm.showSoftInput(Editext_PopUp, InputMethodManager.SHOW_IMPLICIT);
        btn_add.setEnabled(true);


        btn_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    //--------------------------Back Button on Event----------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Home presses are consumed and do nothing. The first back press finishes with the same
        // slide animation as the other exits. Repeats and other keys return false.
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.left_right, R.anim.right_left);
            return true;
        }
        return false;
    }

    //------------------------------------------Custom Dialog--------------------------------------
    private void Alert(String title, String alert) {

        // A dialog with a title, a message and a single OK button that only dismisses it.
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();


    }

    //---------------------Async task------------------------------------------------------------
    class Async_Add extends AsyncTask<Object, Void, Boolean> {
        /**
         * status becomes the task result. It turns true only after an HTTP 200 whose body parsed,
         * and any exception leaves it false.
         */
        boolean status = false, status_empty = false;
        String data = null, ed_value, str_key;
        int status1;
        /**
         * Starts as "data" and is replaced by the JSON "status" value. An HTTP 200 with a status
         * other than the two known messages falls through to the server error dialog.
         */
        String Res_Msg = "data";

        /**
         * The language code is read from Fregment_Homepage when the task object is created, not
         * when it runs.
         */
        String url = "https://rental-service.example/json/mobile_update_list?language=" + Fregment_Homepage.str_language_code;

        public Async_Add(String str_ed, String string_key) {

            ed_value = str_ed;
            str_key = string_key;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the loader is visible for the whole
            // request.
            custom_common_loader.show();
            Log.e("ed_value---=------>", "" + ed_value);
            Log.e("str_key---=------>", "" + str_key);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... obj) {

            try {
                Log.e("Add---Url------>", "" + url);
                httpclient = getNewHttpClient();
                httppost = new HttpPost(url);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                // Values are URL-encoded here and the form entity encodes them again, so "a b"
                // becomes "a+b" and is sent as "a%2Bb".
                nameValuePairs.add(new BasicNameValuePair("P_Id", URLEncoder.encode(str_p_id, "UTF-8")));
                // The field name is the key chosen by the caller, such as d_space or P_Title, so
                // one task updates one field.
                nameValuePairs.add(new BasicNameValuePair(str_key, URLEncoder.encode(ed_value, "UTF-8")));


                System.out.println("------------put value---------->" + ed_value);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpclient.execute(httppost);


                // This local shadows the field of the same name, so the field is never set.
                int status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);

                // Only 200 reads the body; any other code leaves status false and leads to the
                // server error dialog.
                if (status1 == HttpStatus.SC_OK) {

                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.e("data-------->", "" + data);

                    // Keeps only the text from the first "{" to the last "}", so any text around
                    // the JSON is dropped. A body without braces makes substring throw, and that
                    // is caught below as IndexOutOfBoundsException.
                    JSONObject jsono = new JSONObject(data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1));
                    // A body without a "status" key throws JSONException, so status stays false.
                    Res_Msg = jsono.getString("status");
                    Log.e("jsono---=------>", "" + jsono);
                    Log.e("Res---Res------>", "" + Res_Msg);

                    status = true;
                    status_empty = true;
                } else {
                    status_empty = false;
                    status = false;
                }
            } catch (UnsupportedEncodingException e) {
                // writing exception to log
                e.printStackTrace();

            } catch (ClientProtocolException e) {
                // writing exception to log
                e.printStackTrace();

            } catch (IOException e) {
                // writing exception to log
                e.printStackTrace();

            } catch (IllegalStateException e) {
                // writing exception to log
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                // The client is created per task, so shutting down its connection manager here
                // releases all of its connections once the request ends or fails.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
            return status;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {


                // Only this exact server message closes the screen; the loader is dismissed first.
                if (Res_Msg.equals("successfully added")) {

                    custom_common_loader.dismiss();
                    finish();
                    overridePendingTransition(R.anim.left_right, R.anim.right_left);
                } else if (Res_Msg.equals("failed")) {
                    custom_common_loader.dismiss();
                    // The font is loaded from assets each time this branch runs.
                    Typeface tf = Typeface.createFromAsset(getAssets(),
                            "fonts/Raleway-Regular.ttf");
                    Snackbar.with(getApplicationContext()) // context
                            .text(getResources().getString(R.string.Failed_add)) // text to display
                            .color(getResources().getColor(R.color.app_color))
                            .textColor(getResources().getColor(R.color.white))
                            .textTypeface(tf)
                            .swipeToDismiss(true)
                            .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                            .show(Optional_Detail_Description_Add.this);

                } else {
                    custom_common_loader.dismiss();
                    // Any other status text is treated like a server error.
                    new Site_not_avaliable(Optional_Detail_Description_Add.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
                }

            } else {
                // Reached after a non-200 response or any caught exception during the request.
                custom_common_loader.dismiss();
                new Site_not_avaliable(Optional_Detail_Description_Add.this, "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");

            }

            super.onPostExecute(result);
        }
    }

    //---------------------SSL Code--------------------------------------------------------------

    public DefaultHttpClient getNewHttpClient() {
        // Builds an HTTP/1.1 client with UTF-8 content charset that serves http on port 80 and
        // https on port 443 through a thread-safe connection manager. If setup throws, it falls
        // back to a default client.
        try {
            // default socket factory verifies server certificates and host names
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // The https scheme uses the library's default SSL socket factory, as the existing
            // comment above notes.
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // The fallback client is built without the custom params and registry set up above.
            return new DefaultHttpClient();
        }
    }
}

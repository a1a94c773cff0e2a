/*
 * Binds the user's rental listings into rows with a photo, title, location and a status label, and
 * makes that label act on tap. getView picks the label from the bean's admin status, user status,
 * step count and product status, with later checks overriding earlier ones. It then chooses the
 * click action from the final label: Pay opens Listing_Payment, List Space opens the Pending
 * dialog through Alert, and Pending runs Async_Detail_Chat. That task shows the shared
 * Common_Loader, fetches with a client from getNewHttpClient, and opens the same dialog only on a
 * "Success" reply.
 */
package com.melberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.Common_Loader;
import com.ixdador.app.Fregment_Homepage;
import com.ixdador.app.Listing_Payment;
import com.ixdador.app.PkDialog;
import com.ixdador.app.R;
import com.melberel.imageloader.ImageLoader;
import com.rentersbean.Listing_Bean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Listing_Adapter extends BaseAdapter {

    public ImageLoader imageLoader;
    Bitmap bitmap;
    LayoutInflater mInflater;
    Context ctx;
    /**
     * Held by reference, not copied, so getCount, getView and the click listeners all read the
     * caller's list as it is at that moment; the caller must call notifyDataSetChanged after
     * changing it.
     */
    ArrayList<Listing_Bean> arrayList;
    /**
     * Written from Async_Detail_Chat's background thread; these hold only the most recent request
     * and response.
     */
    HttpClient httpclient;
    HttpPost httppost;
    HttpGet httpget;
    HttpResponse response;
    /**
     * One loader shared by every Async_Detail_Chat this adapter starts: shown in onPreExecute and
     * dismissed in onPostExecute.
     */
    Common_Loader loader;
    String prod_id = "";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    int band_width_mode;

    public Listing_Adapter(Context context,
                           ArrayList<Listing_Bean> arraylist_dis) {
        mInflater = LayoutInflater.from(context);
        ctx = context;
        arrayList = arraylist_dis;
        imageLoader = new ImageLoader(ctx);
        loader = new Common_Loader(ctx);

        preferences = ctx.getSharedPreferences("Renters", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Defaults to 0 when the "bandwidth" key was never stored; read once here, so a later
        // change to the preference needs a new adapter.
        band_width_mode = preferences.getInt("bandwidth", 0);
        Log.e("band_width_mode-in-discover------>", "" + band_width_mode);

    }

    public int getCount() {

        // One row per bean; an empty list gives no rows.
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the bean itself, while getItemId returns only the position.
        return arrayList.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    /**
     * All rows share one view type, so row views are reused across positions. The title and the
     * status click listener are reset on each bind so they do not carry over between rows.
     */
    public int getViewTypeCount() {

        return 1;
    }

    public int getItemViewType(int position) {

        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder1 holder;

        // Only new rows inflate the layout and cache their child views; recycled rows reuse the
        // holder stored as the view's tag.
        if (convertView == null) {

            holder = new ViewHolder1();
            // Inflating with a null parent means the layout root's width and height attributes are
            // not applied as layout params.
            convertView = mInflater.inflate(R.layout.listing_adapter_new, null);

            holder.Tv_title = (TextView) convertView
                    .findViewById(R.id.textView1_listing_pro_title_new);
            holder.steps = (TextView) convertView.findViewById(R.id.listing_status);
            holder.textView1_location = (TextView) convertView.findViewById(R.id.textView1_location);
            holder.Iv_image = (ImageView) convertView
                    .findViewById(R.id.imageViewlisting_adpater_pro_new);
            holder.list_tick = (ImageView) convertView.findViewById(R.id.list_tick);

            // Set only when the row is first inflated, so on a recycled row this tag still holds
            // the position that created it.
            holder.Tv_title.setTag(Integer.valueOf(position));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }

        // Set animation effect

        Animation animationY = new TranslateAnimation(0, 0, parent.getHeight() / 4, 0);
        // Runs on every bind, recycled rows included: the row slides up from a quarter of the
        // list's height below its place, so in a list 800 px tall each row starts 200 px down.
        animationY.setDuration(800);
        convertView.startAnimation(animationY);

        // Any exception while binding is caught below and ignored, so the row is returned with
        // whatever was set before it.
        try {

            holder.steps.setOnClickListener(null);
            holder.Tv_title.setText("");

            prod_id = arrayList.get(position).getId().toString();

            // Location shows blank when it is empty or the literal text "null".
            if (arrayList.get(position).getLocation().toString() != null
                    && !arrayList.get(position).getLocation().toString().equals(null)
                    && !arrayList.get(position).getLocation().toString().equals("null")
                    && !arrayList.get(position).getLocation().toString().equals("")) {

                holder.textView1_location.setText(arrayList.get(position).getLocation().toString());
            } else {
                holder.textView1_location.setText("");
            }

            // First match wins: Publish shows the title, the tick and Listed; UnPublish with an
            // Active or Inactive user shows Pending; Incomplete shows the step count; otherwise
            // product status Pay, Pending or List Space sets only the label, leaving the title
            // blank from the reset above.
            if (arrayList.size() > 0 && arrayList.get(position).getAdmin_Status().equals("Publish")) {

                // Falls back to the room type when the product title is empty.
                if (arrayList.get(position).getProduct_title().equalsIgnoreCase("")) {
                    holder.Tv_title.setText(arrayList.get(position).getRoom_Type());

                } else {
                    holder.Tv_title.setText(arrayList.get(position).getProduct_title());

                }

                holder.list_tick.setVisibility(View.VISIBLE);
                holder.steps.setText(ctx.getString(R.string.Listed));
            } else if (arrayList.get(position).getAdmin_Status().equals("UnPublish") && arrayList.get(position).getUser_status().equals("Active")) {

                if (arrayList.get(position).getProduct_title().equalsIgnoreCase("")) {
                    holder.Tv_title.setText(arrayList.get(position).getRoom_Type());

                } else {
                    holder.Tv_title.setText(arrayList.get(position).getProduct_title());

                }

                holder.list_tick.setVisibility(View.GONE);
                holder.steps.setText(ctx.getString(R.string.Pending));
            } else if (arrayList.get(position).getAdmin_Status().equals("UnPublish") && arrayList.get(position).getUser_status().equals("Inactive")) {

                if (arrayList.get(position).getProduct_title().equalsIgnoreCase("")) {
                    holder.Tv_title.setText(arrayList.get(position).getRoom_Type());

                } else {
                    holder.Tv_title.setText(arrayList.get(position).getProduct_title());

                }
                holder.list_tick.setVisibility(View.GONE);
                holder.steps.setText(ctx.getString(R.string.Pending));
            } else if (arrayList.get(position).getAdmin_Status().equals("Incomplete")) {

                if (arrayList.get(position).getProduct_title().length() != 0) {
                    holder.Tv_title.setText(arrayList.get(position).getProduct_title());
                } else {
                    holder.Tv_title.setText(arrayList.get(position).getRoom_Type());
                }
                holder.list_tick.setVisibility(View.GONE);

                // Only a step count of exactly "1" is singular: "1" gives "1-" plus the step
                // string, while "3" gives "3-" plus the steps string.
                if (arrayList.get(position).getSteps().toString()
                        .equalsIgnoreCase("1")) {
                    holder.steps.setText(arrayList.get(position).getSteps()
                            .toString() + "-" + ctx.getString(R.string.step));
                } else {

                    holder.steps.setText(arrayList.get(position).getSteps()
                            .toString() + "-" + ctx.getString(R.string.steps));
                }
            } else if (arrayList.get(position).getProduct_status().equals("Pay") && !arrayList.get(position).getProduct_status().equals("")) {
                holder.list_tick.setVisibility(View.GONE);
                holder.steps.setText(ctx.getString(R.string.Pay));
            } else if (arrayList.get(position).getProduct_status().equals("Pending") && !arrayList.get(position).getProduct_status().equals("")) {
                holder.list_tick.setVisibility(View.GONE);
                holder.steps.setText(ctx.getResources().getString(R.string.Pending));
            } else if (arrayList.get(position).getProduct_status().equals("List Space") && !arrayList.get(position).getProduct_status().equals("")) {
                holder.steps.setText(ctx.getResources().getString(R.string.listspace
                ));
                holder.list_tick.setVisibility(View.GONE);
            }

            // Applied after the chain above, so a Publish row with an Active user ends with Listed
            // and the tick.
            if (arrayList.get(position).getAdmin_Status().equals("Publish") && arrayList.get(position).getUser_status().equals("Active")) {

                holder.steps.setText(ctx.getString(R.string.Listed));
                holder.list_tick.setVisibility(View.VISIBLE);
            }

            holder.Iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
            String str_image = "https://rental-server.example/server/php/rental/mobile/" + arrayList.get(position).getImage().toString();
            Log.e("Listing-----image", "" + str_image);
            System.out.println("-----postions---------" + position + "-------data----------" + arrayList.get(position).getProduct_status());

            // Pay and List Space product statuses override any label chosen above, so a row with
            // admin status Publish and product status Pay still ends with the Pay label and no
            // tick.
            if (arrayList.get(position).getProduct_status() != null && !arrayList.get(position).getProduct_status().equals("") && arrayList.get(position).getProduct_status().equals("Pay")) {

                holder.list_tick.setVisibility(View.GONE);
                holder.steps.setText(ctx.getString(R.string.Pay));
            } else if (arrayList.get(position).getProduct_status() != null && !arrayList.get(position).getProduct_status().equals("") && arrayList.get(position).getProduct_status().equals("List Space")) {

                holder.list_tick.setVisibility(View.GONE);
                holder.steps.setText(ctx.getResources().getString(R.string.listspace));
            }

            // The click action follows the final label read back from the view, except Pay, which
            // checks the bean; labels such as Listed or a step count get no listener because it
            // was cleared at the start of the bind.
            String ss = holder.steps.getText().toString();
            if (arrayList.get(position).getProduct_status().equals("Pay")) {

                holder.steps.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent int_pay = new Intent(ctx, Listing_Payment.class);
                        int_pay.putExtra("pro_id", arrayList.get(position).getId());
                        // NEW_TASK lets startActivity succeed even when ctx is not an Activity
                        // context.
                        int_pay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(int_pay);

                    }
                });
            } else if (ss.equalsIgnoreCase(ctx.getString(R.string.Pending))) {

                holder.steps.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A new task is made per tap because an AsyncTask instance can run only
                        // once.
                        Async_Detail_Chat task = new Async_Detail_Chat(arrayList.get(position).getId().toString());
                        task.execute();


                    }
                });
            } else if (ss.equalsIgnoreCase(ctx.getString(R.string.listspace))) {

                holder.steps.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Alert(ctx.getResources().getString(R.string.Pending),
                                ctx.getResources().getString(R.string.admin_publish_car));
                    }
                });
            }


            ImageView view = holder.Iv_image;
            // "no_image.jpg" uses local drawables; the pending Picasso request is cancelled first
            // so a load started for this recycled view's previous item cannot replace them.
            if (arrayList.get(position).getImage().equalsIgnoreCase("no_image.jpg")) {
                Log.e("True_noimage_in_listing", "" + str_image);
                Picasso.with(ctx).cancelRequest(holder.Iv_image);
                holder.Iv_image.setImageResource(R.drawable.no_car_image);
                holder.Iv_image.setBackgroundResource(R.drawable.no_image_available);
            } else {
                // NO_CACHE skips the memory-cache lookup, so the photo is fetched again on each
                // bind; the placeholder shows until it arrives.
                Picasso.with(ctx).load(str_image).placeholder(R.drawable.no_image_available).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.Iv_image);
            }
        } catch (Exception e) {

        }

        return convertView;
    }

    /**
     * Shows a one-button PkDialog whose OK only dismisses it; its callers, a click listener and
     * onPostExecute, both run on the main thread.
     */
    private void Alert(String title, String alert) {

        final PkDialog mDialog = new PkDialog(ctx);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(alert);
        mDialog.setPositiveButton(ctx.getResources().getString(R.string.ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    class ViewHolder1 {

        ImageView Iv_image, list_tick;
        TextView Tv_title, textView1_location;
        TextView steps;

    }


    /**
     * Background request for one listing: doInBackground returns true only when a 200 reply parses
     * as JSON with a "response" field, and onPostExecute shows the Pending dialog only when that
     * field is "Success".
     */
    class Async_Detail_Chat extends AsyncTask<Void, Void, Boolean> {


        boolean status = false, status_empty = false;
        /**
         * Stays "data" unless a 200 reply is parsed, so onPostExecute can see "Success" only after
         * a parsed reply.
         */
        String Response_Message = "data";
        String s2 = "";
        int status1;

        /**
         * The url field declared below has no initializer, so the value set here is the one
         * doInBackground uses.
         */
        public Async_Detail_Chat(String s) {
            s2 = s;
            // Request for the listing that was tapped
            url = "https://rental-server.example/json/list_property?" + s2 + "&language=" + Fregment_Homepage.str_language_code;
        }

        protected void onPreExecute() {

            loader.show();
            super.onPreExecute();
        }

        String url;

        @Override
        protected Boolean doInBackground(Void... params) {
            // A fresh client per run; its connection manager is shut down in finally whether the
            // request succeeds, fails or throws.
            final HttpClient client = getNewHttpClient();
            try {

                Log.e("Detail_Chat_Url------>", "" + url);
                System.out.println("-------------------------url----------------" + url);
                httpget = new HttpGet(url);
                httpclient = client;
                response = client.execute(httpget);
                System.out.println("-------------------------response----------------" + response);

                status1 = response.getStatusLine().getStatusCode();
                Log.e("Status-------->", "" + status1);
                System.out.println("-------------------------status1----------------" + status1);

                // Only HTTP 200 is read; any other code leaves status false and the body unread.
                if (status1 == 200) {

                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    Log.e("data-------->", "" + data);

                    final JSONObject jsono = new JSONObject(data);
                    Log.e("jsono-------->", "" + jsono);

                    // getString throws when the body is not JSON or has no "response" key; the
                    // catch then leaves status false, because status is set only after this line.
                    Response_Message = jsono.getString("response");
                    Log.e("Response--Msg------->", "" + Response_Message);

                    status = true;

                } else {
                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception-------->", "" + e);
            } finally {
                client.getConnectionManager().shutdown();
            }
            return status;
        }

        protected void onPostExecute(Boolean result) {

            // The loader is dismissed on every path; the dialog appears only when the request
            // returned true and the response was "Success".
            if (result) {
                loader.dismiss();
                if (Response_Message.equals("Success")) {

                    loader.dismiss();
                    Alert(ctx.getResources().getString(R.string.Pending),
                            ctx.getResources().getString(R.string.admin_publish_car));
                } else {
                    loader.dismiss();
                }

            } else {

                loader.dismiss();
            }


            super.onPostExecute(result);
        }
    }

    /**
     * Builds a client for HTTP/1.1 with UTF-8 content, plain sockets on port 80 and the default
     * SSL socket factory on 443, behind a thread-safe connection manager. If any step throws, it
     * falls back to a plain DefaultHttpClient. The caller owns the client and must shut down its
     * connection manager.
     */
    public static DefaultHttpClient getNewHttpClient() {
        DefaultHttpClient httpClient;
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            httpClient = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }


}

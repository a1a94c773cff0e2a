/*
 * Feeds a ViewPager with map property cards, one page per Discover_Map_Bean. instantiateItem
 * inflates a card, loads its photo with Picasso, and fills the title, host name and price. It also
 * makes a tap open Discover_Sub_detail_new, adds the card to the container and returns the card
 * itself as the page key. isViewFromObject and destroyItem depend on that key being the inflated
 * view, cast to RelativeLayout.
 */
package com.melberel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdador.app.Discover_Sub_detail_new;
import com.ixdador.app.R;
import com.melberel.loader.ImageLoader;
import com.rentersbean.Discover_Map_Bean;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Map_Property_Adapter extends PagerAdapter {

    Bitmap bitmap;
    LayoutInflater mInflater;
    Context ctx;
    ArrayList<Discover_Map_Bean> arrayList;
    public ImageLoader imageLoader;
    Animation animationY;
    /**
     * Passed through to the detail screen on each tap, along with the property id and the "Map"
     * calling type.
     */
    String str_city_name;

    public Map_Property_Adapter(Context context,
                                ArrayList<Discover_Map_Bean> arraylist2, String city_Name) {
        mInflater = LayoutInflater.from(context);
        ctx = context;
        str_city_name = city_Name;
        arrayList = arraylist2;
        imageLoader = new ImageLoader(ctx);

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key; the cast requires the card layout's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // With attachToRoot false, the container's layout params apply, but the view is added
        // explicitly below.
        final View itemView = mInflater.inflate(R.layout.map_property_adapter,
                container, false);

        ImageView Iv_profile = (ImageView) itemView
                .findViewById(R.id.imageView1_discover_map_title);
        TextView Tv_Tittle = (TextView) itemView.findViewById(R.id.textView_discover_map_title);
        TextView Tv_Price = (TextView) itemView.findViewById(R.id.textView_discover_map_price);
        TextView Tv_Name = (TextView) itemView.findViewById(R.id.textView_discover_map_hostname);

        final ImageView image_profile = Iv_profile;

        // NO_CACHE skips the memory-cache lookup, so each newly created page loads its image
        // again; the placeholder shows until then.
        Picasso.with(ctx)
                .load("https://rental-server.example/server/php/rental/mobile/" + arrayList.get(position).getRental_Image()
                        .toString()).memoryPolicy(MemoryPolicy.NO_CACHE)
                .placeholder(R.drawable.no_car_image).into(image_profile);

        Tv_Tittle.setText(arrayList.get(position).getRental_Title());
        Tv_Name.setText(arrayList.get(position).getRental_HostName());
        // Symbol and price are joined with no space, so "$" and "120" give "$120".
        Tv_Price.setText(arrayList.get(position).getCurrency_Sym() + arrayList.get(position).getRental_Price());

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent int_sub_dis = new Intent(ctx, Discover_Sub_detail_new.class);
                int_sub_dis.putExtra("Key_Id_Dis", arrayList.get(position).getReltalId());

                int_sub_dis.putExtra("Key_City_Name_Dis", str_city_name);
                int_sub_dis.putExtra("Key_Calling_Type", "Map");
                // The transition override right after this casts ctx to Activity, so this adapter
                // needs an Activity context.
                ctx.startActivity(int_sub_dis);

                ((Activity) ctx).overridePendingTransition(R.anim.enter,
                        R.anim.exit);

            }
        });
        // PagerAdapter does not add the page itself; without this call the card would never
        // appear.
        container.addView(itemView);


        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the card added in instantiateItem when the pager drops that page.
        container.removeView((RelativeLayout) object);
    }

}

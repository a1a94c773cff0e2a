package com.melberel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdador.app.R;
import com.readystatesoftware.viewbadger.BadgeView;
import com.melberel.loader.ImageLoader;
import com.melberel.loader.ImageView2;
import com.rentersbean.Inbox_Bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * List adapter for inbox rows: sender name, date, address, booking id, unread badge and sender
 * avatar.
 */
public class Inbox_Adapter extends BaseAdapter {

    LayoutInflater mInflater;
    Context ctx;
    Bitmap bitmap;
    ArrayList<Inbox_Bean> arrayList;
    public ImageLoader imageLoader;
    String result;

    public Inbox_Adapter(Context mainActivity, ArrayList<Inbox_Bean> arraylist_inbox1) {

        mInflater = LayoutInflater.from(mainActivity);

        ctx = mainActivity;
        arrayList = arraylist_inbox1;
        imageLoader = new ImageLoader(ctx);

    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder1 holder;
        // Views are inflated and looked up only for a new row. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder1();
            convertView = mInflater.inflate(R.layout.inbox_adapter, null);

            holder.Tv_postername = (TextView) convertView.findViewById(R.id.textView_dispute_discussion_tab_closed_name_dis);
            holder.textView_address = (TextView) convertView.findViewById(R.id.textView_address);
            holder.textView_booking_id = (TextView) convertView.findViewById(R.id.textView_booking_id);
            holder.Tv_postermsg = (TextView) convertView.findViewById(R.id.textView_dispute_discussion_tab_closed_buyser_name_dis);
            holder.Tv_posterdate = (TextView) convertView.findViewById(R.id.textView_dispute_discussion_tab_closed_date_dis);
            holder.Iv_image = (ImageView2) convertView.findViewById(R.id.imageView_dispute_discussion_tab_closed_image_dis);
            holder.Iv_image1 = (ImageView) convertView.findViewById(R.id.imageView_status);
            holder.badge = (BadgeView) convertView.findViewById(R.id.badge);
            holder.Tv_postername.setTag(Integer.valueOf(position));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder1) convertView.getTag();
        }


        // Every bind, including recycled rows while scrolling, slides the row in from a quarter of
        // the list height over 800 ms. A 1200 px list starts the row 300 px lower.
        int i = parent.getHeight() / 4;
        TranslateAnimation animationY = new TranslateAnimation(0, 0, i, 0);
        animationY.setDuration(800);
        convertView.startAnimation(animationY);


        // The sender date is parsed as yyyy-MM-dd and shown as abbreviated month, day and year.
        // Locale.ENGLISH keeps the month name in English whatever the device language.
        String str_date = arrayList.get(position).getSender_Date();
        SimpleDateFormat df;

        try {

            df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date = df.parse(str_date);
            System.out.println("date=========gomes=====" + date);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy",Locale.ENGLISH);
            result = sdf.format(date);

            System.out.println("date=========gomes==1===" + result);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        //MAKE NOTIFICATION COUNT

        int dataa = Integer.parseInt(arrayList.get(position).getUnread_count());
        System.out.println("dataa==============" + dataa);
        holder.badge.setText(String.valueOf(dataa));

        // Visibility is set in both branches, so a recycled row never keeps the previous row's
        // badge. A count of zero hides the badge.
        if (dataa == 0)
            holder.badge.setVisibility(View.GONE);
        else
            holder.badge.setVisibility(View.VISIBLE);


        holder.Tv_postername.setText(arrayList.get(position).getSender_Name());
        holder.Tv_postermsg.setText(ctx.getResources().getString(R.string.Booking_No) +" " +result);


        if ((arrayList.get(position).getAddress_inbox().toString()) != null) {
            if (!(arrayList.get(position).getAddress_inbox().toString()).equals("")) {
                holder.textView_address.setText(arrayList.get(position).getAddress_inbox().toString());
            }
        }

        if ((arrayList.get(position).getSender_ConvId().toString()) != null) {
                holder.textView_booking_id.setText(ctx.getResources().getString(R.string.booking_id) + arrayList.get(position).getSender_ConvId().toString());
        }


        holder.Tv_posterdate.setText(result);

        if (arrayList.get(position).getStatus().equals("Unread")) {
        }
        ImageView image = holder.Iv_image;

        // The avatar URL is the fixed users path plus the sender's image name.
        imageLoader.DisplayImage("https://rentals.example/images/users/" + arrayList.get(position).getSender_Image(), image);

        System.out.println("image URL----------------->https://rentals.example/images/users/" + arrayList.get(position).getSender_Image());


        return convertView;

    }

    class ViewHolder1 {
        TextView Tv_postername, Tv_postermsg, Tv_posterdate,textView_address,textView_booking_id;
        ImageView2 Iv_image;
        ImageView Iv_image1;
        BadgeView badge;

        RelativeLayout relativeLayout;

    }
}

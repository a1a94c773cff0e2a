/*
 * Adapter that renders one reservation per Your_Trip_Bean row: title, booking number, check-in and
 * check-out date and time, booked-on date, a status label and a product image loaded with Picasso.
 * getView reads each bean and passes its timestamps to three converters. These write their results
 * into shared String fields, which getView then reads to set the row's text. Each converter must
 * run before its fields are read, because those fields are shared by all rows and overwritten on
 * every call.
 */
package com.ixdador.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentersbean.Your_Trip_Bean;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ReservationAdapter extends BaseAdapter {
    Context ctx;
    ArrayList<Your_Trip_Bean> arrayList = new ArrayList<Your_Trip_Bean>();
    LayoutInflater mInflater;
    String check_in, check_out, str_checkin, str_date_added, str_checkin_time, no_of_guest, offer_amt, total_amt, serviceFee, price, st_currency, str_checkout, str_checkout_time, dateadded, address, title;
    String shared_currencylist_value;
    String images_Instring = new String();

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    public ReservationAdapter(Context Context, ArrayList<Your_Trip_Bean> arraylist, String currencysym) {
        mInflater = LayoutInflater.from(Context);
        ctx = Context;
        this.arrayList = arraylist;
        this.shared_currencylist_value = currencysym;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return arrayList.get(arg0);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType gives each row its own type, so the count must be at least the list
        // size; the floor of 1 covers an empty list.
        return Math.max(1, arrayList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // With one type per position, a recycled convertView is only ever one first inflated for
        // that same position.
        return (position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder = null;
        ImageView image;
        // Views are looked up once per inflated row and cached in ViewHolder1 through the tag, so
        // later calls for that row skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder1();
            convertView = mInflater.inflate(R.layout.single_item_for_reservation, null);
            holder.check_in = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkin);
            holder.check_out = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkout);
            holder.check_in_time = (TextView) convertView.findViewById(R.id.textView1_listing_checkin);
            holder.check_out_time = (TextView) convertView.findViewById(R.id.textView1_checkout);
            holder.boooking_id = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_status_home_your_trip);
            holder.dateadded = (TextView) convertView.findViewById(R.id.textView1_your_trip_approval_value);
            holder.product_title = (TextView) convertView.findViewById(R.id.textView1_listing_adpater_pro_title_your_trip);
            holder.booking_status = (TextView) convertView.findViewById(R.id.booking_status);
            holder.image = (ImageView) convertView.findViewById(R.id.imageViewlisting_adpater_pro_your_trip);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }
        image = holder.image;
        holder.product_title.setText(arrayList.get(position).getProduct_title());
        holder.boooking_id.setText(ctx.getResources().getString(R.string.booking_id) + arrayList.get(position).getBooking_No());

        address = arrayList.get(position).getAddress();
        title = arrayList.get(position).getProduct_title();

        check_in = arrayList.get(position).getDate_CheckIn();
        // The converter's return value is not used here; the row reads str_checkin and
        // str_checkin_time, which the call has just filled.
        checkin_convertion(check_in);
        System.out.println("str_checkin===================================================="+str_checkin);
        holder.check_in.setText(str_checkin);
        holder.check_in_time.setText(str_checkin_time);
        check_out = arrayList.get(position).getDate_CheckOut();

        checkout_convertion(check_out);
        // Check-out date and time are upper-cased, while null from a failed parse is passed
        // through as null; check-in text is set as formatted, e.g. "Jan" rather than "JAN".
        holder.check_out.setText(str_checkout == null ? null : str_checkout.toUpperCase());
        holder.check_out_time.setText(str_checkout_time == null ? null : str_checkout_time.toUpperCase());
        System.out.println("str_checkout=========================" + str_checkout);
        dateadded = arrayList.get(position).getdateAdded();
        System.out.println("dateadded======================================" + dateadded);
        booked_on_dateadded(dateadded);
        // Reads the str_date_added field, which keeps the formatter's case; the upper-cased copy
        // the method returns is discarded.
        holder.dateadded.setText(ctx.getResources().getString(R.string.Booking_No) + str_date_added);
        no_of_guest = arrayList.get(position).getNo_Of_Guest();
        System.out.println("no_of_guest==================" + no_of_guest);

        offer_amt = arrayList.get(position).getOffer();
        System.out.println("offer_amt==================" + offer_amt);

        total_amt = arrayList.get(position).getTotal_Amount();
        System.out.println("total_amt==================" + total_amt);

        serviceFee = arrayList.get(position).getService();
        System.out.println("serviceFee==================" + serviceFee);

        price = arrayList.get(position).getSubTotal();
        System.out.println("price==============================" + price);


        // Expired wins first. Next, Accept without Booked shows payment pending. Decline shows
        // Declined, or Already_Booked when the Declined flag is "Yes". getExpired and getApproval
        // must not be null, since equals is called on them.
        if ((!(arrayList.get(position).getExpired()).equals("")) && (arrayList.get(position).getExpired().equals("Yes")) && (!arrayList.get(position).getExpired().equals(null))) {
            holder.booking_status.setText(ctx.getResources().getString(R.string.Expired));
        } else if (((arrayList.get(position).getApproval()).toString().equals("Accept")) && (!((arrayList.get(position).getBooking_Status()).toString().equals("Booked")))) {
            holder.booking_status.setText(ctx.getResources().getString(R.string.payment_pending));
        } else if ((arrayList.get(position).getApproval()).equals("Decline") && (!(arrayList.get(position).getDeclined()).equals("Yes"))) {
            holder.booking_status.setText(ctx.getResources().getString(R.string.Declined));
        } else if ((arrayList.get(position).getApproval()).equals("Decline") && (arrayList.get(position).getDeclined()).equals("Yes")) {
            holder.booking_status.setText(ctx.getResources().getString(R.string.Already_Booked));
        } else {
            // Otherwise the booking status maps case-insensitively: "pending" shows Pending,
            // "BOOKED" shows Booked, and any other value shows Already_Booked.
            holder.booking_status.setText((arrayList.get(position).getBooking_Status()).equalsIgnoreCase("Pending") ? ctx.getString(R.string.Pending) : (arrayList.get(position).getBooking_Status()).equalsIgnoreCase("Booked") ? ctx.getString(R.string.Booked) : ctx.getString(R.string.Already_Booked));
           }

        // The bean's image name is appended to a fixed base path; Picasso loads it asynchronously,
        // shows the placeholder meanwhile and resizes to 400 by 400 pixels.
        images_Instring = "https://rentals.example/server/php/rental/mobile/" + arrayList.get(position).getImage_Product();
        Picasso.with(ctx).load(images_Instring).placeholder(R.drawable.no_image_available).resize(400, 400).into(image);
        System.out.println("image_inString--------------------------------------------------" + images_Instring);
        return convertView;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and formats it as "MMM dd yyyy hh:mm a", so a time of 18:30:00
     * prints as "06:30 PM". Locale.ENGLISH keeps month names English whatever the device locale.
     * The field keeps the formatter's case while the return value is upper-cased.
     */
    public String booked_on_dateadded(String inputDate) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MMM dd yyyy hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
        // Reset first so a failed parse leaves null rather than the previous row's date.
        str_date_added = null;

        java.util.Date date = null;
        try {
            date = inputFormat.parse(inputDate);


            str_date_added = outputFormat.format(date);
            System.out.println("Strrrrrrrrrrrrrrrrrrrr======" + str_date_added);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_date_added == null ? null : str_date_added.toUpperCase();
    }

    /**
     * Splits one timestamp into a date part "MMM dd yyyy" in str_checkin and a 12-hour time part
     * "hh:mm a" in str_checkin_time; on a parse error it prints the stack trace and returns null.
     */
    public String checkin_convertion(String inputDate) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MMM dd yyyy hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
        SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
        SimpleDateFormat postFormater_time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // Reset first so a failed parse leaves null rather than the previous row's check-in date.
        str_checkin = null;
        java.util.Date date = null;
        java.util.Date date_time = null;
        try {

            date = inputFormat.parse(inputDate);
            date_time = inputFormat.parse(inputDate);
            str_checkin = postFormater.format(date);
            str_checkin_time = postFormater_time.format(date_time);
            System.out.println("str_checkin_timer======" + str_checkin_time);
            System.out.println("Strrrrrrrrrrrrrrrrrrrr======" + str_checkin);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_checkin;
    }


    /**
     * Same split as checkin_convertion for the check-out timestamp, writing str_checkout and
     * str_checkout_time.
     */
    public String checkout_convertion(String checkout) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MMM dd yyyy hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
        SimpleDateFormat postFormater_checkout = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
        SimpleDateFormat postFormater_checkout_time = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        str_checkout = null;
        java.util.Date date = null;
        java.util.Date date_checkout = null;
        try {

            date = inputFormat.parse(checkout);
            date_checkout = inputFormat.parse(checkout);
            str_checkout = postFormater_checkout.format(date);
            str_checkout_time = postFormater_checkout_time.format(date_checkout);
            System.out.println("Strrrrrrrrrrrrrrrrrrrr======" + str_checkout_time);
            System.out.println("Strrrrrrrrrrrrrrrrrrrr======" + str_checkout);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_checkout;
    }

    /**
     * Holds one row's views; stored as the row's tag so a recycled row can reuse them.
     */
    class ViewHolder1 {

        TextView booking_status;
        ImageView image;
        TextView product_title;
        TextView boooking_id;
        TextView dateadded;
        TextView check_in;
        TextView check_out;
        TextView check_in_time;
        TextView check_out_time;
    }


}

/*
 * Binds a list of trip beans to list rows, where each row shows the product title and image, the
 * booking id, the check-in and check-out date and time, the booked-on date and a status label.
 * getView first gets or builds a ViewHolder1, then parses the bean's timestamps into display text
 * and loads the image with Picasso. It then picks the status label from the bean's string flags
 * together with the mode string passed to the constructor. Each position has its own view type, so
 * a recycled row view only ever comes back to the position it was first built for.
 */
package com.melberel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Your_Trip_Bean;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Your_trip_new_Adapter1 extends BaseAdapter {

	LayoutInflater mInflater;

	Context ctx;

	ArrayList<Your_Trip_Bean> arraylist_after_checkout;

	String ss;

	/**
	 * getView reassigns this shared field on every call, so it only refers to the row being bound
	 * during that call.
	 */
	ViewHolder1 holder;

	/**
	 * getView sets these to the formatted check-out date and the upper-cased booked-on text of the
	 * row it last bound.
	 */
	String review_check1, review_check2;

	public Your_trip_new_Adapter1(Context context,

	ArrayList<Your_Trip_Bean> arraylist_after_checkout, String ss) {

		mInflater = LayoutInflater.from(context);

		ctx = context;

		this.arraylist_after_checkout = arraylist_after_checkout;

		// getView compares this mode against "Previous" in its final status check, which overrides
		// every earlier label for expired rows.
		this.ss = ss;

		System.out.println("ss=====================" + ss);

		System.out.println("  Your_trip_new_Adapter============           "

		+ arraylist_after_checkout.size());

	}

	@Override
	public int getCount() {

		return arraylist_after_checkout.size();
	}

	@Override
	public Object getItem(int position) {

		return arraylist_after_checkout.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * There is one view type per row, so ListView only hands back a recycled view that was built
	 * for the same position. getItemViewType returns the position, which must stay below this
	 * count, so both follow the list size, and the count is never less than one.
	 */
	@Override
	public int getViewTypeCount() {

		return Math.max(1, arraylist_after_checkout.size());
	}

	@Override
	public int getItemViewType(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// The layout is inflated with no parent, and its views are looked up once per new row
		// view; the holder rides on the view's tag so a recycled view skips the lookups.
		if (convertView == null) {

			holder = new ViewHolder1();

			convertView = mInflater.inflate(R.layout.your_trips_adapter, null);

			holder.txt_titel = (TextView) convertView
					.findViewById(R.id.textView1_listing_adpater_pro_title_your_trip);

			holder.txt_booking_id = (TextView) convertView
					.findViewById(R.id.textView1_listing_adpater_pro_status_home_your_trip);

			holder.img_product = (ImageView) convertView
					.findViewById(R.id.imageViewlisting_adpater_pro_your_trip);

			holder.txt_booked_on_date = (TextView) convertView
					.findViewById(R.id.textView1_your_trip_approval_value);

			holder.txt_v_checkin_Date = (TextView) convertView
					.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkin);

			holder.txt_v_checkin_time = (TextView) convertView
					.findViewById(R.id.textView1_listing_ckin);

			holder.txt_v_checkout_time = (TextView) convertView
					.findViewById(R.id.textView1_child_checkout);

			holder.txt_v_checkout_Date = (TextView) convertView
					.findViewById(R.id.textView1_listing_adpater_pro_title_child_checkout);

			holder.txt_booking_status = (TextView) convertView
					.findViewById(R.id.booking_status);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder1) convertView.getTag();

		}

		// ListView only asks for positions below getCount, so every row binding takes place inside
		// this block.
		if (arraylist_after_checkout.size() > 0) {

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd",

			Locale.ENGLISH);

			df.format(Calendar.getInstance().getTime());

			// All three parsers expect a 24-hour "yyyy-MM-dd HH:mm:ss" text; text in any other
			// shape throws ParseException into the catch below.
			SimpleDateFormat form_checkin = new SimpleDateFormat(

			"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

			SimpleDateFormat form_checkout = new SimpleDateFormat(

			"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

			SimpleDateFormat date_Added = new SimpleDateFormat(

			"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

			// The three parses run before any text is set, so if any one of them fails, none of
			// the five date texts for this row are updated in this call.
			try {

				Date date_checkin = form_checkin
						.parse(arraylist_after_checkout.get(position)
								.getDate_CheckIn());

				System.out
						.println("previous check in"
								+ arraylist_after_checkout.get(position)
										.getDate_CheckIn());

				Date dateform_checkout = form_checkout
						.parse(arraylist_after_checkout.get(position)
								.getDate_CheckOut());

				System.out
						.println("previous check out"
								+ arraylist_after_checkout.get(position)
										.getDate_CheckOut());

				Date date_add = date_Added
						.parse(arraylist_after_checkout.get(position)
								.getdateAdded());

				// For a check-in at 14:05:00, "MMM dd yyyy" gives an English month abbreviation
				// such as "Jan" and "hh:mm a" gives "02:05 PM"; the setText calls below upper-case
				// these, turning "Jan" into "JAN".
				SimpleDateFormat postFormater = new SimpleDateFormat(
						"MMM dd yyyy", Locale.ENGLISH);

				SimpleDateFormat postFormater_time = new SimpleDateFormat(
						"hh:mm a", Locale.ENGLISH);

				SimpleDateFormat postFormater_checkout = new SimpleDateFormat(
						"MMM dd yyyy", Locale.ENGLISH);

				SimpleDateFormat postFormater_checkout_time = new SimpleDateFormat(
						"hh:mm a", Locale.ENGLISH);

				SimpleDateFormat postFormater_date_add = new SimpleDateFormat(

				"MMM dd yyyy hh:mm a", Locale.ENGLISH);

				String newDateStr = postFormater.format(date_checkin);

				String newDateStr_time = postFormater_time.format(date_checkin);

				String newDateStr_checkout = postFormater_checkout
						.format(dateform_checkout);

				String newDateStr_checkout_time = postFormater_checkout_time
						.format(dateform_checkout);

				System.out.println("====newDateStr==>" + newDateStr);

				System.out.println("====newDateStr_time==>" + newDateStr_time);

				System.out.println("====newDateStr_checkout==>"
						+ newDateStr_checkout);

				System.out.println("====newDateStr_checkout_time==>"
						+ newDateStr_checkout_time);

				String newdate_added = postFormater_date_add.format(date_add);

				review_check1 = String.valueOf(newDateStr_checkout);

				review_check2 = String.valueOf(newdate_added.toUpperCase());

				Log.e("date_start1--convert-->", "" + newDateStr);

				holder.txt_v_checkin_time.setText(newDateStr_time
						.toUpperCase());

				holder.txt_v_checkout_time.setText(newDateStr_checkout_time
						.toUpperCase());

				holder.txt_v_checkin_Date.setText(newDateStr.toUpperCase());

				holder.txt_v_checkout_Date.setText(newDateStr_checkout
						.toUpperCase());

				// This label puts the Booking_No string resource, a space and the booked-on date
				// together, and unlike the other date texts it is not upper-cased.
				holder.txt_booked_on_date
						.setText(ctx.getResources().getString(
								R.string.Booking_No)
								+ " " + newdate_added);

				System.out.println("-----------Current date--------------->"
						+ newdate_added);

				System.out
						.println("-----------Current date--checkout------------->"
								+ newDateStr_checkout);

			} catch (Exception e) {

				// A parse failure is only printed; the image, title, booking id and status are
				// still bound below.
				e.printStackTrace();
			}

			// The bean's image name is added to a fixed server path, and no_car_image is shown
			// until the load completes.
			Picasso.with(ctx).load(

			"https://rentals.example/server/php/rental/mobile/"

			+ arraylist_after_checkout.get(position).getImage_Product())

			.placeholder(R.drawable.no_car_image).into(holder.img_product);

			System.out.println("");

			// A title equal to the literal text "null" is shown as an empty title.
			if (!arraylist_after_checkout.get(position).getProduct_title()

			.toString().equals("null")

			&&

			arraylist_after_checkout.get(position).getProduct_title()

			.toString() != null)

			{

				holder.txt_titel.setText(arraylist_after_checkout.get(position)

				.getProduct_title());

			} else {

				holder.txt_titel.setText("");
			}

			// This check only logs the booking number; it changes nothing on screen.
			if (arraylist_after_checkout.get(position).getTrip_status()

			.equals("Previous")) {

				System.out.println("Booking Id ==================="

				+ arraylist_after_checkout.get(position).getBooking_No());

			}

			holder.txt_booking_id.setText(ctx.getResources().getString(

			R.string.booking_id)

			+ " "

			+ arraylist_after_checkout.get(position).getBooking_No());

			// The status checks below run in order and all write the same view, so when several
			// match, the last one wins. If none match, the label is not set in this call. Each
			// check calls equals on the getter result, so every flag it reads must be non-null.
			// Offers marked "Yes" here and "No" in a later check both give Pending when approval
			// and booking status are both "Pending".
			if (arraylist_after_checkout.get(position).getSpecialOffer()

			.equals("Yes")

			&& arraylist_after_checkout.get(position).getApproval()

			.equals("Pending")

			&& arraylist_after_checkout.get(position).getBooking_Status()

			.equals("Pending")) {

				holder.txt_booking_status.setText(ctx.getResources().getString(
						R.string.Pending));

			}

			if (arraylist_after_checkout.get(position).getApproval()

			.equals("Decline")

			&& arraylist_after_checkout.get(position).getBooking_Status()

			.equals("Pending")) {

				holder.txt_booking_status.setText(ctx.getResources().getString(
						R.string.Declined));

			}

			if (arraylist_after_checkout.get(position).getApproval()

			.equals("Accept")

			&&

			arraylist_after_checkout.get(position).getBooking_Status()

			.equals("Booked")) {

				holder.txt_booking_status.setText(ctx.getResources().getString(
						R.string.Booked));

			}

			// accept-pending

			if (arraylist_after_checkout.get(position).getApproval()

			.equals("Accept")

			&&

			arraylist_after_checkout.get(position).getBooking_Status()

			.equals("Pending")) {

				holder.txt_booking_status.setText(ctx.getResources().getString(
						R.string.Accepted));

			}

			// Declined

			if (arraylist_after_checkout.get(position).getApproval()

			.equals("Pending")

			&& arraylist_after_checkout.get(position).getDeclined()

			.equals("Yes")) {

				// The non-special-offer Pending check runs later, so a row with special offer "No"
				// and approval and booking status both "Pending" ends as Pending even when this
				// check matches.
				holder.txt_booking_status
						.setText(ctx.getResources().getString(
								R.string.Already_Booked));

			}

			if (arraylist_after_checkout.get(position).getApproval()

			.equals("Pending")

			&&

			arraylist_after_checkout.get(position).getBooking_Status()

			.equals("Expired")) {

				holder.txt_booking_status.setText(ctx.getResources().getString(
						R.string.Expired));

			}

			// for Non-special offer

			if (arraylist_after_checkout.get(position).getSpecialOffer()

			.equals("No")

			&& arraylist_after_checkout.get(position).getApproval()

			.equals("Pending")

			&& arraylist_after_checkout.get(position).getBooking_Status()

			.equals("Pending")) {

				holder.txt_booking_status.setText(ctx.getResources().getString(
						R.string.Pending));

			}

			if (arraylist_after_checkout.get(position).getApproval()

			.equals("Decline")

			&& arraylist_after_checkout.get(position).getDeclined()

			.equals("Yes")) {

				holder.txt_booking_status
						.setText(ctx.getResources().getString(
								R.string.Already_Booked));

			}

			if (arraylist_after_checkout.get(position).getExpired()

			.equals("Yes")

			&& arraylist_after_checkout.get(position).getBooking_Status()

			.equals("Booked")) {

				holder.txt_booking_status.setText(ctx.getResources().getString(
						R.string.Booked));

			}

			// In "Previous" mode an expired row shows Booked only if its booking status is
			// "Booked" and Expired otherwise, replacing whatever the earlier checks set.
			if (arraylist_after_checkout.get(position).getExpired()

			.equals("Yes")

			&& ss.equals("Previous")) {

				if (arraylist_after_checkout.get(position).getExpired()

				.equals("Yes")

				&&

				arraylist_after_checkout.get(position).getBooking_Status()

				.equals("Booked")) {

					holder.txt_booking_status.setText(ctx.getResources()

					.getString(R.string.Booked));
				}

				else {

					holder.txt_booking_status.setText(ctx.getResources()

					.getString(R.string.Expired));

				}

			}

		}

		return convertView;
	}

	/**
	 * Caches the row's child views so that findViewById runs once per inflated view.
	 */
	class ViewHolder1 {

		ImageView img_product;

		TextView txt_titel, txt_booking_id, txt_booked_on_date,

		txt_v_checkin_Date,

		txt_v_checkin_time,

		txt_v_checkout_time, txt_v_checkout_Date, txt_booking_status;

	}

}

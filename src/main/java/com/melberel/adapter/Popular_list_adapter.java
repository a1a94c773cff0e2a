/*
 * Binds each Discover_Detail_Bean to a card: title, currency symbol joined to the price, a review
 * count phrase, a star rating, an instant-book badge and a picture loaded with Picasso. Holder
 * looks up the card's views once per inflation, so onBindViewHolder only sets values.
 */
package com.melberel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdador.app.R;
import com.rentersbean.Discover_Detail_Bean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Cards of the popular cars strip on the Discover page, in list order: taps are handled by the
 * caller's RecyclerItemClickListener, which indexes the same list with the adapter position. The
 * load-more parser sets neither rating nor instant-book, so both may be null.
 */
public class Popular_list_adapter extends RecyclerView.Adapter<Popular_list_adapter.Holder> {

	Context ctx;
	ArrayList<Discover_Detail_Bean> arrayList;

	public Popular_list_adapter(Context context, ArrayList<Discover_Detail_Bean> arrayList) {
		this.ctx = context;
		this.arrayList = arrayList;
	}

	static class Holder extends RecyclerView.ViewHolder {
		ImageView image, instant;
		TextView title, price, reviews;
		RatingBar rating;

		Holder(View v) {
			super(v);
			image = (ImageView) v.findViewById(R.id.popular_card_image);
			instant = (ImageView) v.findViewById(R.id.popular_card_instant);
			title = (TextView) v.findViewById(R.id.popular_card_title);
			price = (TextView) v.findViewById(R.id.popular_card_price);
			reviews = (TextView) v.findViewById(R.id.popular_card_reviews);
			rating = (RatingBar) v.findViewById(R.id.popular_card_rating);
		}
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(ctx).inflate(R.layout.popular_card, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		Discover_Detail_Bean bean = arrayList.get(position);
		holder.title.setText(bean.getRental_Title());
		holder.price.setText(bean.getCurrency_Sym() + bean.getRental_Price());
		String reviews = bean.getRental_review_no();
		// Null, empty and "0" all read as no reviews; "1" takes the singular word, so "1" gives "1
		// review" and "12" gives "12 reviews".
		if (reviews == null || reviews.equals("") || reviews.equals("0")) {
			holder.reviews.setText(ctx.getString(R.string.no_review));
		} else {
			holder.reviews.setText(reviews + " " + ctx.getString(reviews.equals("1") ? R.string.review : R.string.reviews));
		}
		// A null or non-numeric rating throws from parseFloat and the bar falls back to 0, so a
		// recycled card never keeps the previous car's stars.
		try {
			holder.rating.setRating(Float.parseFloat(bean.getReview_rating()));
		} catch (Exception e) {
			holder.rating.setRating(0);
		}
		// Calling equalsIgnoreCase on the literal tolerates a null flag, which hides the badge.
		holder.instant.setVisibility("yes".equalsIgnoreCase(bean.getInstant_book()) ? View.VISIBLE : View.GONE);
		String file = bean.getRental_Image();
		// The name "no_image.jpg" is treated like a missing file and shows the bundled placeholder
		// without a network request.
		if (file == null || file.equals("") || file.equalsIgnoreCase("no_image.jpg")) {
			holder.image.setImageResource(R.drawable.no_image_available);
		} else {
			// Spaces in the file name are escaped so the URL stays valid, e.g. "my car.jpg"
			// becomes "my%20car.jpg"; fit and centerCrop scale the picture to the card's image
			// view.
			Picasso.with(ctx).load("https://rentals.example/server/php/rental/mobile/" + file.replaceAll(" ", "%20"))
					.fit().centerCrop().placeholder(R.drawable.no_image_available).into(holder.image);
		}
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}
}

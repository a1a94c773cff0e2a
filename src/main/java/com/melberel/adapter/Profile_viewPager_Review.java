/*
 * Builds review pages for a ViewPager on demand: instantiateItem inflates and fills one page, adds
 * it to the container and returns the page itself as the key, and destroyItem removes that same
 * view. Each page's click listener holds its own reviewBean, so a tap stays tied to the review
 * shown.
 */
package com.melberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdador.app.Discover_Sub_detail_new;
import com.ixdador.app.R;
import com.rentersbean.reviewBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per review on a profile: the reviewer's picture, the car's title, the stars, the date
 * and the comment, in the row layout of Product_review_list. Guide reviews carry no car id or
 * date. A page whose review names a car opens that car. The profile's name is not shown.
 */
public class Profile_viewPager_Review extends PagerAdapter {

	Context ctx;
	ArrayList<reviewBean> arrayList;

	public Profile_viewPager_Review(Context context, ArrayList<reviewBean> arrayList, String name) {
		this.ctx = context;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view as its key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = LayoutInflater.from(ctx).inflate(R.layout.product_review_detail, container, false);
		final reviewBean bean = arrayList.get(position);
		((TextView) page.findViewById(R.id.txt_name)).setText(bean.getTitle());
		((TextView) page.findViewById(R.id.txt_review_date)).setText(bean.getDate() == null ? "" : bean.getDate());
		((TextView) page.findViewById(R.id.review_txt)).setText(bean.getComment());
		// A missing or non-numeric total is skipped, leaving the bar at the layout's own rating.
		try {
			((RatingBar) page.findViewById(R.id.ovar_all_rating111)).setRating(Float.parseFloat(bean.getTotal()));
		} catch (Exception e) {
		}
		String image = bean.getImage();
		ImageView avatar = (ImageView) page.findViewById(R.id.review_image);
		if (image == null || image.equals("")) {
			avatar.setImageResource(R.drawable.profile_no_image);
		} else {
			// A value containing "http" is used as a full URL; anything else is taken as a file
			// name under the users image path.
			Picasso.with(ctx).load(image.contains("http") ? image : "https://rentals.example/images/users/" + image)
					.placeholder(R.drawable.profile_no_image).into(avatar);
		}
		page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A literal "null" id is treated like a missing or empty one, so such a page opens
				// nothing.
				if (bean.getId() != null && !bean.getId().equals("") && !bean.getId().equals("null")) {
					Intent intent = new Intent(ctx, Discover_Sub_detail_new.class);
					intent.putExtra("Key_Id_Dis", bean.getId());
					intent.putExtra("Key_City_Name_Dis", "");
					intent.putExtra("Key_Calling_Type", "CALLINGS");
					ctx.startActivity(intent);
				}
			}
		});
		// The page must be attached here; the pager does not add the returned view to the
		// container itself.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

/*
 * Holds one review's values as Strings that are assigned and returned unchanged. review_rating
 * stays text, so a rating such as "4.5" needs parsing before any arithmetic.
 */
package com.rentersbean;

/**
 * A review of a listing: reviewer name and image, text, date and rating.
 */
public class Review_new_bean {

	private String firstname;
	private String review_descp;
	private String date;
	private String review_rating;
	/**
	 * image_ keeps its trailing underscore in getImage_ and setImage_, so callers must use that
	 * exact spelling.
	 */
	private String image_;

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getReview_descp() {
		return review_descp;
	}

	public void setReview_descp(String review_descp) {
		this.review_descp = review_descp;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getReview_rating() {
		return review_rating;
	}

	public void setReview_rating(String review_rating) {
		this.review_rating = review_rating;
	}

	public String getImage_() {
		return image_;
	}

	public void setImage_(String image_) {
		this.image_ = image_;
	}

}

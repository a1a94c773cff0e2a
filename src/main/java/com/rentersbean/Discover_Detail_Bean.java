package com.rentersbean;

/**
 * A rental as the search results, the featured list and the popular list show it: the Discover_Map_Bean
 * record (whose host name is Rental_UserName here) with its favourite flag, address, instant-book flag,
 * reviews, home type, host photo and wish list id. setRental_review_no and setNo_of_reviews store the one
 * review count.
 */
public class Discover_Detail_Bean extends Discover_Map_Bean {

	private String rental_Fave;
	private String address;
	private String instant_book;
	private String no_of_reviews;
	private String review_rating;
	private String rental_home_type;
	private String rental_UserPhoto;
	private String wishlist_id;

	public String getRental_UserName() {
		return getRental_HostName();
	}

	public void setRental_UserName(String rental_UserName) {
		setRental_HostName(rental_UserName);
	}

	public String getRental_Fave() {
		return rental_Fave;
	}

	public void setRental_Fave(String rental_Fave) {
		this.rental_Fave = rental_Fave;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getInstant_book() {
		return instant_book;
	}

	public void setInstant_book(String instant_book) {
		this.instant_book = instant_book;
	}

	public String getNo_of_reviews() {
		return no_of_reviews;
	}

	public void setNo_of_reviews(String no_of_reviews) {
		this.no_of_reviews = no_of_reviews;
	}

	public String getRental_review_no() {
		return no_of_reviews;
	}

	public void setRental_review_no(String rental_review_no) {
		this.no_of_reviews = rental_review_no;
	}

	public String getReview_rating() {
		return review_rating;
	}

	public void setReview_rating(String review_rating) {
		this.review_rating = review_rating;
	}

	public String getRental_home_type() {
		return rental_home_type;
	}

	public void setRental_home_type(String rental_home_type) {
		this.rental_home_type = rental_home_type;
	}

	public String getRental_UserPhoto() {
		return rental_UserPhoto;
	}

	public void setRental_UserPhoto(String rental_UserPhoto) {
		this.rental_UserPhoto = rental_UserPhoto;
	}

	public String getWishlist_id() {
		return wishlist_id;
	}

	public void setWishlist_id(String wishlist_id) {
		this.wishlist_id = wishlist_id;
	}

}

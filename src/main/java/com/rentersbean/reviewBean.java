package com.rentersbean;

/**
 * A review on a user's profile (host_profile "Review_user" and "Review_guide"): listing title, rating total,
 * listing id, reviewer image, date and comment.
 */
public class reviewBean {

	private String title;
	private String total;
	private String id;
	private String image;
	private String date;
	private String comment;

	public String getTitle() {
		return title;
	}

	public void setTilte(String title) {
		this.title = title;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}

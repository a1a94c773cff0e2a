package com.rentersbean;

/**
 * A rental of a user's profile (host_profile "rentalDetail"): title, id and image.
 */
public class listBean {

	private String title;
	private String id;
	private String image;

	public String getTitle() {
		return title;
	}

	public void setTilte(String title) {
		this.title = title;
	}

	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}

/*
 * Carries one listing's values as Strings that setters assign and getters return unchanged.
 * Nothing is parsed, defaulted or validated, so unset fields read back as null.
 */
package com.rentersbean;

/**
 * A host's listing as the listing list shows it.
 */
public class Listing_Bean {

	/**
	 * id is a String, so ids must be compared with equals rather than ==.
	 */
	private String id;
	private String location;
	/**
	 * admin_Status, user_status and product_status are three separate status strings. None is
	 * derived from another, and no value is interpreted here.
	 */
	private String admin_Status;
	private String user_status;
	private String product_title;
	private String room_Type;
	/**
	 * steps is stored as text, so any step count held in it must be parsed by the reader.
	 */
	private String steps;
	private String product_status;
	private String image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAdmin_Status() {
		return admin_Status;
	}

	public void setAdmin_Status(String admin_Status) {
		this.admin_Status = admin_Status;
	}

	public String getUser_status() {
		return user_status;
	}

	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}

	public String getProduct_title() {
		return product_title;
	}

	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}

	public String getRoom_Type() {
		return room_Type;
	}

	public void setRoom_Type(String room_Type) {
		this.room_Type = room_Type;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

	public String getProduct_status() {
		return product_status;
	}

	public void setProduct_status(String product_status) {
		this.product_status = product_status;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}

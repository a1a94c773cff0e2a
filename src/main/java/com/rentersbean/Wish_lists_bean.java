package com.rentersbean;

/**
 * A wish list in the "add to wish list" dialog (json/get_wishlist): id, name and whether the rental
 * is in it.
 */
public class Wish_lists_bean {

	private String added;
	private String id;
	private String name;

	public String getAdded() {
		return added;
	}

	public void setAdded(String added) {
		this.added = added;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

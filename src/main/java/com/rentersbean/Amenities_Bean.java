package com.rentersbean;

/**
 * An amenity with its id: the same record as Amenities_Bean_new, which holds its name and image.
 */
public class Amenities_Bean extends Amenities_Bean_new {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}

package com.rentersbean;

import java.io.Serializable;

/**
 * An amenity: its name and its image file (under images/attribute/). It travels in an Intent as part
 * of an ArrayList, so it is Serializable.
 */
public class Amenities_Bean_new implements Serializable {

	private String name;
	private String image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}

/*
 * Holds a city's id, name and image as Strings that are assigned and returned unchanged, so unset
 * fields read back as null.
 */
package com.rentersbean;

/**
 * A featured city of json/discover: its id, name and image.
 */
public class Discover_Bean {

	private String id;
	private String city_name;
	/**
	 * city_image is kept as given, and no path is built from it here.
	 */
	private String city_image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCity_image() {
		return city_image;
	}

	public void setCity_image(String city_image) {
		this.city_image = city_image;
	}

}

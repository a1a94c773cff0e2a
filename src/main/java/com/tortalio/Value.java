package com.tortalio;

/**
 * An amenity of a group: its id, label (listvalues) and image file (under images/attribute/).
 */
public class Value {

	private String id;
	private String listvalues;
	private String image;

	public String getId() {
		return id;
	}

	public String getListvalues() {
		return listvalues;
	}

	public String getImage() {
		return image;
	}

}

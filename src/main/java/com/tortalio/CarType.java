package com.tortalio;

import com.google.gson.annotations.SerializedName;

/**
 * A car type of "propertyTypesArr": id, label (list_value) and image file (under images/attribute/).
 */
public class CarType {

	private String id;
	@SerializedName("list_value")
	private String listValue;
	private String image;

	public String getId() {
		return id;
	}

	public String getListValue() {
		return listValue;
	}

	public String getImage() {
		return image;
	}

}

package com.tortalio;

import com.google.gson.annotations.SerializedName;

/**
 * A transmission type of "propertyTypesArr": id and label (list_value).
 */
public class Transmission {

	private String id;
	@SerializedName("list_value")
	private String listValue;

	public String getId() {
		return id;
	}

	public String getListValue() {
		return listValue;
	}

}

package com.tortalio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The amenity groups of json/list_values, as Gson reads them.
 */
public class DynamicAmen {

	@SerializedName("list_values")
	private List<ListValue> listValues;

	public List<ListValue> getListValues() {
		return listValues;
	}

}

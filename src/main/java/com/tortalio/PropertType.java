package com.tortalio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The filter data of json/search_data, as Gson reads it: amenity groups, car types, transmissions,
 * makes and years, and the price and mileage bounds.
 */
public class PropertType {

	@SerializedName("list_values")
	private List<ListValue> listValues;
	private PropertyTypesArr propertyTypesArr;
	private MaxMinPrice maxMinPrice;
	private MaxMinMileage maxMinMileage;

	public List<ListValue> getListValues() {
		return listValues;
	}

	public PropertyTypesArr getPropertyTypesArr() {
		return propertyTypesArr;
	}

	public MaxMinPrice getMaxMinPrice() {
		return maxMinPrice;
	}

	public MaxMinMileage getMaxMinMileage() {
		return maxMinMileage;
	}

}

package com.tortalio;

import com.google.gson.annotations.SerializedName;

/**
 * The mileage bounds of json/search_data, as text, and the unit they are in ("KM" or "Miles").
 */
public class MaxMinMileage {

	@SerializedName(value = "max_mileage", alternate = {"maxMileage"})
	private String maxMileage;
	@SerializedName(value = "min_mileage", alternate = {"minMileage"})
	private String minMileage;
	@SerializedName(value = "mileage_in", alternate = {"mileageIn"})
	private String mileageIn;

	public String getMaxMileage() {
		return maxMileage;
	}

	public String getMinMileage() {
		return minMileage;
	}

	public String getMileageIn() {
		return mileageIn;
	}

}

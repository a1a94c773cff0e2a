package com.tortalio;

import com.google.gson.annotations.SerializedName;

/**
 * The mileage bounds of json/search_data, as text, and the unit they are in ("KM" or "Miles").
 */
public class MaxMinMileage {

	@SerializedName("max_mileage")
	private String maxMileage;
	@SerializedName("min_mileage")
	private String minMileage;
	@SerializedName("mileage_in")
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

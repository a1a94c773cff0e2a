package com.tortalio;

import com.google.gson.annotations.SerializedName;

/**
 * The price bounds of json/search_data, as text (they may carry thousands separators, such as "1,250"),
 * and the currency symbol they are in.
 */
public class MaxMinPrice {

	@SerializedName("max_price")
	private String maxPrice;
	@SerializedName("min_price")
	private String minPrice;
	private String currency;

	public String getMaxPrice() {
		return maxPrice;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getCurrency() {
		return currency;
	}

}

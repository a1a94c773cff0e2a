/*
 * Two Strings that setters assign and getters return unchanged. Country_bean's setCoun_id and
 * setCount_name write these same fields through the setters below.
 */
package com.rentersbean;

/**
 * A country of json/country_list: its id and name.
 */
public class Countries_Booking_Bean {

	private String country_id;
	private String country_name;

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

}

package com.rentersbean;

/**
 * A country of json/country_list as phone verification reads it: the Countries_Booking_Bean record
 * (id and name, under the names Coun_id and Count_name) with its country code and mobile dial code.
 */
public class Country_bean extends Countries_Booking_Bean {

	private String coun_code;
	private String coun_mobil;

	public void setCoun_id(String coun_id) {
		setCountry_id(coun_id);
	}

	public void setCount_name(String count_name) {
		setCountry_name(count_name);
	}

	public void setCoun_code(String coun_code) {
		this.coun_code = coun_code;
	}

	public void setCoun_mobil(String coun_mobil) {
		this.coun_mobil = coun_mobil;
	}

}

package com.rentersbean;

import java.io.Serializable;

/**
 * An airport delivery point of a listing: address, price and pay option ("Free", "Gratis" or "paid").
 * It travels in an Intent as part of an ArrayList, so it is Serializable.
 */
public class Airport implements Serializable {

	private String address;
	private String price;
	private String pay_option;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPay_option() {
		return pay_option;
	}

	public void setPay_option(String pay_option) {
		this.pay_option = pay_option;
	}

}

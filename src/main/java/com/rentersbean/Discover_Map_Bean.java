/*
 * Holds a rental's values as Strings that setters assign and getters return unchanged. None is
 * parsed or checked, so unset fields read back as null.
 */
package com.rentersbean;

/**
 * A rental as a host's listing or a map shows it: title, image, price, host name, rental id, position
 * and currency symbol.
 */
public class Discover_Map_Bean {

	private String rental_Title;
	private String rental_Image;
	/**
	 * rental_Price and currency_Sym are kept apart, so joining the symbol to the price text is
	 * left to whoever displays them.
	 */
	private String rental_Price;
	/**
	 * Discover_Detail_Bean's getRental_UserName and setRental_UserName read and write this field
	 * through the accessors below.
	 */
	private String rental_HostName;
	private String reltalId;
	/**
	 * Latitude and longitude are text, so a position such as "12.97" must be parsed into a number
	 * before it can be placed on a map.
	 */
	private String rental_Latitude;
	private String rental_Longitude;
	private String currency_Sym;

	public String getRental_Title() {
		return rental_Title;
	}

	public void setRental_Title(String rental_Title) {
		this.rental_Title = rental_Title;
	}

	public String getRental_Image() {
		return rental_Image;
	}

	public void setRental_Image(String rental_Image) {
		this.rental_Image = rental_Image;
	}

	public String getRental_Price() {
		return rental_Price;
	}

	public void setRental_Price(String rental_Price) {
		this.rental_Price = rental_Price;
	}

	public String getRental_HostName() {
		return rental_HostName;
	}

	public void setRental_HostName(String rental_HostName) {
		this.rental_HostName = rental_HostName;
	}

	public String getReltalId() {
		return reltalId;
	}

	public void setReltalId(String reltalId) {
		this.reltalId = reltalId;
	}

	public String getRental_Latitude() {
		return rental_Latitude;
	}

	public void setRental_Latitude(String rental_Latitude) {
		this.rental_Latitude = rental_Latitude;
	}

	public String getRental_Longitude() {
		return rental_Longitude;
	}

	public void setRental_Longitude(String rental_Longitude) {
		this.rental_Longitude = rental_Longitude;
	}

	public String getCurrency_Sym() {
		return currency_Sym;
	}

	public void setCurrency_Sym(String currency_Sym) {
		this.currency_Sym = currency_Sym;
	}

}

package com.rentersbean;

/**
 * A specification row of json/list_space "listingsArr": its key, type, name, the comma-separated
 * options ("select" when there are none), the server's selected value and the value to post.
 */
public class Dynamiclist_Bean {

	private String key;
	private String type;
	private String name;
	private String values;
	private String selectedvalues;
	private String singleValue;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}

	public void setSelectedvalues(String selectedvalues) {
		this.selectedvalues = selectedvalues;
	}

	public String getSingleValue() {
		return singleValue;
	}

	public void setSingleValue(String singleValue) {
		this.singleValue = singleValue;
	}

}

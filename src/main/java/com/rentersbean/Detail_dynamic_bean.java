package com.rentersbean;

/**
 * A name and value row of a listing's specifications.
 */
public class Detail_dynamic_bean {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

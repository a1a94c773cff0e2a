package com.rentersbean;

/**
 * A transmission type of json/list_space (its list_value).
 */
public class Cra_other_type_bean {

	private String other_type;

	public void setOther_type(String other_type) {
		this.other_type = other_type;
	}

}

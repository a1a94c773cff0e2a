package com.rentersbean;

import java.io.Serializable;

/**
 * A car make of json/list_space "make_id": its id and name (type). getCar_make_id and getCarmake_id
 * are the one id. A list of makes travels in an Intent, so it is Serializable.
 */
public class Car_make_bean implements Serializable {

	private String car_make_id;
	private String car_make_type;

	public String getCar_make_id() {
		return car_make_id;
	}

	public String getCarmake_id() {
		return car_make_id;
	}

	public void setCar_make_id(String car_make_id) {
		this.car_make_id = car_make_id;
	}

	public String getCar_make_type() {
		return car_make_type;
	}

	public void setCar_make_type(String car_make_type) {
		this.car_make_type = car_make_type;
	}

}

package com.rentersbean;

/**
 * A car type of json/list_space: its label (list_value), id and image.
 */
public class Car_type_bean {

	private String car_type;
	private String image;
	private String cartype_id;

	public String getCar_type() {
		return car_type;
	}

	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCartype_id() {
		return cartype_id;
	}

	public void setCartype_id(String cartype_id) {
		this.cartype_id = cartype_id;
	}

}

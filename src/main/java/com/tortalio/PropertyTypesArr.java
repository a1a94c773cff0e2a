package com.tortalio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "propertyTypesArr" block of json/search_data (the same block as json/list_space): the car types
 * and transmissions with their headings, the makes ("make_id") and the years.
 */
public class PropertyTypesArr {

	@SerializedName(value = "CarType", alternate = {"Car Type"})
	private List<CarType> carType;
	private String carTypeName;
	@SerializedName("Transmission")
	private List<Transmission> transmission;
	private String transmissionName;
	@SerializedName("make_id")
	private List<MakeId> makeId;
	private List<String> year;

	public List<CarType> getCarType() {
		return carType;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public List<Transmission> getTransmission() {
		return transmission;
	}

	public String getTransmissionName() {
		return transmissionName;
	}

	public List<MakeId> getMakeId() {
		return makeId;
	}

	public List<String> getYear() {
		return year;
	}

}

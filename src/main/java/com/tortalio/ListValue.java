package com.tortalio;

import java.util.List;

/**
 * An amenity group: its name and its amenities.
 */
public class ListValue {

	private String name;
	private List<Value> values;

	public String getName() {
		return name;
	}

	public List<Value> getValues() {
		return values;
	}

}

package com.tortalio;

/**
 * A car make of "propertyTypesArr" ("make_id"): its id and name (type).
 */
public class MakeId {

	private String id;
	private String type;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

}

package com.rentersbean;

/**
 * A language a user speaks (its id and name), as the profile's language list shows it.
 */
public class Language_Adapter {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}

package com.rentersbean;

/**
 * A photo of a listing being edited: its image file and id.
 */
public class Edit_Image_Bean {

	private String image;
	private String id;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}

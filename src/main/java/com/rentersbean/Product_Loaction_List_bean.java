package com.rentersbean;

/**
 * A host's listing that an offer can be made for: its id and title.
 */
public class Product_Loaction_List_bean {

	private String id;
	private String product_title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProduct_title() {
		return product_title;
	}

	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}

}

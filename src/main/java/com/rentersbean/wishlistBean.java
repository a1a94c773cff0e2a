package com.rentersbean;

/**
 * A wish list on a user's profile (host_profile "WishListCat"): name, id, product image and product id.
 */
public class wishlistBean {

	private String title;
	private String id;
	private String image;
	private String product_id;

	public String getTitle() {
		return title;
	}

	public void setTilte(String title) {
		this.title = title;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

}

package com.rentersbean;

/**
 * A wish list of json/user_wishlist_page: id, name, who can see it, its number of listings and a
 * product image.
 */
public class Wish_List_Bean {

	private String folderId;
	private String folder;
	private String privicy;
	private String listing;
	private String product_image;

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getPrivicy() {
		return privicy;
	}

	public void setPrivicy(String privicy) {
		this.privicy = privicy;
	}

	public String getListing() {
		return listing;
	}

	public void setListing(String listing) {
		this.listing = listing;
	}

	public String getProduct_image() {
		return product_image;
	}

	public void setProduct_image(String product_image) {
		this.product_image = product_image;
	}

}

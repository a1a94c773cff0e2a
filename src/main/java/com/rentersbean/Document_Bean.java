package com.rentersbean;

/**
 * A document uploaded to a listing (json/product_edit "document"): stored file name, original name and id.
 */
public class Document_Bean {

	private String str_file_name;
	private String original_name;
	private String document_id;

	public void setStr_file_name(String str_file_name) {
		this.str_file_name = str_file_name;
	}

	public String getOriginal_name() {
		return original_name;
	}

	public void setOriginal_name(String original_name) {
		this.original_name = original_name;
	}

	public String getDocument_id() {
		return document_id;
	}

	public void setDocument_id(String document_id) {
		this.document_id = document_id;
	}

}

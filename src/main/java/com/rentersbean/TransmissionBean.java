package com.rentersbean;

/**
 * A transmission type of json/list_space: its name (list_value) and id.
 */
public class TransmissionBean {

	private String str_Trans_name;
	private String strTrans_id;

	public void setStr_Trans_name(String str_Trans_name) {
		this.str_Trans_name = str_Trans_name;
	}

	public void setStrTrans_id(String strTrans_id) {
		this.strTrans_id = strTrans_id;
	}

}

package com.rentersbean;

/**
 * A pick-up or return time slot of json/get_checkin_time and json/get_checkout_time: value ("HH:mm:ss")
 * and the text shown.
 */
public class TimePojo {

	private String value;
	private String text;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}

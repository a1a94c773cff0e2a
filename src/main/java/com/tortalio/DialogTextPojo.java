/*
 * Holds five dialog strings (value, sub-value, image, title and subtitle), each with a plain
 * getter and setter. Fields start as null and setters store whatever is passed, with no checks.
 */
package com.tortalio;

public class DialogTextPojo {

	/**
	 * The lowercase v in this field and its getDialogvalue/setDialogvalue accessors differs from
	 * the other fields, so property-based tools see it as dialogvalue.
	 */
	private String dialogvalue;
	private String dialogSubValue;
	private String dialogImage;
	private String dialogTitle;
	private String dialogSubTitle;

	public String getDialogvalue() {
		return dialogvalue;
	}

	public void setDialogvalue(String dialogvalue) {
		this.dialogvalue = dialogvalue;
	}

	public String getDialogSubValue() {
		return dialogSubValue;
	}

	public void setDialogSubValue(String dialogSubValue) {
		this.dialogSubValue = dialogSubValue;
	}

	public String getDialogImage() {
		return dialogImage;
	}

	public void setDialogImage(String dialogImage) {
		this.dialogImage = dialogImage;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public String getDialogSubTitle() {
		return dialogSubTitle;
	}

	public void setDialogSubTitle(String dialogSubTitle) {
		this.dialogSubTitle = dialogSubTitle;
	}

}

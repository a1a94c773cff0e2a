/*
 * Pairs a display name with its code as two independent Strings. Setting one never changes the
 * other, and unset fields read null.
 */
package com.rentersbean;

/**
 * An app language: its name and code.
 */
public class Language_Bean {

	private String language;
	private String languageCode;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

}

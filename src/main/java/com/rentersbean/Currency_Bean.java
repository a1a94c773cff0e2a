package com.rentersbean;

/**
 * A currency of json/currency_values: its type (the code, such as "USD"), symbol and id.
 */
public class Currency_Bean {

	private String currency_Type;
	private String currency_Symbol;
	private String id;

	public String getCurrency_Type() {
		return currency_Type;
	}

	public void setCurrency_Type(String currency_Type) {
		this.currency_Type = currency_Type;
	}

	public String getCurrency_Symbol() {
		return currency_Symbol;
	}

	public void setCurrency_Symbol(String currency_Symbol) {
		this.currency_Symbol = currency_Symbol;
	}

	public void setId(String id) {
		this.id = id;
	}

}

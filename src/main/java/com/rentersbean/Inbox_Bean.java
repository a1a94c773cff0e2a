/*
 * Keeps a conversation's fields as plain Strings that are assigned and returned unchanged. An
 * unset field reads null, and nothing is parsed or checked.
 */
package com.rentersbean;

/**
 * A conversation of json/mobile_viewchat_new "sender", as the inbox lists it.
 */
public class Inbox_Bean {

	private String sender_Name;
	private String sender_Message;
	/**
	 * sender_Date is kept as the raw text it was given, with no date parsing or formatting here.
	 */
	private String sender_Date;
	private String sender_Image;
	/**
	 * sender_ConvId, sender_Rental_Id and sender_Host_Id are independent id strings, and nothing
	 * checks that they belong together.
	 */
	private String sender_ConvId;
	/**
	 * status and trip_status are two separate fields, each returned exactly as set, and no value
	 * of either is interpreted here.
	 */
	private String status;
	private String address_inbox;
	private String sender_Rental_Id;
	private String sender_Host_Id;
	/**
	 * unread_count is text, so a count of 3 is held as "3" and must be parsed before it is
	 * compared with zero.
	 */
	private String unread_count;
	private String trip_status;

	public String getSender_Name() {
		return sender_Name;
	}

	public void setSender_Name(String sender_Name) {
		this.sender_Name = sender_Name;
	}

	public void setSender_Message(String sender_Message) {
		this.sender_Message = sender_Message;
	}

	public String getSender_Date() {
		return sender_Date;
	}

	public void setSender_Date(String sender_Date) {
		this.sender_Date = sender_Date;
	}

	public String getSender_Image() {
		return sender_Image;
	}

	public void setSender_Image(String sender_Image) {
		this.sender_Image = sender_Image;
	}

	public String getSender_ConvId() {
		return sender_ConvId;
	}

	public void setSender_ConvId(String sender_ConvId) {
		this.sender_ConvId = sender_ConvId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAddress_inbox() {
		return address_inbox;
	}

	public void setAddress_inbox(String address_inbox) {
		this.address_inbox = address_inbox;
	}

	public String getSender_Rental_Id() {
		return sender_Rental_Id;
	}

	public void setSender_Rental_Id(String sender_Rental_Id) {
		this.sender_Rental_Id = sender_Rental_Id;
	}

	public String getSender_Host_Id() {
		return sender_Host_Id;
	}

	public void setSender_Host_Id(String sender_Host_Id) {
		this.sender_Host_Id = sender_Host_Id;
	}

	public String getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(String unread_count) {
		this.unread_count = unread_count;
	}

	public String getTrip_status() {
		return trip_status;
	}

	public void setTrip_status(String trip_status) {
		this.trip_status = trip_status;
	}

}

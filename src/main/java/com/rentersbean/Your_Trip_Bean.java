/*
 * Every value is a String that setters assign and getters return untouched, with no parsing,
 * trimming or defaults, so an unset value reads back as null. Nothing links one field to another:
 * no total is computed from price, nights or fees, and each getter reads only the field its own
 * setter wrote. An instance keeps no record of which screen filled it.
 */
package com.rentersbean;

/**
 * A trip or reservation (json/mobile_your_trips) or a transaction (json/transaction_history_complete).
 * The trips screen and the history screen each fill and read their own set of names, so names that differ
 * only in spelling (Booking_No and booking_no, Total_Amount and total_amount, ...) are separate values.
 */
public class Your_Trip_Bean {

	/**
	 * Name, Title and Product_title are three independent fields, so setting Title does not fill
	 * Product_title or the reverse.
	 */
	private String Name;
	private String Title;
	private String Product_title;
	private String Email;
	private String Approval;
	private String Declined;
	/**
	 * Date_CheckIn and Date_CheckOut are separate from Checkin and Checkout below, so
	 * getDate_CheckIn returns only what setDate_CheckIn stored, never the Checkin value.
	 */
	private String Date_CheckIn;
	private String Date_CheckOut;
	private String Checkin;
	private String Checkout;
	/**
	 * Image_Product and Product_image hold two image values side by side, and each pair of
	 * accessors touches only its own field.
	 */
	private String Image_Product;
	private String Product_image;
	private String Pro_Id;
	private String Currency;
	/**
	 * Total_Amount and total_amount differ only in case, which Java treats as two fields.
	 * gettotal_amount reads the lower-case one and getTotal_Amount the other.
	 */
	private String Total_Amount;
	private String total_amount;
	/**
	 * Booking_No is read by getBooking_No and booking_no by getbooking_no, and copying a booking
	 * number between them is left to the caller.
	 */
	private String Booking_No;
	private String booking_no;
	private String Booking_Status;
	private String Location;
	private String Address;
	private String Renter_id;
	/**
	 * B_totalAmt, Total_Price, Amount, SubTotal, payable_amount and Price are further amount
	 * fields, each kept as text, so a value such as "120.50" must be parsed before any sum is
	 * taken.
	 */
	private String B_totalAmt;
	private String Delivery_amount;
	private String Total_Price;
	private String Insurance_price;
	private String Service;
	private String Amount;
	private String SubTotal;
	/**
	 * No_Of_Guest is a String, so a guest count of 2 is held as "2" and comparing counts needs a
	 * parse first.
	 */
	private String No_Of_Guest;
	private String dateAdded;
	/**
	 * Pernight_Price and Day_price are independent, and nothing here checks that one equals the
	 * other.
	 */
	private String Pernight_Price;
	private String No_og_nights;
	/**
	 * Offer, Offer_approval, SpecialOffer and Before_offer are four unrelated strings, each
	 * returned exactly as set whatever text it holds.
	 */
	private String Offer;
	private String Offer_approval;
	private String SpecialOffer;
	private String Expired;
	private String Trip_status;
	private String Discount_amount;
	private String Review_rating;
	private String Day_price;
	private String Before_offer;
	private String Host_number;
	/**
	 * user_Id and Renter_id are distinct fields, and the lower-case getter getuser_Id reads only
	 * user_Id.
	 */
	private String user_Id;
	private String No_of_reviews;
	private String guest_fee;
	private String host_fee;
	private String payable_amount;
	private String Price;

	public String getName() {
		return Name;
	}

	/**
	 * The parameter shares the field's name, so the this. prefix is what makes the assignment
	 * reach the field; without it Name would stay unchanged. The same holds for every setter
	 * below.
	 */
	public void setName(String Name) {
		this.Name = Name;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getProduct_title() {
		return Product_title;
	}

	public void setProduct_title(String Product_title) {
		this.Product_title = Product_title;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String Email) {
		this.Email = Email;
	}

	public String getApproval() {
		return Approval;
	}

	public void setApproval(String Approval) {
		this.Approval = Approval;
	}

	public String getDeclined() {
		return Declined;
	}

	public void setDeclined(String Declined) {
		this.Declined = Declined;
	}

	public String getDate_CheckIn() {
		return Date_CheckIn;
	}

	public void setDate_CheckIn(String Date_CheckIn) {
		this.Date_CheckIn = Date_CheckIn;
	}

	public String getDate_CheckOut() {
		return Date_CheckOut;
	}

	public void setDate_CheckOut(String Date_CheckOut) {
		this.Date_CheckOut = Date_CheckOut;
	}

	public String getCheckin() {
		return Checkin;
	}

	public void setCheckin(String Checkin) {
		this.Checkin = Checkin;
	}

	public String getCheckout() {
		return Checkout;
	}

	public void setCheckout(String Checkout) {
		this.Checkout = Checkout;
	}

	public String getImage_Product() {
		return Image_Product;
	}

	public void setImage_Product(String Image_Product) {
		this.Image_Product = Image_Product;
	}

	public String getProduct_image() {
		return Product_image;
	}

	public void setProduct_image(String Product_image) {
		this.Product_image = Product_image;
	}

	public String getPro_Id() {
		return Pro_Id;
	}

	public void setPro_Id(String Pro_Id) {
		this.Pro_Id = Pro_Id;
	}

	public String getCurrency() {
		return Currency;
	}

	public void setCurrency(String Currency) {
		this.Currency = Currency;
	}

	public String getTotal_Amount() {
		return Total_Amount;
	}

	public void setTotal_Amount(String Total_Amount) {
		this.Total_Amount = Total_Amount;
	}

	/**
	 * Unlike getTotal_Amount, the get prefix here is followed by a lower-case letter, so a call
	 * site must use this exact spelling to reach the lower-case field.
	 */
	public String gettotal_amount() {
		return total_amount;
	}

	public void settotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getBooking_No() {
		return Booking_No;
	}

	public void setBooking_No(String Booking_No) {
		this.Booking_No = Booking_No;
	}

	public String getbooking_no() {
		return booking_no;
	}

	public void setbooking_no(String booking_no) {
		this.booking_no = booking_no;
	}

	public String getBooking_Status() {
		return Booking_Status;
	}

	public void setBooking_Status(String Booking_Status) {
		this.Booking_Status = Booking_Status;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String Location) {
		this.Location = Location;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getRenter_id() {
		return Renter_id;
	}

	public void setRenter_id(String Renter_id) {
		this.Renter_id = Renter_id;
	}

	public String getB_totalAmt() {
		return B_totalAmt;
	}

	public void setB_totalAmt(String B_totalAmt) {
		this.B_totalAmt = B_totalAmt;
	}

	public String getDelivery_amount() {
		return Delivery_amount;
	}

	public void setDelivery_amount(String Delivery_amount) {
		this.Delivery_amount = Delivery_amount;
	}

	public String getTotal_Price() {
		return Total_Price;
	}

	public void setTotal_Price(String Total_Price) {
		this.Total_Price = Total_Price;
	}

	public String getInsurance_price() {
		return Insurance_price;
	}

	public void setInsurance_price(String Insurance_price) {
		this.Insurance_price = Insurance_price;
	}

	public String getService() {
		return Service;
	}

	public void setService(String Service) {
		this.Service = Service;
	}

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String Amount) {
		this.Amount = Amount;
	}

	public String getSubTotal() {
		return SubTotal;
	}

	public void setSubTotal(String SubTotal) {
		this.SubTotal = SubTotal;
	}

	public String getNo_Of_Guest() {
		return No_Of_Guest;
	}

	public void setNo_Of_Guest(String No_Of_Guest) {
		this.No_Of_Guest = No_Of_Guest;
	}

	/**
	 * getdateAdded returns the stored text as it is, with no date parsing or formatting here.
	 */
	public String getdateAdded() {
		return dateAdded;
	}

	public void setdateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}

	public String getPernight_Price() {
		return Pernight_Price;
	}

	public void setPernight_Price(String Pernight_Price) {
		this.Pernight_Price = Pernight_Price;
	}

	public String getNo_og_nights() {
		return No_og_nights;
	}

	public void setNo_og_nights(String No_og_nights) {
		this.No_og_nights = No_og_nights;
	}

	public String getOffer() {
		return Offer;
	}

	public void setOffer(String Offer) {
		this.Offer = Offer;
	}

	public String getOffer_approval() {
		return Offer_approval;
	}

	public void setOffer_approval(String Offer_approval) {
		this.Offer_approval = Offer_approval;
	}

	public String getSpecialOffer() {
		return SpecialOffer;
	}

	public void setSpecialOffer(String SpecialOffer) {
		this.SpecialOffer = SpecialOffer;
	}

	public String getExpired() {
		return Expired;
	}

	public void setExpired(String Expired) {
		this.Expired = Expired;
	}

	public String getTrip_status() {
		return Trip_status;
	}

	public void setTrip_status(String Trip_status) {
		this.Trip_status = Trip_status;
	}

	public String getDiscount_amount() {
		return Discount_amount;
	}

	public void setDiscount_amount(String Discount_amount) {
		this.Discount_amount = Discount_amount;
	}

	public String getReview_rating() {
		return Review_rating;
	}

	public void setReview_rating(String Review_rating) {
		this.Review_rating = Review_rating;
	}

	public String getDay_price() {
		return Day_price;
	}

	public void setDay_price(String Day_price) {
		this.Day_price = Day_price;
	}

	public String getBefore_offer() {
		return Before_offer;
	}

	public void setBefore_offer(String Before_offer) {
		this.Before_offer = Before_offer;
	}

	public String getHost_number() {
		return Host_number;
	}

	public void setHost_number(String Host_number) {
		this.Host_number = Host_number;
	}

	public String getuser_Id() {
		return user_Id;
	}

	public void setuser_Id(String user_Id) {
		this.user_Id = user_Id;
	}

	public String getNo_of_reviews() {
		return No_of_reviews;
	}

	public void setNo_of_reviews(String No_of_reviews) {
		this.No_of_reviews = No_of_reviews;
	}

	/**
	 * guest_fee and host_fee are separate from Service and Discount_amount, and no fee is added to
	 * or subtracted from any total in this class.
	 */
	public String getguest_fee() {
		return guest_fee;
	}

	public void setguest_fee(String guest_fee) {
		this.guest_fee = guest_fee;
	}

	public String gethost_fee() {
		return host_fee;
	}

	public void sethost_fee(String host_fee) {
		this.host_fee = host_fee;
	}

	/**
	 * payable_amount is returned as set and is not recomputed from the total, fees or discount.
	 */
	public String getpayable_amount() {
		return payable_amount;
	}

	public void setpayable_amount(String payable_amount) {
		this.payable_amount = payable_amount;
	}

	public void setPrice(String Price) {
		this.Price = Price;
	}

}

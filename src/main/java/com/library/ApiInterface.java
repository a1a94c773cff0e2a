/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: login lookup, car models,
 * search and listing values, signup, host profile and rental search. Retrofit turns each method
 * into a Call that the caller runs. Most calls return the raw ResponseBody for the caller to
 * parse, while getAmenities and listing_amenties return PropertType and DynamicAmen objects. Paths
 * without a scheme are resolved against the base URL of the Retrofit instance, and most calls also
 * pass a language query parameter.
 */
package com.library;

import com.tortalio.DynamicAmen;
import com.tortalio.PropertType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

	public String ss="";
	/**
	 * An absolute URL replaces the base URL for this call only, and the access token travels as a
	 * query parameter.
	 */
	@GET("https://graph.facebook.com/me?fields=id,name,picture,email")
	@Headers("Content-Type: application/json;charset=UTF-8")
	Call<ResponseBody> fb_login(@Query("access_token") String acc_token);

	/**
	 * With FormUrlEncoded, the make_id field is sent in the form body while language is appended
	 * to the URL as a query.
	 */
	@FormUrlEncoded
	@POST("json/getCarModels")
	Call<ResponseBody> car_model(@Field("make_id") String make_id,@Query("language") String language);

	@GET("json/search_data")
	Call<ResponseBody> post_amenties();

	@GET("json/search_data?")
	Call<PropertType> getAmenities(@Query("code") String code,@Query("language") String language);

	/**
	 * Each map entry becomes one form field, so the caller chooses which signup fields are sent.
	 */
	@FormUrlEncoded
	@POST("json/mobile_signup")
	Call<ResponseBody> get_signup(@FieldMap HashMap<String, String> signupValues,@Query("language") String language);

	@GET("json/host_profile")
	Call<ResponseBody> profile(@Query("email_id") String emailId, @Query("user_id") String userId,@Query("language") String language);

	@GET("json/list_values")
	Call<DynamicAmen> listing_amenties(@Query("language") String language);   // for dynamic amenities

	 /**
	  * The header map is added to this request only, and every filter value is sent as a separate
	  * form field.
	  */
	 @FormUrlEncoded
	 @POST("json/rental-list")
	 Call<ResponseBody> filter(@HeaderMap Map<String, String> headers, @Field("make_id") String make_id, @Field("model") String model, @Field("car_type") String cartype,
			@Field("transmission") String transmission, @Field("amentites") String amenties, @Field("check_in_date") String start_date, @Field("check_out_date") String end_date,
			@Field("check_in_time") String start_time, @Field("check_out_time") String end_time, @Field("minprice") String minprice, @Field("max_price") String maxprice,
	     @Field("min_mile") String min_mile, @Field("max_mile") String max_mile, @Field("instantbook") String instantbook
			);

}

package com.rentersbean;

/**
 * A row of the car mileage, model and year lists that the listing editor declares and never fills.
 */
public class List_car_Bean {
}

package com.tortalio;

/**
 * An amenity row that the amenity adapters declare a list of and never fill.
 */
public class Amenities_bean {
}

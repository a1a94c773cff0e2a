package com.melberel.iconstant;

import com.rentersbean.Airport;

import java.util.ArrayList;

/**
 * Receives the airport list from Airport_Adapter after each bind and each removal.
 */
public interface AirportAdapterInterface {

	void notifyAirport_Address(ArrayList<Airport> arrayList);
}

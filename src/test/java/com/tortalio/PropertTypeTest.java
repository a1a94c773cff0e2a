package com.tortalio;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** The filter screen reads json/search_data (endpoints.md C1) through Gson into PropertType. */
public class PropertTypeTest {
    @Test
    public void readsTheSearchDataKeys() {
        PropertType p = new Gson().fromJson("{\"list_values\":[{\"name\":\"Features\",\"values\":[{\"id\":\"12\","
                + "\"listvalues\":\"GPS\",\"image\":\"gps.png\"}]}],\"propertyTypesArr\":{\"carTypeName\":\"Car type\","
                + "\"transmissionName\":\"Transmission\",\"CarType\":[{\"id\":\"3\",\"list_value\":\"SUV\",\"image\":\"suv.png\"}],"
                + "\"Transmission\":[{\"id\":\"7\",\"list_value\":\"Automatic\"}],\"make_id\":[{\"id\":\"5\",\"type\":\"Toyota\"}],"
                + "\"year\":[\"2019\",2020]},\"max_min_price\":{\"max_price\":\"1,250\",\"minPrice\":\"10\",\"currency\":\"$\"},"
                + "\"maxMinMileage\":{\"max_mileage\":\"900\",\"minMileage\":\"0\",\"mileage_in\":\"KM\"}}", PropertType.class);
        Value gps = p.getListValues().get(0).getValues().get(0);
        assertEquals("Features 12 GPS gps.png", p.getListValues().get(0).getName() + " " + gps.getId() + " "
                + gps.getListvalues() + " " + gps.getImage());
        PropertyTypesArr types = p.getPropertyTypesArr();
        assertEquals("Car type Transmission 3 SUV suv.png 7 Automatic 5 Toyota [2019, 2020]", types.getCarTypeName() + " "
                + types.getTransmissionName() + " " + types.getCarType().get(0).getId() + " "
                + types.getCarType().get(0).getListValue() + " " + types.getCarType().get(0).getImage() + " "
                + types.getTransmission().get(0).getId() + " " + types.getTransmission().get(0).getListValue() + " "
                + types.getMakeId().get(0).getId() + " " + types.getMakeId().get(0).getType() + " " + types.getYear());
        assertEquals("1,250 10 $ 900 0 KM", p.getMaxMinPrice().getMaxPrice() + " " + p.getMaxMinPrice().getMinPrice() + " "
                + p.getMaxMinPrice().getCurrency() + " " + p.getMaxMinMileage().getMaxMileage() + " "
                + p.getMaxMinMileage().getMinMileage() + " " + p.getMaxMinMileage().getMileageIn());
        assertEquals("Features", new Gson().fromJson("{\"listValues\":[{\"name\":\"Features\",\"values\":[]}]}",
                DynamicAmen.class).getListValues().get(0).getName());
    }
}

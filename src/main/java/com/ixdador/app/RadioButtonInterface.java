/*
 * Callback through which a location's value and name are passed.
 */
package com.ixdador.app;

public interface RadioButtonInterface {
    void getLocationValues(String value, String name);
}

package com.melberel.db;

/**
 * Told which country was picked: its English name, ISO code and dial code ("+91").
 */
public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode);
}

package com.melberel.db;

/**
 * A country of the picker: English name, ISO 3166 code and dial code with its "+".
 */
public class Country {
    private final String name;
    private final String code;
    private final String dialCode;

    Country(String name, String code, String dialCode) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    /** The picker row. */
    @Override
    public String toString() {
        return name + "  " + dialCode;
    }
}

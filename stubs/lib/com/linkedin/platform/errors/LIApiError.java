// Stand-in for the LinkedIn SDK's com.linkedin.platform.errors.LIApiError.
package com.linkedin.platform.errors;

public class LIApiError extends Exception {

    public LIApiError(String message) {
        super(message);
    }
}

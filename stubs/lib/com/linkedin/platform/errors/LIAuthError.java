// Stand-in for the LinkedIn SDK's com.linkedin.platform.errors.LIAuthError.
package com.linkedin.platform.errors;

public class LIAuthError extends Exception {

    public LIAuthError(String message) {
        super(message);
    }
}

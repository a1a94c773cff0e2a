// Stand-in for the LinkedIn SDK's com.linkedin.platform.utils.Scope: the permissions a sign-in asks for (the
// stand-in's sign-in grants whatever is asked).
package com.linkedin.platform.utils;

public class Scope {

    public static final LIPermission R_BASICPROFILE = new LIPermission();
    public static final LIPermission R_EMAILADDRESS = new LIPermission();

    private Scope() {
    }

    public static Scope build(LIPermission... permissions) {
        return new Scope();
    }

    public static class LIPermission {
    }
}

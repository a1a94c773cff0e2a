// Stand-in for Google Play services' com.google.android.gms.common.api.Api: names an API that a GoogleApiClient is
// built with, O being the type of the options it takes.
package com.google.android.gms.common.api;

public final class Api<O> {
}

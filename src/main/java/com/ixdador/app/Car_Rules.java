/*
 * Declares an empty Activity with no layout or behaviour of its own.
 */
package com.ixdador.app;

import android.app.Activity;

public class Car_Rules extends Activity {
}

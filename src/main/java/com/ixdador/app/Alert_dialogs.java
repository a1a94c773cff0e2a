package com.ixdador.app;

import android.content.Context;

/**
 * The trips screen builds one of these for its context and shows nothing through it.
 */
public class Alert_dialogs {

	public Alert_dialogs(Context context) {
	}
}

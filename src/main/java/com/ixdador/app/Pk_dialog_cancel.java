package com.ixdador.app;

import android.content.Context;

/**
 * PkDialog styled for a failure: the title shows in the error colour.
 */
public class Pk_dialog_cancel extends PkDialog {
    public Pk_dialog_cancel(Context context) {
        super(context);
        title.setTextColor(context.getResources().getColor(R.color.pk_dialog_error));
    }
}

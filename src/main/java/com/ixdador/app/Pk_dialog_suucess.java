package com.ixdador.app;

import android.content.Context;

/**
 * PkDialog styled for a success: the title shows in the success colour.
 */
public class Pk_dialog_suucess extends PkDialog {
    public Pk_dialog_suucess(Context context) {
        super(context);
        title.setTextColor(context.getResources().getColor(R.color.pk_dialog_success));
    }
}

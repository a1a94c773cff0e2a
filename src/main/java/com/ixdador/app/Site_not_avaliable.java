package com.ixdador.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The server error alert. It shows itself from its constructor (no caller calls show()), with
 * one OK button that closes it; a screen that is already finishing gets no dialog.
 */
public class Site_not_avaliable extends Pk_dialog_cancel {
    public Site_not_avaliable(Context context, String title, String message) {
        super(context);
        setDialogTitle(title);
        setDialogMessage(message);
        setPositiveButton(context.getString(android.R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            show();
        }
    }
}

package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The progress dialog shown while a request runs: a spinner on a transparent window that the
 * user cannot cancel. dismiss() may be called when it is not showing, or after its screen is
 * gone, and then does nothing.
 */
public class Common_Loader extends Dialog {
    public Common_Loader(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // the window went away with its activity
        }
    }
}

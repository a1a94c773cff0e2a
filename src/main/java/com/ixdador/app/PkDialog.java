package com.ixdador.app;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's alert: a title, a message and one button, or two once setNegativeButton is called.
 * The buttons run only the listener they are given; the listeners dismiss the dialog themselves.
 */
public class PkDialog extends Dialog {
    protected final TextView title;
    private final TextView message;
    private final Button positive;
    private final Button negative;

    public PkDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pk_dialog);
        title = (TextView) findViewById(R.id.pk_dialog_title);
        message = (TextView) findViewById(R.id.pk_dialog_message);
        positive = (Button) findViewById(R.id.pk_dialog_positive);
        negative = (Button) findViewById(R.id.pk_dialog_negative);
    }

    public void setDialogTitle(String text) {
        title.setText(text);
    }

    public void setDialogMessage(String text) {
        message.setText(text);
        message.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setPositiveButton(String label, View.OnClickListener listener) {
        positive.setText(label);
        positive.setOnClickListener(listener);
    }

    public void setNegativeButton(String label, View.OnClickListener listener) {
        negative.setText(label);
        negative.setOnClickListener(listener);
        negative.setVisibility(View.VISIBLE);
    }
}

/*
 * Robolectric tests for the shared dialog widgets: PkDialog's rules for showing its negative
 * button and message, Common_Loader's tolerance of extra dismiss calls, and the Site_not_avaliable
 * popup that shows itself when constructed. Each test uses the plain Activity in the field, drives
 * the dialogs by clicking their views, and reads ShadowDialog for any dialog it holds no reference
 * to.
 */
package com.ixdador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void pkDialogShowsOneButtonUntilANegativeIsSet() {
        // A one-element array lets the anonymous listeners append to it. The final value records
        // which buttons fired and in what order.
        final String[] pressed = {""};
        PkDialog dialog = new PkDialog(activity);
        dialog.setDialogTitle("Log out");
        dialog.setDialogMessage("");
        dialog.setPositiveButton("cancel", new View.OnClickListener() {
            public void onClick(View v) {
                pressed[0] += "cancel";
            }
        });
        dialog.show();
        Button negative = (Button) dialog.findViewById(R.id.pk_dialog_negative);
        assertEquals(View.GONE, negative.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.pk_dialog_message).getVisibility());
        // This is set after show, so the negative button has to become visible on a dialog that is
        // already showing.
        dialog.setNegativeButton("ok", new View.OnClickListener() {
            public void onClick(View v) {
                pressed[0] += "ok";
            }
        });
        dialog.findViewById(R.id.pk_dialog_positive).performClick();
        negative.performClick();
        assertEquals("cancelok", pressed[0]);
        assertEquals(View.VISIBLE, negative.getVisibility());
        assertTrue(dialog.isShowing());   // the listeners dismiss it themselves
    }

    @Test
    public void loaderDismissIsSafeWhenNotShowing() {
        Common_Loader loader = new Common_Loader(activity);
        loader.dismiss();
        loader.show();
        assertTrue(loader.isShowing());
        loader.dismiss();
        // A second dismiss on a hidden loader must also go through without throwing.
        loader.dismiss();
        assertFalse(loader.isShowing());
    }

    @Test
    public void siteNotAvailableShowsItselfAndOkCloses() {
        new Site_not_avaliable(activity, "Server Error", "We're sorry!");
        PkDialog shown = (PkDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("We're sorry!", ((TextView) shown.findViewById(R.id.pk_dialog_message)).getText().toString());
        shown.findViewById(R.id.pk_dialog_positive).performClick();
        assertFalse(shown.isShowing());
        // Once the activity is finishing, constructing another popup must not show a new dialog,
        // so the latest dialog is still the first one.
        activity.finish();
        new Site_not_avaliable(activity, "Server Error", "again");
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }
}

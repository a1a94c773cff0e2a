// Stand-in for EasyDialog's com.michael.easydialog.EasyDialog: a popup that shows the view it is given on the given
// background, next to the view it is attached to (above it for GRAVITY_TOP, else below), with margins; a tap outside
// closes it when asked. The slide and fade animations are taken and not played.
package com.michael.easydialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class EasyDialog {

    public static final int GRAVITY_TOP = 0;
    public static final int DIRECTION_X = 0;

    private final Activity activity;
    private Dialog dialog;
    private View content;
    private int backgroundColor = 0xFFFFFFFF;
    private View attachedView;
    private int gravity = GRAVITY_TOP;
    private boolean touchOutsideDismiss = true;
    private boolean matchParent = true;
    private int marginLeft;
    private int marginRight;

    public EasyDialog(Activity activity) {
        this.activity = activity;
    }

    public EasyDialog setLayout(View layout) {
        content = layout;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationAlphaShow(int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        return this;
    }

    public EasyDialog setAnimationAlphaDismiss(int duration, float... values) {
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog show() {
        if (content == null) {
            return this;
        }
        int width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout card = new FrameLayout(activity);
        card.setBackgroundColor(backgroundColor);
        card.addView(content, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout frame = new FrameLayout(activity);
        frame.setPadding(marginLeft, 0, marginRight, 0);
        frame.addView(card, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(frame);
        dialog.setCanceledOnTouchOutside(touchOutsideDismiss);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        if (attachedView != null) {
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            frame.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The popup is centred across the screen with no pointer drawn, whereas EasyDialog
            // draws a triangle tip aimed at the attached view's centre.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.y = gravity == GRAVITY_TOP ? Math.max(0, location[1] - frame.getMeasuredHeight())
                    : location[1] + attachedView.getHeight();
        }
        window.setAttributes(params);
        dialog.show();
        return this;
    }

    /** Closes the popup if this dialog showed one; a dialog never shown has nothing to close. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Gives layouts an app-package name for the imageloader list widget; each constructor only passes
 * its arguments on to the matching superclass constructor, so all behaviour lives in that class.
 */
package com.ixdador.airbnbv2.app.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same expandable list under the name some layouts use: see
 * com.melberel.imageloader.ExpandableHeightListView.
 */
public class ExpandableHeightListView extends com.melberel.imageloader.ExpandableHeightListView {
    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

// Stand-in for the QuickReturn library's com.felipecsl.quickreturn.library.widget.QuickReturnTargetView: the code
// only declares a field of this type and never sets it.
package com.felipecsl.quickreturn.library.widget;

public class QuickReturnTargetView {
}

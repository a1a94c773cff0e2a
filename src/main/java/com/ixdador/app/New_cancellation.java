package com.ixdador.app;

/**
 * The invoice's cancellation policy: the web page whose address New_invoice passes in
 * "CANCELLATION", shown by AboutWebView.
 */
public class New_cancellation extends AboutWebView {
}

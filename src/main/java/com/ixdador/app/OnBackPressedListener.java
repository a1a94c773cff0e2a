package com.ixdador.app;

/**
 * A fragment that handles the back press itself.
 */
public interface OnBackPressedListener {

	void doBack();
}

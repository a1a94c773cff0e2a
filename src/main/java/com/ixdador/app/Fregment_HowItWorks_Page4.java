/*
 * Supplies a fragment that inflates the howitwork_page4 layout, records its hosting activity as
 * context, then passes the view to init.
 */
package com.ixdador.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fregment_HowItWorks_Page4 extends Fragment {
	public static final String EXTRA_MESSAGE4 = "EXTRA_MESSAGE";

	/**
	 * Arguments go in through setArguments, so the bundle is kept when the system recreates the
	 * fragment.
	 */
	public static Fragment newInstance(String message) {
		Fregment_HowItWorks_Page4 f = new Fregment_HowItWorks_Page4();
		Bundle bdl = new Bundle(1);
		bdl.putString(EXTRA_MESSAGE4, "Hi4");
		f.setArguments(bdl);
		return f;

	}

	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View rootView = inflater.inflate(R.layout.howitwork_page4, container,
				false);
		context = getActivity();

		init(rootView);

		return rootView;

	}

	private void init(View rootView) {

	}

}

package com.melberel.retrofit_adapter;

import android.content.Context;

import com.ixdador.app.New_More_Filter;
import com.tortalio.Transmission;

import java.util.ArrayList;
import java.util.List;

/**
 * The transmissions of the filter, each with a check box. The checked ids go to
 * New_More_Filter.TRANSMISSION_IMPORT, which keeps the list and posts it as transmission.
 */
public class Transmission_Adapter extends Checked_Grid_Adapter {

	public Transmission_Adapter(Context context, List<Transmission> transmissions) {
		super(context, new ArrayList<String>());
		for (Transmission transmission : transmissions) {
			ids.add(transmission.getId());
			names.add(transmission.getListValue());
			images.add("");
		}
	}

	@Override
	void send(ArrayList<String> checked) {
		New_More_Filter.TRANSMISSION_IMPORT.trans_import(checked);
	}
}

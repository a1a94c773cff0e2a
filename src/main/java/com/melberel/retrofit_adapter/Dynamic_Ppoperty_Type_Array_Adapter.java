package com.melberel.retrofit_adapter;

import android.content.Context;

import com.ixdador.app.New_More_Filter;
import com.tortalio.CarType;

import java.util.ArrayList;
import java.util.List;

/**
 * The car types of the filter, each with its picture and a check box. The checked type ids go to
 * New_More_Filter.CAR_TYPE_IMPORT, which keeps the list and posts it as car_type.
 */
public class Dynamic_Ppoperty_Type_Array_Adapter extends Checked_Grid_Adapter {

	public Dynamic_Ppoperty_Type_Array_Adapter(Context context, List<CarType> carTypes, String carTypeName) {
		super(context, new ArrayList<String>());
		for (CarType type : carTypes) {
			ids.add(type.getId());
			names.add(type.getListValue());
			images.add(type.getImage());
		}
	}

	@Override
	void send(ArrayList<String> checked) {
		New_More_Filter.CAR_TYPE_IMPORT.car_type(checked);
	}
}

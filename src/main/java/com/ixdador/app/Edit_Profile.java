package com.ixdador.app;

import java.util.ArrayList;

/**
 * The older name of the profile editor, kept for Language_adapter, which reports an unchecked
 * language here and a checked one to Edit_Profile_View. Both reports reach the same editor.
 */
public class Edit_Profile {

	public static class UNION2 {

		public static void tv_import(ArrayList<String> ids, ArrayList<String> names) {
			Edit_Profile_View.UNION2.tv_import(ids, names);
		}
	}
}

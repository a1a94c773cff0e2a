package com.ixdador.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melberel.adapter.HomeMenuListAdapter;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The host's home, reached from the drawer's "switch to hosting". Its drawer leads to the host's
 * cars (Fragment_List), the requests for them (Reservation, shown first), the transaction history
 * (Fragment_History) and back to the renter's home.
 */
public class Fregment_Host extends AppCompatActivity {

	static DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	static String check_change_1 = "name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.host_home);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.host_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.host_drawer_list);
		String[] titles = { getString(R.string.host_your_cars), getString(R.string.host_reservations),
				getString(R.string.Transaction_History), getString(R.string.host_switch_to_travel) };
		int[] icons = { R.drawable.list, R.drawable.blue_inbox, R.drawable.icon_trip, R.drawable.switch_host };
		mDrawerList.setAdapter(new HomeMenuListAdapter(this, titles, icons));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (savedInstanceState == null) {
			selectItem(1);
		}
	}

	private void selectItem(int position) {
		mDrawerLayout.closeDrawers();
		switch (position) {
		case 0:
			startActivity(new Intent(this, Fragment_List.class));
			break;
		case 1:
			getSupportFragmentManager().beginTransaction().replace(R.id.host_content, new Reservation()).commit();
			break;
		case 2:
			getSupportFragmentManager().beginTransaction().replace(R.id.host_content, new Fragment_History()).commit();
			break;
		default:
			Intent home = new Intent(this, Fregment_Homepage.class);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(home);
			finish();
			return;
		}
		mDrawerList.setItemChecked(position, true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			Change.Method();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs a request of the host screens and gives the body from its first "{" to its last "}",
	 * or null when the answer is not 200 or has no JSON object.
	 */
	static String fetch(HttpUriRequest request) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != 200 || body.indexOf("{") < 0) {
				return null;
			}
			return body.substring(body.indexOf("{"), body.lastIndexOf("}") + 1);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/** Opens or closes the host drawer; the host pages' titles call it. */
	static class Change {
		public static void Method() {
			if (mDrawerLayout != null) {
				if (mDrawerLayout.isDrawerOpen(android.view.Gravity.START)) {
					mDrawerLayout.closeDrawers();
				} else {
					mDrawerLayout.openDrawer(android.view.Gravity.START);
				}
			}
		}
	}

	/** Set by the host pages as Fregment_Homepage.Trip_managment_state is by the renter's. */
	public static class Trip_managment_state_1 {
		public static void meth_1(String value) {
			check_change_1 = value;
		}
	}
}

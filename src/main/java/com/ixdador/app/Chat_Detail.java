package com.ixdador.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The conversation tab of Chat_Details_Tabs: the messages of one booking (CHAT_DETAIL_CON_ID is
 * the booking number) and a box to send one. The thread is read again when a push reports a
 * message, through Msg_Update (GCM) or the "com.ixdador.app" broadcast (both push services).
 */
public class Chat_Detail extends Activity {

	/** The conversation on screen, if any; the push hook reloads it. */
	static Chat_Detail chat_detail;
	String con_id = "", Email = "";
	ListView listview;
	EditText Ed_Msg;
	ArrayList<JSONObject> messages = new ArrayList<JSONObject>();
	ArrayAdapter<JSONObject> adapter;
	RequestQueue queue;
	BroadcastReceiver updateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_detail);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			con_id = bundle.getString("CHAT_DETAIL_CON_ID", "");
		}
		Email = getSharedPreferences("Renters", MODE_PRIVATE).getString("UserEmail", "");
		queue = Volley.newRequestQueue(this);
		listview = (ListView) findViewById(R.id.chat_detail_list);
		Ed_Msg = (EditText) findViewById(R.id.chat_detail_edit);
		adapter = new ArrayAdapter<JSONObject>(this, R.layout.chat_detail_row, messages) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = convertView != null ? convertView
						: LayoutInflater.from(getContext()).inflate(R.layout.chat_detail_row, parent, false);
				JSONObject message = getItem(position);
				// The user's own messages sit on the right.
				((LinearLayout) row).setGravity(message.optString("email").equalsIgnoreCase(Email)
						? Gravity.END : Gravity.START);
				((TextView) row.findViewById(R.id.chat_detail_row_msg)).setText(message.optString("msg"));
				((TextView) row.findViewById(R.id.chat_detail_row_date)).setText(
						message.optString("username") + "  " + message.optString("date"));
				return row;
			}
		};
		listview.setAdapter(adapter);

		findViewById(R.id.chat_detail_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String msg = Ed_Msg.getText().toString().trim();
				if (msg.length() > 0) {
					send(msg);
				}
			}
		});

		updateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				load();
			}
		};
		registerReceiver(updateReceiver, new IntentFilter("com.ixdador.app"));
		chat_detail = this;
		load();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateReceiver);
		queue.stop();
		if (chat_detail == this) {
			chat_detail = null;
		}
		super.onDestroy();
	}

	/**
	 * json/mobile_viewchat_new lists the inbox; with bookingno it also returns that booking's
	 * messages, oldest first, under "messages".
	 */
	void load() {
		if (Chat_Details_Tabs.custom_common_loader != null) {
			Chat_Details_Tabs.custom_common_loader.show();
		}
		String url = "https://rentals.example/json/mobile_viewchat_new?email=" + Uri.encode(Email) + "&bookingno=" + con_id
				+ "&language=" + Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismiss_loader();
				try {
					JSONArray thread = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
							.getJSONArray("messages");
					messages.clear();
					for (int i = 0; i < thread.length(); i++) {
						messages.add(thread.getJSONObject(i));
					}
					adapter.notifyDataSetChanged();
					listview.setSelection(messages.size() - 1);
				} catch (Exception e) {
					new Site_not_avaliable(dialog_context(), "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismiss_loader();
				new Site_not_avaliable(dialog_context(), "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		}));
	}

	/**
	 * Posts to json/mobile_chat_new as the trip page's "message host" does, each value encoded
	 * there and again by the form, and reads the thread again once the server has it.
	 */
	void send(final String msg) {
		String url = "https://rentals.example/json/mobile_chat_new?push=1&language=" + Fregment_Homepage.str_language_code;
		queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
							.getJSONObject("jsonReturn").getString("status");
					Ed_Msg.setText("");
					load();
				} catch (Exception e) {
					new Site_not_avaliable(dialog_context(), "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				new Site_not_avaliable(dialog_context(), "Server Error", "We're sorry! The server encoutered an internal error and was unable to complete your request. Please try again later.");
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				try {
					params.put("Email", URLEncoder.encode(Email, "UTF-8"));
					params.put("h_msg", URLEncoder.encode(msg, "UTF-8"));
					params.put("bookingno", URLEncoder.encode(con_id, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
				return params;
			}
		});
	}

	/** A tab's dialogs belong to the tab host's window. */
	Activity dialog_context() {
		return getParent() != null ? getParent() : this;
	}

	private void dismiss_loader() {
		if (Chat_Details_Tabs.custom_common_loader != null) {
			Chat_Details_Tabs.custom_common_loader.dismiss();
		}
	}

	/**
	 * Called by the GCM service on its worker thread for every message push. With a conversation
	 * on screen, it is read again on the main thread; otherwise nothing happens.
	 */
	public static class Msg_Update {

		public static void msg_update(String msg) {
			final Chat_Detail open = chat_detail;
			if (open != null) {
				open.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!open.isFinishing()) {
							open.load();
						}
					}
				});
			}
		}
	}
}

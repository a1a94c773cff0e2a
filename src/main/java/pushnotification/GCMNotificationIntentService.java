/*
 * Handles push intents from the wakeful receiver, one at a time on the IntentService worker
 * thread. Each intent reloads the notification preferences and sorts out the message type. For
 * chat messages the conversation fields are stored on the instance, the text is handed to
 * Chat_Detail.Msg_Update, and a broadcast goes out. sendNotification then reads those same fields,
 * so it must run after they are set. The static count gives each posted notification its own id.
 */
package pushnotification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.caldroid.R;
import com.ixdador.app.Chat_Detail;
import com.ixdador.app.Fregment_Homepage;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMNotificationIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 1;
	NotificationCompat.Builder builder;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private NotificationManager mNotificationManager;
	public static final String TAG = "GCMNotificationIntentService";
	/**
	 * Static, so it lasts across intents for the life of the process. It serves as both
	 * notification id and PendingIntent request code, starting at 1.
	 */
	static int count = 1;
	/**
	 * Starts as "data" and is replaced by the "k" extra of each data message. It keeps its value
	 * between intents, and sendNotification puts this field, not key1, into PUSH_NOTIFI.
	 */
	String key = "data";
	/**
	 * Refreshed only when k is "msg". Otherwise they keep an earlier message's values or stay
	 * empty, yet they are still copied into the tap intent.
	 */
	String Conv_Id = "";
	String Conv_Name = "";
	String Conv_Image = "";
	String Conv_Rental_Id = "";
	String Conv_Host_Id = "";

	/**
	 * Reloaded for each intent, and missing preferences read as 0. notifi_enable 1 lets data
	 * messages notify; notifi_sound 1 picks the branch with sound, vibration and lights.
	 */
	int notifi_enable;
	int notifi_sound;

	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);
		preferences = getSharedPreferences("Renters", MODE_PRIVATE);

		editor = preferences.edit();

		notifi_enable = preferences.getInt("notifi_sett_", 0);

		notifi_sound = preferences.getInt("notifi_sett_sound", 0);

		Log.e("notifi_enable------------->", notifi_enable + "");

		Log.e("notifi_sound_enable------------->", notifi_sound + "");

		// Intents with empty extras skip straight to releasing the wake lock.
		if (!extras.isEmpty()) {

			// Send-error and deleted-message types post a notification with an empty key1 whatever
			// notifi_enable holds.
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification("Send error: " + extras.toString(), "");
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification("Deleted messages on server: "
						+ extras.toString(), "");
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				Log.e("Messsage Coming...", "Working_fine");

				// Post notification of received message.
				Log.e("Received: ", extras.toString());
				try {

					// A missing "k" makes get return null and toString throw. The catch below then
					// ends this message with no notification.
					key = extras.get("k").toString();
					Log.e("Notifi--in---key: ", "" + key);
					// Only k equal to "msg" refreshes the conversation fields and updates the open
					// chat.
					if (key.equals("msg")) {
						if (!key.equals("")) {
							if (!key.equals("null")) {
								if (!key.equals(null)) {

									Log.e("Notifi--in---key: ", "" + key);

									Log.e("Received---key: ", "" + key);
									// These logs show the previous message's values, because the
									// fields are reassigned only below.
									Log.e("Received---Conv_Id: ", "" + Conv_Id);
									Log.e("Received---Conv_Name: ", "" + Conv_Name);
									Log.e("Received---Conv_Image: ", "" + Conv_Image);
									Log.e("Received---Conv_Rental_Id: ", "" + Conv_Rental_Id);
									Log.e("Received---Conv_Host_Id: ", "" + Conv_Host_Id);

									// The host id is read from the extra named convIHostId. Any
									// missing extra throws, which skips the chat update, the
									// broadcast and the notification.
									Conv_Id = extras.get("convId").toString();
									Conv_Name = extras.get("convName").toString();
									Conv_Image = extras.get("convImage").toString();
									Conv_Rental_Id = extras.get("convRentalId").toString();
									Conv_Host_Id = extras.get("convIHostId").toString();

								// pass the new message on to the chat detail page
									Chat_Detail.Msg_Update.msg_update(extras.get("m").toString());

									// The broadcast sets only an action and carries no extras, so
									// receivers learn only that a message arrived.
									Intent mIntent = new Intent();
									mIntent.setAction("com.ixdador.app");
									sendBroadcast(mIntent);

								}
							}
						}
					}

					// Any data message notifies when enabled, whatever its k. The "m" extra
					// becomes the text.
					if (notifi_enable == 1) {

						sendNotification(extras.get("m").toString(), key);
					}

				} catch (Exception e) {
				}
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	private void sendNotification(String msg, String key1) {
		// Both branches build the same tap intent and notification content. The sound branch adds
		// top priority and DEFAULT_ALL.
		Log.e("notifi_enable-----inside_Method-------->", notifi_enable + "");

		Log.e("notifi_sound_enable-----inside_Method-------->", notifi_sound
				+ "");

		if (notifi_sound == 1) {

			Log.e("Message----->", "" + msg);

			// The "Your Reservation" and "Your Trips" checks only log and leave the intent
			// unchanged.
			if (key1.equals("Your Reservation")) {
						Log.e("Notifi--in---key: ", "" + key);
			}

			if (key1.equals("Your Trips")) {
						Log.e("Notifi--in---key: ", "" + key);
			}

			Log.e("Received-g--key: ", "" + key);
			Log.e("Received--g-Conv_Id: ", "" + Conv_Id);
			Log.e("Received-g--Conv_Name: ", "" + Conv_Name);
			Log.e("Received--g-Conv_Image: ", "" + Conv_Image);
			Log.e("Received--g-Conv_Rental_Id: ", "" + Conv_Rental_Id);
			Log.e("Received-g--Conv_Host_Id: ", "" + Conv_Host_Id);

			// A tap opens Fregment_Homepage with the key and conversation fields, and
			// PUSH_NOTIFI_TRIP_OPEN is set to "name" in both branches.
			Intent notificationIntent = new Intent(this, Fregment_Homepage.class);
			notificationIntent.putExtra("PUSH_NOTIFI", key);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Id", Conv_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Name", Conv_Name);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Image", Conv_Image);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Rental_Id",Conv_Rental_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Host_Id", Conv_Host_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_TRIP_OPEN","name");

			// If Fregment_Homepage is already in the task, the activities above it are cleared
			// rather than a new copy being stacked.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Request code count matches the notification id, so each stacked notification keeps
			// its own pending intent, and CANCEL_CURRENT keeps extras from mixing if an id repeats.
			PendingIntent contentIntent = PendingIntent.getActivity(this, count,
					notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);

			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Resources res = this.getResources();
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this);

			builder.setContentIntent(contentIntent)
					.setSmallIcon(com.ixdador.app.R.drawable.app_logo)
					.setLargeIcon(
							BitmapFactory.decodeResource(res,
									com.ixdador.app.R.drawable.app_logo))
					.setTicker(msg).setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setContentTitle(getResources()
					.getString(R.string.app_name))
					.setLights(0xFFFF0000, 100, 2000)
					.setPriority(Notification.PRIORITY_HIGH)
					.setPriority(Notification.PRIORITY_MAX)
					.setContentText(msg);
			Notification n = builder.getNotification();
			// Defaults are OR-ed in after the build, which adds default sound, vibration and
			// lights. The else branch leaves them unset.
			n.defaults |= Notification.DEFAULT_ALL;
			// Posts under count and then advances it. For example, after id 1 the next
			// notification uses 2 and appears beside this one rather than replacing it.
			nm.notify(count, n);
			count++;
		} else {

			// Silent branch with the same text and tap intent but no priority and no defaults, so
			// only the builder's light pattern applies (100 ms on, 2000 ms off).
			Log.e("Msg----->", "" + msg);

			if (key1.equals("Your Reservation")) {

						Log.e("Notifi--in---key: ", "" + key);
			}

			if (key1.equals("Your Trips")) {
						Log.e("Notifi--in---key: ", "" + key);
			}

			Log.e("Received-gom--key: ", "" + key);
			Log.e("Received--gom-Conv_Id: ", "" + Conv_Id);
			Log.e("Received-gom--Conv_Name: ", "" + Conv_Name);
			Log.e("Received-gom--Conv_Image: ", "" + Conv_Image);
			Log.e("Received--gom-Conv_Rental_Id: ", "" + Conv_Rental_Id);
			Log.e("Received--gom-Conv_Host_Id: ", "" + Conv_Host_Id);

			Intent notificationIntent = new Intent(this, Fregment_Homepage.class);
			notificationIntent.putExtra("PUSH_NOTIFI", key);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Id", Conv_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Name", Conv_Name);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Image", Conv_Image);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Rental_Id",Conv_Rental_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_Conv_Host_Id", Conv_Host_Id);
			notificationIntent.putExtra("PUSH_NOTIFI_TRIP_OPEN", "name");
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			PendingIntent contentIntent = PendingIntent.getActivity(this, count,
					notificationIntent,
					PendingIntent.FLAG_CANCEL_CURRENT);

			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Resources res = this.getResources();
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this);

			builder.setContentIntent(contentIntent)
					.setSmallIcon(com.ixdador.app.R.drawable.app_logo)
					.setLargeIcon(
							BitmapFactory.decodeResource(res,
									com.ixdador.app.R.drawable.app_logo))
					.setTicker(msg).setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setContentTitle(getResources()
					.getString(R.string.app_name))
					.setLights(0xFFFF0000, 100, 2000)
					.setContentText(msg);
			Notification n = builder.getNotification();

			// Shares count with the sound branch, so ids stay distinct whichever branch posts.
			nm.notify(count, n);
			count++;
		}
	}

}

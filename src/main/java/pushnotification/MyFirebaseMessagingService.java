/*
 * Receives Firebase Cloud Messaging callbacks. It saves each new registration token in the
 * "FCM_Session" preferences and turns data messages into a broadcast plus a system notification.
 * For each message, onMessageReceived sets the enable and sound flags to 1, wraps the data map in
 * a JSONObject and passes it to handleNotification, which reads the "m" field. That text goes to
 * sendNotification, which builds an intent to Fregment_Homepage and posts it under notification id
 * 1, creating the high-importance channel first on API 26 and later. The flags, key and message
 * text live in instance fields that each message overwrites.
 */
package pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.caldroid.R;
import com.ixdador.app.Fregment_Homepage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class
            .getSimpleName();
    private String Job_status_message = "";
    private String banner;
    private String actionnew = "";
    private String key1 = "";
    private String key2 = "";
    private String key3 = "";
    private String key5 = "";
    private String key8 = "";
    private String key9 = "";

    private String title;

    private String msg1;

    private String message = "";
    private String action = "";

    private String key4 = "";
    private String key6 = "";
    private String key7 = "";
    private String key10 = "";
    private String key11 = "";
    private String key12 = "";

    /**
     * Static, so all instances of the service in the process share one value; only the second
     * branch of sendNotification increments it.
     */
    static int count = 1;

    /**
     * The channel actually used on API 26 and later; it replaces the channel ID passed to the
     * builder's constructor before the notification is built.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Gates whether handleNotification goes on to call sendNotification.
     */
    int notifi_enable;

    /**
     * Chooses between the two branches of sendNotification; 1 selects the first.
     */
    int notifi_sound;
    /**
     * Handlers overwrite this with "m", and sendNotification puts it in the PUSH_NOTIFI extra.
     */
    String key = "data";
    /**
     * These five Conv_* values are copied into the intent only by the second branch of
     * sendNotification; each starts as an empty string.
     */
    String Conv_Id = "";
    String Conv_Name = "";
    String Conv_Image = "";
    String Conv_Rental_Id = "";
    String Conv_Host_Id = "";

    /**
     * Firebase calls this when a registration token is issued or rotated; the token is saved so
     * getRegistrationID can return it later.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        storeRegIdInPref(this, s);
        Log.e("FCM_TOKEN", s);
    }

    /**
     * commit writes synchronously before returning, and a later token overwrites the earlier one
     * under the same "gcm_id" key.
     */
    private static void storeRegIdInPref(Context context, String token) {
        SharedPreferences pref = context.getSharedPreferences("FCM_Session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("gcm_id", token);
        editor.commit();

    }

    /**
     * Returns the last token saved by storeRegIdInPref, or an empty string if none has been stored
     * yet.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences pref = context.getSharedPreferences("FCM_Session", Context.MODE_PRIVATE);
        return pref.getString("gcm_id", "");
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String from = remoteMessage.getFrom();

        preferences = getSharedPreferences("Renters",MODE_PRIVATE);
        editor = preferences.edit();
        // Both flags are set to 1 on every message before handling, so a message arriving here
        // reaches sendNotification and takes its first branch.
        notifi_enable=1;
        notifi_sound=1;

        if (remoteMessage == null)
            return;


        Log.e("RemoteMessage",""+remoteMessage.getData().toString());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            try {

                Map<String, String> params = remoteMessage.getData();
                // Each data entry becomes a string-valued JSON property; data {m: "Trip booked"}
                // becomes {"m":"Trip booked"}.
                JSONObject object = new JSONObject(params);
                System.out.println("FCM Received:>>>>>>>>>>>>>>"+object.toString());
                handleNotification(object);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Sends the broadcast only when "m" is present, then posts the "m" text. If "m" is absent,
     * getString throws a JSONException that is caught, so neither a broadcast nor a notification
     * happens. Because key is fixed to "m", sendNotification receives "m" as its key.
     */
    private void handleNotification(JSONObject object) {


        try {

            key = "m";
            if (object.has("m")) {
                Job_status_message = object.getString("m");

                // Listeners for action "com.ixdador.app" are told before the notification is built,
                // so they still hear of the message if building it fails.
                Intent i = new Intent();
                // The broadcast carries only the action and no extras, so receivers learn that a
                // message arrived but not its text.
                i.setAction("com.ixdador.app");
                sendBroadcast(i);

            }


            if (notifi_enable==1) {
                sendNotification(object.getString("m"), key);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Takes the payload as a JSON string and keeps the raw string in Job_status_message. Text that
     * is not valid JSON raises a JSONException, which is caught, so nothing is broadcast or shown.
     * Otherwise it follows the same broadcast-then-notify steps as the JSONObject version.
     */
    private void handleNotification(String message) {
        Job_status_message = message;
        Log.e("Received: ",""+message);

        try {

            JSONObject object = new JSONObject(message);
            key = "m";

            if (object.has("m")) {
                Intent i = new Intent();
                i.setAction("com.ixdador.app");
                sendBroadcast(i);

            }


            if (notifi_enable==1) {
                sendNotification(object.getString("m"), key);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and posts a notification whose text is msg, and puts key in the PUSH_NOTIFI extra of
     * the intent that opens Fregment_Homepage. With notifi_sound at 1, the intent carries only the
     * key and a trip-open marker. Otherwise it also carries the five Conv_* fields and a
     * Booking_Status extra, and count is incremented.
     */
    private void sendNotification(String msg, String key) {
        if (notifi_sound==1) {
            Log.e("Message----->", "" + msg);
            // These key checks only log; they do not change what is posted.
            if (key.equals("Your Reservation")) {
                Log.e("Notifi--in---key: ", "" + key);
            }
            if (key.equals("Your Trips")) {
                Log.e("Notifi--in---key: ", "" + key);
            }

            // FLAG_ACTIVITY_CLEAR_TOP makes a tap return to an existing Fregment_Homepage in the
            // task, clearing the activities above it, rather than stacking a new copy.
            Intent intent = new Intent(getApplicationContext(), Fregment_Homepage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Resources res = getApplicationContext().getResources();
            // The PendingIntent below uses request code 0 with FLAG_CANCEL_CURRENT, so creating it
            // cancels the earlier one and only the latest message's extras stay live.
            intent.putExtra("PUSH_NOTIFI", key);
            intent.putExtra("PUSH_NOTIFI_TRIP_OPEN", "name");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Created after the extras are set so that they are delivered with the intent
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            Notification.Builder builder;

            // On API 26 and later the builder must be tied to a channel; the "1" given here is
            // replaced by NOTIFICATION_CHANNEL_ID before build.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "1";

                // setLights gives 100 ms on and 2000 ms off, but on API 26 and later the channel's
                // settings decide lights, sound and importance, so setPriority and setSound have
                // no effect there.
                builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(com.ixdador.app.R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.ixdador.app.R.drawable.app_logo))
                        .setTicker(msg)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

            } else {
                // Before API 26 there are no channels, so setPriority, setLights and setSound on
                // this builder decide how the notification alerts.
                builder = new Notification.Builder(getApplicationContext())
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(com.ixdador.app.R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.ixdador.app.R.drawable.app_logo))
                        .setTicker(msg)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

            }


            NotificationManager notificationmanager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is created on every call, and the channel must exist before notify.
            // Creating a channel whose ID already exists leaves its existing behaviour settings in
            // place rather than resetting them.
            if (Build.VERSION.SDK_INT >= 26) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        getApplicationContext().getResources().getString(R.string.app_name), importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // The pattern alternates off and on durations in milliseconds: wait 100 ms,
                // vibrate 200 ms, pause 300 ms, and so on.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                assert notificationmanager != null;
                // This must be set before build so the notification goes to channel "10001", the
                // channel created on the next line.
                builder.setChannelId(NOTIFICATION_CHANNEL_ID);
                notificationmanager.createNotificationChannel(notificationChannel);


            }

            // The fixed id 1 means each new notification replaces the one still shown rather than
            // adding another.
            notificationmanager.notify(1, builder.build());
        }
        else
        {
            Log.e("Msg----->", "" + msg);
            Log.e("Notifi--in---key: ", "" + key);

            Intent intent = new Intent(getApplicationContext(), Fregment_Homepage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Resources res = getApplicationContext().getResources();

            intent.putExtra("PUSH_NOTIFI", key);
            // Each Conv_* extra takes whatever value its field holds at this moment, an empty
            // string by default.
            intent.putExtra("PUSH_NOTIFI_Conv_Id", Conv_Id);
            intent.putExtra("PUSH_NOTIFI_Conv_Name", Conv_Name);
            intent.putExtra("PUSH_NOTIFI_Conv_Image", Conv_Image);
            intent.putExtra("PUSH_NOTIFI_Conv_Rental_Id", Conv_Rental_Id);
            intent.putExtra("PUSH_NOTIFI_Conv_Host_Id", Conv_Host_Id);

            intent.putExtra("PUSH_NOTIFI_TRIP_OPEN", "name");
            // Only this branch adds Booking_Status, so the receiving screen can tell the two
            // branches' intents apart by its presence.
            intent.putExtra("Booking_Status", "Booking");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Created after the extras are set so that they are delivered with the intent
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            Notification.Builder builder;

            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "1";

                builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(com.ixdador.app.R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.ixdador.app.R.drawable.app_logo))
                        .setTicker(msg)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

            } else {
                builder = new Notification.Builder(getApplicationContext())
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(com.ixdador.app.R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(res, com.ixdador.app.R.drawable.app_logo))
                        .setTicker(msg)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                        .setAutoCancel(true)
                        .setLights(Color.RED, 100, 2000)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentText(msg)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

            }

            NotificationManager notificationmanager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= 26) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        getApplicationContext().getResources().getString(R.string.app_name), importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                assert notificationmanager != null;
                // As in the first branch, this overrides the builder's "1" so the notification
                // lands on the channel created next.
                builder.setChannelId(NOTIFICATION_CHANNEL_ID);
                notificationmanager.createNotificationChannel(notificationChannel);
            }

            notificationmanager.notify(1, builder.build());
            // Runs only after notify returns, so count rises once for each notification this
            // branch has posted.
            count++;
        }
    }

}

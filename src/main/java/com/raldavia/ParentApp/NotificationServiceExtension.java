/*
 * Saves each incoming OneSignal push notification into a local SQLite table and then lets it
 * display. remoteNotificationReceived opens or creates the notification_list database and its
 * table, and stores the body under "body" in the "myPref" preferences. It then stamps the current
 * time and calls insValues to add a row flagged 1, and finally completes the event with the
 * unchanged notification. db and cur are instance fields reassigned on every call, and insValues
 * writes through whichever db was opened last.
 */
package com.raldavia.ParentApp;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {

    String db_name = "notification_list";
    String tb_name = "pushnotificationdatacount";
    public static final String TAG = "VolleyPatterns";
    SQLiteDatabase db;
    Cursor cur;
    String id;
    String currdate;
    int pendingCount;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static String MYPREF = "myPref";

    private Context context;

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent osNotificationReceivedEvent) {
        OSNotification notification = osNotificationReceivedEvent.getNotification();

        // Write-ahead logging is turned off on this handle before the table is created. The table
        // has an autoincrement _id, text columns for title, body and timestamp, and an integer
        // flag.
        db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        db.disableWriteAheadLogging();
        db.execSQL("create table if not exists " + tb_name + "(_id integer primary key autoincrement, " +
                " _title text, " +
                " _name text, " +
                " _date text, " +
                " _flag integer)");
        cur = db.query(tb_name, null, null, null, null, null, null);

        sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        JSONObject data = notification.getAdditionalData();
        Log.i("OneSignalExample", "Received Notification Data: " + data);

        String title = notification.getTitle();
        String mainmessage = notification.getBody();
        // Only the most recent body is kept in preferences. commit writes it synchronously, before
        // the row is inserted.
        editor.putString("body", mainmessage);
        editor.commit();

        // The database is opened again, and db and cur are replaced before insValues uses db.
        db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        db.disableWriteAheadLogging();
        cur = db.query(tb_name, null, null, null, null, null, null);

        // The timestamp gives the day, short month name, year, 12-hour time and AM/PM marker. The
        // English locale keeps the month and marker text the same whatever the device language.
        currdate = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(new Date());
        insValues(title, mainmessage, currdate);

        Log.d("DorinNotif", "notificationReceived: ++++++++++");
        Log.d("DorinNotif", "notificationReceived: " + title);
        Log.d("DorinNotif", "notificationReceived: " + data);
        Log.d("DorinNotif", "notificationReceived: " + mainmessage);

        String customKey;
        if (data != null) {
            customKey = data.optString("customkey", null);
            if (customKey != null)
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
        }
        // Passing the notification back to complete lets OneSignal go on to display it.
        osNotificationReceivedEvent.complete(notification);
    }

    /**
     * Repeats the open-and-create steps of remoteNotificationReceived, but through the context
     * field instead of a context passed in.
     */
    private void createeDB() {
        db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        db.disableWriteAheadLogging();
        db.execSQL("create table if not exists " + tb_name + "(_id integer primary key autoincrement, " +
                " _title text, " +
                " _name text, " +
                " _date text, " +
                " _flag integer)");
    }

    /**
     * _id is taken from the id field, which this class never assigns, so a null key is put and
     * SQLite gives the row the next autoincrement value. _flag is always 1 for a new row. A failed
     * insert is only logged, and the transaction is still marked successful.
     */
    private void insValues(String titl, String nam, String curdat) {
        try {
            db.beginTransaction();
            db.disableWriteAheadLogging();

            ContentValues cv = new ContentValues();
            cv.put("_id", id);
            cv.put("_title", titl);
            cv.put("_name", nam);
            cv.put("_date", curdat);
            cv.put("_flag", 1);
            long rowId = db.insert(tb_name, null, cv);
            if (rowId != -1) {
                Log.d(TAG, "run: ");
            } else {
                Log.d(TAG, "run: not");
            }
            db.setTransactionSuccessful();
            db.endTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

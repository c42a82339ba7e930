/*
 * Ships a prebuilt SQLite file from the app assets and runs exam, notification, cart, video and
 * mindly queries on it. createDataBase must run first. It copies the asset into the app's
 * databases folder when no file is there, or when the file's stored user version is below
 * DB_VERSION, and then stamps the new version. Read methods use the shared static myDataBase,
 * which openDataBase or a first-run createDataBase must set. Insert and delete methods get their
 * own writable handle through the helper, wrap the statement in a transaction and close the handle
 * afterward.
 */
package com.raldavia.ParentApp.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The same name is used for the asset that is copied and for the file in the databases folder.
     */
    private static String DB_NAME = "AbhiyamDigiclass.sqlite";

    /**
     * Compared with the file's SQLite user version; a file with a lower stored version is replaced
     * by the asset.
     */
    private static final int DB_VERSION = 10;

    private String DB_PATH = null;

    /**
     * Static, so every helper instance shares it; the query methods that read it need it opened
     * first.
     */
    public static SQLiteDatabase myDataBase;

    private final Context myContext;


    public DatabaseHelper(Context context) {

        // Version 10: raising this number makes createDataBase copy the asset file over the
        // existing database.
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;

        // Built from the package name: package a.b gives /data/data/a.b/databases/, which is where
        // the helper keeps DB_NAME.
        DB_PATH = "/data/data/" + context.getPackageName() + "/" + "databases/";

    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {

            // Opening through the helper creates the databases folder and an empty file, so the
            // copy has a target; onCreate does nothing, so the file stays empty until it is
            // overwritten.
            this.getReadableDatabase();
            myDataBase = this.getWritableDatabase();
            try {

                copyDataBase();
                // Stamping after the copy makes the next createDataBase see the file as current
                // and skip the copy.
                setStoredVersion();
            } catch (IOException e) {

                throw new Error("Error copying database");
            }
        } else if (getStoredVersion() < DB_VERSION) {
            try {
                // Overwrites the whole file with the asset copy before the helper opens it, so
                // any rows the user added are lost on upgrade.
                copyDataBase();
                setStoredVersion();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Opens the file directly, bypassing the helper, so reading the version never triggers
     * onUpgrade.
     */
    private int getStoredVersion() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        int version = db.getVersion();
        db.close();
        return version;
    }

    private void setStoredVersion() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(DB_VERSION);
        db.close();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {

        super.onOpen(db);

        // Keeps rollback-journal mode, so committed data lives in the single main file and not in
        // a separate -wal file.
        db.disableWriteAheadLogging();
    }

    /**
     * Returns true when the file opens read-only; a missing or unreadable file throws
     * SQLiteException, which is swallowed and leaves checkDB null, so the result is false.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

        }
        if (checkDB != null) {
            checkDB.close();

        }

        return checkDB != null ? true : false;
    }


    /**
     * Copies the asset byte for byte over any existing file, in 10-byte chunks; read returns -1 at
     * the end of the stream, which ends the loop.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[10];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Sets the shared handle that the query methods use; call it after createDataBase so the file
     * exists and is current.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the shared handle as well as any handle the helper itself opened.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Left empty because the schema comes from the copied asset, not from SQL here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // The asset copy is made by createDataBase before the file is opened here; failing
            // keeps the old version so that copy still runs.
            throw new SQLiteException("Database must be replaced by createDataBase before opening");
        }
    }


    /**
     * Always uses the framework setter; with enforcement on, the deletes below apply any foreign
     * key actions declared in the asset schema.
     */
    private void setForeignKeyConstraintsEnabled(SQLiteDatabase db) {
        this.setForeignKeyConstraintsEnabledPostJellyBean(db);
    }

    private void setForeignKeyConstraintsEnabledPreJellyBean(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys=ON;");
    }

    private void setForeignKeyConstraintsEnabledPostJellyBean(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Inserts one exam row in its own transaction and shows a success toast. An exception is
     * printed and the transaction ends unmarked, so it rolls back; the handle is closed in
     * finally.
     */
    public void insertExam(int eid,String exam_name,String exam,String question,String uid,String sub_id) {
        //Opening a database connection
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        try {
            db.beginTransaction();
            initialValues.put("eid", eid);
            initialValues.put("exam", exam);
            initialValues.put("exam_name", exam_name);
            initialValues.put("question", question);
            initialValues.put("sub_id", sub_id);
            initialValues.put("uid", uid);

            db.insert("exam", "", initialValues);
            db.setTransactionSuccessful();
            Common.successToast(myContext, "successfully insterted");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Adds a notification with n_flag set to 1; n_id is not supplied, so its value comes from the
     * table definition.
     */
    public void insertNotification( String n_title,String n_body,String n_date ) {
        //Opening a database connection
        SQLiteDatabase db = this.getWritableDatabase();
        tableExists(db, "notification");
        ContentValues initialValues = new ContentValues();
        try {
            db.beginTransaction();
            initialValues.put("n_title", n_title);
            initialValues.put("n_body", n_body);
            initialValues.put("n_date", n_date);
            initialValues.put("n_flag", 1);

            db.insert("notification", "", initialValues);
            db.setTransactionSuccessful();
            Common.successToast(myContext, "successfully insterted");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Counts sqlite_master entries of type table with this name. Returns false for a null name, a
     * null or closed handle, or an empty result.
     */
    boolean tableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }
    /**
     * Returns n_body for every notification, newest n_id first; an error returns whatever was
     * collected before it.
     */
    public ArrayList<String> getNotification() {
        ArrayList<String> arrayList = new ArrayList<>();
        try {

            tableExists(myDataBase, "cart");
            Cursor st = myDataBase.rawQuery("SELECT * FROM 'notification' ORDER BY n_id DESC", null);
            if (st != null) {
                while (st.moveToNext()) {
                    arrayList.add(st.getString(st.getColumnIndex("n_body")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
    /**
     * Uses the same ordering as getNotification, so index i in both lists refers to the same row.
     */
    public ArrayList<String> getNotificationDate() {
        ArrayList<String> arrayList = new ArrayList<>();
        try {

            tableExists(myDataBase, "cart");
            Cursor st = myDataBase.rawQuery("SELECT * FROM 'notification' ORDER BY n_id DESC", null);
            if (st != null) {
                while (st.moveToNext()) {
                    arrayList.add(st.getString(st.getColumnIndex("n_date")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }public ArrayList<Integer> getNotificationId() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        try {

            tableExists(myDataBase, "cart");
            Cursor st = myDataBase.rawQuery("SELECT * FROM 'notification' ORDER BY n_id DESC", null);
            if (st != null) {
                while (st.moveToNext()) {
                    arrayList.add(st.getInt(st.getColumnIndex("n_id")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * The sum over the user's cart rows is a single row; with no rows the sum is SQL NULL, which
     * getInt reads as 0.
     */
    public int getTotalPrice(String id) {
        String query;
        int total = 0;
        try {
            query = "SELECT sum(price) FROM 'cart' WHERE uid = ?";
            Cursor st = myDataBase.rawQuery(query, new String[]{id});
            if (st != null) {
                while (st.moveToNext()) {
                    total = st.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * EXISTS gives 1 when a row matches and 0 otherwise. vid is bound with a space appended, so it
     * only matches stored values that end in that space.
     */
    public int videoExist(String vid, String uid) {
        String query;
        int total = 0;
        try {
            query = "SELECT EXISTS(SELECT * FROM 'video' WHERE vid = ? AND uid = ?) AS exist";
            Cursor st = myDataBase.rawQuery(query, new String[]{vid + " ", uid});
            if (st != null) {
                while (st.moveToNext()) {
                    total = st.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Returns 1 or 0 like videoExist; sub_id is also bound with a trailing space.
     */
    public int subjectExistInCart(String sub_id, String uid) {
        String query;
        int total = 0;
        try {
            query = "SELECT EXISTS(SELECT * FROM 'cart' WHERE sub_id = ? AND uid = ?) AS exist";
            Cursor st = myDataBase.rawQuery(query, new String[]{sub_id + " ", uid});
            if (st != null) {
                while (st.moveToNext()) {
                    total = st.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Same pattern as subjectExistInCart, matching book_id with a trailing space.
     */
    public int bookExistInCart(String book_id, String uid) {
        String query;
        int total = 0;
        try {
            query = "SELECT EXISTS(SELECT * FROM 'cart' WHERE book_id = ? AND uid = ?) AS exist";
            Cursor st = myDataBase.rawQuery(query, new String[]{book_id + " ", uid});
            if (st != null) {
                while (st.moveToNext()) {
                    total = st.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    public void deleteVideoById(String vid, String uid) {
        String query;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            query = "DELETE FROM 'video' WHERE vid = ? AND uid = ?";
            if (!db.isReadOnly()) {
                // Called before beginTransaction, because the framework does not allow foreign key
                // enforcement to change inside an open transaction.
                setForeignKeyConstraintsEnabled(db);
            }
            db.beginTransaction();
            db.execSQL(query, new Object[]{vid, uid});
            db.setTransactionSuccessful();
            Common.successToast(myContext, "successfully Deleted");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Deletes the notification with this n_id in a transaction and shows a toast when it succeeds.
     */
    public void deleteNotificationById(int id) {
        String query;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            query = "DELETE FROM 'notification' WHERE n_id = '" + id + "'";
            db.beginTransaction();
            db.execSQL(query);
            db.setTransactionSuccessful();
            Common.successToast(myContext, "successfully Deleted");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public void deleteCartById(int id) {
        String query;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            query = "DELETE FROM 'cart' WHERE id = '" + id + "' ";
            if (!db.isReadOnly()) {
                setForeignKeyConstraintsEnabled(db);
            }
            db.beginTransaction();
            db.execSQL(query);
            db.setTransactionSuccessful();
            Common.successToast(myContext, "successfully Deleted");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }

    }

    /**
     * Empties the exam table and leaves its schema in place.
     */
    public void deleteExamTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            if (!db.isReadOnly()) {
                setForeignKeyConstraintsEnabled(db);
            }
            db.beginTransaction();
            db.execSQL("DELETE FROM 'exam'");
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * id is a comma-separated list; each entry is trimmed and bound to its own placeholder.
     * Example: id "3, 5" with type 1 gives args {uid, "3", "5"} and "sub_id IN(?,?)". Any type
     * other than 1 matches on book_id.
     */
    public void deleteCartItems(String id, String uid, int type) {
        String query;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String[] ids = id.split(",");
            Object[] args = new Object[ids.length + 1];
            args[0] = uid;
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                args[i + 1] = ids[i].trim();
            }
            if (type == 1) {
                query = "DELETE FROM cart WHERE uid = ? AND  sub_id IN(" + placeholders + ")";
            } else {
                query = "DELETE FROM cart WHERE uid = ? AND  book_id IN(" + placeholders + ")";
            }
            if (!db.isReadOnly()) {
                setForeignKeyConstraintsEnabled(db);
            }
            db.beginTransaction();
            db.execSQL(query, args);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Runs raw SQL without arguments on the shared handle; the caller owns the returned cursor and
     * must close it.
     */
    public Cursor query(String s) {
        Cursor cursor = myDataBase.rawQuery(s, null);
        return cursor;
    }

    /**
     * Removes the mindly row with this id, together with rows whose proj_id equals it. The
     * statement runs on myDataBase, not on the handle that getWritableDatabase returns.
     */
    public void deleteElements(int id) {
        this.getWritableDatabase();
        SQLiteDatabase db = myDataBase;
        db.execSQL("DELETE FROM mindly WHERE id = '" + id + "' OR proj_id = '" + id + "'");
    }

    /**
     * Returns each distinct proj_id once, as a string, read from the shared handle.
     */
    public ArrayList<String> getParentIds() {
        ArrayList<String> result = new ArrayList<>();
        SQLiteDatabase db = myDataBase;
        Cursor cursor = db.rawQuery("SELECT DISTINCT proj_id FROM mindly", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }

    /**
     * Counts rows under the given proj_parentid and returns the count as text.
     */
    public String getCountElements(int parentId) {
        SQLiteDatabase db = myDataBase;
        Cursor cursor = db.rawQuery("SELECT count(proj_parentid) FROM mindly WHERE proj_parentid = '" + parentId + "' ", null);
        String result = "";
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        }
        return result;
    }

    /**
     * Newest timestamp among the parent row and its children, converted to local time by SQLite's
     * datetime; returns "" when no row matches.
     */
    public String getLastModifiedDate(int parentId) {
        SQLiteDatabase db = myDataBase;
        Cursor cursor = db.rawQuery("SELECT datetime(timestamp, 'localtime')  AS lastTime FROM mindly WHERE proj_parentid = '" + parentId + "' OR id='" + parentId + "' ORDER BY timestamp DESC LIMIT 1", null);
        String result = "";
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result = cursor.getString(0);
            }
        }
        return result;
    }
}

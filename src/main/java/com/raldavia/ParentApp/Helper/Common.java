/*
 * Static helpers the screens call directly, with no instance. Every toast is built through
 * makeToast, so the placement that configToast sets once applies to all later toasts. setLocale
 * changes both the JVM default locale and the app's resource configuration. The encode and copy
 * methods turn a picked or saved file into a Base64 string or a readable path for upload. The only
 * shared state is the toast placement and storage_basepath, both static and written without
 * locking, so configToast and getStoragebasepath must run before any code that relies on them.
 */
package com.raldavia.ParentApp.Helper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldavia.ParentApp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shared helpers: the app's toasts, the download base folder, the date formats the screens share,
 * the UI language, file encoding for uploads and the camera permission.
 */
public class Common {

    private static final String TAG = "Common";

    /** Request code of the camera permission asked by requestPermission. */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /** Format of event dates, as the event screens store and parse them. */
    public static final String serverFormat = "dd-MM-yyyy";

    /** Format of the stored app-update day ("user_date"). */
    public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd";

    /** Format of a date shown in a date field (and sent as shown). */
    public static final String SPINNER_DISPLAY_DATE_FORMAT = "dd/MM/yyyy";

    /** Base folder of the app's downloads; set by getStoragebasepath. */
    public static String storage_basepath;

    /**
     * Zero means not configured, and makeToast then leaves the platform's default position. Both
     * fields are set together by configToast.
     */
    private static int toastGravity = 0;
    private static int toastYOffset = 0;

    /**
     * Sets where every toast of the app shows (bottom centre, above the bottom navigation);
     * called once when the dashboard starts.
     */
    public static void configToast() {
        toastGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // A positive y offset lifts the toast from the bottom edge by 150 pixels.
        toastYOffset = 150;
    }

    public static void normalToast(Context context, String message) {
        makeToast(context, message).show();
    }

    /** A toast for a completed action; on a green background where the platform draws its view. */
    public static void successToast(Context context, String message) {
        Toast toast = makeToast(context, message);
        // getView may return null, depending on the platform; the toast then shows with its
        // default look.
        View view = toast.getView();
        if (view != null) {
            // SRC_IN tints only the pixels of the existing background shape, so its outline stays
            // and only its colour changes.
            view.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.toast_success),
                    PorterDuff.Mode.SRC_IN);
            TextView text = view.findViewById(android.R.id.message);
            text.setTextColor(ContextCompat.getColor(context, R.color.toast_text));
        }
        toast.show();
    }

    private static Toast makeToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (toastGravity != 0) {
            toast.setGravity(toastGravity, 0, toastYOffset);
        }
        return toast;
    }

    /** Sets storage_basepath to the app's own folder on the external storage and returns it. */
    public static String getStoragebasepath() {
        // Reads the folder afresh on every call and overwrites the static field, so code reading
        // storage_basepath directly sees null until this has run once.
        File dir = ApplicationController.getInstance().getExternalFilesDir(null);
        storage_basepath = dir.getAbsolutePath();
        return storage_basepath;
    }

    /**
     * The "yyyy-MM-dd" date of the given Calendar day (Calendar.MONDAY ... Calendar.SUNDAY) in
     * this week, weeks running Monday to Sunday.
     */
    public static String dateOfThisWeek(int dayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        // Monday 0 ... Sunday 6
        int today = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Moves by the gap between the wanted index and today's index. On a Wednesday (index 2),
        // asking for Calendar.FRIDAY (6, index 4) adds 2 days and asking for MONDAY subtracts 2,
        // so the result always falls in the current Monday-to-Sunday week.
        calendar.add(Calendar.DATE, (dayOfWeek + 5) % 7 - today);
        // The fixed English locale keeps the output independent of the default locale that
        // setLocale changes.
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("en")).format(calendar.getTime());
    }

    /** Switches the app's resources to the given language code ("en", "hi", "gu"). */
    public static void setLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Also changes the JVM default, so later date formatting and String.format without an
        // explicit locale follow the chosen language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Views already drawn keep their old text until they are recreated.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void setEngLang(Context context) {
        setLocale(context, "en");
    }

    public static void setHindiLang(Context context) {
        setLocale(context, "hi");
    }

    public static void setGujLang(Context context) {
        setLocale(context, "gu");
    }

    /** The picture at path, as a Base64 string (PNG for .png, JPEG otherwise); null if unreadable. */
    public static String encodeImage(String path) {
        // Decodes the whole picture at full size into memory before recompressing it.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // The choice goes by extension only: .PNG in any case gives PNG, and anything else,
        // including .webp or .gif, is re-encoded as JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting, and PNG ignores the value since it is lossless.
        // The result is a re-encoding, so its bytes differ from the file on disk.
        bitmap.compress(format, 100, baos);
        // Base64.DEFAULT wraps the output with line breaks, which the receiver must accept.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** The file at path, as a Base64 string; null if it cannot be read. */
    public static String encodeFile(String path) {
        File file = new File(path);
        // The buffer is sized from the length before the file is opened. A missing file has length
        // 0, opening it then throws, and the method returns null.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream fis = new FileInputStream(file)) {
            int offset = 0;
            int read;
            // read may return fewer bytes than asked, so the loop advances offset until the buffer
            // is full or the stream ends.
            while (offset < bytes.length && (read = fis.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
        } catch (IOException e) {
            Log.e(TAG, "encodeFile: " + path, e);
            return null;
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Saves the bitmap as filename in Pictures/&lt;app name&gt; and lets the media scanner index
     * it. Runs on the caller's (download) thread.
     */
    public static void saveImageToExternalStorage(Context context, Bitmap bitmap, String filename) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        // The result of mkdirs is ignored; if the folder cannot be made, opening the file throws
        // and the method returns after logging.
        dir.mkdirs();
        File file = new File(dir, filename);
        // Same extension rule as encodeImage, applied to the target name.
        Bitmap.CompressFormat format = filename.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveImageToExternalStorage: " + file, e);
            return;
        }
        // Runs only after a successful write. Scanning adds the file to the media store so
        // galleries list it; the callback only logs.
        MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null,
                (scannedPath, uri) -> Log.d(TAG, "Scanned " + scannedPath + " -> " + uri));
    }

    /**
     * A readable file path for a picked uri: a file uri's own path, or for a content uri a copy
     * of its content in the cache folder under its display name.
     */
    public static String getPath(Uri uri, Context context) {
        // file uris are used in place, with no copy.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A null cursor, or one with no rows or no display-name column, leaves name null, and
            // the uri's last path segment is used instead.
            if (cursor != null && cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (idx >= 0) {
                    name = cursor.getString(idx);
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // Keeps only the last part of the name, so a name holding slashes still lands directly in
        // the cache folder.
        name = new File(name).getName();
        // A later pick with the same display name overwrites this copy.
        File copy = new File(context.getCacheDir(), name);
        // openInputStream can throw FileNotFoundException, an IOException, which the catch turns
        // into a null return.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "getPath: " + uri, e);
            return null;
        }
        return copy.getAbsolutePath();
    }

    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the camera permission (homework photos). */
    public static void requestPermission(Activity activity) {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 200.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }
}

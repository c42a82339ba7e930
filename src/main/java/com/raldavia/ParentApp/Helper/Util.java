/*
 * All values live in one private preferences file, opened through prefs on each call, so any
 * context of the app sees the same values. The language code written by setLanguage is read back
 * by getUserLanguageName and mapped to a numeric id by getUserLanguage. The link parsers work on
 * the text alone, with no network access.
 */
package com.raldavia.ParentApp.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small values the app keeps in the "myPref" preferences (the open screen, the chosen language,
 * the chosen standard, the app-update day) and YouTube link parsing.
 */
public class Util {

    private static final String TAG = "Util";
    private static final String MYPREF = "myPref";

    /**
     * Keys are fixed strings inside the file; getValue lets callers read any of them directly.
     */
    private static final String KEY_ACT_NAME = "ACT_NAME";
    private static final String KEY_LANGUAGE_CODE = "LANGUAGE_CODE";
    private static final String KEY_STANDARD_ID = "STANDARD_ID";
    private static final String KEY_USER_DATE = "user_date";
    private static final String KEY_STUD_ID = "STUD_ID";

    /** Language ids used by the screens: English, Gujarati, Hindi. */
    private static final int LANG_ENGLISH = 1;
    private static final int LANG_GUJARATI = 2;
    private static final int LANG_HINDI = 3;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
    }

    /** Records the screen now open. */
    public static void setActName(Context context, String actName) {
        Log.d(TAG, "setActName: " + actName);
        // apply writes in the background and returns at once; reads made right after still see the
        // new value.
        prefs(context).edit().putString(KEY_ACT_NAME, actName).apply();
    }

    /** A stored string value ("" if none). */
    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** Stores the day the app-update prompt was last answered ("" clears it). */
    public static void setUpdateDay(Context context, String day) {
        prefs(context).edit().putString(KEY_USER_DATE, day).apply();
    }

    /** Whole days from date1 to date2. */
    public static long getDifferenceDays(Date date1, Date date2) {
        // Truncates toward zero: 36 hours gives 1, a negative gap gives a negative count, and a
        // day shortened to 23 hours by a clock change gives 0.
        long diff = date2.getTime() - date1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /** The signed-in student's id, the id the LMS calls go by. */
    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_STUD_ID, "");
    }

    public static void setStandardId(Context context, int standardId) {
        prefs(context).edit().putInt(KEY_STANDARD_ID, standardId).apply();
    }

    public static int getStandardId(Context context) {
        return prefs(context).getInt(KEY_STANDARD_ID, 0);
    }

    /** Stores the chosen language code: "en", "hi" or "gu". */
    public static void setLanguage(Context context, String languageCode) {
        // commit, unlike the apply used elsewhere, writes to disk before returning.
        prefs(context).edit().putString(KEY_LANGUAGE_CODE, languageCode).commit();
    }

    /** The chosen language code; English until one is chosen. */
    public static String getUserLanguageName(Context context) {
        return prefs(context).getString(KEY_LANGUAGE_CODE, "en");
    }

    /** The chosen language as an id: 1 English, 2 Gujarati, 3 Hindi. */
    public static int getUserLanguage(Context context) {
        // Any unknown code counts as English.
        switch (getUserLanguageName(context)) {
            case "gu":
                return LANG_GUJARATI;
            case "hi":
                return LANG_HINDI;
            default:
                return LANG_ENGLISH;
        }
    }

    /**
     * The video id of a YouTube link: the v= parameter of a watch link, or the last path part of a
     * youtu.be, embed or shorts link; "" if none is found.
     */
    public static String getVideoIdFromYoutubeUrl(String url) {
        Uri uri = Uri.parse(url.trim());
        // A watch link such as watch?v=abc123DEF45&list=x returns its v value as given, even when
        // it is not 11 characters long.
        String v = uri.getQueryParameter("v");
        if (v != null) {
            return v;
        }
        // The fallback needs exactly 11 letters, digits, _ or - after the prefix:
        // youtu.be/abc123DEF45?t=5 gives abc123DEF45, and a shorter id gives no match and so "".
        Matcher matcher = Pattern.compile("(?:youtu\\.be/|/embed/|/shorts/|/v/)([\\w-]{11})").matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /** The playlist id (list= parameter) of a YouTube playlist link; "" if none. */
    public static String getListLinkFromYoutubeUrl(String url) {
        String list = Uri.parse(url.trim()).getQueryParameter("list");
        return list != null ? list : "";
    }
}

package com.raldavia.ParentApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Runs the app under Robolectric as Android would, against the school server stand-in. */
public final class AppRun {
    public static final String PHONE = "9876543210";

    private AppRun() {
    }

    /** Starts the school server stand-in once for the whole test JVM, and signs the app's package. */
    public static void setUp() throws Exception {
        if (System.getProperty("school.server.started") == null) {
            new SchoolServer(Paths.get("stubs/server/seed.json"))
                    .start(System.getProperty("school.bind", "127.0.0.1"), 80, 443, Paths.get("stubs/server/target/server.p12"), "changeit");
            System.setProperty("school.server.started", "true");
        }
        Context context = RuntimeEnvironment.getApplication();
        // with its providers, which the reinstall below would otherwise drop (FileProvider needs its meta-data)
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
        info.signatures = new Signature[]{new Signature("3082010a0282010100")};
        shadowOf(context.getPackageManager()).installPackage(info);
        installProviders();
    }

    /** Fails if a call to one of these API paths (lower case, e.g. "studentdiary") went over plain http. */
    public static void assertSentOverHttps(String... paths) {
        for (String sent : SchoolServer.PLAIN_HTTP_PATHS) {
            for (String path : paths) {
                if (sent.contains(path)) {
                    fail(sent + " was sent over plain http");
                }
            }
        }
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE);
    }

    /**
     * Runs the main looper until the condition holds, while Volley's threads talk to the server.
     * The condition is read only once no Retrofit call is under way, as a person reads the screen
     * after it has loaded (answers that come in after a check would otherwise change it).
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.raldavia.ParentApp.Service.ApiClient.getClient()
                .callFactory()).dispatcher();
        while (System.currentTimeMillis() < end) {
            // a frame's time, so that layout passes and delayed posts run as on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            boolean quiet = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle(); // the answers handed on before the calls ended
            if (quiet && calls.runningCallsCount() == 0 && condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts an activity of the app the way Android would (create, start, resume, visible). */
    public static <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the given one started last, launched in turn. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The texts a person sees on the screen, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.append("[").append(((TextView) view).getHint()).append("]\n");
        } else if ((view.getId() >>> 24) == 0x7f && !(view instanceof ViewGroup)) {
            out.append('[').append(view.getClass().getSimpleName()).append(' ')
                    .append(view.getResources().getResourceEntryName(view.getId())).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Creates the libraries' content providers of the manifest as Android does at start (Picasso takes its context there). */
    static void installProviders() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.raldavia.ParentApp.com.squareup.picasso");
    }

    /**
     * The sign-in as the app stores it after the OTP and the student choice (StudentListSelect): the
     * students the server lists for PHONE in the "student_list" table, the flow's preferences, and
     * the given StudentCurrentID as the selected student. Then MainActivity routes to Dashboard.
     */
    public static com.raldavia.ParentApp.Activity.Dashboard signedInDashboard(String studentCurrentId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "https://api.school-portal.example/test/API/MobileNoVerificationOTPVerify").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("MobileNo=" + PHONE).getBytes("UTF-8"));
        com.google.gson.JsonArray data = com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(
                c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonArray("data");
        String[] fields = {"StudentCurrentID", "StudentName", "StudentPhotoFile", "SchoolStandardName", "StandardDivisionName",
                "SchoolName", "SchoolLogoImageFile", "SchoolID", "SchoolSessionID", "GRNo", "RollNo", "DiseNo", "AdmissionID",
                "FatherName", "CurAddressMobileNo", "Guids"};
        for (com.google.gson.JsonElement e : data) {
            String[] row = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                row[i] = e.getAsJsonObject().get(fields[i]).getAsString();
            }
            storeStudent(row);
        }
        prefs().edit().putString("USER_VERIFY", "verify").putString("Student_select", "select")
                .putString("CONTACT_NUM", PHONE).putBoolean("FirstTime", true)
                .putString("SELECTED_STUDENT", studentCurrentId).commit();
        // Android keeps the app's external files dir under the external storage root (FileProvider's
        // external-path "."); Robolectric keeps them apart.
        java.io.File files = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                files.getParentFile().getParentFile().getParentFile().toPath());
        forgetFileProviderRoots();
        return next(launch(com.raldavia.ParentApp.Activity.MainActivity.class), com.raldavia.ParentApp.Activity.Dashboard.class);
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, which outlives a test in the same
     * sandbox while each test has its own storage folders: drop them, as a fresh app start does.
     */
    static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text view with exactly this text, leaving out hidden ones (rows that lists hide with GONE). */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the Dashboard tile with the given name, as ModuleAdapter binds it from the school's menu. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void tile(com.raldavia.ParentApp.Activity.Dashboard d, String name) {
        waitUntil("the tiles", () -> ((androidx.recyclerview.widget.RecyclerView) d.findViewById(R.id.rvbuttons)).getAdapter() != null);
        androidx.recyclerview.widget.RecyclerView tiles = d.findViewById(R.id.rvbuttons);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = tiles.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(tiles, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.tvname)).getText().toString().equals(name)) {
                holder.itemView.findViewById(R.id.cardview).performClick();
                d.getSupportFragmentManager().executePendingTransactions();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * The sign-in as StudentListSelect stores it (the student's row of the "student_list" table in
     * its column order, the flags MainActivity routes by), then the launcher's route to the Dashboard.
     */
    public static com.raldavia.ParentApp.Activity.Dashboard dashboardOf(String... row) {
        storeStudent(row);
        prefs().edit().putString("USER_VERIFY", "verify").putString("Student_select", "select")
                .putString("SELECTED_STUDENT", row[0]).putString("CONTACT_NUM", row[14]).commit();
        com.raldavia.ParentApp.Activity.MainActivity main = launch(com.raldavia.ParentApp.Activity.MainActivity.class);
        waitUntil("the route", () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, com.raldavia.ParentApp.Activity.Dashboard.class);
    }

    /** Adds a student's row to the "student_list" table as StudentListSelect stores it, in its column order. */
    private static void storeStudent(String[] row) {
        android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("student_list", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists studentDetail(stud_id text primary key, stud_name text,stud_img text,stud_std text,stud_div text,school_name text,school_logo text,school_id text,session_id text,gr_no text,roll_no text,dise_no text,admission_id text,father_name text,father_no text,stud_link text )");
        String[] columns = {"stud_id", "stud_name", "stud_img", "stud_std", "stud_div", "school_name", "school_logo", "school_id",
                "session_id", "gr_no", "roll_no", "dise_no", "admission_id", "father_name", "father_no", "stud_link"};
        android.content.ContentValues values = new android.content.ContentValues();
        for (int i = 0; i < columns.length; i++) {
            values.put(columns[i], row[i]);
        }
        db.insert("studentDetail", null, values);
        db.close();
    }
}

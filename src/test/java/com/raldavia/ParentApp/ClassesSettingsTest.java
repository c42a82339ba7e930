/*
 * Robolectric tests that start a Dashboard, or the activity under test, for a fixed student record
 * and follow the screens opened by its tiles, settings and buttons. They check toasts, started
 * intents, loaded web view addresses, notifications, SharedPreferences and the student_list
 * database. idleUntil waits by moving the paused main looper on in 50 ms steps until a condition
 * holds. click waits for a text, taps its nearest clickable ancestor and idles. Expected content
 * is read with page from the same addresses the app uses, and the PlayStore shadow makes the
 * app-update factory return a shared fake that a test must set first.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.raldavia.ParentApp.Activity.AppUpdateActivity;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Activity.MainActivity;
import com.raldavia.ParentApp.Activity.OnlineClassActivity;
import com.raldavia.ParentApp.Activity.OnlineWebviewActivity;
import com.raldavia.ParentApp.Activity.ScannerActivity;
import com.raldavia.ParentApp.Activity.StudentListSelect;
import com.raldavia.ParentApp.Activity.ZoomListActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Online and Zoom classes, bus tracking, lecture feedback, library, buy/sell; settings, app update, the Flutter bridge, connectivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ClassesSettingsTest {

    /**
     * A student record in the field order AppRun.dashboardOf expects; for student id 6001 the
     * server has a vehicle, issued books and timetable data.
     */
    private static final String[] AARAV = {"6001", "Aarav Shah", "/Uploads/Student/aarav-shah.jpg", "5th", "A",
            "Green Valley Public School", "/Uploads/School/101-logo.png", "101", "12", "1042", "14", "24070100105",
            "ADM-2021-042", "Rakesh Shah", AppRun.PHONE, "7f3c9a52-5a1e-4c1b-9d8e-1a2b3c4d5e01"};
    /**
     * A second record of the same school and class, whose server answers have no GPS device and no
     * books, for the empty-answer cases.
     */
    private static final String[] MEERA = {"6011", "Meera Joshi", "/Uploads/Student/meera-joshi.jpg", "5th", "A",
            "Green Valley Public School", "/Uploads/School/101-logo.png", "101", "12", "1051", "21", "24070100121",
            "ADM-2021-051", "Nitin Joshi", "9123456780", "7f3c9a52-5a1e-4c1b-9d8e-1a2b3c4d5e04"};

    @Before
    public void setUp() throws Exception {
        AppRun.setUp();
        // Android creates the manifest's providers when the app starts; Robolectric does not, and Dashboard uses Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.raldavia.ParentApp.com.squareup.picasso");
    }

    // ------------------------------------------------------------------ online classes, Zoom classes

    @Test
    public void onlineClassesListOpenAClassAndHandBackAScan() {
        // the parent has granted what the screen asks for (camera, microphone, audio route, headset)
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS, android.Manifest.permission.BLUETOOTH);
        Dashboard d = AppRun.dashboardOf(AARAV);
        tile(d, "LMS");
        click(d, "Online Class");
        // AppRun.next returns the activity that the given one started, here the class list.
        OnlineClassActivity classes = AppRun.next(d, OnlineClassActivity.class);
        // The list comes over the network, so the screen is read only once a class title is found.
        idleUntil("the classes", () -> AppRun.find(root(classes), "English: story reading") != null);
        String shown = AppRun.screen(classes);
        assertTrue(shown, shown.contains("Mathematics: fractions revision\nMr. Rohan Patel"));
        assertTrue(shown, shown.contains("English: story reading\nMrs. Anjali Mehta"));

        SwipeRefreshLayout swipe = classes.findViewById(R.id.swipe_refresh_layout);
        pullDown(swipe);
        // The pull leaves the layout refreshing.
        assertTrue(swipe.isRefreshing());
        // The spinner is cleared when the fetch answers, and the list must still hold the classes
        // afterwards.
        idleUntil("the list fetched again", () -> !swipe.isRefreshing());
        assertTrue(AppRun.screen(classes).contains("Mathematics: fractions revision"));

        click(classes, "Mathematics: fractions revision");
        OnlineWebviewActivity room = AppRun.next(classes, OnlineWebviewActivity.class);
        WebView web = room.findViewById(R.id.webview);
        // Tapping a class opens its address in the app's web view.
        assertEquals("https://portal.example/OnlineClass/1", shadowOf(web).getLastLoadedUrl());
        // Confirms that the loaded address serves that class's page.
        assertTrue(page("https://portal.example/OnlineClass/1").contains("Mathematics: fractions revision"));

        click(classes, "Scan QR code");
        // The scanner is started for a result, so the request intent is taken from that record and
        // used again when the result is delivered.
        Intent scan = shadowOf(classes).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is built from that intent so its result can be read back through the shadow.
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup();
        // what zxing's CaptureManager hands back on a scan
        Intent result = CaptureManager.resultIntent(new BarcodeResult(new Result("GV-5A-ROOM-12", null, null, BarcodeFormat.QR_CODE), null), null);
        scanner.get().setResult(Activity.RESULT_OK, result);
        scanner.get().finish();
        // Delivers the scanner's result to the class list, as the system does once the scanner
        // finishes.
        shadowOf(classes).receiveResult(scan, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        // The toast shows the scanned text, three spaces, "type:" and the barcode format's name.
        assertEquals("GV-5A-ROOM-12   type:QR_CODE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zoomClassesListJoinAndTheNotificationWhileAway() {
        Dashboard d = AppRun.dashboardOf(AARAV);
        tile(d, "LMS");
        View card = d.findViewById(R.id.cardview);
        // The card appears only after the LMS screen has loaded, and the tile inside it is
        // searched next.
        idleUntil("the Zoom card", card::isShown);
        click(d, "Zoom Classes");
        // A controller is built from the started intent so the test can drive the meeting list's
        // lifecycle later.
        ActivityController<ZoomListActivity> controller = Robolectric.buildActivity(ZoomListActivity.class,
                shadowOf(d).getNextStartedActivity()).setup();
        ZoomListActivity zoom = controller.get();
        idleUntil("the meetings", () -> AppRun.find(root(zoom), "Science: parts of a plant") != null);
        // Meetings whose time has passed are left out of the list.
        assertFalse("a past meeting is not listed", AppRun.screen(zoom).contains("Maths doubt session"));

        // a meeting app is installed: Join opens the meeting address with it
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://meet.zoom.example/j/845123401?pwd=GV5A01"));
        ResolveInfo meetingApp = new ResolveInfo();
        meetingApp.activityInfo = new android.content.pm.ActivityInfo();
        meetingApp.activityInfo.packageName = "example.meetings";
        meetingApp.activityInfo.name = "example.meetings.Join";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(view, meetingApp);
        click(zoom, "Join");
        // The intent checked is the one Join starts; its data must be the meeting's full address
        // with its password part.
        Intent joined = shadowOf(zoom).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, joined.getAction());
        assertEquals("https://meet.zoom.example/j/845123401?pwd=GV5A01", joined.getDataString());

        // Leaving the screen starts the foreground service, which keeps a notification up while
        // the parent is away.
        controller.pause().stop();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        // The service is created and given a start command so that it posts its notification.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Zoom Classes", shadowOf(shown).getContentTitle().toString());
        // Tapping the notification brings the meeting list back.
        assertEquals(ZoomListActivity.class.getName(),
                shadowOf(shadowOf(shown.contentIntent).getSavedIntent()).getIntentClass().getName());
        assertTrue("Android 12+ takes only a PendingIntent that says it is immutable", shadowOf(shown.contentIntent).isImmutable());

        // Coming back to the screen stops the service again.
        controller.start();
        assertEquals(ForegroundService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ bus tracking

    @Test
    public void busTrackingOpensTheVehiclesTrackingPage() {
        Dashboard d = AppRun.dashboardOf(AARAV);
        tile(d, "Bus Tracking");
        WebView web = d.findViewById(R.id.webviewbustracking);
        idleUntil("the tracking page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The address is built from the GPS device name of the vehicle on this student's trip.
        assertEquals("https://gps.tracking.example/SchoolViewController?Operation=webView&deviceName=GVBUS07", url);
        // The page served there names the vehicle's registration.
        assertTrue(page(url).contains("GJ01 AB 1234"));
    }

    @Test
    public void busTrackingOfAStudentWithoutAVehicleSaysSo() {
        Dashboard d = AppRun.dashboardOf(MEERA);
        tile(d, "Bus Tracking");
        idleUntil("the answer", () -> ShadowToast.showedToast("GPS Device not found in the vehicle attached to this trip"));
        // With no device found, no page is loaded at all.
        assertNull(shadowOf((WebView) d.findViewById(R.id.webviewbustracking)).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ lecture feedback

    @Test
    public void lectureFeedbackRefusesNoRatingAndPostsARating() throws Exception {
        Dashboard d = AppRun.dashboardOf(AARAV);
        tile(d, "Lecture Feedback");
        // the lectures are today's timetable, so they follow the calendar: Sundays and holidays have none
        String today = LocalDate.now().toString();
        // Fetched the same way the screen fetches it, to pick the lecture the screen should list.
        String timetable = page("https://webapi.school.example/test/api/SubjectTimeTable?StudentCurrentID=6001&Date=" + today);
        // Lecture entries are those with break type "1"; without any, the screen shows its empty
        // message instead.
        if (!timetable.contains("\"PeriodBreakTypeID\":\"1\"")) {
            idleUntil("no lectures", () -> AppRun.find(root(d), "No lectures today") != null);
            assertTrue(AppRun.find(root(d), "No lectures today").isShown());
            return;
        }
        // Dot-all mode with a lazy prefix finds the first lecture entry and replaces the whole
        // answer with its subject and staff names joined by a tab;
        // "SubjectIDName":"English","StaffID":7,"StaffIDName":"Staff A","PeriodBreakTypeID":"1"
        // gives "English\tStaff A". It relies on the keys appearing in this order.
        String first = timetable.replaceAll("(?s).*?\"SubjectIDName\":\"([^\"]*)\",\"StaffID\":\\d+,\"StaffIDName\":\"([^\"]*)\",\"PeriodBreakTypeID\":\"1\".*", "$1\t$2");
        String subject = first.split("\t")[0], teacher = first.split("\t")[1];
        // The list with id rvmonday holds the lectures on whatever day the test runs.
        RecyclerView list = d.findViewById(R.id.rvmonday);
        idleUntil("the lectures", () -> AppRun.find(list, subject) != null);
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains(subject + "\n" + teacher + "\n"));
        // The row is needed to reach its own rating bar and Submit button.
        View row = row(list, subject);

        // A Submit before any star is chosen is refused without a request, with a toast naming the
        // subject and the teacher.
        click(row, "Submit");
        assertEquals("Kindly Rate the lecture first by selecting the stars for : " + subject + "/" + teacher,
                ShadowToast.getTextOfLatestToast());
        ((RatingBar) row.findViewById(R.id.rb_Feedback)).setRating(4);
        click(row, "Submit");
        // The refusal toast starts with "Kindly", so waiting for "Feedback" ends only when the
        // server's answer arrives.
        idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast().startsWith("Feedback"));
        assertEquals("Feedback saved: 4 stars for " + subject + " (" + teacher + ")", ShadowToast.getTextOfLatestToast());
        // the server keeps it: a second rating of the lecture replaces the first
        ((RatingBar) row.findViewById(R.id.rb_Feedback)).setRating(5);
        click(row, "Submit");
        // "Feedback saved" also starts with "Feedback", so this wait looks for "Feedback updated"
        // to be sure it has the second answer.
        idleUntil("the answer", () -> ShadowToast.getTextOfLatestToast().startsWith("Feedback updated"));
        assertEquals("Feedback updated: 5 stars for " + subject + " (" + teacher + ")", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ library, buy/sell

    @Test
    public void libraryListsTheStudentsIssuedBooks() {
        Dashboard d = AppRun.dashboardOf(AARAV);
        tile(d, "Library");
        RecyclerView list = d.findViewById(R.id.rvlibrary);
        idleUntil("the books", () -> AppRun.find(list, "The Jungle Book") != null);
        String shown = AppRun.screen(d);
        assertTrue(shown, shown.contains("Book search"));
        // Each book row puts labels and values on separate lines, and the rack is shown as a
        // number and then a name.
        assertTrue(shown, shown.contains("The Jungle Book\nAuthor:\nRudyard Kipling\nPublisher:\nPenguin Classics\nISBN:\n9780141325293\n"
                + "Volume:\n1\nRack:\n3\nFiction A-L\nShelf:\nShelf 2\nLibrary:\nJunior Library"));
        assertTrue(shown, shown.contains("Panchatantra Stories\nAuthor:\nVishnu Sharma"));
        assertFalse("a book of the last session", shown.contains("Wings of Fire"));
    }

    @Test
    public void libraryOfAStudentWithoutBooksSaysSo() {
        Dashboard d = AppRun.dashboardOf(MEERA);
        tile(d, "Library");
        idleUntil("the answer", () -> ShadowToast.showedToast("No Books Found"));
        // With no books the adapter is never set.
        assertNull(((RecyclerView) d.findViewById(R.id.rvlibrary)).getAdapter());
    }

    @Test
    public void buySellShowsTheListOnBuyAndTheFormOnSell() {
        Dashboard d = AppRun.dashboardOf(AARAV);
        tile(d, "Buy / Sell");
        assertEquals("Buy / Sell", ((TextView) d.findViewById(R.id.txtmenutitle)).getText().toString());
        // The Buy tab is selected first, showing the list and hiding the posting form.
        assertTrue(d.findViewById(R.id.rvbuylist).isShown());
        assertFalse(d.findViewById(R.id.titleEt).isShown());
        assertFalse(d.findViewById(R.id.post).isShown());
        TabLayout tabs = d.findViewById(R.id.tabLayout);
        // Selecting the second tab swaps the list for the form.
        tabs.selectTab(tabs.getTabAt(1));
        String shown = AppRun.screen(d);
        // The form shows its fields in order above the attachment and Post buttons.
        assertTrue(shown, shown.contains("[Title]\n[Description]\n[Category]\n[Address]\n[Price]\nAdd attachment\nPost"));
        assertFalse(d.findViewById(R.id.rvbuylist).isShown());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void languageDialogBringsTheDashboardBackInHindiGujaratiAndEnglish() {
        Dashboard d = AppRun.dashboardOf(AARAV);
        // Each change restarts the Dashboard, so the returned one is used; the menu label to tap
        // is in the language now shown.
        d = chooseLanguage(d, "Change language", "हिन्दी");
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("होम\n"));
        d = chooseLanguage(d, "भाषा बदलें", "ગુજરાતી");
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("હોમ\n"));
        d = chooseLanguage(d, "ભાષા બદલો", "English");
        // The English Home label confirms that the last restart applied the choice.
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("Home\n"));
    }

    @Test
    public void addStudentGoesToTheStudentList() {
        Dashboard d = AppRun.dashboardOf(AARAV);
        settings(d);
        click(d, "Add student");
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals(StudentListSelect.class.getName(), intent.getComponent().getClassName());
        // Clear-task starts the student list in a new task, and the Dashboard finishes.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(d.isFinishing());
        // The saved student is kept; only the screen changes.
        assertEquals(1, students());
    }

    @Test
    public void logoutClearsTheStudentsAndReturnsToTheStudentList() {
        Dashboard d = AppRun.dashboardOf(AARAV);
        settings(d);
        click(d, "Logout");
        // Logout deletes every saved student record.
        assertEquals(0, students());
        assertEquals("logout", AppRun.prefs().getString("LoggedIN", ""));
        // The default "x" tells an emptied value apart from a missing key.
        assertEquals("", AppRun.prefs().getString("Student_select", "x"));
        assertTrue(d.isFinishing());
        StudentListSelect list = AppRun.next(d, StudentListSelect.class);
        // The list is filled again for the phone number, so the student shows up there again.
        idleUntil("the students of the number", () -> AppRun.find(root(list), "Aarav Shah") != null);
    }

    // ------------------------------------------------------------------ app update

    /** The Play Store's answer, played by the app-update library's own fake. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        /**
         * Read by create; a test must assign it before the app asks for an update manager, or
         * create returns null.
         */
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            // Every call returns the same fake, so the test and the app share one update state.
            return store;
        }
    }

    @Test
    @Config(shadows = PlayStore.class)
    public void aReportedUpdateOpensTheUpdateScreenAndItsBackKeyPutsItOff() {
        PlayStore.store = new FakeAppUpdateManager(app());
        // The fake now reports an update as available.
        PlayStore.store.setUpdateAvailable(2);
        // Marks the user as verified and a student as selected before MainActivity starts.
        AppRun.prefs().edit().putString("USER_VERIFY", "verify").putString("Student_select", "select").commit();
        MainActivity main = AppRun.launch(MainActivity.class);
        AppUpdateActivity update = AppRun.next(main, AppUpdateActivity.class);
        assertTrue(AppRun.screen(update).contains("Update"));
        // The app asked the fake to start an immediate update.
        assertTrue("the immediate update flow", PlayStore.store.isImmediateFlowVisible());

        // Backing out saves today's date as yyyy-MM-dd and starts MainActivity again.
        update.onBackPressed();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), AppRun.prefs().getString("user_date", ""));
        MainActivity again = AppRun.next(update, MainActivity.class);
        // With today's date saved, the second MainActivity goes straight on to the Dashboard.
        assertEquals("put off: the app goes on", Dashboard.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateGraceRuleGoesOnUnder4DaysAndClosesFrom4() {
        // Three and four days lie on either side of the grace limit.
        for (int days : new int[]{3, 4}) {
            // LocalDate.toString writes yyyy-MM-dd, the same form the back key saves.
            AppRun.prefs().edit().putString("user_date", LocalDate.now().minusDays(days).toString()).commit();
            AppUpdateActivity update = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
            update.onBackPressed();
            Intent next = shadowOf(update).getNextStartedActivity();
            // Under four days since the saved date the app restarts MainActivity; from four days
            // on nothing is started, and in both cases the screen finishes.
            if (days < 4) {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
            assertTrue(update.isFinishing());
        }
    }

    // ------------------------------------------------------------------ the Flutter bridge, connectivity

    @Test
    public void flutterSideSavesAndReadsAValueOverTheChannel() {
        com.example.studentmatrixparentapp.MainActivity flutter =
                Robolectric.buildActivity(com.example.studentmatrixparentapp.MainActivity.class).setup().get();
        Map<String, Object> args = new HashMap<>();
        args.put("key", "CONTACT_NUM");
        args.put("value", AppRun.PHONE);
        // saveData answers with a null result, which String.valueOf turns into "null".
        assertEquals("null", dart(flutter, new MethodCall("saveData", args)));
        assertEquals(AppRun.PHONE, AppRun.prefs().getString("CONTACT_NUM", ""));
        // getData needs only the key.
        args.remove("value");
        assertEquals(AppRun.PHONE, dart(flutter, new MethodCall("getData", args)));
        // Any other method is answered as not implemented.
        assertEquals("notImplemented", dart(flutter, new MethodCall("clearData", args)));
    }

    @Test
    public void networkChangesAreReportedThroughNetworkUtil() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The expected log messages, in the order of the active networks set below.
        String[] expected = {"Mobile data enabled", "Wifi enabled", "Not connected to Internet"};
        NetworkInfo[] networks = {
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
                null};
        for (int i = 0; i < networks.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(networks[i]);
            // Cleared so that the first NetDebug entry comes from this broadcast.
            ShadowLog.clear();
            app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Runs the main looper so the receiver gets the broadcast before the log is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("onReceive: " + expected[i], ShadowLog.getLogsForTag("NetDebug").get(0).msg);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int students() {
        // Opens the app's own student database, the same file the app writes.
        SQLiteDatabase db = app().openOrCreateDatabase("student_list", Context.MODE_PRIVATE, null);
        try (android.database.Cursor c = db.rawQuery("SELECT stud_id FROM studentDetail", null)) {
            // Every row of the studentDetail table counts, whatever it holds.
            return c.getCount();
        } finally {
            db.close();
        }
    }

    private static void tile(Dashboard d, String name) {
        AppRun.tile(d, name);
        // The condition is met at its first check, so this only lets the looper run briefly for
        // the tile's screen to appear.
        idleUntil("the tile's screen", () -> true);
    }

    private static void settings(Dashboard d) {
        ((BottomNavigationView) d.findViewById(R.id.navigation)).setSelectedItemId(R.id.settings);
        // The logout view exists only once the settings page is in place.
        idleUntil("the settings", () -> d.findViewById(R.id.txtLogout) != null);
    }

    /** Settings, the language dialog, a language; the Dashboard it starts. */
    private static Dashboard chooseLanguage(Dashboard d, String changeLanguage, String language) {
        settings(d);
        click(d, changeLanguage);
        // The language list is in the latest shown dialog, so the language is searched in that
        // dialog's window.
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, language);
        // Picking a language restarts the Dashboard, and the caller must use the new one from then
        // on.
        return AppRun.next(d, Dashboard.class);
    }

    /** A call from the Dart side on the bridge's channel, and the answer it gets. */
    private static String dart(Activity flutter, MethodCall call) {
        // A one-slot array lets the callback set the answer from inside the anonymous class.
        String[] answer = {null};
        ((io.flutter.embedding.android.FlutterActivity) flutter).getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("com.example.app/shared_prefs", call, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = String.valueOf(result);
                    }

                    @Override
                    public void notImplemented() {
                        answer[0] = "notImplemented";
                    }
                });
        // Read right after send, so the answer is set only if the reply comes back within the send
        // call; otherwise this returns null.
        return answer[0];
    }

    /** What the stand-in serves at url (as the web view or the test would fetch it). */
    private static String page(String url) {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes the whole stream one token; an empty body gives "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } catch (java.io.IOException e) {
            // A failed fetch fails the test and names the address.
            throw new AssertionError(url, e);
        }
    }

    /** A finger drawn down the list, as a person pulls to refresh. */
    private static void pullDown(SwipeRefreshLayout swipe) {
        long t = SystemClock.uptimeMillis();
        // A press at y 50, then moves every 30 px from 60 to 630, then a lift at 650.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        // the spinner then moves into place as frames are drawn (none are here) and, at the end of
        // that move, calls the screen's refresh listener: call it as that end does
        try {
            // mListener is SwipeRefreshLayout's private listener field, so this depends on that
            // library keeping the field's name.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View root(Activity a) {
        // Searching from the decor view covers the whole window, not just the content view.
        return a.getWindow().getDecorView();
    }

    /** Waits as AppRun.waitUntil does, letting the main looper's clock run so that views are laid out. */
    private static void idleUntil(String what, BooleanSupplier condition) {
        AppRun.waitUntil(what, () -> {
            // Each check moves the paused looper's clock on by 50 ms, so delayed tasks and layout
            // run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The list's row that shows text. */
    private static View row(RecyclerView list, String text) {
        View v = AppRun.find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    private static void click(Activity a, String text) {
        click(root(a), text);
    }

    /** Taps the shown view with that text (or the nearest of its parents that takes taps). */
    private static void click(View root, String text) {
        // Waits first, since the text may appear only after a network answer.
        idleUntil(text, () -> AppRun.find(root, text) != null);
        View v = AppRun.find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs whatever the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

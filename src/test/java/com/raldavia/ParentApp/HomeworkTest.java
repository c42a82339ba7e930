/*
 * Drives the parent app's Homework, Classwork, Today's Homework and My Downloads screens under
 * Robolectric. Each test starts from a signed-in Dashboard built by AppRun and checks the text
 * that AppRun.screen flattens out of the view tree. The helpers find a view by its text, climb to
 * an ancestor with a click listener, click it and idle the main looper. waitFor and waitForToast
 * poll AppRun.waitUntil until the server's answer reaches the screen. Files reach the submit
 * screen as FileProvider content uris written under external files, and a photo is made by writing
 * a JPEG where the camera intent asked for it.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Activity.OnlineWebviewActivity;
import com.raldavia.ParentApp.Activity.PdfViewActivity;
import com.raldavia.ParentApp.Activity.SubmitHomeworkActivity;
import com.raldavia.ParentApp.Activity.SubmittedListActivity;
import com.raldavia.ParentApp.Helper.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Homework, classwork and My Downloads as a parent reaches them from the Dashboard, against the
 * school server stand-in's seed. On a phone of today's size (360 x 800 dp): on Robolectric's
 * default 470 dp screen the Dashboard's header leaves the tiles' frame almost no height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeworkTest {

    @Before
    public void setUp() throws Exception {
        // Every test begins from AppRun.setUp, and the helpers below assume it has run.
        AppRun.setUp();
    }

    @Test
    public void homeworkOfAPickedDayShowsItsAttachmentsAndTheTeachersRemark() throws Exception {
        // Student 6001 signs in, and the Homework tile first lists the default subject's homework
        // for today.
        Dashboard d = dashboardOf("6001");
        tap(d, "Homework");
        waitFor(d, "Exercise 5.2: solve questions 1 to 10 in the notebook.");
        ((Spinner) d.findViewById(R.id.spinnerSubject)).setSelection(1);
        waitFor(d, "Write a paragraph of about 100 words on 'My School'.");
        tap(d, "Calendar");
        // The Calendar tap opens a dialog, so the calendar view is taken from the latest dialog
        // rather than the activity.
        MaterialCalendarView cal = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        // The pick is yesterday. When today is the 1st, yesterday is the last day of the previous
        // month, so the calendar is paged back before its day number is looked for.
        LocalDate today = LocalDate.now(), pick = today.minusDays(1);
        // Days count as marked only once the server's homework days arrive and are drawn with a
        // colour span, so the wait is for today's number to appear among them.
        AppRun.waitUntil("the homework days marked", () -> marked(cal).contains(String.valueOf(today.getDayOfMonth())));
        if (pick.getMonthValue() != today.getMonthValue()) {
            cal.goToPrevious();
            AppRun.waitUntil("the homework days marked", () -> marked(cal).contains(String.valueOf(pick.getDayOfMonth())));
        }
        // The message lists the marked day numbers, so a failure shows what the calendar actually
        // marked.
        assertTrue(marked(cal).toString(), marked(cal).contains(String.valueOf(pick.getDayOfMonth())));
        // Tapping the day number inside the calendar picks that day and closes onto its homework.
        tap(cal, String.valueOf(pick.getDayOfMonth()));
        waitFor(d, "Draw and label the parts of a flowering plant.");
        String shown = AppRun.screen(d);
        // The picked day's homework shows its attachment title above the file name, and today's
        // exercise is no longer listed.
        assertTrue(shown, shown.contains("Parts of a plant\nplant-parts.jpg"));
        assertFalse(shown, shown.contains("Exercise 5.2"));

        // The shadowed MimeTypeMap is given the jpg mapping so that the app can type the file it
        // opens as image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // The first click on the attachment icon downloads the file into SchoolHomework1 under the
        // app's storage base path.
        d.findViewById(R.id.ivDownloadAttach).performClick();
        waitForToast("Succesfully Downloaded");
        // Runs whatever was posted after the toast before the saved file's length is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(Common.getStoragebasepath(), "SchoolHomework1/plant-parts.jpg").length() > 0);
        // The second click on the same icon finds the file already saved, so it starts a view
        // intent for it instead of downloading again.
        d.findViewById(R.id.ivDownloadAttach).performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/jpeg", open.getType());
        assertTrue(open.getData().toString(), open.getData().toString().endsWith("/SchoolHomework1/plant-parts.jpg"));

        // The already-submitted list shows the student's earlier submission, with the teacher's
        // remark above the uploaded file name.
        tap(d, "Alredy Submitted");
        SubmittedListActivity submitted = AppRun.next(d, SubmittedListActivity.class);
        assertTrue(AppRun.screen(submitted), AppRun.screen(submitted).contains("Neat diagram. Well done.\naarav-plant.jpg"));
        // Tapping the submission's image opens it in a web view, loading the file from the upload
        // folder of that submission.
        submitted.findViewById(R.id.imgview).performClick();
        OnlineWebviewActivity photo = AppRun.next(submitted, OnlineWebviewActivity.class);
        assertEquals("https://cloud.schoolportal.example/Uploads/HomeworkSubmit/9036001/aarav-plant.jpg",
                shadowOf((WebView) photo.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void submittedPhotoAndPdfAreListedAndOpen() throws Exception {
        // Student 6002 signs in; this test posts a submission, so it uses a different student from
        // the other homework tests.
        Dashboard d = dashboardOf("6002");
        tap(d, "Homework");
        waitFor(d, "Complete the activity on friction (page 54) and note your observations.");
        tap(d, "Submit Homework");
        SubmitHomeworkActivity s = AppRun.next(d, SubmitHomeworkActivity.class);
        // A camera photo and then a library PDF are attached. The space in "friction notes.pdf" is
        // shown as an underscore, and the two files are listed in that order above Submit.
        String photoName = takePhoto(s);
        pick(s, picked("friction notes.pdf", 3000));
        assertTrue(AppRun.screen(s), AppRun.screen(s).matches("(?s).*" + photoName + "\n.*friction_notes.pdf\n.*Submit\n.*"));
        // A successful upload shows the toast and finishes the submit screen.
        tap(s, "Submit");
        waitForToast("Homework submitted successfully");
        assertTrue(s.isFinishing());

        // Going home and reopening Homework reloads the list, which now offers the submission just
        // posted.
        backHome(d);
        tap(d, "Homework");
        waitFor(d, "Alredy Submitted");
        tap(d, "Alredy Submitted");
        SubmittedListActivity list = AppRun.next(d, SubmittedListActivity.class);
        assertTrue(AppRun.screen(list), AppRun.screen(list).matches("(?s).*" + photoName + "\n.*friction_notes.pdf\n.*"));
        // Uploaded files are served from the folder named after the new submission's id.
        String files = "https://cloud.schoolportal.example/Uploads/HomeworkSubmit/9116002/";
        RecyclerView rows = list.findViewById(R.id.rvsubmitted);
        // Row 1 is the PDF. A PDF row starts PdfViewActivity with flag 11 and the file's full path
        // instead of opening a web view.
        rows.getChildAt(1).findViewById(R.id.imgview).performClick();
        Intent pdf = shadowOf(list).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(11, pdf.getIntExtra("flag", 0));
        assertEquals(files + "friction_notes.pdf", pdf.getStringExtra("path"));
        // Row 0 is the photo, which opens in a web view at its uploaded path under the displayed
        // .jpeg name.
        rows.getChildAt(0).findViewById(R.id.imgview).performClick();
        OnlineWebviewActivity photo = AppRun.next(list, OnlineWebviewActivity.class);
        assertEquals(files + photoName, shadowOf((WebView) photo.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void submitRefusesOtherFileTypesAndFilesOverFiveMegabytes() throws Exception {
        // Signing in first gives the submit screen its stored user. The screen is then built
        // directly with the extras a homework row would pass.
        AppRun.signedInDashboard("6001");
        SubmitHomeworkActivity s = Robolectric.buildActivity(SubmitHomeworkActivity.class, new Intent()
                .putExtra("detailid", 9016001).putExtra("attachid", 9011)
                .putExtra("detail", "Exercise 5.2: solve questions 1 to 10 in the notebook.")
                .putExtra("file", "worksheet-5-2.pdf")).setup().get();
        // A .txt file is refused with a toast and not added to the attachments.
        pick(s, picked("notes.txt", 10));
        assertEquals("This File Format is Not Supported", ShadowToast.getTextOfLatestToast());
        // The limit is 5 * 1024 * 1024 = 5242880 bytes. One byte over is refused, while exactly
        // 5242880 bytes is accepted below.
        pick(s, picked("scan.pdf", 5 * 1024 * 1024 + 1));
        assertEquals("Please Upload File Having Less than 5MB Size", ShadowToast.getTextOfLatestToast());
        // Neither refused file reached the attachment list, which is still empty.
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.rvattechment)).getAdapter().getItemCount());
        pick(s, picked("scan-5mb.pdf", 5 * 1024 * 1024));
        assertTrue(AppRun.screen(s), AppRun.screen(s).matches("(?s).*scan-5mb.pdf\n.*Submit\n.*"));
        assertFalse(AppRun.screen(s).contains("notes.txt"));
    }

    @Test
    public void classworkOfAPickedDay() throws Exception {
        Dashboard d = dashboardOf("6001");
        tap(d, "Classwork");
        // Classwork opens on today's date with each subject's entry under its subject name.
        waitFor(d, "Solved the examples of Exercise 5.2 on the board.");
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("Science\nLooked at a hibiscus flower and named its parts."));
        // The date label shows today as dd/MM/yyyy, and tapping it opens a DatePickerDialog.
        tap(d, LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(2);
        // DatePicker months are zero-based, so the month value is reduced by one; for example, the
        // 3rd month is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button applies the date, and the list reloads with that day's classwork
        // only.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(d, "Read the lesson 'The Kite' aloud and listed the new words.");
        assertFalse(AppRun.screen(d).contains("hibiscus"));
    }

    @Test
    public void todaysHomeworkCardOnTheHomeScreenIsThePickedStudents() throws Exception {
        Dashboard d = dashboardOf("6001");
        // Tapping the second student's avatar switches the Dashboard, which is done once the
        // header shows that student's name, class and id.
        d.findViewById(R.id.imgSecondStud).performClick();
        AppRun.waitUntil("Diya picked", () -> AppRun.screen(d).contains("Diya Shah\n8th(B)\n6002\n"));
        // The Today's Homework card now lists the picked student's homework with its attachment,
        // not the first student's.
        tap(d, "Today's Homework");
        waitFor(d, "Complete the activity on friction (page 54) and note your observations.");
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("Science\nComplete the activity"));
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("Friction activity sheet\nfriction-activity.pdf"));
    }

    @Test
    public void myDownloadsListsTheDownloadedHomeworkNoticeAndDiaryFiles() throws Exception {
        Dashboard d = dashboardOf("6002");
        tap(d, "Today's Homework");
        waitFor(d, "friction-activity.pdf");
        // Each download is made from a different screen: today's homework card, a notice and a
        // diary entry. Each is later listed under its own My Downloads tab.
        download(d, d.findViewById(R.id.rvTodayHomework).findViewById(R.id.ivDownloadAttach));
        tap(d, "Notice Board");
        waitFor(d, "Std 8 field trip to Science City on 16 October. Please sign and send the consent form.");
        // row() climbs to the list row holding the notice text, so the click goes to that row's
        // own download icon.
        download(d, row(d, "Std 8 field trip to Science City on 16 October. Please sign and send the consent form.").findViewById(R.id.ivDownloadAttach));
        // The Student Diary tile is on the home screen, so the notice screen is left first.
        backHome(d);
        tap(d, "Student Diary");
        waitFor(d, "Maths homework incomplete.");
        download(d, row(d, "Maths homework incomplete.").findViewById(R.id.download_iv));

        d.findViewById(R.id.myDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A homework download is listed under the day it was made, formatted dd-MMM-yyyy in
        // English. The notice and diary rows carry their seeded dates instead.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("Homework\n" + today + "\nfriction-activity.pdf\nScience\n8th(B)\n"));
        // Tabs 0, 1 and 2 hold the homework, notice and diary downloads; each tab needs an idle
        // looper before its rows show.
        TabLayout tabs = d.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("Notification\n10-Oct-2026\nfield-trip-consent.pdf\n8th(B)\n"));
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("Student Diary\n30-Nov-2026\ndiya-maths-note.pdf\n8th(B)\n"));
    }

    /** The Dashboard of the stored sign-in with the given student, once its tiles show. */
    static Dashboard dashboardOf(String studentCurrentId) throws Exception {
        Dashboard d = AppRun.signedInDashboard(studentCurrentId);
        // The "Homework" tile text appearing is taken as the sign that the Dashboard's tiles are
        // laid out.
        AppRun.waitUntil("the tiles", () -> AppRun.find(d.getWindow().getDecorView(), "Homework") != null);
        return d;
    }

    /** Back from a tile's screen to the home screen, once its tiles show. */
    static void backHome(Dashboard d) {
        // After going back, the tiles are waited for again, because the next tap searches them by
        // their text.
        d.onBackPressed();
        AppRun.waitUntil("the tiles", () -> AppRun.find(d.getWindow().getDecorView(), "Homework") != null);
    }

    /** Taps the shown text (or the nearest clickable view holding it). */
    static void tap(View root, String text) {
        View v = AppRun.find(root, text);
        // On a miss, the failure message carries the whole screen when the root belongs to an
        // Activity.
        assertTrue(text + " not shown in:\n" + (v == null && root.getContext() instanceof Activity ? AppRun.screen((Activity) root.getContext()) : ""), v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Idling runs the work the click posted, so the caller sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows the text; on a time-out the failure shows the screen. */
    static void waitFor(Activity a, String text) {
        try {
            AppRun.waitUntil(text, () -> AppRun.screen(a).contains(text));
        } catch (AssertionError e) {
            // The time-out is rethrown with the screen's text, so the failure shows what was shown
            // instead.
            throw new AssertionError(e.getMessage() + " on the screen:\n" + AppRun.screen(a));
        }
    }

    static void tap(Activity a, String text) {
        // Searches from the window's decor view, which covers the whole activity and not just its
        // content.
        tap(a.getWindow().getDecorView(), text);
    }

    /** Runs the main looper until the latest toast says the text. */
    static void waitForToast(String text) {
        // Only the exact text of the latest toast counts; an earlier toast with the same text also
        // satisfies it.
        AppRun.waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list row that shows the text. */
    static View row(Activity a, String text) {
        View v = AppRun.find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps a download icon and waits until the file is saved. */
    static void download(Dashboard d, View icon) {
        // Clearing the toasts first keeps a "Succesfully Downloaded" from an earlier download from
        // ending the wait at once.
        ShadowToast.reset();
        icon.performClick();
        waitForToast("Succesfully Downloaded");
    }

    /** A file of that many bytes the parent picks, as a document provider hands it over (a content uri with its name). */
    static Uri picked(String name, int size) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // The file lives under the app's external files dir in "picked", where the provider can
        // hand out a uri for it.
        File f = new File(c.getExternalFilesDir(null), "picked/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is all zero bytes; only its length matters for the size checks.
            out.write(new byte[size]);
        }
        // The FileProvider is created through Robolectric with the manifest's provider info, so
        // that getUriForFile can resolve the authority.
        Robolectric.buildContentProvider(FileProvider.class).create(c.getPackageManager()
                .resolveContentProvider("com.raldavia.ParentApp.provider", PackageManager.GET_META_DATA));
        return FileProvider.getUriForFile(c, "com.raldavia.ParentApp.provider", f);
    }

    /** Takes a photo through "Take Photo" (the camera app writes it where it is asked to); its name on the screen. */
    static String takePhoto(SubmitHomeworkActivity s) throws Exception {
        tap(s, "Choose a photo or file");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is asked to write to the activity's image path; the output uri ends with that
        // file's name.
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(new File(s.getImagePath()).getName()));
        try (OutputStream out = new FileOutputStream(s.getImagePath())) {
            // Writes a 40 x 30 JPEG where the camera was told to, as a camera app would before
            // returning.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent, as the camera returns when it has written to
        // EXTRA_OUTPUT.
        shadowOf(s).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        String name = new File(s.getImagePath()).getName();
        // The screen shows the photo's name with its extension replaced by .jpeg; for example,
        // a.jpg is shown as a.jpeg.
        return name.substring(0, name.lastIndexOf('.')) + ".jpeg";
    }

    /** Picks the file through "Choose from Library", as the parent does on the submit screen. */
    static void pick(SubmitHomeworkActivity s, Uri file) {
        tap(s, "Choose a photo or file");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent chooser = shadowOf(s).getNextStartedActivityForResult().intent;
        // The picked file comes back as the result's data uri, as a document provider returns it.
        shadowOf(s).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day numbers the calendar shows marked (white text on a circle). */
    static List<String> marked(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            CharSequence t = ((TextView) v).getText();
            // Only text carrying a ForegroundColorSpan counts as marked; plain day numbers and
            // hidden views are skipped.
            if (t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), ForegroundColorSpan.class).length > 0) out.add(t.toString());
        }
        // Depth-first over every child, so the marked days come out in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(marked(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}

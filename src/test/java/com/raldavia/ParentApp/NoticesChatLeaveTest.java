/*
 * Robolectric tests that sign a parent in through AppRun and drive the Dashboard's notice board,
 * push-notification inbox, chat, gallery and leave screens as a user would. They then check the
 * screen text, started intents, downloaded files, SQLite rows, toasts and HTTPS requests. Every
 * test signs in first, and most then open a screen with tap. Each check is polled through waitFor,
 * which idles the main looper for 100 ms before every poll. The helpers views and row walk the
 * live view tree to find shown views by id and the RecyclerView item that holds them.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Helper.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** Notices, push notifications, chat, gallery and leave, each reached from the Dashboard. */
@RunWith(RobolectricTestRunner.class)
// A tall screen: the Dashboard's header is still laid out flat and leaves a phone's frame_layout no height.
@Config(qualifiers = "h2000dp")
public class NoticesChatLeaveTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any signedInDashboard call, so that each test begins
        // from whatever AppRun prepares rather than from state left by an earlier test.
        AppRun.setUp();
    }

    @Test
    public void noticesShowEachMonthAndTheirLinksAndAttachmentsOpen() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6002");
        tap(d, "Notice Board");
        // The month header appearing is the sign that the notice list has been fetched and laid
        // out; the assertions below pin the order of month header, then date, then details.
        waitFor("the notices", () -> AppRun.screen(d).contains("September 2026"));
        String shown = AppRun.screen(d);
        assertTrue(shown, shown.contains("October 2026\n10 Oct 2026\nStd 8 field trip to Science City"));
        assertTrue(shown, shown.contains("November 2026\n02 Nov 2026\nDiwali vacation is from 5 November"));
        for (TextView date : views(d.getWindow().getDecorView(), R.id.tvNotificationDate, TextView.class)) {
            // The unsigned shift keeps only the alpha byte of the ARGB colour, so 0xff000000 gives
            // 255 rather than -1; zero would mean a fully transparent, invisible date.
            assertNotEquals(date.getText().toString(), 0, date.getCurrentTextColor() >>> 24);
        }

        TextView link = views(d.getWindow().getDecorView(), R.id.tvLinkDetails, TextView.class).stream()
                .filter(t -> t.getText().toString().contains("www.")).findFirst().get();
        ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].onClick(link);
        assertEquals("https://www.greenvalley.example/unit-test", shadowOf(d).getNextStartedActivity().getDataString());

        // The download icon is taken from inside the row whose details start with the trip text,
        // so a same-id icon in another row cannot be picked.
        View attachment = row(d, R.id.tvNotificationDetails, "Std 8 field trip").findViewById(R.id.ivDownloadAttach);
        attachment.performClick();
        // Compares the latest toast text exactly, with the spelling the app shows.
        waitFor("the download", () -> "Succesfully Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(Common.storage_basepath, "SchoolNotification1/field-trip-consent.pdf");
        assertTrue(file.length() > 0);
        // The file now exists, so the second click is expected to open it with an ACTION_VIEW
        // intent typed application/pdf rather than start another download.
        attachment.performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getDataString(), open.getDataString().endsWith("/SchoolNotification1/field-trip-consent.pdf"));
        AppRun.assertSentOverHttps("studentnotificationdetail", "field-trip-consent.pdf");
    }

    @Test
    public void pushNotificationsAreStoredCountedListedReadAndDeleted() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        // Before any push has arrived, the unread badge must be hidden.
        assertFalse(d.findViewById(R.id.txtcount).isShown());
        // String.valueOf turns a missing toast into "null", so this only fails when a toast
        // reports a missing SQLite table.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no such table"));
        d.findViewById(R.id.notificationbell).performClick();
        settle();
        assertTrue(d.findViewById(R.id.nonotif).isShown());
        assertFalse(d.findViewById(R.id.delete).isShown());

        // The bold tag in this body is expected to be rendered, not shown, because the inbox must
        // later contain the plain "Fee receipt for November is ready.".
        receive("Green Valley Public School", "Fee receipt for <b>November</b> is ready.");
        receive("Green Valley Public School", "School bus 4 is running 20 minutes late today.");
        // Relaunching MainActivity and following it to the Dashboard makes the badge be read
        // afresh from what was stored, so two received pushes must show "2".
        Dashboard again = AppRun.next(AppRun.launch(com.raldavia.ParentApp.Activity.MainActivity.class), Dashboard.class);
        TextView count = again.findViewById(R.id.txtcount);
        assertTrue(count.isShown());
        assertEquals("2", count.getText().toString());

        again.findViewById(R.id.notificationbell).performClick();
        waitFor("the inbox", () -> AppRun.screen(again).contains("School bus 4 is running 20 minutes late today."));
        String shown = AppRun.screen(again);
        // Builds today's date in the inbox's dd MMM yyyy English format to match the date shown
        // under each stored push.
        String today = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
        assertTrue(shown, shown.contains("Green Valley Public School\nSchool bus 4 is running 20 minutes late today.\n" + today));
        assertTrue(shown, shown.contains("Fee receipt for November is ready."));
        // Opening the inbox clears the badge, and the third launch below proves that the cleared
        // count was stored rather than only hidden.
        assertFalse(count.isShown());
        Dashboard third = AppRun.next(AppRun.launch(com.raldavia.ParentApp.Activity.MainActivity.class), Dashboard.class);
        assertFalse(third.findViewById(R.id.txtcount).isShown());

        third.findViewById(R.id.notificationbell).performClick();
        waitFor("the inbox", () -> AppRun.screen(third).contains("Fee receipt"));
        // Clicking the row's foreground layer opens the single notification, whose txtnotification
        // must then hold the full rendered text; back returns to the list.
        row(third, R.id.txtnotification, "Fee receipt").findViewById(R.id.view_foreground).performClick();
        settle();
        assertEquals("Fee receipt for November is ready.", ((TextView) third.findViewById(R.id.txtnotification)).getText().toString());
        third.onBackPressed();
        waitFor("the inbox", () -> AppRun.screen(third).contains("Fee receipt"));

        // Ticking the row's checkbox selects it for the delete button, and the positive button of
        // the confirmation dialog carries out the deletion.
        row(third, R.id.txtnotification, "Fee receipt").findViewById(R.id.checkbox).performClick();
        third.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        shown = AppRun.screen(third);
        assertFalse(shown, shown.contains("Fee receipt"));
        assertTrue(shown, shown.contains("School bus 4"));
        // Reads the app's notification_list database directly: after deleting one of the two
        // pushes, exactly one row must remain in pushnotificationdatacount.
        android.database.Cursor rows = third.openOrCreateDatabase("notification_list", 0, null)
                .rawQuery("SELECT _name FROM pushnotificationdatacount", null);
        assertEquals(1, rows.getCount());
    }

    @Test
    public void chatListsThreadsSendsAMessageShowsReadMarksAndAReply() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Chat");
        waitFor("the threads", () -> AppRun.screen(d).contains("Science Fair project"));
        // The thread shows subject, last date and first message in that order; the date is six
        // days before today in dd MMM yyyy English.
        assertTrue(AppRun.screen(d).contains("Transport timing\n" + LocalDate.now().minusDays(6).format(
                java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH))
                + "\nThe school bus reaches our stop 15 minutes late."));

        d.findViewById(R.id.btnadd).performClick();
        // The btnadd click must have opened a dialog, and getLatestDialog returns it so its
        // subject and details can be filled before sending.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.etsubject)).setText("Annual day costume");
        ((EditText) form.findViewById(R.id.etdetails)).setText("Which colour should the costume be?");
        form.findViewById(R.id.btnsend).performClick();
        waitFor("the new thread", () -> AppRun.screen(d).contains("Annual day costume"));

        View thread = row(d, R.id.tvchatSubject, "Transport timing");
        // Opening a thread shows its messages inside the same row, so the later searches are
        // scoped to this row only.
        thread.findViewById(R.id.relativechat).performClick();
        waitFor("the messages", () -> AppRun.screen(d).contains("the timing is corrected from Monday"));
        List<ImageView> marks = views(thread, R.id.isread, ImageView.class);
        assertEquals(2, marks.size());
        // getCreatedFromResId tells which drawable resource each read mark was inflated from; the
        // first must be the blue check and the second the black one.
        assertEquals(R.drawable.ic_check_blue_24dp, shadowOf(marks.get(0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_check_black_24dp, shadowOf(marks.get(1).getDrawable()).getCreatedFromResId());

        thread.findViewById(R.id.btnreply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.etdetails)).setText("Thank you, it is on time now.");
        reply.findViewById(R.id.btnsend).performClick();
        // Waits until the thread row shows three reply-detail views, and only then checks the
        // reply text on screen.
        waitFor("the reply", () -> views(thread, R.id.tvreplyDetails, TextView.class).size() == 3);
        assertTrue(AppRun.screen(d).contains("Thank you, it is on time now."));
        AppRun.assertSentOverHttps("parentscommunication", "parentcommunicationreplymsg");
    }

    @Test
    public void galleryShowsAlbumsPhotosThePagerSavesAndGoesBackToTheGrid() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Gallery");
        waitFor("the albums", () -> AppRun.screen(d).contains("Science Fair 2026"));
        String shown = AppRun.screen(d);
        assertTrue(shown, shown.contains("Independence Day 2026") && shown.contains("Navratri Garba 2026") && shown.contains("Sports Day 2026"));
        // Only the four 2026 albums may be listed; the 2025 album must be absent.
        assertFalse(shown, shown.contains("Annual Day 2025"));
        View album = row(d, R.id.albumName, "Science Fair 2026");
        // Waits for the third preview image of the album to get a drawable before the album is
        // opened.
        waitFor("the previews", () -> ((ImageView) album.findViewById(R.id.ivImage3)).getDrawable() != null);

        album.performClick();
        waitFor("the photos", () -> AppRun.screen(d).contains("/Uploads/Gallery/science-fair-2026-4.jpg"));
        // The grid labels photos by their path; tapping the second photo must open the pager at
        // zero-based item 1.
        row(d, R.id.txtIcon, "/Uploads/Gallery/science-fair-2026-2.jpg").performClick();
        settle();
        ViewPager pager = d.findViewById(R.id.vpGallery);
        assertTrue(pager.isShown());
        assertEquals(1, pager.getCurrentItem());
        View frame = d.findViewById(R.id.imgFrame);
        // Each arrow moves the pager by exactly one page: from 1 to 2, then back to 1.
        frame.findViewById(R.id.arrowRight).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        frame.findViewById(R.id.arrowLeft).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());

        // ViewPager keeps neighbouring pages as children too; the current page is the child whose
        // left edge equals the pager's scrollX. If none matched, page would stay null and the next
        // line would throw.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        page.findViewById(R.id.ivdownload).performClick();
        waitFor("the saved photo", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Successfully Downloaded at:"));
        // The saved photo must land in the "Parent App" folder under Common.storage_basepath with
        // a non-empty file.
        assertTrue(new File(Common.storage_basepath, "Parent App/science-fair-2026-2.jpg").length() > 0);

        d.onBackPressed();
        waitFor("the grid", () -> AppRun.screen(d).contains("/Uploads/Gallery/science-fair-2026-3.jpg"));
        assertFalse(d.findViewById(R.id.vpGallery).isShown());
        // Back from the pager must restore the grid, hide the pager and leave the FRAGMENT
        // preference at "gallery_1".
        assertEquals("gallery_1", AppRun.prefs().getString("FRAGMENT", ""));
    }

    @Test
    public void leaveListsDaysAndStatusAndANewApplicationIsPending() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Leave");
        waitFor("the leaves", () -> AppRun.screen(d).contains("Fever"));
        String shown = AppRun.screen(d);
        // Days are counted inclusively: 14 to 15 Jul gives 2-Days. A remarks line follows the
        // reason only where one exists.
        assertTrue(shown, shown.contains("14-Jul-2026\n to \n15-Jul-2026\n2-Days\nFever"));
        assertTrue(shown, shown.contains("24-Nov-2026\n to \n24-Nov-2026\n1-Days\nFamily function\nRemarks: \nRevision day before the test; please avoid."));
        // Each row's colour bar is compared as a full ARGB int, alpha included.
        assertEquals(0xff36802d, bar(row(d, R.id.tvleavereason, "Fever")));
        assertEquals(0xfff00000, bar(row(d, R.id.tvleavereason, "Family function")));

        // The form takes yyyy-MM-dd text but the list shows dd-MMM-yyyy: 29 Jan to 1 Feb counts
        // 29, 30, 31 and 1, giving 4-Days.
        Dialog form = applyForLeave(d, "2027-01-29", "2027-02-01", "Grandparents' visit");
        waitFor("the new leave", () -> AppRun.screen(d).contains("Grandparents' visit"));
        assertFalse(form.isShowing());
        assertTrue(AppRun.screen(d).contains("29-Jan-2027\n to \n01-Feb-2027\n4-Days\nGrandparents' visit"));
        // A freshly applied leave gets the 0xffff9933 bar.
        assertEquals(0xffff9933, bar(row(d, R.id.tvleavereason, "Grandparents' visit")));
        AppRun.assertSentOverHttps("studentleaveapply");
    }

    @Test
    public void leaveApplicationChecksItsFields() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6002");
        tap(d, "Leave");
        waitFor("the leaves", () -> AppRun.screen(d).contains("Doctor's appointment"));

        Dialog form = applyForLeave(d, "2027-02-10", "2027-02-10", "");
        // An empty reason is reported on the TextInputLayout; String.valueOf turns getError's
        // CharSequence, or null, into text.
        assertEquals("Please Enter reason!", String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                form.findViewById(R.id.tilreason)).getError()));
        form.dismiss();
        // A from date later than the to date is rejected with a toast instead of a field error.
        form = applyForLeave(d, "2027-02-12", "2027-02-10", "Trip");
        assertEquals("From date should be less than To Date..!!", ShadowToast.getTextOfLatestToast());
        form.dismiss();
        // Four and three days ago overlap a leave this user already has, so the form stays open
        // and the list keeps its two items.
        form = applyForLeave(d, LocalDate.now().minusDays(4).toString(), LocalDate.now().minusDays(3).toString(), "Fever");
        assertEquals("You already applied leave on mention date..!!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        settle();
        assertFalse(AppRun.screen(d).contains("Trip"));
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rvleave)).getAdapter().getItemCount());
    }

    @Test
    public void leaveDaysAreCountedAcrossAClockChange() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // In New York, clocks spring forward on 14 Mar 2027, so 13 to 15 Mar spans only 47 hours.
        // A count of 47 divided by 24, truncated to 1 and then given an extra 1, would show 2-Days
        // instead of 3.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Dashboard d = AppRun.signedInDashboard("6002");
            tap(d, "Leave");
            waitFor("the leaves", () -> AppRun.screen(d).contains("Cousin's wedding"));
            assertTrue(AppRun.screen(d).contains("13-Mar-2027\n to \n15-Mar-2027\n3-Days\nCousin's wedding"));
        } finally {
            // Restores the default zone even when an assertion fails, so later tests in the same
            // JVM keep their own zone.
            TimeZone.setDefault(zone);
        }
    }

    // ------------------------------------------------------------------ how a person works the screens

    /** Opens the leave form with the FAB and fills it as the date pickers and the keyboard would, then taps Apply. */
    private static Dialog applyForLeave(Dashboard d, String from, String to, String reason) {
        // The date pickers are bypassed by setting the fields' text directly; the dialog is
        // returned so callers can check its error or whether it is still showing.
        d.findViewById(R.id.btnadd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.etfromdate)).setText(from);
        ((EditText) form.findViewById(R.id.ettodate)).setText(to);
        ((EditText) form.findViewById(R.id.etreason)).setText(reason);
        form.findViewById(R.id.btnsave).performClick();
        settle();
        return form;
    }

    private static void receive(String title, String body) {
        // Hands a built OSNotification to OneSignal together with the app's
        // NotificationServiceExtension, as a real push arrival would, so the app stores and counts
        // it.
        OneSignal.notificationReceived(RuntimeEnvironment.getApplication(), new NotificationServiceExtension(),
                new OSNotification(title, body, null));
    }

    private static int bar(View leaveRow) {
        // Fails with ClassCastException if the bar's background is not a plain ColorDrawable.
        return ((ColorDrawable) leaveRow.findViewById(R.id.viewright).getBackground()).getColor();
    }

    /** Taps the Dashboard tile with the given name and lets its screen load. */
    private static void tap(Dashboard d, String tile) {
        AppRun.tile(d, tile);
        settle();
    }

    /**
     * Matches the first shown TextView with that id whose text starts with the prefix, in tree
     * order, then climbs its parents to the direct child of the RecyclerView, which is the item
     * view. When nothing matches it throws with a dump of the screen.
     */
    private static View row(Dashboard d, int id, String startsWith) {
        for (TextView t : views(d.getWindow().getDecorView(), id, TextView.class)) {
            if (t.getText().toString().startsWith(startsWith)) {
                View v = t;
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no row with " + startsWith + " in\n" + AppRun.screen(d));
    }

    /**
     * Walks the tree depth-first in pre-order. It keeps only views that are shown, which means
     * they and all their ancestors are visible, and type.cast throws if a matching view has
     * another type.
     */
    private static <T extends View> List<T> views(View root, int id, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id, type));
            }
        }
        return found;
    }

    /** Lets the main looper run its frames (layout of the lists) for a moment. */
    private static void settle() {
        // Advances the shadow main looper's clock by 100 ms and runs every task that falls due,
        // including layout passes and posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Idling inside the condition lets each poll of AppRun.waitUntil first run pending
        // main-thread work, which background results need before they appear on screen.
        AppRun.waitUntil(what, () -> {
            settle();
            return condition.getAsBoolean();
        });
    }
}

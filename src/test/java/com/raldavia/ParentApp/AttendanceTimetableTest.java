/*
 * Robolectric tests that open the attendance, timetable, exam, holiday, diary and event screens
 * from a signed-in Dashboard. Each test checks what a screen draws against the JSON that server
 * fetches for the same query. After tapping a tile, each test idles the main looper through
 * waitFor until the expected text appears, so answers arriving on background threads are drawn
 * before the asserts run. Views are found by small recursive helpers that match shown TextViews by
 * exact text and then climb to their day cell or list row. Expected strings use the same
 * one-text-per-line form that texts and AppRun.screen produce.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Attendance, timetables, holidays, diary and events, reached from the Dashboard's tiles (student Aarav, 6001, Std 5 A). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AttendanceTimetableTest {

    private Locale locale;

    @Before
    public void setUp() throws Exception {
        AppRun.setUp();
        // Kept here so the teardown can put back whatever locale a language test leaves behind.
        locale = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale); // the app's language setting changes the JVM's default locale
    }

    @Test
    public void homeCardShowsTodaysAttendance() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        TextView mark = d.findViewById(R.id.txtTodaysAttendance);
        // The mark stays hidden until the attendance card is tapped.
        assertFalse(mark.isShown());
        d.findViewById(R.id.cardviewatt).performClick();
        JSONObject answer = server("TodayAttendanceV1?StudentCurrentID=6001&Date=" + LocalDate.now());
        // A status other than "1" means no attendance was filled, which the app reports with a
        // toast instead of the mark.
        if (answer.getString("status").equals("1")) {
            String value = answer.getJSONObject("data").getString("intIsAttendance");
            // Maps the server's flag to the label: "1" shows Present, "0" Absent, and any other
            // value a dash.
            awaitText(mark, value.equals("1") ? "Present" : value.equals("0") ? "Absent" : "-");
        } else {
            waitFor("the toast", () -> "No Attendance Filled".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The counts rest on the days passed: today's month up to today, a past month whole, a month to come none. */
    @Test
    public void monthCalendarCountsTheDaysPassed() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Attendance");
        TextView present = d.findViewById(R.id.txtPresent);
        TextView absent = d.findViewById(R.id.txtAbsent);
        YearMonth month = YearMonth.now();
        assertMonthCounts(month, present, absent);
        MaterialCalendarView calendar = d.findViewById(R.id.calendarView);
        // The calendar may stop at the current month, so each neighbouring month is checked only
        // when its arrow can move there.
        if (calendar.canGoForward()) {
            calendar.goToNext();
            assertMonthCounts(month.plusMonths(1), present, absent);
            // A month still to come has no days passed, so no present days can be shown.
            assertEquals("0", present.getText().toString());
            // Coming back checks that the current month's counts are fetched again and not left at
            // the next month's zero.
            calendar.goToPrevious();
            assertMonthCounts(month, present, absent);
        }
        if (calendar.canGoBack()) {
            calendar.goToPrevious();
            assertMonthCounts(month.minusMonths(1), present, absent);
        }
        // Checks that the month-wise endpoint was called, and over HTTPS.
        AppRun.assertSentOverHttps("studentattendancemonthwise");
    }

    @Test
    public void yearListsEachMonthsAbsencesAndThePercentage() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Attendance");
        TabLayout tabs = d.findViewById(R.id.tabs);
        // The second tab holds the whole session's figures.
        tabs.getTabAt(1).select();
        JSONObject totals = server("StudentWorkingDaysOfSchoolSession?StudentCurrentID=6001&SchoolSessionID=12&All=1")
                .getJSONObject("data");
        int working = totals.getInt("WorkingDays");
        int present = totals.getInt("PresentDays");
        // The percentage is present over working days times 100, formatted in the default locale;
        // for example 180 present of 200 working gives "90.00%".
        awaitText(d.findViewById(R.id.tvPercentage), String.format("%.2f%%", (float) present / (float) working * 100));
        assertEquals(present + "/" + working, text(d, R.id.tvAttendance));
        assertEquals(String.valueOf(present), text(d, R.id.tvPresent));
        assertEquals(totals.getString("AbsentDays"), text(d, R.id.tvTotal));
        assertEquals(totals.getString("AttendanceNotTaken"), text(d, R.id.tvNottaken));
        String shown = AppRun.screen(d);
        // Each month row shows its name, the dates absent and their count; a month with no
        // absences has an empty dates field and 0.
        assertTrue(shown, shown.contains("June 2026\n[MaterialTextView tvDates]\n0\n"));
        assertTrue(shown, shown.contains("July 2026\n14, 15\n2\n"));
        assertTrue(shown, shown.contains("November 2026\n24\n1\n"));
        AppRun.assertSentOverHttps("studentworkingdaysofschoolsession", "studentattendanceyearwise");
    }

    @Test
    public void timetableOpensOnTodaysTabWithTodaysPeriods() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Time Table");
        TabLayout tabs = d.findViewById(R.id.tabs);
        // One tab for each day of the week.
        assertEquals(7, tabs.getTabCount());
        // The tab selected on opening is today's, named by the English day name with " (Today)"
        // appended.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()) + " (Today)",
                tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        JSONObject answer = server("SubjectTimeTable?StudentCurrentID=6001&Date=" + LocalDate.now());
        StringBuilder expected = new StringBuilder();
        if (answer.getString("status").equals("1")) {
            JSONArray periods = answer.getJSONArray("data");
            for (int i = 0; i < periods.length(); i++) {
                JSONObject p = periods.getJSONObject(i);
                // Start and end times, one per line, as the period row lays them out.
                String time = p.getString("LecStartTime") + "\n" + p.getString("LecEndTime") + "\n";
                String kind = p.getString("PeriodBreakTypeID");
                // Kind "1" is a lecture: times, subject, staff, and a batch line only when a batch
                // is set. Kind "4" is assembly and any other kind a break, shown as the label then
                // "start To end"; "10:30\n10:45\n" becomes "10:30 To 10:45\n".
                expected.append(kind.equals("1") ? time + p.getString("SubjectIDName") + "\n" + p.getString("StaffIDName") + "\n"
                        + (p.getString("BatchName").isEmpty() ? "" : p.getString("BatchName") + "\n")
                        : (kind.equals("4") ? "Assembly Time" : "Break Time") + "\n" + time.replaceFirst("\n", " To "));
            }
        } else {
            expected.append("No lectures on this day\n");
        }
        View page = todaysPage(d);
        // The page text must equal the expected string exactly, so the order of the periods and
        // every shown line count.
        waitFor("today's periods", () -> texts(page).equals(expected.toString()));
        AppRun.assertSentOverHttps("subjecttimetable");
    }

    /** The tabs are found by the locale's day names, so each language the app offers names the days. */
    @Test
    public void timetableFindsTodaysTabInHindiAndGujarati() throws Exception {
        // Each pair is a language code and the word the app puts in brackets after today's day
        // name.
        for (String[] language : new String[][]{{"hi", "आज"}, {"gu", "આજે"}}) {
            // Changes the JVM default locale, which the teardown restores once the loop ends.
            Util.setLanguage(RuntimeEnvironment.getApplication(), language[0]);
            Dashboard d = AppRun.signedInDashboard("6001");
            tap(d, "Time Table");
            TabLayout tabs = d.findViewById(R.id.tabs);
            assertEquals(7, tabs.getTabCount());
            // The day name comes from that language's locale, so the tab matches only if the app
            // names the days in that locale too.
            assertEquals(new SimpleDateFormat("EEEE", new Locale(language[0])).format(new Date()) + " (" + language[1] + ")",
                    tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
            View page = todaysPage(d);
            // Only checks that the page shows some text, since the period names differ by
            // language.
            waitFor("today's periods", () -> texts(page).length() > 0);
        }
    }

    @Test
    public void examTimetableListsThePickedExamsPapers() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Exam Time Table");
        // The first exam is shown without any pick, so its papers load when the screen opens.
        waitFor("the first exam's papers", () -> AppRun.screen(d).contains("Lessons 1-3"));
        String shown = AppRun.screen(d);
        assertTrue(shown, shown.contains("First Unit Test\nEnglish\nWritten\n20 Jul 2026 08:00 AM\n1 Hour\n"
                + "Lessons 1-3, grammar: nouns and pronouns\n"));
        assertTrue(shown, shown.contains("Drawing\nPractical\n25 Jul 2026 08:00 AM\n45 Minutes\nStill life and colouring\n"));
        Spinner exams = d.findViewById(R.id.spinnerExam);
        // Three exams are offered; picking index 1 must replace the shown papers with that exam's.
        assertEquals(3, exams.getAdapter().getCount());
        exams.setSelection(1);
        waitFor("the First Term Exam's papers", () -> AppRun.screen(d).contains(
                "First Term Exam\nEnglish\nWritten\n21 Sep 2026 09:00 AM\n2 Hours 30 Minutes\nLessons 1-6, grammar units 1-4, letter writing\n"));
        AppRun.assertSentOverHttps("examtimetablelist", "examtimetablesubjectdetaillist");
    }

    @Test
    public void holidaysListTheSessionsHolidays() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Holidays");
        RecyclerView list = d.findViewById(R.id.rvholiday);
        // Waits until the adapter is set and holds all eleven holidays, as the rows are filled
        // only after the answer arrives.
        waitFor("the holidays", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        String shown = AppRun.screen(d);
        // A span is shown as "from To to" and a single day by its date alone, each above its
        // title.
        assertTrue(shown, shown.contains("01 May 2026 To 07 Jun 2026\nSummer Vacation\n15 Aug 2026\nIndependence Day\n"));
        assertTrue(shown, shown.contains("05 Nov 2026 To 18 Nov 2026\nDiwali Vacation\n25 Dec 2026\nChristmas\n"));
        assertTrue(shown, shown.contains("22 Mar 2027\nHoli\n"));
    }

    @Test
    public void diaryShowsRemarksAndDownloadsTheAttachedFile() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Student Diary");
        waitFor("the diary", () -> AppRun.screen(d).contains("04-Dec-2026"));
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("04-Dec-2026\nHelped classmates set up the Science Fair.\nBehaviour\n"));
        View row = rowOf(d, "04-Dec-2026");
        // The row's rating bar carries the remark's star rating; a delta of 0 demands an exact
        // match.
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0f);
        // The image view stays hidden until the attachment has been downloaded.
        assertFalse(row.findViewById(R.id.imgView).isShown());
        assertFalse(rowOf(d, "25-Nov-2026").findViewById(R.id.download_iv).isShown()); // no file attached

        // The download saves the file both under its own name and in the date folder, under a name
        // built from the date, the class and the file name, and then shows the image view.
        row.findViewById(R.id.download_iv).performClick();
        waitFor("the download", () -> row.findViewById(R.id.imgView).isShown());
        File folder = new File(Common.storage_basepath, "CampusdeanGallery1");
        assertTrue(new File(folder, "aarav-science-fair.jpg").length() > 0);
        assertTrue(new File(folder, "CampusdeanGalleryDate/--2026-12-04--5th(A)--aarav-science-fair.jpg").length() > 0);
        row.findViewById(R.id.imgView).performClick();
        // Tapping the image starts a view intent for a JPEG image.
        Intent view = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        AppRun.assertSentOverHttps("studentdiary");
    }

    @Test
    public void eventCalendarMarksTheMonthsEventsAndListsADaysEvents() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        tap(d, "Events");
        // Events arrive one month at a time, so the calendar is moved to the month whose events
        // are asserted.
        View calendar = showMonth(d, YearMonth.of(2026, 12));
        waitFor("December's events", () -> "Science Fair".equals(eventsOf(calendar, "5")));
        assertEquals("Parent-Teacher Meeting", eventsOf(calendar, "19"));
        assertEquals("Annual Day Celebration", eventsOf(calendar, "23"));
        // A day without events has no content description.
        assertNull(eventsOf(calendar, "20"));

        // Tapping a day lists its events below the calendar: day number, weekday, title,
        // description and date.
        dayCell(calendar, "19").performClick();
        settle();
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("19\nSaturday\nParent-Teacher Meeting\nMeet the class teachers, 9 AM to 12 noon.\n19-12-2026\n"));
        dayCell(calendar, "20").performClick();
        settle();
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("20\nSunday\nNo events on this date\n"));

        // The right single angle quote is the calendar's next-month arrow.
        clickText(calendar, "\u203A");
        waitFor("January's events", () -> "Sports Week".equals(eventsOf(calendar, "11")));
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("January 2027"));
    }

    /**
     * An event is marked and listed on each of its days, and only on the days of the month shown,
     * also when the month is changed before the first month's events arrive.
     */
    @Test
    public void eventsExpandToEachOfTheirDaysInTheMonthShown() throws Exception {
        Dashboard d = AppRun.signedInDashboard("6001");
        // Unlike tap, this does not settle, so the month is changed before the first month's
        // request has been answered.
        AppRun.tile(d, "Events");
        View calendar = showMonth(d, YearMonth.of(2027, 1));
        waitFor("January's events", () -> "Sports Week".equals(eventsOf(calendar, "11")));
        for (String day : new String[]{"12", "13", "14", "15", "16"}) {
            assertEquals(day, "Sports Week", eventsOf(calendar, day));
        }
        assertEquals("Winter Camp", eventsOf(calendar, "1"));   // from 30 December
        assertEquals("Winter Camp", eventsOf(calendar, "2"));
        // The event ends on the second, so the third is clear.
        assertNull(eventsOf(calendar, "3"));
        assertNull(eventsOf(calendar, "17"));

        dayCell(calendar, "1").performClick();
        settle();
        assertTrue(AppRun.screen(d), AppRun.screen(d).contains("1\nFriday\nWinter Camp\n"));
        for (String day : new String[]{"5", "30"}) {  // December's Science Fair and Winter Camp days
            dayCell(calendar, day).performClick();
            settle();
            // These days had events in the previous month, so nothing may be listed for them once
            // another month is shown.
            assertTrue(AppRun.screen(d), AppRun.screen(d).contains("No events on this date\n"));
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void assertMonthCounts(YearMonth month, TextView present, TextView absent) throws Exception {
        // Asks for the same month the calendar shows; the answer's day lists are comma-separated
        // dates.
        JSONObject days = server("StudentAttendanceMonthWise?StudentCurrentID=6001&SchoolSessionID=12&MonthNumber="
                + month.getMonthValue() + "&Years=" + month.getYear()).getJSONObject("data");
        String expected = count(days.getString("PresentDays")) + " present, " + count(days.getString("AbsentDays")) + " absent";
        // A waitFor timeout alone reports no values, so on failure the comparison is repeated with
        // assertEquals to show the expected and the shown counts.
        try {
            waitFor(month + "'s counts", () -> expected.equals(present.getText() + " present, " + absent.getText() + " absent"));
        } catch (AssertionError e) {
            assertEquals(month.toString(), expected, present.getText() + " present, " + absent.getText() + " absent");
        }
    }

    private static int count(String dayList) {
        // An empty list counts 0; "14, 15" splits on the comma into 2.
        return dayList.isEmpty() ? 0 : dayList.split(",").length;
    }

    /** Moves the event calendar to the given month with its arrows. */
    private static View showMonth(Dashboard d, YearMonth month) {
        View calendar = d.findViewById(R.id.fragment_attendance_robot_calnder);
        // Positive when the target month is later than the current one and negative when earlier;
        // three months ahead gives 3 taps on the forward arrow.
        long steps = ChronoUnit.MONTHS.between(YearMonth.now(), month);
        for (long i = 0; i < Math.abs(steps); i++) {
            // Each tap moves one month; the left single angle quote goes back.
            findText(calendar, steps > 0 ? "\u203A" : "\u2039").performClick();
        }
        // Runs the posted work once, so the new month's cells are laid out before they are
        // searched.
        settle();
        return calendar;
    }

    /** The event names of a day of the event calendar (its description), null if none. */
    private static String eventsOf(View calendar, String day) {
        CharSequence events = dayCell(calendar, day).getContentDescription();
        return events == null ? null : events.toString();
    }

    private static View dayCell(View calendar, String day) {
        // The parent of the day number is the cell that carries the events as its content
        // description.
        return (View) findText(calendar, day).getParent();
    }

    private static void clickText(View root, String text) {
        findText(root, text).performClick();
        settle();
    }

    private static TextView findText(View root, String text) {
        TextView found = search(root, text);
        if (found == null) {
            // Fails at once with the text, rather than with a null pointer later, when nothing
            // shown matches.
            throw new AssertionError("no \"" + text + "\" shown");
        }
        return found;
    }

    private static TextView search(View root, String text) {
        // The search is depth-first and returns a shown TextView whose whole text equals the
        // string; children are searched in order, so the first match in layout order wins.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = search(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (child of a RecyclerView) that shows the given text. */
    private static View rowOf(Dashboard d, String text) {
        // Searches only under the frame_layout view.
        View v = findText(d.findViewById(R.id.frame_layout), text);
        // Climbs from the matched text to the view directly under the RecyclerView, so the text
        // must lie inside a list row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The timetable page of the tab shown. */
    private static View todaysPage(Dashboard d) {
        ViewPager pager = d.findViewById(R.id.viewpager);
        // Takes the view of the adapter's fragment for the current page, which holds that day's
        // periods.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The texts shown in a view, one a line. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown, non-empty TextViews add a line, so hidden views and empty fields are left
        // out, matching the string built in the timetable test.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The order is pre-order: a view's own text comes before its children's, and
                // children follow their order in the group.
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String text(Dashboard d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void awaitText(TextView view, String expected) {
        try {
            // The view must also be shown, so a hidden view that holds the right text does not
            // pass.
            waitFor(expected, () -> view.isShown() && expected.equals(view.getText().toString().trim()));
        } catch (AssertionError e) {
            // On timeout, a differing text is reported with both values; if the text matched but
            // the view stayed hidden, the original timeout is rethrown.
            assertEquals(expected, view.getText().toString().trim());
            throw e;
        }
    }

    private static void tap(Dashboard d, String tile) {
        AppRun.tile(d, tile);
        // Lets the tile's screen be created and its first requests start.
        settle();
    }

    /** Runs the main looper, frames included, while Volley's threads talk to the server. */
    private static void waitFor(String what, BooleanSupplier condition) {
        AppRun.waitUntil(what, () -> {
            // Idling before each check lets posted callbacks and frames run, so answers delivered
            // to the main thread reach the views.
            settle();
            return condition.getAsBoolean();
        });
    }

    private static void settle() {
        // Under Robolectric the main looper is paused; moving its clock on by 100 ms runs every
        // task due by then, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The server stand-in's own answer, to compare the screen with. */
    private static JSONObject server(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("https://webapi.school.example/test/API/" + pathAndQuery).openStream()) {
            // The body is decoded as UTF-8 and must be a single JSON object.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

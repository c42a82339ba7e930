/*
 * Exercises the exam result, result performance and fee screens under Robolectric. Each test
 * builds a Dashboard for a student through AppRun.dashboardOf, opens a tile by tapping a
 * ModuleAdapter card, and then steps the main looper with idleUntil until the screen's data has
 * arrived. Only then does it assert on what is visible. shown() flattens visible text into one
 * line per non-empty TextView, so most expectations are newline-joined strings in screen order.
 * The fee tests reach the two tab fragments under ItemFeeFragment through fees(), and several
 * tests end by checking with AppRun which request names went over HTTPS.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Adapter.ModuleAdapter;
import com.raldavia.ParentApp.Adapter.ViewResultAdapter;
import com.raldavia.ParentApp.Fragment.ItemFeeFragment;
import com.raldavia.ParentApp.Fragment.OutstandingFeeFragment;
import com.raldavia.ParentApp.Fragment.PaidDetailsFragment;
import com.raldavia.ParentApp.Model.ButtonRights;
import com.raldavia.ParentApp.Model.ViewResultObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Exam results, result performance and fees, opened from the Dashboard's tiles. */
@RunWith(RobolectricTestRunner.class)
// Dashboard's flat header takes ~420dp: a tall screen lays out the tile's screen with all its rows, as scrolling would show them.
@Config(qualifiers = "w411dp-h2000dp")
public class ResultsFeesTest {

    /**
     * Passed as the school name to every dashboardOf call in this class.
     */
    private static final String SCHOOL = "Green Valley Public School";

    @Before
    public void setUp() throws Exception {
        AppRun.setUp();
    }

    @Test
    public void resultOfAChosenExam() {
        // Diya, in 8th B, whose result screen first shows another exam, so the test must switch to
        // index 1 of the exam spinner.
        Dashboard d = AppRun.dashboardOf("6002", "Diya Shah", "/Uploads/Student/diya-shah.jpg", "8th", "B", SCHOOL,
                "/Uploads/School/101-logo.png", "101", "12", "0987", "7", "24070100098", "ADM-2018-087", "Rakesh Shah", AppRun.PHONE,
                "7f3c9a52-5a1e-4c1b-9d8e-1a2b3c4d5e02");
        tile(d, "Exam Result", "Result");
        // The wait covers the grade text as well as the list, because the list can exist before
        // the totals are filled in.
        idleUntil("the first exam's result", () -> d.findViewById(R.id.rvAbsentList) != null && text(d, R.id.tvTtoalgrade).length() > 0);
        ((Spinner) d.findViewById(R.id.spinnerExam)).setSelection(1);
        // Drawing is the last row expected for the picked exam, so its arrival shows that the
        // switch has landed.
        idleUntil("the First Term Exam's result", () -> shown(d.findViewById(R.id.rvAbsentList)).contains("Drawing"));

        View list = d.findViewById(R.id.rvAbsentList);
        // Each row gives six lines: subject, paper type in parentheses, marks (or a grade, or AB
        // when absent), the out-of marks, the result, and the date as day-month-two-digit-year.
        assertEquals("English\n(Written)\n61.0\n80\nPass\n21-09-26\n"
                + "Mathematics\n(Written)\n25.0\n80\nFail\n22-09-26\n"
                + "Science\n(Written)\n70.0\n80\nPass\n23-09-26\n"
                + "Social Studies\n(Written)\n55.0\n80\nPass\n24-09-26\n"
                + "Gujarati\n(Written)\nAB\n80\nAbsent\n25-09-26\n"
                + "Computer\n(Practical)\nA2\n80\nPass\n26-09-26\n"
                + "Drawing\n(Practical)\n30.0\n80\nPass\n28-09-26\n", shown(list));
        // Fail and Absent rows show their marks in red, and Pass rows show theirs in black.
        assertEquals(Color.RED, marksOf(list, "Mathematics\n(Written)").getCurrentTextColor());
        assertEquals(Color.RED, marksOf(list, "Gujarati\n(Written)").getCurrentTextColor());
        assertEquals(Color.BLACK, marksOf(list, "Science\n(Written)").getCurrentTextColor());
        // Included: five written papers (Gujarati absent, 0) and Computer, shown as a grade; Drawing is outside the total.
        assertEquals("281.00 / 480.0", text(d, R.id.tvTtoalMarks));
        // The written papers give 61+25+70+55+0 = 211, so Computer's A2 accounts for 70 of the
        // 281, out of 6 × 80 = 480. 281 / 480 = 0.58541… is shown to two decimals with a trailing
        // space.
        assertEquals("58.54 % ", text(d, R.id.tvTtoalpercentage));
        // C1 is the overall grade for that 58.54 %.
        assertEquals("C1", text(d, R.id.tvTtoalgrade));
        // Both the marks request and the timetable request must have gone over HTTPS.
        AppRun.assertSentOverHttps("studentmarksresultofexam", "examtimetablelist");
    }

    @Test
    public void gradeOnlySubjectOutsideTheTotalLeavesTheTotalsOfTheOthers() {
        Dashboard d = aarav();
        tile(d, "Exam Result", "Result");
        // Aarav's screen opens on the First Unit Test, and no spinner change is needed.
        idleUntil("the First Unit Test's result", () -> d.findViewById(R.id.rvAbsentList) != null
                && shown(d.findViewById(R.id.rvAbsentList)).contains("Drawing"));
        // Drawing is graded A2 out of 25 yet is left out of the totals below.
        assertTrue(shown(d.findViewById(R.id.rvAbsentList)).contains("Drawing\n(Practical)\nA2\n25\nPass\n"));
        // Without Drawing the papers total 125, and 100 / 125 gives 80.00 %.
        assertEquals("100.00 / 125.0", text(d, R.id.tvTtoalMarks));
        assertEquals("80.00 % ", text(d, R.id.tvTtoalpercentage));
        assertEquals("B1", text(d, R.id.tvTtoalgrade));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void rowWithoutDateShowsNoDate() {
        Context context = RuntimeEnvironment.getApplication();
        // Three rows that differ only in the date, with the last two undated.
        ArrayList<ViewResultObject> rows = new ArrayList<>(Arrays.asList(result("20 Jul 2026"), result(""), result("")));
        RecyclerView.Adapter adapter = new ViewResultAdapter(context, rows);
        // Two separate holders, so that the dated and undated bindings don't share views.
        RecyclerView.ViewHolder dated = adapter.createViewHolder(new FrameLayout(context), 0);
        RecyclerView.ViewHolder undated = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(dated, 0);
        adapter.bindViewHolder(undated, 1);
        // A stored date is reformatted into the same day-month-two-digit-year form the result list
        // shows.
        assertEquals("20-07-26", ((TextView) dated.itemView.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("", ((TextView) undated.itemView.findViewById(R.id.tvDate)).getText().toString());
        // Rebinding the holder that showed a date to an undated row must clear the old date rather
        // than leave it behind.
        adapter.bindViewHolder(dated, 2); // a recycled row
        assertEquals("", ((TextView) dated.itemView.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void resultPerformanceOfPickedExamsInASubject() {
        Dashboard d = aarav();
        tile(d, "Exam Result", "Result");
        // Waits for rlayot's click listener, which is present only once the subjects have loaded;
        // tapping earlier would do nothing.
        idleUntil("the subjects", () -> d.findViewById(R.id.rlayot) != null && d.findViewById(R.id.rlayot).hasOnClickListeners());
        ((Spinner) d.findViewById(R.id.spinnerSubject)).setSelection(1);
        // Waits until the spinner's selected view itself reads Mathematics, not just the selection
        // index.
        idleUntil("Mathematics", () -> shown(((Spinner) d.findViewById(R.id.spinnerSubject)).getSelectedView()).equals("Mathematics\n"));
        // One more 50 ms tick before tapping, so the selection's handling has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        d.findViewById(R.id.rlayot).performClick();
        RecyclerView exams = d.findViewById(R.id.rvExamList);
        // Mathematics has two exams to pick from.
        idleUntil("the exams", () -> exams.getChildCount() == 2);
        // Tapping both rows picks them in this order, and btnOk confirms the pick.
        rowOf(exams, "First Unit Test").performClick();
        rowOf(exams, "First Term Exam").performClick();
        d.findViewById(R.id.btnOk).performClick();

        LineChart line = d.findViewById(R.id.chart1);
        BarChart bar = d.findViewById(R.id.chart2);
        RecyclerView table = d.findViewById(R.id.rvexamresultListtable);
        // Both charts and the two-row table fill in after the performance answer arrives, so all
        // three are waited on.
        idleUntil("the charts and the table", () -> line.getData() != null && bar.getData() != null && table.getChildCount() == 2);
        assertEquals("First Unit Test, First Term Exam", text(d, R.id.txtresult));
        // X labels follow the pick order, with 23.0 at index 0 and 72.0 at index 1; the line and
        // bar charts carry the same data.
        assertEquals("[First Unit Test, First Term Exam] [23.0@0, 72.0@1]", chart(line.getData()));
        assertEquals("[First Unit Test, First Term Exam] [23.0@0, 72.0@1]", chart(bar.getData()));
        assertTrue(line.isShown());
        assertEquals("First Unit Test\n23.0\nFirst Term Exam\n72.0\n", shown(table));
        // btnchange swaps the line chart for the bar chart.
        d.findViewById(R.id.btnchange).performClick();
        assertTrue(bar.isShown());
        assertFalse(line.isShown());
        AppRun.assertSentOverHttps("studentstandardsubjects", "studentexamresultperformance");
    }

    @Test
    public void outstandingAndPaidFeesWithTotals() {
        Dashboard d = aarav();
        tile(d, "Fees", "Fees");
        // Waits for both outstanding totals and the paid total, since each arrives with its own
        // answer.
        idleUntil("the fees", () -> fees(d) != null && text(fees(d)[0], R.id.tvTotal).length() > 0
                && text(fees(d)[0], R.id.tvTotal1).length() > 0 && text(fees(d)[1], R.id.tvTotal).length() > 0);
        // Two sections, current and previous session, each with its own total and Pay Now button.
        // The current total is 6000 + 4500 = 10500.
        assertEquals("Outstanding fees\nTuition Fee\n6000.00\nTransport Fee\n4500.00\nTotal:\n10500.00\nPay Now\n"
                + "Previous session outstanding fees\nTransport Fee\n2500.00\nTotal:\n2500.00\nPay Now\n", shown(fees(d)[0]));
        // Each receipt gives four lines: date, receipt number, amount and session. The total is
        // 20000 + 6000 = 26000.
        assertEquals("10/04/2026\nR-2604-118\n20000.00\n2026-2027\n05/10/2026\nR-2610-052\n6000.00\n2026-2027\nTotal:\n26000.00\n",
                shown(fees(d)[1]));
        // With receipts present, the empty image stays hidden.
        assertFalse(fees(d)[1].findViewById(R.id.notpaidimg).isShown());
        AppRun.assertSentOverHttps("isonlinepaymentuser", "studentoutstandingfees", "studentpaidfees");
    }

    @Test
    public void payNowOpensTheSchoolsPageAndBackReturnsToFees() throws Exception {
        Dashboard d = aarav();
        tile(d, "Fees", "Fees");
        // The payment address is kept in the linkurl preference; the buttons are tapped only once
        // it is stored and the totals show.
        idleUntil("the payment address", () -> AppRun.prefs().getString("linkurl", "").length() > 0 && fees(d) != null
                && text(fees(d)[0], R.id.tvTotal1).length() > 0);
        String guid = "7f3c9a52-5a1e-4c1b-9d8e-1a2b3c4d5e01";

        // btnpaynow pays the current session's fees; its address ends with the student's GUID and
        // session 12.
        fees(d)[0].findViewById(R.id.btnpaynow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf((WebView) d.findViewById(R.id.webviewpayment)).getLastLoadedUrl();
        assertEquals("https://portal.example/OnlinePayment/" + guid + "/12", url);
        // Fetches the page the WebView was told to load, to check the name with the session and
        // the bold amount it shows.
        String page = get(url);
        assertTrue(page, page.contains("Aarav Shah - 2026-2027") && page.contains("<b>10500.00</b>") && page.contains("not available"));

        // Back from the payment page must bring the fee tile back, recorded as "fees" under
        // FRAGMENT.
        d.onBackPressed();
        idleUntil("the fee tile", () -> fees(d) != null && text(fees(d)[0], R.id.tvTotal1).length() > 0);
        assertEquals("fees", AppRun.prefs().getString("FRAGMENT", ""));

        // btnpaynow1 pays the previous session's fees, so the address ends with 11 and the page
        // shows 2500.00.
        fees(d)[0].findViewById(R.id.btnpaynow1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        url = shadowOf((WebView) d.findViewById(R.id.webviewpayment)).getLastLoadedUrl();
        assertEquals("https://portal.example/OnlinePayment/" + guid + "/11", url);
        page = get(url);
        assertTrue(page, page.contains("Aarav Shah - 2025-2026") && page.contains("<b>2500.00</b>"));
    }

    @Test
    public void noOnlinePaymentHidesThePayButtonsAndNoReceiptsShowsTheEmptyImage() {
        // Meera, whose fees the server answers with no online payment and no receipts.
        Dashboard d = AppRun.dashboardOf("6011", "Meera Joshi", "/Uploads/Student/meera-joshi.jpg", "5th", "A", SCHOOL,
                "/Uploads/School/101-logo.png", "101", "12", "1051", "21", "24070100121", "ADM-2021-051", "Nitin Joshi", "9123456780",
                "7f3c9a52-5a1e-4c1b-9d8e-1a2b3c4d5e04");
        tile(d, "Fees", "Fees");
        // The hidden button and the empty image are waited on too, since they are set only once
        // the answers arrive.
        idleUntil("the fees", () -> fees(d) != null && text(fees(d)[0], R.id.tvTotal).length() > 0
                && fees(d)[0].findViewById(R.id.btnpaynow).getVisibility() == View.GONE
                && fees(d)[1].findViewById(R.id.notpaidimg).isShown());
        // No "Pay Now" line appears, because shown() skips buttons whose visibility is GONE.
        assertEquals("Outstanding fees\nTuition Fee\n24000.00\nTotal:\n24000.00\n", shown(fees(d)[0]));
        assertEquals(View.GONE, fees(d)[0].findViewById(R.id.btnpaynow1).getVisibility());
        // The paid tab shows no text; its empty image is an image, not text.
        assertEquals("", shown(fees(d)[1]));
        assertFalse(fees(d)[1].findViewById(R.id.rlpaiddetails).isShown());
    }

    // ------------------------------------------------------------------ helpers

    private static Dashboard aarav() {
        // Aarav, 5th A, whose GUID (the last argument) also ends the payment addresses in the fee
        // tests.
        return AppRun.dashboardOf("6001", "Aarav Shah", "/Uploads/Student/aarav-shah.jpg", "5th", "A", SCHOOL,
                "/Uploads/School/101-logo.png", "101", "12", "1042", "14", "24070100105", "ADM-2021-042", "Rakesh Shah", AppRun.PHONE,
                "7f3c9a52-5a1e-4c1b-9d8e-1a2b3c4d5e01");
    }

    /** Opens a Dashboard tile the way ModuleAdapter does when its card is tapped. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tile(Dashboard d, String module, String name) {
        // Both flags are set, and the names given, as one menu row would carry them.
        ButtonRights rights = new ButtonRights();
        rights.setModulename(module);
        rights.setDisplayname(name);
        rights.setView("1");
        rights.setAndroid(true);
        RecyclerView.Adapter adapter = new ModuleAdapter(d, new ArrayList<>(Arrays.asList(rights)));
        // A bare FrameLayout parent is enough for the adapter to inflate a card, and binding
        // position 0 wires the card's click.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(d), 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.cardview).performClick();
    }

    /** The views of the fee tile's two tabs (outstanding, paid), once they are made. */
    private static View[] fees(Dashboard d) {
        // Returns null until the fee tile is the fragment in frame_layout and both child tabs have
        // views, so callers can treat null as "not ready yet".
        Fragment tile = d.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (!(tile instanceof ItemFeeFragment)) {
            return null;
        }
        View outstanding = null, paid = null;
        for (Fragment f : tile.getChildFragmentManager().getFragments()) {
            if (f instanceof OutstandingFeeFragment) outstanding = f.getView();
            if (f instanceof PaidDetailsFragment) paid = f.getView();
        }
        // Either tab still missing its view also yields null.
        return outstanding == null || paid == null ? null : new View[]{outstanding, paid};
    }

    /** Runs the main looper, with its clock (layout passes), until the condition holds. */
    private static void idleUntil(String what, BooleanSupplier condition) {
        AppRun.waitUntil(what, () -> {
            // Each poll advances the main looper's clock by 50 ms, so delayed posts and layout
            // passes run before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static String text(Dashboard d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown under the view, one a line. */
    private static String shown(View view) {
        StringBuilder out = new StringBuilder();
        // isShown holds only when the view and each of its ancestors are visible. Buttons are
        // TextViews too, so their labels appear as lines, and empty texts add nothing.
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // A hidden group is skipped along with its whole subtree.
        if (view.isShown() && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The list's row that shows the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching text followed by a newline requires a line to end with the text, so a row
            // whose line merely starts with it does not match.
            if (shown(list.getChildAt(i)).contains(text + "\n")) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries the list's visible text, to show which rows were there.
        throw new AssertionError("no row " + text + " in\n" + shown(list));
    }

    private static TextView marksOf(View list, String subject) {
        return rowOf((RecyclerView) list, subject).findViewById(R.id.tvObtainMarks);
    }

    /** A chart's x labels and its first data set's values at their x indexes. */
    private static String chart(ChartData<?> data) {
        List<String> values = new ArrayList<>();
        // Only the first data set is read; getYVals comes back untyped, so each element is cast to
        // Entry.
        for (Object o : data.getDataSetByIndex(0).getYVals()) {
            com.github.mikephil.charting.data.Entry e = (com.github.mikephil.charting.data.Entry) o;
            // Each value is written as value@xIndex, e.g. 23.0@0.
            values.add(e.getVal() + "@" + e.getXIndex());
        }
        // List.toString gives "[a, b]" for both parts.
        return data.getXVals() + " " + values;
    }

    private static ViewResultObject result(String date) {
        // One English written row at 21.0 out of 25; only the date varies between rows.
        ViewResultObject row = new ViewResultObject();
        row.setSubjectName("English");
        row.setSubjectExamType("Written");
        row.setObtainedGrade("21.0");
        row.setTotalMarks(25);
        row.setResult("Pass");
        row.setDate(date);
        return row;
    }

    private static String get(String url) throws Exception {
        // The whole body is read and decoded as UTF-8, and try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

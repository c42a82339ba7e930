package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;
import com.raldavia.ParentApp.Activity.ChapterListActivity;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Activity.DetailListActivity;
import com.raldavia.ParentApp.Activity.OfflineActivity;
import com.raldavia.ParentApp.Activity.PdfViewActivity;
import com.raldavia.ParentApp.Activity.SubjectListActivity;
import com.raldavia.ParentApp.Activity.SuggestedSubjectActivity;
import com.raldavia.ParentApp.Activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LmsQuizTest {

    @Before
    public void setUp() throws Exception {
        AppRun.setUp();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.raldavia.ParentApp.com.squareup.picasso");
    }

    private static Dashboard dashboardOf(String id, String name, String std, String div) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = context.openOrCreateDatabase("student_list", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists studentDetail(stud_id text primary key, stud_name text,stud_img text,stud_std text,stud_div text,school_name text,school_logo text,school_id text,session_id text,gr_no text,roll_no text,dise_no text,admission_id text,father_name text,father_no text,stud_link text )");
        ContentValues v = new ContentValues();
        v.put("stud_id", id);
        v.put("stud_name", name);
        v.put("stud_img", "");
        v.put("stud_std", std);
        v.put("stud_div", div);
        v.put("school_name", "Green Valley Public School");
        v.put("school_logo", "/Uploads/School/101-logo.png");
        v.put("school_id", "101");
        v.put("session_id", "12");
        v.put("father_no", AppRun.PHONE);
        db.insert("studentDetail", null, v);
        db.close();
        AppRun.prefs().edit().putString("USER_VERIFY", "verify").putString("Student_select", "select")
                .putString("SELECTED_STUDENT", id).putString("CONTACT_NUM", AppRun.PHONE).commit();
        return AppRun.next(AppRun.launch(MainActivity.class), Dashboard.class);
    }

    static View find(View root, String text) {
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

    static void tap(Activity a, String text) {
        click(find(a.getWindow().getDecorView(), see(a, text)));
    }

    /** Waits until the screen shows the text; returns it. */
    static String see(Activity a, String text) {
        try {
            AppRun.waitUntil("'" + text + "'", () -> find(a.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no '" + text + "' on " + a.getClass().getSimpleName() + ":\n" + AppRun.screen(a));
        }
        return text;
    }

    /** Clicks the view's nearest clickable ancestor, or the card of its row where the card is a sibling. */
    static void click(View v) {
        while (!v.hasOnClickListeners()) {
            View card = v.findViewById(R.id.cardview);
            if (card != null && card.hasOnClickListeners()) {
                v = card;
                break;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        AppRun.waitUntil("idle", () -> true);
    }

    /**
     * Taps the Dashboard's LMS tile, then an entry of its sub-menu, each as its adapter binds the
     * row (the Dashboard's own layout is not this job's).
     */
    static void lms(Dashboard d, String entry) {
        if (d.findViewById(R.id.rvsubmenus) == null) {
            tapItem(d.findViewById(R.id.rvbuttons), "LMS");
        }
        AppRun.waitUntil("the LMS sub-menu", () -> d.findViewById(R.id.rvsubmenus) != null);
        tapItem(d.findViewById(R.id.rvsubmenus), entry);
    }

    static void tapItem(androidx.recyclerview.widget.RecyclerView rv, String text) {
        AppRun.waitUntil("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        androidx.recyclerview.widget.RecyclerView.Adapter a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (find(h.itemView, text) != null) {
                click(find(h.itemView, text));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger tap on a row of a list that reads taps through RecyclerItemClickListener. */
    static void touch(androidx.recyclerview.widget.RecyclerView rv, int position) {
        AppRun.waitUntil("row " + position, () -> rv.getLayoutManager().findViewByPosition(position) != null);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppRun.waitUntil("idle", () -> true);
    }

    private static <T extends Activity> T back(Activity from, Class<T> to) {
        from.onBackPressed();
        return AppRun.next(from, to);
    }

    @Test
    public void lessonsBrowseBySubjectChapterAndStandardAndBackKeepsTheChoices() {
        Dashboard d = dashboardOf("6001", "Aarav Shah", "5th", "A");
        lms(d, "Videos");
        SubjectListActivity subjects = AppRun.next(d, SubjectListActivity.class);
        see(subjects, "Science");
        tap(subjects, "Mathematics");
        ChapterListActivity chapters = AppRun.next(subjects, ChapterListActivity.class);
        tap(chapters, "Fractions");
        DetailListActivity items = AppRun.next(chapters, DetailListActivity.class);
        see(items, "Fractions practice session");
        String shown = AppRun.screen(items);
        assertTrue(shown, shown.startsWith("VIDEO LIST\n") && shown.contains("Fractions practice session\n\u20B9 149")
                && shown.indexOf('\u20B9') == shown.lastIndexOf('\u20B9'));
        see(back(back(items, ChapterListActivity.class), SubjectListActivity.class), "Mathematics");

        lms(d, "Suggested Pdfs");
        SuggestedSubjectActivity suggested = AppRun.next(d, SuggestedSubjectActivity.class);
        see(suggested, "4th");
        Spinner standards = suggested.findViewById(R.id.selectStandardSp);
        standards.setSelection(1);
        see(suggested, "5th");
        tap(suggested, "Mathematics");
        chapters = AppRun.next(suggested, ChapterListActivity.class);
        tap(chapters, "Mental maths");
        items = AppRun.next(chapters, DetailListActivity.class);
        see(items, "Mental maths tricks");
        items.findViewById(R.id.ivback).performClick();
        chapters = AppRun.next(items, ChapterListActivity.class);
        see(chapters, "Mental maths");
        suggested = back(chapters, SuggestedSubjectActivity.class);
        see(suggested, "Mathematics");
        assertEquals("5th", ((Spinner) suggested.findViewById(R.id.selectStandardSp)).getSelectedItem());
    }

    @Test
    public void pdfOpensIsSavedAndOpensAgainOffline() {
        Dashboard d = dashboardOf("6001", "Aarav Shah", "5th", "A");
        lms(d, "Pdfs");
        SubjectListActivity subjects = AppRun.next(d, SubjectListActivity.class);
        tap(subjects, "Science");
        ChapterListActivity chapters = AppRun.next(subjects, ChapterListActivity.class);
        tap(chapters, "Plants");
        DetailListActivity items = AppRun.next(chapters, DetailListActivity.class);
        tap(items, "Parts of a plant");
        PdfViewActivity pdf = AppRun.next(items, PdfViewActivity.class);
        see(pdf, "Parts of a plant");
        View save = pdf.findViewById(R.id.floatingActionButton);
        AppRun.waitUntil("the save button", save::isShown);
        save.performClick();
        AppRun.waitUntil("saved", () -> "Successfully Downloaded".equals(ShadowToast.getTextOfLatestToast()));

        OfflineActivity offline = AppRun.launch(OfflineActivity.class);
        ((TabLayout) offline.findViewById(R.id.tabLayout)).getTabAt(1).select();
        see(offline, "Parts of a plant");
        touch(offline.findViewById(R.id.rvofflinevideolist), 0);
        PdfViewActivity saved = AppRun.next(offline, PdfViewActivity.class);
        see(saved, "Parts of a plant");
        assertEquals("Successfully Downloaded", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Walks the app's start and sign-in path under Robolectric. MainActivity leads to the number
 * screen, a known number to the OTP screen, the right code to the student list, and registering to
 * the Dashboard. AppRun.next is handed the screen that should have started the next one, so each
 * step depends on the one before it. Later tests skip sign-in by writing the student table and
 * preferences a past sign-in leaves (storeSignIn). They then check how the app prunes and rewrites
 * those rows against the server's answers.
 */
package com.raldavia.ParentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.goodiebag.pinview.Pinview;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Activity.MainActivity;
import com.raldavia.ParentApp.Activity.NumberVarification;
import com.raldavia.ParentApp.Activity.StudentDetails;
import com.raldavia.ParentApp.Activity.StudentListSelect;
import com.raldavia.ParentApp.Activity.VerifyOTP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start and the sign-in as a parent goes through them, against the school server stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        AppRun.setUp();
    }

    @Test
    public void emptyAndWrongLengthNumbersAreRefused() {
        // With nothing stored, MainActivity goes on to the number screen.
        NumberVarification screen = AppRun.next(AppRun.launch(MainActivity.class), NumberVarification.class);
        // Both refusals show an alert, whose title verify returns; five digits is too short.
        assertEquals("No Number Added", verify(screen, ""));
        assertEquals("Incorrect Number..!", verify(screen, "98765"));
        // Neither refusal starts another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void knownNumberGetsTheOtpAndTheRightCodeListsThePhonesStudents() {
        NumberVarification screen = AppRun.next(AppRun.launch(MainActivity.class), NumberVarification.class);
        verify(screen, AppRun.PHONE);
        // The OTP screen's intent is started only after the server answers.
        AppRun.waitUntil("the OTP screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // The code is read from the intent that starts VerifyOTP.
        String sms = shadowOf(screen).peekNextStartedActivity().getStringExtra("OTP");
        // No log line may carry both the word OTP and the code itself.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("OTP") && log.msg.contains(sms)));
        VerifyOTP otp = AppRun.next(screen, VerifyOTP.class);
        assertTrue(AppRun.screen(otp), AppRun.screen(otp).contains("+91-" + AppRun.PHONE));

        // The wrong code always differs from the real one: "1111" when the real one is "0000",
        // "0000" otherwise.
        enterCode(otp, sms.equals("0000") ? "1111" : "0000");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code starts nothing.
        assertNull(shadowOf(otp).getNextStartedActivity());

        enterCode(otp, sms);
        // the sign-in screens are cleared away, so back leaves the app instead of returning to them
        int flags = shadowOf(otp).peekNextStartedActivity().getFlags();
        // Only these two flag bits are masked and compared, so other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                flags & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        StudentListSelect list = AppRun.next(otp, StudentListSelect.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view2);
        // Only the phone's two students are listed.
        AppRun.waitUntil("the phone's students", () -> rows.getChildCount() == 2);
        String shown = AppRun.screen(list);
        assertTrue(shown, shown.contains("Aarav Shah\nGreen Valley Public School\n5th\nA\n6001"));
        assertTrue(shown, shown.contains("Diya Shah\nGreen Valley Public School\n8th\nB\n6002"));
        // Students of the seed not tied to this phone must not appear.
        assertFalse(shown, shown.contains("Kabir") || shown.contains("Meera"));
        AppRun.assertSentOverHttps("mobilenoverification");
    }

    @Test
    public void registeringOpensTheDashboardWithTheFirstStudentAndTheSchoolsTiles() {
        Dashboard dashboard = signIn();
        String shown = AppRun.screen(dashboard);
        assertTrue(shown, shown.contains("Green Valley Public School\n"));
        // The header shows name, standard(division) and student id, one per line.
        assertTrue(shown, shown.contains("Aarav Shah\n5th(A)\n6001\n"));
        // the tiles the menu marks visible for Android, under the school's own names
        assertEquals("[Attendance, Homework, Notice Board, Time Table, Exam Time Table, Result, Fees, Holidays,"
                + " Student Diary, Events, Chat, Gallery, Leave, Classwork, LMS, Bus Tracking, Lecture Feedback, Library,"
                + " Buy / Sell]", tiles(dashboard));
    }

    @Test
    public void switchingStudentChangesTheHeaderAndTheDetailsAndARestartKeepsIt() {
        Dashboard dashboard = signIn();
        // With two students stored, this tap switches straight to the other one.
        dashboard.findViewById(R.id.imgSecondStud).performClick();
        // Switching reloads the tiles, and that reload is waited on.
        AppRun.waitUntil("the tiles again", () -> tiles(dashboard).startsWith("[Attendance"));
        assertTrue(AppRun.screen(dashboard), AppRun.screen(dashboard).contains("Diya Shah\n8th(B)\n6002\n"));

        dashboard.findViewById(R.id.llstuddetail).performClick();
        // The regex strips the leading line naming the image view and the trailing app title, so
        // only the detail fields are compared.
        assertEquals("Diya Shah\nStudent ID : 6002\nStandard : 8th(B)\nSchool : Green Valley Public School\nGR No : 0987\n"
                        + "Roll No : 7\nDISE No : 24070100098\nAdmission ID : ADM-2018-087\nFather Name : Rakesh Shah\n"
                        + "Father Mobile No : 9876543210\n",
                AppRun.screen(AppRun.next(dashboard, StudentDetails.class)).replaceAll("(?s)^\\[CircleImageView imgStudent\\]\n|Parent App\n$", ""));

        // A fresh launch goes straight to the Dashboard and still shows Diya, so the choice
        // survived.
        Dashboard again = AppRun.next(AppRun.launch(MainActivity.class), Dashboard.class);
        AppRun.waitUntil("the tiles", () -> tiles(again).startsWith("[Attendance"));
        assertTrue(AppRun.screen(again), AppRun.screen(again).contains("Diya Shah\n8th(B)\n6002\n"));
    }

    @Test
    public void aStudentWhoseSessionTheServerNoLongerKnowsIsRemoved() {
        // Kabir (5003) was registered in the last session and has left the school since.
        storeSignIn("5003", "6001");
        Dashboard dashboard = AppRun.next(AppRun.launch(MainActivity.class), Dashboard.class);
        // The header falls back to Aarav once Kabir's row is dropped.
        AppRun.waitUntil("Kabir removed", () -> AppRun.screen(dashboard).contains("Aarav Shah\n5th(A)\n6001\n"));
        assertEquals("[6001]", storedStudents());

        // This time Kabir is the only stored student.
        storeSignIn("5003");
        Dashboard alone = AppRun.next(AppRun.launch(MainActivity.class), Dashboard.class);
        // Left with no student, the Dashboard starts the number screen.
        AppRun.waitUntil("the number screen", () -> shadowOf(alone).peekNextStartedActivity() != null);
        AppRun.next(alone, NumberVarification.class);
        assertEquals("[]", storedStudents());
        // USER_VERIFY is cleared to an empty string, so the next launch asks for the number again.
        assertEquals("", AppRun.prefs().getString("USER_VERIFY", null));
        assertEquals(NumberVarification.class.getName(),
                shadowOf(AppRun.launch(MainActivity.class)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneTapListsTheOtherStudentsAndAPickRewritesOnlyItsOwnRow() {
        // Diya's row is of the last session (5002); the server answers with her current id, 6002.
        storeSignIn("6001", "6011", "5002");
        Dashboard dashboard = AppRun.next(AppRun.launch(MainActivity.class), Dashboard.class);
        AppRun.waitUntil("the tiles", () -> tiles(dashboard).startsWith("[Attendance"));
        RecyclerView list = dashboard.findViewById(R.id.rvStudentList);
        // With three students stored, the same tap that switched directly above now opens a list.
        dashboard.findViewById(R.id.imgSecondStud).performClick();
        AppRun.waitUntil("the list", () -> list.getChildCount() > 0);
        assertTrue(list.isShown());
        assertEquals(2, list.getChildCount()); // the students other than the one shown
        ((android.view.View) AppRun.find(list, "Diya Shah").getParent()).performClick();
        AppRun.waitUntil("Diya's current id", () -> AppRun.screen(dashboard).contains("Diya Shah\n8th(B)\n6002\n"));
        // Only Diya's old row 5002 is replaced by 6002; the other two rows remain.
        assertEquals("[6001, 6002, 6011]", storedStudents());
    }

    /** Types the number, taps Verify and returns the title of the alert it shows, if any. */
    private static String verify(NumberVarification screen, String number) {
        ((EditText) screen.findViewById(R.id.edPhoneNum)).setText(number);
        screen.findViewById(R.id.btnVerify).performClick();
        // A condition that always holds gives one pass of AppRun's wait before the dialog is
        // inspected.
        AppRun.waitUntil("the answer", () -> true);
        // null means no alert is showing, which includes an earlier alert that verify already
        // dismissed.
        if (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        // Pressing the positive button closes the alert, so a later call does not read this title
        // again.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return title;
    }

    private static void enterCode(VerifyOTP otp, String code) {
        ((Pinview) otp.findViewById(R.id.pinview)).setValue(code);
        otp.findViewById(R.id.btnVerify).performClick();
    }

    /** Signs in with the seed's phone from the launcher, registers all its students and opens the Dashboard. */
    private static Dashboard signIn() {
        NumberVarification screen = AppRun.next(AppRun.launch(MainActivity.class), NumberVarification.class);
        verify(screen, AppRun.PHONE);
        AppRun.waitUntil("the OTP screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        String sms = shadowOf(screen).peekNextStartedActivity().getStringExtra("OTP");
        VerifyOTP otp = AppRun.next(screen, VerifyOTP.class);
        enterCode(otp, sms);
        StudentListSelect list = AppRun.next(otp, StudentListSelect.class);
        // Next shows only once the students have loaded.
        AppRun.waitUntil("the Next button", () -> list.findViewById(R.id.btnNext).isShown());
        // Next registers all listed students and then starts the Dashboard.
        list.findViewById(R.id.btnNext).performClick();
        AppRun.waitUntil("the registration", () -> shadowOf(list).peekNextStartedActivity() != null);
        Dashboard dashboard = AppRun.next(list, Dashboard.class);
        AppRun.waitUntil("the tiles", () -> tiles(dashboard).startsWith("[Attendance"));
        return dashboard;
    }

    /** The names of the tiles the Dashboard's home shows. */
    private static String tiles(Activity dashboard) {
        RecyclerView grid = dashboard.findViewById(R.id.rvbuttons);
        StringBuilder names = new StringBuilder();
        // A missing grid yields "[]", so callers can poll before the Dashboard's home exists.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            // Cards whose card view is hidden are not counted.
            if (grid.getChildAt(i).findViewById(R.id.cardview).isShown()) {
                names.append(names.length() == 0 ? "" : ", ")
                        .append(((TextView) grid.getChildAt(i).findViewById(R.id.tvname)).getText());
            }
        }
        return "[" + names + "]";
    }

    /** What a past sign-in left: the number verified, these students registered (as StudentListSelect stores them), the first selected. */
    private static void storeSignIn(String... ids) {
        // Opens the app's student_list database directly.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("student_list", Context.MODE_PRIVATE, null);
        // create if not exists makes this work whether or not the app has already created the
        // table.
        db.execSQL("create table if not exists studentDetail(stud_id text primary key, stud_name text,stud_img text,stud_std text,stud_div text,school_name text,school_logo text,school_id text,session_id text,gr_no text,roll_no text,dise_no text,admission_id text,father_name text,father_no text,stud_link text )");
        // Rows from earlier tests are removed first.
        db.execSQL("delete from studentDetail");
        // Each seed row gives id, name, standard, division and session id; Kabir's and Diya's old
        // rows are of session 11.
        String[][] seed = {{"5003", "Kabir Shah", "4th", "A", "11"}, {"6001", "Aarav Shah", "5th", "A", "12"},
                {"6011", "Meera Joshi", "5th", "A", "12"}, {"5002", "Diya Shah", "7th", "B", "11"}};
        // Rows are inserted in argument order, and ids not in the seed are skipped. At least one
        // id must be given, since ids[0] becomes the selected student.
        for (String id : ids) {
            for (String[] s : seed) {
                if (s[0].equals(id)) {
                    db.execSQL("insert into studentDetail(stud_id, stud_name, stud_std, stud_div, school_name, school_id, session_id) values (?, ?, ?, ?, ?, ?, ?)",
                            new Object[]{s[0], s[1], s[2], s[3], "Green Valley Public School", "101", s[4]});
                }
            }
        }
        db.close();
        // commit writes the preferences synchronously, so the next launch reads them.
        AppRun.prefs().edit().putString("USER_VERIFY", "verify").putString("Student_select", "select")
                .putString("CONTACT_NUM", "+91-" + AppRun.PHONE).putString("SELECTED_STUDENT", ids[0]).putBoolean("FirstTime", true).commit();
    }

    private static String storedStudents() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("student_list", Context.MODE_PRIVATE, null);
        StringBuilder ids = new StringBuilder();
        // Ids are joined in brackets like tiles(), in the order the query returns them.
        try (android.database.Cursor c = db.rawQuery("select stud_id from studentDetail", null)) {
            while (c.moveToNext()) {
                ids.append(ids.length() == 0 ? "" : ", ").append(c.getString(0));
            }
        }
        db.close();
        return "[" + ids + "]";
    }
}

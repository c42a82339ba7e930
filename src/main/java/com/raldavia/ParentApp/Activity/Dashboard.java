/*
 * Runs the parent-facing home screen: it shows one stored student at a time from the studentDetail
 * table of the local student_list SQLite database, lets the user switch between stored students,
 * and swaps feature screens into the frame_layout container. onCreate prepares permissions,
 * language and the unread badge from notification_list, then calls checkcurrentId (an asynchronous
 * Volley lookup that may rewrite or delete the stored row) and viewData (which loads the home
 * fragment and sets taskCount). It then wires student switching according to whether taskCount is
 * 1, 2 or more. studentData is the one place that fills the header views and copies the chosen
 * student's fields into the myPref preferences, with SELECTED_STUDENT recording the choice across
 * launches. The fields db, cursor, selectQuery and editor are shared and reassigned by onCreate,
 * the request callbacks and the helper methods alike.
 */
package com.raldavia.ParentApp.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.StudentDisplayAdapter;
import com.raldavia.ParentApp.Fragment.ItemFeeFragment;
import com.raldavia.ParentApp.Fragment.ItemGalleryFragment;
import com.raldavia.ParentApp.Fragment.ItemHomeFragment;
import com.raldavia.ParentApp.Fragment.ItemSettingsFragment;
import com.raldavia.ParentApp.Fragment.pushnotificationdta;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.PermissionResultCallback;
import com.raldavia.ParentApp.Helper.PermissionUtils;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.ItemMyDownloadsFragment;
import com.raldavia.ParentApp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the framework permission callback, whose results are handed to PermissionUtils,
 * and PermissionResultCallback, whose four methods here only write a log line.
 */
@SuppressWarnings("deprecation")
public class Dashboard extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {
    /**
     * Root area whose tap closes the more-options panel and the student list when either is open.
     */
    RelativeLayout dashLayout;
    RelativeLayout moreOptionLayout;
    RelativeLayout rlleftview,rlrightview;
    Dialog dialog;
    /**
     * Number of rows in pushnotificationdatacount whose _flag is 1. It stays 0 when the table is
     * empty or the count query fails, and a value of 0 hides the badge.
     */
    int countnId;
    static boolean isFirsttime;
    TextView txtcount,txtStudName,txtStudDiv,txtStudStd,txtStudId,txtSessionID,txtschoolId;
    /**
     * Static, so it refers to the view bound by the most recently created Dashboard.
     */
    public static TextView txtmenutitle;
    /**
     * Shared cursor reused by onCreate, the check methods and getStudentList. studentData and the
     * list click handler look up column positions through it, so it is expected to hold a query
     * over studentDetail whenever they run.
     */
    Cursor cursor;
    Fragment fragment,selectedFragment ;
    /**
     * Database holding the studentDetail table named by tb_name, with one row per stored student
     * keyed by stud_id.
     */
    String db_name = "student_list";
    String queryStudList;
    /**
     * Separate database holding the pushnotificationdatacount table named by tb_name1, which is
     * used here only for the badge count.
     */
    String db_name1 = "notification_list";
    String tb_name = "studentDetail";
    SQLiteDatabase db;
    /**
     * Row count of studentDetail, set by viewData through DatabaseUtils.queryNumEntries. onCreate
     * branches on it and getStudentList uses it as a loop bound, so viewData must run before
     * either.
     */
    long taskCount;
    /**
     * Sized to taskCount in onCreate. getStudentList fills one tilde-joined record per student
     * other than the selected one, at the same index as the three lists.
     */
    String[] minId;
    LinearLayout attendanceLayout;
    LinearLayout timetableLayout;
    LinearLayout feeslayout;
    LinearLayout holidayLayout;
    LinearLayout examresult;
    LinearLayout homework;
    LinearLayout galleryLayout;
    LinearLayout Notice;
    LinearLayout chatlayout;
    LinearLayout examttlayout;
    LinearLayout studentdiary;
    LinearLayout studlibrary;
    LinearLayout leaveLayout;
    LinearLayout llstuddetails;
    HorizontalScrollView hrview;
    CircleImageView imgSchoolLogo,imgStudOne,imgStudTwo;
    ImageView rightarrow,leftarrow;
    Menu menu;
    FragmentTransaction transaction;
    BottomNavigationView bottomNavigationView;
    RelativeLayout rlmenutitle;
    public static CardView cardView ;
    private ActionBar toolbar;
    /**
     * Parallel to imagePathList and studNameList: entry i in each list describes the same
     * non-selected student, and all three lists are handed to StudentDisplayAdapter.
     */
    private ArrayList<String> studentIDList;
    String SchoolId ;
    String checkcurrid;
    public static String TAG = "DashTag";
    String tb_name1 = "pushnotificationdatacount" ;
    int langid;
    String stu_school_name,stu_school_logo,stu_school_id,stu_session_id,stu_guid_link;
    String schoollogo;
    String player_id;
    String contact_num;
    private RecyclerView rvStudentList;
    private StudentDisplayAdapter studentDisplayAdapter;
    private ArrayList<String> imagePathList;
    private ArrayList<String> studNameList;
    private ImageView notificationbell;
    String stu_name,stu_img,stu_std,stu_div,stu_std_id,stu_div_id,SCHOOL_NAME;
    String currentData;
    public static TextView txtSchoolTitle;
    ProgressBar progressBar;
    BottomSheetDialog mBottomSheetDialog;

    private PermissionUtils permissionUtils;
    ArrayList<String> permissions=new ArrayList<>();

    /**
     * Prefix joined with the relative stud_img path stored in studentDetail to build the profile
     * image address.
     */
    String IMG_BASE_URL="https://cloud.schoolportal.example";
    String myversionName;
    String studentSeelctId;

    SharedPreferences sharedPreferences;
    /**
     * Name of the preferences file that holds the selection (SELECTED_STUDENT), the current screen
     * key and the student fields written by studentData.
     */
    public static  String MYPREF = "myPref";
    SharedPreferences.Editor editor;

    String selectQuery,numberOnly;
    String selectQuery1;

    /**
     * Bottom navigation handler. The home, download and settings items first record
     * CURRENT_FRAGMENT so UpdateFragment knows what is on screen, then replace the fragment, reset
     * the title to SCHOOL_NAME and hide the card and the more-options panel. Returning true marks
     * the item selected; false for an unknown id leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                // More falls through to the final return true, so it becomes the selected item
                // without loading any fragment or touching the more-options panel.
                case R.id.More:
                    break;
                case R.id.home:
                    editor.putString("CURRENT_FRAGMENT","home");
                    editor.commit();
                    fragment = new ItemHomeFragment();
                    loadFragment(fragment);
                    txtSchoolTitle.setText(SCHOOL_NAME);
                    cardView.setVisibility(View.GONE);
                    moreOptionLayout.setVisibility(View.GONE);
                    break;
                case R.id.myDownload:
                    editor.putString("CURRENT_FRAGMENT","myDownloads");
                    editor.commit();
                    fragment = new ItemMyDownloadsFragment();
                    loadFragment(fragment);
                    txtSchoolTitle.setText(SCHOOL_NAME);
                    cardView.setVisibility(View.GONE);
                    moreOptionLayout.setVisibility(View.GONE);
                    return true;
                case R.id.settings:
                    editor.putString("CURRENT_FRAGMENT","settings");
                    editor.commit();
                    fragment = new ItemSettingsFragment();
                    loadFragment(fragment);
                    moreOptionLayout.setVisibility(View.GONE);
                    txtSchoolTitle.setText(SCHOOL_NAME);
                    cardView.setVisibility(View.GONE);
                    return true;
                default:
                    return false;
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        Common.configToast();
        Util.setActName(this,"Dashboard");

    //ask permissions

    if (Build.VERSION.SDK_INT<31)
    {
        // Below API 31 the dialog appears when the camera is not granted, or when both storage
        // permissions are missing; holding either storage permission is enough. Example: write
        // denied, read granted and camera granted shows nothing.
        if (((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            InfoDialog();
        }
    }
    else {
        // From API 31 on, only the camera permission is checked.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            InfoDialog1();
        }
    }

        // The locale is re-applied only when the device language differs from the stored user
        // language name. Value 2 selects setGujLang, 3 selects setHindiLang and any other value
        // selects setEngLang, and then setLocale applies the stored name.
        if (!Locale.getDefault().getLanguage().equals(Util.getUserLanguageName(this))) {
            switch (Util.getUserLanguage(this)) {
                case 2:
                    Common.setGujLang(this);
                    break;

                case 3:
                    Common.setHindiLang(this);
                    break;

                default:
                    Common.setEngLang(this);
                    break;
            }
            Common.setLocale(this, Util.getUserLanguageName(this));
        }

        langid = Util.getUserLanguage(this);

        toolbar = getSupportActionBar();

        sharedPreferences = getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // empcode and orgId are only logged; orgId falls back to 0 when the extra is absent.
        Intent intent = getIntent();
       String empCode = intent.getStringExtra("empcode");
        int orgId = intent.getIntExtra("orgId",0);

        Log.d(TAG, "onCreate: "+empCode+" "+orgId);

        String currentStudId = sharedPreferences.getString("StudentCurrentID","");
        Log.d(TAG, "onCreate:curid is======================== "+currentStudId);

        // FirstTime is false only until the first run stores it. That run takes the first
        // studentDetail row and reads columns 0 to 9 by position into checkcurrid and the stu_*
        // fields; column 0 serves as the student id that checkcurrentId later sends.
        if (!sharedPreferences.getBoolean("FirstTime", false)) {
            editor.putBoolean("FirstTime", true);
            editor.commit();

            db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
            db.disableWriteAheadLogging();

            selectQuery = "SELECT * FROM " + tb_name;
            cursor = db.rawQuery(selectQuery,null);

            cursor.moveToPosition(0);
            checkcurrid = cursor.getString(0);
            stu_name = cursor.getString(1);
                stu_img = cursor.getString(2);
                stu_std=cursor.getString(3);
                stu_div=cursor.getString(4);
                stu_school_name=cursor.getString(5);
            stu_school_logo=cursor.getString(6);
            stu_school_id=cursor.getString(7);
            stu_session_id=cursor.getString(8);
            stu_guid_link=cursor.getString(9);

        }

        else
            {
            try
            {
                // Later runs look up the student saved in SELECTED_STUDENT, trimmed so that
                // surrounding spaces do not break the match. If there is no match, the failing
                // read is only printed and checkcurrid keeps the trimmed preference value.
                checkcurrid = sharedPreferences.getString("SELECTED_STUDENT","").trim();
                Log.d(TAG, "onCreate: " + checkcurrid);

                db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
                db.disableWriteAheadLogging();

                selectQuery = "select * from " + tb_name+" where stud_id = ?";
                Log.d(TAG, "onCreate: " + selectQuery);

                cursor = db.rawQuery(selectQuery, new String[]{checkcurrid.trim()});
                // moveToLast takes the last matching row if the id is stored more than once.
                cursor.moveToLast();

                // checkcurrid is overwritten with the row's own column 0, the id in its stored
                // form.
                checkcurrid = cursor.getString(0);
                stu_name = cursor.getString(1);
                stu_img=cursor.getString(2);
                stu_std=cursor.getString(3);
                stu_div=cursor.getString(4);
                stu_school_name=cursor.getString(5);
                stu_school_logo=cursor.getString(6);
                stu_school_id=cursor.getString(7);
                stu_session_id=cursor.getString(8);
                stu_guid_link=cursor.getString(9);

            } catch (Exception e) {
                e.printStackTrace();
            }

            }

        // STUDENT_DATA is a tilde-separated string; only its first piece is used, stripped to
        // digits. Example: "A-12 3~x" gives "123". An empty preference still splits into one empty
        // element, so index 0 exists and numberOnly becomes empty.
        String links = sharedPreferences.getString("STUDENT_DATA","");
        Log.d(TAG, "onCreate: "+links);

        String[] addressArray =links.split("~");
        Log.d(TAG, "onCreate: "+addressArray[0]);

        numberOnly= addressArray[0].replaceAll("[^0-9]", "");
        Log.d(TAG, "onCreate: "+numberOnly);

        Log.d("DebugTag", "onCreateView: count"+sharedPreferences.getInt("countn",0));

        // Player id and contact number are read here only for printing.
        player_id = sharedPreferences.getString("PLAYER_ID","");
        contact_num= sharedPreferences.getString("CONTACT_NUM","");
        System.out.println("------------ array contact-----------"+contact_num);
        System.out.println("------------ array player-----------"+player_id);


        //-----------id's of dashborad---------------
        bottomNavigationView = findViewById(R.id.navigation);
        llstuddetails = findViewById(R.id.llstuddetail);
        imgStudOne = findViewById(R.id.imgFirstStud);
        imgStudTwo = findViewById(R.id.imgSecondStud);
        txtcount = findViewById(R.id.txtcount);

        // The badge starts visible and is hidden below when the unread count is 0.
        txtcount.setVisibility(View.VISIBLE);

        progressBar = findViewById(R.id.pbar);

        getIntent();

        try {

            // Creating the table when it is missing lets the count query run on a fresh install.
            db = openOrCreateDatabase(db_name1, MODE_PRIVATE, null);
            db.disableWriteAheadLogging();
            db.execSQL("create table if not exists " + tb_name1 + "(_id integer primary key autoincrement, _title text, _name text, _date text, _flag integer)");

            // This local cursor shadows the field. The filtered query runs only when the table has
            // rows, so an empty table leaves countnId at 0.
            Cursor cursor = db.query(tb_name1, null, null, null, null, null, null);

            if (cursor.getCount() != 0) {

                // getColumnName of getColumnIndex("_flag") returns the name _flag itself, so the
                // filter is simply _flag = 1.
                String selectQuery = "SELECT * FROM "
                        + tb_name1 + " WHERE " + cursor.getColumnName(cursor.getColumnIndex("_flag"))
                        + "= 1";
                Cursor cquery = db.rawQuery(selectQuery, null);
                countnId = cquery.getCount();
                Log.d("DebugTag", "service: value of" + countnId);
            }
            txtcount.setText(String.valueOf(countnId));
        } catch (Exception e) {
            e.printStackTrace();
            // The toast text is the count followed directly by the exception message.
            Common.normalToast(this, countnId + e.getMessage());
        }

        Log.d("DebugTag", "onCreate: dashboard" + countnId);

        if (countnId == 0) {
            txtcount.setVisibility(View.GONE);
        }



        //Student Details
        txtStudId = findViewById(R.id.txtStudId);
        txtStudName = findViewById(R.id.txtStudName);
        txtStudStd = findViewById(R.id.txtStandard);
        txtStudDiv = findViewById(R.id.txtDivName);
        txtSessionID = findViewById(R.id.txtSessinID);
        rvStudentList = findViewById(R.id.rvStudentList);
        // Vertical list used for the other students when more than two are stored.
        rvStudentList.setLayoutManager(new LinearLayoutManager(this));

        txtSchoolTitle = findViewById(R.id.txtSchoolTitle);

        //--------------End of student details--------------------------
        imgSchoolLogo = findViewById(R.id.imgSchoolLogo);

        txtschoolId = findViewById(R.id.txtschoolId);
        moreOptionLayout = findViewById(R.id.moreOptions);
        rlleftview = findViewById(R.id.rlleftview);
        rlrightview = findViewById(R.id.rlrightview);
        hrview = findViewById(R.id.hrz_scroll);
        attendanceLayout = findViewById(R.id.attendanceLayout);
        timetableLayout = findViewById(R.id.timetableLayout);
        feeslayout = findViewById(R.id.feesLayout);
        holidayLayout = findViewById(R.id.holidayLayout);
        examresult = findViewById(R.id.examResult);
        homework = findViewById(R.id.homework);
        galleryLayout = findViewById(R.id.galleryLayout);
        txtmenutitle = findViewById(R.id.txtmenutitle);
        rlmenutitle = findViewById(R.id.rlmenutitle);
        Notice = findViewById(R.id.Notice);
        chatlayout = findViewById(R.id.chatLayout);
        examttlayout = findViewById(R.id.examTimeTableLayout);
        studentdiary=findViewById(R.id.studentDiaryLayout);
        studlibrary = findViewById(R.id.studentLibrary);
        leaveLayout = findViewById(R.id.leaveLayout);
        dashLayout=findViewById(R.id.dashLayout);
        rightarrow=findViewById(R.id.arrowRight);
        leftarrow=findViewById(R.id.arrowLeft);
        notificationbell = findViewById(R.id.notificationbell);

        cardView = findViewById(R.id.cardview);
        // The card starts hidden, and the navigation handler hides it again on each item it loads.
        cardView.setVisibility(View.GONE);

        // Read before studentData runs below, so it reflects whatever was saved before this
        // onCreate.
        SchoolId = sharedPreferences.getString("SCHOOL_ID","");

        // Tapping the logo opens it enlarged through imageDialog, using the schoollogo path set by
        // studentData.
        imgSchoolLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageDialog();
            }
        });

        // --------------------student details--------------

        llstuddetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens StudentDetails with no extras; it has to take its data from elsewhere,
                // such as the preferences studentData writes.
                Intent intent = new Intent(Dashboard.this,StudentDetails.class);
                startActivity(intent);
            }
        });

        // Notification screen: hides the badge and the menu title, records pushnotificationdta as
        // the current screen and, unlike loadFragment, adds this transaction to the back stack.
        notificationbell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtcount.setVisibility(View.GONE);
                txtmenutitle.setVisibility(View.GONE);
                rlmenutitle.setVisibility(View.GONE);

                // Recorded so that UpdateFragment leaves this screen in place on a student switch,
                // because pushnotificationdta is not one of its keys.
                editor.putString("CURRENT_FRAGMENT","pushnotificationdta");
                editor.commit();

                fragment = new pushnotificationdta();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout,fragment);
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        // Tapping the dashboard background closes the more-options panel and the student list when
        // they are open; the list is set to GONE here.
        dashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOptionLayout.getVisibility() == View.VISIBLE){

                    moreOptionLayout.setVisibility(View.GONE);
                }
                if (rvStudentList.getVisibility() == View.VISIBLE){
                    rvStudentList.setVisibility(View.GONE);
                }
            }
        });


        // Each arrow shifts the tile row by 180 pixels. HorizontalScrollView.scrollTo clamps the
        // value to the child's bounds, so repeated taps stop at either end.
        rightarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hrview.scrollTo(hrview.getScrollX()+180, hrview.getScrollY());
            }
        });

        leftarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hrview.scrollTo(hrview.getScrollX()-180, hrview.getScrollY());
            }
        });

        transaction = getSupportFragmentManager().beginTransaction();

        // Starts the asynchronous current-id check. Its response runs on the main thread after
        // onCreate returns and may rewrite, delete or reselect studentDetail rows, so the student
        // shown below can change once it arrives.
        checkcurrentId();

        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Must come before minId is allocated and before the branches below, because it sets
        // taskCount. It also loads ItemHomeFragment and, when the table is empty, starts
        // StudentListSelect and finishes.
        viewData();

        // Reset to no on each launch; onBackPressed sets it to yes when leaving gallery_2.
        editor.putString("IMG_GRID","no");
        editor.commit();

        SchoolId = sharedPreferences.getString("SCHOOL_ID","");
        Log.d(TAG, "onCreate: ========" + SchoolId);

        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
        db.disableWriteAheadLogging();

        // Sized from the count viewData just computed; later deletions by the check callbacks do
        // not resize it.
        minId = new String[(int) taskCount];

        // Full-table cursor kept in the field; the branches below read rows from it by position.
        selectQuery = "SELECT * FROM " + tb_name;
        cursor = db.rawQuery(selectQuery, null);



        // One student: show it and hide the second avatar, since there is no one to switch to.
        if (taskCount== 1) {
            try
            {
                cursor.moveToPosition(0);
               final String stdId= cursor.getString(0);

                studentData(stdId);

                imgStudTwo.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (taskCount == 2)
        {
            // Two students: the rows at positions 0 and 1 are the pair the second avatar toggles
            // between.
            cursor.moveToPosition(0);
            final String studId1= cursor.getString(0);

            cursor.moveToPosition(1);
            final String studId2= cursor.getString(0);

            String STUD_ID = sharedPreferences.getString("SELECTED_STUDENT","");

            Log.d(TAG, "onCreate: STUD_ID + "+STUD_ID);

            // A saved selection equal to the first id keeps the first student. Any other non-empty
            // value, including an id not in the table, shows the second.
            if (!STUD_ID.equals(""))
            {

                        if (STUD_ID.equals(studId1))
                        {
                            studentData(studId1);
                            // Written back so that SELECTED_STUDENT and DATA_CHANGE agree with
                            // what is shown.
                            editor.putString("SELECTED_STUDENT",studId1);
                            editor.putString("DATA_CHANGE","stud1");
                            editor.commit();

                            imgStudTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // DATA_CHANGE records which student of the pair is shown,
                                    // stud1 or stud2, and each tap flips it. Example: with stud1
                                    // stored, a tap shows studId2 and stores stud2.
                                    if (sharedPreferences.getString("DATA_CHANGE","").equals("stud1"))
                                    {
                                        studentData(studId2);
                                        editor.putString("SELECTED_STUDENT",studId2);
                                        editor.commit();

                                        editor.putString("DATA_CHANGE","stud2");
                                        editor.commit();
                                    }
                                    else
                                    {

                                        studentData(studId1);
                                        editor.putString("SELECTED_STUDENT",studId1);
                                        editor.commit();

                                        editor.putString("DATA_CHANGE","stud1");
                                        editor.commit();

                                    }
                                    // After each switch the current feature screen goes through
                                    // UpdateFragment, so most feature screens return to home
                                    // instead of staying on a view built for the previous student.
                                    UpdateFragment();

                                }
                            });
                        }
                        else
                        {
                            studentData(studId2);
                            editor.putString("SELECTED_STUDENT",studId2);
                            editor.putString("DATA_CHANGE","stud2");
                            editor.commit();

                            imgStudTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Mirror of the handler above, for when the second student was
                                    // shown first.
                                    if (sharedPreferences.getString("DATA_CHANGE","").equals("stud2"))
                                    {

                                        studentData(studId1);
                                        editor.putString("SELECTED_STUDENT",studId1);
                                        editor.putString("DATA_CHANGE","stud1");
                                        editor.commit();

                                    }
                                    else
                                    {
                                        studentData(studId2);
                                        editor.putString("SELECTED_STUDENT",studId2);
                                        editor.putString("DATA_CHANGE","stud2");
                                        editor.commit();
                                    }
                                    UpdateFragment();
                                }
                            });
                        }
                    }

            else
            {
                // No saved selection: show the first student and persist it. This handler decides
                // by the id displayed in txtStudId rather than by DATA_CHANGE.
                studentData(studId1);
                editor.putString("SELECTED_STUDENT",studId1);
                editor.commit();

                imgStudTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // txtStudId holds the id last passed through studentData, so this
                        // comparison follows the student on screen.
                        if (txtStudId.getText().toString().equals(studId1)) {

                            studentData(studId2);
                            editor.putString("SELECTED_STUDENT",studId2);
                            editor.commit();
                        }
                        else {
                            studentData(studId1);
                            editor.putString("SELECTED_STUDENT",studId1);
                            editor.commit();
                        }
                        UpdateFragment();
                    }
                });
            }

        }
        else if (taskCount > 2)
        {
            Log.d(TAG, "onCreate: ");
            // More than two students: build the lists of the other students for the drop-down list
            // that the second avatar opens.
            studentIDList = new ArrayList<String>();
            imagePathList = new ArrayList<String>();
            studNameList = new ArrayList<>();

            Log.d(TAG, "onCreate: STUD_ID _ + "+sharedPreferences.getString("SELECTED_STUDENT","No Data"));

            // No Data is the default here and is also what the logout path writes, so both mean no
            // selection.
            String status =  sharedPreferences.getString("SELECTED_STUDENT","No Data");
            Log.d(TAG, "onCreate: ))))))))))))))))))))"+status);

            if (!status.equals("No Data"))
            {

                // Checks that the saved id still exists before using it, because the check
                // callbacks may have deleted or renamed it.
                String query = "SELECT stud_id" + " FROM " +
                        tb_name + " WHERE stud_id=?";

                Cursor cursor2 = db.rawQuery(query, new String[]{status});
                if (cursor2.getCount() > 0)
                {

                    // The saved id is shown and written back unchanged, then the lists are built
                    // from the other rows.
                    studentData(sharedPreferences.getString("SELECTED_STUDENT","No Data"));
                    editor.putString("SELECTED_STUDENT",status);
                    editor.commit();

                    getStudentList();

                    Log.d(TAG, "onCreate: "+studentIDList.size()+" "+imagePathList.size()+" "+studNameList.size());
                }
                else
                {
                    if (cursor2!=null)
                    {
                        try {
                            // Fallback when the saved id is gone: take the first row of the
                            // full-table cursor in the field, not of cursor2, which only carries
                            // stud_id.
                            cursor.moveToPosition(0);

                            final String stid= cursor.getString(cursor.getColumnIndex("stud_id"));

                            Log.d(TAG, "onItemClick: (((((((((((((((((("+stid);

                            studentData(stid);

                            editor.putString("SELECTED_STUDENT",stid);
                            editor.commit();

                            getStudentList();

                            Log.d(TAG, "onCreate: "+studentIDList.size()+" "+imagePathList.size()+" "+studNameList.size());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor2.close();
            }
            else
            {
                // No selection saved: the first row becomes the selected student.
                cursor.moveToPosition(0);

                final String stid= cursor.getString(cursor.getColumnIndex("stud_id"));

                Log.d(TAG, "onItemClick: (((((((((((((((((("+stid);

                studentData(stid);

                editor.putString("SELECTED_STUDENT",stid);
                editor.commit();

                getStudentList();

                Log.d(TAG, "onCreate: "+studentIDList.size()+" "+imagePathList.size()+" "+studNameList.size());
            }

            
            // With more than two students, the second avatar hides the feature tiles and toggles
            // the student list. Only INVISIBLE turns into VISIBLE, while VISIBLE or GONE (as set
            // by the background tap) becomes INVISIBLE. The adapter is rebuilt on each tap from
            // the current lists.
            imgStudTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    moreOptionLayout.setVisibility(View.GONE);
                    hrview.setVisibility(View.GONE);
                    attendanceLayout.setVisibility(View.GONE);
                    homework.setVisibility(View.GONE);
                    Notice.setVisibility(View.GONE);
                    galleryLayout.setVisibility(View.GONE);
                    examresult.setVisibility(View.GONE);
                    feeslayout.setVisibility(View.GONE);
                    chatlayout.setVisibility(View.GONE);
                    studentdiary.setVisibility(View.GONE);
                    studlibrary.setVisibility(View.GONE);
                    holidayLayout.setVisibility(View.GONE);
                    leaveLayout.setVisibility(View.GONE);
                    timetableLayout.setVisibility(View.GONE);
                    examttlayout.setVisibility(View.GONE);

                    Log.d(TAG, "onClick: ");
                    if (rvStudentList.getVisibility() == View.INVISIBLE){
                        rvStudentList.setVisibility(View.VISIBLE);
                    }

                    else{
                        rvStudentList.setVisibility(View.INVISIBLE);
                        moreOptionLayout.setVisibility(View.GONE);
                    }

                    // Picking a student starts the server check for that id and shows the student
                    // from the local row right away. It then rebuilds the lists so they exclude
                    // the new selection and returns to home.
                    studentDisplayAdapter = new StudentDisplayAdapter(Dashboard.this, imagePathList, studNameList, studentIDList, new StudentDisplayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final String stid) {
                            Log.d(TAG, "onItemClick: " +stid);

                                db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
                                db.disableWriteAheadLogging();

                                // This request runs in the background; if the server rejects or
                                // renames stid, its callback changes the table and the selection
                                // after this handler has finished.
                                checkstudcurrentId(stid);
                                String selectQuery = "SELECT * FROM "+tb_name+" WHERE stud_id = ?";
                                Cursor cursor = db.rawQuery(selectQuery, new String[]{stid});
                                cursor.moveToPosition(0);
                                final String stid1;
                                // The column position is taken from the field cursor, which has
                                // the same studentDetail layout as this local one.
                                stid1=cursor.getString(Dashboard.this.cursor.getColumnIndex("stud_id"));
                                studentData(stid1);

                                editor.putString("SELECTED_STUDENT",stid1);
                                editor.commit();
                                rvStudentList.setVisibility(View.GONE);

                                UpdateFragment();

                                // Cleared first because getStudentList only appends.
                                studentIDList.clear();
                                imagePathList.clear();
                                studNameList.clear();

                                getStudentList();
                                // Selecting home runs the navigation handler, which loads
                                // ItemHomeFragment and records home as CURRENT_FRAGMENT.
                                bottomNavigationView.setSelectedItemId(R.id.home);
                                if(cursor !=null){

                                    cursor.close();
                                }

                        }
                    });

                    studentDisplayAdapter.notifyDataSetChanged();
                    rvStudentList.setAdapter(studentDisplayAdapter);

                }
            });
        }

        // Closes the full-table cursor opened for the branches above.
        if(cursor !=null){
            cursor.close();
        }
    }

    /**
     * Shows the school logo in an untitled dialog with a transparent window. schoollogo is the
     * relative path saved by studentData, joined to the image host prefix. The inner catch only
     * covers exceptions raised while building the request, because Picasso loads asynchronously;
     * while the image loads, the app logo is the placeholder.
     */
    private void imageDialog() {
        try {
            final Dialog dialog = new Dialog(Dashboard.this, R.style.AppCompatAlertDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(Dashboard.this).inflate(R.layout.dlg_image, null);

            ImageView ivlogo = (ImageView) view.findViewById(R.id.ivlogo);

            try {
                Picasso.get()
                        .load("https://cloud.schoolportal.example" + schoollogo)
                        .placeholder(R.mipmap.app_logo)
                        .into(ivlogo);

            } catch (Exception e) {
                Picasso.get()
                        .load(R.mipmap.app_logo)
                        .into(ivlogo);
            }

            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the update API, through a form POST with AppID and MobileOS, whether a newer build
     * exists. For each returned entry the Version string is split on dots and only its second part
     * is compared with this app's version code; a larger value opens a non-cancelable update
     * dialog. Example: Version 3.14 with version code 12 shows the dialog, while 3.12 only logs.
     */
    private void sendVersion() {

        Log.d(TAG, "fetchoptionsByVolley: https://webapi.schoolportal.example/test/API/MobileUpdate/GetMobileUpdateDatas");


        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://webapi.schoolportal.example/test/API/MobileUpdate/GetMobileUpdateDatas",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            if (status.equals("1"))
                            {
                                JSONArray array = jsonObject.getJSONArray("data");

                                for (int i = 0; i < array.length(); i++)
                                {
                                    JSONObject jsonObject1 = array.getJSONObject(i);
                                    final String version = jsonObject1.getString("Version");

                                    // DaysToUpdate sets the deadline as that many days from today.
                                    int remainingDays = jsonObject1.getInt("DaysToUpdate");

                                    Log.d(TAG, "onResponse: "+version);

                                    String[] str = version.split( "\\." );

                                    int[] integerArr = {Integer.parseInt(str[0]), Integer.parseInt(str[1])};

                                    Context context = Dashboard.this;
                                    PackageManager manager = context.getPackageManager();
                                    PackageInfo info = null;
                                    try {
                                        info = manager.getPackageInfo(context.getPackageName(), 0);

                                        myversionName = info.versionName;
                                        // PackageInfoCompat gives the long version code on every
                                        // API level. It is cast to int and compared with the
                                        // server's second version part.
                                        int versionCode =(int) PackageInfoCompat.getLongVersionCode(info);
                                        if (integerArr[1] == versionCode)
                                        {
                                            Log.d(TAG, "onResponse: ");
                                        }
                                        else if (integerArr[1] > versionCode)
                                        {
                                            try {
                                                // Both dates are formatted to day precision, so the
                                                // comparison ignores the time of day and only
                                                // DaysToUpdate 0 makes them equal. Example: 0 gives
                                                // the same string twice, while 3 gives a later date
                                                // and keeps No visible.
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy");

                                                Date currentTime = Calendar.getInstance().getTime();
                                                System.out.println("Current time => " + currentTime);

                                                String todayDate = sdf.format(currentTime);

                                                Calendar c = Calendar.getInstance();
                                                c.add(Calendar.DAY_OF_YEAR, remainingDays);

                                                String updateDate = sdf.format(c.getTime());
                                                Log.d(TAG, "onResponse: " + updateDate);


                                                // Kept in the field so that onDestroy can dismiss it
                                                // together with the activity.
                                                dialog = new Dialog(Dashboard.this, R.style.AppCompatAlertDialogStyle);
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                View view = LayoutInflater.from(Dashboard.this).inflate(R.layout.dlg_alert, null);
                                                TextView txtyes = (TextView) view.findViewById(R.id.tvYes);
                                                TextView txtno = (TextView) view.findViewById(R.id.tvNo);

                                                // the "no" option disappears once the update deadline is today
                                                if (todayDate.equals(updateDate))
                                                {
                                                    txtno.setVisibility(View.GONE);
                                                }
                                                else
                                                {
                                                    txtno.setVisibility(View.VISIBLE);
                                                }

                                                TextView txtMessage = (TextView) view.findViewById(R.id.tvMessage);
                                                txtMessage.setText("An Update is available for this application.Please Update it First");

                                                txtyes.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                                        try {
                                                            // Tries the store app's market URI first and falls
                                                            // back to the web store page when no activity
                                                            // handles it; the dialog closes either way.
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                        } catch (android.content.ActivityNotFoundException anfe) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                });

                                                txtno.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.setContentView(view);
                                                // Not cancelable, so only Yes, or No when it is
                                                // shown, closes it.
                                                dialog.setCancelable(false);
                                                dialog.show();

                                            }
                                            catch (Exception e)
                                            {
                                                e.printStackTrace();
                                                dialog.dismiss();
                                            }
                                            Log.d(TAG, "onResponse: ");
                                        }

                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                        } catch (JSONException e) {
                            Log.d(TAG, "onResponse: jsonexception/............");
                            e.printStackTrace();
                            Log.d(TAG, "onResponse: "+e.toString());
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: "+error);
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Sent as form parameters in the POST body; both values are fixed.
                Map<String, String> params = new HashMap<>();

                params.put("AppID", "1");
                params.put("MobileOS", "1");

                return params;
            }
        };

        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Checks with the server whether stid is still a current student id. Status 1 stores the
     * standard and division ids, then either rewrites the local row when the server returns a
     * different id or just shows the student. Any other status removes the student: the last
     * stored student triggers a logout to NumberVarification; otherwise the row is deleted and the
     * first remaining student is selected. Network errors are ignored.
     */
    private void checkstudcurrentId(String stid) {

        // The id is trimmed before it goes into the query string and is compared in trimmed form
        // below.
        String url = "https://webapi.schoolportal.example/test/API/StudentDetailsFromStudentCurrentIDCurrentSessionStatus?StudentCurrentID="+ stid.trim();

        Log.d(TAG, "fetchoptionsByVolley: "+url);


        StringRequest stringRequest = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            if (status.equals("1"))
                            {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String studentcurrentid = jsonObject1.getString("StudentCurrentID");
                                String studentName = jsonObject1.getString("StudentName");
                                String studentPhotoFile = jsonObject1.getString("StudentPhotoFile");
                                String schoolStandardName = jsonObject1.getString("SchoolStandardName");
                                Integer schoolStandardID = jsonObject1.getInt("SchoolStandardID");
                                String standardDivisionName = jsonObject1.getString("StandardDivisionName");
                                Integer standardDivisionID = jsonObject1.getInt("StandardDivisionID");
                                String schoolName = jsonObject1.getString("SchoolName");
                                String schoolLogoImageFile = jsonObject1.getString("SchoolLogoImageFile");
                                String schoolID = jsonObject1.getString("SchoolID");
                                String schoolSessionID = jsonObject1.getString("SchoolSessionID");
                                String gUID = jsonObject1.getString("Guids");

                                Log.d(TAG, "onResponse: "+studentcurrentid);
                                final String curid = stid.trim();

                                // Saved as ints under Standard_Id and Division_id, separate from
                                // the display names kept in studentDetail.
                                editor.putInt("Standard_Id",schoolStandardID);
                                editor.putInt("Division_id",standardDivisionID);
                                editor.commit();


                                // the server moved the student to a new current id: rewrite the stored row
                                if (!studentcurrentid.equals(curid)) {
                                    try {
                                        Log.d("DebugTag", "onResponse: false");
                                        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
                                        db.disableWriteAheadLogging();

                                        selectQuery = "select * from " + tb_name + " where stud_id = ?";
                                        cursor = db.rawQuery(selectQuery, new String[]{stid.trim()});
                                        String sql = " update " + tb_name + " set stud_id = ?,stud_name = ?,stud_img = ?,stud_std = ?,stud_div = ?,school_name = ?,school_logo = ?,school_id = ?"
                                                + ",session_id = ?,stud_link = ? where stud_id = ?";
                                        // Rewrites every display column and the key itself,
                                        // matching on the old trimmed id, so the row keeps its
                                        // place but answers to the new id.
                                        db.execSQL(sql, new Object[]{studentcurrentid, studentName, studentPhotoFile, schoolStandardName, standardDivisionName, schoolName, schoolLogoImageFile,
                                                schoolID, schoolSessionID, gUID, stid.trim()});

                                        // studentData must use the new id, because the old one no
                                        // longer matches any row.
                                        studentData(studentcurrentid);
                                        editor.putString("SELECTED_STUDENT", studentcurrentid );
                                        editor.commit();

                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Log.d("DebugTag", "onResponse: true");
                                    studentData(studentcurrentid);
                                    editor.putString("SELECTED_STUDENT", studentcurrentid );
                                    editor.commit();
                                }

                            }
                            else
                            {
                                // Counts the stored students again, since the field count may be
                                // out of date by the time the response arrives.
                                selectQuery = "select * from " + tb_name;
                                cursor = db.rawQuery(selectQuery, null);

                                int taskCount=cursor.getCount();

                                // Only student left: clear the table and the login preferences,
                                // set SELECTED_STUDENT to No Data and send the user to
                                // NumberVarification.
                                if (taskCount==1)
                                {
                                    imgStudTwo.setVisibility(View.GONE);
                                    db.execSQL("DELETE from " + tb_name);
                                    viewData();

                                    editor.putString("LoggedIN","logout");
                                    editor.putString("USER_VERIFY","");
                                    editor.putString("CONTACT_NUM","");
                                    editor.putString("select","");
                                    editor.putString("SELECTED_STUDENT","No Data");
                                    editor.commit();
                                    sharedPreferences.getString("SELECTED_STUDENT","");
                                    final String select = sharedPreferences.getString("select","");

                                    Log.d(TAG, "onClick: selectis;;;;;;;;"+select);

                                    Intent intent = new Intent(Dashboard.this,NumberVarification.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    // Finishing after the start means back from the verification
                                    // screen does not return here.
                                    finish();
                                }
                                else if (taskCount > 1)
                                {
                                    final String curid = checkcurrid.trim();

                                    Log.d(TAG, "onResponse: "+curid);

                                    // More students remain: drop only the rejected id.
                                    db.execSQL("DELETE from " + tb_name + " where stud_id = ?", new Object[]{stid.trim()});

                                    cursor.close();
                                    // The database is closed first; viewData reopens it and
                                    // recomputes taskCount after the deletion.
                                    db.close();

                                    viewData();

                                    // Fresh lists, because getStudentList appends to whatever
                                    // lists it is given.
                                    studentIDList = new ArrayList<String>();
                                    imagePathList = new ArrayList<String>();
                                    studNameList = new ArrayList<>();

                                    db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
                                    db.disableWriteAheadLogging();

                                        selectQuery = "SELECT * FROM " + tb_name;
                                        cursor = db.rawQuery(selectQuery, null);

                                        cursor.getCount();

                                        // The first remaining row becomes the selection.
                                        cursor.moveToPosition(0);

                                        final String stud_id= cursor.getString(cursor.getColumnIndex("stud_id"));

                                        Log.d(TAG, "onItemClick: (((((((((((((((((("+stud_id);

                                        studentData(stud_id);

                                        editor.putString("SELECTED_STUDENT",stud_id);
                                        editor.commit();

                                        // getStudentList reads through the database just reopened
                                        // and fills the fresh lists.
                                        getStudentList();

                                        Log.d(TAG, "onCreate: "+studentIDList.size()+" "+imagePathList.size()+" "+studNameList.size());

                                }
                            }


                        } catch (JSONException e) {
                            Log.d(TAG, "onResponse: jsonexception/............");
                            e.printStackTrace();
                            Log.d(TAG, "onResponse: "+e.toString());
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Performs the same server check as checkstudcurrentId, but for checkcurrid, the id chosen in
     * onCreate. When the table holds exactly one row, that row's id replaces checkcurrid.
     * Otherwise the value from onCreate is kept: the first row on the first run and the saved
     * selection later.
     */
    private void checkcurrentId()
    {
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
        db.disableWriteAheadLogging();

        selectQuery = "SELECT * FROM " + tb_name;
        cursor = db.rawQuery(selectQuery, null);

        if (cursor.getCount() == 1) {
            cursor.moveToPosition(0);
            // Column 0 is read by position as the student id.
            checkcurrid = cursor.getString(0);
        }

        String url = "https://webapi.schoolportal.example/test/API/StudentDetailsFromStudentCurrentIDCurrentSessionStatus?StudentCurrentID="+ checkcurrid.trim();

        Log.d(TAG, "fetchoptionsByVolley: "+url);


        StringRequest stringRequest = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            if (status.equals("1"))
                            {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String studentcurrentid = jsonObject1.getString("StudentCurrentID");
                                String studentName = jsonObject1.getString("StudentName");
                                String studentPhotoFile = jsonObject1.getString("StudentPhotoFile");
                                String schoolStandardName = jsonObject1.getString("SchoolStandardName");
                                String standardDivisionName = jsonObject1.getString("StandardDivisionName");

                                Integer schoolStandardID = jsonObject1.getInt("SchoolStandardID");
                                Integer standardDivisionID = jsonObject1.getInt("StandardDivisionID");

                                String schoolName = jsonObject1.getString("SchoolName");
                                String schoolLogoImageFile = jsonObject1.getString("SchoolLogoImageFile");
                                String schoolID = jsonObject1.getString("SchoolID");
                                String schoolSessionID = jsonObject1.getString("SchoolSessionID");
                                String gUID = jsonObject1.getString("Guids");

                                Log.d(TAG, "onResponse: "+studentcurrentid);


                                editor.putInt("Standard_Id",schoolStandardID);
                                editor.putInt("Division_id",standardDivisionID);
                                editor.commit();


                                // A different id from the server means the student now has a new
                                // current id, so the stored row is rewritten under it.
                                if (!studentcurrentid.equals(checkcurrid.trim())){
                                    try {
                                        Log.d("DebugTag", "onResponse: false");
                                        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
                                        db.disableWriteAheadLogging();

                                        selectQuery = "select * from " + tb_name + " where stud_id = ?";
                                        cursor = db.rawQuery(selectQuery, new String[]{checkcurrid.trim()});
                                        String sql = " update " + tb_name + " set stud_id = ?,stud_name = ?,stud_img = ?,stud_std = ?,stud_div = ?,school_name = ?,school_logo = ?,school_id = ?"
                                                + ",session_id = ?,stud_link = ? where stud_id = ?";
                                        db.execSQL(sql, new Object[]{studentcurrentid, studentName, studentPhotoFile, schoolStandardName, standardDivisionName, schoolName, schoolLogoImageFile,
                                                schoolID, schoolSessionID, gUID, checkcurrid.trim()});
                                        studentData(studentcurrentid);

                                        editor.putString("SELECTED_STUDENT", studentcurrentid );
                                        editor.commit();

                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Log.d("DebugTag", "onResponse: true");
                                    studentData(studentcurrentid);

                                    editor.putString("SELECTED_STUDENT", studentcurrentid );
                                    editor.commit();
                                }

                            }
                            else
                            {
                                // Any status other than 1 treats the checked student as no longer
                                // valid.
                                selectQuery = "select * from " + tb_name;
                                cursor = db.rawQuery(selectQuery, null);

                                int taskCount=cursor.getCount();

                                if (taskCount==1)
                                {
                                    imgStudTwo.setVisibility(View.GONE);
                                    db.execSQL("DELETE from " + tb_name);
                                    viewData();

                                    editor.putString("LoggedIN","logout");
                                    editor.putString("USER_VERIFY","");
                                    editor.putString("CONTACT_NUM","");
                                    editor.putString("select","");
                                    editor.putString("SELECTED_STUDENT","No Data");
                                    editor.commit();
                                    sharedPreferences.getString("SELECTED_STUDENT","");
                                    String select = sharedPreferences.getString("select","");

                                    Log.d(TAG, "onClick: selectis;;;;;;;;"+select);

                                    Intent intent = new Intent(Dashboard.this,NumberVarification.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    // Finishing after the start means back from the verification
                                    // screen does not return here.
                                    finish();
                                }
                                else if (taskCount>1)
                                {
                                    // Removes only the checked student, then reloads so that
                                    // taskCount and the lists reflect the remaining rows.
                                    db.execSQL("DELETE from " + tb_name + " where stud_id = ?", new Object[]{checkcurrid.trim()});
                                    cursor.close();
                                    db.close();
                                    viewData();

                                    studentIDList = new ArrayList<String>();
                                    imagePathList = new ArrayList<String>();
                                    studNameList = new ArrayList<>();

                                    db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
                                    db.disableWriteAheadLogging();

                                    selectQuery = "SELECT * FROM " + tb_name;
                                    cursor = db.rawQuery(selectQuery, null);

                                    cursor.getCount();

                                    cursor.moveToPosition(0);

                                    final String stud_id= cursor.getString(cursor.getColumnIndex("stud_id"));

                                    Log.d(TAG, "onItemClick: (((((((((((((((((("+stud_id);

                                    studentData(stud_id);

                                    editor.putString("SELECTED_STUDENT",stud_id);
                                    editor.commit();

                                    getStudentList();

                                    Log.d(TAG, "onCreate: "+studentIDList.size()+" "+imagePathList.size()+" "+studNameList.size());

                                }
                            }


                        } catch (JSONException e) {
                            Log.d(TAG, "onResponse: jsonexception/............");
                            e.printStackTrace();
                            Log.d(TAG, "onResponse: "+e.toString());
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Fetches a school's menu rights with a GET request. Each entry's MobileMenuName and IsVisible
     * are only logged, and no view changes here.
     */
    private void checkRightsbyVolley(String schoolId) {
        Log.d(TAG, "fetchoptionsByVolley: ");


        String url = "https://webapi.schoolportal.example/test/api/MobileMenuOrganizationWise?SchoolID="+schoolId.trim();

        Log.d(TAG, "fetchoptionsByVolley: "+url);


        StringRequest stringRequest = new StringRequest(Request.Method.GET,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d(TAG, "onResponse: "+response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            Log.d(TAG, "onResponse: "+status);

                            if (status.equals("1")){

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                Log.d(TAG, "onResponse: "+jsonArray);

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String mobileMenuName = jsonObject1.getString("MobileMenuName");
                                    String isVisible = jsonObject1.getString("IsVisible");

                                    Log.d("DebugTag", "onResponse:check "+mobileMenuName);
                                    Log.d("DebugTag", "onResponse:check "+isVisible);

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {

            }
        });
        ApplicationController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Replaces the content of frame_layout without adding a back stack entry, so returning from
     * these screens goes through onBackPressed and the FRAGMENT preference.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }

    /**
     * Back navigation keyed on the FRAGMENT preference, which is a different key from the
     * CURRENT_FRAGMENT value this activity writes. super.onBackPressed is never called, so a value
     * not listed here, or an empty one, leaves the screen unchanged.
     */
    @Override
    public void onBackPressed() {
        String currentFragment = sharedPreferences.getString("FRAGMENT","");
        Log.d(TAG, "onBackPressed: " + currentFragment);

        // From gallery_2 the gallery is reloaded with IMG_GRID set to yes; from gallery_1 it is
        // reloaded without changing IMG_GRID.
        if (currentFragment.equals("gallery_2")) {
            editor.putString("IMG_GRID","yes");
            editor.commit();
            loadFragment(fragment = new ItemGalleryFragment());
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        if (currentFragment.equals("gallery_1")) {
            loadFragment(fragment = new ItemGalleryFragment());
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        // Every listed feature screen returns to home. setSelectedItemId also runs the navigation
        // handler's home case, which loads another ItemHomeFragment and records home as
        // CURRENT_FRAGMENT.
        if (currentFragment.equals("gallery") || currentFragment.equals("chat") || currentFragment.equals("attendance") || currentFragment.equals("fees")
                || currentFragment.equals("homework") || currentFragment.equals("notice") || currentFragment.equals("settings")
                || currentFragment.equals("exam_result") || currentFragment.equals("myDownloads") || currentFragment.equals("pushnotificationdta")
                || currentFragment.equals("Leave") || currentFragment.equals("TimeTable") || currentFragment.equals("Holidays")
                || currentFragment.equals("ExamTimeTable") || currentFragment.equals("StudentDiary") || currentFragment.equals("StudentLibrary")
                || currentFragment.equals("Bus_Tracking") || currentFragment.equals("event_calendar") || currentFragment.equals("Lmsfragment")
                || currentFragment.equals("BUYSELL") || currentFragment.equals("classwork") || currentFragment.equals("LectureFeedback")) {
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
        }
        // Nested screens go back one level: a notification detail to the notification list, and
        // online payment to the fee screen.
        if (currentFragment.equals("notificationList")) {
            loadFragment(fragment = new pushnotificationdta());
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        if (currentFragment.equals("onlinepayment")) {
            loadFragment(fragment = new ItemFeeFragment());
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        // Only home offers an exit. Yes opens the launcher home screen, finishes and ends the
        // process with System.exit(0); No does nothing; Rate Us opens the store listing.
        if (currentFragment.equals("home")) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Exit..!");
                builder.setMessage("Do you want to Exit App? ");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        System.exit(0);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
                builder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        launchMarket();
                    }
                });
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens the store app's page for this package. When no app can handle it, only a toast is
     * shown, with no web fallback.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Common.normalToast(Dashboard.this, " unable to find market app");
        }
    }

    /**
     * Loads ItemHomeFragment, records home as CURRENT_FRAGMENT and reads studentDetail. An empty
     * table starts StudentListSelect and finishes this activity; otherwise taskCount is set to the
     * row count. The data string built along the way is only printed. Any exception is printed and
     * leaves taskCount at its previous value.
     */
    void viewData() {
        try {

            //Data base operation...................//////////

            db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
            db.disableWriteAheadLogging();

            // Every call resets the visible screen to home, including the calls made after the
            // check callbacks delete rows.
            loadFragment(new ItemHomeFragment());
            editor.putString("CURRENT_FRAGMENT","home");
            editor.commit();

            Cursor cursor = db.query(tb_name, null, null, null,
                    null, null, null);

            String data = "";
            // Header of column names for the printed dump; it is added only when rows exist.
            if (cursor.getCount() > 0) {
                data += cursor.getColumnName(cursor.getColumnIndex("stud_id")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("stud_name")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("stud_img")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("stud_std")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("stud_div")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("school_name")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("school_logo")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("school_id")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("session_id")) + "     ";
                data += cursor.getColumnName(cursor.getColumnIndex("stud_link")) + "\n";
                data += "-------------------------------\n";
                cursor.moveToFirst();
            }

            // This moveToFirst is only for printing; the check below calls it again and depends on
            // its result.
            System.out.println("======="+cursor.moveToFirst());

            // no stored students: go back to student selection
            if (!cursor.moveToFirst()) {
                Intent intent = new Intent(Dashboard.this, StudentListSelect.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {

                // Walks every row and appends its values to the dump.
                while (!cursor.isAfterLast()) {
                    data += cursor.getString(cursor
                            .getColumnIndex("stud_id")) + "       ";
                    data += cursor.getString(cursor
                            .getColumnIndex("stud_name")) + "       ";
                    data += cursor.getString(cursor
                            .getColumnIndex("stud_img")) + "       ";
                    data += cursor.getString(cursor
                            .getColumnIndex("stud_std")) + "       ";
                    data += cursor.getString(cursor
                            .getColumnIndex("stud_div")) + "       ";
                    data += cursor.getString(cursor
                            .getColumnIndex("school_name")) + "       ";
                    data += cursor.getString(cursor
                            .getColumnIndex("school_logo")) + "       ";
                    data += cursor.getString(cursor
                            .getColumnIndex("school_id")) + "       ";
                    data += cursor.getColumnName(cursor.getColumnIndex("session_id")) + "     ";
                    data += cursor.getColumnName(cursor.getColumnIndex("stud_link")) + "\n";
                    cursor.getString(0);

                    cursor.moveToNext();
                }
                if (cursor != null) {
                    cursor.close();
                }
                System.out.println ("=======" + data);

                // Counted with queryNumEntries rather than with the cursor, which is already
                // closed.
                taskCount = DatabaseUtils.queryNumEntries(db, tb_name);
                System.out.println("----------- total -----------"+taskCount);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resets the visible screen after a student switch, keyed on CURRENT_FRAGMENT. Most feature
     * keys load ItemHomeFragment, select home in the navigation bar and restore the school title.
     * myDownloads reloads the downloads screen, home reloads home without touching the bar, and
     * any other key, such as pushnotificationdta, leaves the screen as it is.
     */
    void UpdateFragment(){

        //fragment handling for attendance ...
        currentData=sharedPreferences.getString("CURRENT_FRAGMENT", "");
        if(currentData.equals("Attendance")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for homework ...
        if(currentData.equals("homework")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        if(currentData.equals("classwork")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for notice...
        if(currentData.equals("notice")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for fee...
        if(currentData.equals("fees")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }

        //fragment handling for gallery ...
        if(currentData.equals("gallery")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for settings...
        if(currentData.equals("settings")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for chat...
        if(currentData.equals("chat")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for Leave...
        if(currentData.equals("Leave")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for My Downloads...
        if(currentData.equals("myDownloads")){
            loadFragment(fragment = new ItemMyDownloadsFragment());
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for exam result...
        if(currentData.equals("exam_result")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for TimeTable...
        if(currentData.equals("TimeTable")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for HOLIDAYS...
        if(currentData.equals("Holidays")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }

        //fragment handling for ExamTimeTable...
        if(currentData.equals("ExamTimeTable")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for student diary...
        if(currentData.equals("StudentDiary")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        //fragment handling for Student library...
        if(currentData.equals("StudentLibrary")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }

        //fragment handling for Student Bus tracking...
        if(currentData.equals("Bus_Tracking")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        if(currentData.equals("event_calendar")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }

        if(currentData.equals("Lmsfragment")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }

        if(currentData.equals("BUYSELL")){
            loadFragment(fragment = new ItemHomeFragment());
            bottomNavigationView.setSelectedItemId(R.id.home);
            txtSchoolTitle.setText(SCHOOL_NAME);
        }

        if(currentData.equals("home")){
            loadFragment(fragment = new ItemHomeFragment());
            txtSchoolTitle.setText(SCHOOL_NAME);
        }
        // The panel is closed for every key, including keys that match no case above.
        if(moreOptionLayout.getVisibility()== View.VISIBLE){
            moreOptionLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the three lists and minId with every student except SELECTED_STUDENT, reading through
     * the field db, which must already be open. It reads taskCount - 1 rows by position: with four
     * stored students and the selected one among them, the query returns three rows and i runs
     * from 0 to 2. If the selected id matches no row, the query returns all taskCount rows and the
     * last one is not read.
     */
    void getStudentList() {

        studentSeelctId = sharedPreferences.getString("SELECTED_STUDENT","");

        queryStudList = "SELECT * FROM " + tb_name +" WHERE stud_id <> ?";
        cursor = db.rawQuery(queryStudList, new String[]{studentSeelctId});

        for (int i = 0; i < taskCount-1; i++)
        {
            cursor.moveToPosition(i);

            // With an empty result nothing is appended, although the loop still runs taskCount - 1
            // times.
            if (cursor.getCount() > 0) {
                studentIDList.add(cursor.getString(cursor.getColumnIndex("stud_id")));
                imagePathList.add(cursor.getString(cursor.getColumnIndex("stud_img")));
                studNameList.add(cursor.getString(cursor.getColumnIndex("stud_name")));

                // Record layout:
                // stud_id~stud_name~stud_img~stud_std~stud_div~school_name~school_logo~school_id~stud_link~session_id,
                // with the link placed before the session id.
                minId[i] = cursor.getString(cursor.getColumnIndex("stud_id"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_name"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_img"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_std"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_div"))
                        +"~"+cursor.getString(cursor.getColumnIndex("school_name"))
                        +"~"+cursor.getString(cursor.getColumnIndex("school_logo"))
                        +"~"+cursor.getString(cursor.getColumnIndex("school_id"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_link"))
                +"~"+cursor.getString(cursor.getColumnIndex("session_id"));

                System.out.println("-------data ---" + i + "--------- "
                        + minId[i]);
                System.out.println("-----------------------------");
            }

        }
        if(cursor !=null){

            cursor.close();
        }
    }
    /**
     * Same as getStudentList but reads only taskCount - 2 rows; with five students and one of them
     * selected, rows 0 to 2 of the four returned are read.
     */
    void getStudentListAgain() {

        studentSeelctId = sharedPreferences.getString("SELECTED_STUDENT","");
        queryStudList = "SELECT * FROM " + tb_name +" WHERE stud_id <> ?";
        cursor = db.rawQuery(queryStudList, new String[]{studentSeelctId});

        for (int i = 0; i < taskCount-2; i++)
        {
            cursor.moveToPosition(i);

            if (cursor.getCount() > 0) {
                studentIDList.add(cursor.getString(cursor.getColumnIndex("stud_id")));
                imagePathList.add(cursor.getString(cursor.getColumnIndex("stud_img")));
                studNameList.add(cursor.getString(cursor.getColumnIndex("stud_name")));


                minId[i] = cursor.getString(cursor.getColumnIndex("stud_id"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_name"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_img"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_std"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_div"))
                        +"~"+cursor.getString(cursor.getColumnIndex("school_name"))
                        +"~"+cursor.getString(cursor.getColumnIndex("school_logo"))
                        +"~"+cursor.getString(cursor.getColumnIndex("school_id"))
                        +"~"+cursor.getString(cursor.getColumnIndex("stud_link"))
                        +"~"+cursor.getString(cursor.getColumnIndex("session_id"));

                System.out.println("-------data ---" + i + "--------- "
                        + minId[i]);
                System.out.println("-----------------------------");

            }

        }
        if(cursor !=null){

            cursor.close();
        }
    }
    /**
     * Shows the student whose stud_id equals stud_Id. It fills the header texts and images, sets
     * SCHOOL_NAME and schoollogo, and copies the row's fields, including gr_no, roll_no, dise_no,
     * admission_id, father_name and father_no, into preferences in one commit. When no row
     * matches, nothing changes; an exception partway through is only printed, so the header may be
     * updated without the preferences.
     */
    void studentData(String stud_Id) {

            db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
            db.disableWriteAheadLogging();

//Select All Data...
            Cursor cursor1 = db.rawQuery("SELECT * FROM studentDetail WHERE stud_id = ?", new String[]{String.valueOf(stud_Id)});
            if (cursor1 != null) {
                try {
                    if (cursor1.moveToFirst()) {

                        String stud_id = cursor1.getString(cursor.getColumnIndex("stud_id"));
                        txtStudId.setText(stud_id);
                        String stud_name = cursor1.getString(cursor.getColumnIndex("stud_name"));
                        txtStudName.setText(stud_name);
                        String stud_std = cursor1.getString(cursor.getColumnIndex("stud_std"));
                        String stud_div = cursor1.getString(cursor.getColumnIndex("stud_div"));
                        // The standard line shows the standard followed by the division in
                        // brackets, for example 5(A).
                        txtStudStd.setText(cursor1.getString(cursor.getColumnIndex("stud_std")) + "(" + cursor1.getString(cursor.getColumnIndex("stud_div")) + ")");
                        String school_name = cursor1.getString(cursor.getColumnIndex("school_name"));
                        txtSchoolTitle.setText(school_name);
                        SCHOOL_NAME = cursor1.getString(cursor.getColumnIndex("school_name"));
                        String school_id = cursor1.getString(cursor.getColumnIndex("school_id"));
                        txtschoolId.setText(school_id);
                        String session_id = cursor1.getString(cursor.getColumnIndex("session_id"));
                        txtSessionID.setText(session_id);
                        String stud_link = cursor1.getString(cursor.getColumnIndex("stud_link"));
                        Log.d("DebugTag", "studentData: stud link is:" + stud_link);
                        String gr_no = cursor1.getString(cursor.getColumnIndex("gr_no"));
                        String roll_no = cursor1.getString(cursor.getColumnIndex("roll_no"));
                        String dise_no = cursor1.getString(cursor.getColumnIndex("dise_no"));
                        String admisson_no = cursor1.getString(cursor.getColumnIndex("admission_id"));
                        String father_name = cursor1.getString(cursor.getColumnIndex("father_name"));
                        String father_no = cursor1.getString(cursor.getColumnIndex("father_no"));
                        String stud_profile_image = cursor1.getString(cursor.getColumnIndex("stud_img"));

                        try {
                            // The profile image comes from IMG_BASE_URL plus the stored path, with
                            // the profile icon as placeholder. The catch only handles exceptions
                            // raised while building the request.
                            Picasso.get()
                                    .load(IMG_BASE_URL + cursor1.getString(cursor.getColumnIndex("stud_img")))
                                    .placeholder(R.mipmap.profileicon).into(imgStudOne);
                        } catch (Exception e) {
                            Picasso.get().load(R.mipmap.profileicon).into(imgStudOne);
                        }
                        try {
                            // schoollogo keeps the relative path so that imageDialog can reuse it.
                            schoollogo = cursor1.getString(cursor.getColumnIndex("school_logo"));
                            Picasso.get()
                                    .load("https://cloud.schoolportal.example" + cursor1.getString(cursor.getColumnIndex("school_logo"))).placeholder(R.mipmap.app_logo).into(imgSchoolLogo);
                        } catch (Exception e) {
                            Picasso.get().load(R.mipmap.app_logo).into(imgSchoolLogo);
                        }
                        // STUD_ID stores the requested id exactly as passed, and the SCHOOL_ID
                        // written here is what later reads of that key see.
                        editor.putString("STUD_ID", stud_Id);
                        editor.putString("SESSION_ID", session_id);
                        editor.putString("SCHOOL_ID", school_id);
                        editor.putString("SCHOOL_NAME", SCHOOL_NAME);
                        editor.putString("STUD_LINK", stud_link);
                        editor.putString("STUD_NAME", stud_name);
                        editor.putString("GR_NO", gr_no);
                        editor.putString("ROLL_NO", roll_no);
                        editor.putString("DIAS_NO", dise_no);
                        editor.putString("ADMISSIONN_ID", admisson_no);
                        editor.putString("FATHER_NAME", father_name);
                        editor.putString("FATHER_NO", father_no);
                        editor.putString("STUD_STD", stud_std);
                        editor.putString("STUD_DIV", stud_div);
                        editor.putString("STUD_IMAGE", stud_profile_image);
                        editor.commit();
                        cursor1.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    @Override
    public void onDestroy() {
        // Dismisses the update dialog kept in the field so that its window does not outlive the
        // activity.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Explains the storage and camera requests in a non-cancelable dialog. CONTINUE prompts for
     * push notifications through OneSignal and asks PermissionUtils for both storage permissions
     * and the camera with request code 1. NOT NOW calls finishAffinity, which closes this activity
     * and those below it with the same affinity.
     */
    private void InfoDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(this).inflate(R.layout.dlg_alert, null);
            TextView txtyes = (TextView) view.findViewById(R.id.tvYes);
            txtyes.setText("CONTINUE");
            TextView txtno = (TextView) view.findViewById(R.id.tvNo);
            txtno.setText("NOT NOW");
            TextView txtMessage = (TextView) view.findViewById(R.id.tvMessage);
            txtMessage.setText("We need storage permission so that you can access your local storage files to upload files in Homework/Notification" + " \n\n "
                    +"We need camera permission so that you can click photos and upload in Homework/Notification");
            txtyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();

                    OneSignal.promptForPushNotifications();
                    permissionUtils = new PermissionUtils(Dashboard.this);
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.CAMERA);
                    permissionUtils.check_permission(permissions, "In this app all permission need.", 1);
                }
            });
            txtno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();

                    finishAffinity();
                }
            });

            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as InfoDialog, used for API 31 and later, where only the camera permission is
     * requested.
     */
    private void InfoDialog1() {
        try {
            final Dialog dialog = new Dialog(this, R.style.AppCompatAlertDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(this).inflate(R.layout.dlg_alert, null);
            TextView txtyes = (TextView) view.findViewById(R.id.tvYes);
            txtyes.setText("CONTINUE");
            TextView txtno = (TextView) view.findViewById(R.id.tvNo);
            txtno.setText("NOT NOW");
            TextView txtMessage = (TextView) view.findViewById(R.id.tvMessage);
            txtMessage.setText("We need camera permission so that you can click photos and upload in Homework/Notification");
            txtyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    OneSignal.promptForPushNotifications();
                    permissionUtils = new PermissionUtils(Dashboard.this);
                    permissions.add(Manifest.permission.CAMERA);
                    permissionUtils.check_permission(permissions, "In this app all permission need.", 1);
                }
            });
            txtno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();

                    finishAffinity();
                }
            });

            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hands the result to PermissionUtils, which only the CONTINUE buttons create; those buttons
     * are the only places in this class that request permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Outcome callbacks from PermissionUtils; each one only logs, so the screen behaves the same
     * whatever the user grants.
     */
    @Override
    public void PermissionGranted(int requestCode) {
        Log.d(TAG, "PermissionGranted");
    }

    @Override
    public void PartialPermissionGranted(int requestCode, ArrayList<String> granted_permissions) {
        Log.d(TAG, "PartialPermissionGranted");
    }

    @Override
    public void PermissionDenied(int requestCode) {
        Log.d(TAG, "PermissionDenied");
    }

    @Override
    public void NeverAskAgain(int requestCode) {
        Log.d(TAG, "NeverAskAgain");
    }
}

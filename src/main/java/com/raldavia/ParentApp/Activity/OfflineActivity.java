/*
 * Shows the media the student has saved on the device, on a screen with two tabs. The VIDEOS tab
 * lists type-1 rows of the local 'video' table for the current student, and the PDFS tab lists
 * that student's rows of the 'pdf' table. onCreate opens the SQLite database into the static db
 * field, reads the student id from shared preferences, builds the tabs and loads the first list.
 * Each tab switch queries the database again and replaces the adapter on the one shared
 * RecyclerView. Because that RecyclerView serves both tabs, the click handler uses the selected
 * tab to decide whether the position indexes videoPdfList (opening PlayerActivity) or pdfList
 * (opening PdfViewActivity).
 */
package com.raldavia.ParentApp.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.OfflineAdapter;
import com.raldavia.ParentApp.Adapter.PdfAdapter;
import com.raldavia.ParentApp.Helper.RecyclerItemClickListener;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.Model.Pdf;
import com.raldavia.ParentApp.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OfflineActivity extends AppCompatActivity {

    /**
     * Shared by both tabs; setUpVideos and setUpPdfs each replace its adapter, so the click
     * position always refers to whichever list was loaded last.
     */
    RecyclerView offlinevideorv;
    /**
     * lllist wraps the list and llnodata holds the empty-state message in tvfile; the setUp
     * methods show one and hide the other.
     */
    LinearLayout lllist, llnodata;
    ProgressBar progressBar;
    ImageView ivback;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String studentId;

    /**
     * Rows from the last setUpPdfs call; the click handler indexes it by adapter position while
     * the PDFS tab is selected.
     */
    private ArrayList<Pdf> pdfList;
    private PdfAdapter mPdfAdapter;
    private OfflineAdapter mVideoAdapter;
    private TabLayout tabLayout;
    TextView tvfile;

    /**
     * Rows from the last setUpVideos call, indexed by click position while the VIDEOS tab is
     * selected.
     */
    private ArrayList<DetailListData> videoPdfList;

    String MYPREF = "myPref";

    /**
     * Static handle opened in onCreate; getVideoPdfList and getPdf query through it, so they
     * depend on onCreate having run first.
     */
    public static SQLiteDatabase db;
    String db_name = "student_list";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);

        // The queries below read the 'video' and 'pdf' tables of this database; if a table is
        // absent, rawQuery throws, and the query methods catch it and return an empty list.
        db = this.openOrCreateDatabase(db_name, MODE_PRIVATE, null);

        offlinevideorv = findViewById(R.id.rvofflinevideolist);
        progressBar = findViewById(R.id.progress_bar);
        llnodata = findViewById(R.id.llnodata);
        lllist = findViewById(R.id.lllist);
        tabLayout = findViewById(R.id.tabLayout);
        tvfile = findViewById(R.id.textView);
        ivback = findViewById(R.id.ivback);
        Activity mActivity = this;
        Util.setActName(mActivity, "OfflineActivity");



        sharedPreferences = getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "Lmsfragment");
        editor.commit();
        Util.setActName(OfflineActivity.this, "OfflineActivity");
        // Empty string when no id is stored; the queries then match uid '' and every
        // Integer.parseInt(studentId) below throws NumberFormatException.
        studentId = sharedPreferences.getString("STUD_ID", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(OfflineActivity.this);
        offlinevideorv.setLayoutManager(layoutManager);

        // Adding the first tab to an empty TabLayout also selects it, so the check below sees
        // position 0 and loads videos first.
        tabLayout.addTab(tabLayout.newTab().setText("VIDEOS"));
        tabLayout.addTab(tabLayout.newTab().setText("PDFS"));

        // space the tabs apart with a right margin on all but the last one
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // Child 0 of the TabLayout is the strip holding one view per tab; stopping at count - 1
        // leaves the last tab without a margin, so with two tabs only VIDEOS gets the 8-pixel
        // right margin.
        for (int i = 0; i < vg.getChildCount() - 1; i++) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vg.getChildAt(i).getLayoutParams();
            layoutParams.rightMargin = 8;
        }

        // With only two tabs added, the final else branch runs only when the position is neither 0
        // nor 1, and it just hides the no-data layout.
        if (this.tabLayout.getSelectedTabPosition() == 0) {
            try {
                setUpVideos();
            } catch (NullPointerException e) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Homework File Downloaded!");
            }
        } else {
            if (this.tabLayout.getSelectedTabPosition() == 1) {
                try {
                    setUpPdfs();
                }
                catch (NullPointerException e) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Notification File Downloaded!");
                }
            } else {
                try {
                    llnodata.setVisibility(View.GONE);
                }
                catch (NullPointerException e) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Student Diary File Downloaded!");
                }
            }
        }

        // Every selection reloads from the database, so files saved while this screen is open
        // appear on the next tab switch.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0)
                {
                    try {
                        setUpVideos();
                    }
                    catch (NullPointerException e)
                    {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Homework File Downloaded!");
                    }
                } else {
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        try {
                            setUpPdfs();
                        }
                        catch (NullPointerException e)
                        {
                            llnodata.setVisibility(View.VISIBLE);
                            tvfile.setText("No Notification File Downloaded!");
                        }
                    } else {
                        try {
                            llnodata.setVisibility(View.GONE);
                        }
                        catch (NullPointerException e)
                        {
                            llnodata.setVisibility(View.VISIBLE);
                            tvfile.setText("No Student Diary File Downloaded!");
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so the list is not refreshed.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The position comes from the RecyclerView, so it is correct only while the selected tab
        // matches the adapter last set; any exception, including an out-of-range index, is caught
        // and printed without opening anything.
        offlinevideorv.addOnItemTouchListener(new RecyclerItemClickListener(OfflineActivity.this, (view, position) -> {
            try {
                if (tabLayout.getSelectedTabPosition() == 0) {
                    DetailListData data = videoPdfList.get(position);
                    // The material path stored in column 3 becomes the intent's data URI for the
                    // player.
                    Uri uri = Uri.parse(data.getMaterialPath());
                    Intent videoIntent = new Intent(OfflineActivity.this, PlayerActivity.class);
                    videoIntent.setData(uri);
                    videoIntent.putExtra("videolink", data);
                    // Throws NumberFormatException for an empty or non-numeric id; the catch below
                    // then swallows it and no player opens.
                    videoIntent.putExtra("studentid", Integer.parseInt(studentId));
                    videoIntent.putExtra("flagback", 1);
                    videoIntent.putExtra("prefer_extension_decoders", false);
                    videoIntent.putExtra("abr_algorithm", "default");
                    String action = "com.google.android.exoplayer.demo.action.VIEW";
                    videoIntent.setAction(action);
                    startActivity(videoIntent);
                } else {
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        if (pdfList != null && pdfList.size() > 0) {
                            Intent intent = new Intent(OfflineActivity.this, PdfViewActivity.class);
                            // The id is the decimal string built from column 1 of the pdf row;
                            // flag 2 matches the third argument that setUpPdfs passes to
                            // PdfAdapter.
                            intent.putExtra("intent_pdf_id", pdfList.get(position).getId());
                            intent.putExtra("intent_pdf_title", pdfList.get(position).getTitle());
                            intent.putExtra("flag", 2);
                            startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads the type-1 video rows for the student; an empty result hides the list and picks the
     * message from the selected tab, so on tab 0 it reads "No Video File Downloaded!". Exceptions
     * are printed, and the views stay as they were.
     */
    private void setUpVideos() {
        try {
            videoPdfList = getVideoPdfList(1, studentId);
            if (videoPdfList != null && videoPdfList.size() > 0) {
                mVideoAdapter = new com.raldavia.ParentApp.Adapter.OfflineAdapter(OfflineActivity.this, videoPdfList, studentId);
                lllist.setVisibility(View.VISIBLE);
                llnodata.setVisibility(View.GONE);
                offlinevideorv.setAdapter(mVideoAdapter);
            } else {
                lllist.setVisibility(View.GONE);
                // The message depends on the selected tab, not on which list was queried, which is
                // why setUpPdfs repeats the same branch.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Video File Downloaded!");
                } else {
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Pdf File Downloaded!");
                    } else {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Audio Diary File Downloaded!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like setUpVideos for the pdf table. If the student id is empty or non-numeric,
     * Integer.parseInt in the adapter construction throws, the catch prints it, and the previous
     * adapter and visibility stay in place.
     */
    private void setUpPdfs() {
        try {
            pdfList = getPdf(studentId);

            if (pdfList != null && pdfList.size() > 0) {
                mPdfAdapter = new PdfAdapter(OfflineActivity.this, pdfList, 2, Integer.parseInt(studentId));
                lllist.setVisibility(View.VISIBLE);
                llnodata.setVisibility(View.GONE);
                offlinevideorv.setAdapter(mPdfAdapter);
            } else {
                lllist.setVisibility(View.GONE);
                if (tabLayout.getSelectedTabPosition() == 0) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Video File Downloaded!");
                } else {
                    if (tabLayout.getSelectedTabPosition() == 1) {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Pdf File Downloaded!");
                    } else {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Audio Diary File Downloaded!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the 'video' rows matching type and uid, newest id first, and never returns null.
     * Columns are read by position (1 id, 2 title, 3 path, 4 type, 5 subscription period, 6
     * subscription date; 0 is skipped), so reordering the table's columns breaks the mapping. If a
     * row fails partway, the rows already added are still returned.
     */
    public ArrayList<DetailListData> getVideoPdfList(int type,String uid) {

        DetailListData detailListData;
        ArrayList<DetailListData> videolist = new ArrayList<>();
        String type_selectQuery = null;
        try
        {
            // Both values are bound as arguments instead of being concatenated; type goes in as
            // its decimal string, so 1 becomes "1".
            type_selectQuery = "SELECT  * FROM 'video' WHERE type = ?" +
                    " AND uid = ? ORDER BY id DESC";

            Cursor cursor = db.rawQuery(type_selectQuery,
                    new String[]{String.valueOf(type), String.valueOf(uid)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    detailListData = new DetailListData();
                    detailListData.setLmsUploadDetailID(cursor.getInt(1));
                    detailListData.setTitle(cursor.getString(2));
                    detailListData.setMaterialPath(cursor.getString(3));

                    detailListData.setType(cursor.getInt(4));
                    detailListData.setSubscriptionPeriod(cursor.getInt(5));
                    detailListData.setStrSubscriptionDate(cursor.getString(6));
                    videolist.add(detailListData);
                }
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return videolist;
    }

    /**
     * Returns all 'pdf' rows for uid in the order SQLite yields them, reading column 1 as the id
     * and column 3 as the title; no rows or an error give an empty list.
     */
    public ArrayList<Pdf> getPdf(String uid)
    {
        Pdf pdf;
        ArrayList<Pdf> pdflist = new ArrayList<>();
        try
        {
            String type_selectQuery = "SELECT  * FROM 'pdf' WHERE uid = ?";

            Cursor cursor = db.rawQuery(type_selectQuery, new String[]{String.valueOf(uid)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    pdf = new Pdf();
                    // Concatenating with "" turns the integer into its decimal string, so 42
                    // becomes "42", which PdfViewActivity receives as intent_pdf_id.
                    pdf.setId(""+cursor.getInt(1));
                    pdf.setTitle(cursor.getString(3));
                    pdflist.add(pdf);

                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return pdflist;
    }

}

/*
 * Shows a student's quizzes in a two-tab list, "Not Appeared" and "Appeared", and fills both tabs
 * from the same quizList API call for the student id stored under STUD_ID in the "myPref"
 * preferences. onCreate opens the local "student_list" database and makes sure its exam table
 * exists. It then builds the tabs, loads the first tab directly and lets the tab listener reload
 * the list on each switch. The two loaders differ only in the mode number handed to
 * QuizListAdapter and in which quizzes count toward the empty-state panel. getExamList reads
 * cached exam rows back from that table and turns its JSON columns into model objects.
 */
package com.raldavia.ParentApp.Activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldavia.ParentApp.Adapter.AppearAdapter;
import com.raldavia.ParentApp.Adapter.QuizAppearAdapter;
import com.raldavia.ParentApp.Adapter.QuizListAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Exam;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.Model.Quiz;
import com.raldavia.ParentApp.Model.QuizList;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizListActivity extends AppCompatActivity {

    List<QuizList> quizLists;
    private Quiz quizList;
    private AppearAdapter appearAdapter;
    private QuizAppearAdapter quizAppearAdapter;
    private List<Exam> exams;
    String studentId;
    private String userid;
    private String subjectId;
    private ProgressBar progressBar;
    private SuperRecyclerView rvquiz;
    private TabLayout topicTl;
    /**
     * Static, so the database opened in createTable and the empty-state panel can be reached
     * without an instance; each onCreate replaces both with this activity's own.
     */
    public static SQLiteDatabase db;
    public static LinearLayout llnodata;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String db_name = "student_list";
    String MYPREF = "myPref";
    private QuizListAdapter quizListAdapter;
    /**
     * Scratch counters for the two loaders; each callback resets its own counter to zero after
     * comparing, otherwise counts from an earlier load would add to the next one.
     */
    int flag = 0, flag1 = 0;
    ImageView ivback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizlist);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Exam List");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Util.setActName(this, "QuizListActivity");
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        studentId = sharedPreferences.getString("STUD_ID", "");
        ivback = findViewById(R.id.ivback);

        // Runs before anything can call getExamList, which needs db opened and the exam table
        // present.
        createTable();
        subjectId = getIntent().getStringExtra("subj_id");

        rvquiz = findViewById(R.id.topicRL);
        progressBar = findViewById(R.id.progress_bar);
        topicTl = findViewById(R.id.topicTL);
        llnodata = findViewById(R.id.llnodata);
        rvquiz.hideProgress();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvquiz.setLayoutManager(linearLayoutManager);
        userid = Util.getUserId(this);
        // The tabs are added before the listener is registered below, so selecting the first tab
        // on add triggers no callback; the explicit getQuizList call performs the initial load
        // instead.
        setUpTabs();
        try {
            getQuizList(studentId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        topicTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Position 1 is "Appeared"; every other position, which here is only 0 "Not
                    // Appeared", reloads the unattended view.
                    if (tab.getPosition() == 1) {
                        getAppearedQuiz(studentId);

                    } else {
                        getQuizList(studentId);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the student's quizzes and shows them with adapter mode 1, the mode used for the "Not
     * Appeared" tab. The callback runs after the request completes, so the progress and
     * empty-state views are set there, not here.
     */
    private void getQuizList(String studentId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            quizLists = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<Quiz> listCall = apiInterface.quizList(studentId);
            listCall.enqueue(new Callback<Quiz>() {
                @Override
                public void onResponse(Call<Quiz> call, Response<Quiz> response) {

                    Quiz qList = response.body();
                    if (qList != null) {
                        // A status other than 1 only shows a toast; the data below is still
                        // rendered if present.
                        if (qList.getStatus() != 1) {
                            Common.normalToast(QuizListActivity.this, "No Data Found");
                            progressBar.setVisibility(View.GONE);
                        }

                        // Counts attended quizzes; if every one is attended there is nothing left
                        // to appear for, so the empty panel shows while the adapter still receives
                        // the full list. Example: 4 quizzes with 4 attended gives flag 4, equal to
                        // size 4, so the panel is visible; with 3 attended it is hidden.
                        if (qList.getData() != null && qList.getData().size() > 0) {
                            for (int i = 0; i < qList.getData().size(); i++) {
                                if (qList.getData().get(i).isAttend() == true) {
                                    flag++;
                                }
                            }
                            if (flag == qList.getData().size()) {
                                llnodata.setVisibility(View.VISIBLE);
                            } else {
                                llnodata.setVisibility(View.GONE);
                            }
                            flag = 0;
                            quizList = qList;
                            quizListAdapter = new QuizListAdapter(QuizListActivity.this, qList.getData(), 1, QuizListActivity.this.studentId, ApplicationController.playerId);
                            rvquiz.setAdapter(quizListAdapter);
                            quizListAdapter.notifyDataSetChanged();
                        } else {
                            llnodata.setVisibility(View.VISIBLE);
                        }

                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<Quiz> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    // Only I/O failures such as a lost connection get a message; other failures
                    // just hide the progress bar.
                    if (t instanceof IOException) {
                        Common.normalToast(QuizListActivity.this, getString(R.string.internet_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of the tabs sets the positions the listener checks: 0 is "Not Appeared", 1 is
     * "Appeared".
     */
    private void setUpTabs() {
        topicTl.addTab(topicTl.newTab().setText("Not Appeared"));
        topicTl.addTab(topicTl.newTab().setText("Appeared"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action-bar up arrow closes this screen, the same as the back image.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //create tables
    private void createTable() {
        // Opens or creates the private database file and keeps it in the static db field that
        // getExamList queries.
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
        db.disableWriteAheadLogging();
        // The column order here fixes the cursor indexes in getExamList: 0 id, 1 eid, 2 sub_id, 3
        // exam, 4 exam_name, 5 question, 6 uid.
        db.execSQL("create table if not exists exam " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "eid INTEGER, " +
                "sub_id INTEGER, " +
                "exam VARCHAR, " +
                "exam_name VARCHAR, " +
                "question VARCHAR, " +
                "uid INTEGER)");
    }

    /**
     * Returns cached exams for one subject and user, newest insert first by the autoincrement id,
     * with both values bound as strings to the placeholders. Any exception is printed and the rows
     * read so far are returned, so an empty list can mean either no rows or a failure.
     */
    public ArrayList<Exam> getExamList(String userId, String subId) {
        ArrayList<Exam> lists = new ArrayList<>();
        try {
            String query = "SELECT * FROM 'exam' WHERE sub_id = ?" +
                    " AND  uid = ? ORDER BY id DESC";
            Cursor cursor = db.rawQuery(query, new String[]{subId, userId});
            Exam data = null;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data = new Exam();
                    data.setId(cursor.getInt(0));
                    data.setEid(cursor.getInt(1));
                    data.setSub_id(cursor.getInt(2));
                    Gson gson = new Gson();
                    // The exam and question columns hold JSON text that Gson turns back into
                    // QuizList and QuestionList; uid at index 6 is not read.
                    data.setQuizlist(gson.fromJson(cursor.getString(3), QuizList.class));
                    data.setExam_name(cursor.getString(4));
                    data.setQuestion(gson.fromJson(cursor.getString(5), QuestionList.class));
                    lists.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Sends the same request as getQuizList, but shows the result with adapter mode 0 for the
     * "Appeared" tab.
     */
    public void getAppearedQuiz(String studentId) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            quizLists = new ArrayList<>();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<Quiz> listCall = apiInterface.quizList(studentId);
            listCall.enqueue(new Callback<Quiz>() {
                @Override
                public void onResponse(Call<Quiz> call, Response<Quiz> response) {

                    Quiz quizList = response.body();
                    if (quizList != null) {
                        if (quizList.getStatus() != 1) {
                            Common.normalToast(QuizListActivity.this, "No Data Found");
                            progressBar.setVisibility(View.GONE);
                        }

                        if (quizList.getData() != null && quizList.getData().size() > 0) {
                            for (int i = 0; i < quizList.getData().size(); i++) {
                                // Mirrors the other loader by counting unattended quizzes: when
                                // all are unattended the Appeared tab has nothing to show, so the
                                // empty panel appears. Example: 5 quizzes with none attended gives
                                // flag1 5, and the panel is visible.
                                if (quizList.getData().get(i).isAttend() == false) {
                                    flag1++;
                                }
                            }
                            if (flag1 == quizList.getData().size()) {
                                llnodata.setVisibility(View.VISIBLE);
                            } else {
                                llnodata.setVisibility(View.GONE);
                            }
                            flag1 = 0;
                            // Qualified with the class name because the local quizList shadows the
                            // field.
                            QuizListActivity.this.quizList = quizList;
                            quizListAdapter = new QuizListAdapter(QuizListActivity.this, quizList.getData(), 0, QuizListActivity.this.studentId, ApplicationController.playerId);
                            rvquiz.setAdapter(quizListAdapter);
                            quizListAdapter.notifyDataSetChanged();
                        } else {
                            llnodata.setVisibility(View.VISIBLE);
                        }

                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<Quiz> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    if (t instanceof IOException) {
                        Common.normalToast(QuizListActivity.this, getString(R.string.internet_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Runs a timed or untimed multiple-choice exam: it fetches the questions for the exam passed in
 * the intent and shows one at a time, with the question HTML in a WebView and the answers in a
 * RecyclerView. It keeps running counts of correct, incorrect and unattempted answers. Answer
 * taps, Next and Prev each show a spinner and act after 800 ms, and all three move through the
 * shared currentPosition and idList. idList holds the chosen answer detail id for each question
 * slot, with "0" marking a skipped slot. Finishing or running out of time calls gotoResultPage,
 * which posts a JSON result; a reply with status 1 stores the exam in the local SQLite "exam"
 * table and opens ResultActivity.
 */
package com.raldavia.ParentApp.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.raldavia.ParentApp.Adapter.McqAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.RecyclerItemClickListener;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Answer;
import com.raldavia.ParentApp.Model.Message;
import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.Model.QuizList;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionListActivity extends AppCompatActivity {

    private TextView correctText, inCorrectText, notAttempText, questionCountText;
    private Button prev, next;
    private McqAdapter adapter;
    private WebView webView;
    private Question question;
    private ProgressBar progressBar;
    private ImageView imageView;
    /**
     * Text of the last picked answer; nextPage clears it, and an empty value when Finish is
     * confirmed makes the last question count as not attempted.
     */
    private String answerText = "";
    /**
     * Tallies shown by showResult; an answer tap adds one, and a changed answer first subtracts
     * the tally of the answer it replaces.
     */
    private int corrects = 0, inCorrects = 0, notAttemps = 0;
    /**
     * Zero-based index into the fetched question list, shared by the tap, Next, Prev and countdown
     * handlers and by nextPage.
     */
    private int currentPosition = 0;
    private RecyclerView recyclerView;
    private ProgressDialog mProgressDialog;
    private QuizList quizList;
    private QuestionList queList;
    private int langId;
    private CountdownView mCvCountdownView;
    TextView tvname;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    /**
     * Static handle opened in onCreate and closed by insertExam after the one local insert.
     */
    public static SQLiteDatabase db;
    String studentId;
    String db_name = "student_list";
    String MYPREF = "myPref";
    String playerid;
    /**
     * Read from the intent and sent back as the top-level "oqrid" of the submission.
     */
    int oqrid;
    ImageView ivback;
    /**
     * One entry per question index holding the chosen answer detail id as a string, or "0" for a
     * skipped question; gotoResultPage reads entry i for question i.
     */
    List<String> idList = new ArrayList<>();
    String id = "";
    /**
     * 1 when the slot at currentPosition already holds an entry that the next answer tap must
     * replace, 0 when a tap should insert a fresh entry.
     */
    int preselect = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);

        // The intent data has to come first, because fetchQuestionList reads quizList.getExamID().
        // initializeUI has to run before the fetch, because it loads studentId and binds
        // progressBar.
        getIntentData();
        initializeUI();
        fetchQuestionList(studentId);

        Util.setActName(QuestionListActivity.this, "QuestionList");
        // Local store that insertExam writes to after the server accepts the result.
        db = openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        db.disableWriteAheadLogging();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(QuestionListActivity.this, (view, position) -> {

            mProgressDialog = new ProgressDialog(QuestionListActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                try {
                    // No entry exists yet for this slot, so nothing may be removed; forcing
                    // preselect to 0 keeps idList.remove from taking a neighbouring question's
                    // entry.
                    if (idList.size() == currentPosition) {
                        preselect = 0;
                    }

                    List<Answer> answerList = question.getAns();

                    String oldId = "";
                    if (preselect == 1) {
                        // The replaced id is kept in oldId so the loop below can take back the
                        // tally it earned.
                        oldId = idList.remove(currentPosition);
                    }

                    answerText = answerList.get(position).getAns();
                    boolean status = answerList.get(position).getStatus();
                    // Stored as a string so it can be compared with oldId and the other idList
                    // entries.
                    id = "" + answerList.get(position).getQuestionDetailID();

                    // Flag 0 is a question not yet answered, so only the tapped row is greyed.
                    // Flag 1 is a re-answer, so the adapter moves its highlight to the new row.
                    // Both branches insert the id at currentPosition, shifting any later entries
                    // up by one.
                    if (question.getFlag() == 0) {
                        view.setBackgroundColor(Color.LTGRAY);
                        idList.add(currentPosition, id);
                        question.setDetailid(idList);
                        preselect = 1;

                    } else if (question.getFlag() == 1) {
                        question.setPos(position);
                        adapter.resetPosition(position);
                        idList.add(currentPosition, id);
                        question.setDetailid(idList);

                        if (currentPosition < idList.size()) {
                            preselect = 1;
                        } else {
                            preselect = 0;
                        }
                    }

                    // From now on the question counts as answered; the countdown handler only
                    // marks questions that still have flag 0.
                    question.setFlag(1);
                    question.setPos(position);

                    // Each pick adds to the tallies. A changed answer first takes back the tally
                    // of the answer it replaces.
                    for (Answer a : answerList) {
                        if (oldId.equals("" + a.getQuestionDetailID())) {
                            if (a.getStatus()) {
                                corrects -= 1;
                            } else {
                                inCorrects -= 1;
                            }
                        }
                    }
                    // Result 1 is correct and 2 is incorrect; the countdown handler uses 3 for
                    // unattempted. Example: a wrong first pick gives inCorrects 1. A correct
                    // second pick then matches oldId against the wrong answer, so inCorrects drops
                    // to 0 and corrects rises to 1.
                    if (status) {
                        corrects += 1;
                        question.setResult(1);
                    } else {
                        inCorrects += 1;
                        question.setResult(2);
                    }

                    showResult();

                    // On the last question the tap asks at once whether to finish; YES submits
                    // through gotoResultPage and No keeps the picked answer on screen.
                    if (currentPosition + 1 == queList.getData().getQuelist().size()) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(QuestionListActivity.this);
                            builder.setMessage("This is Last Qestion of Exam. Do You want to Finish...??");
                            builder.setCancelable(false);
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    QuestionListActivity.this.gotoResultPage();
                                    mProgressDialog.dismiss();
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mProgressDialog.dismiss();
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Before the last question, a tap also advances through nextPage, which adds a
                    // further 500 ms delay.
                    if (currentPosition + 1 < queList.getData().getQuelist().size()) {
                        nextPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on every path out of the try; the dialog buttons above dismiss the same
                // spinner again, which is harmless.
                mProgressDialog.dismiss();

            }, 800);

        }));

        next.setOnClickListener(view -> {
            mProgressDialog = new ProgressDialog(QuestionListActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.show();

            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (idList.size() == currentPosition) {
                    preselect = 0;
                }
                // displayData puts the Finish label on the last index, so the button text alone
                // decides whether this press submits.
                if (next.getText().equals(getString(R.string.finish))) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(QuestionListActivity.this);
                        builder.setMessage("This is Last Qestion of Exam. Do You want to Finish...??");
                        builder.setCancelable(false);
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (answerText.equals("")) {
                                    notAttemps += 1;
                                    // A skipped last question gets a "0" entry so the detail list
                                    // has one entry per question when gotoResultPage reads it.
                                    QuestionListActivity.this.id = "0";
                                    idList.add(QuestionListActivity.this.id);
                                    question.setDetailid(idList);
                                }

                                showResult();
                                nextEnabled(false);

                                QuestionListActivity.this.gotoResultPage();
                                mProgressDialog.dismiss();
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                progressBar.setVisibility(View.GONE);
                                mProgressDialog.dismiss();
                            }
                        });
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The finish path never advances currentPosition past the last index.
                    return;
                }

                try {
                    // A slot that already holds a real id is kept unchanged and the view moves on.
                    // When the slot has no entry yet, get throws, the catch swallows it, and
                    // control falls to the append of "0" below. Example: idList ["12"] at position
                    // 1 becomes ["12","0"] and the view moves to position 2.
                    if (idList != null && idList.size() > 0) {
                        // A position more than one past the list end gets a "0" appended at the
                        // end, not at currentPosition.
                        if (currentPosition > idList.size()) {
                            id = "0";
                            idList.add(QuestionListActivity.this.id);
                            displayData(++currentPosition);
                            mProgressDialog.dismiss();
                            return;
                        }
                        String id1 = idList.get(currentPosition);
                        if (!id1.equals("0")) {
                            idList.remove(currentPosition);
                            id = id1;
                            idList.add(currentPosition, id);
                            displayData(++currentPosition);
                            mProgressDialog.dismiss();
                            return;
                        }
                    } else {
                        id = "0";
                        idList.add(QuestionListActivity.this.id);
                        displayData(++currentPosition);
                        mProgressDialog.dismiss();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (currentPosition == queList.getData().getQuelist().size() - 1) {
                    id = "0";
                    idList.add(QuestionListActivity.this.id);
                } else {
                    id = "0";
                    idList.add(QuestionListActivity.this.id);
                }
                displayData(++currentPosition);
                mProgressDialog.dismiss();
            }, 800);

        });

        prev.setOnClickListener(view -> {
            mProgressDialog = new ProgressDialog(QuestionListActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Please Wait");
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();

            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // Going back means that question's slot is already filled, so a tap there replaces
                // its entry instead of inserting beside it.
                preselect = 1;
                // There is no lower-bound check here; displayData hides and disables Prev at index
                // 0, so position 0 cannot be stepped below by this button.
                displayData(--currentPosition);
                mProgressDialog.dismiss();
            }, 800);
        });

        // Fires when the duration started in fetchQuestionList runs out. The dialog cannot be
        // cancelled, so the exam always ends through OK.
        mCvCountdownView.setOnCountdownEndListener(cv -> {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(QuestionListActivity.this);
                builder.setMessage("Your Time is Over...!!");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Every question from the current one to the end that was never answered
                        // is counted as not attempted, given a "0" entry, and marked flag 2 and
                        // result 3 before submitting.
                        for (int i = currentPosition; i < queList.getData().getQuelist().size(); i++) {
                            if (queList.getData().getQuelist().get(i).getFlag() == 0) {
                                notAttemps += 1;
                                QuestionListActivity.this.id = "0";
                                idList.add(QuestionListActivity.this.id);
                                question.setDetailid(idList);
                                queList.getData().getQuelist().get(i).setFlag(2);
                                queList.getData().getQuelist().get(i).setResult(3);
                            }
                        }

                        QuestionListActivity.this.gotoResultPage();
                    }
                });
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Fetches the questions for the exam id and student id asynchronously. A status of 1 with a
     * non-empty list stores queList, starts the timer for a time-bound exam, and shows the current
     * question. Any other status shows the server's message, and an IOException shows the internet
     * error toast. Each callback path hides the progress bar.
     */
    private void fetchQuestionList(String studentId)
    {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<QuestionList> call = apiInterface.questionList(quizList.getExamID(),studentId);

            call.enqueue(new Callback<QuestionList>() {
                @Override
                public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {

                    if (response.isSuccessful()) {
                        QuestionList status = response.body();
                        if (status != null){
                            if (status.getStatus() == 1) {
                                try {
                                    if (response.body() != null && response.body().getData().getQuelist().size() > 0) {
                                        queList = response.body();

                                        try {
                                            if (quizList.getIsExamTimeBound()) {
                                                // The duration is in minutes, so a value of "30"
                                                // becomes 1,800,000 ms. A value that is not a number
                                                // throws inside this inner try, and the exam is then
                                                // shown without a timer.
                                                Integer millCount = Integer.valueOf(quizList.getExamTimeBoundDurationInMinues());
                                                long longSum = TimeUnit.MINUTES.toMillis(millCount);
                                                mCvCountdownView.start(longSum);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        displayData(currentPosition);
                                    } else {
                                        Common.normalToast(QuestionListActivity.this,getString(R.string.no_data_found));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Common.normalToast(QuestionListActivity.this,status.getMessage());
                            }
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<QuestionList> call, Throwable t) {
                    if (t instanceof IOException) {
                        Common.normalToast(QuestionListActivity.this,getString(R.string.internet_error));
                    }
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void displayData(int position)
    {
        try {
            progressBar.setVisibility(View.VISIBLE);
            question = queList.getData().getQuelist().get(position);

            // There is nothing before index 0, so Prev is hidden there.
            if (position == 0) {
                prev.setVisibility(View.INVISIBLE);
            } else {
                prev.setVisibility(View.VISIBLE);
            }

            // The Next handler compares the button text against R.string.finish, so this label is
            // what switches Next into submit mode.
            if (position == queList.getData().getQuelist().size() - 1) {
                next.setText(getString(R.string.finish));
            } else {
                next.setText(getString(R.string.next));
            }

            // Sets a fully transparent background, so the layout behind shows through the question
            // HTML.
            webView.setBackgroundColor(0x00000000);
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setJavaScriptEnabled( true);

            // The question text is HTML; it is loaded with no base URL and UTF-8 encoding so
            // non-ASCII characters render.
            webView.loadDataWithBaseURL(null, question.getQuestion(), "text/html; charset=utf-8", "UTF-8",null);

            if (position == 0) {
                prevEnabled(false);
            } else if (position == queList.getData().getQuelist().size()) {
                nextEnabled(false);
            } else {
                prevEnabled(true);
                nextEnabled(true);
            }

            // Shows a one-based counter: with ten questions, position 0 shows "1 / 10".
            questionCountText.setText(position + 1 + " / " + queList.getData().getQuelist().size());
            // A new adapter is built for each question from the Question object, so any highlight
            // it shows comes from that object's stored state.
            adapter = new McqAdapter(QuestionListActivity.this, question);
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the serialized QuizList, playerid and oqrid from the extras and shows the exam name.
     * Without extras quizList stays null, and the fetch then fails inside its try and only hides
     * the progress bar.
     */
    private void getIntentData()
    {
        Bundle bundle = getIntent().getExtras();
        tvname = (TextView) findViewById(R.id.tvdate);
        if (bundle != null) {
            quizList = (QuizList) bundle.getSerializable(getString(R.string.intent_quiz));
            playerid = bundle.getString("playerid");
            oqrid = bundle.getInt("oqrid");
            if (quizList.getExamName()!=null) {
                tvname.setText(quizList.getExamName());
            }
        }
    }

    private void initializeUI()
    {
        langId = Util.getUserLanguage(this);

        sharedPreferences = getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // An empty string is used when no student id has been saved.
        studentId = sharedPreferences.getString("STUD_ID","");

        ivback = findViewById(R.id.ivback);
        // The on-screen back arrow is hidden, and onBackPressed is overridden, so the exam can
        // only be left by submitting or through the home menu item.
        ivback.setVisibility(View.GONE);
        progressBar =  findViewById(R.id.progressbar);
        mCvCountdownView = findViewById(R.id.cdv_time);
        webView = findViewById(R.id.webview);
        correctText = findViewById(R.id.txtCorrect);
        inCorrectText =  findViewById(R.id.txtInCorrect);
        notAttempText = findViewById(R.id.txtNotAttemps);
        questionCountText =  findViewById(R.id.txtCount);
        imageView = findViewById(R.id.imgSign);
        prev =  findViewById(R.id.prevButton);
        next =  findViewById(R.id.nextButton);

        recyclerView =  findViewById(R.id.listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Combined with the caller's 800 ms delay, the picked answer stays visible for about 1.3 s
     * before the next question replaces it.
     */
    private void nextPage()
    {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            displayData(++currentPosition);
            answerText = "";
        }, 500);
    }

    /**
     * Enabled and clickable are always set together, so a disabled button also ignores clicks.
     */
    private void prevEnabled(boolean boo) {
        prev.setEnabled(boo);
        prev.setClickable(boo);
    }

    private void nextEnabled(boolean boo) {
        next.setEnabled(boo);
        next.setClickable(boo);
    }

    /**
     * Builds the submission JSON: header fields plus one detail per question that pairs its
     * questionId with entry i of the current question's detail id list. The list must have at
     * least as many entries as there are questions, otherwise get throws, the inner catch swallows
     * it, and nothing is sent. Example: three questions with ids ["12","0","40"] give detail ids
     * "12", "0" and "40".
     */
    private void gotoResultPage()
    {
        try {
            JSONObject jsonObject = new JSONObject();
            ArrayList old=(ArrayList) question.getDetailid();

            try {

                        jsonObject.put("oqrid",oqrid);
                        jsonObject.put("studentCurrentId",studentId);
                        jsonObject.put("examId",queList.getData().getExamId());
                        // The header always reports the exam as attended and complete, whichever
                        // path led here.
                        jsonObject.put("attended",1);
                        jsonObject.put("ExamStatus","Complete");
                        jsonObject.put("PlayerID",playerid);
                JSONArray array = new JSONArray();
                if (queList.getData().getQuelist().size() > 0) {
                    for (int i = 0; i < queList.getData().getQuelist().size(); i++) {
                        JSONObject pushObj = new JSONObject();
                        // Each detail row carries 0 for both ids, while the real oqrid travels
                        // only in the header.
                        pushObj.put("oqrdid",0);
                        pushObj.put("oqrid",0);
                        pushObj.put("questionId",queList.getData().getQuelist().get(i).getQuestionID());
                        pushObj.put("questionDetailId",old.get(i));
                        array.put(pushObj);
                    }
                }
                jsonObject.put("details", array);
                addUserExam(jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showResult()
    {
        // The trailing space turns each count into text for setText.
        correctText.setText(corrects + " ");
        inCorrectText.setText(inCorrects + " ");
        notAttempText.setText(notAttemps + " ");

    }

    /**
     * Posts the result string. The reply message is always toasted, and status 1 stops the timer,
     * saves the exam locally, opens ResultActivity with both lists, and closes this screen. A
     * network IOException shows a dialog and re-enables Next, so Finish can be pressed again to
     * resend. Other failures change nothing on screen.
     */
    private void addUserExam(String studentData) {

        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

            Call<Message> call = apiInterface.addUserExam(studentData);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {

                    Message message = (response.body());
                    if (message != null) {
                        Common.normalToast(QuestionListActivity.this, message.getMessage());
                        if (message.getStatus() == 1) {
                            try {
                                mCvCountdownView.stop();

                                Gson gson = new Gson();
                                // Both objects are stored as Gson JSON strings, so the local row
                                // can be rebuilt later without a network call.
                                String exam_list = gson.toJson(quizList);
                                String array_list = gson.toJson(queList);

                                // The subject id is stored as a string to match the other text
                                // columns.
                                insertExam(queList.getData().getExamId(), quizList.getExamName(), exam_list, array_list, studentId, String.valueOf(quizList.getSubjectID()));

                                Intent intent = new Intent(QuestionListActivity.this, ResultActivity.class);
                                intent.putExtra(getString(R.string.intent_question), queList);
                                intent.putExtra(getString(R.string.intent_quiz), quizList);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    if (t instanceof IOException) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(QuestionListActivity.this);
                            builder.setMessage(getString(R.string.internet_error));
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        nextEnabled(true);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen; other items fall through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes one row to the "exam" table inside a transaction and toasts after marking it
     * successful. The finally block ends the transaction and closes the shared db, so it stays
     * closed until onCreate opens it again.
     */
    public void insertExam(int ID, String title, String exam, String arraylist, String uid, String sub_id) {
        ContentValues values = new ContentValues();
        try {
            db.beginTransaction();
            values.put("eid", ID);
            values.put("exam", exam);
            values.put("exam_name", title);
            values.put("question", arraylist);
            values.put("sub_id", sub_id);
            values.put("uid", uid);
            db.insert("exam", "", values);
            db.setTransactionSuccessful();
            Common.successToast(QuestionListActivity.this, "successfully insterted");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();

            db.close();
        }
    }
    @Override
    public void onBackPressed() {
        Toast.makeText(QuestionListActivity.this, "You can not go back without completing the exam..!", Toast.LENGTH_LONG).show();

    }
}

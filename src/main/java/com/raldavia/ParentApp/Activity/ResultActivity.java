/*
 * Shows the score for one finished quiz. It counts correct, incorrect and unattempted questions
 * from the QuestionList passed in the intent, then computes marks from the QuizList settings. How
 * questions are judged depends on the "flag" extra: 1 checks each attended option, and any other
 * value uses a per-question result code. After the counts are shown it requests the detailed
 * answer data in the background, and a tap on the result opens AnswerDetailActivity only once that
 * data has arrived; back returns to a fresh QuizListActivity for the quiz's subject.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.Model.QuizList;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultActivity extends AppCompatActivity {

    /**
     * Tallies filled in onCreate before initializeUI writes them to the screen; as int fields they
     * start at zero.
     */
    private int corrects, inCorrects, notAttemps;
    private QuizList quizList;
    int flag;
    private RecyclerView rvQuestion;
    /**
     * questionList is the copy passed in to be scored; queList is the detailed copy from
     * getResultData that is passed on to the answer screen.
     */
    private QuestionList questionList, queList;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF="myPref";
    String studentId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        if (getIntent().getExtras() != null) {
            questionList = (QuestionList) getIntent().getSerializableExtra(getString(R.string.intent_question));
            quizList = (QuizList) getIntent().getSerializableExtra(getString(R.string.intent_quiz));
            // A missing flag defaults to 0, which selects the result-code branch below.
            flag=getIntent().getIntExtra("flag",0);

        }
        Util.setActName(this, "ResultActivity");
        if (getSupportActionBar() != null) {
            // quizList comes only from the extras, so this screen needs the quiz extra in order to
            // start.
            getSupportActionBar().setTitle("Result of " + quizList.getExamName());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        sharedPreferences=getSharedPreferences(MYPREF,MODE_PRIVATE);
        editor=sharedPreferences.edit();
        studentId=sharedPreferences.getString("STUD_ID","");
       if (flag==1)
       {
           for (int i = 0; i < questionList.getData().getQuelist().size(); i++) {
               if (!questionList.getData().getQuelist().get(i).isAttended()) {
                   notAttemps++;
               } else {
                   // Each attended question is counted once. Any attended incorrect option makes it
                   // incorrect, otherwise an attended correct option makes it correct.
                   boolean anyRight = false, anyWrong = false;
                   // Example: options A (correct) and B (wrong) both attended set both flags, and
                   // the question counts as incorrect. An attended question with no attended
                   // option falls into none of the three tallies.
                   for (int j = 0; j < questionList.getData().getQuelist().get(i).getAns().size(); j++) {
                       if (questionList.getData().getQuelist().get(i).getAns().get(j).getStatus() && questionList.getData().getQuelist().get(i).getAns().get(j).isAttended()) {
                           anyRight = true;
                       } else if (!questionList.getData().getQuelist().get(i).getAns().get(j).getStatus() && questionList.getData().getQuelist().get(i).getAns().get(j).isAttended()) {
                           anyWrong = true;
                       }
                   }
                   if (anyWrong) {
                       inCorrects++;
                   } else if (anyRight) {
                       corrects++;
                   }
               }
           }
       }
       else
       {
           for ( Question qList : questionList.getData().getQuelist()) {
               // Result code 1 counts as correct and 2 as incorrect; any other value counts as not
               // attempted.
               if (qList.getResult() == 1) {
                   corrects++;
               } else if(qList.getResult()==2) {
                   inCorrects++;
               }else {
                   notAttemps++;
               }
           }
       }

       // The counts must be complete before initializeUI, which reads them only once.
       initializeUI();
        // Uses the exam id from the passed questions and the stored STUD_ID.
        getResultData(studentId,questionList.getData().getExamId());
    }

    /**
     * Loads the detailed answers for this login and quiz into queList. An unsuccessful HTTP
     * response or a null body is dropped without a message; a status other than 1 shows the
     * server's message.
     */
    private void getResultData(String loginid, Integer quizid) {

        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<QuestionList> que = apiInterface.getResultData(loginid, quizid);
            que.enqueue(new Callback<QuestionList>() {
                @Override
                public void onResponse(Call<QuestionList> call, Response<QuestionList> response) {
                    if (response.isSuccessful()) {
                        QuestionList questionList = response.body();
                        if (questionList != null) {
                            if (questionList.getStatus() == 1) {
                                try {
                                    // queList stays null until this succeeds. A tap on the result
                                    // before then shows a no-data message instead.
                                    if (response.body() != null && response.body().getData().getQuelist().size() > 0) {
                                        queList = response.body();

                                    } else {
                                        Common.normalToast(ResultActivity.this, getString(R.string.no_data_found));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Common.normalToast(ResultActivity.this, questionList.getMessage());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<QuestionList> call, Throwable t) {
                    if (t instanceof IOException) {
                        Common.normalToast(ResultActivity.this, getString(R.string.internet_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks are the correct answers times the marks per question, minus the incorrect answers
     * times the penalty, which stays 0 unless negative marking is allowed. Example: 8 correct and
     * 2 wrong at 4 per question with a penalty of 1 and a maximum of 40 gives 30.00 / 40.0.
     */
    private void initializeUI() {
        ((TextView) findViewById(R.id.txtRight)).setText(corrects + " ");
        ((TextView) findViewById(R.id.txtWrong)).setText(inCorrects + " ");
        ((TextView) findViewById(R.id.txtNot)).setText(notAttemps + " ");
        double marks = 0.0;
        double max = 0.0;
        double neg = 0.0;
        double factor = 0.0;
        double marksperques = 0.0;
        // If any value fails to convert, the rest of this block is skipped and the total, mark and
        // result texts stay unset; the list setup below still runs.
        try {
            factor = Double.valueOf(quizList.getTotalNoQuestion());
            max = Double.valueOf(quizList.getMaximumMarks());
            if (quizList.getIsAllowedNegativeMarking())
                neg = Double.valueOf(quizList.getNegativeMarkPenality());
            marksperques = quizList.getMarksPerQuestion();
            marks = ((corrects) * marksperques - (inCorrects )* neg);
            ((TextView) findViewById(R.id.totalQuestionTv)).setText(factor + "");
            ((TextView) findViewById(R.id.totalMarkTv)).setText(max + "");
            ((TextView) findViewById(R.id.negetiveMarkTv)).setText(neg + "");
            ((TextView) findViewById(R.id.resultTv)).setText(String.format("%.2f", marks) + " / " + max);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rvQuestion = findViewById(R.id.rvQuestion);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvQuestion.setLayoutManager(linearLayoutManager);

    }

    /**
     * Opens AnswerDetailActivity with the fetched answers and the quiz.
     */
    public void openAnswerDetails() {
        if (queList == null) {
            Common.normalToast(this, getString(R.string.no_data_found));
            return;
        }
        try {
            // The extras use the same keys this activity reads: the question data under
            // intent_question and the quiz under intent_quiz.
            Intent intent=new Intent(this, AnswerDetailActivity.class);
            intent.putExtra(getString(R.string.intent_question), queList);
            intent.putExtra(getString(R.string.intent_quiz), quizList);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing QuizListActivity in
        // the task, and that instance is itself recreated, so the list reloads. subj_id is passed
        // again because that screen reads it from its intent.
        Intent intent = new Intent(this, QuizListActivity.class);
        intent.putExtra("subj_id", quizList.getSubjectID());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * A public handler that takes a View, the form a layout onClick attribute uses; it only
     * forwards to openAnswerDetails.
     */
    public void resultClick(View view) {
        openAnswerDetails();
    }
}

/*
 * Steps through the questions of a QuestionList passed in the intent, one at a time, showing each
 * question's HTML in a WebView and its answers through AnswerAdapter. It reuses the question list
 * layout and hides the timer and score views that belong to taking a test. currentPosition is the
 * shared cursor that the Next and Prev buttons move and that displayData renders. Next on the last
 * question closes the screen.
 */
package com.raldavia.ParentApp.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.AnswerAdapter;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.R;

public class AnswerDetailActivity extends AppCompatActivity {
    private WebView webView;
    private TextView questionCountText;
    private TextView notAttemptedTv;
    private Button prev, next;

    private ImageView imageView;

    /**
     * Zero-based index into the question list; the counter text shows it plus one.
     */
    private  int currentPosition = 0;
    private AnswerAdapter adapter;
    private QuestionList queList;
    private Question question;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Answer Detail");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getIntentData();
        initializeUI();
        displayData(currentPosition);

        Util.setActName(this,"AnswerDetailActivity");

        next.setOnClickListener(view -> {
            try{
                if (queList != null) {

                    // With 5 questions, pressing Next at index 4 makes the position 5, which
                    // equals the size and closes the screen instead of reading past the end.
                    currentPosition = currentPosition + 1;

                    if (currentPosition == queList.getData().getQuelist().size()) {
                        finish();
                    } else {
                        displayData(currentPosition);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        prev.setOnClickListener(view -> {
            // Prev is hidden at index 0, so this decrement is only reachable from index 1 or
            // above.
            displayData(--currentPosition);
        });
    }



    /**
     * The parameter shadows the field of the same name. If queList is null or the index is out of
     * range, the exception is printed and the view stays unchanged.
     */
    private void displayData(int currentPosition) {
        try{
         question = queList.getData().getQuelist().get(currentPosition);

        if (currentPosition == 0){
            prev.setVisibility(View.INVISIBLE);
        }else{
            prev.setVisibility(View.VISIBLE);
        }

        // The last index relabels the button as finish, matching the close-on-next check in
        // onCreate.
        if (currentPosition == queList.getData().getQuelist().size() -1 ){
            next.setText(getString(R.string.finish));
        }else{
            next.setText(getString(R.string.next));
        }

        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // The question text is loaded as HTML with no base URL, so any resources it refers to must
        // use absolute addresses.
        webView.loadDataWithBaseURL(null, question.getQuestion(), "text/html; charset=utf-8", "UTF-8", null);

        if(currentPosition == 0) {
            prevEnabled(false);
        }else if(currentPosition == queList.getData().getQuelist().size()){
            nextEnabled(false);
        }else {
            prevEnabled(true);
            nextEnabled(true);
        }

        if (question.isAttended()) {
            notAttemptedTv.setVisibility(View.GONE);
        }else{
            notAttemptedTv.setVisibility(View.VISIBLE);
        }

        // For example, index 2 of 10 questions shows "3 / 10".
        questionCountText.setText((currentPosition +1) + " / " + queList.getData().getQuelist().size());

         // A new adapter is created for each question so the answer list always matches the
         // question just shown.
         adapter = new AnswerAdapter(this,question);
        recyclerView.setAdapter(adapter);
    }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getIntentData() {
        if(getIntent().getExtras() != null){
            // The extra is looked up under the key stored in the intent_question string resource;
            // queList stays null if that key is missing.
            queList = (QuestionList) getIntent().getSerializableExtra(getString(R.string.intent_question));
        }
    }

    private void initializeUI() {

        findViewById(R.id.cdv_time).setVisibility(View.GONE);
        findViewById(R.id.txtCorrect).setVisibility(View.GONE);
        findViewById(R.id.txtInCorrect).setVisibility(View.GONE);
        findViewById(R.id.txtNotAttemps).setVisibility(View.GONE);

        webView = findViewById(R.id.webview);
        questionCountText = findViewById(R.id.txtCount);

        notAttemptedTv = findViewById(R.id.notAttemptedTv);

        imageView = findViewById(R.id.imgSign);

        prev = findViewById(R.id.prevButton);
        next = findViewById(R.id.nextButton);

        recyclerView = findViewById(R.id.listView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void prevEnabled(boolean isEnabled) {
        prev.setEnabled(isEnabled);
        prev.setClickable(isEnabled);
    }

    private void nextEnabled(boolean isEnabled) {
        next.setEnabled(isEnabled);
        next.setClickable(isEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();

    }
}

/*
 * Lists the questions of a QuestionList in a RecyclerView; each row renders the question's HTML in
 * a WebView and nests a second RecyclerView whose AnswerAdapter shows that question's answers.
 * Both the item count and each bind read mList.getData().getQuelist(), so that list has to be
 * present before the RecyclerView asks for either.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.Model.QuestionList;
import com.raldavia.ParentApp.R;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.MyViewHolder> {
    private QuestionList mList;
    private Context context;

    public QuestionListAdapter(Context context, QuestionList mList) {
        this.mList = mList;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            // Any exception while binding, such as a failed cast or missing data, is caught and
            // printed, so that row keeps whatever it showed before.
            Question listRow = (Question) mList.getData().getQuelist().get(position);
            holder.webview.setBackgroundColor(Color.TRANSPARENT);
            // A null base URL with the text/html type makes the WebView render the question string
            // as markup, and the transparent background lets the card behind it show through.
            holder.webview.loadDataWithBaseURL(null, (listRow.getQuestion()), "text/html", "UTF-8", null);
            // A fresh AnswerAdapter is built on every bind, so a reused row's nested list always
            // shows the answers of the question it now holds.
            AnswerAdapter mAdapter=new AnswerAdapter(context,listRow);
            holder.rvQuestion.setAdapter(mAdapter);
            holder.imgSign.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.getData().getQuelist().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView mCardView;
        WebView webview;
        RecyclerView rvQuestion;
        LinearLayout answerLL;
        ImageView imgSign;

        MyViewHolder(View view) {

            super(view);
            mCardView = (CardView) view.findViewById(R.id.cardview);
            webview = (WebView) view.findViewById(R.id.webview);
            rvQuestion=(RecyclerView)view.findViewById(R.id.rvQuestion);
            answerLL=(LinearLayout) view.findViewById(R.id.answerLl);
            imgSign=(ImageView)view.findViewById(R.id.imgSign);

            // Each holder gets its own layout manager here, once, because a layout manager can be
            // attached to only one RecyclerView; the inner class reaches the adapter's context for
            // it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvQuestion.setLayoutManager(layoutManager);
        }
    }
}

/*
 * Shows the answer options of one Question as numbered cards, each answer's HTML rendered in a
 * WebView. Each card first gets its default color, and correct answers turn green. If the question
 * was attended, a wrong option that was chosen turns red.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Answer;
import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.R;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.MyViewHolder> {
    private Context context;
    /**
     * A single Question; its answer list supplies the rows.
     */
    private Question mList;

    public AnswerAdapter(Context context, Question mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public AnswerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer, parent, false);
        return new AnswerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AnswerAdapter.MyViewHolder holder, int position) {
        try {

            Answer answer = mList.getAns().get(position);
            // Numbers start at 1, so position 0 shows "1".
            holder.countTv.setText(position + 1 + "");
            // Colour 0 is fully transparent, so the card colour shows behind the HTML.
            holder.webview.setBackgroundColor(0);
            holder.webview.loadDataWithBaseURL(null, answer.getAns(), "text/html", "UTF-8", null);


            // The colour is reset first because holders are recycled; otherwise green or red from
            // another answer could remain.
            holder.cardView.setCardBackgroundColor(holder.defaultCardColor);
            if (answer.getStatus()) {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
            }
            // Example: the question was attended, option 2 was chosen and is wrong, and option 3
            // is correct. Option 2 turns red, option 3 stays green from the step above, and the
            // rest keep the default.
            if (mList.isAttended()) {
                if (mList.getAns().get(position).getStatus() && mList.getAns().get(position).isAttended()) {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
                } else if (!mList.getAns().get(position).getStatus() && mList.getAns().get(position).isAttended()) {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.red));
                }
            } else {
                if (mList.getAns().get(position).getStatus()) {
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.green));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.getAns().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView countTv, notattempttv;
        WebView webview;
        ColorStateList defaultCardColor;

        MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardview);
            // Captured at creation, before any bind changes it, so it holds the layout's own card
            // colour.
            defaultCardColor = cardView.getCardBackgroundColor();
            countTv = itemView.findViewById(R.id.countTv);
            webview = itemView.findViewById(R.id.webview);
        }
    }
}

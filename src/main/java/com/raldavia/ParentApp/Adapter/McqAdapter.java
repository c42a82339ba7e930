/*
 * Shows the answer choices of a single Question as numbered cards, with each answer rendered as
 * HTML in a WebView. Taps go to the listener set through setOnItemClickListener, together with the
 * row position. resetPosition stores a new selected position in the Question and refreshes that
 * row. When the question's flag is 1, binding then highlights the selected row.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Helper.OnRecyclerViewItemClickListener;
import com.raldavia.ParentApp.Model.Answer;
import com.raldavia.ParentApp.Model.Question;
import com.raldavia.ParentApp.R;

public class McqAdapter extends RecyclerView.Adapter<McqAdapter.MyViewHolder> {


    private Question mList;
    private Context context;

    private ProgressDialog mProgressDialog;

    private OnRecyclerViewItemClickListener listener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public McqAdapter(Context context, Question ls) {
        this.mList = ls;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        return new MyViewHolder(mInflater.inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        try {

            Answer ans=mList.getAns().get(position);

           // Rows are numbered from 1, so position 0 shows "1".
           holder.countTv.setText(""+(position + 1));
            holder.webview.setBackgroundColor(Color.TRANSPARENT);
            // The answer text is loaded as HTML in UTF-8 with no base URL, and the transparent
            // background lets the card colour show through.
            holder.webview.loadDataWithBaseURL(null, ans.getAns(), "text/html", "UTF-8", null);


            // Highlighting applies only when the question's flag is 1. Otherwise the card keeps
            // the colour left by the layout or an earlier bind.
            if (mList.getFlag() == 1) {
                if(mList.getPos()==position){
                    holder.cardView.setCardBackgroundColor(Color.LTGRAY);
                }
                else {
                    holder.cardView.setCardBackgroundColor(Color.WHITE);
                }
            }

            holder.cardView.setOnClickListener(v -> {
                // The listener is optional, and taps made before one is set are ignored.
                if (listener != null) {
                    listener.onViewClick(position, v);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the number of answers in the question, so mList must not be null.
        return mList.getAns().size();
    }

    /**
     * Stores pos as the selected answer in the Question and rebinds only the row at pos. Other
     * rows keep their current colour until they are bound again.
     */
    public void resetPosition(int pos) {
        try {
            mList.setPos(pos);
            notifyItemChanged(pos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView countTv;TextView answerTv;
        View view;
        WebView webview;
        CardView cardView;


        MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            cardView=itemView.findViewById(R.id.cardview);
            countTv = (TextView) itemView.findViewById(R.id.countTv);
            webview = (WebView) itemView.findViewById(R.id.webview);
        }
    }

}

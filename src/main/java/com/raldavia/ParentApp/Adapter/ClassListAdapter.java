/*
 * Shows ClassListData entries as cards with a meeting name and a teacher name, and opens
 * OnlineWebviewActivity when a card is tapped. A tap passes the entry's attendees URL as the "url"
 * extra, along with an integer "flag" of 1. The constructor keeps the caller's list itself, so
 * binding and the click handler both read its current contents.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.OnlineWebviewActivity;
import com.raldavia.ParentApp.Model.ClassListData;
import com.raldavia.ParentApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.MyViewHolder> {
    private Context context;
    List<ClassListData> classListDataarray = new ArrayList<>();


    public ClassListAdapter(Context context, List<ClassListData> classListDataarray) {
        this.context = context;
        this.classListDataarray = classListDataarray;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            ClassListData mCurrent = classListDataarray.get(position);
            String clssname = mCurrent.getMeetingName();
            // Turns each "%20" into a space. For example, "Math%20Class%201" becomes "Math Class
            // 1". replaceAll takes a regex, but "%20" has no special characters. The meeting name
            // must not be null, because the NullPointerException that would follow is not the
            // exception caught below.
            String name = clssname.replaceAll("%20", " ");
            holder.titleTv.setText(name);
            holder.tvname.setText(mCurrent.getTeachername());
            // A new listener is set on every bind and replaces the old one, so a recycled card
            // opens the entry it now shows.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OnlineWebviewActivity.class);
                    // The list is read again at click time using the captured position. If the
                    // list changed after binding, this takes whatever entry now sits at that
                    // index.
                    intent.putExtra("url", classListDataarray.get(position).getAttendeesUrl());
                    intent.putExtra("flag", 1);
                    context.startActivity(intent);

                }
            });


        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return classListDataarray.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, tvdesc, tvname;
        CircleImageView ivsubj;
        CardView cardView;
        MyViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tvsubjname);
            tvdesc = itemView.findViewById(R.id.tvdesc);
            ivsubj = itemView.findViewById(R.id.ivsubj);
            cardView = itemView.findViewById(R.id.cardview);
            tvname = itemView.findViewById(R.id.tvname);

        }
    }
}

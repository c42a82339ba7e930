/*
 * Shows subjects as cards with a name and a description. Tapping a card opens ChapterListActivity
 * with the student, type, flag and std ids given to the constructor, plus the tapped subject's id,
 * and then finishes the current screen. Those four ints are fixed for the adapter, so every card
 * passes the same values, and only subjectid differs between cards.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.ChapterListActivity;
import com.raldavia.ParentApp.Model.SubjectListData;
import com.raldavia.ParentApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.MyViewHolder> {


    private Context context;
    /**
     * Stored only so they can be passed on unchanged as intent extras when a card is tapped.
     */
    int flag,studentid,typeid,stdid;
    List<SubjectListData> subjectListData = new ArrayList<>();

    public SubjectListAdapter(Context context, List<SubjectListData> subj, int studentid, int typeid, int flag,int stdid) {
        this.context = context;
        this.subjectListData = subj;
        this.studentid = studentid;
        this.typeid = typeid;
        this.flag = flag;
        this.stdid = stdid;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {


            final SubjectListData data = subjectListData.get(position);

            holder.titleTv.setText(data.getSubjectIDName());
            holder.tvdesc.setText(data.getDescription());
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, ChapterListActivity.class);
                    intent.putExtra("studentid", studentid);
                    intent.putExtra("typeid", typeid);
                    intent.putExtra("flag", flag);
                    intent.putExtra("stdid", stdid);
                    // The subject id is read from the list at click time through the captured
                    // position, so it reflects the list's contents at the moment of the tap, not
                    // at the moment of binding.
                    intent.putExtra("subjectid", subjectListData.get(position).getSubjectID());
                    // The line after this casts the context to Activity and finishes it, so Back
                    // does not return to this list; a context that is not an Activity makes the
                    // cast throw ClassCastException on tap.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        }catch (Resources.NotFoundException e){
            // Only Resources.NotFoundException raised while binding is caught and logged; any
            // other exception still reaches the RecyclerView.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return subjectListData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, tvdesc;
        CircleImageView ivsubj;
        CardView cardView;

        MyViewHolder(View view) {
            super(view);

            titleTv = view.findViewById(R.id.tvsubjname);
            tvdesc = view.findViewById(R.id.tvdesc);
            ivsubj = view.findViewById(R.id.ivsubj);
            cardView = view.findViewById(R.id.cardview);

        }

    }


}

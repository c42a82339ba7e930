/*
 * Lists chapter entries as cards that show a title and a description, and turns a tap on a card
 * into navigation. The tap starts DetailListActivity with the student, flag and subject ids the
 * adapter was given, plus the tapped item's own type and upload ids, and then finishes the current
 * screen. The constructor fixes the list and the ids, and nothing here reloads or changes them.
 */
package com.raldavia.ParentApp.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.raldavia.ParentApp.Activity.DetailListActivity;
import com.raldavia.ParentApp.Model.ChapterListData;
import com.raldavia.ParentApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list object itself. Later changes the caller
     * makes to that list are seen on the next bind or count.
     */
    List<ChapterListData> chapterListDataArrayList = new ArrayList<>();

    int typeid;
    int studentid;
    int subjectid;
    int flag;

    /**
     * The argument order puts studentid before typeid, which is not the order the fields are
     * declared in. The typeid stored here is not what the click sends, because the intent takes
     * the type id from the tapped item instead.
     */
    public ChapterAdapter(Context context, List<ChapterListData> chapterListDataArrayList, int studentid, int typeid, int flag, int subjectid) {
        this.context = context;
        this.chapterListDataArrayList = chapterListDataArrayList;
        this.studentid = studentid;
        this.typeid = typeid;
        this.flag = flag;
        this.subjectid = subjectid;

    }

    @NonNull
    @Override
    public ChapterAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            // position is final and captured by the click handler, so the handler reads the list
            // again at that index when the tap happens rather than keeping this item.
            ChapterListData chapterListData = chapterListDataArrayList.get(position);
            holder.titleTv.setText(chapterListData.getTitle());
            holder.tvdesc.setText(chapterListData.getDescription());
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context must be an Activity, because it is cast so that finish() can close
                    // the current screen right after the detail screen starts. As a result, going
                    // back from the detail screen does not return to this list.
                    Intent intent = new Intent(context, DetailListActivity.class);
                    intent.putExtra("studentid", studentid);
                    intent.putExtra("typeid", chapterListDataArrayList.get(position).getTypeid());
                    intent.putExtra("flag", flag);
                    intent.putExtra("subjectid", subjectid);
                    intent.putExtra("uploadid", chapterListDataArrayList.get(position).getLmsUploadID());
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return chapterListDataArrayList.size();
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

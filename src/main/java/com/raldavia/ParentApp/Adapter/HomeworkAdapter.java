/*
 * Lists homework entries, one row each, showing the detail text and, when the entry has
 * attachments, a nested RecyclerView driven by HomeworkListAdapter. Before binding, each row makes
 * sure a private SQLite database with a homework table keyed by url exists; the database is opened
 * only when it is not already open. The date and subject name given at construction, plus the
 * entry's detail text, are passed to every nested adapter.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.AttachmentList;
import com.raldavia.ParentApp.Model.Datum;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.MyViewHolder> {

    private Activity context;
    private List<Datum> homeworkArrayList = new ArrayList<>();
    private List<AttachmentList> attachmentLists;
    private static final String TAG = "Rahul";
    String subjname;
    String date;
    String db_name="student_list";
    String tb_name="homework";
    /**
     * Opened lazily by createDB and then reused across binds; nothing in this adapter closes it.
     */
    SQLiteDatabase db;

    public HomeworkAdapter(Activity ctx, List<Datum> homeworkArrayList, String date, String subjname) {
        this.homeworkArrayList = homeworkArrayList;
        this.context = ctx;
        this.date=date;
        this.subjname=subjname;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_homework, parent, false);
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        try {
            // Opens the database once and makes sure the table exists, before the nested
            // adapter that may use it is created.
            createDB();
            final Datum homeworkData = homeworkArrayList.get(position);
            holder.tvHomeworkDetail.setText(homeworkArrayList.get(position).getHomeworkDetail());
            attachmentLists = homeworkArrayList.get(position).getAttachmentList();
            // A null attachment list is treated as empty.
            if (attachmentLists == null || attachmentLists.size() == 0) {
                holder.rvhomework.setVisibility(View.GONE);
            } else {
                holder.rvhomework.setVisibility(View.VISIBLE);
                // A new layout manager and nested adapter are created on every bind, so a recycled
                // row's inner list always shows the current entry's attachments.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                holder.rvhomework.setLayoutManager(mLayoutManager);
                HomeworkListAdapter homeworkListAdapter = new HomeworkListAdapter(context, attachmentLists,date,subjname,homeworkArrayList.get(position).getHomeworkDetail());
                holder.rvhomework.setAdapter(homeworkListAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns early while db is open, so repeated binds cost one check. The create statement uses
     * "if not exists", so running it against an existing table changes nothing, and url as primary
     * key allows each attachment url only once.
     */
    private void createDB() {
            if (db != null && db.isOpen()) {
                return;
            }
            db=context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE,null);
            // Puts the connection in rollback-journal mode rather than write-ahead logging.
            db.disableWriteAheadLogging();
            db.execSQL("create table if not exists "+tb_name+"(dw_id text, dw_name text,  url text primary key)");
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout and scrolling.
        Log.d(TAG, "getItemCount: " + homeworkArrayList.size());
        return homeworkArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvHomeworkDetail;
        RecyclerView rvhomework;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
             tvHomeworkDetail = itemView.findViewById(R.id.tvHomeworkDetail);
             rvhomework = itemView.findViewById(R.id.rvhomework);

        }
    }
}

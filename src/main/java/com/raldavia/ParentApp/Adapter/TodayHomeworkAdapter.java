/*
 * Shows homework entries, each with a subject name and detail text. When an entry has attachments,
 * it also gets a nested vertical RecyclerView driven by HomeworkListAdapter, which receives the
 * date, subject name and detail. Before anything is bound, each bind ensures that a private SQLite
 * database holding a homework table keyed by url is open; the handle is kept in a field and reused
 * across binds. The values for the current row are written into shared fields just before the
 * nested adapter is built from them.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.AttachmentList;
import com.raldavia.ParentApp.Model.Datum;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class TodayHomeworkAdapter extends RecyclerView.Adapter<TodayHomeworkAdapter.MyViewHolder> {
    private Activity context;
    private static final String TAG = "Morgan";
    private List<Datum> homeworkArrayList = new ArrayList<>();
    /**
     * Along with subjname, this holds the values of the row most recently bound; each bind
     * overwrites them, so they are valid only within that bind.
     */
    private List<AttachmentList> attachmentLists;
    String date, subjname,hwdetail;
    SQLiteDatabase db;
    String db_name = "student_list";
    String tb_name = "homework";

    public TodayHomeworkAdapter(Activity context, List<Datum> diaryArrayList, String date) {
        this.homeworkArrayList = diaryArrayList;
        this.context = context;
        this.date = date;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_homework_today, parent, false);
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            // The database is opened and the table created on the first bind and reused after;
            // "if not exists" makes a repeated create harmless.
            createDB();
            Datum data = homeworkArrayList.get(position);

            holder.tvHomeworkDetail.setText(homeworkArrayList.get(position).getHomeworkDetail());
            // Set before the nested adapter is built, because subjname is passed to its
            // constructor.
            subjname = homeworkArrayList.get(position).getSubjectIDName();
            holder.tvsubjname.setText(homeworkArrayList.get(position).getSubjectIDName());
            attachmentLists = homeworkArrayList.get(position).getAttachmentList();
            // A null attachment list is treated as empty, so the nested list is hidden.
            if (attachmentLists == null || attachmentLists.size()==0){
                holder.rvhomework.setVisibility(View.GONE);

            }
            else {
                holder.rvhomework.setVisibility(View.VISIBLE);

                // Each bind creates a fresh layout manager and nested adapter for the holder,
                // replacing those left from the row it showed before it was recycled.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                holder.rvhomework.setLayoutManager(manager);


                HomeworkListAdapter homeworkListAdapter = new HomeworkListAdapter(context, attachmentLists, date, subjname,homeworkArrayList.get(position).getHomeworkDetail());
                holder.rvhomework.setAdapter(homeworkListAdapter);
            }



        } catch (Exception e) {
            // Any failure, including one from opening the database, is logged, and the row is left
            // as far as binding got.
            e.printStackTrace();
        }
    }

    private void createDB() {
        // Returns early while a handle is open, so the file is opened only on the first bind, or
        // again after the database has been closed.
        if (db != null && db.isOpen()) return;
        db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        // With write-ahead logging turned off, the database uses SQLite's rollback journal.
        db.disableWriteAheadLogging();
        // Because url is the primary key, the table cannot hold two rows with the same url.
        String CREATE_TABLE_HOMEWORK="create table if not exists "+tb_name+"(dw_id text, dw_name text,  url text primary key)";

        db.execSQL(CREATE_TABLE_HOMEWORK);

    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: "+homeworkArrayList.size());

        return homeworkArrayList.size();
    }

    /**
     * Finds the detail text, subject text and nested list once per inflated row, so each bind only
     * fills them in.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvhomework;
        TextView tvHomeworkDetail,tvsubjname;
        View view;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvHomeworkDetail = itemView.findViewById(R.id.tvHomeworkDetail);
            rvhomework = itemView.findViewById(R.id.rvhomework);
            tvsubjname = itemView.findViewById(R.id.tvsubjname);
            view = itemView.findViewById(R.id.view);


        }
    }
}

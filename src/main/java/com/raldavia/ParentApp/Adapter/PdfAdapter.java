/*
 * Lists PDF titles in one of two modes chosen by flag. With flag 0, rows show DetailListData
 * titles from mList; any other flag shows Pdf titles from pdfList and hides the download icon.
 * Only flag 2 adds a long-press delete: after confirmation, the row is removed from the 'pdf'
 * table of the private "student_list" database by pdf id and student id, then from pdfList with an
 * animation. The static database handle is shared by every instance.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.Model.Pdf;
import com.raldavia.ParentApp.R;

import java.util.List;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.MyViewHolder> {
    String db_name = "student_list";
    /**
     * Static and public, so all instances share this handle; a bind replaces it and a delete
     * closes it.
     */
    public static SQLiteDatabase db;
    private List<Pdf> pdfList;
    private Context context;
    /**
     * Mode switch read by the bind, getItemCount and the long-press handler.
     */
    private int flag=0;
    private int studentid;
    private List<DetailListData> mList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView titleTv;
        ImageView downloadIv;
        public RelativeLayout viewForeground;

        MyViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardview);
            titleTv = view.findViewById(R.id.titleTv);
            downloadIv = view.findViewById(R.id.downloadIv);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }

    /**
     * DetailListData mode: flag stays 0 and pdfList stays null, so the delete path never runs.
     */
    public PdfAdapter(Context context, List<DetailListData> mList, int studentid) {
        this.mList = mList;
        this.context = context;
        this.studentid = studentid;
    }

    /**
     * Pdf mode: mList stays null, so this constructor needs a nonzero flag, because flag 0 makes
     * the bind and getItemCount read mList.
     */
    public PdfAdapter(Context context, List<Pdf> pdfList, int flag, int studentid) {
        this.pdfList = pdfList;
        this.context = context;
        this.flag = flag;
        this.studentid = studentid;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Reopens the database and replaces the shared handle on every bind, so deletePdfById acts
        // on the handle from the latest bind.
        db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        try{
            if (flag == 0) {
                final DetailListData data = mList.get(position);
                holder.titleTv.setText(data.getTitle());
            } else {

                final Pdf pdf = pdfList.get(position);
                holder.titleTv.setText(pdf.getTitle());
                holder.downloadIv.setVisibility(View.GONE);
            }

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (flag == 2) {
                        try{
                            final Dialog dialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            View dialogView = LayoutInflater.from(context).inflate(R.layout.dlg_alert, null);
                            TextView txtYes = (TextView) dialogView.findViewById(R.id.tvYes);
                            txtYes.setText("OK");
                            TextView txtNo = (TextView) dialogView.findViewById(R.id.tvNo);
                            TextView message = dialogView.findViewById(R.id.tvMessage);
                            message.setText("Are you sure want to delete this item?");
                            txtYes.setOnClickListener(clicked -> {
                                // Uses the holder's current adapter position, which stays correct
                                // after earlier removals without a rebind.
                                int currentPosition = holder.getAdapterPosition();
                                // NO_POSITION (-1) means the row is gone or waiting for a layout
                                // pass, so the dialog just closes instead of indexing with -1.
                                if (currentPosition == RecyclerView.NO_POSITION) {
                                    dialog.cancel();
                                    return;
                                }
                                // The id is read before removeItem, because afterwards the entry
                                // is no longer in pdfList.
                                deletePdfById(pdfList.get(currentPosition).getId(), studentid);
                                removeItem(currentPosition);
                                dialog.cancel();
                            });
                            txtNo.setOnClickListener(clicked -> dialog.cancel());
                            dialog.setContentView(dialogView);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    return false;
                }
            });
        }

        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes rows in 'pdf' whose pid and uid match, inside a transaction. For id "12" and uid 7,
     * "12" and "7" are bound. The handle is reopened if a previous delete closed it, and the toast
     * appears only when the statement ran without throwing.
     */
    public void deletePdfById(String id, int uid) {
        try{
            String query = "DELETE FROM 'pdf' WHERE pid = ? AND uid = ?";
            if (db == null || !db.isOpen()) {
                db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
            }
            // Foreign keys are enabled before beginTransaction because that setting cannot change
            // inside a transaction; read-only handles skip it.
            if (!db.isReadOnly()) {
                setForeignKeyConstraintsEnabled(db);
            }
            db.beginTransaction();
            db.execSQL(query, new Object[]{id, String.valueOf(uid)});
            db.setTransactionSuccessful();
            Common.successToast(context, "successfully Deleted");
        }
        catch (Exception exception){
            exception.printStackTrace();
        }
        finally {
            // Commits if the transaction was marked successful, otherwise rolls back; the handle
            // is then closed, so the next bind or delete opens it again.
            db.endTransaction();
            db.close();
        }

    }
    private void setForeignKeyConstraintsEnabled(SQLiteDatabase db) {
        setForeignKeyConstraintsEnabledPostJellyBean(db);
    }
    private void setForeignKeyConstraintsEnabledPreJellyBean(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys=ON;");
    }
    private void setForeignKeyConstraintsEnabledPostJellyBean(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public int getItemCount() {
        if (flag == 0) {
            return mList.size();
        } else {
            return pdfList.size();
        }


    }
    /**
     * Takes an index into pdfList; notifyItemRemoved shifts the adapter positions of later rows,
     * which the delete handler reads through getAdapterPosition.
     */
    public void removeItem(int position) {
        pdfList.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }
    /**
     * position must be from 0 to the list size, or List.add throws IndexOutOfBoundsException; this
     * works only in Pdf mode, where pdfList is set.
     */
    public void restoreItem(Pdf item, int position) {
        pdfList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
}

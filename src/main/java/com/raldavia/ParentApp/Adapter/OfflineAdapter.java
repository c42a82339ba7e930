/*
 * Shows DetailListData items by title and lets a long press delete one after a confirmation
 * dialog. A confirmed delete removes the matching row from the 'video' table of the private
 * "student_list" SQLite database, using the item's upload detail id and the student id given to
 * the constructor. It then drops the item from the adapter's list. The SQLiteDatabase handle is a
 * static field, so every instance shares it.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.OfflineActivity;
import com.raldavia.ParentApp.DownloadTracker;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.R;
import com.google.android.exoplayer2.RenderersFactory;

import java.util.List;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.MyViewHolder> {
    String db_name = "student_list";
    /**
     * Static and public, so all instances and any other class open, use and close this one handle.
     */
    public static SQLiteDatabase db;
    /**
     * This is the caller's list itself, not a copy, so removals made here also change that list.
     */
    private List<DetailListData> mList;
    private Activity context;
    String studentid;
    private int flag;
    private DownloadTracker downloadTracker;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView titleTv, descriptionTv;
        ImageView imageIV;
        RelativeLayout viewForeground;

        MyViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.cardview);
            titleTv = view.findViewById(R.id.titleTv);
            descriptionTv = view.findViewById(R.id.descriptionTv);
            imageIV = view.findViewById(R.id.imageIV);
            viewForeground = view.findViewById(R.id.view_foreground);
        }
    }

    /**
     * The activity's Application must be an ApplicationController; otherwise the cast throws
     * ClassCastException and construction fails.
     */
    public OfflineAdapter(Activity context, List<DetailListData> mList, String studentid) {
        this.mList = mList;
        this.context = context;
        this.flag = flag;
        this.studentid = studentid;
        DownloadTracker downloadTracker = ((ApplicationController) context.getApplication())
                .getDownloadTracker();
        this.downloadTracker = downloadTracker;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new OfflineAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OfflineAdapter.MyViewHolder holder, final int position) {
        // A bind opens the database only when the shared static handle is missing or closed;
        // deleteVideoById closes whatever handle is current at the time it runs.
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        }
        try {
            final DetailListData data = mList.get(position);
            holder.titleTv.setText(data.getTitle());
            holder.itemView.setOnLongClickListener(longPressed -> {
                try{
                    // The dialog is built fresh on each long press from dlg_alert, with no title
                    // bar and a transparent window background.
                    final Dialog dialog = new Dialog(context, R.style.AppCompatAlertDialogStyle);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dlg_alert, null);
                    TextView txtYes = (TextView) dialogView.findViewById(R.id.tvYes);
                    txtYes.setText("OK");
                    TextView txtNo = (TextView) dialogView.findViewById(R.id.tvNo);
                    TextView message = dialogView.findViewById(R.id.tvMessage);
                    message.setText("Are you sure want to delete this item?");
                    // On OK the database row is deleted first, then the list entry, and then the
                    // dialog closes.
                    txtYes.setOnClickListener(clicked -> {
                        String filePath = data.getMaterialPath();
                        final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        String fileExtn = filePath.substring(filePath.lastIndexOf(".") + 1);
                        Uri mediaContentUri = Uri.parse(filePath);
                        int id = data.getLmsUploadDetailID();
                        deleteVideoById(id, studentid);
                        // Removes the first element equal to data through List.remove(Object),
                        // then redraws the whole list.
                        removeItem(data);
                        dialog.cancel();
                    });
                    txtNo.setOnClickListener(clicked -> dialog.cancel());
                    dialog.setContentView(dialogView);
                    // Back presses and outside touches do not dismiss the dialog; only OK or the
                    // No button close it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Deletes rows in 'video' whose vid and uid match, inside a transaction on the shared handle.
     * For id 42 and uid "7", the strings "42" and "7" are bound. The handle must already be open,
     * and the success toast appears only when the statement ran without throwing.
     */
    public void deleteVideoById(int id, String uid) {
        try {
            String query = "DELETE FROM 'video' WHERE vid = ? AND uid = ?";
            // Foreign keys are switched on before beginTransaction because Android rejects that
            // change inside a transaction; a read-only handle skips this step.
            if (!db.isReadOnly()) {
                setForeignKeyConstraintsEnabled(db);
            }
            db.beginTransaction();
            db.execSQL(query, new Object[]{String.valueOf(id), uid});
            db.setTransactionSuccessful();
            Common.successToast(context, "successfully Deleted");
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            try {
                // Commits when setTransactionSuccessful ran, otherwise rolls the delete back.
                db.endTransaction();
                //do query-like operations to rebuild database
                db.execSQL("vacuum");
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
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

    /**
     * Passes the name, Uri and extension to the DownloadTracker to start or stop a download, with
     * a renderers factory built by the application; context must be an OfflineActivity for the
     * fragment manager cast.
     */
    private void onSampleDownloadButtonClicked(
            String sampleName, Uri uri, String extension) {
        RenderersFactory renderersFactory =
                ((ApplicationController) context.getApplication())
                        .buildRenderersFactory(false);
        downloadTracker.toggleDownload(
                ((OfflineActivity)context).getSupportFragmentManager(), sampleName, uri, extension, renderersFactory);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Takes an item, not an index, and notifyDataSetChanged rebinds every visible row without a
     * removal animation.
     */
    public void removeItem(DetailListData position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the list size, or List.add throws IndexOutOfBoundsException.
     */
    public void restoreItem(DetailListData item, int position) {
        mList.add(position, item);
        notifyItemInserted(position);
    }

}

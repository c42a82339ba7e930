/*
 * Lists a student's attachments by title, with a view icon shown only for those that have a
 * submitted path. Tapping the icon takes the text from the last dot onward as the file extension.
 * A ".pdf" file opens in PdfViewActivity with flag 11 and a "path" extra. Any other file opens in
 * OnlineWebviewActivity with flag 0 and a "url" extra. Failures while binding or tapping are
 * logged and swallowed.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.OnlineWebviewActivity;
import com.raldavia.ParentApp.Activity.PdfViewActivity;
import com.raldavia.ParentApp.Model.StudentAttachmentList;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class SubmittedListAdapter extends RecyclerView.Adapter<SubmittedListAdapter.MyViewHolder> {


    private List<StudentAttachmentList> attechmentArrayList = new ArrayList<>();
    private Context context;
    private static final String TAG = "Robin";
    public SubmittedListAdapter(Context mCtx, List<StudentAttachmentList> imagelist) {
        this.attechmentArrayList = imagelist;
        this.context = mCtx;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView filename;
        ImageView imgview;

        public MyViewHolder(View itemView) {
            super(itemView);
            filename = itemView.findViewById(R.id.txtfilename);
            imgview = itemView.findViewById(R.id.imgview);

        }

    }

    @Override
    public SubmittedListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_submitted, parent, false);

        return new SubmittedListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SubmittedListAdapter.MyViewHolder holder, int position) {

        // If anything here throws, such as a null submit path reaching equals, the exception is
        // logged and the row keeps the title already set.
        try {
            StudentAttachmentList data = attechmentArrayList.get(position);
            holder.filename.setText(attechmentArrayList.get(position).getAttachmentTitle());
            final String path = attechmentArrayList.get(position).getSubmitPath();

            // hide the view button when nothing was submitted
            if (path.equals("")) {
                holder.imgview.setVisibility(View.GONE);
            } else {
                holder.imgview.setVisibility(View.VISIBLE);
            }


            // The listener is attached even when the icon is hidden; a GONE view cannot be tapped,
            // so only rows with a path ever reach it.
            holder.imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // The extension runs from the last dot, so "docs/file.PDF" gives ".PDF",
                        // which fails the case-sensitive check and opens in the web view. A path
                        // with no dot makes lastIndexOf return -1, substring throws, and the catch
                        // below logs it, so the tap does nothing.
                        String image_Extension = path.substring(path.lastIndexOf("."));
                        if (image_Extension.equals(".pdf")) {
                            Intent intent = new Intent(context, PdfViewActivity.class);
                            intent.putExtra("flag", 11);
                            intent.putExtra("path", path);
                            context.startActivity(intent);

                        } else {

                            Intent intent = new Intent(context, OnlineWebviewActivity.class);
                            intent.putExtra("url", path);
                            intent.putExtra("flag", 0);
                            context.startActivity(intent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this often, so this size is logged many times during normal
        // scrolling.
        Log.d("Morgan", "getItemCount: " + attechmentArrayList.size());
        return attechmentArrayList.size();
    }


}

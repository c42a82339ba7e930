/*
 * Lists attachments by file name, with an icon chosen from the file extension. Each row has a
 * delete button that removes its entry from the list and refreshes the view.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Attechment;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class AttechmentAdapter extends RecyclerView.Adapter<AttechmentAdapter.MyViewHolder> {
    private static final String TAG = "Alex";
    private ArrayList<Attechment> attechmentArrayList = new ArrayList<Attechment>();
    private Context context;

    /**
     * The list is kept by reference, so deletions also change the caller's list.
     */
    public AttechmentAdapter(Context context, ArrayList<Attechment> attechmentArrayList) {
        this.attechmentArrayList = attechmentArrayList;
        this.context = context;
    }

    @Override
    public AttechmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attechment, parent, false);
        return new AttechmentAdapter.MyViewHolder(views);

    }

    @Override
    public void onBindViewHolder(AttechmentAdapter.MyViewHolder holder, final int position) {

        Attechment attechment = attechmentArrayList.get(position);

        holder.filename.setText(attechment.getFilename());


        // The comparison includes the leading dot and accepts only all-upper or all-lower case:
        // ".jpg" gets the JPG icon, ".Jpg" gets the generic file icon. A null extension throws
        // here.
        String extension =  attechment.getExtension();

        if (extension.equals(".JPG")|| extension.equals(".jpg")) {
            holder.imgattech.setImageResource(R.drawable.jpg);
        }
        else if (extension.equals(".PDF") || extension.equals(".pdf")) {
            holder.imgattech.setImageResource(R.drawable.pdf);
        }
        else if (extension.equals(".PNG") || extension.equals(".png")) {
            holder.imgattech.setImageResource(R.drawable.png);
        }
        else if (extension.equals(".JPEG") || extension.equals(".jpeg")) {
        holder.imgattech.setImageResource(R.drawable.jpeg);
        }
        else{
            holder.imgattech.setImageResource(R.drawable.file);
        }


        holder.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry at the position captured at bind time is removed. The full refresh
                // then rebinds the rows, so each listener gets the current position again.
                attechmentArrayList.remove(position);
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        Log.d("Sam", "getItemCount: "+attechmentArrayList.size());
        return attechmentArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView filename;
        ImageView imgdelete,imgattech;


        public MyViewHolder(View itemView) {
            super(itemView);
            imgattech =itemView.findViewById(R.id.imgattech);
            filename = itemView.findViewById(R.id.txtfilename);
            imgdelete = itemView.findViewById(R.id.imgdelete);
        }
    }
}

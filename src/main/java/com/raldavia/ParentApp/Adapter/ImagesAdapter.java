/*
 * Lists string items as rows, each showing the string as text and loading an image from a fixed
 * address prefix followed by that string. Tapping a row passes its string to the listener given to
 * the constructor.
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

import com.bumptech.glide.Glide;
import com.raldavia.ParentApp.Activity.MainActivity;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder>{

    private static final String TAG = "ImagesAdapter";
    /**
     * The initial empty list is always replaced by the constructor's argument.
     */
    private ArrayList<String> appObjectArrayList = new ArrayList<>();
    private final ImagesAdapter.OnItemClickListener listener;
    Class<MainActivity> activity = MainActivity.class;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtAppName, txtPackageName, txtIconName;
        ImageView appImg;

        public MyViewHolder(View view) {
            super(view);

            txtIconName = view.findViewById(R.id.txtIcon);
            appImg = view.findViewById(R.id.appImg);
        }

        /**
         * Runs on every bind, so a recycled holder gets a new listener for its new item and never
         * reports the previous item.
         */
        public void bind(final String object, final OnItemClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(object);

                }
            });
        }
    }


    public ImagesAdapter( ArrayList<String> appObjectArrayList ,final OnItemClickListener listener) {
        this.listener=listener;
        // The size is logged before the list is stored, so a null list throws at construction.
        Log.d(TAG, "AppAdapter: " + appObjectArrayList.size());
        this.appObjectArrayList = appObjectArrayList;
    }

    @Override
    public ImagesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_row, parent, false);
        return new ImagesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImagesAdapter.MyViewHolder holder, int position) {
        final String app = appObjectArrayList.get(position);
         holder.bind(app, listener);
        Context context = holder.appImg.getContext();
        holder.txtIconName.setText(app);
        Log.d(TAG, "onBindViewHolder: " + app);
        // The item is appended straight to the prefix with no separator added, so each string must
        // carry any slash it needs. Glide loads into the recycled ImageView for the current row.
        Glide.with(context).load("https://media.example" + app).into(holder.appImg);

    }

    @Override
    public int getItemCount() {
        return appObjectArrayList.size();
    }

    /**
     * Receives the exact string of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}

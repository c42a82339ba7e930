/*
 * Shows one row per student, with a round photo loaded by Picasso and the student's name, taken
 * from three parallel lists read at the same position. The row count comes from studentID, so
 * imagePath and studName must be at least as long. A tap on a row hands that row's student ID to
 * the caller's OnItemClickListener.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.raldavia.ParentApp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class StudentDisplayAdapter extends RecyclerView.Adapter<StudentDisplayAdapter.MyViewHolder> {

    private Context  context;
    /**
     * These three lists are read at the same index, so entry i in each one must describe the same
     * student.
     */
    private ArrayList<String> imagePath = new ArrayList<String>();
    private ArrayList<String> studName = new ArrayList<>();
    private ArrayList<String> studentID = new ArrayList<>();
    private  OnItemClickListener onItemClickListener;


    public StudentDisplayAdapter(Context context, ArrayList<String> imagePath, ArrayList<String> studName, ArrayList<String> studentID, OnItemClickListener onItemClickListener) {

        this.context = context;
        this.imagePath = imagePath;
        this.studentID = studentID;
        this.studName = studName;
        this.onItemClickListener = onItemClickListener;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView imgStud;
        private TextView txtStudname;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            imgStud=itemView.findViewById(R.id.imgStud);
            txtStudname=itemView.findViewById(R.id.txtStudname);

        }
        /**
         * Sets a fresh click listener on every bind, so a recycled row reports the ID of the
         * student it now shows.
         */
        public void bind(final String sID,
                         final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClickListener.onItemClick(v, sID);


                }
            });
        }
    }

    /**
     * Implemented by the caller; it receives the tapped row's view and that row's student ID.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, String sID);
    }


    @Override
    public StudentDisplayAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_student_display, parent, false);
        // The animation runs when a row view is first created, not on each rebind.
        Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down);
        itemView.startAnimation(animation);
        StudentDisplayAdapter.MyViewHolder viewHolder = new StudentDisplayAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        String sID = studentID.get(position);
        Log.d("StudentDisplay", "onBindViewHolder: "+ position+" "+studentID.get(position));
        holder.bind(sID, onItemClickListener);



        // The stored image path is joined to the base URL with a slash between them.
        String imagePathStudent = "https://cloud.diaryhost.example/"+imagePath.get(position);

        String studentname = studName.get(position);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.NONE);
        options.skipMemoryCache(true);
        Log.d("StudentDisplay", "onBindViewHolder: "+ imagePathStudent );
        // The profile icon stays in place until Picasso finishes loading the photo from the
        // network.
        Picasso.get().load(imagePathStudent).placeholder(R.mipmap.profileicon).into(holder.imgStud);
        holder.txtStudname.setText(studentname);
        Log.d("StudentDisplay", "onBindViewHolder: image loaded");
    }

    @Override
    public int getItemCount() {
        Log.d("StudentDisplay", "getItemCount: "+studentID.size());
        // The count comes from studentID alone, so a shorter imagePath or studName list would
        // throw during bind.
        return studentID.size();
    }

}

/*
 * Shows a list of students with name, school, standard, division, ids, logo file name and session.
 * Each row's photo is loaded with Picasso and a placeholder. Tapping a row toggles a selection
 * icon and a grey or white background, then refreshes the list and passes the item to the
 * listener. The selection state lives only in the row views' icon and background.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.StudentListSelect;
import com.raldavia.ParentApp.Model.StudentObject;
import com.raldavia.ParentApp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterStudent extends RecyclerView.Adapter<AdapterStudent.MyHolder> {
    Class<StudentListSelect> activity = StudentListSelect.class;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private List<StudentObject> appObjectArrayList = new ArrayList<StudentObject>();
    private Context mcontext;
    private ArrayList<String> mSelectedPosition = new ArrayList<>();


    public AdapterStudent(ArrayList<StudentObject> appObjectArrayList, OnItemClickListener listener) {

        this.listener = listener;
        this.appObjectArrayList = appObjectArrayList;
    }

    @Override
    public AdapterStudent.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_student, parent, false);
        views.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.swing_up_right));
        return new AdapterStudent.MyHolder(views);

    }

    @Override
    public void onBindViewHolder(final AdapterStudent.MyHolder holder, final int position) {


        // Any exception while binding, such as a missing field, is printed, and the row is left
        // partly filled.
        try {
            // The position is stored as the row's tag; the click handler reads it back as an
            // Integer.
            holder.itemView.setTag(position);
            final StudentObject currentObject = appObjectArrayList.get(position);
            holder.bind(currentObject, listener);
            holder.ivPic.getContext();
            holder.txtStudentName.setText(currentObject.getStudentName());
            holder.txtSchoolName.setText(currentObject.getSchoolName());
            holder.txtStdName.setText(currentObject.getSchoolStandardName());
            holder.txtStudId.setText(currentObject.getStudentCurrentID());
            holder.txtDivName.setText(currentObject.getStandardDivisionName());
            holder.txtSchoolId.setText(currentObject.getSchoolID());
            holder.txtSchoolLogo.setText(currentObject.getSchoolLogoFile());
            holder.txtSession.setText(currentObject.getSchoolSessionID());
            String imageurl = currentObject.getStudentPhotoFile();
            System.out.println("------------- img --------------" + imageurl);
            // The photo file name is appended to a fixed base path. Picasso shows the profile
            // placeholder until the image arrives.
            Picasso.get().load("https://media.school.example/" + currentObject.getStudentPhotoFile()).placeholder(R.mipmap.profileicon).into(holder.ivPic);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return appObjectArrayList.size();
    }

    /**
     * Ids equal the position, so an item's id changes if it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type. RecyclerView therefore reuses a holder only for the
     * same position, and the icon and background set by a tap stay with that row. Each newly seen
     * position creates a fresh view with the swing animation.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(StudentObject item);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout llstudentlist;
        TextView txtStudentName, txtSchoolName, txtStdName, txtDivName, txtStudId, txtSession, txtSchoolId, txtSchoolLogo;
        TextView txtguid;
        ImageView ivPic, selectIcon;

        public MyHolder(View itemView) {
            super(itemView);
            txtStudentName = itemView.findViewById(R.id.txtStudName);
            txtSchoolName = itemView.findViewById(R.id.txtSchoolName);
            txtStdName = itemView.findViewById(R.id.txtStdName);
            txtDivName = itemView.findViewById(R.id.txtDivName);
            txtStudId = itemView.findViewById(R.id.txtStudId);
            txtSession = itemView.findViewById(R.id.txtSession);
            txtSchoolId = itemView.findViewById(R.id.txtSchoolId);
            txtSchoolLogo = itemView.findViewById(R.id.txtSchoolLogo);
            txtguid = itemView.findViewById(R.id.txtguid);
            ivPic = itemView.findViewById(R.id.userimage);
            selectIcon = itemView.findViewById(R.id.selectIcon);
            llstudentlist = itemView.findViewById(R.id.llstudentlist);


        }

        public void bind(final StudentObject item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag is the position set in onBindViewHolder; here it is only logged.
                    int tag = (Integer) v.getTag();
                    Log.d("Alex", "onClick: clicked=========================" + tag);

                    // toggle the selection mark and row highlight
                    if (selectIcon.getVisibility() == View.VISIBLE) {
                        selectIcon.setVisibility(View.INVISIBLE);
                        llstudentlist.setBackgroundColor(Color.WHITE);
                    } else {
                        selectIcon.setVisibility(View.VISIBLE);
                        llstudentlist.setBackgroundColor(Color.parseColor("#FFEDEDED"));
                    }
                    // A full refresh rebinds every row; bind does not reset the icon or
                    // background, so the marks survive it.
                    notifyDataSetChanged();
                    // The listener gets the item on both select and deselect and is not told which
                    // happened.
                    listener.onItemClick(item);
                }
            });
        }
    }

}

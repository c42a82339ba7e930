/*
 * Lists Datum entries as classwork rows inflated from R.layout.list_classwork, each showing a
 * subject name and homework detail text. The constructor keeps the caller's list itself along with
 * a date string. Each getItemCount call logs the size of that list and returns it.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.AttachmentList;
import com.raldavia.ParentApp.Model.Datum;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class ClassworkAdapter extends RecyclerView.Adapter<ClassworkAdapter.MyViewHolder> {
    private static final String TAG = "Classwork";
    String date;
    private Activity context;
    private List<Datum> homeworkArrayList = new ArrayList<>();
    private List<AttachmentList> attachmentLists;

    /*Constructor*/
    public ClassworkAdapter(Activity context, List<Datum> homeworkArrayList,String date) {
        this.homeworkArrayList = homeworkArrayList;
        this.context = context;
        this.date =date;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_classwork, parent, false);
        // The fall-down animation runs when a holder is created, not each time a recycled row is
        // bound.
        final Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down);
        v.startAnimation(animation);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Any exception while binding is printed and swallowed. The row then keeps whatever text
        // its views held from an earlier binding, or their layout defaults if it is new.
        try {
            Datum current = homeworkArrayList.get(position);
            holder.tvconclusion.setText(homeworkArrayList.get(position).getHomeworkDetail());
            holder.tvsubjectname.setText(homeworkArrayList.get(position).getSubjectIDName());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount often during layout and scrolling, so this log line
        // repeats many times per screen update.
        Log.d(TAG, "getItemCount: "+homeworkArrayList.size());
        return homeworkArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView tvsubjectname, tvconclusion;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in list_classwork, or the setText calls throw inside the try
            // block and the row stays unfilled.
            tvsubjectname = (TextView) itemView.findViewById(R.id.tvsubjectname);

            tvconclusion = (TextView) itemView.findViewById(R.id.tvconclusion);




        }
    }
}

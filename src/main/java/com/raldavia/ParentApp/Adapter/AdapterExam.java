/*
 * Shows a list of exams, one StudentObject per row with exam name and id. Tapping a row swaps its
 * picture for a selection mark, or back, and reports the item to the listener. The adapter records
 * selected items in a set. Binding reads that set, so a recycled row view shows the right mark for
 * its new item. clear() empties the rows and the selection together.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.MainActivity;
import com.raldavia.ParentApp.Model.StudentObject;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdapterExam extends RecyclerView.Adapter<AdapterExam.MyHolder> {
    Class<MainActivity> activity = MainActivity.class;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private List<StudentObject> appObjectArrayList = new ArrayList<StudentObject>();
    /**
     * Selection is keyed by the item, not the row view, so it survives view recycling; as a
     * HashSet it relies on StudentObject's equals and hashCode.
     */
    private final Set<StudentObject> selectedItems = new HashSet<StudentObject>();
    private Context mcontext;


    /**
     * The list is kept by reference, so clear() also empties the caller's list.
     */
    public AdapterExam(ArrayList<StudentObject> appObjectArrayList, OnItemClickListener listener) {

        this.listener = listener;
        this.appObjectArrayList = appObjectArrayList;
    }

    @Override
    public AdapterExam.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_exam, parent, false);
        // The fade-in plays only when a row view is created, not when an existing view is rebound
        // to another item.
        views.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.fade_in));
        return new AdapterExam.MyHolder(views);

    }

    @Override
    public void onBindViewHolder(final AdapterExam.MyHolder holder, final int position) {
        final StudentObject currentObject = appObjectArrayList.get(position);
        holder.bind(currentObject, listener);
        holder.ivPic.getContext();
        holder.examname.setText(currentObject.getExamname());
        holder.examid.setText(currentObject.getExamid());

        Log.d("Alex", "onBindViewHolder..............: " + currentObject.getExamid());


    }

    /**
     * The size is read before clearing because afterwards it is zero; with 5 items this reports
     * positions 0 to 4 as removed.
     */
    public void clear() {
        final int size = appObjectArrayList.size();
        appObjectArrayList.clear();
        selectedItems.clear();
        notifyItemRangeRemoved(0, size);
    }


    @Override
    public int getItemCount() {
        return appObjectArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(StudentObject item);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView examname, examid;
        ImageView ivPic, selectIcon;

        public MyHolder(View itemView) {
            super(itemView);
            examname = itemView.findViewById(R.id.examName);
            examid = itemView.findViewById(R.id.examid);

            ivPic = itemView.findViewById(R.id.userimage);
            selectIcon = itemView.findViewById(R.id.selectIcon);


        }

        public void bind(final StudentObject item, final OnItemClickListener listener) {
            // Visibility is set from the set on every bind because holders are reused. Without
            // this, a recycled view would keep the previous item's mark.
            ivPic.setVisibility(selectedItems.contains(item) ? View.INVISIBLE : View.VISIBLE);
            selectIcon.setVisibility(selectedItems.contains(item) ? View.VISIBLE : View.INVISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle between the picture and the selection mark
                    if (ivPic.getVisibility() == View.VISIBLE) {
                        ivPic.setVisibility(View.INVISIBLE);
                        selectIcon.setVisibility(View.VISIBLE);
                        selectedItems.add(item);
                    } else {
                        selectIcon.setVisibility(View.INVISIBLE);
                        ivPic.setVisibility(View.VISIBLE);
                        selectedItems.remove(item);
                    }


                    // The listener runs after the set is updated, so it sees the new state, and it
                    // runs for both select and deselect.
                    listener.onItemClick(item);
                }
            });
        }
    }

}

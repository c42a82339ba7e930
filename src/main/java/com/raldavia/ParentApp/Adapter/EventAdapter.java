/*
 * Shows a list of EventData as rows of name, description and date, and each new row plays a
 * fall-down animation. The list is kept by reference rather than copied. Later changes by the
 * caller appear once the adapter is notified.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.EventData;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

/**
 * Lists the events of one calendar day: name, description and date.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    private Context context;
    /**
     * The empty list set here is always replaced in the constructor, and the list must be non-null
     * because getItemCount reads its size.
     */
    private ArrayList<EventData> eventDataArrayList = new ArrayList<>();

    public EventAdapter(Context context, ArrayList<EventData> eventDataArrayList) {
        this.context = context;
        this.eventDataArrayList = eventDataArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_event, parent, false);
        // Runs in onCreateViewHolder rather than on bind, so it plays once per newly inflated row;
        // recycled rows appear without it.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EventData eventData = eventDataArrayList.get(position);
        holder.txteventname.setText(eventData.getEventname());
        holder.txteventdesc.setText(eventData.getEventdescription());
        // The date string is shown exactly as EventData holds it, with no formatting here.
        holder.txteventdate.setText(eventData.getDate());
    }

    @Override
    public int getItemCount() {
        return eventDataArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txteventname, txteventdesc, txteventdate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txteventname = itemView.findViewById(R.id.txteventname);
            txteventdesc = itemView.findViewById(R.id.txteventdesc);
            txteventdate = itemView.findViewById(R.id.txteventdate);
        }
    }
}

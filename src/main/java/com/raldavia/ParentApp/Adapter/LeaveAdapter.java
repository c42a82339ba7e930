/*
 * Shows a list of leave requests in a RecyclerView, one row per Leave item. onCreateViewHolder
 * inflates list_leave, and MyViewHolder looks up the row's views once. onBindViewHolder then fills
 * in the reason, the dates and the day count, and colours a side strip by status. It shows the
 * remarks block only for rejected requests. The constructor stores the caller's list reference
 * rather than a copy, so later changes to that list appear after a notify call.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Leave;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.MyViewHolder>{

    private static final String TAG = "AppLog";
    private ProgressDialog mProgressDialog;
    private Context context;
    private ArrayList<Leave> leaveArrayList=new ArrayList<>();
    private static final String BASE_URL = "https://cloud.portal.example";
    private String url = "";
    private int color;

    public LeaveAdapter(Context context, ArrayList<Leave> leaveArrayList)
    {
        this.context=context;
        this.leaveArrayList =leaveArrayList;
        this.color = color;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_leave,parent,false);

        MyViewHolder vh=new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Leave leave=leaveArrayList.get(position);

        holder.txtreason.setText(leave.getReason());
        holder.txttodate.setText(leave.getTodate());
        holder.txtfromdate.setText(leave.getFromdate());
        // The day count is joined to the localized days string with a dash, so 3 days shows as
        // "3-" followed by that string.
        holder.totaldays.setText(leave.getDays()+"-"+context.getString(R.string.days));

            // Status is compared with equals below, so each Leave must carry a non-null status
            // string.
            String status = leave.getStatus();
        Log.d(TAG, "onBindViewHolder: "+status);
            //0:Pending 1:Approved 2:Reject
            if(status.equals("2"))//reject
            {
                holder.view.setVisibility(View.VISIBLE);
                holder.llremarks.setVisibility(View.VISIBLE);
                // Only the rejected case fills in the remarks text. The other cases hide the
                // remarks block, so old text left on a reused row is not seen.
                holder.tvleaveremarks.setText(leave.getRemarks());
                holder.view.setBackgroundColor(Color.parseColor("#F00000"));

    }
    // Every handled status sets the visibility of both the strip and the remarks block, because
    // RecyclerView reuses holders and would otherwise keep the previous row's state.
    if(status.equals("1"))//Approved
    {
        holder.view.setVisibility(View.VISIBLE);
        holder.llremarks.setVisibility(View.GONE);
        holder.view.setBackgroundColor(Color.parseColor("#36802d"));
    }
    if(status.equals("0"))
    {
        holder.view.setVisibility(View.VISIBLE);
        holder.llremarks.setVisibility(View.GONE);
        holder.view.setBackgroundColor(Color.parseColor("#ff9933"));
    }


    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty list shows no rows.
        return leaveArrayList.size();
    }

    /**
     * Holds one row's views, found once when the holder is created so that binding does no
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView txtreason,txttodate,txtfromdate,totaldays,tvremarks,tvleaveremarks;
        View view;
        LinearLayout llremarks;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtfromdate=(TextView)itemView.findViewById(R.id.txtfromdate);
            txttodate=(TextView)itemView.findViewById(R.id.txttodate);
            txtreason=(TextView)itemView.findViewById(R.id.tvleavereason);
            totaldays=(TextView)itemView.findViewById(R.id.totaldaysin);
            view = itemView.findViewById(R.id.viewright);
            tvleaveremarks=(TextView)itemView.findViewById(R.id.tvleaveremarks);
            tvremarks=(TextView)itemView.findViewById(R.id.tvremarks);
            llremarks=(LinearLayout)itemView.findViewById(R.id.llremarks);
        }
}
}

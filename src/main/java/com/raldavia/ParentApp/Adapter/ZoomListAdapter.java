/*
 * Shows one row per scheduled meeting with its topic and a join button that opens the meeting's
 * join link in whatever app handles it. Rows are built from the list passed in, without copying
 * it.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.ZoomListData;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.List;

public class ZoomListAdapter extends RecyclerView.Adapter<ZoomListAdapter.MyViewHolder> {

    private Context context;
    List<ZoomListData> zoomListDataList = new ArrayList<>();

    public ZoomListAdapter(Context context, List<ZoomListData> zoomListDataList) {
        this.context = context;
        this.zoomListDataList = zoomListDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zoom_list, viewGroup, false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        // Only Resources.NotFoundException is caught here; any other exception propagates.
        try {

            ZoomListData zoomListData = zoomListDataList.get(position);
            myViewHolder.tvname.setText(zoomListData.getTopic());

            // The listener keeps the position captured at bind, and the join link is read from the
            // list at tap time.
            myViewHolder.btnjoin.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(zoomListDataList.get(position).getJoinUrl()));
                  // Starting the activity only when some app can handle the link avoids
                  // ActivityNotFoundException; if no app can, the tap does nothing.
                  if (launchIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(launchIntent);
                  }
              }
            });

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return zoomListDataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvname;
        Button btnjoin;

        MyViewHolder(View view) {
            super(view);
            tvname = view.findViewById(R.id.meetingname);
            btnjoin = view.findViewById(R.id.btnjoin);
        }
    }
}

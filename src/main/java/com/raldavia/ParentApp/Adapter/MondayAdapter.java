/*
 * Feeds a RecyclerView with one row per SubjectTimeTable entry from the list given to the
 * constructor, which is stored as passed rather than copied. Each inflated row holds two
 * alternative sections: a period section with start and end times, subject, teacher and an
 * optional batch, and a break section with a time span, a label and an icon. onBindViewHolder
 * shows one section per entry based on its break flag. The view holder records the layout's
 * original break label and icon so that recycled rows can be reset.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.SubjectTimeTable;
import com.raldavia.ParentApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MondayAdapter extends RecyclerView.Adapter<MondayAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor always replaces this initial empty list, so the row count and row contents
     * come from the caller's list.
     */
    private ArrayList<SubjectTimeTable> mondayArrayList = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private String url = "";
    private static final String TAG = "MondayAdapter";
    private static final String BASE_URL = "https://portal.example";
    String flag1,flag;


    public MondayAdapter(Context context, ArrayList<SubjectTimeTable> mondayArrayList) {
        this.context = context;
        this.mondayArrayList = mondayArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_mondaytt, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception during binding is logged and swallowed, so the row keeps whatever the
        // recycled holder last showed. For example, a null break flag makes the equals call below
        // throw.
        try {
            SubjectTimeTable subjectTimeTable = mondayArrayList.get(position);
            holder.txtstarttime.setText(mondayArrayList.get(position).getStarttime());
            holder.txtendtime.setText(mondayArrayList.get(position).getEndtime());
            holder.txtsubjectname.setText(mondayArrayList.get(position).getSubjectname());
            holder.txtteachername.setText(mondayArrayList.get(position).getTeachername());

            String btch = mondayArrayList.get(position).getBatchname();
            Log.d(TAG, "onBindViewHolder: batchname is////"+btch);

            // Only an exactly empty batch name hides the batch label. Any other value makes it
            // visible again, which matters because a recycled holder may have had the label
            // hidden.
            if (!"".equals(btch)) {
                holder.txtbatch.setVisibility(View.VISIBLE);
                holder.txtbatch.setText(mondayArrayList.get(position).getBatchname());
            }else {
                holder.txtbatch.setVisibility(View.GONE);
            }
            Log.d(TAG, "onBindViewHolder: brkflag"+mondayArrayList.get(position).getBrkflag());
            // Flag "1" is a teaching period: the period section and the left line view are shown
            // and the break section is hidden. Flag "4" is the assembly slot, and any other value
            // is a plain break. Both show the break section with the start and end times joined,
            // e.g. "10:00" and "10:15" give "10:00 To 10:15".
            if (mondayArrayList.get(position).getBrkflag().equals("1")){
                holder.llperiod.setVisibility(View.VISIBLE);
                holder.llbreak.setVisibility(View.GONE);
                holder.view.setVisibility(View.VISIBLE);
            }else if (mondayArrayList.get(position).getBrkflag().equals("4")){
                String estime = subjectTimeTable.getStarttime();
                String eetime = subjectTimeTable.getEndtime();

                holder.txtbrktime.setText(estime+" To " +eetime);
                holder.llperiod.setVisibility(View.GONE);
                holder.llbreak.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.GONE);
                holder.txtbrk.setText("Assembly Time");
                holder.imgbrk.setImageResource(R.mipmap.pray);
            }else {
                String estime = subjectTimeTable.getStarttime();
                String eetime = subjectTimeTable.getEndtime();
                holder.txtbrktime.setText(estime+" To " +eetime);
                holder.llperiod.setVisibility(View.GONE);
                holder.llbreak.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.GONE);
                // Puts back the label and icon captured when the holder was built, because a
                // holder last bound to a "4" row still carries the assembly text and icon.
                holder.txtbrk.setText(holder.defaultBrkText);
                holder.imgbrk.setImageDrawable(holder.defaultBrkIcon);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Recyclerview error: " + e.toString());

        }
    }

    @Override
    public int getItemCount() {
        return mondayArrayList.size();
    }

    /**
     * Looks up each row view once per inflated layout. Every id used here must exist in
     * list_mondaytt.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtstarttime, txtendtime, txtsubjectname, txtteachername,txtbrk,txtbrktime,txtbatch;
        ImageView imgbrk;
        View view;
        CircleImageView viewdot;
        LinearLayout llbreak,llperiod;
        CharSequence defaultBrkText;
        Drawable defaultBrkIcon;

        public MyViewHolder(View view) {
            super(view);
            txtstarttime = view.findViewById(R.id.txtstarttime);
            txtendtime = view.findViewById(R.id.txtendtime);
            txtsubjectname = view.findViewById(R.id.txtsubjname);
            txtteachername = view.findViewById(R.id.txtteachername);
            txtbrktime = view.findViewById(R.id.txtbrktime);
            txtbatch = view.findViewById(R.id.txtbatch);
            imgbrk = view.findViewById(R.id.imgbreak);
            txtbrk = view.findViewById(R.id.txtbreak);
            // Snapshot of the break label and icon as inflated, taken before any binding changes
            // them, so that the plain-break case can restore them.
            defaultBrkText = txtbrk.getText();
            defaultBrkIcon = imgbrk.getDrawable();
            // The holder's view field points at the viewleft child, not at the row root. Break
            // rows hide it.
            this.view = view.findViewById(R.id.viewleft);
            viewdot = view.findViewById(R.id.viewdot);
            llbreak = view.findViewById(R.id.llbreak);
            llperiod = view.findViewById(R.id.llperiod);
        }
    }
}

/*
 * Binds a list of CheckboxNotification items to RecyclerView rows showing a title, the message
 * rendered as HTML, an ID, a date and a checkbox. Checkbox clicks write the selection back onto
 * the item, and getSelectedItem reads those flags to collect the checked items. Tapping a row
 * replaces Dashboard's frame_layout with a notificationList fragment and passes it the message
 * text. remove takes an item out of the shared list and rebinds every row.
 */
package com.raldavia.ParentApp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Fragment.notificationList;

import java.util.ArrayList;

public class PushNptifAdapter extends RecyclerView.Adapter<PushNptifAdapter.MyViewHolder> {

    private static final String BASE_URL = "https://cloud.schoolportal.example";
    ArrayList<Integer> lstChk = new ArrayList<>();
    ArrayList<String> arrayDate = new ArrayList<>();
    String data, flag, name, flag1;
    SQLiteDatabase db;
    /**
     * value and adapterposition are overwritten on every bind, so they hold the values of the row
     * bound most recently, not of any particular row.
     */
    int value;
    int adapterposition;

    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String db_name = "notification_list";
    String tb_name = "pushnotificationdatacount";

    private ArrayList<String> notificationArrayList = new ArrayList<>();
    private ArrayList<CheckboxNotification> notificationArrayList1 = new ArrayList<>();
    private ArrayList<Integer> notification = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private int color;

    private boolean isSelectedAll;
    private static final String TAG = "Dorin";
    private Context context;
    private String url = "";

    /**
     * The list passed in is kept by reference, so changes made here, such as remove, are seen by
     * the caller. The context must be a Dashboard because row taps cast it to one.
     */
    public PushNptifAdapter(Context context, ArrayList<CheckboxNotification> notificationArrayList1) {
        this.context = context;
        this.notificationArrayList1 = notificationArrayList1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pushnotification, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding is printed and the row may be left partly filled.
        try {
            final CheckboxNotification cn = notificationArrayList1.get(position);

            Log.d(TAG, "onBindViewHolder: " + notificationArrayList1.size());
            // The checked state is restored from the item before the listener is attached. Because
            // the listener handles clicks, not state changes, this setChecked call does not write
            // back to the item.
            holder.checkBox.setChecked(cn.isSelected());
            // Records the row index on the item; remove rebinds all rows, so the recorded index is
            // refreshed afterwards.
            cn.setPosition(position);

            adapterposition = position;

            name = notificationArrayList1.get(position).getName();
            holder.tvschool.setText(notificationArrayList1.get(position).getTitle());
            // The message is rendered as legacy-mode HTML, so markup in the name becomes styled
            // text.
            holder.txtnotification.setText(HtmlCompat.fromHtml(notificationArrayList1.get(position).getName(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            value = notificationArrayList1.get(position).getId();
            Log.d(TAG, "onBindViewHolder: value is" + value);
            holder.dbid.setText(String.valueOf(value));
            holder.txtdate.setText(notificationArrayList1.get(position).getDate());

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing the state to the item keeps it when the holder is recycled and lets
                    // getSelectedItem find it.
                    if (((CheckBox) v).isChecked()) {
                        cn.setSelected(true);
                    } else {
                        cn.setSelected(false);
                    }
                }
            });


            holder.viewForeground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment mFragment = new notificationList();
                    // This cast runs when the row is tapped, after the surrounding try has
                    // finished, so a context that is not a Dashboard throws an uncaught
                    // ClassCastException.
                    FragmentManager mFragmentManager = ((Dashboard) context).getSupportFragmentManager();
                    FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.frame_layout, mFragment);
                    // Adding to the back stack lets Back return to this list after the detail
                    // fragment opens.
                    mFragmentTransaction.addToBackStack("back");
                    Bundle dataBundle = new Bundle();
                    // position is the one captured when this row was bound; because remove calls
                    // notifyDataSetChanged, rows are rebound with current positions.
                    String message = notificationArrayList1.get(position).getName();
                    dataBundle.putString("text", message);
                    mFragment.setArguments(dataBundle);
                    mFragmentTransaction.commit();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a new list with the checked items in list order; it is empty when none are checked
     * or the list is null.
     */
    public ArrayList<CheckboxNotification> getSelectedItem() {
        ArrayList<CheckboxNotification> selectedItems = new ArrayList<>();
        if (notificationArrayList1 != null) {
            for (int i = 0; i < notificationArrayList1.size(); i++) {
                if (notificationArrayList1.get(i).isSelected) {
                    selectedItems.add(notificationArrayList1.get(i));
                }
            }
        }
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return notificationArrayList1.size();
    }

    /**
     * Removes the first item equal to cn, then rebinds every row rather than animating a single
     * removal.
     */
    public void remove(CheckboxNotification cn) {
        notificationArrayList1.remove(cn);
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class so the constructor can read the adapter's list for its log line.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtnotification, txtdate, dbid, tvschool;
        CheckBox checkBox;
        public RelativeLayout viewForeground;


        public MyViewHolder(View view) {
            super(view);
            txtnotification = view.findViewById(R.id.txtnotification);
            dbid = view.findViewById(R.id.dbid);
            txtdate = view.findViewById(R.id.txtdate);
            tvschool = view.findViewById(R.id.tvschool);
            viewForeground = view.findViewById(R.id.view_foreground);
            checkBox = view.findViewById(R.id.checkbox);
            Log.d(TAG, "MyViewHolder: " + notificationArrayList1.size());
        }
    }

}

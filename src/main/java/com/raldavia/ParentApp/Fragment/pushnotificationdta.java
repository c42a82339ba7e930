/*
 * Lists saved push notifications from the local SQLite database "notification_list", newest first,
 * and lets the user delete selected ones. onCreateView creates the table if needed, reads every
 * row into CheckboxNotification models, clears the _flag marker on all rows and hands the models
 * to PushNptifAdapter. The "select all" checkbox works on the same model list the adapter holds,
 * so its changes appear after notifyDataSetChanged. Deletion happens only after a confirmation
 * dialog and removes each row from the table first and then from the adapter.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.CheckboxNotification;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.PushNptifAdapter;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class pushnotificationdta extends Fragment {

    Context context;
    RelativeLayout rllayout;
    CheckBox btnall;
    Button deleteall;
    private final String TAG = "Mirel";
    RecyclerView rvnotif;
    TextView txtnonotif;
    SQLiteDatabase db;
    String db_name = "notification_list";
    String tb_name = "pushnotificationdatacount";
    SharedPreferences.Editor editor;
    public static String MYPREF = "myPref";
    String date;
    /**
     * These are parallel lists filled in cursor order with each row's name, title, date and id.
     * Because they are fields, a second onCreateView on the same instance appends to what they
     * already hold.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<String> arrayTitle = new ArrayList<>();
    ArrayList<String> arrayDate = new ArrayList<>();
    ArrayList<Integer> array = new ArrayList<>();
    PushNptifAdapter adapter;
    SharedPreferences sharedPreferences;
    ArrayList<CheckboxNotification> checkboxNotificationArrayList;
    /**
     * id and flag are overwritten for each row, so they end up holding the last row's values.
     */
    int id;
    int flag;


    public static pushnotificationdta newInstance() {
        pushnotificationdta fragment = new pushnotificationdta();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pushnotificationdta, container, false);
        context=getActivity();
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "pushnotificationdta");
        editor.commit();
        rvnotif = (RecyclerView) view.findViewById(R.id.rvnotificationdata);
        rllayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        txtnonotif = (TextView) view.findViewById(R.id.nonotif);
        btnall = (CheckBox) view.findViewById(R.id.btnall);
        deleteall = (Button) view.findViewById(R.id.delete);
        Util.setActName(getActivity(), "");
        db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        // Turns off write-ahead logging for this connection, so writes go through the rollback
        // journal.
        db.disableWriteAheadLogging();
        // Creates the table on first use so the query below always has a table to read. Rows with
        // _flag 1 are set back to 0 further down.
        db.execSQL("create table if not exists " + tb_name + "(_id integer primary key autoincrement, _title text, _name text, _date text, _flag integer)");
        // Descending _id puts the most recently inserted row first. For example, ids 1, 2 and 3
        // are listed as 3, 2, 1.
        String query = "SELECT * FROM "+tb_name+" ORDER BY _id DESC";
        Cursor cur = db.rawQuery(query, null);
        Log.d(TAG, "onBindViewHolder: query is:"+cur);

        btnall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The guard also covers the empty case, where adapter was never created and
                // notifyDataSetChanged would fail.
                if (checkboxNotificationArrayList != null && checkboxNotificationArrayList.size() > 0) {
                    // Checking the box marks every model selected and shows the delete button.
                    // Unchecking clears the selection but leaves the button visible.
                    if (btnall.isChecked()) {
                        for (CheckboxNotification model : checkboxNotificationArrayList) {
                            model.setSelected(true);
                            deleteall.setVisibility(View.VISIBLE);
                        }
                    } else {
                        for (CheckboxNotification model : checkboxNotificationArrayList) {
                            model.setSelected(false);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //IF SOME VALUES ARE SELECTED
                final ArrayList<CheckboxNotification> arrayList = adapter.getSelectedItem();
                if (arrayList!=null && arrayList.size()>0) {

                    //DIALOG
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setTitle("Delete..!");
                    builder.setMessage("Do you want to Delete?");

                //DELETE ACTION
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                for (int i1 = 0; i1 < arrayList.size(); i1++) {

                                    //DATABASE DELETE
                                    db.execSQL("delete from " + tb_name + " where " + "_id" + " = " + arrayList.get(i1).getId());

                                    //ADAPTERDELETE
                                    adapter.remove(arrayList.get(i1));

                                }
                                dialogInterface.cancel();
                            }
                        });

                        //CANCEL ACTION
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });

                        //SHOW DIALOG BOX ON SCREEN
                        builder.show();

                } else {

                    // With nothing selected, the user only gets a notice and no row is touched.
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setTitle("Delete..!");
                    builder.setMessage("Please Select Atleast One Notification From The List..");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.show();
                }
            }
        });


        // An empty table shows txtnonotif and hides the delete button. Any rows give the reverse.
        if (cur.getCount() == 0) {
            txtnonotif.setVisibility(View.VISIBLE);
            deleteall.setVisibility(View.GONE);
        } else {
            txtnonotif.setVisibility(View.GONE);
            deleteall.setVisibility(View.VISIBLE);
        }

        //LOAD SAVED NOTIFICATIONS AND RESET THEIR FLAGS
        try {
            if (cur != null) {
                if (cur.moveToFirst()) {
                    try {
                        checkboxNotificationArrayList = new ArrayList<>();
                        cur.moveToFirst();
                        // The loop runs exactly getCount() times and advances with moveToNext, so
                        // each row becomes one model, in descending _id order.
                        for (int i = 0; i < cur.getCount(); i++) {
                            CheckboxNotification checkbox = new CheckboxNotification();
                            String name = cur.getString(cur.getColumnIndex("_name"));
                            String title = cur.getString(cur.getColumnIndex("_title"));
                            id = cur.getInt(cur.getColumnIndex("_id"));
                            String date = cur.getString(cur.getColumnIndex("_date"));
                            flag = cur.getInt(cur.getColumnIndex("_flag"));
                            Log.d(TAG, "run: name is" + name);
                            Log.d(TAG, "run: name is" + id);
                            Log.d(TAG, "run: name is" + date);
                            Log.d(TAG, "run: name is" + flag);
                            ContentValues cv = new ContentValues();
                            cv.put("_id", id);
                            cv.put("_title", title);
                            cv.put("_name", name);
                            cv.put("_date", date);
                            cv.put("_flag", flag);
                            // Clears _flag on every row whose value is 1, not just the current
                            // row. The statement repeats on each iteration, but after the first
                            // pass it matches no further rows.
                            db.execSQL("UPDATE " + tb_name + " SET " + cur.getColumnName(cur.getColumnIndex("_flag")) + "= 0 WHERE " + cur.getColumnName(cur.getColumnIndex("_flag"))+"= 1");

                            // Advancing the cursor before filling the model is harmless because
                            // the row's values were already copied into locals.
                            cur.moveToNext();
                            checkbox.setDate(date);
                            checkbox.setId(id);
                            checkbox.setName(name);
                            checkbox.setTitle(title);
                            checkboxNotificationArrayList.add(checkbox);
                            arrayList.add(name);
                            arrayTitle.add(title);
                            array.add(id);
                            arrayDate.add(date);
                            Log.d(TAG, "onCreateView: " + arrayList.toString());

                        }

                        if (checkboxNotificationArrayList != null && checkboxNotificationArrayList.size() > 0) {
                            btnall.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            btnall.setVisibility(View.GONE);
                        }
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (SQLException sx) {
            sx.printStackTrace();
            Common.normalToast(context, sx.getMessage());
        }


        // The adapter, layout manager and divider are attached only when at least one row was
        // loaded. With no rows, adapter stays null.
        if (checkboxNotificationArrayList != null && checkboxNotificationArrayList.size() > 0) {
            btnall.setVisibility(View.VISIBLE);
            adapter = new PushNptifAdapter(getActivity(), checkboxNotificationArrayList);
            rvnotif.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvnotif.setItemAnimator(new DefaultItemAnimator());
            rvnotif.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            rvnotif.setAdapter(adapter);
        }
        else
        {
            btnall.setVisibility(View.GONE);
        }
        return view;
    }
}

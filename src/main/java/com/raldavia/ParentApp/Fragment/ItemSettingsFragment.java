/*
 * Settings screen offering three actions: changing the language through a CustomDialogClass
 * dialog, moving to student selection, and logging out. On view creation it records FRAGMENT =
 * settings in shared preferences and opens the local student_list database. Logout reads every
 * stud_id from studentDetail, deletes all rows, sets LoggedIN to logout and clears Student_select.
 * It then starts StudentListSelect as a fresh task and finishes this activity. viewData prints the
 * table to standard output and closes the database handle it opened.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldavia.ParentApp.Activity.StudentListSelect;
import com.raldavia.ParentApp.Helper.CustomDialogClass;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class ItemSettingsFragment extends Fragment {

    /**
     * Same preferences file name as the other fragments, exposed here as a public static field.
     */
    public static String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView txtChangeLanguage, txtAddStudent, txtLogout;
    Context context;
    /**
     * Reopened by each method that queries it. viewData closes whichever handle it last opened.
     */
    SQLiteDatabase db;
    ArrayList<String> studidarray;
    String TAG = "Morgan";
    String db_name = "student_list";
    String tb_name = "studentDetail";

    public static ItemSettingsFragment newInstance() {
        return new ItemSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item_settings, container, false);
        // The animation takes its context from container, so this assumes the fragment is inflated
        // into a parent view.
        Animation animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.item_animation_fall_down);
        view.startAnimation(animation);

        context = getActivity();

        // Creates the database file on first use. The handle is replaced later by viewData and by
        // the logout handler.
        db = getActivity().openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);

        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "settings");
        editor.commit();
        String student_select = sharedPreferences.getString("Student_select", "");
        Log.d(TAG, "onCreateView: " + student_select);

        Util.setActName(getActivity(), "");

        txtChangeLanguage = view.findViewById(R.id.txtChangeLanguage);
        txtAddStudent = view.findViewById(R.id.txtAddStudent);
        txtLogout = view.findViewById(R.id.txtLogout);

        txtChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialogClass cdd = new CustomDialogClass(getActivity());
                cdd.show();
            }
        });

        txtAddStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only prints the table before leaving; no data is changed on this path.
                viewData();

                Intent intent = new Intent(getActivity(), StudentListSelect.class);
                // CLEAR_TASK together with NEW_TASK makes StudentListSelect the only activity in a
                // new task. finish() also ends the current activity, so Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });


        txtLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewData();

                // Collects every stud_id before the delete. The collected list is only logged by
                // its size.
                studidarray = new ArrayList<>();
                db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
                db.disableWriteAheadLogging();
                Cursor c = db.rawQuery("SELECT * FROM studentDetail", null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        do {
                            String studid = c.getString(c.getColumnIndex("stud_id"));
                            studidarray.add(studid);
                        } while (c.moveToNext());
                        c.close();
                    }
                }
                Log.d(TAG, "onClick: " + studidarray.size());
                // Removes every student row but keeps the table, so the viewData call that follows
                // prints only the header.
                db.execSQL("DELETE from " + tb_name);
                viewData();

                // LoggedIN = logout and an empty Student_select are written together and committed
                // synchronously before the next activity starts.
                editor.putString("LoggedIN", "logout");
                editor.putString("Student_select", "");
                editor.commit();

                Intent intent = new Intent(getActivity(), StudentListSelect.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }


        });


        return view;
    }

    /**
     * Builds a text dump of tb_name and prints it. The header has the first nine column names, and
     * each row lists the same nine columns. The table must have at least nine columns, or
     * getColumnName and getString throw for the missing index. SQL NULL values appear as the text
     * "null".
     */
    void viewData() {

        db = getActivity().openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        Cursor c = db.query(tb_name, null, null, null, null, null, null);
        String columns = c.getColumnName(0) + "     ";
        columns += c.getColumnName(1) + "     ";
        columns += c.getColumnName(2) + "     ";
        columns += c.getColumnName(3) + "     ";
        columns += c.getColumnName(4) + "     ";
        columns += c.getColumnName(5) + "     ";
        columns += c.getColumnName(6) + "     ";
        columns += c.getColumnName(7) + "     ";
        columns += c.getColumnName(8) + "\n";
        columns += "-------------------------------\n";
        String data = columns;
        // The loop starts from moveToFirst. For an empty table, isAfterLast is true at once, so
        // only the header is printed.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            data += c.getString(0) + "       ";
            data += c.getString(1) + "       ";
            data += c.getString(2) + "       ";
            data += c.getString(3) + "       ";
            data += c.getString(4) + "       ";
            data += c.getString(5) + "       ";
            data += c.getString(6) + "       ";
            data += c.getString(7) + "       ";
            data += c.getString(8) + "\n";

        }
        // Closing here leaves db closed. The logout handler reopens it before running its own
        // query.
        if (c != null) {
            c.close();
            db.close();
        }
        System.out.println("---------------------------------- " + data);


    }

}

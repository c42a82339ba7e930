/*
 * Lets a parent choose which students linked to their mobile number to register on this device.
 * onCreate links the push-notification user to the saved contact number, opens a local SQLite
 * table and posts the number to the verification endpoint. The reply fills the list and stores
 * every student, encoded as one tilde-joined string, in the STUDENT_DATA preference. Taps remove
 * or re-add a student's string. The next button copies the remaining strings into the table, reads
 * their ids back and posts them with the push player id to the registration endpoint. That
 * endpoint's answer opens Dashboard or reloads this screen. The data1 list, the STUDENT_DATA
 * preference and the studentDetail table carry the same selection at successive stages.
 */
package com.raldavia.ParentApp.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.raldavia.ParentApp.Adapter.AdapterStudent;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Logout;
import com.raldavia.ParentApp.Model.StudentObject;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class StudentListSelect extends AppCompatActivity {
    private RecyclerView recyclerView;
    SQLiteDatabase db;
    ProgressDialog progress;


    /**
     * Parsed students in server order; the adapter displays this list and hands its items back on
     * click.
     */
    ArrayList<StudentObject> data = new ArrayList<>();
    /**
     * Student ids read back from the table by RegisterStudent, which appends to this list and does
     * not clear it.
     */
    ArrayList<String> studNum = new ArrayList<>();
    /**
     * Current selection, one entry per student, each entry being 16 fields joined by '~' in the
     * column order insData expects; its toString() form, e.g. "[a~b~..., c~d~...]", is what
     * STUDENT_DATA stores.
     */
    ArrayList<String> data1 = new ArrayList<>();
    RelativeLayout btnNext;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the preferences file holding every key this screen reads and writes.
     */
    public static String MYPREF = "myPref";
    public static String TAG = "AppTrace";
    /**
     * Mobile number saved earlier under CONTACT_NUM; it is sent as MobileNo to both endpoints and
     * used as the push external user id.
     */
    String contactNum;

    /**
     * Last value read from the STUDENT_DATA preference.
     */
    String StudentList;

    AdapterStudent sAdapter;

    /**
     * Local database and table names shared by createDB, the click handlers, viewData and
     * RegisterStudent.
     */
    String db_name = "student_list";
    String tb_name = "studentDetail";
    Cursor cur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list_select);

        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String select = sharedPreferences.getString("SELECTED_STUDENT","");


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view2);
        btnNext = (RelativeLayout) findViewById(R.id.btnNext);

        // Empty string when no number was saved, which is then sent to the server as is.
        contactNum = sharedPreferences.getString("CONTACT_NUM", "");

        progress = new ProgressDialog(this);
        // The next button stays hidden and the progress dialog stays up until getData's response
        // contains at least one student.
        btnNext.setVisibility(View.GONE);
        progress.setMessage("Please Wait....!");
        progress.show();

        Util.setActName(this, "StudentListSelect");


        // Kept in a static field so RegisterStudent and updateLogoutStatus can send this device's
        // push player id.
        ApplicationController.playerId = OneSignal.getDeviceState().getUserId();


        // Links this device's push subscription to the contact number; the result object carries a
        // separate block for each channel that was updated.
        OneSignal.setExternalUserId(contactNum, new OneSignal.OSExternalUserIdUpdateCompletionHandler() {
            @Override
            public void onSuccess(JSONObject results) {
                // Each channel is checked in its own try block, so a malformed push block does not
                // stop the email and sms results from being logged.
                try {
                    if (results.has("push") && results.getJSONObject("push").has("success")) {
                        boolean isPushSuccess = results.getJSONObject("push").getBoolean("success");
                        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for push status: " + isPushSuccess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (results.has("email") && results.getJSONObject("email").has("success")) {
                        boolean isEmailSuccess = results.getJSONObject("email").getBoolean("success");
                        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for email status: " + isEmailSuccess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    if (results.has("sms") && results.getJSONObject("sms").has("success")) {
                        boolean isSmsSuccess = results.getJSONObject("sms").getBoolean("success");
                        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for sms status: " + isSmsSuccess);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OneSignal.ExternalIdError error) {
                OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id done with error: " + error.toString());
            }
        });

        System.out.println("---------- contact num---------"+contactNum);

        // Must run before the click listener and getData can fire, because both use db.
        createDB();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Empties the table so that, after the loop below, it holds only the students
                // selected now.
                db.execSQL("DELETE from " + tb_name);

                // Student_select is cleared here and set again to select or not_select once
                // registration answers; the stud1_* keys and payLink are reset to empty strings.
                editor.putString("Student_select", "");
                editor.putString("USER_VERIFY", "verify");
                editor.putString("stud1_id", "");
                editor.putString("stud1_name", "");
                editor.putString("stud1_img", "");
                editor.putString("stud1_std", "");
                editor.putString("stud1_div", "");
                editor.putString("stud1_session", "");
                editor.putString("stud1_school", "");
                editor.putString("stud1_school_id", "");
                editor.putString("stud1_school_logo", "");
                editor.putString("payLink", "");
                // commit writes the preferences before returning, so the reads below see these
                // values.
                editor.commit();

                Log.d("DevTrace", "onClick: select student is==========" + sharedPreferences.getString("Student_select", ""));

                StudentList = sharedPreferences.getString("STUDENT_DATA", "");

                System.out.println("------------ Student data -------------"+StudentList);
                Log.d("DevTrace", "onClick: "+StudentList);

                // Turns the list's toString form back into entries: "[a~x, b~y]" loses its
                // brackets and splits on commas into "a~x" and " b~y", and insData trims the
                // leading space from the id. The split assumes no field value contains a comma or
                // a tilde.
                String array[] = StudentList.replaceAll("[\\[\\]]", "").split(",");

                System.out.println("-------- length --------------"+array.length);

                for (int i = 0; i < array.length; i++) {

                    System.out.println("------------"+i+"--------------"+array[i].toString());
                    // A full entry splits into 16 parts. With an empty selection STUDENT_DATA is
                    // "[]", which becomes a single empty string, so str has one element, str[1]
                    // throws, and the toast is shown instead of an insert.
                    String str[] = array[i].split("~");

                    try {
                        insData(str[0], str[1], str[2], str[3], str[4], str[5], str[6], str[7], str[8], str[9], str[10], str[11], str[12], str[13], str[14], str[15]);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.d("DevTrace", "onClick: " + e.getMessage());
                        Common.normalToast(getApplicationContext(),"Please Select at Least One Student");

                    }

                }
                String select = sharedPreferences.getString("SELECTED_STUDENT","");
                // viewData only prints the table; RegisterStudent then reads back the ids just
                // inserted and posts them.
                viewData();
                RegisterStudent();
            }
        });
        // The request runs asynchronously; the list and the next button appear only when its
        // response arrives.
        getData();
        // Reports app status 0 for this player id through the Retrofit client; the call does not
        // wait for the answer.
        updateLogoutStatus(ApplicationController.playerId, 0);

    }

    /**
     * Opens or creates the private database and a table whose 16 text columns match the 16 '~'
     * parts of an entry. stud_id is the primary key, so a second row with the same id is rejected.
     */
    void createDB() {
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);

        String query = "create table if not exists " + this.tb_name + "(stud_id text primary key, stud_name text,stud_img text,stud_std text,stud_div text,school_name text,school_logo text,school_id text,session_id text,gr_no text,roll_no text,dise_no text,admission_id text,father_name text,father_no text,stud_link text )";
        db.execSQL(query);
    }

    /**
     * Writes one row, with the parameters in column order. SQLiteDatabase.insert returns -1
     * instead of throwing on a constraint failure such as a repeated stud_id, so only positive row
     * ids get logged.
     */
    void insData(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9,String s10, String s11, String s12, String s13, String s14, String s15, String s16) {
        try {
            ContentValues values = new ContentValues();
            // Only the id is trimmed, which removes the space left after the comma by the split in
            // the click handler.
            values.put("stud_id", s1.trim());
            values.put("stud_name", s2);
            values.put("stud_img", s3);
            values.put("stud_std", s4);
            values.put("stud_div", s5);
            values.put("school_name", s6);
            values.put("school_logo", s7);
            values.put("school_id", s8);
            values.put("session_id", s9);
            values.put("gr_no", s10);
            values.put("roll_no", s11);
            values.put("dise_no", s12);
            values.put("admission_id", s13);
            values.put("father_name", s14);
            values.put("father_no", s15);
            values.put("stud_link", s16);

            long res = db.insert(tb_name, null, values);

            if (res > 0) {
                Log.d(TAG, "insData: " + res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text dump with a header of ten column names and one line per row, then prints it;
     * the table is not changed. gr_no through father_no are left out of the dump.
     */
    void viewData() {

            Cursor c = db.query(tb_name, null, null, null, null, null, null);
            StringBuilder sb = new StringBuilder("");
            sb.append(c.getColumnName(c.getColumnIndex("stud_id"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("stud_name"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("stud_img"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("stud_std"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("stud_div"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("school_name"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("school_logo"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("school_id"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("session_id"))+"     ");
            sb.append(c.getColumnName(c.getColumnIndex("stud_link"))+"\n");
            sb.append("-------------------------------").append("\n");

            // The for form walks every row from first to last; an empty table yields just the
            // header lines.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                sb.append(c.getString(c.getColumnIndex("stud_id"))+"       ");    // stud id
                sb.append(c.getString(c.getColumnIndex("stud_name"))+"       ");  //stud name
                sb.append(c.getString(c.getColumnIndex("stud_img"))+"       ");   //stud img
                sb.append(c.getString(c.getColumnIndex("stud_std"))+"       ");   //stud_std
                sb.append(c.getString(c.getColumnIndex("stud_div"))+"       ");   //stud_div
                sb.append(c.getString(c.getColumnIndex("school_name"))+"       ");       //school_name
                sb.append(c.getString(c.getColumnIndex("school_logo"))+"       ");      //school_logo
                sb.append(c.getString(c.getColumnIndex("school_id"))+"       ");         //school_id
                sb.append(c.getString(c.getColumnIndex("session_id"))+"     ");          //session_id

                sb.append(c.getString(c.getColumnIndex("stud_link"))).append("\n");
                c.getString(0);
            }
        // The cursor is closed here because it was opened in this method.
        c.close();
        System.out.println(""+ sb);

    }


    /**
     * Posts the contact number as MobileNo to the verification endpoint through the app-wide
     * request queue. On status "1", each element of the data array becomes a StudentObject for the
     * list and a '~' string in data1, so every student starts out selected. Any other status shows
     * a dialog that leads back to number verification.
     */
    public void getData() {

        String url = "https://api.school-portal.example/test/API/MobileNoVerificationOTPVerify";
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);


                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");

                    Log.d(TAG, "onResponse: "+status);
                    if (status.equals("1")) {


                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // Each getString throws JSONException when a key is absent, which ends the
                        // loop and skips the adapter setup below.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json_data = jsonArray.getJSONObject(i);

                            StudentObject mData = new StudentObject();

                            mData.setStudentName(json_data.getString("StudentName"));
                            mData.setStudentCurrentID(json_data.getString("StudentCurrentID"));
                            mData.setSchoolName(json_data.getString("SchoolName"));
                            mData.setSchoolStandardName(json_data.getString("SchoolStandardName"));
                            mData.setStandardDivisionName(json_data.getString("StandardDivisionName"));
                            mData.setStudentPhotoFile(json_data.getString("StudentPhotoFile"));
                            mData.setSchoolSessionID(json_data.getString("SchoolSessionID"));
                            mData.setSchoolLogoFile(json_data.getString("SchoolLogoImageFile"));
                            mData.setSchoolID(json_data.getString("SchoolID"));
                            mData.setGrno(json_data.getString("GRNo"));
                            mData.setRollno(json_data.getString("RollNo"));
                            mData.setDiasno(json_data.getString("DiseNo"));
                            mData.setAdmissionid(json_data.getString("AdmissionID"));
                            mData.setFathername(json_data.getString("FatherName"));
                            mData.setFatherno(json_data.getString("CurAddressMobileNo"));
                            mData.setGuid(json_data.getString("Guids"));


                            String StudentId = mData.getStudentCurrentID();
                            Log.d(TAG, "onResponse: "+StudentId);
                            // Curr_ID is overwritten on each pass, so after the loop it holds the
                            // last student's id.
                            editor.putString("Curr_ID", StudentId);
                            editor.commit();



                            data.add(mData);

                            // The field order here must match insData's parameters and the key
                            // rebuilt in onItemClick; otherwise contains and indexOf will not find
                            // the entry.
                            data1.add(json_data.getString("StudentCurrentID") + "~" + json_data.getString("StudentName") + "~" + json_data.getString("StudentPhotoFile") + "~" + json_data.getString("SchoolStandardName") + "~" + json_data.getString("StandardDivisionName") + "~" + json_data.getString("SchoolName") + "~" + json_data.getString("SchoolLogoImageFile") + "~" + json_data.getString("SchoolID") + "~" + json_data.getString("SchoolSessionID")+ "~" + json_data.getString("GRNo") + "~" + json_data.getString("RollNo") + "~" + json_data.getString("DiseNo") + "~" + json_data.getString("AdmissionID") + "~" + json_data.getString("FatherName") + "~" + json_data.getString("CurAddressMobileNo") + "~" + json_data.getString("Guids"));


                            // Rewritten after every student, so once the loop ends it holds the
                            // whole of data1; StudentCurrentID receives the same list string.
                            editor.putString("STUDENT_DATA", data1.toString());
                            editor.putString("StudentCurrentID", data1.toString());
                            editor.commit();
                            Log.d("DevTracedata", "onResponse: data1 issssssssssss" + data1.toString());

                            StudentList = sharedPreferences.getString("STUDENT_DATA", "");
                            Log.d("DevTrace", "onResponse: studentlist......." + StudentList.toString());


                            String RegdNo[] = StudentList.replaceAll("[\\[\\]]", "").split("~");

                            // Runs inside the loop, so an empty data array leaves the progress
                            // dialog showing and the button hidden.
                            progress.dismiss();
                            btnNext.setVisibility(View.VISIBLE);


                        }
                        // Each tap toggles one student: the key rebuilt from the clicked object's
                        // getters is removed from data1 if present, otherwise it is appended.
                        // STUDENT_DATA is then rewritten, and the button shows only while data1 is
                        // not empty. Example: with three students all selected, one tap leaves
                        // two, and a second tap puts that student back at the end.
                        sAdapter = new AdapterStudent(data, new AdapterStudent.OnItemClickListener() {
                            @Override
                            public void onItemClick(final StudentObject mData) {

                                if (data1.contains(mData.getStudentCurrentID() + "~" + mData.getStudentName() + "~" + mData.getStudentPhotoFile() + "~" + mData.getSchoolStandardName() + "~" + mData.getStandardDivisionName() + "~" + mData.getSchoolName() + "~" + mData.getSchoolLogoFile() + "~" + mData.getSchoolID() + "~" + mData.getSchoolSessionID()+"~"+mData.getGrno() +"~"+ mData.getRollno()+"~" +  mData.getDiasno()+"~" + mData.getAdmissionid()+"~" + mData.getFathername() +"~" + mData.getFatherno() +"~" + mData.getGuid())) {


                                    // The table is emptied on every tap and refilled only when the
                                    // next button is pressed.
                                    db.execSQL("DELETE from " + tb_name);

                                    int pos = data1.indexOf(mData.getStudentCurrentID() + "~" + mData.getStudentName() + "~" + mData.getStudentPhotoFile() + "~" + mData.getSchoolStandardName() + "~" + mData.getStandardDivisionName() + "~" + mData.getSchoolName() + "~" + mData.getSchoolLogoFile() + "~" + mData.getSchoolID() + "~" + mData.getSchoolSessionID()+"~"+mData.getGrno() +"~"+ mData.getRollno()+"~" +  mData.getDiasno()+"~" + mData.getAdmissionid()+"~" + mData.getFathername() +"~" + mData.getFatherno() +"~" + mData.getGuid());

                                    Log.d("DevTrace", "onItemClick: " + pos);
                                    // pos is an int, so the remove(int) overload runs and drops
                                    // exactly the entry found above.
                                    data1.remove(pos);
                                    Log.d("DevTrace ", "Remove");
                                    Log.d("DevTracedata", data1.toString());
                                    Log.d("DevTracedata", String.valueOf(data1.size()));


                                    editor.putString("STUDENT_DATA", data1.toString());
                                    editor.commit();

                                    if (data1.size()==0){
                                        btnNext.setVisibility(View.GONE);
                                    }
                                    else {
                                        btnNext.setVisibility(View.VISIBLE);
                                    }

                                        // Prints the table, which the delete above has just
                                        // emptied.
                                        viewData();


                                } else {


                                    // The table is emptied here as well, so a tap in either
                                    // direction leaves it empty.
                                    db.execSQL("DELETE from " + tb_name);

                                    String Data = mData.getStudentCurrentID() + "~" + mData.getStudentName() + "~" + mData.getStudentPhotoFile() + "~" + mData.getSchoolStandardName() + "~" + mData.getStandardDivisionName() + "~" + mData.getSchoolName() + "~" + mData.getSchoolLogoFile() + "~" + mData.getSchoolID() + "~" + mData.getSchoolSessionID()+"~"+mData.getGrno() +"~"+ mData.getRollno()+"~" +  mData.getDiasno()+"~" + mData.getAdmissionid()+"~" + mData.getFathername() +"~" + mData.getFatherno() +"~" + mData.getGuid();

                                    // Appended at the end, so the order in data1 follows the order
                                    // of taps and no longer the server order.
                                    data1.add(Data);

                                    Log.d("DevTracedata", String.valueOf(data1.toString()));
                                    Log.d("DevTracedata", String.valueOf(data1.size()));

                                    editor.putString("STUDENT_DATA", data1.toString());
                                    editor.commit();

                                    if (data1.size()==0){
                                        btnNext.setVisibility(View.GONE);
                                    }
                                    else {
                                        btnNext.setVisibility(View.VISIBLE);
                                    }


                                }


                            }
                        });


                    } else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(StudentListSelect.this);
                        builder.setMessage("You are not allow to use parents application...!");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent(StudentListSelect.this, NumberVarification.class);
                                startActivity(intent);
                            }
                        }).show();

                    }



                    // Attaches the adapter with a vertical linear layout after either branch of
                    // the status check.
                    recyclerView.setAdapter(sAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(StudentListSelect.this));

                } catch (JSONException e) {
                    // Parse errors are only printed; no dialog or toast is shown.
                    System.out.println("----------- Error ---------"+e.toString());
                }

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged, and the progress dialog remains as it was.
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("MobileNo", contactNum);

                return params;
            }
        };

        ApplicationController.getInstance().addToRequestQueue(sr);

    }

    /**
     * Reopens the database and collects the first column, stud_id, of every row into studNum. It
     * then joins the ids by stripping the brackets from the list's toString: ["101", "205"] gives
     * "101, 205". That string and the player id are then passed to registerStudentByVolly.
     */
    void RegisterStudent() {
        db = openOrCreateDatabase(db_name, MODE_PRIVATE, null);

        Cursor c = db.query(tb_name, null, null, null, null, null, null);
        StringBuilder sb = new StringBuilder("");
        sb.append(c.getColumnName(0)).append("\n");
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

            String m1 = c.getString(0);
            studNum.add(m1);

        }
        c.close();

        System.out.println("------------ array -----------"+studNum);
        StringBuilder result = new StringBuilder();
        result.append( studNum.toString().replaceAll("[\\[\\]]", ""));

        System.out.println("------------ array data-----------"+result);

        Log.d("DevTrace", "RegisterStudent: studids"+result);
        Log.d("DevTrace", "RegisterStudent: playerid"+ApplicationController.playerId);

        registerStudentByVolly(ApplicationController.playerId,contactNum,result.toString());
    }

    /**
     * Posts MobileNo, PlayerId and MultipleStudentIDs to the registration endpoint. A data value
     * of "Success" stores select under Student_select and opens Dashboard; any other value stores
     * not_select and starts a fresh copy of this screen. Both branches finish the current
     * activity.
     */
    public void registerStudentByVolly(final String playerId, final String  mobileNo, final String  multipleStudentIDs)
    {
        String url1="https://api.school-portal.example/test/API/RegisterStudents";

        StringRequest stringRequest=new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);



                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // The outcome is read from the data key, not from a status key as in getData.
                    String status=jsonObject.getString("data");
                    if (status.equals("Success")){

                        editor.putString("Student_select","select");
                        editor.commit();

                        Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                        startActivity(intent);
                        finish();




                    }
                    else {
                        editor.putString("Student_select", "not_select");
                        editor.commit();

                        Intent intent = new Intent(getApplicationContext(), StudentListSelect.class);
                        startActivity(intent);
                        finish();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("MobileNo", contactNum);
                params.put("PlayerId", playerId);
                params.put("MultipleStudentIDs", multipleStudentIDs);

                return params;
            }
        };
        // A new request queue is created for this call instead of the app-wide queue that getData
        // uses.
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    @Override
    public void onBackPressed() {
        if (sharedPreferences.getString("LoggedIN", "").equals("logout")) {
            if (!sharedPreferences.getString("Student_select", "").equals("")) {
                Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                startActivity(intent);
                finish();
            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(StudentListSelect.this);
                builder.setTitle("Exit..!");
                builder.setMessage("Do you want to Exit App? ");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Yes shows the home screen, finishes this activity and then ends the
                        // process with System.exit.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(startMain);
                        finish();
                        System.exit(0);
                    }
                });
                // No only closes the dialog and leaves the user on this screen.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchMarket();
                    }
                });
                builder.show();


            }


        } else {
            Intent intent = new Intent(getApplicationContext(), NumberVarification.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens this app's store page through the market: scheme built from the package name. If no
     * installed app handles that URI, startActivity throws ActivityNotFoundException and a toast
     * is shown instead.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Common.normalToast(this, " unable to find market app");

        }
    }

    /**
     * Static, so it needs no activity instance; it sends the player id and status through
     * ApiInterface.logoutStatus and returns at once. The response body's status is read only when
     * the body is present, and failures are ignored.
     */
    public static void updateLogoutStatus(String playerId, int appStatus){

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Logout> call = apiService.logoutStatus( playerId,appStatus);

        call.enqueue(new Callback<Logout>() {
            @Override
            public void onResponse(Call<Logout> call, retrofit2.Response<Logout> response) {
                Logout logout = response.body();
                if(logout != null){
                    int succ = logout.getStatus();
                }
            }

            @Override
            public void onFailure(Call<Logout> call, Throwable t) {

            }
        });
    }
}

/*
 * Fills a read-only profile screen from the myPref preferences. Each text view gets a fixed
 * caption followed by the stored value, and Picasso fills the photo view from the image base
 * address joined with the stored file name. Nothing but the photo is fetched, so the screen shows
 * whatever the preferences held when it opened.
 */
package com.raldavia.ParentApp.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows the selected student's details, as Dashboard.studentData stored them in myPref before
 * Dashboard opens this screen.
 */
public class StudentDetails extends AppCompatActivity {
    public static String MYPREF = "myPref";
    /**
     * STUD_IMAGE is appended directly to this base, so the stored value must supply any separator
     * it needs; with an empty value Picasso is asked for the base alone.
     */
    String IMG_BASE_URL = "https://cloud.schoolportal.example";
    SharedPreferences sharedPreferences;
    CircleImageView imgStudent;
    TextView txtStudName, txtStudId, txtStudStd, txtSchoolName, txtGrNo, txtRollNo, txtDiseNo,
            txtAdmissionId, txtFatherName, txtFatherNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_details);
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        Util.setActName(StudentDetails.this, "StudentDetails");

        imgStudent = findViewById(R.id.imgStudent);
        txtStudName = findViewById(R.id.txtStudName);
        txtStudId = findViewById(R.id.txtStudId);
        txtStudStd = findViewById(R.id.txtStudStd);
        txtSchoolName = findViewById(R.id.txtSchoolName);
        txtGrNo = findViewById(R.id.txtGrNo);
        txtRollNo = findViewById(R.id.txtRollNo);
        txtDiseNo = findViewById(R.id.txtDiseNo);
        txtAdmissionId = findViewById(R.id.txtAdmissionId);
        txtFatherName = findViewById(R.id.txtFatherName);
        txtFatherNo = findViewById(R.id.txtFatherNo);

        // Each key is read exactly as spelled here; a missing key yields the empty default, so the
        // label shows only its caption, e.g. "GR No : ".
        txtStudName.setText(sharedPreferences.getString("STUD_NAME", ""));
        txtStudId.setText("Student ID : " + sharedPreferences.getString("STUD_ID", ""));
        // Standard and division share one label: STUD_STD "5" and STUD_DIV "A" give "Standard :
        // 5(A)", and with no division it ends in "()".
        txtStudStd.setText("Standard : " + sharedPreferences.getString("STUD_STD", "")
                + "(" + sharedPreferences.getString("STUD_DIV", "") + ")");
        txtSchoolName.setText("School : " + sharedPreferences.getString("SCHOOL_NAME", ""));
        txtGrNo.setText("GR No : " + sharedPreferences.getString("GR_NO", ""));
        txtRollNo.setText("Roll No : " + sharedPreferences.getString("ROLL_NO", ""));
        txtDiseNo.setText("DISE No : " + sharedPreferences.getString("DIAS_NO", ""));
        txtAdmissionId.setText("Admission ID : " + sharedPreferences.getString("ADMISSIONN_ID", ""));
        txtFatherName.setText("Father Name : " + sharedPreferences.getString("FATHER_NAME", ""));
        txtFatherNo.setText("Father Mobile No : " + sharedPreferences.getString("FATHER_NO", ""));

        // The profileicon placeholder is shown until Picasso delivers the photo.
        Picasso.get()
                .load(IMG_BASE_URL + sharedPreferences.getString("STUD_IMAGE", ""))
                .placeholder(R.mipmap.profileicon).into(imgStudent);
    }
}

/*
 * Lists the classwork for one chosen day. The date field opens a picker. The picked date, or the
 * current day at start, is written into the field and then sent with the stored student and
 * session ids through a Retrofit call to getClasswork. The answer either fills the recycler
 * through a new ClassworkAdapter or shows the no-data panel. myCalendar carries the selected date
 * from the picker to the label and the request. updateLabel is the only place a fetch starts, so
 * every date change triggers exactly one request.
 */
package com.raldavia.ParentApp.Fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.ClassworkAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.Datum;
import com.raldavia.ParentApp.Model.Example;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassworkFragment extends Fragment {
    private static final String TAG = "Tara" ;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    RecyclerView rvclasswork;
    List<Datum> attachmentLists;
    ClassworkAdapter classworkAdapter;
    EditText edDate;
    Calendar myCalendar = null;
    ProgressBar progressBar;
    LinearLayout llnodata;
    String sessionId, studentId;

    /**
     * Creates the fragment with no arguments. All inputs come from the shared preferences in
     * onCreateView.
     */
    public static ClassworkFragment newInstance() {
        ClassworkFragment fragment = new ClassworkFragment();
        return fragment;
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_classwork, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "classwork");
        editor.commit();
        // A missing SESSION_ID or STUD_ID yields an empty string, which is still sent in the
        // request.
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        edDate = view.findViewById(R.id.fromDateEt);
        // Starting from the current moment makes the first label and the first fetch use today.
        myCalendar = Calendar.getInstance();

        progressBar = view. findViewById(R.id.progress_bar);
        llnodata = view. findViewById(R.id.llnodata);
        rvclasswork = view.findViewById(R.id.rvclasswork);
        rvclasswork.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The picker's month is zero-based, like Calendar.MONTH, so it is stored without
        // adjustment. updateLabel then refreshes the field and refetches.
        final DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the date last chosen, because it reads from myCalendar,
                // which onDateSet updates.
                new DatePickerDialog(getActivity(), fromDateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // This first call runs the initial fetch for today's date.
        updateLabel();
        return view;
    }
    /**
     * Formats myCalendar with Common.SPINNER_DISPLAY_DATE_FORMAT in Locale.US, so the text does
     * not depend on the device language. It then requests classwork for that text. The class id is
     * always "0" and the login type is always 398.
     */
    private void updateLabel() {
        String myFormat = Common.SPINNER_DISPLAY_DATE_FORMAT;
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edDate.setText(sdf.format(myCalendar.getTime()));
        // The date is read back from the field, so the request carries exactly the text the user
        // sees. It is also handed to the adapter.
        String date = edDate.getText().toString();
        fetchClassworkByVolley(studentId, sessionId, date, "0", 398);
    }

    /**
     * Shows the progress bar and starts an asynchronous request. The callbacks then decide between
     * the list and the no-data panel. Each call replaces attachmentLists, so an earlier response
     * does not add to a later one.
     */
    private void fetchClassworkByVolley(String stud_id, String session_id, final String date, String class_id, int loginType) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            attachmentLists = new ArrayList<>();
            final ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            Call<Example> call = apiService.getClasswork(stud_id, session_id,  date, class_id, loginType);
            call.enqueue(new Callback<Example>() {
                @Override
                public void onResponse(Call<Example> call, Response<Example> response) {
                    // Only a successful HTTP answer with a body is examined. Other answers leave
                    // the views unchanged.
                    if (response.isSuccessful()) {
                        Example classworkResponse = response.body();
                        if (classworkResponse != null) {
                            // Status 1 means the call succeeded. Even then, a null or empty data
                            // list falls through to the no-data panel. Any other status shows the
                            // server's message as a toast.
                            if (classworkResponse.getStatus() == 1) {
                                rvclasswork.setVisibility(View.VISIBLE);
                                llnodata.setVisibility(View.GONE);
                                try {
                                    if (classworkResponse.getData() != null && classworkResponse.getData().size() > 0) {
                                        attachmentLists = classworkResponse.getData();
                                        // A new adapter is built for each response with that
                                        // response's list and date, replacing whatever the
                                        // recycler showed before.
                                        classworkAdapter = new ClassworkAdapter(getActivity(), attachmentLists, date);
                                        classworkAdapter.notifyDataSetChanged();
                                        rvclasswork.setAdapter(classworkAdapter);
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        rvclasswork.setVisibility(View.GONE);
                                        llnodata.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                rvclasswork.setVisibility(View.GONE);
                                llnodata.setVisibility(View.VISIBLE);
                                Common.normalToast(getActivity(), classworkResponse.getMessage());
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Example> call, Throwable t) {
                    // Only I/O failures are reported, and only while the fragment still has an
                    // activity. This avoids calling getString through a detached fragment.
                    if (t instanceof IOException && getActivity() != null) {
                        Common.normalToast(getActivity(), getActivity().getString(R.string.internet_error));
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

}

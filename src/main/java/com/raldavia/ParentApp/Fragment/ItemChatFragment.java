/*
 * Lists the communication messages between parent and school for the stored student and lets the
 * parent send a new one. onCreateView reads the IDs from "myPref", binds the views, shows a
 * progress dialog and calls getChatbyVolley. getChatbyVolley GETs the message list and reformats
 * each entry's date. It also saves the ParentID values to preferences and binds Chat items to the
 * RecyclerView through ChatAdapter. The add button opens a dialog whose send button validates the
 * subject and details, copies them into the subject and details fields and POSTs them; a reply
 * status of "1" calls getChatbyVolley again, so the list is rebuilt from the server.
 */
package com.raldavia.ParentApp.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.ChatAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Chat;
import com.raldavia.ParentApp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemChatFragment extends Fragment {
    private static final String TAG = "Devon";
    View view;
    RelativeLayout swiperefresh, chatLayout,rlsubject ,rlnocomm;
    RecyclerView recyclerView;
    ProgressDialog progress;
    String studentId;
    String schoolid;
    String sessionId;
    LinearLayout linearLayout;
    ScrollView scrollView;
    Button btnadd, btnsend;
    EditText etsubject, etdetails;
    ListView listchat;
    ChatAdapter chatAdapter;
    CardView cardview;
    TextView textview,txtnocomm;
    /**
     * The activity captured in onCreateView; the dialog and the toasts in the network callbacks
     * use it.
     */
    Context context;
    /**
     * Set by the send button just before the POST is queued, and read later by getParams when
     * Volley builds the body, so it holds the last submitted value.
     */
    String subject;
    String details;
    LinearLayout.LayoutParams layoutparams;

    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public static ItemChatFragment newInstance() {
        ItemChatFragment fragmentFrist = new ItemChatFragment();
        return fragmentFrist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_item_chat, container, false);
        // Writes "chat" under the key FRAGMENT with a synchronous commit, then reads the IDs; each
        // missing ID defaults to an empty string.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "chat");
        editor.commit();
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
        studentId = sharedPreferences.getString("STUD_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
        schoolid = sharedPreferences.getString("SCHOOL_ID", "");
        Log.d(TAG, "onClick: 3333333333333333333333333" + schoolid);
        Log.d(TAG, "onCreateView: " + studentId);
        Util.setActName(getActivity(),"");

        context=getActivity();

        linearLayout = new LinearLayout(getActivity());

        chatLayout = view.findViewById(R.id.chatLayout);
        swiperefresh = view.findViewById(R.id.swipe_refresh_layout);
        rlnocomm = view.findViewById(R.id.rlnocomm);

        btnadd = view.findViewById(R.id.btnadd);
        btnsend = view.findViewById(R.id.btnsend);
        etsubject = view.findViewById(R.id.etsubject);
        etdetails = view.findViewById(R.id.etdetails);
        txtnocomm = view.findViewById(R.id.txtnocomm);
        progress = new ProgressDialog(getActivity());

        recyclerView = view.findViewById(R.id.rvchat);
        // Turns off nested scrolling so the list does not take part in nested scrolling with its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        progress.setMessage("Please Wait....!");
        progress.show();

        // The first load; the progress dialog shown just above is dismissed by the callbacks of
        // this request.
        getChatbyVolley();
        // Tapping this layout only makes chatLayout visible; it does not reload the messages.
        swiperefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatLayout.setVisibility(View.VISIBLE);
            }
        });

        btnadd.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                chatLayout.setVisibility(View.VISIBLE);
                btnadd.setVisibility(View.VISIBLE);
                Log.d(TAG, "onClick: 3333333333333333333333333" + sessionId);
                Log.d(TAG, "onClick: 3333333333333333333333333" + studentId);
                Log.d(TAG, "onClick: 3333333333333333333333333" + schoolid);


                // A fresh dialog is built on every tap; its etsubject and etdetails views are
                // looked up inside the dialog and are separate from the fragment's fields with the
                // same IDs.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialogchat);
                final TextView tvsub = dialog.findViewById(R.id.tvsub);
                final TextView tvdetails = dialog.findViewById(R.id.tvdetail);
                final TextInputLayout tilSubject =dialog.findViewById(R.id.tilSubject);
                final TextInputLayout tilDetail =dialog.findViewById(R.id.tilDetail);
                final EditText etsub = dialog.findViewById(R.id.etsubject);
                final EditText etdetail = dialog.findViewById(R.id.etdetails);
                ImageView btnsend = dialog.findViewById(R.id.btnsend);
                dialog.show();
                // Touching outside the dialog closes it without sending anything.
                dialog.setCanceledOnTouchOutside(true);


                btnsend.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View v) {
                        chatLayout.setVisibility(View.VISIBLE);

                        subject = etsub.getText().toString();
                        details = etdetail.getText().toString();


                        // The subject is checked first, so on each tap only the first empty field
                        // gets an error; the subject case also shows a toast.
                        if (etsub.getText().toString().equals("")) {
                            Common.normalToast(getActivity(), "Enter subject");
                            tilSubject.setError("Plese Enter Subject!");
                        } else if (etdetail.getText().toString().equals("")) {
                            tilDetail.setError("Please Enter Details!");

                        } else {
                            Log.d(TAG, "onClick:send ");
                            String SEND_MESSAGE_URL = "https://api.school.example/test/api/ParentsCommunication";
                            Log.d(TAG, "onClick: " + SEND_MESSAGE_URL);
                            Log.d(TAG, "fetchNotificationByVolley: url = " + SEND_MESSAGE_URL);
                            // Volley form-encodes the map returned by getParams as the POST body.
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, SEND_MESSAGE_URL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            Log.d(TAG, "onResponse: " + response);
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                // On a status of "1", the whole list is fetched
                                                // again rather than having the new item appended
                                                // locally.
                                                if (jsonObject.getString("status").equals("1")) {
                                                    Common.normalToast(getActivity(), "Successfully Added");
                                                    getChatbyVolley();
                                                    txtnocomm.setVisibility(View.GONE);

                                                } else {
                                                    Common.normalToast(getActivity(), "Data Not Added");
                                                    chatLayout.setVisibility(View.VISIBLE);

                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Log.d(TAG, "onErrorResponse: " + error.getMessage());
                                            // A failed network call only shows a toast.
                                            Common.normalToast(context, "Data Not Added");
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<>();

                                    // Each value is trimmed; the IDs come from preferences and may
                                    // be empty strings.
                                    map.put("StudentCurrentID", studentId.trim());
                                    map.put("SchoolID", schoolid.trim());
                                    map.put("CommunicationSubject", subject.trim());
                                    map.put("CommunicationDetails", details.trim());
                                    return map;
                                }
                            };
                            ApplicationController.getInstance().addToRequestQueue(stringRequest);
                            // The dialog closes as soon as the request is queued, before the
                            // server replies.
                            dialog.dismiss();

                        }

                    }
                });

            }
        });

        return view;
    }

    @SuppressLint("LongLogTag")
    private void getChatbyVolley() {
        chatLayout.setVisibility(View.VISIBLE);
        // The student ID is trimmed and appended to the query string.
        String GET_CHAT = "https://api.school.example/test/api/ParentsCommunication?StudentCurrentID=" + studentId.trim();
        // New lists are created on each call, so a reload replaces the previous items instead of
        // adding to them.
        final List<Chat> list = new ArrayList<Chat>();
        final List<String> parentid = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                GET_CHAT,
                new Response.Listener<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("status").equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    String finalDate = object.getString("Date");
                                    Log.d(TAG, "onResponse: " + finalDate);

                                    // Splitting on 'T', space and ':' turns a value shaped like
                                    // "yyyy-MM-ddTHH:mm:ss" into four parts: date, hours, minutes
                                    // and seconds. The logging below reads split[3], so each Date
                                    // needs at least three separators.
                                    String[] split = finalDate.split("[T :]");
                                    Log.d(TAG, "onResponse: splitted string0" + split[0]);
                                    Log.d(TAG, "onResponse: splitted string1" + split[1]);
                                    Log.d(TAG, "onResponse: splitted string2" + split[2]);
                                    Log.d(TAG, "onResponse: splitted string3" + split[3]);

                                    // Joins hours and minutes; for example, parts "09" and "45"
                                    // give "09:45".
                                    String time = split[1] + ":" + split[2];
                                    Log.d(TAG, "onResponse: time is:::::::::::" + time);

                                    // Parses the date part and prints it again as day,
                                    // three-letter English month and year; a ParseException stops
                                    // the loop and drops the list built so far.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                                    String date = new SimpleDateFormat("dd MMM yyyy", new Locale("en")).format(formatter.parse(split[0]));

                                    Log.d(TAG, "onResponse: details=========" + object.getString("CommunicationDetails"));

                                    String pid = object.getString("ParentID");
                                    Log.d(TAG, "onResponse: pid is*********" + pid);
                                    // Each entry's ParentID is added to the list and committed
                                    // again. After the loop, "parent_id" holds the last entry's ID
                                    // and "parentid_array" holds the list's toString form, such as
                                    // "[a, b]".
                                    parentid.add(pid);
                                    Log.d(TAG, "onResponse: pid is*********" + String.valueOf(parentid));
                                    editor.putString("parent_id", pid);
                                    editor.putString("parentid_array", String.valueOf(parentid));
                                    editor.commit();


                                    Chat chat = new Chat();
                                    chat.setCommsubject(object.getString("CommunicationSubject"));
                                    chat.setCommdetails(object.getString("CommunicationDetails"));
                                    chat.setDate(date);
                                    chat.setParentid(pid);

                                    list.add(chat);
                                    // Dismissing inside the loop and again after it is harmless,
                                    // because dismissing a closed dialog does nothing.
                                    progress.dismiss();
                                }


                                // The cast holds because list was created as an ArrayList; a new
                                // adapter is bound on each successful load.
                                chatAdapter = new ChatAdapter(getActivity(), (ArrayList<Chat>) list);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                recyclerView.setAdapter(chatAdapter);
                                recyclerView.setHasFixedSize(true);

                                chatAdapter.notifyDataSetChanged();
                                Log.d(TAG, "onResponse: " + list.size());
                                progress.dismiss();

                            } else {
                                // With no messages, the no-communication layout and the add button
                                // are shown, so a first message can still be sent.
                                Common.normalToast(context, "No communication available");
                                progress.dismiss();
                                rlnocomm.setVisibility(View.VISIBLE);
                                btnadd.setVisibility(View.VISIBLE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors only log and dismiss the progress dialog; the views keep
                        // their current state.
                        Log.d(TAG, "onErrorResponse: " + error.getMessage());
                        progress.dismiss();
                    }
                }) {
            // A GET carries its query in the URL, so no body parameters are supplied.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }
        };
        // Sets a 60000 ms timeout and one retry; with a backoff multiplier of 1, Volley doubles
        // the timeout to 120000 ms for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                1,
                1));
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

}

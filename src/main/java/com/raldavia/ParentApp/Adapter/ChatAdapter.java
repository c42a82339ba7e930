/*
 * Shows a list of chat threads as expandable rows in a RecyclerView and loads each thread's
 * messages over Volley when its row is tapped. The loaded messages appear in a nested list driven
 * by ChatDetailAdapter. The reply icon opens a dialog that POSTs a reply and, on success, fetches
 * the thread again. Student, school and parent ids are read from the "myPref" SharedPreferences
 * file at click time. Responses must carry a "status" of "1" and a "data" array, whose "Date"
 * values are split into a "dd MMM yyyy" date and an "HH:mm" time; every request goes through
 * ApplicationController's shared queue.
 */
package com.raldavia.ParentApp.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.Chat;
import com.raldavia.ParentApp.Model.Chatdetails;
import com.raldavia.ParentApp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter over a list of Chat items; row count, binding and click handling all read
 * the same list reference handed to the constructor.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {

    /**
     * Log tag used by every Log.d call in the adapter and its listeners.
     */
    private static final String TAG = "Tester";
    private static final String BASE_URL = "https://cloud.parentportal.example";
    private ProgressDialog mProgressDialog;
    /**
     * Used for the SharedPreferences lookup in each holder, for dialogs and toasts, and as the
     * context of each nested ChatDetailAdapter and LinearLayoutManager.
     */
    private Context context;
    private int color;
    private String url = "";
    private ArrayList<Chat> chatArrayList = new ArrayList<>();
    boolean isRead;

    /**
     * Stores the caller's list by reference rather than copying it, so later changes the caller
     * makes to it are what getItemCount and onBindViewHolder see.
     */
    public ChatAdapter(Context context, ArrayList<Chat> chatArrayList) {
        this.context = context;
        this.chatArrayList = chatArrayList;
        this.color = color;
    }

    /**
     * Inflates list_chat with attachToRoot false because the RecyclerView attaches the view
     * itself. The fall-down animation starts only when a holder is created, not when a recycled
     * holder is rebound to another row.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_chat, parent, false);
        Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down);
        itemView.startAnimation(animation);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills the summary views for the Chat at this position and installs the row and reply
     * listeners. The listeners capture the final c and holder, so a recycled holder gets listeners
     * that point at its new Chat on each bind.
     */
    @SuppressLint({"ResourceAsColor", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final Chat c = chatArrayList.get(position);
        holder.tvchatsubject.setText(c.getCommsubject());
        holder.tvchatdetails.setText(c.getCommdetails());
        holder.tvdate.setText(c.getDate());
        // The date text color is set on every bind, so a recycled row always shows dark gray
        // whatever it showed before.
        holder.tvdate.setTextColor(Color.DKGRAY);

        for (int i = 0; i < chatArrayList.size(); i++) {
            // Row tap toggles the expanded panel and always fetches the thread's messages, whether
            // the tap expands or collapses it.
            holder.relativechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat's parent id is copied into the hidden txtpid view because the GET
                    // URL here, and the refresh after a reply, read the id back from that view's
                    // text.
                    holder.txtpid.setText(c.getParentid());
                    Log.d(TAG, "onBindViewHolder: " + c.getParentid());

                    // ivreply and ivup are shown alternately as the collapsed and expanded
                    // indicators; their state flips on each tap independently of the panel check
                    // below.
                    if (holder.ivreply.getVisibility() == View.VISIBLE) {
                        holder.ivreply.setVisibility(View.GONE);
                        holder.ivup.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivreply.setVisibility(View.VISIBLE);
                        holder.ivup.setVisibility(View.GONE);
                    }
                    // The panel's own visibility decides the direction: GONE expands the details,
                    // divider and nested list, anything else collapses them. vItemDivider ends up
                    // hidden in both branches.
                    if (holder.relativechatdetail.getVisibility() == View.GONE) {
                        holder.relativechatdetail.setVisibility(View.VISIBLE);
                        holder.vItemDivider1.setVisibility(View.VISIBLE);
                        holder.rvreply.setVisibility(View.VISIBLE);
                        holder.vItemDivider.setVisibility(View.GONE);
                    } else {
                        holder.relativechatdetail.setVisibility(View.GONE);
                        holder.vItemDivider1.setVisibility(View.GONE);
                        holder.rvreply.setVisibility(View.GONE);
                        holder.vItemDivider.setVisibility(View.GONE);
                    }

                    // Each preference is re-read on every tap and falls back to an empty string
                    // when its key is absent, so a missing STUD_ID yields an empty
                    // StudentCurrentID in the query string.
                    holder.pid = holder.sharedPreferences.getString("parent_id", "");
                    holder.pidlist = holder.sharedPreferences.getString("parentid_array", "");
                    Log.d(TAG, "onClick: ************" + holder.pid);
                    Log.d(TAG, "onClick: ====================" + holder.pidlist);

                    holder.studentId = holder.sharedPreferences.getString("STUD_ID", "");
                    Log.d(TAG, "onClick: 3333333333333333333333333" + holder.studentId);

                    holder.schoolid = holder.sharedPreferences.getString("SCHOOL_ID", "");

                    Log.d(TAG, "onClick: reply......");
                    // The query string is built from the trimmed STUD_ID preference and the
                    // trimmed text of txtpid.
                    String url = "https://webapi.parentportal.example/test/api/ParentsCommunication?StudentCurrentID=" + holder.studentId.trim() + "&ParentID=" + holder.txtpid.getText().toString().trim();
                    // A fresh list for each tap, so one response fills its own list instead of
                    // adding to the rows of an earlier fetch.
                    final ArrayList<Chatdetails> arrayList = new ArrayList<>();
                    // Volley calls these listeners on the main thread, which is why the callbacks
                    // can touch holder views directly.
                    StringRequest stringRequest = new StringRequest(Request.Method.GET,url , new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d(TAG, "onResponse: " + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // A response without "status" throws JSONException, which the
                                // catch below only prints, so the nested list keeps whatever it
                                // showed before.
                                String sts = object.getString("status");
                                if (sts.equals("1")) {
                                    JSONArray array1 = object.getJSONArray("data");
                                    for (int j = 0; j < array1.length(); j++) {
                                        JSONObject object1 = array1.getJSONObject(j);
                                        String time = object1.getString("Date");
                                        Log.d(TAG, "onResponse: " + time);
                                        // The character class splits on every single 'T', space or
                                        // colon. For example "yyyy-MM-ddT14:30:00" becomes
                                        // ["yyyy-MM-dd", "14", "30", "00"]. A value with fewer
                                        // than three such separators makes the index reads below
                                        // throw ArrayIndexOutOfBoundsException, which neither
                                        // catch clause covers.
                                        String[] split1 = time.split("[T : :]");
                                        Log.d(TAG, "onResponse: splitted string" + split1[0]);//date
                                        Log.d(TAG, "onResponse: splitted string" + split1[1]);//hh
                                        Log.d(TAG, "onResponse: splitted string" + split1[2]);//mm
                                        Log.d(TAG, "onResponse: splitted string" + split1[3]);//ss
                                        // Only hours and minutes are kept, so the parts "14" and
                                        // "30" give "14:30"; any fractional seconds stay in
                                        // split1[3] and are dropped.
                                        String totalTime = split1[1] + ":" + split1[2];
                                        Log.d(TAG, "onResponse: time is:::::::::::" + totalTime);

                                        // Both formats use an English locale, so "MMM" always
                                        // prints an English month abbreviation. For example a date
                                        // part with month 01 and day 05 becomes "05 Jan" followed
                                        // by its year.
                                        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                                        DateFormat toFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("en"));
                                        String datetimeconv = toFormat.format(fromFormat.parse(split1[0]));

                                        String details = object1.getString("CommunicationDetails");
                                        Log.d(TAG, "onResponse: details=========" + details);

                                        String cmnsub = object1.getString("CommunicationSubject");
                                        Log.d(TAG, "onResponse: subject........." + cmnsub);
                                        // This view is overwritten on every loop pass, so after
                                        // the loop it shows the subject of the last entry in
                                        // "data".
                                        holder.tvreplysubject.setText(cmnsub);
                                        // CommunicationPassBy is stored unchanged as the entry's
                                        // flag for ChatDetailAdapter to interpret.
                                        String flag = object1.getString("CommunicationPassBy");
                                        Chatdetails details1 = new Chatdetails();
                                        // A missing or non-boolean IsRead throws JSONException and
                                        // aborts the whole loop. The nested adapter is built only
                                        // after the loop, so no partial list is shown.
                                        boolean read = object1.getBoolean("IsRead");
                                        details1.setCommsubject(cmnsub);
                                        details1.setCommdetails(details);
                                        details1.setDate(datetimeconv);
                                        details1.setTime(totalTime);
                                        details1.setFlag(flag);
                                        details1.setRead(read);
                                        arrayList.add(details1);
                                    }
                                    // A new adapter and layout manager replace the previous ones
                                    // on each successful response, so the nested list shows
                                    // exactly the entries parsed this time.
                                    ChatDetailAdapter ca = new ChatDetailAdapter(context, arrayList);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                                    holder.rvreply.setLayoutManager(mLayoutManager);
                                    holder.rvreply.setAdapter(ca);
                                    holder.rvreply.setHasFixedSize(true);
                                } else {
                                    // Any status other than "1" leaves the nested list as it was
                                    // and only shows a toast.
                                    Common.normalToast(context, "No messeges are available!");
                                }
                            } catch (JSONException e) {
                                // Parse failures are only printed to the stack trace; the user
                                // sees no message.
                                e.printStackTrace();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or server errors are only logged; the nested list stays
                            // unchanged.
                            Log.d(TAG, "onErrorResponse: " + error.getMessage());

                        }
                    }) {
                        // This GET passes its arguments in the query string, so no body parameters
                        // are supplied.
                        @Nullable
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            return null;
                        }
                    };
                    // Queued on the application-wide Volley queue, which runs the request off the
                    // main thread.
                    ApplicationController.getInstance().addToRequestQueue(stringRequest);
                }
            });
        }
        for (int i = 0; i < chatArrayList.size(); i++) {
            // The reply icon opens a dialog for a new reply to this row's thread.
            holder.btnreply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // txtreplypid holds the parent id that the POST's getParams reads when Volley
                    // builds the request body.
                    holder.txtreplypid.setText(c.getParentid());
                    // The ids are re-read here so the POST uses the preference values current at
                    // the time of this tap, even if the row was never expanded.
                    holder.pid = holder.sharedPreferences.getString("parent_id", "");
                    holder.studentId = holder.sharedPreferences.getString("STUD_ID", "");
                    Log.d(TAG, "onClick: 4444444444444444333333333333" + holder.studentId);
                    holder.schoolid = holder.sharedPreferences.getString("SCHOOL_ID", "");
                    Log.d(TAG, "onClick: 444444444444433333333333333" + holder.schoolid);
                    holder.llchatlist.setVisibility(View.VISIBLE);
                    Log.d(TAG, "onClick: btnreply+++++++++++");
                    // A new dialog is built on each tap, without a title bar and with the
                    // customdialogchat1 layout; its views are looked up in the dialog, not in the
                    // row.
                    final Dialog d = new Dialog(context);
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.setContentView(R.layout.customdialogchat1);

                    final TextView tvdetail;
                    EditText etsubject, etdetails;
                    tvdetail = d.findViewById(R.id.tvdetail);
                    final TextInputLayout detail_lay = d.findViewById(R.id.tilDetail);
                    etsubject = d.findViewById(R.id.etsubject);
                    final EditText etdetail = d.findViewById(R.id.etdetails);
                    ImageView btnsend = d.findViewById(R.id.btnsend);

                    // Tapping outside the dialog closes it without sending anything.
                    d.show();
                    d.setCanceledOnTouchOutside(true);

                    // Send validates the detail text, then POSTs the reply and closes the dialog.
                    btnsend.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onClick(View v) {
                            holder.llchatlist.setVisibility(View.VISIBLE);
                            // The text is kept in holder.detail because both getParams and the
                            // success handler run later and read it from there.
                            holder.detail = etdetail.getText().toString();
                            // Only an exactly empty field is rejected. Whitespace such as "  "
                            // passes this check but is sent as "" after trim in getParams.
                            if (etdetail.getText().toString().equals("")) {
                                // The error shows on the TextInputLayout and the dialog stays open
                                // so the user can type and retry.
                                detail_lay.setError("Plaese Enter Details!");
                                Common.normalToast(context, "Enter Details");
                            } else {
                                {


                                    {
                                        Log.d(TAG, "onClick:send ");
                                        final String url = "https://webapi.parentportal.example/test/API/ParentCommunicationReplymsg";

                                        Log.d(TAG, "fetchNotificationByVolley: url = " + url);
                                        // Form POST whose body comes from getParams below; the
                                        // response uses the same "status" convention as the GET.
                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        Log.d(TAG, "onResponse: " + response);
                                                        try {
                                                            JSONObject object = new JSONObject(response);
                                                            String sts = object.getString("status");
                                                            // On status "1" the sent text is stored under
                                                            // "admin_reply". commit writes synchronously before
                                                            // the refresh request is queued.
                                                            if (sts.equals("1")) {
                                                                Common.normalToast(context, "Data Send Successfully!");

                                                                holder.editor.putString("admin_reply", holder.detail.toString());

                                                                holder.editor.commit();


                                                                // The refresh takes the parent id from txtpid, which
                                                                // only the row click fills, not from txtreplypid set
                                                                // by the reply tap.
                                                                String url = "https://webapi.parentportal.example/test/api/ParentsCommunication?StudentCurrentID=" + holder.studentId.trim() + "&ParentID=" + holder.txtpid.getText().toString().trim();
                                                                // Parsing below follows the row-click handler: same
                                                                // split, time and date formatting, and the same
                                                                // handling of missing keys.
                                                                final ArrayList<Chatdetails> arrayList = new ArrayList<>();
                                                                StringRequest stringRequest = new StringRequest(Request.Method.GET,url , new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        Log.d(TAG, "onResponse: " + response);
                                                                        try {
                                                                            JSONObject object = new JSONObject(response);
                                                                            String sts = object.getString("status");
                                                                            if (sts.equals("1")) {
                                                                                JSONArray array1 = object.getJSONArray("data");
                                                                                for (int j = 0; j < array1.length(); j++) {
                                                                                    JSONObject object1 = array1.getJSONObject(j);
                                                                                    String time = object1.getString("Date");
                                                                                    Log.d(TAG, "onResponse: " + time);
                                                                                    String[] split1 = time.split("[T : :]");
                                                                                    Log.d(TAG, "onResponse: splitted string" + split1[0]);//date
                                                                                    Log.d(TAG, "onResponse: splitted string" + split1[1]);//hh
                                                                                    Log.d(TAG, "onResponse: splitted string" + split1[2]);//mm
                                                                                    Log.d(TAG, "onResponse: splitted string" + split1[3]);//ss
                                                                                    String totalTime = split1[1] + ":" + split1[2];
                                                                                    Log.d(TAG, "onResponse: time is:::::::::::" + totalTime);

                                                                                    DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("en"));
                                                                                    DateFormat toFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("en"));
                                                                                    String datetimeconv = toFormat.format(fromFormat.parse(split1[0]));

                                                                                    String details = object1.getString("CommunicationDetails");
                                                                                    Log.d(TAG, "onResponse: details=========" + details);

                                                                                    String cmnsub = object1.getString("CommunicationSubject");
                                                                                    Log.d(TAG, "onResponse: subject........." + cmnsub);
                                                                                    holder.tvreplysubject.setText(cmnsub);
                                                                                    String flag = object1.getString("CommunicationPassBy");
                                                                                    Chatdetails details1 = new Chatdetails();
                                                                                    boolean read = object1.getBoolean("IsRead");
                                                                                    details1.setCommsubject(cmnsub);
                                                                                    details1.setCommdetails(details);
                                                                                    details1.setDate(datetimeconv);
                                                                                    details1.setTime(totalTime);
                                                                                    details1.setFlag(flag);
                                                                                    details1.setRead(read);
                                                                                    arrayList.add(details1);
                                                                                }
                                                                                // A new nested adapter replaces the old one so the
                                                                                // just-sent reply appears alongside the earlier
                                                                                // messages.
                                                                                ChatDetailAdapter ca = new ChatDetailAdapter(context, arrayList);
                                                                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                                                                                holder.rvreply.setLayoutManager(mLayoutManager);
                                                                                holder.rvreply.setAdapter(ca);
                                                                            } else {
                                                                                // A non-"1" status on the refresh only shows a
                                                                                // toast; the reply itself was already accepted.
                                                                                Common.normalToast(context, "No messeges are available!");
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        } catch (ParseException e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                }, new Response.ErrorListener() {
                                                                    @Override
                                                                    public void onErrorResponse(VolleyError error) {
                                                                        Log.d(TAG, "onErrorResponse: " + error.getMessage());

                                                                    }
                                                                }) {
                                                                    @Nullable
                                                                    @Override
                                                                    protected Map<String, String> getParams() throws AuthFailureError {
                                                                        return null;
                                                                    }
                                                                };
                                                                ApplicationController.getInstance().addToRequestQueue(stringRequest);

                                                            } else {
                                                                // A non-"1" status on the POST means the reply was
                                                                // not stored; no refresh is made.
                                                                Common.normalToast(context, "Data not added!");
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // On a network or server error the user gets the
                                                // same "Data not added!" toast as for a rejected
                                                // reply.
                                                Log.d(TAG, "onErrorResponse: " + error.getMessage());
                                                Common.normalToast(context, "Data not added!");
                                            }
                                        }) {
                                            @Override
                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                // Volley calls this when it builds the body, so the
                                                // values are read from the holder fields at send
                                                // time. Each value is trimmed, and a missing
                                                // preference sends an empty string.
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("StudentCurrentID", holder.studentId.trim());
                                                params.put("SchoolID", holder.schoolid.trim());
                                                params.put("ParentID", holder.txtreplypid.getText().toString().trim());
                                                params.put("CommunicationDetails", holder.detail.trim());
                                                return params;
                                            }
                                        };

                                        // The dialog is dismissed right after queuing, before any
                                        // response arrives, so the outcome is reported only by
                                        // toast.
                                        ApplicationController.getInstance().addToRequestQueue(stringRequest);
                                        d.dismiss();
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
        // Runs on every bind, so "parentid" holds the id of whichever row was bound last, not the
        // row the user tapped. commit makes a synchronous disk write on each bind.
        holder.editor.putString("parentid", c.getParentid());
        holder.editor.commit();
        Log.d(TAG, "onClick: parent id is/////////////" + holder.sharedPreferences.getString("parentid", ""));
    }


    /**
     * Reads the size of the list passed to the constructor, so it changes whenever the caller
     * changes that list.
     */
    @Override
    public int getItemCount() {
        return chatArrayList.size();
    }

    /**
     * Caches the row's views plus one SharedPreferences handle and editor. Its string fields carry
     * the ids and reply text from a click to the request callbacks, and because holders are
     * recycled they keep the values of the last click on this holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Preferences file name shared by every read and write in this adapter.
         */
        String MYPREF = "myPref";
        /**
         * Filled only inside the click handlers; each stays null until the first tap on this
         * holder.
         */
        String subject, detail, studentId, pidlist, pid, schoolid;
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        private CardView llchatlist;
        private LinearLayout llDetails;
        private TextView tvreplydetail;
        private TextView tvreplysubject;
        private TextView tvchatsubject, tvdate, tvchatdetails, txtpid, txtreplypid, txtadminreply;
        private ImageView ivreply, ivup, btnreply;
        private View vItemDivider, vItemDivider1;
        private RecyclerView rvreply;
        private RelativeLayout relativechat, relativechatdetail;

        /**
         * Looks up every row view once so binding and the listeners avoid repeated findViewById
         * calls. The class is an inner class so it can reach the adapter's context.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvchatsubject = itemView.findViewById(R.id.tvchatSubject);
            tvdate = itemView.findViewById(R.id.tvdate);
            tvchatdetails = itemView.findViewById(R.id.tvchatDetails);
            ivreply = itemView.findViewById(R.id.ivreply);
            txtpid = itemView.findViewById(R.id.txtpid);
            llDetails = itemView.findViewById(R.id.llDetails);
            btnreply = itemView.findViewById(R.id.btnreply);
            txtreplypid = itemView.findViewById(R.id.txtreplypid);
            vItemDivider = itemView.findViewById(R.id.vItemDivider);
            vItemDivider1 = itemView.findViewById(R.id.vItemDivider1);
            relativechatdetail = itemView.findViewById(R.id.relativechatdetail);
            llchatlist = itemView.findViewById(R.id.llchatlist);
            relativechat = itemView.findViewById(R.id.relativechat);
            rvreply = itemView.findViewById(R.id.rvreply);
            // Opened with MODE_PRIVATE. The single editor is reused for every write from this
            // holder, both the bind-time "parentid" and the "admin_reply" after a sent reply.
            sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            ivreply = itemView.findViewById(R.id.ivreply);
            ivup = itemView.findViewById(R.id.ivup);
            tvreplysubject = itemView.findViewById(R.id.tvreplySubject);
        }
    }
}

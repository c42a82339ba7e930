/*
 * Full-text view of one notification. It records itself as the current screen, clears the activity
 * title, and renders the "text" argument as HTML in a single TextView with clickable links.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;

/**
 * Shows the full text of one push notification, handed over by PushNptifAdapter under "text".
 * Back goes to the inbox (Dashboard.onBackPressed reads FRAGMENT "notificationList").
 */
public class notificationList extends Fragment {

    private static final String TAG = "Mirel";
    TextView txtnotification;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "notificationList");
        // commit is synchronous, so the back key sees the new FRAGMENT value at once.
        editor.commit();
        Util.setActName(getActivity(), "");

        txtnotification = (TextView) view.findViewById(R.id.txtnotification);

        // Whoever opens this fragment must set its arguments; if getArguments() returns null, this
        // line throws.
        String text = getArguments().getString("text");
        Log.d(TAG, "onCreateView: " + text);
        // The inbox shows the body as HTML, so the full view does the same.
        txtnotification.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without a LinkMovementMethod, links from the HTML would show but not respond to taps.
        txtnotification.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }
}

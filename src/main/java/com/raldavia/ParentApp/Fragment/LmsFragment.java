/*
 * Shows a three-column grid of sub-modules and a card that opens ZoomListActivity. On view
 * creation it records itself as the current fragment in the myPref store and reads the student and
 * school IDs. It then parses the submenu JSON from the fragment arguments into ButtonRights rows
 * for SubModuleAdapter. It also starts fetchZoom, whose asynchronous reply decides whether the
 * card is shown.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.ZoomListActivity;
import com.raldavia.ParentApp.Adapter.SubModuleAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.ButtonRights;
import com.raldavia.ParentApp.Model.ZoomData;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LmsFragment extends Fragment {
    /**
     * Visible menu entries parsed from the submenu argument; the list is rebuilt from scratch on
     * every onCreateView.
     */
    ArrayList<ButtonRights> buttonRightsArrayList;
    RecyclerView rvsubmenu;
    LinearLayout llnodata;
    SubModuleAdapter subModuleAdapter;
    String SchoolId, studentId;
    /**
     * Starts from the zoomenable argument and is overwritten by fetchZoom when the server reply
     * has status 1; only that reply changes the card's visibility.
     */
    boolean zoomenable;
    CardView cardView;




    private String MYPREF = "myPref";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    public static LmsFragment newInstance() {
        LmsFragment fragment = new LmsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rooview = inflater.inflate(R.layout.fragment_lms, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Records this screen as current under FRAGMENT; commit writes synchronously, so the value
        // is stored before the view is returned.
        editor.putString("FRAGMENT", "Lmsfragment");
        editor.commit();

        // Missing keys give empty strings, so fetchZoom can be sent an empty school ID.
        studentId = sharedPreferences.getString("STUD_ID", "");
        SchoolId = sharedPreferences.getString("SCHOOL_ID", "");

        rvsubmenu = (RecyclerView) rooview.findViewById(R.id.rvsubmenus);
        llnodata = (LinearLayout) rooview.findViewById(R.id.llnodata);
        cardView = (CardView) rooview.findViewById(R.id.cardview);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvsubmenu.setLayoutManager(layoutManager);
        Util.setActName(getActivity(), "");
        Bundle bundle = this.getArguments();
        String submenu = bundle.getString("submenu");
        zoomenable = bundle.getBoolean("zoomenable", false);

        // The request runs in the background; its reply arrives after this method returns and only
        // then toggles the card.
        fetchZoom(SchoolId);

        try {
            buttonRightsArrayList = new ArrayList<>();
            // Every element must carry each key read below with the right type; otherwise
            // JSONException skips the rest of the loop and the adapter setup, leaving both views
            // as inflated.
            JSONArray jsonArray = new JSONArray(submenu);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);
                String modulename = jsonObject.getString("MobileMenuName");
                String displayname = jsonObject.getString("MobileMenuOrganisationDisplayName");
                // This local is scoped to the loop body, so View.VISIBLE after the loop still
                // resolves to the android View class.
                String View = jsonObject.getString("IsVisible");
                boolean Android = jsonObject.getBoolean("Android");
                JSONArray SubMenuList = jsonObject.getJSONArray("SubMenuList");

                // Only entries whose IsVisible is the string "1" are kept; for example entries
                // marked "1", "0", "1" give two buttons, filling one row of the three-column grid.
                if (View.equals("1")) {
                    ButtonRights buttonRights = new ButtonRights();
                    buttonRights.setModulename(modulename);
                    buttonRights.setDisplayname(displayname);
                    buttonRights.setView(View);
                    buttonRights.setSubmenu(SubMenuList);
                    buttonRights.setAndroid(Android);
                    buttonRightsArrayList.add(buttonRights);
                }
            }
            if (buttonRightsArrayList != null && buttonRightsArrayList.size() > 0) {
                subModuleAdapter = new SubModuleAdapter(getActivity(), buttonRightsArrayList);
                rvsubmenu.setAdapter(subModuleAdapter);
                rvsubmenu.setVisibility(View.VISIBLE);
                llnodata.setVisibility(View.GONE);
            } else {

                // With no visible entries the placeholder replaces the grid.
                llnodata.setVisibility(View.VISIBLE);
                rvsubmenu.setVisibility(View.GONE);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent=new Intent(getActivity(), ZoomListActivity.class);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        return rooview;
    }
    private void fetchZoom(String SchoolId) {
        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ZoomData> call = apiInterface.getZoomEnable(SchoolId);
            call.enqueue(new Callback<ZoomData>() {
                @Override
                public void onResponse(Call<ZoomData> call, Response<ZoomData> response) {
                    if (response.isSuccessful()) {
                        ZoomData zoom = response.body();
                        // A null body or a status other than 1 leaves zoomenable and the card as
                        // they were.
                        if (zoom != null && zoom.getStatus() == 1) {
                            zoomenable = zoom.getData();
                            if (zoomenable) {
                                cardView.setVisibility(View.VISIBLE);
                            } else {
                                cardView.setVisibility(View.GONE);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<ZoomData> call, Throwable t) {
                    // Only IO failures, such as no network, reach the user, and only while the
                    // fragment is attached to an activity; other failures are silently dropped.
                    if (t instanceof IOException && getActivity() != null) {
                        Common.normalToast(getActivity(), getString(R.string.internet_error));
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}

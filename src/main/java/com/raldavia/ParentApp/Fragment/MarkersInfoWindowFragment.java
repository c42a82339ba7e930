/*
 * Tracks a school bus on a map for the current student. onCreateView shows a permission
 * explanation dialog when neither fine nor coarse location is granted, marks the fragment as
 * current, then calls getIMEI with the stored Curr_ID. A successful getIMEI reply stores the
 * device number and starts a loop on the shared Handler: loadMapData runs at once and then every
 * 30 seconds, each reply replacing the single bus marker through addMarker. onDestroyView stops
 * the loop, while onPause and onResume save and restore the map's scroll and zoom in a separate
 * preference file.
 */
package com.raldavia.ParentApp.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.PermissionResultCallback;
import com.raldavia.ParentApp.Helper.PermissionUtils;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.MapData;
import com.raldavia.ParentApp.R;
import com.google.gson.Gson;
import com.weldazo.MapView;
import com.weldazo.MapmyIndiaMapView;
import com.weldazo.layers.BasicInfoWindow;
import com.weldazo.layers.Marker;
import com.weldazo.util.GeoPoint;
import com.weldazo.util.LogUtils;
import com.weldazo.util.constants.MapViewConstants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkersInfoWindowFragment extends Fragment implements MapViewConstants, ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {
    private MapView mMapView;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Separate preference file holding only the map's scroll position and zoom level between pause
     * and resume.
     */
    private SharedPreferences mPrefs;
    private static final String TAG = "EVERY20";
    private String MYPREF = "myPref";
    /**
     * Polling interval in milliseconds: 30000 is 30 seconds between location loads.
     */
    private static final int REPEAT_TIME = 30000;
    private String IMEI;
    /**
     * Created on the main thread, so posted runnables run there and may touch the map; pending
     * posts are cleared in onDestroyView and before a new loop starts.
     */
    private final Handler handler = new Handler();
    /**
     * The marker currently on the map, kept so the next update can remove it and addMarker leaves
     * only one bus marker.
     */
    private Marker busMarker;
    private PermissionUtils permissionUtils;
    /**
     * Filled only when the user taps CONTINUE, then handed to PermissionUtils.
     */
    ArrayList<String> permissions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.mapview, container, false);
        mPrefs = getActivity().getSharedPreferences("com.weldazo.prefs", Context.MODE_PRIVATE);
        mMapView = ((MapmyIndiaMapView) rootView.findViewById(R.id.mapview)).getMapView();
        // The dialog appears only when both permissions are missing; holding either one skips it.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            InfoDialog();

        }
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "Bus_Tracking");
        editor.commit();

       // If the key is absent an empty ID is still sent to getIMEI.
       String currentID = sharedPreferences.getString("Curr_ID", "");
        Util.setActName(getActivity(), "");
        getIMEI(currentID);
        return rootView;
    }

    // Shows the vehicle's position with its engine state and speed
    void addMarker(GeoPoint center, MapData data) {
        // A fresh info window and marker are built on every update, with the tooltip layout used
        // for the popup.
        BasicInfoWindow infoView = new BasicInfoWindow(R.layout.tooltip, mMapView);
        Marker basicMarker = new Marker(mMapView);
        basicMarker.setTitle(data.getVehicleNo());
        basicMarker.setDescription("Engine : " + data.getActive() + " \n Speed : " + data.getSpeed() + " \n ");
        basicMarker.setPosition(center);
        basicMarker.setInfoWindow(infoView);
        // Removing the previous marker before adding the new one keeps a single bus marker; on the
        // first call busMarker is null and nothing is removed.
        if (busMarker != null) {
            mMapView.getOverlays().remove(busMarker);
        }
        mMapView.getOverlays().add(basicMarker);
        busMarker = basicMarker;
    }

    @Override
    public void onDestroyView() {
        // Clearing every callback stops the 30-second loop, which would otherwise keep reposting
        // itself and calling loadMapData after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Written with apply, which saves in the background; onResume reads back these same keys.
        final SharedPreferences.Editor edit = mPrefs.edit();
        edit.putInt("scrollX", mMapView.getScrollX());
        edit.putInt("scrollY", mMapView.getScrollY());
        edit.putInt("zoomLevel", mMapView.getZoomLevel());
        edit.apply();
        LogUtils.LOGE(TAG, "onPause");
        LogUtils.LOGE(TAG, mMapView.getScrollX() + "");
        LogUtils.LOGE(TAG, mMapView.getScrollY() + "");
        LogUtils.LOGE(TAG, mMapView.getZoomLevel() + "");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first pause nothing is stored, so the map opens at zoom 5 scrolled to 0,0.
        mMapView.setZoom(mPrefs.getInt("zoomLevel", 5));
        mMapView.scrollTo(mPrefs.getInt("scrollX", 0), mPrefs.getInt("scrollY", 0));
        LogUtils.LOGE(TAG, "onResume");
        LogUtils.LOGE(TAG, mPrefs.getInt("scrollX", 0) + "");
        LogUtils.LOGE(TAG, mPrefs.getInt("scrollY", 0) + "");
        LogUtils.LOGE(TAG, mPrefs.getInt("zoomLevel", 5) + "");

    }

    //Get Current Bus Location
    private void loadMapData(String IMEI) {
        // The IMEI is appended to the query string without encoding.
        String url = "https://api.example/test/API/GpsTracker/currentPosition/?IMEI=" + IMEI;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d(TAG, "onResponse: " + jsonObject.toString());
                            // Only status "1" is read further; the data object is mapped by Gson
                            // onto MapData.
                            if (jsonObject.getString("status").equals("1")) {
                                MapData mapData = new Gson().fromJson(jsonObject.get("data").toString(), MapData.class);
                                if (mapData != null) {
                                    // Latitude and longitude arrive as strings; a non-numeric or
                                    // missing value throws, is caught by the generic handler below
                                    // and only logged, so no marker is drawn for that tick.
                                    Double lat = Double.parseDouble(mapData.getLat());
                                    Double lng = Double.parseDouble(mapData.getLng());
                                    GeoPoint geoPoint = new GeoPoint(lat, lng);
                                    addMarker(geoPoint, mapData);
                                    // Forces a redraw so the replaced marker appears without
                                    // waiting for user interaction.
                                    mMapView.invalidate();
                                } else {
                                    Common.normalToast(getActivity(), "Location Not Found");
                                }

                            } else {
                                Common.normalToast(getActivity(), "No Data Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            Log.d(TAG, "onResponse: " + e);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only printed; the polling loop keeps running and
                // tries again on the next tick.
                error.printStackTrace();
            }
        });
        // The request goes onto the app-wide queue, and Volley delivers its listener callbacks on
        // the main thread.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    private void getIMEI(String StudCurrID) {
        String url = "https://api.example/test/API/GpsTracker/IMEI/?StudentCurrentID=" + StudCurrID;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status must be the string "1"; any other value, or a blank data
                            // field, shows a toast and starts no polling.
                            if (jsonObject.getString("status").equals("1")) {
                                String IMEINo = jsonObject.getString("data");
                                if (IMEINo != null && !IMEINo.trim().isEmpty()) {
                                    IMEI = IMEINo;
                                    loadMapData(IMEI);
                                    // Clearing pending posts first ensures that a second
                                    // successful reply does not start a second loop alongside the
                                    // first.
                                    handler.removeCallbacksAndMessages(null);
                                    // The runnable reposts itself after each load, so loads happen
                                    // at 0 s, 30 s, 60 s and so on until onDestroyView clears the
                                    // handler.
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            Log.d(TAG, "Run in 30 seconds " + handler.toString());
                                            loadMapData(IMEI);
                                            handler.postDelayed(this, REPEAT_TIME);
                                        }
                                    }, REPEAT_TIME);
                                } else {
                                    Common.normalToast(getActivity(), "Data Not Found");
                                }
                            } else {
                                Common.normalToast(getActivity(), "No Data Found");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            Log.d(TAG, "onResponse: " + e);
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    // Explains why location permission is needed before requesting it
    private void InfoDialog() {
        try {
            Dialog dlg = new Dialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the dlg_alert layout supply the visible shape.
            dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LayoutInflater infalater = LayoutInflater.from(getActivity());
            View view = infalater.inflate(R.layout.dlg_alert, null);

            TextView tvYes = (TextView) view.findViewById(R.id.tvYes);
            tvYes.setText("CONTINUE");
            TextView tvNo = (TextView) view.findViewById(R.id.tvNo);
            tvNo.setText("NOT NOW");
            TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            tvMessage.setText("We need Location permission so that you can track the location of school bus.. ");

            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests fine and coarse location through PermissionUtils with request code
                    // 1; the system's answer comes back through onRequestPermissionsResult.
                    dlg.cancel();
                    permissionUtils = new PermissionUtils(getActivity());
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    permissionUtils.check_permission(permissions, "In this app all permission need.", 1);

                }
            });
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                    // Declining closes this activity and those below it in the task that share its
                    // affinity.
                    getActivity().finishAffinity();
                }
            });

            dlg.setContentView(view);
            // Back presses and outside taps cannot dismiss it, so the user must pick one of the
            // two buttons.
            dlg.setCancelable(false);
            dlg.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Delegates the system's permission results to the PermissionUtils created in the CONTINUE
        // handler.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each permission result callback only logs; none restarts tracking or changes the map.
     */
    @Override
    public void PermissionGranted(int request_code) {
        Log.d(TAG, "PermissionGranted");
    }

    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        Log.d(TAG, "PartialPermissionGranted");
    }

    @Override
    public void PermissionDenied(int request_code) {
        Log.d(TAG, "PermissionDenied");

    }

    @Override
    public void NeverAskAgain(int request_code) {
        Log.d(TAG, "NeverAskAgain");

    }
}

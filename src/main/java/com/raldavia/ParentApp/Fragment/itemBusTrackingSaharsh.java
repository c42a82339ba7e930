/*
 * Shows a live bus location for the stored student in a WebView. onCreateView marks the screen in
 * preferences, sets the base address of the tracking page and calls fetchVehicleDetails with the
 * student id. Retrofit's asynchronous callback reads "DeviceID" from the response data, strips
 * double quotes, appends it to the base address and passes the result to startWebView. A missing
 * or empty device id, a status other than 1, a parse error or a failed call ends in a toast, while
 * a non-successful HTTP response or an empty body does nothing at all.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.VehicleDetail;
import com.raldavia.ParentApp.Model.VehicleList;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link itemBusTrackingSaharsh#newInstance} factory method to
 * create an instance of this fragment.
 */
public class itemBusTrackingSaharsh extends Fragment {

    WebView mWebView;
    /**
     * Starts empty in the constructor and is replaced by the quote-stripped device id from the
     * response.
     */
    String deviceID;
    List<VehicleList> vehiclelist;
    public static String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Set in onCreateView; the device id is appended to it as is, with no encoding.
     */
    String base_gps_URL;
    String gpslink;

    ProgressBar progressBar;
    public itemBusTrackingSaharsh() {
        // Required empty public constructor
        deviceID = "";
    }


    public static itemBusTrackingSaharsh newInstance() {
        itemBusTrackingSaharsh fragment = new itemBusTrackingSaharsh();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_item_bus_tracking_saharsh, container, false);
        sharedPreferences=getActivity().getSharedPreferences(MYPREF,Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.putString("FRAGMENT","Bus_Tracking");
        editor.commit();
        // Must be set before fetchVehicleDetails, because the callback joins the device id onto
        // it.
        base_gps_URL="https://gps.tracking.example/SchoolViewController?Operation=webView&deviceName=";
        Util.setActName(getActivity(), "");
        mWebView = (WebView) view.findViewById(R.id.webviewbustracking);
        fetchVehicleDetails(sharedPreferences.getString("STUD_ID",""));
        return view;
    }
    /**
     * Installs a client that keeps navigation inside this WebView, turns on JavaScript and loads
     * the page; each call replaces the previous client.
     */
    private void startWebView(String url) {

        mWebView.setWebViewClient(new WebViewClient() {
            //If you will not use this method url links are opened in new brower not in webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true tells the WebView the app handled it,
                // so the page stays in the fragment.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });

        // Javascript enabled on webview
        mWebView.getSettings().setJavaScriptEnabled(true);

        //Load url in webview
        mWebView.loadUrl(url);

    }

    /**
     * Sends the student id to the vehicle-detail endpoint and, on success, opens the tracking page
     * for the device found.
     */
    private void fetchVehicleDetails(String stud_id){
        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<VehicleDetail> call = apiInterface.getVehicleDetail(stud_id);
            call.enqueue(new Callback<VehicleDetail>() {
                @Override
                public void onResponse(Call<VehicleDetail> call, Response<VehicleDetail> response) {

                    // A non-successful HTTP response or a null body is ignored without any
                    // message.
                    if (response.isSuccessful()) {
                        VehicleDetail vehicleDetail = response.body();
                        if (vehicleDetail != null) {

                            if (vehicleDetail.getStatus() == 1) {
                                try {
                                    // An empty or absent data map gets the same "not found" toast
                                    // as an empty device id.
                                    if (vehicleDetail.getData() != null && vehicleDetail.getData().size() > 0) {

                                        // The value's toString may include surrounding double
                                        // quotes; for example a value rendered as "X1" becomes X1
                                        // below. If get returns null, toString throws, and the
                                        // catch shows the generic error toast.
                                        deviceID = vehicleDetail.getData().get("DeviceID").toString();

                                        // A value made only of quote characters counts as empty
                                        // and leads to the "not found" toast.
                                        if(!deviceID.replace("\"","").isEmpty()){
                                            deviceID = deviceID.replace("\"","");
                                            gpslink=base_gps_URL+deviceID;
                                            startWebView(gpslink);
                                        }

                                        else{
                                            Common.normalToast(getActivity(),"GPS Device not found in the vehicle attached to this trip");
                                        }

                                    } else {
                                        Common.normalToast(getActivity(),"GPS Device not found in the vehicle attached to this trip");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Common.normalToast(getActivity(),"Some Error occured");
                                }

                            } else {
                                Common.normalToast(getActivity(),"GPS Device not found in the vehicle attached to this trip");
                            }
                        }

                    }

                }

                @Override
                public void onFailure(Call<VehicleDetail> call, Throwable t) {
                    // An IOException signals a network-level failure, so the internet error string
                    // is shown, but only while the fragment is still attached.
                    if (t instanceof IOException) {
                        if (getActivity() != null) {
                            Common.normalToast(getActivity(),getActivity().getString(R.string.internet_error));
                        }
                    } else {
                        // Any other failure, such as a response that cannot be converted, shows
                        // the "not found" message.
                        Common.normalToast(getActivity(),"GPS Device not found in the vehicle attached to this trip");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building the client or queuing the call are only printed.
            e.printStackTrace();
        }
    }


}

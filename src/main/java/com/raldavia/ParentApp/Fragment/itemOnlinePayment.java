/*
 * Shows an online payment page inside a WebView and builds the page address from values stored in
 * the "myPref" shared preferences. onCreateView records this screen under the FRAGMENT key. It
 * then joins the stored base link, the student link and a session id chosen by the "flag"
 * argument, configures the WebView and loads the page once. The inner client keeps every
 * navigation inside the same WebView and shows the progress bar from page start until page finish.
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;

public class itemOnlinePayment extends Fragment {


    WebView mWebView;
    ProgressBar progressBar;
    String paymentlink;
    public static String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    String currentsessionid;
    SharedPreferences.Editor editor;
    int previousid;
    String db_name = "student_list";
    String tb_name = "studentDetail";
    Cursor cur;
    SQLiteDatabase db;


    public itemOnlinePayment() {
        // Required empty public constructor
    }

    public static itemOnlinePayment newInstance() {
        itemOnlinePayment fragment = new itemOnlinePayment();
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
        View view = inflater.inflate(R.layout.fragment_item_online_payment, container, false);

        db = getActivity().openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        cur = db.query(tb_name, null, null, null, null, null, null);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "onlinepayment");
        editor.commit();
        sharedPreferences.getString("STUD_ID", "");
        String shlink = sharedPreferences.getString("linkurl", "");
        String studlink = sharedPreferences.getString("STUD_LINK", "");
        previousid = sharedPreferences.getInt("previoussessionid",0);
        currentsessionid = sharedPreferences.getString("SESSION_ID", "");
        // getArguments() must be non-null and must hold "flag". newInstance sets no arguments, so
        // a caller has to call setArguments before this fragment is shown.
        int flag = getArguments().getInt("flag");
        // Flag 0 uses the current session (the SESSION_ID string) and flag 1 uses the previous one
        // (the previoussessionid int, 0 when absent). Any other value leaves paymentlink null. For
        // example, shlink "A/", studlink "S" and SESSION_ID "7" give "A/S/7".
        if (flag == 0) {
            paymentlink = shlink + studlink + "/" + currentsessionid;
        } else if (flag == 1) {
            paymentlink = shlink + studlink + "/" + previousid;
        }
        Util.setActName(getActivity(), "");

        mWebView = (WebView) view.findViewById(R.id.webviewpayment);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        WebSettings settings = mWebView.getSettings();

        //enable javascript
        settings.setAllowContentAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setEnableSmoothTransition(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Replaces the default WebView user agent, so the server sees a desktop browser identity
        // instead.
        String ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like " +
                "Gecko) Chrome/78.0.3904.97 Safari/537.36";
        settings.setUserAgentString(ua);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The page is loaded only on first creation. When savedInstanceState is non-null, nothing
        // is loaded here.
        if (savedInstanceState == null) {
            mWebView.loadUrl(paymentlink);
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        return view;
    }

    /**
     * A non-static inner class, so its callbacks can reach the fragment's progressBar field.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link in this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Falls back to WebViewClient's default handling of certificate errors, which cancels
            // the load.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("Tavi", "onPageFinished: url :" + url);
            // Hides the bar that onPageStarted showed. This runs for each finished page load.
            progressBar.setVisibility(View.GONE);
        }
    }
}

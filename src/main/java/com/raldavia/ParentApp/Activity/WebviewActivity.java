/*
 * Opens a study material's path in an embedded WebView, using the DetailListData passed as the
 * "link" extra. If URLUtil rejects the path, the user sees a toast and is sent back to
 * DetailListActivity, and the back button takes the same route. Both routes rebuild that screen's
 * extras from preferences, the intent and the material. MyWebViewClient keeps followed links
 * inside the view and drives the progress bar.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.R;

public class WebviewActivity extends AppCompatActivity {

    WebView mWebView;
    ProgressBar progressBar;
    DetailListData detailListData;
    String paymentlink;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private String studentId;
    /**
     * From the "subjectid" extra, default 0; it is only passed back to DetailListActivity.
     */
    int subjectid;

    String MYPREF = "myPref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        studentId = sharedPreferences.getString("STUD_ID", "");
        subjectid = getIntent().getIntExtra("subjectid", 0);
        mWebView = findViewById(R.id.webviewpayment);
        progressBar = findViewById(R.id.progressBar1);

        Util.setActName(WebviewActivity.this, "WebviewActivity");
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        // JavaScript and DOM storage are enabled so script-driven pages work; wide viewport with
        // overview mode fits wide pages to the screen width.
        mWebSettings.setDomStorageEnabled(true);

        // The caller must pass a DetailListData under "link", because it is dereferenced on the
        // next line.
        detailListData = (DetailListData) getIntent().getSerializableExtra("link");
        paymentlink = detailListData.getMaterialPath();
        // The true argument also clears disk-cached files, so each visit fetches the material
        // again.
        mWebView.clearCache(true);
        if (URLUtil.isValidUrl(paymentlink)) {
            mWebView.loadUrl(paymentlink);
        } else {
            Common.normalToast(WebviewActivity.this, "Not valid URL");
            progressBar.setVisibility(View.GONE);
            // Starts a fresh DetailListActivity with flag 6 and type 383 rather than returning to
            // an earlier one, then finishes this screen.
            Intent resultIntent = new Intent(WebviewActivity.this, DetailListActivity.class);
            resultIntent.putExtra("flag", 6);
            resultIntent.putExtra("studentid", Integer.parseInt(studentId));
            resultIntent.putExtra("typeid", 383);
            resultIntent.putExtra("subjectid", subjectid);
            resultIntent.putExtra("uploadid", detailListData.getLmsUploadID());
            startActivity(resultIntent);
            finish();
        }
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The base WebViewClient cancels the request, so the page does not load; hiding the
            // bar stops it spinning for a page that never finishes.
            super.onReceivedSslError(view, handler, error);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("Orlo", "onPageFinished: url :" + url);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back rebuilds the same extras as the invalid-URL path, so both exits land on the same
        // list; studentId must parse as an integer.
        Intent resultIntent = new Intent(WebviewActivity.this, DetailListActivity.class);
        resultIntent.putExtra("flag", 6);
        resultIntent.putExtra("studentid", Integer.parseInt(studentId));
        resultIntent.putExtra("typeid", 383);
        resultIntent.putExtra("subjectid", subjectid);
        resultIntent.putExtra("uploadid", detailListData.getLmsUploadID());
        startActivity(resultIntent);
        finish();
    }
}

/*
 * Opens the URL from the intent in a WebView with JavaScript and DOM storage on, keeps every link
 * inside the view, and shows a progress bar while a page loads. Only flag 1 installs a
 * WebChromeClient that answers the page's camera and microphone requests. It grants them only when
 * the requesting origin matches the scheme, host and port of the launch URL. Other flags set no
 * WebChromeClient at all.
 */
package com.raldavia.ParentApp.Activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.R;

/**
 * Loads the "url" extra in a WebView. "flag" 1 is an online class (ClassListAdapter's attendees
 * URL): the class page gets the camera and microphone that OnlineClassActivity asked the user
 * for. "flag" 0 is a homework attachment (SubmittedListAdapter).
 */
public class OnlineWebviewActivity extends AppCompatActivity {
    public static String TAG = "Ria";
    WebView mWebView;
    ProgressBar progressBar;
    String url;
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_webview);
        Util.setActName(OnlineWebviewActivity.this, "OnlineWebviewActivity");

        url = getIntent().getStringExtra("url");
        // A missing flag defaults to 0, the attachment mode without media permission handling.
        flag = getIntent().getIntExtra("flag", 0);
        Log.d(TAG, "onCreate: url " + url + " flag " + flag);

        mWebView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode scales pages laid out for desktop widths down
        // to the screen.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        if (flag == 1) {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    Uri origin = request.getOrigin();
                    // The launch URL is the reference origin; a null url leaves classUri null, so
                    // every request is denied.
                    Uri classUri = url == null ? null : Uri.parse(url);
                    // Uri.getPort gives -1 when no port is written, so an origin carrying an
                    // explicit :443 does not equal a launch URL without a port and is denied.
                    if (origin != null && classUri != null
                            && TextUtils.equals(origin.getScheme(), classUri.getScheme())
                            && TextUtils.equals(origin.getHost(), classUri.getHost())
                            && origin.getPort() == classUri.getPort()) {
                        // Every resource the page asked for is granted together, never a subset.
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            });
        }
        mWebView.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each navigation stays in this same WebView, and returning true tells WebView the
            // load was handled here. This url parameter shadows the field, so the permission check
            // keeps comparing against the launch URL.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown at every page start, including each link followed inside the view.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    }
}

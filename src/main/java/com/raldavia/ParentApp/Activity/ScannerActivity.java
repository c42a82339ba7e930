/*
 * Hosts the zxing barcode scanner. A CaptureManager owns the camera and decoding for the
 * DecoratedBarcodeView. Every lifecycle callback, the saved state and the permission result of
 * this activity are forwarded to it. The manager reads the launching intent's scan options before
 * decoding starts.
 */
package com.raldavia.ParentApp.Activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * QR scanner opened from OnlineClassActivity. zxing's CaptureManager runs the camera in this
 * screen's DecoratedBarcodeView and, on a scan, finishes it with the result intent that
 * IntentIntegrator.parseActivityResult reads in OnlineClassActivity.onActivityResult (SCAN_RESULT,
 * SCAN_RESULT_FORMAT, ...).
 */
public class ScannerActivity extends AppCompatActivity {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        barcodeScannerView = findViewById(R.id.barcodeScanner);

        capture = new CaptureManager(this, barcodeScannerView);
        // The saved state is handed over so the manager can restore what its own
        // onSaveInstanceState stored.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Asks for a single result; on a scan the manager returns it to the caller and finishes
        // this activity.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera follows onResume and onPause through the manager, so it is held only while
        // this screen is in front.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager handles the result of the camera permission request it made itself.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

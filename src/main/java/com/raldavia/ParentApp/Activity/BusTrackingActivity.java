/*
 * Shows the bus tracking layout without any further setup or behaviour.
 */
package com.raldavia.ParentApp.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raldavia.ParentApp.R;

public class BusTrackingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_tracking);
    }
}

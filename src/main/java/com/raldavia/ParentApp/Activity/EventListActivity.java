/*
 * Lists the events of one day that EventCalendarActivity passes in its intent: the "eventlist"
 * extra feeds an EventAdapter in a vertical RecyclerView, and the "eventdate" string is shown as
 * the screen's date. Both the back image and the action bar's Up button finish the activity.
 */
package com.raldavia.ParentApp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.EventAdapter;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.EventData;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class EventListActivity extends AppCompatActivity {

    RecyclerView rvevent;
    TextView tvdate;

    EventAdapter eventAdapter;
    ArrayList<EventData> eventDataArrayList;
    String edate;
    ImageView ivback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);

        Intent intent = getIntent();
        // Unchecked cast of the ArrayList put by EventCalendarActivity.onDateSelected; it is empty
        // when no stored event falls on the tapped day.
        eventDataArrayList = (ArrayList<EventData>) intent.getSerializableExtra("eventlist");
        edate = intent.getStringExtra("eventdate");

        tvdate = findViewById(R.id.tvdate);
        ivback = findViewById(R.id.ivback);

        tvdate.setText(edate);

        rvevent = findViewById(R.id.rvevent);
        // The default LinearLayoutManager lays the rows out vertically, one event per row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvevent.setLayoutManager(manager);

        Util.setActName(this, "EventListActivity");

        eventAdapter = new EventAdapter(this, eventDataArrayList);
        rvevent.setAdapter(eventAdapter);

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Displays a read-only list of submitted homework attachments handed over by the launching screen,
 * with an optional remark shown above the list.
 */
package com.raldavia.ParentApp.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.SubmittedListAdapter;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.StudentAttachmentList;
import com.raldavia.ParentApp.R;

import java.util.List;

public class SubmittedListActivity extends AppCompatActivity {
   RecyclerView rvsubmitted;
   SubmittedListAdapter submittedListAdapter;
    TextView tvremark;
    List<StudentAttachmentList> studentAttachmentLists;
    String Remark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_list);
        rvsubmitted=(RecyclerView)findViewById(R.id.rvsubmitted);
        tvremark=(TextView)findViewById(R.id.tvremark);
        rvsubmitted.setLayoutManager(new LinearLayoutManager(this));
        // The list arrives as a Serializable extra under "studlist" and is cast without a type
        // check; the launching intent must carry extras, since getExtras() is used directly.
        studentAttachmentLists= (List<StudentAttachmentList>) getIntent().getExtras().getSerializable("studlist");
        Remark=getIntent().getStringExtra("remark");
        Util.setActName(this,"SubmittedListActivity");
        // Without a "remark" extra, the remark view keeps its layout text.
        if (Remark!=null){
            tvremark.setText(Remark);
        }
        // The adapter receives the list exactly as it came from the intent.
        submittedListAdapter=new SubmittedListAdapter(this,studentAttachmentLists);
        rvsubmitted.setAdapter(submittedListAdapter);
    }
}

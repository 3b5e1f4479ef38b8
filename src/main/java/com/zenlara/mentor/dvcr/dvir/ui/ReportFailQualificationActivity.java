/*
 * Shows a screen with one vertical list filled by ReportFailQualificationAdaptor; the report
 * screen's information icon opens it.
 */
package com.zenlara.mentor.dvcr.dvir.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ui.adapter.ReportFailQualificationAdaptor;

public class ReportFailQualificationActivity extends BaseReportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail_qualification);
        TextView cancelButton = findViewById(R.id.cancel);
        RecyclerView failList = findViewById(R.id.fail_list);
        cancelButton.setOnClickListener(v -> finish());

        // The adaptor takes no arguments, so its rows come from its own code.
        ReportFailQualificationAdaptor adaptor = new ReportFailQualificationAdaptor();
        failList.setLayoutManager( new LinearLayoutManager(this));
        failList.setAdapter(adaptor);
    }
}

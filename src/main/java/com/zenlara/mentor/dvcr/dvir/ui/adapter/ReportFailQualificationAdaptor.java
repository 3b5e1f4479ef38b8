/*
 * Lists every report category with its fail or pass reason. The constructor reads all categories
 * from ReportManager once and stores one ReportFailModel per category. The bind method copies that
 * model's two strings into a row. Rows are built for all categories, not only failed ones, and
 * nothing in this class rebuilds the list after construction.
 */
package com.zenlara.mentor.dvcr.dvir.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.ui.model.ReportFailModel;
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportFailQualificationAdaptor extends RecyclerView.Adapter<ReportFailQualificationAdaptor.ReportFailQualificationHolder>{

    /**
     * Initialized at declaration, which runs before the constructor body, so extractData can
     * append to it.
     */
    List<ReportFailModel> data = new ArrayList<>();

    public ReportFailQualificationAdaptor() {
        extractData();
    }

    private void extractData() {
        ReportManager reportManager = ReportManager.getReportInstance();
        List<ReportItem> categories = reportManager.getCategories();


        for(int i=0; i < categories.size(); i++) {
            ReportItem reportItem = categories.get(i);
            // Both the name and the reason go through StringUtil with their resource key and the
            // raw text from the report item.
            String categoryName = StringUtil.getStringResourceByName(reportItem.uiComponentObject.getItemNameKey(), reportItem.itemName);
            String failReason =  StringUtil.getStringResourceByName(reportItem.uiComponentObject.getItemFailPassReasonKey(), reportItem.uiComponentObject.getItemFailOrPassReason());
            data.add(new ReportFailModel(categoryName, failReason));
        }
    }


    @NonNull
    @Override
    public ReportFailQualificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ReportFailQualificationHolder(layoutInflater.inflate(R.layout.dvir_fail_list_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportFailQualificationHolder holder, int position) {
        // The position maps directly to the category index, since extractData adds one entry per
        // category in order.
        ReportFailModel failModel = data.get(position);
        holder.failCategory.setText(failModel.getFailCategory());
        holder.failDesc.setText(failModel.getFailContent());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class ReportFailQualificationHolder extends RecyclerView.ViewHolder{

        private TextView failCategory;
        private TextView failDesc;

        ReportFailQualificationHolder(View itemView){
            super(itemView);
            this.failCategory = itemView.findViewById(R.id.fail_cat);
            this.failDesc = itemView.findViewById(R.id.fail_desc);
        }
    }
}

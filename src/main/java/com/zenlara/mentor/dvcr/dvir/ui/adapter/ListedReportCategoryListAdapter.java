/*
 * Backs the expandable list of the listed report: each group is a category and its children are
 * that category's subcategories, both copied from ReportManager into data models by extractData.
 * Group rows show the category name, the names of its damaged subcategories and a thumbs-up/down
 * pair. Child rows show a subcategory name. User actions are not written to the report here but
 * forwarded to ListedDamageReportViewCallBack: thumbs up, thumbs down (expand or collapse) and a
 * subcategory tap. refreshData rebuilds the models from the current report.
 */
package com.zenlara.mentor.dvcr.dvir.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ItemUiComponent;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.ui.callback.ListedDamageReportViewCallBack;
import com.zenlara.mentor.dvcr.dvir.ui.model.ListCategoriesDataModel;
import com.zenlara.mentor.dvcr.dvir.ui.model.ListSubCategoryDataModel;
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ListedReportCategoryListAdapter extends BaseExpandableListAdapter {

    /**
     * One model per category, indexed by category position, which is also the group position.
     */
    private List<ListCategoriesDataModel> dataModelList;

    /**
     * Maps a category index to its subcategory models. extractData puts an entry for every index,
     * so lookups miss only for positions outside the category range.
     */
    private Map<Integer, List<ListSubCategoryDataModel>> subCategoryDataMap;

    private static final Logger logger = Logger.getLogger("ListedReportCategoryListAdapter");


    private LayoutInflater layoutInflater;
    private ListedDamageReportViewCallBack callBack;
    private ReportManager reportManager;

    public ListedReportCategoryListAdapter(Activity activity, ListedDamageReportViewCallBack callBack){
        this.dataModelList = new ArrayList<>();
        this.subCategoryDataMap = new HashMap<>();
        reportManager = ReportManager.getReportInstance();
        layoutInflater = LayoutInflater.from(activity);
        this.callBack = callBack;
        extractData();
    }

    private void extractData(){
        // Clearing both collections first lets refreshData rebuild from scratch without
        // duplicating groups.
        dataModelList.clear();
        subCategoryDataMap.clear();

        List<ReportItem> categoriesList = reportManager.getCategories();

        for(int i = 0; i < categoriesList.size(); i++){
            ReportItem reportItem = categoriesList.get(i);
            ItemUiComponent uiComponent = reportItem.uiComponentObject;
            // Carries the category's user-checked and damage flags plus its index i; the thumb
            // icons in getGroupView depend on those flags.
            ListCategoriesDataModel categoriesListDataModel =
                    new ListCategoriesDataModel(reportItem.itemName, reportItem.uiComponentObject.getItemNameKey(),
                            uiComponent.isUserChecked(), reportItem.isHasDamage(), i);

            List<ReportItem> subItemList  = reportItem.subItemsList;
            List<ListSubCategoryDataModel> listSubCategoryDataModelList = new ArrayList<>();

            for(int itemIndex = 0; itemIndex < subItemList.size(); itemIndex++){
                String itemName = subItemList.get(itemIndex).itemName;
                String subItemNameKey = subItemList.get(itemIndex).uiComponentObject.getItemNameKey();
                // Each child model records both its own index and its category index.
                ListSubCategoryDataModel subCategoryDataModel = new ListSubCategoryDataModel(itemName, subItemNameKey, itemIndex, i);
                listSubCategoryDataModelList.add(subCategoryDataModel);
                // The names of damaged subcategories are added to the group model, resolved
                // through StringUtil, and become the group row's subtitle.
                if(subItemList.get(itemIndex).isHasDamage()){
                    categoriesListDataModel.addDamageSubCategoryName(StringUtil.getStringResourceByName(subItemNameKey, itemName));
                }
            }

            subCategoryDataMap.put(i, listSubCategoryDataModelList);
            dataModelList.add(categoriesListDataModel);
        }
    }

    @Override
    public int getGroupCount() {
        return dataModelList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ListSubCategoryDataModel> categoryDataModelList = this.subCategoryDataMap.get(groupPosition);
        if(categoryDataModelList != null){
            return categoryDataModelList.size();
        }
        // A missing entry yields no children instead of an error.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataModelList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ListSubCategoryDataModel> categoryDataModelList = this.subCategoryDataMap.get(groupPosition);
        if(categoryDataModelList != null){
            return categoryDataModelList.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, so every view below is set on each call,
        // including the subtitle and both icons.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.list_damage_recycle_view_item, parent, false);
        }

        TextView categoryName = convertView.findViewById(R.id.listed_damage_report_header_title);
        TextView categoryDesc = convertView.findViewById(R.id.listed_damage_header_sub_title);
        ImageView upImage = convertView.findViewById(R.id.up_image);
        ImageView downImage = convertView.findViewById(R.id.down_image);
        View upContainer = convertView.findViewById(R.id.up_container);
        View downContainer = convertView.findViewById(R.id.down_container);
        categoryName.setText(StringUtil.getStringResourceByName(dataModelList.get(groupPosition).getItemNameKey(), dataModelList.get(groupPosition).getItemName()));
        if(!dataModelList.get(groupPosition).getSubCategoriesNameWithDamage().isEmpty()){
            categoryDesc.setVisibility(View.VISIBLE);
            categoryDesc.setText(dataModelList.get(groupPosition).getSubCategoriesNameWithDamage());
        }else{
            // The text is cleared as well as hidden, so a recycled row does not keep another
            // category's names.
            categoryDesc.setText("");
            categoryDesc.setVisibility(View.GONE);
        }

        // The row's own click listener is removed and the row disabled; taps are handled by the
        // two thumb containers below.
        convertView.setOnClickListener(null);
        convertView.setEnabled(false);
        // Unchecked categories show both thumbs grey. Checked ones show a red thumbs-down if
        // damaged, otherwise a green thumbs-up.
        if(dataModelList.get(groupPosition).isHasUserChecked())
        {

            if(dataModelList.get(groupPosition).isHasDamage()){
                upImage.setImageResource(R.drawable.thumbs_up_gray);
                downImage.setImageResource(R.drawable.thumbs_down_red);
            }else{
                upImage.setImageResource(R.drawable.thumbs_up_green);
                downImage.setImageResource(R.drawable.thumbs_down_gray);
            }
        }else{
            upImage.setImageResource(R.drawable.thumbs_up_gray);
            downImage.setImageResource(R.drawable.thumbs_down_gray);
        }

        // Updates the icons at once, before the callback, so the row shows thumbs up without
        // waiting for a rebuild.
        upContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upImage.setImageResource(R.drawable.thumbs_up_green);
                downImage.setImageResource(R.drawable.thumbs_down_gray);
                callBack.setCategoryThumbsUp(groupPosition);
            }
        });

        downContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thumbs down greys both icons instead of showing red, and the callback only
                // expands or collapses the subcategories. Red appears only when a later bind finds
                // the category checked and damaged.
                upImage.setImageResource(R.drawable.thumbs_up_gray);
                downImage.setImageResource(R.drawable.thumbs_down_gray);
                callBack.collapseOrExpandSubCategories(groupPosition);
            }
        });

        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.list_damage_report_sub_category, parent, false);
        }

        TextView subCategoryName = convertView.findViewById(R.id.sub_category_name);


        if(subCategoryDataMap.get(groupPosition) != null){
            ListSubCategoryDataModel dataModel = subCategoryDataMap.get(groupPosition).get(childPosition);
            final String subCategoryNameStr = StringUtil.getStringResourceByName(dataModel.getSubCategoryNameKey(), dataModel.getSubCategoryName());
            subCategoryName.setText(subCategoryNameStr);
            // The listener passes this bind's group and child positions, which are the category
            // and subcategory indices, to showSubCategoryComments.
            subCategoryName.setOnClickListener( v -> {
                logger.info("Sub category clicked:"+subCategoryNameStr);
                callBack.showSubCategoryComments(groupPosition, childPosition);
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Rebuilds both the group and child models from the report as it is now.
     */
    public void refreshData(){
        extractData();
    }

}

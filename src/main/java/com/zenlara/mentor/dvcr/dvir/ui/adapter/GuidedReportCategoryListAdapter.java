/*
 * Builds the category list of the guided report. The constructor takes a snapshot of each
 * category's name, key and status flags from ReportUtil. onBindViewHolder draws the title,
 * highlights the current category and shows at most one status icon. Tapping a title tells the
 * GuidedReportListInterface which category and subcategory to open. The snapshot is taken once,
 * and nothing in this class rebuilds it afterwards.
 */
package com.zenlara.mentor.dvcr.dvir.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.interfaces.GuidedReportListInterface;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.ui.model.GuidedCategoriesListDataModel;
import com.zenlara.mentor.dvcr.dvir.utils.ReportUtil;
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GuidedReportCategoryListAdapter extends RecyclerView.Adapter<GuidedReportCategoryListAdapter.CategoryListViewHolder> {

	private static final Logger logger = Logger.getLogger("GuidedReportCategoryListAdapter");
	private List<GuidedCategoriesListDataModel> dataModelList;
	private GuidedReportListInterface callBack;
	/**
	 * Index of the category being shown; its title is drawn blue and tapping it reopens it at
	 * subCategoryIndex.
	 */
	private int currentCategoryIndex;
	private int subCategoryIndex;

	public GuidedReportCategoryListAdapter(List<ReportItem> categoriesList, int category, int subCategory, GuidedReportListInterface callBack){
		dataModelList = new ArrayList<>();
		// Runs before the indices and callback are set; it reads only the passed list.
		extractDataModel(categoriesList);
		this.currentCategoryIndex = category;
		this.subCategoryIndex = subCategory;
		this.callBack = callBack;
	}

	private void extractDataModel(List<ReportItem> categoriesList){

		for(int i = 0; i < categoriesList.size(); i++){
			ReportItem reportItem = categoriesList.get(i);
			// The flags are computed once per category here, and binding reads only these stored
			// values.
			GuidedCategoriesListDataModel categoriesListDataModel =
					new GuidedCategoriesListDataModel(reportItem.itemName,
							ReportUtil.isAllSubCategorisesSelected(reportItem),
							ReportUtil.isCategoryHasDamage(reportItem),
							ReportUtil.isCategoryNotApplicable(reportItem),
							reportItem.uiComponentObject.getItemNameKey());
			dataModelList.add(categoriesListDataModel);
		}
	}

	@Override
	public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		return new CategoryListViewHolder(layoutInflater.inflate(R.layout.guided_category_list_item,
				parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position) {
		GuidedCategoriesListDataModel dataModel = dataModelList.get(position);
		// Holders are recycled, so every view is hidden first and only the ones this row needs are
		// shown again.
		holder.categoryTitle.setVisibility(View.GONE);
		holder.itemHasDamage.setVisibility(View.GONE);
		holder.itemDoesNotHaveDamage.setVisibility(View.GONE);
		holder.itemIsNotApplicable.setVisibility(View.GONE);
		holder.categoryTitle.setText(StringUtil.getStringFromTranslation(dataModel.getTranslationKey(), dataModel.getItemName()));
		// A failure while resolving the colour is only logged, and the row is still bound.
		try {
			if(currentCategoryIndex == position){
				holder.categoryTitle.setTextColor(holder.categoryTitle
						.getContext().getResources().getColor(R.color.general_blue_color));
			}else{
				holder.categoryTitle.setTextColor(holder.categoryTitle
						.getContext().getResources().getColor(R.color.white_color));
			}

		}catch (Exception e){
			logger.error("Failed to change the font style", e);
		}
		holder.categoryTitle.setVisibility(View.VISIBLE);
		// Icons appear only once the category counts as user-checked. Not applicable takes
		// precedence over damage; otherwise exactly one of the damage and no-damage icons is
		// shown.
		if(dataModel.isHasUserChecked()){

			if(dataModel.isItemNotApplicable()){
				holder.itemDoesNotHaveDamage.setVisibility(View.GONE);
				holder.itemHasDamage.setVisibility(View.GONE);
				holder.itemIsNotApplicable.setVisibility(View.VISIBLE);
			}else{
				holder.itemIsNotApplicable.setVisibility(View.GONE);

				if(dataModel.isHasDamage()){
					holder.itemHasDamage.setVisibility(View.VISIBLE);
				}else{
					holder.itemDoesNotHaveDamage.setVisibility(View.VISIBLE);
				}
			}
		}

		// The listener captures the bind-time position. Tapping the current category reopens it at
		// its remembered subcategory, and any other category opens at subcategory 0. Example: with
		// the current category 2 at subcategory 3, tapping row 2 sends (2, 3) and tapping row 5
		// sends (5, 0).
		holder.categoryTitle.setOnClickListener(v -> {
			if(callBack != null){
				if(position == currentCategoryIndex){
					callBack.clickOnCategory(currentCategoryIndex, subCategoryIndex);
				}else{
					callBack.clickOnCategory(position, 0);
				}
			}else{
				logger.error("call back is null");
			}
		});
	}

	@Override
	public int getItemCount() {
		return dataModelList.size();
	}


	static class CategoryListViewHolder extends RecyclerView.ViewHolder {

		TextView categoryTitle;
		String itemNameKey;
		ImageView itemHasDamage;
		ImageView itemDoesNotHaveDamage;
		TextView itemIsNotApplicable;

		CategoryListViewHolder(View listItem){
			super(listItem);
			categoryTitle = listItem.findViewById(R.id.category_title);
			itemHasDamage = listItem.findViewById(R.id.sub_category_has_damage);
			itemDoesNotHaveDamage = listItem.findViewById(R.id.sub_category_no_damage);
			itemIsNotApplicable = listItem.findViewById(R.id.sub_category_not_applicable);
		}
	}
}

/*
 * Shows a list of predefined comment items in a RecyclerView, each row with a title and a check
 * icon that mirrors the item's selected flag. Tapping an ordinary row flips its flag on the shared
 * model and then scans the whole list, so the listener can enable or disable a done button.
 * Tapping an item of the "other" type only notifies the listener. Selection lives in the model
 * objects passed in, so the caller sees every change in its own list.
 */
package com.zenlara.mentor.dvcr.dvir.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ui.model.PredefinedCommentItemModel;
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil;

import java.util.List;

public class ReportPredefinedCommentAdapter extends RecyclerView.Adapter<ReportPredefinedCommentAdapter.SubCategoryCommentViewHolder> {
    private List<PredefinedCommentItemModel> commentItemList;
    /**
     * Receives the "other" tap and the done-button state changes for the host screen.
     */
    private OnOtherClickedListener callback;

    public ReportPredefinedCommentAdapter(List<PredefinedCommentItemModel> commentItemList, OnOtherClickedListener callback) {
        this.commentItemList = commentItemList;
        this.callback = callback;
    }

    @Override
    public SubCategoryCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dvir_predefined_comment_item, parent, false);
        return new SubCategoryCommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubCategoryCommentViewHolder holder, int position) {
            PredefinedCommentItemModel model = commentItemList.get(position);
            // The title is looked up from a string resource by the model's key, with the model's
            // plain name passed as the second argument.
            holder.commentTitle.setText(StringUtil.getStringResourceByName(model.getItemNameKey(), model.getItemName()));
            // A recycled holder shows this model's selection, not that of the row it showed before.
            holder.checkIcon.setVisibility(model.isSelected() ? View.VISIBLE : View.INVISIBLE);
            // The listener captures this row's model, so a recycled holder gets a new listener
            // pointing at its new model on each bind.
            holder.itemContainer.setOnClickListener(view -> {
                if(model.isTypeOther()) {
                    if(callback != null) {
                        callback.onOtherClicked();
                    }
                } else {
                    // Toggles the shared model in place and refreshes the icon directly, without
                    // notifying the adapter, so no rebind is triggered.
                    model.setSelected(!model.isSelected());
                    holder.checkIcon.setVisibility(model.isSelected() ? View.VISIBLE : View.INVISIBLE);
                    handleDoneButtonState();
                }
        });
    }

    /**
     * Stops at the first selected item; for flags [false, true, false] it breaks on the second and
     * enables the button, while an empty list or one with nothing selected disables it.
     */
    private void handleDoneButtonState() {
        boolean isAnySelected = false;
        for(PredefinedCommentItemModel model : commentItemList) {
            if(model.isSelected()) {
                isAnySelected = true;
                break;
            }
        }

        if(isAnySelected) {
            callback.enableDoneButton();
        } else {
            callback.disableDoneButton();
        }
    }

    @Override
    public int getItemCount() {
        return commentItemList.size();
    }

    /**
     * Finds the three child views once per inflated row, so binding does not search the layout
     * again.
     */
    static class SubCategoryCommentViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private TextView commentTitle;
        private ImageView checkIcon;

        SubCategoryCommentViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container);
            commentTitle = itemView.findViewById(R.id.item_title);
            checkIcon = itemView.findViewById(R.id.check_icon);
        }
    }

    /**
     * Implemented by the hosting screen: onOtherClicked fires for the "other" item, and the other
     * two follow whether any item is selected.
     */
    public interface OnOtherClickedListener {
        void onOtherClicked();
        void enableDoneButton();
        void disableDoneButton();
    }
}

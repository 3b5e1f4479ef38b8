/*
 * Shows the predefined comments of one subcategory, chosen by the category and subcategory indices
 * in the launching intent, and writes the driver's choice back into the shared ReportManager.
 * onCreate binds the views and fills commentItemList from the report tree. It then hands that same
 * list to the adapter, whose callbacks toggle the Done button and switch the screen into a
 * free-text "other" mode. In list mode Done writes the selection, and in other mode the
 * other-report button writes the typed comment; each then finishes the activity. onBackPressed
 * leaves other mode before it leaves the screen.
 */
package com.zenlara.mentor.dvcr.dvir.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlara.mentor.dvcr.R;
import com.zenlara.mentor.dvcr.dvir.ReportManager;
import com.zenlara.mentor.dvcr.dvir.model.ItemTypes;
import com.zenlara.mentor.dvcr.dvir.model.ReportItem;
import com.zenlara.mentor.dvcr.dvir.ui.adapter.ReportPredefinedCommentAdapter;
import com.zenlara.mentor.dvcr.dvir.ui.model.PredefinedCommentItemModel;
import com.zenlara.mentor.dvcr.dvir.utils.StringUtil;
import com.zenlara.mentor.dvcr.util.MentorValues;

import java.util.ArrayList;
import java.util.List;

public class ReportPredefinedCommentActivity extends BaseReportActivity {
    private RecyclerView predefinedCommentList;
    private LinearLayout otherContainer;
    private TextView pageTitle;
    private TextView pageComment;
    private TextView doneButton;
    private EditText otherComments;
    private ImageView backButton;
    private RelativeLayout commentContainer;
    private Button otherReportButton;
    /**
     * True while the free-text panel replaces the list; onOtherClicked sets it and onBackPressed
     * clears it, so Back first returns to the list instead of closing.
     */
    private boolean otherOptionSelected = false;
    private int categoryIndex;
    private int subCategoryIndex;
    /**
     * Holds one model per predefined comment in the same order as the subcategory's sub-items, so
     * a position in this list is also the item index passed to ReportManager.
     */
    private List<PredefinedCommentItemModel> commentItemList;

    public ReportPredefinedCommentActivity(){
        // Created before onCreate runs, so extractData can append to it and the adapter receives
        // the filled list.
        commentItemList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predefined_comment);
        predefinedCommentList=findViewById(R.id.predefined_list);
        otherContainer=findViewById(R.id.other_container);
        pageTitle = findViewById(R.id.category_title);
        pageComment = findViewById(R.id.title);
        doneButton = findViewById(R.id.done_btn);
        backButton = findViewById(R.id.back_button);
        otherComments = findViewById(R.id.sub_category_comment_edit_text);
        commentContainer = findViewById(R.id.item_comment_etv_container);
        otherReportButton = findViewById(R.id.other_report_damage_button);

        // Both indices default to 0 when the extra is absent, which opens the first subcategory of
        // the first category.
        categoryIndex =  getIntent().getIntExtra("category_index",0);
        subCategoryIndex = getIntent().getIntExtra("sub_category_index",0);

        // Must run after the findViewById calls, since it sets pageTitle, and before the adapter
        // is built, so the adapter sees the filled list.
        extractData(categoryIndex,subCategoryIndex);

        ReportPredefinedCommentAdapter adapter = new ReportPredefinedCommentAdapter(commentItemList, new ReportPredefinedCommentAdapter.OnOtherClickedListener() {
            @Override
            public void onOtherClicked() {
                // Switches to free-text mode: the list and Done button are hidden, and the input
                // panel is shown and focused with the keyboard. The flag is set so that Back can
                // undo this.
                pageComment.setText(R.string.add_comment);
                doneButton.setVisibility(View.GONE);
                otherContainer.setVisibility(View.VISIBLE);
                predefinedCommentList.setVisibility(View.GONE);
                otherComments.requestFocus();
                showKeyboard();
                otherOptionSelected = true;
            }

            @Override
            public void enableDoneButton() {
                doneButton.setEnabled(true);
                doneButton.setTextColor(getResources().getColor(R.color.general_blue_color));
            }

            @Override
            public void disableDoneButton() {
                doneButton.setEnabled(false);
                doneButton.setTextColor(getResources().getColor(R.color.terms_grey));
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        predefinedCommentList.setLayoutManager(linearLayoutManager);
        predefinedCommentList.setAdapter(adapter);

        initInteraction();

    }

    private void extractData(int category,int subCategory) {
        // Assigns the reportManager field that the click handlers in initInteraction also use.
        reportManager = ReportManager.getReportInstance();
        List<ReportItem> categories = reportManager.getCategories();
        // Walks categories[category].subItemsList[subCategory].subItemsList to reach the
        // predefined comments.
        ReportItem currentCategory = categories.get(category);
        List<ReportItem> subCategories = currentCategory.subItemsList;
        List<ReportItem> predefinedCommentItemList = subCategories.get(subCategory).subItemsList;
        for(int i = 0; i < predefinedCommentItemList.size(); i++){
            ReportItem currentCommentItem = predefinedCommentItemList.get(i);
            // Each model keeps its position i, the item's type and whether it is the "other"
            // comment, which the Done and other-report handlers read later.
            PredefinedCommentItemModel currentItem = new PredefinedCommentItemModel(currentCommentItem.itemName,
                    currentCommentItem.uiComponentObject.getItemNameKey(), i, currentCommentItem.uiComponentObject.isCommentTypeOther(),
                    currentCommentItem.uiComponentObject.getItemType());
            commentItemList.add(currentItem);
        }
        // The page title names the category, not the subcategory.
        pageTitle.setText(StringUtil.getStringResourceByName(
                currentCategory.uiComponentObject.getItemNameKey(),currentCategory.itemName));


    }

    private void initInteraction(){

        // Saves the damage once at least one selected comment is not of text type
        doneButton.setOnClickListener(v -> {
            // Acts on the first selected item whose type is not TEXT. If every selected item is
            // TEXT, or none is selected, the click does nothing and the screen stays open.
            for(PredefinedCommentItemModel itemModel : commentItemList){
                if(itemModel.isSelected()){
                    if(itemModel.getItemType() != ItemTypes.TEXT){
                        // Marks the subcategory as damaged, using the photo name from
                        // getDamagePhotoName, then syncs every item: selected indices are added
                        // and unselected ones removed, so earlier picks that were cleared are
                        // undone. Example: with items 0 to 3 and items 1 and 3 selected, 1 and 3
                        // are added and 0 and 2 removed.
                        reportManager.addDamageToSubCategory(categoryIndex, subCategoryIndex,
                                getDamagePhotoName(categoryIndex, subCategoryIndex));
                        for(int i = 0; i < commentItemList.size(); i++){
                            if(commentItemList.get(i).isSelected()){
                                reportManager.addDamageToSubCategoryItems(categoryIndex, subCategoryIndex, i);
                            }else{
                                reportManager.removeDamageToSubCategoryItems(categoryIndex, subCategoryIndex, i);
                            }
                        }

                        finish();
                        // Stops the outer loop so the writes happen once even when several
                        // selected items qualify.
                        break;
                    }
                }
            }

        });
        otherReportButton.setOnClickListener(v -> {
            // Counts items until the first one flagged as "other"; if none is flagged, the index
            // ends equal to the list size.
            int commentIndex = 0;

            if(otherReportButton.getText() != null){
                for(PredefinedCommentItemModel itemModel : commentItemList){
                    if(itemModel.isTypeOther()){
                        break;
                    }
                    commentIndex++;
                }
                reportManager.addDamageToSubCategory(categoryIndex, subCategoryIndex,
                        getDamagePhotoName(categoryIndex, subCategoryIndex));
                // Stores the typed text against that index after the subcategory has been marked
                // damaged.
                reportManager.addCommentForOtherOption(categoryIndex, subCategoryIndex, commentIndex, otherComments.getText().toString());

                finish();
            }


        });
        backButton.setOnClickListener(v -> onBackPressed());
        // Tapping anywhere in the comment container focuses the text field and raises the
        // keyboard.
        commentContainer.setOnClickListener(v -> {
            otherComments.requestFocus();
            showKeyboard();
        });
        otherComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The other-report button is enabled only when the text contains a non-blank
                // character; for "  " the trimmed text is empty, so the button turns grey and is
                // disabled.
                if(s != null){
                    if(!TextUtils.isEmpty(s.toString().trim())){
                        otherReportButton.setBackground(MentorValues.INSTANCE.getDrawable(R.drawable.blue_rounded_button));
                        otherReportButton.setEnabled(true);
                    }
                    else{
                        otherReportButton.setBackground(MentorValues.INSTANCE.getDrawable(R.drawable.grey_rounded_button));
                        otherReportButton.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(otherOptionSelected){
            otherOptionSelected = false;
            otherContainer.setVisibility(View.GONE);
            // Restores list mode. Clearing the text also fires onTextChanged, which disables the
            // other-report button for the next visit.
            pageComment.setText(R.string.select_comments);
            doneButton.setVisibility(View.VISIBLE);
            predefinedCommentList.setVisibility(View.VISIBLE);
            otherComments.setText("");
        }else{
            super.onBackPressed();
        }
    }
}

/*
 * Implements the abstract item-detail binding by mapping the inflated view tree into an indexed
 * array and passing each entry to the matching base-class field. A static table assigns each of
 * twenty-one view ids a slot from 1 to 21. The constructor asks mapBindings for an array of 22
 * slots and casts the slots in constructor order. A single dirty flag records whether a rebind is
 * pending. executeBindings has no expressions to evaluate, so a rebind only clears that flag.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlara.mentor.dvcr.R;

public class GudiedReportItemDetailViewBindingImpl extends GudiedReportItemDetailViewBinding  {

    /**
     * Null because this layout uses no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 is reserved for the root, which the constructor reads
        // back as mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guided_report_category_page_header, 1);
        sViewsWithIds.put(R.id.hamburger_menu, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.check_for_damage_text, 4);
        sViewsWithIds.put(R.id.category_title, 5);
        sViewsWithIds.put(R.id.category_name, 6);
        sViewsWithIds.put(R.id.damage_title, 7);
        sViewsWithIds.put(R.id.damage_explanation, 8);
        sViewsWithIds.put(R.id.text_explanation, 9);
        sViewsWithIds.put(R.id.other_comment, 10);
        sViewsWithIds.put(R.id.not_applicable_button_for_text, 11);
        sViewsWithIds.put(R.id.continue_inspection_button, 12);
        sViewsWithIds.put(R.id.button_container, 13);
        sViewsWithIds.put(R.id.damage_not_present_button, 14);
        sViewsWithIds.put(R.id.inspect_item_button2, 15);
        sViewsWithIds.put(R.id.damage_present_button, 16);
        sViewsWithIds.put(R.id.inspect_item_present_button, 17);
        sViewsWithIds.put(R.id.not_applicable_button, 18);
        sViewsWithIds.put(R.id.page_navigation_section, 19);
        sViewsWithIds.put(R.id.previous_button, 20);
        sViewsWithIds.put(R.id.next_button, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GudiedReportItemDetailViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 21 id slots plus slot 0 for the root. mapBindings walks the view tree under
        // root and places each view found in the slot that sViewsWithIds gives for its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private GudiedReportItemDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table above. For example, button_container was given slot 13,
        // so bindings[13] feeds buttonContainer, the first view parameter, and next_button's slot
        // 21 feeds nextButton. The literal 0 means there are no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so the data-binding library can find it again
        // from that view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first executeBindings pass is
        // scheduled as soon as the binding is created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables or observed fields, each of
                // which would need a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means a rebind was requested but executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observed field can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll and hasPendingBindings use makes
            // hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

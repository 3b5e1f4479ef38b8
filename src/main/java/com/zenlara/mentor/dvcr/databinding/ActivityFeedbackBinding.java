/*
 * Exposes thirteen typed child views of the activity_feedback layout, rooted in a
 * ConstraintLayout. They cover a comment EditText with its container and title, cancel and submit
 * controls, a guide link with its container, dividers and an icon. inflate turns the layout
 * resource into a tree and hands it to bind, which checks all thirteen ids in order before calling
 * the private constructor, so a binding exists only for a complete tree. Fields are assigned once
 * and never reassigned, and callers read them directly rather than through getters.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout aboveToolbar;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final EditText commentEtv;

    @NonNull
    public final LinearLayout commentEtvContainer;

    @NonNull
    public final TextView commentEtvTitle;

    @NonNull
    public final TextView detailTitle;

    /**
     * Typed as plain View, so any view class in the layout satisfies this field. For the typed
     * fields, a view of the wrong class would throw ClassCastException when assigned in bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout msgContainer;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView viewGuideLink;

    @NonNull
    public final ConstraintLayout viewGuideLinkContainer;

    /**
     * Private so that only bind, after all its null checks, can construct a binding. The parameter
     * order must match the call at the end of bind.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout aboveToolbar,
            @NonNull TextView cancelTv, @NonNull EditText commentEtv, @NonNull LinearLayout commentEtvContainer,
            @NonNull TextView commentEtvTitle, @NonNull TextView detailTitle, @NonNull View divider,
            @NonNull RelativeLayout msgContainer, @NonNull ImageView rightIcon, @NonNull Button submitBtn,
            @NonNull View topDivider, @NonNull TextView viewGuideLink,
            @NonNull ConstraintLayout viewGuideLinkContainer) {
        this.rootView = rootView;
        this.aboveToolbar = aboveToolbar;
        this.cancelTv = cancelTv;
        this.commentEtv = commentEtv;
        this.commentEtvContainer = commentEtvContainer;
        this.commentEtvTitle = commentEtvTitle;
        this.detailTitle = detailTitle;
        this.divider = divider;
        this.msgContainer = msgContainer;
        this.rightIcon = rightIcon;
        this.submitBtn = submitBtn;
        this.topDivider = topDivider;
        this.viewGuideLink = viewGuideLink;
        this.viewGuideLinkContainer = viewGuideLinkContainer;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form inflates with no parent, so no parent supplies layout params and
     * nothing is attached.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Passing false to the inflater keeps a
     * non-null parent as the source of layout params without attaching it, so the view is added
     * exactly once.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported below.
        int id;
        // The first absent view ends the block. With the other twelve ids present and
        // view_guide_link_container missing, twelve lookups succeed, the thirteenth breaks out,
        // and id names view_guide_link_container in the message.
        missingId: {
            id = R.id.above_toolbar;
            ConstraintLayout aboveToolbar = ViewBindings.findChildViewById(rootView, id);
            if (aboveToolbar == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.comment_etv;
            EditText commentEtv = ViewBindings.findChildViewById(rootView, id);
            if (commentEtv == null) {
                break missingId;
            }

            id = R.id.comment_etv_container;
            LinearLayout commentEtvContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentEtvContainer == null) {
                break missingId;
            }

            id = R.id.comment_etv_title;
            TextView commentEtvTitle = ViewBindings.findChildViewById(rootView, id);
            if (commentEtvTitle == null) {
                break missingId;
            }

            id = R.id.detail_title;
            TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailTitle == null) {
                break missingId;
            }

            // divider and top_divider are separate ids, and both must exist even though each is
            // held only as a View.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.msg_container;
            RelativeLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
            if (msgContainer == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.view_guide_link;
            TextView viewGuideLink = ViewBindings.findChildViewById(rootView, id);
            if (viewGuideLink == null) {
                break missingId;
            }

            id = R.id.view_guide_link_container;
            ConstraintLayout viewGuideLinkContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewGuideLinkContainer == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ActivityFeedbackBinding((ConstraintLayout) rootView, aboveToolbar, cancelTv, commentEtv,
                    commentEtvContainer, commentEtvTitle, detailTitle, divider, msgContainer, rightIcon, submitBtn,
                    topDivider, viewGuideLink, viewGuideLinkContainer);
        }
        // Converting the id to its resource name makes the exception say which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

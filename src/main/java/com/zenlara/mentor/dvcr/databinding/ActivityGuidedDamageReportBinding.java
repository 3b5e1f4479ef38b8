/*
 * Binds the activity_guided_damage_report layout, a RelativeLayout root with a single required
 * FrameLayout child. inflate builds the tree and forwards it to bind, which checks for that one
 * child.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityGuidedDamageReportBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout guidedReportFragmentContainer;

    private ActivityGuidedDamageReportBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout guidedReportFragmentContainer) {
        this.rootView = rootView;
        this.guidedReportFragmentContainer = guidedReportFragmentContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuidedDamageReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Otherwise the parent only provides layout
     * params during inflation.
     */
    @NonNull
    public static ActivityGuidedDamageReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guided_damage_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view there is no labeled block: the lookup is checked right away, and
     * the id is still in scope for the message.
     */
    @NonNull
    public static ActivityGuidedDamageReportBinding bind(@NonNull View rootView) {
        int id = R.id.guided_report_fragment_container;
        FrameLayout guidedReportFragmentContainer = ViewBindings.findChildViewById(rootView, id);
        // If the FrameLayout is absent, the exception carries its resource name instead of the
        // bare number, and no binding is created.
        if (guidedReportFragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a RelativeLayout root; any other type throws ClassCastException.
        return new ActivityGuidedDamageReportBinding((RelativeLayout) rootView, guidedReportFragmentContainer);
    }
}

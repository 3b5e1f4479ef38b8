/*
 * Holds typed references to the cancel text, the fail_list RecyclerView and the title of the
 * activity_fail_qualification layout, whose root is a LinearLayout. inflate creates the view tree
 * and forwards it to bind. bind finds the three children by id and throws if any of them is
 * absent.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityFailQualificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    /**
     * The binding only references the RecyclerView; setting its adapter and layout manager is left
     * to the caller.
     */
    @NonNull
    public final RecyclerView failList;

    @NonNull
    public final TextView title;

    private ActivityFailQualificationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull RecyclerView failList, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.failList = failList;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFailQualificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent cannot be null, because the inflated root is added to
     * it directly.
     */
    @NonNull
    public static ActivityFailQualificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fail_qualification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFailQualificationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported below.
        int id;
        // If, say, cancel and fail_list exist but title does not, the block breaks with id set to
        // R.id.title, and the exception names that resource.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.fail_list;
            RecyclerView failList = ViewBindings.findChildViewById(rootView, id);
            if (failList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new ActivityFailQualificationBinding((LinearLayout) rootView, cancel, failList, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

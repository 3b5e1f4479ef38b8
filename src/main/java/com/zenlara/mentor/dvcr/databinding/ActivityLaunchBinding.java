/*
 * Binds the activity_launch layout, a ConstraintLayout root with one required ImageView,
 * mentor_logo. inflate builds the tree and forwards it to bind, which throws at once if the image
 * is absent.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityLaunchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView mentorLogo;

    private ActivityLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mentorLogo) {
        this.rootView = rootView;
        this.mentorLogo = mentorLogo;
    }

    /**
     * Returns the root narrowed to ConstraintLayout, so callers can use layout-specific methods
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Inflating with false leaves any attaching to
     * the explicit addView below.
     */
    @NonNull
    public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchBinding bind(@NonNull View rootView) {
        // Only one view is required, so the check is inline, and the same id variable serves as
        // the argument for the error message.
        int id = R.id.mentor_logo;
        ImageView mentorLogo = ViewBindings.findChildViewById(rootView, id);
        if (mentorLogo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ActivityLaunchBinding((ConstraintLayout) rootView, mentorLogo);
    }
}

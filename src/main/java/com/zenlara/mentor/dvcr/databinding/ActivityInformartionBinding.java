/*
 * Gives typed access to the close button and the page message text of the activity_informartion
 * layout, under a ConstraintLayout root. Callers can inflate it, which forwards the new tree to
 * bind, or bind an existing tree. bind requires both children and throws, naming the first one it
 * cannot find.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class ActivityInformartionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a Button here, unlike the ImageView with the same id in the barcode and camera
     * layouts, so the field type follows each layout.
     */
    @NonNull
    public final Button closeButton;

    @NonNull
    public final TextView pageMessage;

    private ActivityInformartionBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
            @NonNull TextView pageMessage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.pageMessage = pageMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInformartionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because the root is added to it
     * after inflation.
     */
    @NonNull
    public static ActivityInformartionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_informartion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInformartionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported below.
        int id;
        // If close_button is found but page_message is not, the block breaks with id equal to
        // R.id.page_message, and that name goes into the message.
        missingId: {
            id = R.id.close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.page_message;
            TextView pageMessage = ViewBindings.findChildViewById(rootView, id);
            if (pageMessage == null) {
                break missingId;
            }

            return new ActivityInformartionBinding((ConstraintLayout) rootView, closeButton, pageMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

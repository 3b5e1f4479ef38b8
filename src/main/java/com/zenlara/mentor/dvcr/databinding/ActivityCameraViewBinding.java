/*
 * Binds the activity_camera_view layout, rooted in a ConstraintLayout, to six typed child views,
 * including a CameraView and the photo and flash buttons. inflate builds the tree from the layout
 * resource and passes it to bind, while bind alone can wrap a tree that already exists. Either
 * way, every child must be found before a binding is returned. The binding keeps references only
 * and adds no listeners or state of its own.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;
import com.google.android.cameraview.CameraView;

public final class ActivityCameraViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cameraFlashLightButton;

    @NonNull
    public final TextView cameraTitle;

    /**
     * This toolbar has the same ConstraintLayout type as the root, but it is a separate view. The
     * root is kept privately and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout cameraTopToolbar;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageButton takePhotoButton;

    private ActivityCameraViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button cameraFlashLightButton,
            @NonNull TextView cameraTitle, @NonNull ConstraintLayout cameraTopToolbar, @NonNull CameraView cameraView,
            @NonNull ImageView closeButton, @NonNull ImageButton takePhotoButton) {
        this.rootView = rootView;
        this.cameraFlashLightButton = cameraFlashLightButton;
        this.cameraTitle = cameraTitle;
        this.cameraTopToolbar = cameraTopToolbar;
        this.cameraView = cameraView;
        this.closeButton = closeButton;
        this.takePhotoButton = takePhotoButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A parent, when given, supplies layout params here, but attaching is left to the flag
        // check so the view is never added twice.
        View root = inflater.inflate(R.layout.activity_camera_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported below.
        int id;
        // Each step stores the id before searching, so a break leaves id naming the view that was
        // absent. The order matters only for which of several missing views gets reported.
        missingId: {
            id = R.id.camera_flash_light_button;
            Button cameraFlashLightButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraFlashLightButton == null) {
                break missingId;
            }

            id = R.id.camera_title;
            TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (cameraTitle == null) {
                break missingId;
            }

            id = R.id.camera_top_toolbar;
            ConstraintLayout cameraTopToolbar = ViewBindings.findChildViewById(rootView, id);
            if (cameraTopToolbar == null) {
                break missingId;
            }

            id = R.id.camera_view;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            // close_button is also looked up in the barcode layout. Lookups are scoped to
            // rootView, so here the id resolves only to this layout's view.
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.take_photo_button;
            ImageButton takePhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoButton == null) {
                break missingId;
            }

            // Arguments follow the constructor order, so adding a view means updating the field,
            // the constructor and this call together.
            return new ActivityCameraViewBinding((ConstraintLayout) rootView, cameraFlashLightButton, cameraTitle,
                    cameraTopToolbar, cameraView, closeButton, takePhotoButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

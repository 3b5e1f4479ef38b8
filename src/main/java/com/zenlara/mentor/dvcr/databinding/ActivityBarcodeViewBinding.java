/*
 * Gives typed access to the seven named child views of the activity_barcode_view layout, which has
 * a RelativeLayout as its root. Callers can inflate the layout, which hands the new tree to bind,
 * or call bind on a tree that already exists. bind looks up every child by id and builds the
 * holder only when all of them are present. The fields are final and set once in the private
 * constructor, so a binding always reflects the tree it was bound from.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityBarcodeViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final DecoratedBarcodeView decoratedBarcodeScannerView;

    @NonNull
    public final Button flashLightButton;

    @NonNull
    public final ImageButton goButton;

    @NonNull
    public final LinearLayout manualInputVinContainer;

    @NonNull
    public final EditText manualInputVinEditText;

    @NonNull
    public final TextView scanDesc;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * argument for null.
     */
    private ActivityBarcodeViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
            @NonNull DecoratedBarcodeView decoratedBarcodeScannerView, @NonNull Button flashLightButton,
            @NonNull ImageButton goButton, @NonNull LinearLayout manualInputVinContainer,
            @NonNull EditText manualInputVinEditText, @NonNull TextView scanDesc) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.decoratedBarcodeScannerView = decoratedBarcodeScannerView;
        this.flashLightButton = flashLightButton;
        this.goButton = goButton;
        this.manualInputVinContainer = manualInputVinContainer;
        this.manualInputVinEditText = manualInputVinEditText;
        this.scanDesc = scanDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBarcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the inflated root is passed to
     * parent.addView.
     */
    @NonNull
    public static ActivityBarcodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps the parent from receiving the view here, while a non-null
        // parent still provides layout params. Attaching, if requested, happens once below.
        View root = inflater.inflate(R.layout.activity_barcode_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBarcodeViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported below.
        int id;
        // Lookups run in a fixed order and the first null breaks out, so only the first absent
        // view is reported. For example, if the tree has close_button and the scanner view but no
        // flash_light_button, id still holds R.id.flash_light_button when the block exits.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.decorated_barcode_scanner_view;
            DecoratedBarcodeView decoratedBarcodeScannerView = ViewBindings.findChildViewById(rootView, id);
            if (decoratedBarcodeScannerView == null) {
                break missingId;
            }

            id = R.id.flash_light_button;
            Button flashLightButton = ViewBindings.findChildViewById(rootView, id);
            if (flashLightButton == null) {
                break missingId;
            }

            id = R.id.go_button;
            ImageButton goButton = ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            id = R.id.manual_input_vin_container;
            LinearLayout manualInputVinContainer = ViewBindings.findChildViewById(rootView, id);
            if (manualInputVinContainer == null) {
                break missingId;
            }

            id = R.id.manual_input_vin_edit_text;
            EditText manualInputVinEditText = ViewBindings.findChildViewById(rootView, id);
            if (manualInputVinEditText == null) {
                break missingId;
            }

            id = R.id.scan_desc;
            TextView scanDesc = ViewBindings.findChildViewById(rootView, id);
            if (scanDesc == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ActivityBarcodeViewBinding((RelativeLayout) rootView, closeButton, decoratedBarcodeScannerView,
                    flashLightButton, goButton, manualInputVinContainer, manualInputVinEditText, scanDesc);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

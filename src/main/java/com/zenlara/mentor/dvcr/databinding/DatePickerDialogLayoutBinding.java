/*
 * Inflates or wraps the date_picker_dialog_layout layout and holds its LinearLayout root, a
 * DatePicker and a Button in final fields. Each inflate overload ends in bind, which resolves both
 * children by id and either returns the holder or throws naming the missing id.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class DatePickerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button dateTimeSet;

  private DatePickerDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull Button dateTimeSet) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.dateTimeSet = dateTimeSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker_dialog_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.date_time_set;
      Button dateTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout; both children
      // were already found non-null by then.
      return new DatePickerDialogLayoutBinding((LinearLayout) rootView, datePicker, dateTimeSet);
    }
    // id holds whichever lookup broke out: date_picker if the picker is absent, otherwise
    // date_time_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

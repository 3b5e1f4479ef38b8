/*
 * Binds the number_indicator layout by adding its views straight into a caller-supplied parent,
 * which then serves as the root. The only inflate method requires that parent, and bind searches
 * it for valueTextView.
 */
package com.zenlara.mentor.dvcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlara.mentor.dvcr.R;

public final class NumberIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView valueTextView;

  private NumberIndicatorBinding(@NonNull View rootView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent with no attach flag adds the views to parent at once. That is why
    // parent is what bind searches and what getRoot later returns.
    inflater.inflate(R.layout.number_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static NumberIndicatorBinding bind(@NonNull View rootView) {
    int id = R.id.valueTextView;
    TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
    if (valueTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NumberIndicatorBinding(rootView, valueTextView);
  }
}

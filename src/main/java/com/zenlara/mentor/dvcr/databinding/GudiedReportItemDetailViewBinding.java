/*
 * Declares the view fields and static factories for the gudied_report_item_detail_view layout,
 * built on the data-binding base class rather than a plain view binding. The class is abstract: a
 * subclass supplies the twenty-one views to the protected constructor. Every inflate and bind
 * overload without a component argument fetches the default binding component and forwards to its
 * deprecated counterpart. Those counterparts delegate to ViewDataBinding, which inflates or maps
 * the layout and returns the binding instance.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlara.mentor.dvcr.R;

public abstract class GudiedReportItemDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView checkForDamageText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button continueInspectionButton;

  @NonNull
  public final TextView damageExplanation;

  @NonNull
  public final ImageButton damageNotPresentButton;

  @NonNull
  public final ImageButton damagePresentButton;

  @NonNull
  public final TextView damageTitle;

  @NonNull
  public final ConstraintLayout guidedReportCategoryPageHeader;

  @NonNull
  public final ImageView hamburgerMenu;

  @NonNull
  public final TextView inspectItemButton2;

  @NonNull
  public final TextView inspectItemPresentButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final Button notApplicableButton;

  @NonNull
  public final Button notApplicableButtonForText;

  @NonNull
  public final EditText otherComment;

  @NonNull
  public final ConstraintLayout pageNavigationSection;

  @NonNull
  public final TextView previousButton;

  @NonNull
  public final TextView textExplanation;

  /**
   * Protected, so only a subclass can supply the views. _localFieldCount is the number of
   * observable fields the binding tracks and is passed straight to the base class, and _root is
   * the layout root that the base class keeps.
   */
  protected GudiedReportItemDetailViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonContainer, TextView categoryName,
      TextView categoryTitle, TextView checkForDamageText, ImageView closeButton,
      Button continueInspectionButton, TextView damageExplanation,
      ImageButton damageNotPresentButton, ImageButton damagePresentButton, TextView damageTitle,
      ConstraintLayout guidedReportCategoryPageHeader, ImageView hamburgerMenu,
      TextView inspectItemButton2, TextView inspectItemPresentButton, TextView nextButton,
      Button notApplicableButton, Button notApplicableButtonForText, EditText otherComment,
      ConstraintLayout pageNavigationSection, TextView previousButton, TextView textExplanation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.categoryName = categoryName;
    this.categoryTitle = categoryTitle;
    this.checkForDamageText = checkForDamageText;
    this.closeButton = closeButton;
    this.continueInspectionButton = continueInspectionButton;
    this.damageExplanation = damageExplanation;
    this.damageNotPresentButton = damageNotPresentButton;
    this.damagePresentButton = damagePresentButton;
    this.damageTitle = damageTitle;
    this.guidedReportCategoryPageHeader = guidedReportCategoryPageHeader;
    this.hamburgerMenu = hamburgerMenu;
    this.inspectItemButton2 = inspectItemButton2;
    this.inspectItemPresentButton = inspectItemPresentButton;
    this.nextButton = nextButton;
    this.notApplicableButton = notApplicableButton;
    this.notApplicableButtonForText = notApplicableButtonForText;
    this.otherComment = otherComment;
    this.pageNavigationSection = pageNavigationSection;
    this.previousButton = previousButton;
    this.textExplanation = textExplanation;
  }

  @NonNull
  public static GudiedReportItemDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component from DataBindingUtil,
    // so callers without a custom component can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GudiedReportItemDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding classes, this passes attachToRoot through to the library
    // inflate instead of inflating detached and calling addView by hand.
    return ViewDataBinding.<GudiedReportItemDetailViewBinding>inflateInternal(inflater, R.layout.gudied_report_item_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static GudiedReportItemDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: it gets the default component and inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GudiedReportItemDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the parent-taking overload, but with a null parent and false, so the
    // result is always unattached.
    return ViewDataBinding.<GudiedReportItemDetailViewBinding>inflateInternal(inflater, R.layout.gudied_report_item_detail_view, null, false, component);
  }

  public static GudiedReportItemDetailViewBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component in the same way as the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GudiedReportItemDetailViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so it is cast to this type. The layout id
    // tells the library which binding class to create for the view.
    return (GudiedReportItemDetailViewBinding)bind(component, view, R.layout.gudied_report_item_detail_view);
  }
}

/*
 * Gives typed access to the views of R.layout.fragment_physiological_cycle_info: a
 * ConstraintLayout root and ten children. The children are two RelativeLayouts, two LinearLayouts,
 * three TextViews, an ImageView, a ProgressBar and a SwitchCompat. Both inflate overloads end in
 * bind, which looks up every child by ID in declaration order. It either returns a binding whose
 * fields are all non-null or throws, naming the first ID it could not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

/**
 * Each instance is tied to one view tree, because every field is final and is set from the single
 * bind call that created the instance.
 */
public final class FragmentPhysiologicalCycleInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, and reached from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout alertContainer;

  @NonNull
  public final ImageView arrowFowardImageView;

  @NonNull
  public final TextView cyclePeriodText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout lastDateContainer;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final TextView menstrualPeriodText;

  @NonNull
  public final LinearLayout periodsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat switchActivatePhysiological;

  /**
   * Private and free of checks; its ten child parameters plus the root follow field order, so any
   * new view needs a field, a parameter, an assignment and a lookup in bind.
   */
  private FragmentPhysiologicalCycleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout alertContainer, @NonNull ImageView arrowFowardImageView,
      @NonNull TextView cyclePeriodText, @NonNull TextView dateText,
      @NonNull RelativeLayout lastDateContainer, @NonNull LinearLayout linearLayoutInfo,
      @NonNull TextView menstrualPeriodText, @NonNull LinearLayout periodsContainer,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat switchActivatePhysiological) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.arrowFowardImageView = arrowFowardImageView;
    this.cyclePeriodText = cyclePeriodText;
    this.dateText = dateText;
    this.lastDateContainer = lastDateContainer;
    this.linearLayoutInfo = linearLayoutInfo;
    this.menstrualPeriodText = menstrualPeriodText;
    this.periodsContainer = periodsContainer;
    this.progressBar = progressBar;
    this.switchActivatePhysiological = switchActivatePhysiological;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant return type lets callers use the ConstraintLayout directly.
    return rootView;
  }

  @NonNull
  public static FragmentPhysiologicalCycleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params are built for the root, and the result is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhysiologicalCycleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so that root is the layout's own top view. Attaching
    // is done below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_physiological_cycle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhysiologicalCycleInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // Stops at the first null result, so if alertContainer and dateText are both missing, the
      // message names alert_container.
      id = R.id.alert_container;
      RelativeLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.arrow_foward_image_view;
      ImageView arrowFowardImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowFowardImageView == null) {
        break missingId;
      }

      id = R.id.cycle_period_text;
      TextView cyclePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (cyclePeriodText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.last_date_container;
      RelativeLayout lastDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastDateContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout_info;
      LinearLayout linearLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInfo == null) {
        break missingId;
      }

      id = R.id.menstrual_period_text;
      TextView menstrualPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (menstrualPeriodText == null) {
        break missingId;
      }

      id = R.id.periods_container;
      LinearLayout periodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodsContainer == null) {
        break missingId;
      }

      // This ID constant is shared with the edit binding, but the lookup is scoped to rootView, so
      // each binding gets its own ProgressBar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switch_activate_physiological;
      SwitchCompat switchActivatePhysiological = ViewBindings.findChildViewById(rootView, id);
      if (switchActivatePhysiological == null) {
        break missingId;
      }

      // The root is cast only after all ten children resolve, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new FragmentPhysiologicalCycleInfoBinding((ConstraintLayout) rootView, alertContainer,
          arrowFowardImageView, cyclePeriodText, dateText, lastDateContainer, linearLayoutInfo,
          menstrualPeriodText, periodsContainer, progressBar, switchActivatePhysiological);
    }
    // getResourceName gives the package:type/entry form of the ID that failed, which makes the
    // message readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught anywhere in this class, so callers of bind or inflate receive it
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

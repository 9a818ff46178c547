/*
 * Wraps the view tree of layout_heart_rate_info with typed final references to its required views.
 * inflate creates the tree and passes it to bind; bind may also take a tree the caller already
 * has. Eight children are looked up by id in a fixed order, while heartMeasures is the
 * CoordinatorLayout root itself, the same object that getRoot returns. The first child that cannot
 * be found ends bind with an error naming its id, so a returned binding has no null fields.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutHeartRateInfoBinding implements ViewBinding {
  /**
   * Filled from the same cast root as heartMeasures, so the two fields always refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bpmAverage;

  @NonNull
  public final TextView bpmMax;

  @NonNull
  public final TextView bpmMin;

  /**
   * Not looked up by id: findChildViewById searches only the root's children, so the root's own
   * view is obtained by casting instead.
   */
  @NonNull
  public final CoordinatorLayout heartMeasures;

  @NonNull
  public final RelativeLayout max;

  @NonNull
  public final RelativeLayout min;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only path to an instance and every lookup has succeeded before
   * construction.
   */
  private LayoutHeartRateInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bpmAverage, @NonNull TextView bpmMax, @NonNull TextView bpmMin,
      @NonNull CoordinatorLayout heartMeasures, @NonNull RelativeLayout max,
      @NonNull RelativeLayout min, @NonNull View view, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.bpmAverage = bpmAverage;
    this.bpmMax = bpmMax;
    this.bpmMin = bpmMin;
    this.heartMeasures = heartMeasures;
    this.max = max;
    this.min = min;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's layout_* attributes unresolved; the
   * three-argument form takes a parent.
   */
  @NonNull
  public static LayoutHeartRateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartRateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result handed to bind; when attachToParent is
    // true the parent must be non-null and receives the view below.
    View root = inflater.inflate(R.layout.layout_heart_rate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order below, stopping at the first null one with id still set to
   * it. Example: if bpmAverage and bpmMax exist but bpmMin does not, the error names
   * "<package>:id/bpmMin" and the root cast below never runs.
   */
  @NonNull
  public static LayoutHeartRateInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // A break skips the return and reaches the error path, which therefore runs only when a view
    // is missing.
    missingId: {
      id = R.id.bpmAverage;
      // The generic result is cast on assignment, so a view with this id but a different class
      // throws ClassCastException instead of reaching the null check.
      TextView bpmAverage = ViewBindings.findChildViewById(rootView, id);
      if (bpmAverage == null) {
        break missingId;
      }

      id = R.id.bpmMax;
      TextView bpmMax = ViewBindings.findChildViewById(rootView, id);
      if (bpmMax == null) {
        break missingId;
      }

      id = R.id.bpmMin;
      TextView bpmMin = ViewBindings.findChildViewById(rootView, id);
      if (bpmMin == null) {
        break missingId;
      }

      // This cast sits between the lookups but cannot break the block; a root that is not a
      // CoordinatorLayout throws ClassCastException here, and only after the first three lookups
      // have succeeded.
      CoordinatorLayout heartMeasures = (CoordinatorLayout) rootView;

      id = R.id.max;
      RelativeLayout max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.min;
      RelativeLayout min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The same root cast is passed twice, once as the private root and once as heartMeasures.
      return new LayoutHeartRateInfoBinding((CoordinatorLayout) rootView, bpmAverage, bpmMax,
          bpmMin, heartMeasures, max, min, view, view2, view3);
    }
    // getResourceName converts the failing id into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps partly bound instances from reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

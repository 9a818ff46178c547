/*
 * Wraps the view tree of layout_last_activity, a LinearLayout holding labelled groups for
 * calories, date, distance, steps and timer, with typed final references. inflate builds the tree
 * and hands it to bind, or bind works on an existing tree. The root is exposed both privately
 * through getRoot and publicly as activityStatistics, and the eight children are looked up by id
 * in a fixed order. The first child that is missing ends bind with an error naming it, so a
 * returned binding is always complete.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutLastActivityBinding implements ViewBinding {
  /**
   * Same object as activityStatistics, since bind passes the single root cast to both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root by casting, because findChildViewById searches only children and cannot
   * match the root's own id.
   */
  @NonNull
  public final LinearLayout activityStatistics;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout distance;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final LinearLayout steps;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final LinearLayout timer;

  @NonNull
  public final TextView timerText;

  /**
   * Private, so only bind constructs instances, and only after all eight lookups have succeeded.
   */
  private LayoutLastActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityStatistics, @NonNull TextView caloriesText,
      @NonNull TextView dateText, @NonNull LinearLayout distance, @NonNull TextView distanceText,
      @NonNull LinearLayout steps, @NonNull TextView stepsText, @NonNull LinearLayout timer,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.activityStatistics = activityStatistics;
    this.caloriesText = caloriesText;
    this.dateText = dateText;
    this.distance = distance;
    this.distanceText = distanceText;
    this.steps = steps;
    this.stepsText = stepsText;
    this.timer = timer;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes have no container to be resolved against; use
   * the three-argument form to supply one.
   */
  @NonNull
  public static LayoutLastActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLastActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind; attaching follows by
    // hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_last_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in the order below and breaks at the first null one. The message uses
   * the resource name, not the field name: if steps exists but steps_text does not, it ends in
   * "<package>:id/steps_text".
   */
  @NonNull
  public static LayoutLastActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before id is set.
      LinearLayout activityStatistics = (LinearLayout) rootView;

      // The resource ids use underscored names, while the fields use camelCase forms of them, so
      // caloriesText is found under calories_text.
      id = R.id.calories_text;
      // The generic result is cast on assignment, so a view with this id but another class throws
      // ClassCastException rather than being reported as missing.
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.distance;
      LinearLayout distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.steps;
      LinearLayout steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.steps_text;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.timer;
      LinearLayout timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // At this point every lookup has returned non-null, so the constructor receives only found
      // views.
      return new LayoutLastActivityBinding((LinearLayout) rootView, activityStatistics, caloriesText,
          dateText, distance, distanceText, steps, stepsText, timer, timerText);
    }
    // getResourceName renders the failing id as "package:type/entry" for the error text, and the
    // exception stops bind from returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

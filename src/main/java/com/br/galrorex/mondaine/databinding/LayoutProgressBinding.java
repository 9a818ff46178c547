/*
 * Binds the progress section layout, which combines a circular progress bar, goal and measure
 * texts, divider views and an included heart-rate info block. inflate produces the tree from
 * R.layout.layout_progress and always ends in bind. bind looks up thirteen children of the root in
 * a fixed order and wraps the heart_rate_info view in its own LayoutHeartRateInfoBinding along the
 * way. The constructor runs only if every lookup succeeds; otherwise a NullPointerException names
 * the first id that was missing.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.br.galrorex.mondaine.utils.CircleProgressBar;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar customProgressBar;

  @NonNull
  public final RelativeLayout goals;

  /**
   * Unlike the other fields this is a nested binding rather than a view, so the included block's
   * children are reached through heartRateInfo's own fields.
   */
  @NonNull
  public final LayoutHeartRateInfoBinding heartRateInfo;

  @NonNull
  public final TextView measure;

  @NonNull
  public final TextView measure1;

  @NonNull
  public final TextView measure1Text;

  @NonNull
  public final TextView measure2Text;

  @NonNull
  public final TextView measureGoal;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final LinearLayout measures;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView reportsTime;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Private; only bind calls it, with every argument already checked for null.
   */
  private LayoutProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar customProgressBar, @NonNull RelativeLayout goals,
      @NonNull LayoutHeartRateInfoBinding heartRateInfo, @NonNull TextView measure,
      @NonNull TextView measure1, @NonNull TextView measure1Text, @NonNull TextView measure2Text,
      @NonNull TextView measureGoal, @NonNull TextView measureText,
      @NonNull LinearLayout measures, @NonNull TextView progress, @NonNull TextView reportsTime,
      @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.goals = goals;
    this.heartRateInfo = heartRateInfo;
    this.measure = measure;
    this.measure1 = measure1;
    this.measure1Text = measure1Text;
    this.measure2Text = measure2Text;
    this.measureGoal = measureGoal;
    this.measureText = measureText;
    this.measures = measures;
    this.progress = progress;
    this.reportsTime = reportsTime;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand with no parent: no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done after inflation so bind always
    // gets the section's root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // The fourteen ids are checked top to bottom, with id reassigned before each check. For
      // example, if measure_goal and view1 were both absent, the message would name measure_goal.
      id = R.id.customProgressBar;
      CircleProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.goals;
      RelativeLayout goals = ViewBindings.findChildViewById(rootView, id);
      if (goals == null) {
        break missingId;
      }

      id = R.id.heart_rate_info;
      // Looked up as a plain View because the included layout is handled by its own binding class
      // rather than by a typed field here.
      View heartRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (heartRateInfo == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before measure and the later ids
      // are checked. Any failure inside LayoutHeartRateInfoBinding.bind therefore surfaces ahead
      // of those lookups.
      LayoutHeartRateInfoBinding binding_heartRateInfo = LayoutHeartRateInfoBinding.bind(heartRateInfo);

      id = R.id.measure;
      TextView measure = ViewBindings.findChildViewById(rootView, id);
      if (measure == null) {
        break missingId;
      }

      id = R.id.measure_1;
      TextView measure1 = ViewBindings.findChildViewById(rootView, id);
      if (measure1 == null) {
        break missingId;
      }

      id = R.id.measure_1_text;
      TextView measure1Text = ViewBindings.findChildViewById(rootView, id);
      if (measure1Text == null) {
        break missingId;
      }

      id = R.id.measure_2_text;
      TextView measure2Text = ViewBindings.findChildViewById(rootView, id);
      if (measure2Text == null) {
        break missingId;
      }

      id = R.id.measure_goal;
      TextView measureGoal = ViewBindings.findChildViewById(rootView, id);
      if (measureGoal == null) {
        break missingId;
      }

      id = R.id.measure_text;
      TextView measureText = ViewBindings.findChildViewById(rootView, id);
      if (measureText == null) {
        break missingId;
      }

      id = R.id.measures;
      LinearLayout measures = ViewBindings.findChildViewById(rootView, id);
      if (measures == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reports_time;
      TextView reportsTime = ViewBindings.findChildViewById(rootView, id);
      if (reportsTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast is reached only after all lookups and the
      // nested bind have succeeded.
      return new LayoutProgressBinding((RelativeLayout) rootView, customProgressBar, goals,
          binding_heartRateInfo, measure, measure1, measure1Text, measure2Text, measureGoal,
          measureText, measures, progress, reportsTime, view, view1);
    }
    // Turns the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

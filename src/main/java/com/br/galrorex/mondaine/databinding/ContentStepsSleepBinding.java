/*
 * Binds the content_steps_sleep layout to sixteen typed child references under a CoordinatorLayout
 * root. The two inflate overloads create the view tree and pass it to bind, which fetches each
 * child by id in the same order the fields are declared. A new instance is returned only after all
 * sixteen are found. The first lookup that yields null leaves the labeled block, and the id held
 * at that moment becomes the resource name in a NullPointerException message, so ids after it are
 * never checked. The references are final once built, and callers read the public fields directly.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ContentStepsSleepBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView defineTxt;

  @NonNull
  public final TextView hoursSleepTxt;

  @NonNull
  public final Spinner hoursSpinner;

  /**
   * Declared as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View lineSeparator;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button nextOrangeBtn;

  @NonNull
  public final FrameLayout sleepFrame;

  @NonNull
  public final TextView sleepGoal;

  @NonNull
  public final LinearLayout sleepLayout;

  @NonNull
  public final TextView sleepText;

  @NonNull
  public final TextInputEditText stepsEdittext;

  @NonNull
  public final FrameLayout stepsFrame;

  @NonNull
  public final TextView stepsGoal;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final TextView stepsText;

  /**
   * Private so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private ContentStepsSleepBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView defineTxt,
      @NonNull TextView hoursSleepTxt, @NonNull Spinner hoursSpinner, @NonNull View lineSeparator,
      @NonNull Button nextBtn, @NonNull Button nextOrangeBtn, @NonNull FrameLayout sleepFrame,
      @NonNull TextView sleepGoal, @NonNull LinearLayout sleepLayout, @NonNull TextView sleepText,
      @NonNull TextInputEditText stepsEdittext, @NonNull FrameLayout stepsFrame,
      @NonNull TextView stepsGoal, @NonNull LinearLayout stepsLayout, @NonNull TextView stepsText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.defineTxt = defineTxt;
    this.hoursSleepTxt = hoursSleepTxt;
    this.hoursSpinner = hoursSpinner;
    this.lineSeparator = lineSeparator;
    this.nextBtn = nextBtn;
    this.nextOrangeBtn = nextOrangeBtn;
    this.sleepFrame = sleepFrame;
    this.sleepGoal = sleepGoal;
    this.sleepLayout = sleepLayout;
    this.sleepText = sleepText;
    this.stepsEdittext = stepsEdittext;
    this.stepsFrame = stepsFrame;
    this.stepsGoal = stepsGoal;
    this.stepsLayout = stepsLayout;
    this.stepsText = stepsText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStepsSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where and when to add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentStepsSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.content_steps_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStepsSleepBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Labeled block: each break jumps past the return to the error path below, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.defineTxt;
      TextView defineTxt = ViewBindings.findChildViewById(rootView, id);
      if (defineTxt == null) {
        break missingId;
      }

      id = R.id.hoursSleepTxt;
      TextView hoursSleepTxt = ViewBindings.findChildViewById(rootView, id);
      if (hoursSleepTxt == null) {
        break missingId;
      }

      id = R.id.hours_spinner;
      Spinner hoursSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hoursSpinner == null) {
        break missingId;
      }

      id = R.id.lineSeparator;
      // Assigning to a plain View inserts no narrowing cast, so any view class under this id is
      // accepted and only its presence is checked.
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextOrangeBtn;
      Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextOrangeBtn == null) {
        break missingId;
      }

      id = R.id.sleep_frame;
      FrameLayout sleepFrame = ViewBindings.findChildViewById(rootView, id);
      if (sleepFrame == null) {
        break missingId;
      }

      id = R.id.sleep_goal;
      TextView sleepGoal = ViewBindings.findChildViewById(rootView, id);
      if (sleepGoal == null) {
        break missingId;
      }

      id = R.id.sleep_layout;
      LinearLayout sleepLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepLayout == null) {
        break missingId;
      }

      id = R.id.sleep_text;
      TextView sleepText = ViewBindings.findChildViewById(rootView, id);
      if (sleepText == null) {
        break missingId;
      }

      id = R.id.steps_edittext;
      // If a view with this id exists but is not a TextInputEditText, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      TextInputEditText stepsEdittext = ViewBindings.findChildViewById(rootView, id);
      if (stepsEdittext == null) {
        break missingId;
      }

      id = R.id.steps_frame;
      FrameLayout stepsFrame = ViewBindings.findChildViewById(rootView, id);
      if (stepsFrame == null) {
        break missingId;
      }

      id = R.id.steps_goal;
      TextView stepsGoal = ViewBindings.findChildViewById(rootView, id);
      if (stepsGoal == null) {
        break missingId;
      }

      id = R.id.steps_layout;
      LinearLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.steps_text;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; swapping two same-typed arguments
      // such as nextBtn and nextOrangeBtn would still compile but bind the wrong buttons.
      return new ContentStepsSleepBinding((CoordinatorLayout) rootView, contentLayout, defineTxt,
          hoursSleepTxt, hoursSpinner, lineSeparator, nextBtn, nextOrangeBtn, sleepFrame, sleepGoal,
          sleepLayout, sleepText, stepsEdittext, stepsFrame, stepsGoal, stepsLayout, stepsText);
    }
    // For example, if sleep_goal is absent, the first eight lookups succeed, id is R.id.sleep_goal
    // here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

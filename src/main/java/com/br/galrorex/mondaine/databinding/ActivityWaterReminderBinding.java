/*
 * Typed view binding for the activity_water_reminder layout. It inflates that layout or takes an
 * existing root, looks up eighteen child views by id, and exposes them as public final fields. The
 * path is inflate(inflater), then inflate(inflater, null, false), then LayoutInflater, an optional
 * addView, bind, and finally the private constructor. bind either returns a complete binding or
 * throws a NullPointerException naming the first view it could not find. Lookups run in a fixed
 * order, and no field is set until every one has succeeded.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivityWaterReminderBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowToChangeInterval;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar customProgressBar;

  @NonNull
  public final TextView finalHour;

  @NonNull
  public final LinearLayout finalHourLayout;

  @NonNull
  public final RelativeLayout hourConfigurationContainer;

  @NonNull
  public final RelativeLayout hourIntervalContainer;

  @NonNull
  public final TextView initialHour;

  @NonNull
  public final LinearLayout initialHourLayout;

  /**
   * Held as plain View, so callers working with these two lines get only View methods unless they
   * cast.
   */
  @NonNull
  public final View lineAboveRememberContainer;

  @NonNull
  public final View lineBelowConfigurationContainer;

  @NonNull
  public final RelativeLayout rememberActivateContainer;

  @NonNull
  public final TextView rtvRemember;

  @NonNull
  public final SwitchCompat switchActivateWaterRemembering;

  @NonNull
  public final AppBarLayout toolbarLayout;

  @NonNull
  public final TextView tvHourInterval;

  @NonNull
  public final MaterialToolbar waterToolbar;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so each
   * field holds a real view; the constructor just stores each reference.
   */
  private ActivityWaterReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowToChangeInterval, @NonNull MaterialButton buttonSave,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar customProgressBar,
      @NonNull TextView finalHour, @NonNull LinearLayout finalHourLayout,
      @NonNull RelativeLayout hourConfigurationContainer,
      @NonNull RelativeLayout hourIntervalContainer, @NonNull TextView initialHour,
      @NonNull LinearLayout initialHourLayout, @NonNull View lineAboveRememberContainer,
      @NonNull View lineBelowConfigurationContainer,
      @NonNull RelativeLayout rememberActivateContainer, @NonNull TextView rtvRemember,
      @NonNull SwitchCompat switchActivateWaterRemembering, @NonNull AppBarLayout toolbarLayout,
      @NonNull TextView tvHourInterval, @NonNull MaterialToolbar waterToolbar) {
    this.rootView = rootView;
    this.arrowToChangeInterval = arrowToChangeInterval;
    this.buttonSave = buttonSave;
    this.constraintLayout = constraintLayout;
    this.customProgressBar = customProgressBar;
    this.finalHour = finalHour;
    this.finalHourLayout = finalHourLayout;
    this.hourConfigurationContainer = hourConfigurationContainer;
    this.hourIntervalContainer = hourIntervalContainer;
    this.initialHour = initialHour;
    this.initialHourLayout = initialHourLayout;
    this.lineAboveRememberContainer = lineAboveRememberContainer;
    this.lineBelowConfigurationContainer = lineBelowConfigurationContainer;
    this.rememberActivateContainer = rememberActivateContainer;
    this.rtvRemember = rtvRemember;
    this.switchActivateWaterRemembering = switchActivateWaterRemembering;
    this.toolbarLayout = toolbarLayout;
    this.tvHourInterval = tvHourInterval;
    this.waterToolbar = waterToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout root when the
    // binding is built through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityWaterReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached for the caller to place, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. The parent is passed
    // only so LayoutInflater can build the root's layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_water_reminder, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root always goes through bind, so inflate and bind share the same lookups and the same
    // failure for a missing view.
    return bind(root);
  }

  /**
   * Looks up each id under the given root and builds the binding only when all eighteen are
   * present. ViewBindings.findChildViewById returns null when no child view carries the id.
   */
  @NonNull
  public static ActivityWaterReminderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    // A labelled block: breaking out of it skips the constructor call and falls through to the
    // exception below, and the success path leaves only by returning.
    missingId: {
      // Lookups stop at the first absent view. If both arrow_to_change_interval and button_save
      // were gone, the error would name only arrow_to_change_interval.
      id = R.id.arrow_to_change_interval;
      ImageView arrowToChangeInterval = ViewBindings.findChildViewById(rootView, id);
      if (arrowToChangeInterval == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.custom_progress_bar;
      ProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.final_hour;
      TextView finalHour = ViewBindings.findChildViewById(rootView, id);
      if (finalHour == null) {
        break missingId;
      }

      id = R.id.final_hour_layout;
      LinearLayout finalHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalHourLayout == null) {
        break missingId;
      }

      id = R.id.hour_configuration_container;
      RelativeLayout hourConfigurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourConfigurationContainer == null) {
        break missingId;
      }

      id = R.id.hour_interval_container;
      RelativeLayout hourIntervalContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourIntervalContainer == null) {
        break missingId;
      }

      id = R.id.initial_hour;
      TextView initialHour = ViewBindings.findChildViewById(rootView, id);
      if (initialHour == null) {
        break missingId;
      }

      id = R.id.initial_hour_layout;
      LinearLayout initialHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialHourLayout == null) {
        break missingId;
      }

      id = R.id.line_above_remember_container;
      View lineAboveRememberContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineAboveRememberContainer == null) {
        break missingId;
      }

      id = R.id.line_below_configuration_container;
      View lineBelowConfigurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineBelowConfigurationContainer == null) {
        break missingId;
      }

      id = R.id.remember_activate_container;
      RelativeLayout rememberActivateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rememberActivateContainer == null) {
        break missingId;
      }

      id = R.id.rtv_remember;
      TextView rtvRemember = ViewBindings.findChildViewById(rootView, id);
      if (rtvRemember == null) {
        break missingId;
      }

      id = R.id.switch_activate_water_remembering;
      SwitchCompat switchActivateWaterRemembering = ViewBindings.findChildViewById(rootView, id);
      if (switchActivateWaterRemembering == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_hour_interval;
      TextView tvHourInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvHourInterval == null) {
        break missingId;
      }

      id = R.id.water_toolbar;
      MaterialToolbar waterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (waterToolbar == null) {
        break missingId;
      }

      // Reaching this line means all eighteen lookups succeeded. The cast to ConstraintLayout
      // throws ClassCastException if the root is any other type.
      return new ActivityWaterReminderBinding((ConstraintLayout) rootView, arrowToChangeInterval,
          buttonSave, constraintLayout, customProgressBar, finalHour, finalHourLayout,
          hourConfigurationContainer, hourIntervalContainer, initialHour, initialHourLayout,
          lineAboveRememberContainer, lineBelowConfigurationContainer, rememberActivateContainer,
          rtvRemember, switchActivateWaterRemembering, toolbarLayout, tvHourInterval,
          waterToolbar);
    }
    // getResourceName turns the int id into its package:type/name form for the message; if
    // water_toolbar was the absent view, the text ends in id/water_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view is reported at bind time as a NullPointerException, rather
    // than leaving a null field for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

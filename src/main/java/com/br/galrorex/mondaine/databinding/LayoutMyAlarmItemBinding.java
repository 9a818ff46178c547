/*
 * Holds typed references to the views of the alarm list item layout, so callers can reach its
 * switch and text views without searching. inflate builds the tree from
 * R.layout.layout_my_alarm_item, attaches it to a parent only on request, and then passes the root
 * to bind. bind resolves every required child before calling the private constructor, so each
 * instance has all five references set.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutMyAlarmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat activateSwitch;

  @NonNull
  public final TextView alarmHour;

  @NonNull
  public final ConstraintLayout containterContent;

  @NonNull
  public final TextView labelAlarm;

  @NonNull
  public final TextView repetitionFrequency;

  /**
   * Private so that instances come only from bind, and only after every lookup has succeeded.
   */
  private LayoutMyAlarmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat activateSwitch, @NonNull TextView alarmHour,
      @NonNull ConstraintLayout containterContent, @NonNull TextView labelAlarm,
      @NonNull TextView repetitionFrequency) {
    this.rootView = rootView;
    this.activateSwitch = activateSwitch;
    this.alarmHour = alarmHour;
    this.containterContent = containterContent;
    this.labelAlarm = labelAlarm;
    this.repetitionFrequency = repetitionFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately so that bind always receives the layout's own root and never the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_my_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAlarmItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is reassigned before each one. If both
      // activate_switch and alarm_hour were absent, the exception would name activate_switch only.
      id = R.id.activate_switch;
      SwitchCompat activateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activateSwitch == null) {
        break missingId;
      }

      id = R.id.alarm_hour;
      TextView alarmHour = ViewBindings.findChildViewById(rootView, id);
      if (alarmHour == null) {
        break missingId;
      }

      id = R.id.containter_content;
      ConstraintLayout containterContent = ViewBindings.findChildViewById(rootView, id);
      if (containterContent == null) {
        break missingId;
      }

      id = R.id.label_alarm;
      TextView labelAlarm = ViewBindings.findChildViewById(rootView, id);
      if (labelAlarm == null) {
        break missingId;
      }

      id = R.id.repetition_frequency;
      TextView repetitionFrequency = ViewBindings.findChildViewById(rootView, id);
      if (repetitionFrequency == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutMyAlarmItemBinding((ConstraintLayout) rootView, activateSwitch, alarmHour,
          containterContent, labelAlarm, repetitionFrequency);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

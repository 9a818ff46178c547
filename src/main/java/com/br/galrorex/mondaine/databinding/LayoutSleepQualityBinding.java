/*
 * Binds the sleep-quality layout, exposing its progress bar, the sleep-phase texts, divider views
 * and the root LinearLayout. inflate creates the tree from R.layout.layout_sleep_quality and hands
 * it to bind. bind resolves each child id in order and builds the binding only when all are
 * present; a missing one ends in a NullPointerException with its resource name. sleepQualityLayout
 * is not looked up but taken from the root itself.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutSleepQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activeProgress;

  @NonNull
  public final TextView deepSleep;

  @NonNull
  public final TextView deepSleep1;

  @NonNull
  public final TextView goneSleep;

  @NonNull
  public final TextView lowSleep;

  @NonNull
  public final TextView shallowSleep;

  /**
   * Refers to the same object as rootView: the layout's root carries this id, so bind assigns it
   * directly instead of searching.
   */
  @NonNull
  public final LinearLayout sleepQualityLayout;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final TextView wake;

  /**
   * Private so that bind, which checks every view, is the only way to obtain an instance.
   */
  private LayoutSleepQualityBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activeProgress, @NonNull TextView deepSleep,
      @NonNull TextView deepSleep1, @NonNull TextView goneSleep, @NonNull TextView lowSleep,
      @NonNull TextView shallowSleep, @NonNull LinearLayout sleepQualityLayout, @NonNull View view,
      @NonNull View view2, @NonNull View view3, @NonNull TextView wake) {
    this.rootView = rootView;
    this.activeProgress = activeProgress;
    this.deepSleep = deepSleep;
    this.deepSleep1 = deepSleep1;
    this.goneSleep = goneSleep;
    this.lowSleep = lowSleep;
    this.shallowSleep = shallowSleep;
    this.sleepQualityLayout = sleepQualityLayout;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.wake = wake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSleepQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. addView attaches
    // it when requested, and a null parent then fails.
    View root = inflater.inflate(R.layout.layout_sleep_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepQualityBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // Checked in this order, with id updated before each lookup. If deep_sleep and wake were
      // both missing, the exception would name deep_sleep.
      id = R.id.activeProgress;
      ProgressBar activeProgress = ViewBindings.findChildViewById(rootView, id);
      if (activeProgress == null) {
        break missingId;
      }

      id = R.id.deep_sleep;
      TextView deepSleep = ViewBindings.findChildViewById(rootView, id);
      if (deepSleep == null) {
        break missingId;
      }

      id = R.id.deep_sleep_1;
      TextView deepSleep1 = ViewBindings.findChildViewById(rootView, id);
      if (deepSleep1 == null) {
        break missingId;
      }

      id = R.id.gone_sleep;
      TextView goneSleep = ViewBindings.findChildViewById(rootView, id);
      if (goneSleep == null) {
        break missingId;
      }

      id = R.id.low_sleep;
      TextView lowSleep = ViewBindings.findChildViewById(rootView, id);
      if (lowSleep == null) {
        break missingId;
      }

      id = R.id.shallow_sleep;
      TextView shallowSleep = ViewBindings.findChildViewById(rootView, id);
      if (shallowSleep == null) {
        break missingId;
      }

      // The child-view search used above does not match the root view itself, so the root's own id
      // is satisfied by casting rootView. A root that is not a LinearLayout throws
      // ClassCastException here, before view, view2, view3 and wake are searched.
      LinearLayout sleepQualityLayout = (LinearLayout) rootView;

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

      id = R.id.wake;
      TextView wake = ViewBindings.findChildViewById(rootView, id);
      if (wake == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as sleepQualityLayout, so both fields
      // point to the same LinearLayout.
      return new LayoutSleepQualityBinding((LinearLayout) rootView, activeProgress, deepSleep,
          deepSleep1, goneSleep, lowSleep, shallowSleep, sleepQualityLayout, view, view2, view3,
          wake);
    }
    // Reports the id of the lookup that broke out of the block as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

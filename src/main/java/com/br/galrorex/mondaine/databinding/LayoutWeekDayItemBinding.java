/*
 * Binds the week-day list item layout: a root RelativeLayout, an inner info layout, a tick image
 * and the day text. inflate creates the tree from R.layout.layout_week_day_item and hands it to
 * bind. bind takes deviceItemLayout from the root itself, then resolves the remaining three ids in
 * order. Any missing id leads to a NullPointerException naming it.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutWeekDayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because the layout's root carries this id.
   */
  @NonNull
  public final RelativeLayout deviceItemLayout;

  @NonNull
  public final RelativeLayout infosLayout;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView weekDay;

  private LayoutWeekDayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deviceItemLayout, @NonNull RelativeLayout infosLayout,
      @NonNull ImageView tick, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.deviceItemLayout = deviceItemLayout;
    this.infosLayout = infosLayout;
    this.tick = tick;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeekDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeekDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root. Attaching happens only on request, and
    // it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_week_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeekDayItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // The root's own id is not found by the child lookups, so the root is cast and used
      // directly. A root that is not a RelativeLayout throws ClassCastException before any child
      // is checked.
      RelativeLayout deviceItemLayout = (RelativeLayout) rootView;

      // id is assigned only from here on, so a break always reports one of the three child ids.
      id = R.id.infosLayout;
      RelativeLayout infosLayout = ViewBindings.findChildViewById(rootView, id);
      if (infosLayout == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // rootView fills both the root and deviceItemLayout slots, so both fields refer to the same
      // view.
      return new LayoutWeekDayItemBinding((RelativeLayout) rootView, deviceItemLayout, infosLayout,
          tick, weekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

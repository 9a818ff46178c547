/*
 * Binds the physiological-alarm item layout to typed fields for its container, switch and name
 * text. inflate creates the tree from R.layout.layout_physio_alarm_item and optionally attaches
 * it, then passes it to bind. bind checks the three required ids in turn and constructs the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutPhysioAlarmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout activateMenstrualStartContainer;

  @NonNull
  public final SwitchCompat switchActivate;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only through bind, which guarantees that none of the arguments is null.
   */
  private LayoutPhysioAlarmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activateMenstrualStartContainer,
      @NonNull SwitchCompat switchActivate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.activateMenstrualStartContainer = activateMenstrualStartContainer;
    this.switchActivate = switchActivate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhysioAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhysioAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself. Attaching happens below
    // only when asked, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_physio_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhysioAlarmItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // The order decides which id is reported. A layout missing both the container and tv_name
      // reports activate_menstrual_start_container.
      id = R.id.activate_menstrual_start_container;
      RelativeLayout activateMenstrualStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateMenstrualStartContainer == null) {
        break missingId;
      }

      id = R.id.switch_activate;
      SwitchCompat switchActivate = ViewBindings.findChildViewById(rootView, id);
      if (switchActivate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is reached only after all three children
      // were found.
      return new LayoutPhysioAlarmItemBinding((ConstraintLayout) rootView,
          activateMenstrualStartContainer, switchActivate, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

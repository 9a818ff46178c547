/*
 * Wraps the physiological-cycle alarms screen section, exposing its time text, hour container and
 * the RecyclerView that lists the alarms. Callers either inflate
 * R.layout.layout_physiological_cycle_alarms through inflate or pass an existing root to bind.
 * Both paths end in bind, which resolves the three ids in a fixed order and throws a
 * NullPointerException with the readable name of the first one not found.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutPhysiologicalCycleAlarmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmTime;

  @NonNull
  public final RelativeLayout hourContainer;

  @NonNull
  public final RecyclerView physioAlarmsRecycler;

  /**
   * Private; bind is the single creation path and passes only non-null views.
   */
  private LayoutPhysiologicalCycleAlarmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmTime, @NonNull RelativeLayout hourContainer,
      @NonNull RecyclerView physioAlarmsRecycler) {
    this.rootView = rootView;
    this.alarmTime = alarmTime;
    this.hourContainer = hourContainer;
    this.physioAlarmsRecycler = physioAlarmsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhysiologicalCycleAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhysiologicalCycleAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The returned root is always the inflated section,
    // and addView attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_physiological_cycle_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhysiologicalCycleAlarmsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // id always holds the id currently being searched, so the code after the labeled block can
      // report exactly which lookup failed.
      id = R.id.alarm_time;
      TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTime == null) {
        break missingId;
      }

      id = R.id.hour_container;
      RelativeLayout hourContainer = ViewBindings.findChildViewById(rootView, id);
      if (hourContainer == null) {
        break missingId;
      }

      id = R.id.physio_alarms_recycler;
      RecyclerView physioAlarmsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (physioAlarmsRecycler == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. It runs after the lookups, so a missing child is
      // reported before a wrong root type would be.
      return new LayoutPhysiologicalCycleAlarmsBinding((ConstraintLayout) rootView, alarmTime,
          hourContainer, physioAlarmsRecycler);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

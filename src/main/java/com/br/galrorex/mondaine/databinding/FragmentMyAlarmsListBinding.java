/*
 * Binds the fragment_my_alarms_list layout to typed fields for its ProgressBar and RecyclerView.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * progress_bar and then rc_my_alarms, and returns a binding only when both exist.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class FragmentMyAlarmsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcMyAlarms;

  private FragmentMyAlarmsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rcMyAlarms) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rcMyAlarms = rcMyAlarms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAlarmsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAlarmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_alarms_list, parent, false);
    // attachToParent requires a non-null parent. The view is added only after inflation, so the
    // value passed on to bind is the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAlarmsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc_my_alarms;
      RecyclerView rcMyAlarms = ViewBindings.findChildViewById(rootView, id);
      if (rcMyAlarms == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even though
      // both lookups succeeded.
      return new FragmentMyAlarmsListBinding((ConstraintLayout) rootView, progressBar, rcMyAlarms);
    }
    // A missing progress_bar is reported before rc_my_alarms is checked, so when both are absent
    // the message names only progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the chart marker layout, whose only required child is the mark_chart text view. inflate
 * builds R.layout.marker_report and passes it to bind. bind builds the binding only if that view
 * exists, and otherwise throws a NullPointerException naming the id.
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

public final class MarkerReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markChart;

  /**
   * Private; bind supplies a markChart already checked for null.
   */
  private MarkerReportBinding(@NonNull LinearLayout rootView, @NonNull TextView markChart) {
    this.rootView = rootView;
    this.markChart = markChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The marker root is attached below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.marker_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerReportBinding bind(@NonNull View rootView) {
    // With a single required view, a plain null check replaces the labeled block used when several
    // ids are checked in sequence.
    int id = R.id.mark_chart;
    TextView markChart = ViewBindings.findChildViewById(rootView, id);
    if (markChart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The marker's root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new MarkerReportBinding((LinearLayout) rootView, markChart);
  }
}

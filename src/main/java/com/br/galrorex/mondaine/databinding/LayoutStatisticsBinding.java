/*
 * Binds the statistics layout, giving typed access to its MPAndroidChart BarChart, the chart frame
 * and two text views. inflate builds the tree from R.layout.layout_statistics, optionally attaches
 * it, and passes it to bind. bind finds the four children in a fixed order and constructs the
 * binding only when all exist; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.github.mikephil.charting.charts.BarChart;

public final class LayoutStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The chart type comes from the MPAndroidChart library rather than the Android framework, so the
   * layout must declare that class for the lookup to return it.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final RelativeLayout frameChart;

  @NonNull
  public final TextView statistics;

  @NonNull
  public final TextView time;

  private LayoutStatisticsBinding(@NonNull RelativeLayout rootView, @NonNull BarChart chart,
      @NonNull RelativeLayout frameChart, @NonNull TextView statistics, @NonNull TextView time) {
    this.rootView = rootView;
    this.chart = chart;
    this.frameChart = frameChart;
    this.statistics = statistics;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The returned root is then added to it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatisticsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break reports the view being searched at that
      // moment. For example, if chart is absent, the message names chart even if time is also
      // absent.
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.frame_chart;
      RelativeLayout frameChart = ViewBindings.findChildViewById(rootView, id);
      if (frameChart == null) {
        break missingId;
      }

      id = R.id.statistics;
      TextView statistics = ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after all four children were found.
      return new LayoutStatisticsBinding((RelativeLayout) rootView, chart, frameChart, statistics,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

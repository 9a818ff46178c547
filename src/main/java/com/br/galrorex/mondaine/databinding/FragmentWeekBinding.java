/*
 * Binds the fragment_week layout, whose root is a CoordinatorLayout, to typed fields. Four of its
 * five children are included sub-layouts, each wrapped in its own nested binding class during
 * bind; only noDataWeek is a direct view. Both inflate methods end in bind, which fails with a
 * NullPointerException naming the first missing id.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class FragmentWeekBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * heartRateInfo, history, layoutCompareInfo and weekStatistics are nested bindings, giving
   * access to the views inside each included layout through their own fields.
   */
  @NonNull
  public final LayoutHeartRateInfoBinding heartRateInfo;

  @NonNull
  public final LayoutActivitiesBinding history;

  @NonNull
  public final LayoutCompareInfoBinding layoutCompareInfo;

  @NonNull
  public final TextView noDataWeek;

  @NonNull
  public final LayoutStatisticsBinding weekStatistics;

  private FragmentWeekBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHeartRateInfoBinding heartRateInfo, @NonNull LayoutActivitiesBinding history,
      @NonNull LayoutCompareInfoBinding layoutCompareInfo, @NonNull TextView noDataWeek,
      @NonNull LayoutStatisticsBinding weekStatistics) {
    this.rootView = rootView;
    this.heartRateInfo = heartRateInfo;
    this.history = history;
    this.layoutCompareInfo = layoutCompareInfo;
    this.noDataWeek = noDataWeek;
    this.weekStatistics = weekStatistics;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attachment happens in the next step.
    // When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order heartRateInfo, history, layoutCompareInfo, noDataWeek,
   * week_statistics. Each included layout is bound right after it is found, so a nested bind runs
   * before the later ids are checked.
   */
  @NonNull
  public static FragmentWeekBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.heartRateInfo;
      View heartRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (heartRateInfo == null) {
        break missingId;
      }
      LayoutHeartRateInfoBinding binding_heartRateInfo = LayoutHeartRateInfoBinding.bind(heartRateInfo);

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }
      LayoutActivitiesBinding binding_history = LayoutActivitiesBinding.bind(history);

      id = R.id.layoutCompareInfo;
      View layoutCompareInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompareInfo == null) {
        break missingId;
      }
      LayoutCompareInfoBinding binding_layoutCompareInfo = LayoutCompareInfoBinding.bind(layoutCompareInfo);

      id = R.id.noDataWeek;
      TextView noDataWeek = ViewBindings.findChildViewById(rootView, id);
      if (noDataWeek == null) {
        break missingId;
      }

      id = R.id.week_statistics;
      View weekStatistics = ViewBindings.findChildViewById(rootView, id);
      if (weekStatistics == null) {
        break missingId;
      }
      LayoutStatisticsBinding binding_weekStatistics = LayoutStatisticsBinding.bind(weekStatistics);

      // The root must be a CoordinatorLayout; any other type fails here with a ClassCastException,
      // after all lookups have passed.
      return new FragmentWeekBinding((CoordinatorLayout) rootView, binding_heartRateInfo,
          binding_history, binding_layoutCompareInfo, noDataWeek, binding_weekStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

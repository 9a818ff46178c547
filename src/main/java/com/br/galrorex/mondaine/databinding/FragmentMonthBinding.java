/*
 * Binds the fragment_month layout: a CoordinatorLayout root, a TextView, and three included
 * sub-layouts that are each wrapped in their own binding. inflate inflates the layout and passes
 * its root to bind. bind looks up each id in order, builds the nested binding for each included
 * view as soon as it is found, and throws on the first id it cannot find.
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

public final class FragmentMonthBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, so the views inside the included layout are reached through this field's own
   * members rather than through this class.
   */
  @NonNull
  public final LayoutHeartRateInfoBinding heartRateInfo;

  @NonNull
  public final LayoutCompareInfoBinding monthCompareInfo;

  @NonNull
  public final LayoutStatisticsBinding monthStatistics;

  @NonNull
  public final TextView noDataMonth;

  private FragmentMonthBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutHeartRateInfoBinding heartRateInfo,
      @NonNull LayoutCompareInfoBinding monthCompareInfo,
      @NonNull LayoutStatisticsBinding monthStatistics, @NonNull TextView noDataMonth) {
    this.rootView = rootView;
    this.heartRateInfo = heartRateInfo;
    this.monthCompareInfo = monthCompareInfo;
    this.monthStatistics = monthStatistics;
    this.noDataMonth = noDataMonth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heart_rate_info;
      View heartRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (heartRateInfo == null) {
        break missingId;
      }
      // Binding the included view here means that a required view missing inside it makes the
      // nested bind throw its own error before month_compare_info is even looked up.
      LayoutHeartRateInfoBinding binding_heartRateInfo = LayoutHeartRateInfoBinding.bind(heartRateInfo);

      id = R.id.month_compare_info;
      View monthCompareInfo = ViewBindings.findChildViewById(rootView, id);
      if (monthCompareInfo == null) {
        break missingId;
      }
      LayoutCompareInfoBinding binding_monthCompareInfo = LayoutCompareInfoBinding.bind(monthCompareInfo);

      id = R.id.month_statistics;
      View monthStatistics = ViewBindings.findChildViewById(rootView, id);
      if (monthStatistics == null) {
        break missingId;
      }
      LayoutStatisticsBinding binding_monthStatistics = LayoutStatisticsBinding.bind(monthStatistics);

      id = R.id.no_data_month;
      TextView noDataMonth = ViewBindings.findChildViewById(rootView, id);
      if (noDataMonth == null) {
        break missingId;
      }

      // The root cast requires the layout's outer element to be a CoordinatorLayout; any other
      // class throws a ClassCastException after all lookups succeed.
      return new FragmentMonthBinding((CoordinatorLayout) rootView, binding_heartRateInfo,
          binding_monthCompareInfo, binding_monthStatistics, noDataMonth);
    }
    // id still holds the id of the failed lookup, so the message names the first missing view
    // among these four.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_activities layout, a LinearLayout root with a RecyclerView and a TextView, both
 * of them required. FragmentWeekBinding uses it as the nested binding for its history section,
 * building it by calling bind on the included view. Both inflate methods also end in bind.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only holds the reference.
   */
  @NonNull
  public final RecyclerView reportsRecycler;

  @NonNull
  public final TextView type;

  private LayoutActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reportsRecycler, @NonNull TextView type) {
    this.rootView = rootView;
    this.reportsRecycler = reportsRecycler;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * reportsRecycler is checked before type, so when both are missing, the error message names
   * reportsRecycler.
   */
  @NonNull
  public static LayoutActivitiesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.reportsRecycler;
      RecyclerView reportsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reportsRecycler == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Returns only after both lookups succeed. A root that is not a LinearLayout throws a
      // ClassCastException at this cast.
      return new LayoutActivitiesBinding((LinearLayout) rootView, reportsRecycler, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

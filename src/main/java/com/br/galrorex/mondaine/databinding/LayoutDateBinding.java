/*
 * Wraps the view tree of layout_date, a FrameLayout holding two ImageButtons and two TextViews,
 * with typed final references. inflate builds the tree and passes it to bind; bind checks all four
 * ids in order and either returns a complete binding or throws an error naming the first id it
 * could not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class LayoutDateBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind casts the given root to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton reportArrowLeft;

  @NonNull
  public final ImageButton reportArrowRight;

  @NonNull
  public final TextView reportWeekDesc;

  @NonNull
  public final TextView reportWeekInterval;

  private LayoutDateBinding(@NonNull FrameLayout rootView, @NonNull ImageButton reportArrowLeft,
      @NonNull ImageButton reportArrowRight, @NonNull TextView reportWeekDesc,
      @NonNull TextView reportWeekInterval) {
    this.rootView = rootView;
    this.reportArrowLeft = reportArrowLeft;
    this.reportArrowRight = reportArrowRight;
    this.reportWeekDesc = reportWeekDesc;
    this.reportWeekInterval = reportWeekInterval;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved; pass a parent through the
   * three-argument form when it matters.
   */
  @NonNull
  public static LayoutDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind; the parent, if any, is
    // attached to below, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in order and breaks at the first one that is null. Example: if both
   * arrows exist but reportWeekDesc does not, id still equals R.id.reportWeekDesc and the message
   * ends in "<package>:id/reportWeekDesc".
   */
  @NonNull
  public static LayoutDateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.reportArrowLeft;
      ImageButton reportArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (reportArrowLeft == null) {
        break missingId;
      }

      id = R.id.reportArrowRight;
      ImageButton reportArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (reportArrowRight == null) {
        break missingId;
      }

      id = R.id.reportWeekDesc;
      TextView reportWeekDesc = ViewBindings.findChildViewById(rootView, id);
      if (reportWeekDesc == null) {
        break missingId;
      }

      id = R.id.reportWeekInterval;
      TextView reportWeekInterval = ViewBindings.findChildViewById(rootView, id);
      if (reportWeekInterval == null) {
        break missingId;
      }

      // All four children were found; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new LayoutDateBinding((FrameLayout) rootView, reportArrowLeft, reportArrowRight,
          reportWeekDesc, reportWeekInterval);
    }
    // The numeric id becomes its "package:type/entry" name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

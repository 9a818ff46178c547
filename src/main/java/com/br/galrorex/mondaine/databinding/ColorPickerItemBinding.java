/*
 * Typed view binding for the color_picker_item layout, pairing an ImageView named color with an
 * inner ConstraintLayout under a ConstraintLayout root. inflate creates the layout, attaches it by
 * hand when asked, and hands it to bind. bind requires both ids and throws a NullPointerException
 * naming the first view it could not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class ColorPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView color;

  /**
   * Found by id among the root's children, so it is a different view from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout outsideColorView;

  private ColorPickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView color,
      @NonNull ConstraintLayout outsideColorView) {
    this.rootView = rootView;
    this.color = color;
    this.outsideColorView = outsideColorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call creates a new view tree. The parent, when given, only shapes layout parameters
    // until addView attaches the root.
    View root = inflater.inflate(R.layout.color_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.color;
      ImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.outside_color_view;
      ConstraintLayout outsideColorView = ViewBindings.findChildViewById(rootView, id);
      if (outsideColorView == null) {
        break missingId;
      }

      // Built only when both lookups returned views, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ColorPickerItemBinding((ConstraintLayout) rootView, color, outsideColorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

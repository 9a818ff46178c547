/*
 * Binds the dial_item layout, rooted at a LinearLayout, to its single ImageView: inflate creates
 * the tree, and bind returns a binding or throws a NullPointerException naming imgDial when that
 * child is missing.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class DialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDial;

  private DialItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDial) {
    this.rootView = rootView;
    this.imgDial = imgDial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so the caller decides where and when to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches below only on request, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.imgDial;
      ImageView imgDial = ViewBindings.findChildViewById(rootView, id);
      if (imgDial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is anything other than a
      // LinearLayout.
      return new DialItemBinding((LinearLayout) rootView, imgDial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

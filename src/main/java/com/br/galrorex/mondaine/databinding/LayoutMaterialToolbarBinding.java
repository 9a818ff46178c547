/*
 * Wraps the view tree of layout_material_toolbar, an AppBarLayout holding a MaterialToolbar, two
 * ImageViews and a TextView, with typed final references. inflate builds the tree and passes it to
 * bind; bind looks up the four ids in order and either returns a complete binding or throws an
 * error naming the first id it could not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class LayoutMaterialToolbarBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind casts the given root to AppBarLayout to fill it.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView ivAddSign;

  @NonNull
  public final ImageView ivEditSign;

  /**
   * Typed as MaterialToolbar, so the view with this id must be that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialToolbar selectToolbar;

  @NonNull
  public final TextView tvDeleteOption;

  private LayoutMaterialToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView ivAddSign, @NonNull ImageView ivEditSign,
      @NonNull MaterialToolbar selectToolbar, @NonNull TextView tvDeleteOption) {
    this.rootView = rootView;
    this.ivAddSign = ivAddSign;
    this.ivEditSign = ivEditSign;
    this.selectToolbar = selectToolbar;
    this.tvDeleteOption = tvDeleteOption;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent leaves the root's layout_* attributes unresolved; the
   * three-argument form accepts a parent.
   */
  @NonNull
  public static LayoutMaterialToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the value handed to bind; when attachToParent is
    // true the parent must be non-null and gets the view below.
    View root = inflater.inflate(R.layout.layout_material_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four children in order, stopping at the first null one with id still set to it.
   * Example: if both images exist but select_toolbar does not, the message ends in
   * "<package>:id/select_toolbar".
   */
  @NonNull
  public static LayoutMaterialToolbarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_add_sign;
      ImageView ivAddSign = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSign == null) {
        break missingId;
      }

      id = R.id.iv_edit_sign;
      ImageView ivEditSign = ViewBindings.findChildViewById(rootView, id);
      if (ivEditSign == null) {
        break missingId;
      }

      id = R.id.select_toolbar;
      MaterialToolbar selectToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectToolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete_option;
      TextView tvDeleteOption = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteOption == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not an AppBarLayout, even after all
      // four lookups have succeeded.
      return new LayoutMaterialToolbarBinding((AppBarLayout) rootView, ivAddSign, ivEditSign,
          selectToolbar, tvDeleteOption);
    }
    // The failing id is turned into its "package:type/entry" name so the error shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

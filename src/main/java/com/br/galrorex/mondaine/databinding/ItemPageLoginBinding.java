/*
 * Binds the item_page_login layout, a FrameLayout root holding one required TextView. The root
 * doubles as the itemPageHomeImg field, so only the text view needs a lookup and a null check.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class ItemPageLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final FrameLayout itemPageHomeImg;

  @NonNull
  public final TextView itemPageLoginTxt;

  private ItemPageLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemPageHomeImg, @NonNull TextView itemPageLoginTxt) {
    this.rootView = rootView;
    this.itemPageHomeImg = itemPageHomeImg;
    this.itemPageLoginTxt = itemPageLoginTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_page_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageLoginBinding bind(@NonNull View rootView) {
    // The root is cast directly, so a root of any type other than FrameLayout throws a
    // ClassCastException before the lookup runs.
    FrameLayout itemPageHomeImg = (FrameLayout) rootView;

    // With a single lookup there is no labeled block: a missing view throws at once, naming the
    // id's resource name.
    int id = R.id.itemPageLoginTxt;
    TextView itemPageLoginTxt = ViewBindings.findChildViewById(rootView, id);
    if (itemPageLoginTxt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPageLoginBinding((FrameLayout) rootView, itemPageHomeImg, itemPageLoginTxt);
  }
}

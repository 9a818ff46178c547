/*
 * Gives typed, final references to the views of the content_insert_weight layout. Both inflate
 * methods create the layout without attaching it through the inflater, optionally add it to a
 * parent, and hand the root to bind. bind looks up seven required children in a fixed order. At
 * the first one it cannot find, it throws a NullPointerException naming that id; otherwise it
 * casts the root to CoordinatorLayout and wraps everything in a new instance.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public final class ContentInsertWeightBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView defineTxt;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button nextOrangeBtn;

  /**
   * The weight input field; its type comes from the imported MaskedEditText class, so the view
   * with id weight_edittext must be of that type.
   */
  @NonNull
  public final MaskedEditText weightEdittext;

  @NonNull
  public final FrameLayout weightFrame;

  @NonNull
  public final TextView weightText;

  private ContentInsertWeightBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView defineTxt, @NonNull Button nextBtn,
      @NonNull Button nextOrangeBtn, @NonNull MaskedEditText weightEdittext,
      @NonNull FrameLayout weightFrame, @NonNull TextView weightText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.defineTxt = defineTxt;
    this.nextBtn = nextBtn;
    this.nextOrangeBtn = nextOrangeBtn;
    this.weightEdittext = weightEdittext;
    this.weightFrame = weightFrame;
    this.weightText = weightText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInsertWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInsertWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_insert_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInsertWeightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first null. For example, if nextOrangeBtn is
    // absent, id is left at R.id.nextOrangeBtn, and weight_edittext and the views after it are
    // never searched.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.defineTxt;
      TextView defineTxt = ViewBindings.findChildViewById(rootView, id);
      if (defineTxt == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextOrangeBtn;
      Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextOrangeBtn == null) {
        break missingId;
      }

      // The ids from here on use underscores while the fields use camelCase; each lookup must keep
      // using the layout's own id.
      id = R.id.weight_edittext;
      MaskedEditText weightEdittext = ViewBindings.findChildViewById(rootView, id);
      if (weightEdittext == null) {
        break missingId;
      }

      id = R.id.weight_frame;
      FrameLayout weightFrame = ViewBindings.findChildViewById(rootView, id);
      if (weightFrame == null) {
        break missingId;
      }

      id = R.id.weight_text;
      TextView weightText = ViewBindings.findChildViewById(rootView, id);
      if (weightText == null) {
        break missingId;
      }

      // The root is not searched by id; it must itself be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new ContentInsertWeightBinding((CoordinatorLayout) rootView, contentLayout, defineTxt,
          nextBtn, nextOrangeBtn, weightEdittext, weightFrame, weightText);
    }
    // Reached only through a break, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

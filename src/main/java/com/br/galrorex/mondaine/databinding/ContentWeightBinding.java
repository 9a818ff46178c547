/*
 * Binds the content_weight layout, rooted at a CoordinatorLayout, to seven child views, including
 * a MaskedEditText from an external masking library. Both inflate overloads build the tree from
 * that layout and pass it to bind, which resolves the children by id in declaration order. A
 * binding is returned only when every lookup succeeds. Otherwise the first missing id is reported
 * by resource name in a NullPointerException.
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

public final class ContentWeightBinding implements ViewBinding {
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
   * Bound from R.id.steps_text, the same id name the steps-and-sleep layout uses; each lookup
   * searches only the tree under the root it is given.
   */
  @NonNull
  public final TextView stepsText;

  @NonNull
  public final MaskedEditText weightEdittext;

  @NonNull
  public final FrameLayout weightFrame;

  /**
   * Private so only bind, after checking all seven children, can create an instance.
   */
  private ContentWeightBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView defineTxt, @NonNull Button nextBtn,
      @NonNull Button nextOrangeBtn, @NonNull TextView stepsText,
      @NonNull MaskedEditText weightEdittext, @NonNull FrameLayout weightFrame) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.defineTxt = defineTxt;
    this.nextBtn = nextBtn;
    this.nextOrangeBtn = nextOrangeBtn;
    this.stepsText = stepsText;
    this.weightEdittext = weightEdittext;
    this.weightFrame = weightFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; attaching is done below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWeightBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content_layout;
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

      id = R.id.steps_text;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.weight_edittext;
      // A view under weight_edittext that is not a MaskedEditText makes this assignment throw
      // ClassCastException rather than reach the missing-view path.
      MaskedEditText weightEdittext = ViewBindings.findChildViewById(rootView, id);
      if (weightEdittext == null) {
        break missingId;
      }

      id = R.id.weight_frame;
      FrameLayout weightFrame = ViewBindings.findChildViewById(rootView, id);
      if (weightFrame == null) {
        break missingId;
      }

      // nextBtn and nextOrangeBtn share a type, so their order here must match the constructor or
      // the two buttons would silently swap.
      return new ContentWeightBinding((CoordinatorLayout) rootView, contentLayout, defineTxt,
          nextBtn, nextOrangeBtn, stepsText, weightEdittext, weightFrame);
    }
    // id is the last one tried, for example R.id.weight_frame when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_more_dials layout, a ConstraintLayout holding a RecyclerView and a
 * LottieAnimationView, to typed fields. inflate builds the layout and passes its root to bind.
 * bind looks up the two ids in order and either constructs the binding or throws, naming the first
 * id it could not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.br.galrorex.mondaine.R;

public final class FragmentMoreDialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialsRecycler;

  @NonNull
  public final LottieAnimationView progressView;

  private FragmentMoreDialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialsRecycler, @NonNull LottieAnimationView progressView) {
    this.rootView = rootView;
    this.dialsRecycler = dialsRecycler;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreDialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreDialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachment off lets the inflater produce layout parameters for
    // that parent while still returning the layout root, which bind needs; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_more_dials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreDialsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dials_recycler;
      RecyclerView dialsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialsRecycler == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      // If dials_recycler was found but progress_view was not, id now holds progress_view, and
      // that is the name reported below.
      if (progressView == null) {
        break missingId;
      }

      return new FragmentMoreDialsBinding((ConstraintLayout) rootView, dialsRecycler, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

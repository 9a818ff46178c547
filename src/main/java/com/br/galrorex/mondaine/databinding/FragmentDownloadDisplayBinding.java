/*
 * Binds the layout used while watch dials download. It holds a progress indicator, an icon, a
 * title, a text, a completion layout and a next button. inflate builds the tree and calls bind,
 * which finds all six children by id in field order. bind returns a binding over a
 * ConstraintLayout root, or throws NullPointerException naming the first child it could not find.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentDownloadDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout downloadComplete;

  /**
   * Typed as the Material LinearProgressIndicator, so a view with this id of another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator downloadProgressIndicator;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView textDownloadDials;

  @NonNull
  public final TextView titleDownloadDials;

  /**
   * Only bind calls this, after all six lookups succeeded, so every field is non-null.
   */
  private FragmentDownloadDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout downloadComplete,
      @NonNull LinearProgressIndicator downloadProgressIndicator, @NonNull ImageView icDownload,
      @NonNull Button nextBtn, @NonNull TextView textDownloadDials,
      @NonNull TextView titleDownloadDials) {
    this.rootView = rootView;
    this.downloadComplete = downloadComplete;
    this.downloadProgressIndicator = downloadProgressIndicator;
    this.icDownload = icDownload;
    this.nextBtn = nextBtn;
    this.textDownloadDials = textDownloadDials;
    this.titleDownloadDials = titleDownloadDials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so layout parameters fit it, but false keeps the returned view as the
    // layout's root. The next lines attach it by hand, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadDisplayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block on the first missing view.
    int id;
    // Breaking out skips the constructor call below, and execution goes straight to the error path
    // with id still set.
    missingId: {
      id = R.id.download_complete;
      LinearLayout downloadComplete = ViewBindings.findChildViewById(rootView, id);
      if (downloadComplete == null) {
        break missingId;
      }

      id = R.id.download_progress_indicator;
      LinearProgressIndicator downloadProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressIndicator == null) {
        break missingId;
      }

      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      // nextBtn must be a Button or one of its subclasses; the assignment casts the found view to
      // that type.
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.text_download_dials;
      TextView textDownloadDials = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadDials == null) {
        break missingId;
      }

      id = R.id.title_download_dials;
      TextView titleDownloadDials = ViewBindings.findChildViewById(rootView, id);
      if (titleDownloadDials == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found.
      return new FragmentDownloadDisplayBinding((ConstraintLayout) rootView, downloadComplete,
          downloadProgressIndicator, icDownload, nextBtn, textDownloadDials, titleDownloadDials);
    }
    // For a missing progress indicator, the message names the full resource entry ending in
    // ":id/download_progress_indicator".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

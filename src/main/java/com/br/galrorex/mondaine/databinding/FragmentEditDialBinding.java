/*
 * Binds the views of the fragment_edit_dial layout to typed fields, so callers reach each child
 * without looking it up themselves. Both inflate overloads inflate the layout and then pass its
 * root to bind, which also serves callers that already hold the view. bind looks up 30 ids in a
 * fixed order under the root and stops at the first one that is absent, throwing an error that
 * names it. Only when every id is found does it call the private constructor, which stores the
 * root and each child. The binding keeps nothing but these final references into one view tree.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Implements ViewBinding so code that accepts any binding can get the layout root through getRoot;
 * the typed child fields are reachable only through this concrete class.
 */
public final class FragmentEditDialBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and each public field after it refer to the view that bind found under the matching
   * id. None is reassigned after construction, and none is null, because bind throws before
   * construction when any lookup fails.
   */
  @NonNull
  public final RelativeLayout backgroundImage;

  @NonNull
  public final RecyclerView colorsRecycler;

  @NonNull
  public final LinearLayout downInformation;

  @NonNull
  public final LinearLayout downloadComplete;

  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final LinearProgressIndicator downloadProgressIndicator;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final ConstraintLayout imgDialEdit;

  @NonNull
  public final TextView inferiorHour;

  @NonNull
  public final RelativeLayout inferiorInfo;

  @NonNull
  public final TextView inferiorTextBottom;

  @NonNull
  public final TextView inferiorTextTop;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button seeMoreBtn;

  @NonNull
  public final TextView superiorHour;

  @NonNull
  public final RelativeLayout superiorInfo;

  @NonNull
  public final TextView superiorTextBottom;

  @NonNull
  public final TextView superiorTextTop;

  /**
   * Declared as ImageView, so the view under id text1 must be an ImageView for the assignment in
   * bind to succeed. A view of another class there fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ImageView text1;

  @NonNull
  public final TextView textDownloadDials;

  @NonNull
  public final RelativeLayout timePosition;

  @NonNull
  public final TextView titleDownloadDials;

  @NonNull
  public final TextView titleEditModal;

  @NonNull
  public final LinearLayout topInformation;

  /**
   * Typed as plain View, so the views under view1 through view5 may be of any class without a cast
   * failure.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the constructor stores them without further checks.
   */
  private FragmentEditDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backgroundImage, @NonNull RecyclerView colorsRecycler,
      @NonNull LinearLayout downInformation, @NonNull LinearLayout downloadComplete,
      @NonNull ConstraintLayout downloadLayout,
      @NonNull LinearProgressIndicator downloadProgressIndicator,
      @NonNull ConstraintLayout editLayout, @NonNull ImageView icDownload,
      @NonNull ConstraintLayout imgDialEdit, @NonNull TextView inferiorHour,
      @NonNull RelativeLayout inferiorInfo, @NonNull TextView inferiorTextBottom,
      @NonNull TextView inferiorTextTop, @NonNull Button nextBtn, @NonNull Button seeMoreBtn,
      @NonNull TextView superiorHour, @NonNull RelativeLayout superiorInfo,
      @NonNull TextView superiorTextBottom, @NonNull TextView superiorTextTop,
      @NonNull ImageView text1, @NonNull TextView textDownloadDials,
      @NonNull RelativeLayout timePosition, @NonNull TextView titleDownloadDials,
      @NonNull TextView titleEditModal, @NonNull LinearLayout topInformation, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.colorsRecycler = colorsRecycler;
    this.downInformation = downInformation;
    this.downloadComplete = downloadComplete;
    this.downloadLayout = downloadLayout;
    this.downloadProgressIndicator = downloadProgressIndicator;
    this.editLayout = editLayout;
    this.icDownload = icDownload;
    this.imgDialEdit = imgDialEdit;
    this.inferiorHour = inferiorHour;
    this.inferiorInfo = inferiorInfo;
    this.inferiorTextBottom = inferiorTextBottom;
    this.inferiorTextTop = inferiorTextTop;
    this.nextBtn = nextBtn;
    this.seeMoreBtn = seeMoreBtn;
    this.superiorHour = superiorHour;
    this.superiorInfo = superiorInfo;
    this.superiorTextBottom = superiorTextBottom;
    this.superiorTextTop = superiorTextTop;
    this.text1 = text1;
    this.textDownloadDials = textDownloadDials;
    this.timePosition = timePosition;
    this.titleDownloadDials = titleDownloadDials;
    this.titleEditModal = titleEditModal;
    this.topInformation = topInformation;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no layout parameters are built for the root and
   * the caller must attach it.
   */
  @NonNull
  public static FragmentEditDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null because it is dereferenced to add the
   * root; a null parent with true throws a NullPointerException.
   */
  @NonNull
  public static FragmentEditDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attachment off, so the inflater builds layout parameters for that
    // parent without adding the view. Adding is done below, so bind always receives the layout
    // root itself rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_edit_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, whether inflated here or elsewhere.
   * The view must be the layout's outer ConstraintLayout, or the final cast throws a
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentEditDialBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call at its end and
    // landing on the error report below; the block itself ends in a return, so control reaches the
    // report only through a break.
    missingId: {
      // findChildViewById searches the root's children and their descendants and returns null
      // rather than throwing when the id is absent. The order of these lookups decides which id is
      // reported when several are missing.
      id = R.id.background_image;
      RelativeLayout backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.colors_recycler;
      RecyclerView colorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecycler == null) {
        break missingId;
      }

      id = R.id.down_information;
      LinearLayout downInformation = ViewBindings.findChildViewById(rootView, id);
      if (downInformation == null) {
        break missingId;
      }

      id = R.id.download_complete;
      LinearLayout downloadComplete = ViewBindings.findChildViewById(rootView, id);
      if (downloadComplete == null) {
        break missingId;
      }

      id = R.id.download_layout;
      ConstraintLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_progress_indicator;
      LinearProgressIndicator downloadProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressIndicator == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.ic_download;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.img_dial_edit;
      ConstraintLayout imgDialEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgDialEdit == null) {
        break missingId;
      }

      id = R.id.inferior_hour;
      TextView inferiorHour = ViewBindings.findChildViewById(rootView, id);
      if (inferiorHour == null) {
        break missingId;
      }

      id = R.id.inferior_info;
      RelativeLayout inferiorInfo = ViewBindings.findChildViewById(rootView, id);
      if (inferiorInfo == null) {
        break missingId;
      }

      id = R.id.inferior_text_bottom;
      TextView inferiorTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (inferiorTextBottom == null) {
        break missingId;
      }

      id = R.id.inferior_text_top;
      TextView inferiorTextTop = ViewBindings.findChildViewById(rootView, id);
      if (inferiorTextTop == null) {
        break missingId;
      }

      // Example: if next_btn is absent but the 13 ids before it resolve, this break fires with id
      // still set to next_btn, so the message names that view and the ids after it are never
      // looked up.
      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.seeMoreBtn;
      Button seeMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreBtn == null) {
        break missingId;
      }

      id = R.id.superior_hour;
      TextView superiorHour = ViewBindings.findChildViewById(rootView, id);
      if (superiorHour == null) {
        break missingId;
      }

      id = R.id.superior_info;
      RelativeLayout superiorInfo = ViewBindings.findChildViewById(rootView, id);
      if (superiorInfo == null) {
        break missingId;
      }

      id = R.id.superior_text_bottom;
      TextView superiorTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (superiorTextBottom == null) {
        break missingId;
      }

      id = R.id.superior_text_top;
      TextView superiorTextTop = ViewBindings.findChildViewById(rootView, id);
      if (superiorTextTop == null) {
        break missingId;
      }

      id = R.id.text1;
      ImageView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_download_dials;
      TextView textDownloadDials = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadDials == null) {
        break missingId;
      }

      id = R.id.time_position;
      RelativeLayout timePosition = ViewBindings.findChildViewById(rootView, id);
      if (timePosition == null) {
        break missingId;
      }

      id = R.id.title_download_dials;
      TextView titleDownloadDials = ViewBindings.findChildViewById(rootView, id);
      if (titleDownloadDials == null) {
        break missingId;
      }

      id = R.id.title_edit_modal;
      TextView titleEditModal = ViewBindings.findChildViewById(rootView, id);
      if (titleEditModal == null) {
        break missingId;
      }

      id = R.id.top_information;
      LinearLayout topInformation = ViewBindings.findChildViewById(rootView, id);
      if (topInformation == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned views. The arguments follow the constructor's
      // parameter order, which is alphabetical by field name. Many parameters share a type such as
      // TextView, so a reordering on one side would still compile but would silently swap views.
      return new FragmentEditDialBinding((ConstraintLayout) rootView, backgroundImage,
          colorsRecycler, downInformation, downloadComplete, downloadLayout,
          downloadProgressIndicator, editLayout, icDownload, imgDialEdit, inferiorHour,
          inferiorInfo, inferiorTextBottom, inferiorTextTop, nextBtn, seeMoreBtn, superiorHour,
          superiorInfo, superiorTextBottom, superiorTextTop, text1, textDownloadDials, timePosition,
          titleDownloadDials, titleEditModal, topInformation, view1, view2, view3, view4, view5);
    }
    // Turns the failing id into its full resource name, with package, type and entry, for a
    // readable message; an id unknown to the resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying that name, for example a message
    // ending in id/next_btn when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

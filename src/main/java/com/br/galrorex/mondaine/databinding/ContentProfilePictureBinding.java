/*
 * Gives typed, final references to the views of the content_profile_picture layout: two text
 * views, a content container and three buttons. Both inflate methods create the layout without the
 * inflater attaching it, optionally add it to the parent, and then call bind. bind finds each
 * required child by id in a fixed order. It throws a NullPointerException naming the first missing
 * id, and otherwise builds the instance around the root cast to CoordinatorLayout.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class ContentProfilePictureBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id activate_bluetooth_Txt; the field name is the camelCase form of that id.
   */
  @NonNull
  public final TextView activateBluetoothTxt;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button nextOrangeBtn;

  @NonNull
  public final Button openCamera;

  @NonNull
  public final Button openGallery;

  @NonNull
  public final TextView profilePictureMain;

  private ContentProfilePictureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView activateBluetoothTxt, @NonNull RelativeLayout contentLayout,
      @NonNull Button nextOrangeBtn, @NonNull Button openCamera, @NonNull Button openGallery,
      @NonNull TextView profilePictureMain) {
    this.rootView = rootView;
    this.activateBluetoothTxt = activateBluetoothTxt;
    this.contentLayout = contentLayout;
    this.nextOrangeBtn = nextOrangeBtn;
    this.openCamera = openCamera;
    this.openGallery = openGallery;
    this.profilePictureMain = profilePictureMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller must place getRoot()
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's root and not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.content_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfilePictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to the shared throw below. A successful run
    // returns from inside the block, so the throw runs only when a view is missing.
    missingId: {
      // The first lookup; if this view is missing, none of the later ids are checked.
      id = R.id.activate_bluetooth_Txt;
      TextView activateBluetoothTxt = ViewBindings.findChildViewById(rootView, id);
      if (activateBluetoothTxt == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nextOrangeBtn;
      Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextOrangeBtn == null) {
        break missingId;
      }

      id = R.id.openCamera;
      Button openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.openGallery;
      Button openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      id = R.id.profile_picture_main;
      TextView profilePictureMain = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureMain == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, since this cast is not guarded.
      return new ContentProfilePictureBinding((CoordinatorLayout) rootView, activateBluetoothTxt,
          contentLayout, nextOrangeBtn, openCamera, openGallery, profilePictureMain);
    }
    // id still holds the lookup that failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

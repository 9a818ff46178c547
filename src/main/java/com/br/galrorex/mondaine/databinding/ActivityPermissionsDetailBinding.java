package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.br.galrorex.mondaine.R;

/**
 * Base binding for the permissions screen: per permission a row, its status icon, its arrow and its
 * "permanently denied" text, plus the close text.
 */
public abstract class ActivityPermissionsDetailBinding extends ViewDataBinding {
  /**
   * The five row layouts fill slots 1 to 5 of ActivityPermissionsDetailBindingImpl's bindings
   * array; each field is final and set once, in the constructor.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ConstraintLayout constraintLayoutDevicesAround;

  @NonNull
  public final ConstraintLayout constraintLayoutLocation;

  @NonNull
  public final ConstraintLayout constraintLayoutPhone;

  @NonNull
  public final ConstraintLayout constraintLayoutStorage;

  /**
   * Arrow images fill slots 6 to 10, in the same camera, devices around, location, phone, storage
   * order as the rows.
   */
  @NonNull
  public final ImageView imageViewArrowCamera;

  @NonNull
  public final ImageView imageViewArrowDevicesAround;

  @NonNull
  public final ImageView imageViewArrowLocation;

  @NonNull
  public final ImageView imageViewArrowPhone;

  @NonNull
  public final ImageView imageViewArrowStorage;

  /**
   * Status icons fill slots 11 to 15, in the same order.
   */
  @NonNull
  public final ImageView imageViewIconPermissionStatusCamera;

  @NonNull
  public final ImageView imageViewIconPermissionStatusDevicesAround;

  @NonNull
  public final ImageView imageViewIconPermissionStatusLocation;

  @NonNull
  public final ImageView imageViewIconPermissionStatusPhone;

  @NonNull
  public final ImageView imageViewIconPermissionStatusStorage;

  /**
   * The close text is slot 16; the five denied texts after it take slots 17 to 21, in the rows'
   * order.
   */
  @NonNull
  public final TextView textViewClose;

  /**
   * Denied texts by slot: camera 17, devices around 18, location 19, phone 20, storage 21.
   */
  @NonNull
  public final TextView textViewPermissionCameraPermanentlyDenied;

  @NonNull
  public final TextView textViewPermissionDevicesAroundPermanentlyDenied;

  @NonNull
  public final TextView textViewPermissionLocationPermanentlyDenied;

  @NonNull
  public final TextView textViewPermissionPhonePermanentlyDenied;

  @NonNull
  public final TextView textViewPermissionStoragePermanentlyDenied;

  /**
   * Slot 22, kept as a plain View rather than a widget type; no other permission has a divider
   * field.
   */
  @NonNull
  public final View viewDividerDevicesAround;

  /**
   * The parameter order must match the casts in ActivityPermissionsDetailBindingImpl's
   * constructor, which passes bindings[1] to bindings[22] in this order and 0 for
   * _localFieldCount, since nothing here is observed. Swapping two parameters of the same type
   * would still compile but bind the wrong views.
   */
  protected ActivityPermissionsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayoutCamera, ConstraintLayout constraintLayoutDevicesAround, ConstraintLayout constraintLayoutLocation, ConstraintLayout constraintLayoutPhone, ConstraintLayout constraintLayoutStorage, ImageView imageViewArrowCamera, ImageView imageViewArrowDevicesAround, ImageView imageViewArrowLocation, ImageView imageViewArrowPhone, ImageView imageViewArrowStorage, ImageView imageViewIconPermissionStatusCamera, ImageView imageViewIconPermissionStatusDevicesAround, ImageView imageViewIconPermissionStatusLocation, ImageView imageViewIconPermissionStatusPhone, ImageView imageViewIconPermissionStatusStorage, TextView textViewClose, TextView textViewPermissionCameraPermanentlyDenied, TextView textViewPermissionDevicesAroundPermanentlyDenied, TextView textViewPermissionLocationPermanentlyDenied, TextView textViewPermissionPhonePermanentlyDenied, TextView textViewPermissionStoragePermanentlyDenied, View viewDividerDevicesAround) {
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments: the views are looked up from the layout once, and these final references
    // keep pointing at them for the life of the binding.
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.constraintLayoutDevicesAround = constraintLayoutDevicesAround;
    this.constraintLayoutLocation = constraintLayoutLocation;
    this.constraintLayoutPhone = constraintLayoutPhone;
    this.constraintLayoutStorage = constraintLayoutStorage;
    this.imageViewArrowCamera = imageViewArrowCamera;
    this.imageViewArrowDevicesAround = imageViewArrowDevicesAround;
    this.imageViewArrowLocation = imageViewArrowLocation;
    this.imageViewArrowPhone = imageViewArrowPhone;
    this.imageViewArrowStorage = imageViewArrowStorage;
    this.imageViewIconPermissionStatusCamera = imageViewIconPermissionStatusCamera;
    this.imageViewIconPermissionStatusDevicesAround = imageViewIconPermissionStatusDevicesAround;
    this.imageViewIconPermissionStatusLocation = imageViewIconPermissionStatusLocation;
    this.imageViewIconPermissionStatusPhone = imageViewIconPermissionStatusPhone;
    this.imageViewIconPermissionStatusStorage = imageViewIconPermissionStatusStorage;
    this.textViewClose = textViewClose;
    this.textViewPermissionCameraPermanentlyDenied = textViewPermissionCameraPermanentlyDenied;
    this.textViewPermissionDevicesAroundPermanentlyDenied = textViewPermissionDevicesAroundPermanentlyDenied;
    this.textViewPermissionLocationPermanentlyDenied = textViewPermissionLocationPermanentlyDenied;
    this.textViewPermissionPhonePermanentlyDenied = textViewPermissionPhonePermanentlyDenied;
    this.textViewPermissionStoragePermanentlyDenied = textViewPermissionStoragePermanentlyDenied;
    this.viewDividerDevicesAround = viewDividerDevicesAround;
  }

  @NonNull
  public static ActivityPermissionsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component set on
    // DataBindingUtil; the caller must add the returned root itself, for example through
    // setContentView. Because it is static on the abstract class, callers get the binding without
    // naming ActivityPermissionsDetailBindingImpl.
    return ViewDataBinding.<ActivityPermissionsDetailBinding>inflateInternal(inflater, R.layout.activity_permissions_detail, null, false, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Binds the devices_item layout, rooted at a RelativeLayout, to its progress bar, two text views,
 * an inner layout and an image. bind resolves the children by id and returns an instance only when
 * all of them are present. Otherwise it names the first missing id in a NullPointerException.
 * Unlike the other fields, deviceItemLayout is not looked up: it is the root view itself, so it
 * and getRoot return the same object.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

public final class DevicesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar customProgressBar;

  /**
   * Same object as rootView; bind assigns the cast root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout deviceItemLayout;

  @NonNull
  public final TextView deviceMac;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout infosLayout;

  @NonNull
  public final ImageView tick;

  private DevicesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar customProgressBar, @NonNull RelativeLayout deviceItemLayout,
      @NonNull TextView deviceMac, @NonNull TextView deviceName, @NonNull RelativeLayout infosLayout,
      @NonNull ImageView tick) {
    this.rootView = rootView;
    this.customProgressBar = customProgressBar;
    this.deviceItemLayout = deviceItemLayout;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
    this.infosLayout = infosLayout;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row is not attached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a parent only supplies layout params; the explicit addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.custom_progress_bar;
      ProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      // No lookup or null check here because the root itself fills this field; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout deviceItemLayout = (RelativeLayout) rootView;

      id = R.id.device_mac;
      TextView deviceMac = ViewBindings.findChildViewById(rootView, id);
      if (deviceMac == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.infosLayout;
      RelativeLayout infosLayout = ViewBindings.findChildViewById(rootView, id);
      if (infosLayout == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside deviceItemLayout, so both constructor
      // arguments hold the same view.
      return new DevicesItemBinding((RelativeLayout) rootView, customProgressBar, deviceItemLayout,
          deviceMac, deviceName, infosLayout, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the content_device_connected layout to a CoordinatorLayout root plus five typed views. Both
 * inflate overloads create the layout and call bind, and bind checks beginBtn, contentLayout,
 * deviceConnectedTxt, readyToStartTXT and success in that order, returning a binding only when
 * every one exists. Otherwise it throws a NullPointerException naming the first missing view's
 * resource.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

/** ViewBinding for content_device_connected.xml */
public final class ContentDeviceConnectedBinding implements ViewBinding {
    @NonNull private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * beginBtn is the only Button in this binding; the other children are a RelativeLayout and
     * three TextViews.
     */
    @NonNull public final android.widget.Button beginBtn;
    @NonNull public final android.widget.RelativeLayout contentLayout;
    @NonNull public final android.widget.TextView deviceConnectedTxt;
    @NonNull public final android.widget.TextView readyToStartTXT;
    @NonNull public final android.widget.TextView success;

    /**
     * Private, so bind is the only path to an instance and every argument has already passed its
     * null check.
     */
    private ContentDeviceConnectedBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull android.widget.Button beginBtn,
            @NonNull android.widget.RelativeLayout contentLayout,
            @NonNull android.widget.TextView deviceConnectedTxt,
            @NonNull android.widget.TextView readyToStartTXT,
            @NonNull android.widget.TextView success) {
        this.rootView = rootView;
        this.beginBtn = beginBtn;
        this.contentLayout = contentLayout;
        this.deviceConnectedTxt = deviceConnectedTxt;
        this.readyToStartTXT = readyToStartTXT;
        this.success = success;
    }

    /**
     * Returns the root cast in bind; the return type narrows ViewBinding's View to
     * CoordinatorLayout.
     */
    @NonNull @Override public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() { return rootView; }

    @NonNull
    public static ContentDeviceConnectedBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    @NonNull
    public static ContentDeviceConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.content_device_connected, parent, false);
        // Attaches only on request and only after inflating without attaching, so bind gets the
        // layout root; parent must be non-null in that case.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ContentDeviceConnectedBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            // beginBtn is looked up first, so if it and success are both missing the message names
            // beginBtn.
            id = R.id.beginBtn;
            android.widget.Button beginBtn = ViewBindings.findChildViewById(rootView, id);
            if (beginBtn == null) break missingId;
            id = R.id.contentLayout;
            android.widget.RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.deviceConnectedTxt;
            android.widget.TextView deviceConnectedTxt = ViewBindings.findChildViewById(rootView, id);
            if (deviceConnectedTxt == null) break missingId;
            id = R.id.readyToStartTXT;
            android.widget.TextView readyToStartTXT = ViewBindings.findChildViewById(rootView, id);
            if (readyToStartTXT == null) break missingId;
            id = R.id.success;
            android.widget.TextView success = ViewBindings.findChildViewById(rootView, id);
            if (success == null) break missingId;

            // Only reached with all five children present; the cast requires the layout's root to
            // be a CoordinatorLayout.
            return new ContentDeviceConnectedBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, beginBtn, contentLayout, deviceConnectedTxt, readyToStartTXT, success);
        }
        // Converts the failed id into a resource name, for example one ending in
        // id/readyToStartTXT, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

/*
 * Wraps the activity_profile_picture layout and exposes only its CoordinatorLayout root. Both
 * inflate overloads lead to bind, which just checks for null and casts the root.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.br.galrorex.mondaine.R;

public final class ActivityProfilePictureBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityProfilePictureBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params. If
        // attachToParent is true with a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_profile_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfilePictureBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with the message "rootView" instead of
        // failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a CoordinatorLayout throws ClassCastException here.
        return new ActivityProfilePictureBinding((CoordinatorLayout) rootView);
    }
}

/*
 * Wraps the activity_select_watch layout, exposing just its CoordinatorLayout root and no child
 * views. Each inflate path ends in bind, which rejects null and casts the root.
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

public final class ActivitySelectWatchBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivitySelectWatchBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectWatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching is a separate step,
        // and it fails with a NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_select_watch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectWatchBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a CoordinatorLayout throws ClassCastException at this cast.
        return new ActivitySelectWatchBinding((CoordinatorLayout) rootView);
    }
}

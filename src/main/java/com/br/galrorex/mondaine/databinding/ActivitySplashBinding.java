/*
 * Binds the activity_splash layout. The single named view, relativeLayout, is the
 * CoordinatorLayout root itself, so getRoot and relativeLayout return the same object. Each
 * inflate path ends in bind, which checks for null and casts the root.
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

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Despite its name, the field's type is CoordinatorLayout, and it always refers to the root
     * view.
     */
    @NonNull
    public final CoordinatorLayout relativeLayout;

    private ActivitySplashBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout relativeLayout) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. With attachToParent set to true, a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Rejects a null root with the message "rootView" before either cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens here; the root is reused as the relativeLayout view, so a root
        // of another class throws ClassCastException.
        CoordinatorLayout relativeLayout = (CoordinatorLayout) rootView;

        return new ActivitySplashBinding((CoordinatorLayout) rootView, relativeLayout);
    }
}

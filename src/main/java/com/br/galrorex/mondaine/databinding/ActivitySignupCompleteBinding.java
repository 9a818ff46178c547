/*
 * Holds the CoordinatorLayout root of the activity_signup_complete layout and nothing else.
 * inflate builds the view and delegates to bind, which checks for null and casts.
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

public final class ActivitySignupCompleteBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivitySignupCompleteBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignupCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent but without attaching, so the parent only provides layout
        // params. A null parent with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.activity_signup_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignupCompleteBinding bind(@NonNull View rootView) {
        // A null argument is rejected up front with a NullPointerException carrying the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException here.
        return new ActivitySignupCompleteBinding((CoordinatorLayout) rootView);
    }
}

/*
 * Wraps the activity_steps_sleep layout and exposes only its CoordinatorLayout root. Both inflate
 * overloads finish in bind, which null-checks and casts the view.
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

public final class ActivityStepsSleepBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    private ActivityStepsSleepBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStepsSleepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStepsSleepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params without the root being attached. attachToParent set to
        // true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_steps_sleep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStepsSleepBinding bind(@NonNull View rootView) {
        // Fails fast with the message "rootView" when given null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a CoordinatorLayout root; any other class throws ClassCastException.
        return new ActivityStepsSleepBinding((CoordinatorLayout) rootView);
    }
}

/*
 * Binds the content_goals layout, whose root is a LinearLayout rather than the CoordinatorLayout
 * used by the other bindings here, to its two RelativeLayout children. inflate builds the tree and
 * calls bind, which requires both sleepButton and stepsButton and throws a NullPointerException
 * naming the first one missing.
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

/** ViewBinding for content_goals.xml */
public final class ContentGoalsBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull public final android.widget.RelativeLayout sleepButton;
    @NonNull public final android.widget.RelativeLayout stepsButton;

    private ContentGoalsBinding(
            @NonNull android.widget.LinearLayout rootView,
            @NonNull android.widget.RelativeLayout sleepButton,
            @NonNull android.widget.RelativeLayout stepsButton) {
        this.rootView = rootView;
        this.sleepButton = sleepButton;
        this.stepsButton = stepsButton;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ContentGoalsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    @NonNull
    public static ContentGoalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so inflate returns the LinearLayout root; attaching follows
        // only on request and needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.content_goals, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ContentGoalsBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            // sleepButton is checked before stepsButton, so with both missing the message names
            // sleepButton.
            id = R.id.sleepButton;
            android.widget.RelativeLayout sleepButton = ViewBindings.findChildViewById(rootView, id);
            if (sleepButton == null) break missingId;
            id = R.id.stepsButton;
            android.widget.RelativeLayout stepsButton = ViewBindings.findChildViewById(rootView, id);
            if (stepsButton == null) break missingId;

            // Reached only when both children were found; the root cast is the last step that can
            // fail.
            return new ContentGoalsBinding((android.widget.LinearLayout) rootView, sleepButton, stepsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

/*
 * Wraps the alarms layout's root with typed references to its fragment container and its toolbar
 * include. inflate inflates the layout and hands the root to bind. bind looks up each required
 * child and builds the nested toolbar binding; a missing child makes bind throw, naming that
 * view's id.
 */
package com.br.galrorex.mondaine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.br.galrorex.mondaine.R;

/**
 * Holds the views of the alarms layout, looked up once so callers need no repeated id
 * searches.
 */
public final class ActivityMyAlarmsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerMyAlarms;

    @NonNull
    public final LayoutMaterialToolbarBinding toolbarLayout;

    private ActivityMyAlarmsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainerMyAlarms,
            @NonNull LayoutMaterialToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.fragmentContainerMyAlarms = fragmentContainerMyAlarms;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyAlarmsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the layout takes its params from parent without
        // being added to it; attachToParent then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_alarms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyAlarmsBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break the message names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.fragment_container_my_alarms;
            FragmentContainerView fragmentContainerMyAlarms = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerMyAlarms == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The toolbar id points at an included layout's root, which gets its own binding.
            LayoutMaterialToolbarBinding binding_toolbarLayout = LayoutMaterialToolbarBinding.bind(toolbarLayout);

            return new ActivityMyAlarmsBinding((ConstraintLayout) rootView,
                    fragmentContainerMyAlarms, binding_toolbarLayout);
        }
        // For example, a layout without the toolbar yields "Missing required view with ID: "
        // followed by a name like package:id/toolbar_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

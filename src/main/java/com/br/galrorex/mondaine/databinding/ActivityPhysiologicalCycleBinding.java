/*
 * Binds the activity_physiological_cycle layout. Both inflate overloads end in bind, which finds
 * the fragment container and the toolbar view by ID. It wraps the toolbar view in its own
 * LayoutMaterialToolbarBinding. If a required view is absent, bind throws a NullPointerException
 * naming the first missing ID, checking in field order.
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

public final class ActivityPhysiologicalCycleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainerPhysiologicalCycle;

    @NonNull
    public final LayoutMaterialToolbarBinding toolbarLayout;

    private ActivityPhysiologicalCycleBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainerPhysiologicalCycle,
            @NonNull LayoutMaterialToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.fragmentContainerPhysiologicalCycle = fragmentContainerPhysiologicalCycle;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhysiologicalCycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhysiologicalCycleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can size the root from
        // the parent without adding it. Attaching happens below, only on request. If
        // attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_physiological_cycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhysiologicalCycleBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block. At that point id still holds the
        // ID that was not found, and the code after the block uses it to build the error message.
        missingId: {
            id = R.id.fragment_container_physiological_cycle;
            FragmentContainerView fragmentContainerPhysiologicalCycle = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerPhysiologicalCycle == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Only the binding returned for the toolbar view is stored, not the raw view itself.
            LayoutMaterialToolbarBinding binding_toolbarLayout = LayoutMaterialToolbarBinding.bind(toolbarLayout);

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityPhysiologicalCycleBinding((ConstraintLayout) rootView,
                    fragmentContainerPhysiologicalCycle, binding_toolbarLayout);
        }
        // This line is reached only after a null lookup. getResourceName turns the numeric id into
        // its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

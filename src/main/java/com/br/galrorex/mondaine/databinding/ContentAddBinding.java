/*
 * Binds the content_add layout: the inflate overloads create the view tree and pass its root to
 * bind, which looks up a RecyclerView, a RelativeLayout and an ImageView and wraps them with the
 * CoordinatorLayout root in a holder whose fields are all final. A child that is not found aborts
 * binding with a NullPointerException naming that child's resource id.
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

/**
 * ViewBinding for content_add.xml
 */
public final class ContentAddBinding implements ViewBinding {
    /**
     * Set only from bind's cast of the view it received, so any root other than a
     * CoordinatorLayout fails there with ClassCastException.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    // Views
    @NonNull public final androidx.recyclerview.widget.RecyclerView activitiesRecycler;
    @NonNull public final android.widget.RelativeLayout contentLayout;
    @NonNull public final android.widget.ImageView person;

    private ContentAddBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView activitiesRecycler,
            @NonNull android.widget.RelativeLayout contentLayout,
            @NonNull android.widget.ImageView person) {
        this.rootView = rootView;
        this.activitiesRecycler = activitiesRecycler;
        this.contentLayout = contentLayout;
        this.person = person;
    }

    @NonNull
    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded because inflating with true would return parent rather
        // than the layout's root; the addView below attaches it instead and needs parent to be
        // non-null.
        android.view.View root = inflater.inflate(R.layout.content_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAddBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            // Lookups run in the order recycler, contentLayout, person; if both the recycler and
            // person are missing, only the recycler's id is reported, since the first failure
            // breaks out of the block.
            id = R.id.activities_recycler;
            androidx.recyclerview.widget.RecyclerView activitiesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (activitiesRecycler == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            android.widget.RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.person;
            android.widget.ImageView person = ViewBindings.findChildViewById(rootView, id);
            if (person == null) {
                break missingId;
            }

            return new ContentAddBinding(
                    (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, // root is CoordinatorLayout
                    activitiesRecycler,
                    contentLayout,
                    person
            );
        }
        // id still holds the last value assigned in the block, which is the id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

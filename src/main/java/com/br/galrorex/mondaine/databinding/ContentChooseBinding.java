/*
 * Gives typed access to the eight named views of the content_choose layout under a
 * CoordinatorLayout root. inflate builds the tree from R.layout.content_choose, attaching it to a
 * parent only on request, and every path ends in bind, which looks each child up by id in a fixed
 * order. bind returns a fully filled binding or throws a NullPointerException naming the first id
 * it could not find, and the private constructor keeps any other path from creating one.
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
 * ViewBinding for content_choose.xml
 */
public final class ContentChooseBinding implements ViewBinding {
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    // Views
    @NonNull public final androidx.recyclerview.widget.RecyclerView activitiesRecycler;
    @NonNull public final android.widget.TextView activitiesText;
    /**
     * Here contentLayout is a ScrollView, while the other bindings in this package that have this
     * id bind it as a RelativeLayout, so the field's type differs by screen even though
     * R.id.contentLayout is one constant.
     */
    @NonNull public final android.widget.ScrollView contentLayout;
    @NonNull public final android.widget.TextView defineTxt;
    /**
     * Bound as a plain View, so only View methods are available on this field whatever concrete
     * view the layout uses for this id.
     */
    @NonNull public final android.view.View lineSeparator;
    @NonNull public final android.widget.Button nextBtn;
    @NonNull public final android.widget.Button nextOrangeBtn;
    @NonNull public final android.widget.TextView stepsText;

    /**
     * Receives every view already checked non-null by bind, in the same order the fields are
     * declared.
     */
    private ContentChooseBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView activitiesRecycler,
            @NonNull android.widget.TextView activitiesText,
            @NonNull android.widget.ScrollView contentLayout,
            @NonNull android.widget.TextView defineTxt,
            @NonNull android.view.View lineSeparator,
            @NonNull android.widget.Button nextBtn,
            @NonNull android.widget.Button nextOrangeBtn,
            @NonNull android.widget.TextView stepsText) {
        this.rootView = rootView;
        this.activitiesRecycler = activitiesRecycler;
        this.activitiesText = activitiesText;
        this.contentLayout = contentLayout;
        this.defineTxt = defineTxt;
        this.lineSeparator = lineSeparator;
        this.nextBtn = nextBtn;
        this.nextOrangeBtn = nextOrangeBtn;
        this.stepsText = stepsText;
    }

    @NonNull
    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false in every case so it returns the new root, not parent; attaching,
        // if asked, happens in the next step and throws NullPointerException when parent is null.
        android.view.View root = inflater.inflate(R.layout.content_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentChooseBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            // Failure order follows field order: activities_recycler is checked first and
            // steps_text last, so with both missing the error names activities_recycler.
            id = R.id.activities_recycler;
            androidx.recyclerview.widget.RecyclerView activitiesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (activitiesRecycler == null) {
                break missingId;
            }

            id = R.id.activities_text;
            android.widget.TextView activitiesText = ViewBindings.findChildViewById(rootView, id);
            if (activitiesText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            android.widget.ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.defineTxt;
            android.widget.TextView defineTxt = ViewBindings.findChildViewById(rootView, id);
            if (defineTxt == null) {
                break missingId;
            }

            // lineSeparator is required like every other field; a layout without a view of this id
            // makes bind throw rather than leave the field null.
            id = R.id.lineSeparator;
            android.view.View lineSeparator = ViewBindings.findChildViewById(rootView, id);
            if (lineSeparator == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            android.widget.Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.nextOrangeBtn;
            android.widget.Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextOrangeBtn == null) {
                break missingId;
            }

            id = R.id.steps_text;
            android.widget.TextView stepsText = ViewBindings.findChildViewById(rootView, id);
            if (stepsText == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the root cast is the last step that
            // can fail.
            return new ContentChooseBinding(
                    (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, // root is CoordinatorLayout
                    activitiesRecycler,
                    activitiesText,
                    contentLayout,
                    defineTxt,
                    lineSeparator,
                    nextBtn,
                    nextOrangeBtn,
                    stepsText
            );
        }
        // For a missing steps_text the message reads Missing required view with ID: followed by a
        // name in package:id/steps_text form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

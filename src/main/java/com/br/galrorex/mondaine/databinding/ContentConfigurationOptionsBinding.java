/*
 * Binds the content_configuration_options layout, whose root must be a CoordinatorLayout, to four
 * typed fields. The inflate overloads build the tree and defer to bind, which looks up
 * contentLayout, dailyText, nextOrangeBtn and optionTxt in that order. It stops at the first one
 * missing by throwing a NullPointerException carrying that view's resource name, so a returned
 * binding always has all four views.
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
 * ViewBinding for content_configuration_options.xml
 */
public final class ContentConfigurationOptionsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as a CoordinatorLayout
     * rather than a plain View.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    // Views
    @NonNull public final android.widget.RelativeLayout contentLayout;
    @NonNull public final android.widget.TextView dailyText;
    @NonNull public final android.widget.Button nextOrangeBtn;
    @NonNull public final android.widget.TextView optionTxt;

    private ContentConfigurationOptionsBinding(
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @NonNull android.widget.RelativeLayout contentLayout,
            @NonNull android.widget.TextView dailyText,
            @NonNull android.widget.Button nextOrangeBtn,
            @NonNull android.widget.TextView optionTxt) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dailyText = dailyText;
        this.nextOrangeBtn = nextOrangeBtn;
        this.optionTxt = optionTxt;
    }

    @NonNull
    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentConfigurationOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent and attachToParent false, the parent only shapes the root's layout params and
     * the caller attaches the view itself; with attachToParent true, parent must not be null.
     */
    @NonNull
    public static ContentConfigurationOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, because attaching here would make inflate return
        // parent and bind would then run on the wrong view.
        android.view.View root = inflater.inflate(R.layout.content_configuration_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentConfigurationOptionsBinding bind(@NonNull View rootView) {
        int id;
        // Stops at the first absent child and reports its id
        missingId: {
            id = R.id.contentLayout;
            android.widget.RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.dailyText;
            android.widget.TextView dailyText = ViewBindings.findChildViewById(rootView, id);
            if (dailyText == null) {
                break missingId;
            }

            id = R.id.nextOrangeBtn;
            android.widget.Button nextOrangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextOrangeBtn == null) {
                break missingId;
            }

            id = R.id.optionTxt;
            android.widget.TextView optionTxt = ViewBindings.findChildViewById(rootView, id);
            if (optionTxt == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout;
            // by this point all four children are known to be non-null.
            return new ContentConfigurationOptionsBinding(
                    (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                    contentLayout,
                    dailyText,
                    nextOrangeBtn,
                    optionTxt
            );
        }
        // Resolves the id of the failed lookup to its name, for example one ending in id/optionTxt
        // when only optionTxt is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

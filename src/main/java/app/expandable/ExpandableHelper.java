/*
 * Tracks an expandable widget's expanded flag and component-id hint, saves and restores both
 * through a Bundle, and tells a parent CoordinatorLayout when the widget's view changes. The
 * widget passed in must also be a View, since the constructor casts it.
 */
package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableHelper {
    public boolean expanded = false;
    public int expandedComponentIdHint = 0;
    @NonNull
    public final View view;

    public ExpandableHelper(ExpandableWidget widget) {
        view = (View) widget;
    }

    public final void notifyDependents() {
        ViewParent parent = view.getParent();
        // Only a direct CoordinatorLayout parent is told, so that its behaviors depending on this
        // view can react; any other parent is ignored.
        if (parent instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            coordinatorLayout.dispatchDependentViewsChanged( view);
        }
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void restoreState(@NonNull Bundle bundle) {
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // Dependents are told only when the restored state is expanded; missing keys restore false
        // and 0.
        if (expanded) {
            notifyDependents();
        }

    }

    @NonNull
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    public void setExpandedComponentIdHint(int id) {
        expandedComponentIdHint = id;
    }
}

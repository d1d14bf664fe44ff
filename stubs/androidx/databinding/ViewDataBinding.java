// Stand-in for androidx.databinding.ViewDataBinding (androidx.databinding:databinding-runtime, not
// served by Maven Central): the base of the generated bindings. It inflates through DataBindingUtil,
// maps the views of a plain layout to the binding's slots, binds included layouts with their own
// binding classes and runs pending bindings on the root view's thread.
package androidx.databinding;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import org.xmlpull.v1.XmlPullParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** The layout each bound root was inflated from, recorded by DataBindingUtil.bind. */
    static final Map<View, Integer> sLayoutIds = new WeakHashMap<>();
    /** The binding of each root, set by setRootTag (weakly held: the binding holds its root). */
    private static final Map<View, WeakReference<ViewDataBinding>> sBindings = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private final LifecycleEventObserver mOnStart = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    /** Sets a variable of the layout; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Bindings requested while the owner is stopped run when it starts again. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStart);
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Runs the pending bindings now; an included binding runs those of the binding it is part of. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /** Runs the pending bindings of an included binding, from its parent's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Schedules executePendingBindings: posted to the root view (which runs it once the view is
     * attached), or run at once on a thread without a looper.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        if (Looper.myLooper() == null) {
            mRebindRunnable.run();
        } else {
            mRoot.post(mRebindRunnable);
        }
    }

    /** Makes an included binding part of this one: its rebinds run through this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Ties this binding to its root view, for DataBindingUtil.getBinding. */
    protected void setRootTag(View view) {
        sBindings.put(view, new WeakReference<>(this));
    }

    static ViewDataBinding getBinding(View view) {
        WeakReference<ViewDataBinding> binding = sBindings.get(view);
        return binding == null ? null : binding.get();
    }

    /** Drops the pending rebind and the lifecycle observer. */
    public void unbind() {
        mRoot.removeCallbacks(mRebindRunnable);
        synchronized (this) {
            mPendingRebind = false;
        }
        setLifecycleOwner(null);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Fills the binding's slots from the views under {@code root}: the root by its "layout/..._N" tag
     * (slot 0 when untagged), views by a "binding_N" tag or by their id in {@code viewsWithIds}, and
     * each included layout by the binding of its root, found by the id of its &lt;include&gt; (or the
     * id its own layout gives its root). A slot that holds the parent of includes and has no id of its
     * own gets that parent. The views inside an included layout belong to its binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        Set<View> includedRoots = new HashSet<>();
        Map<Integer, View> includeParents = new HashMap<>();
        if (includes != null) {
            List<int[]> includeTags = readIncludes(root);
            for (int parent = 0; parent < includes.layouts.length; parent++) {
                if (includes.layouts[parent] == null) {
                    continue;
                }
                for (int i = 0; i < includes.layouts[parent].length; i++) {
                    int layoutId = includes.layoutIds[parent][i];
                    View view = findIncluded(root, layoutId, includeTags);
                    if (view == null) {
                        continue;
                    }
                    includedRoots.add(view);
                    bindings[includes.indexes[parent][i]] = DataBindingUtil.bind(bindingComponent, view, layoutId);
                    includeParents.put(parent, (View) view.getParent());
                }
            }
        }
        mapViews(root, true, bindings, viewsWithIds, includedRoots);
        for (Map.Entry<Integer, View> entry : includeParents.entrySet()) {
            if (bindings[entry.getKey()] == null) {
                bindings[entry.getKey()] = entry.getValue();
            }
        }
        return bindings;
    }

    private static void mapViews(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds,
            Set<View> includedRoots) {
        if (!isRoot && includedRoots.contains(view)) {
            return;
        }
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String s = (String) tag;
            if (isRoot && s.startsWith("layout")) {
                index = Integer.parseInt(s.substring(s.lastIndexOf('_') + 1));
            } else if (s.startsWith("binding_")) {
                index = Integer.parseInt(s.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index < 0 && isRoot) {
            index = 0;
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), false, bindings, viewsWithIds, includedRoots);
            }
        }
    }

    /** The {layout, id} of each &lt;include&gt; in the layout {@code root} was inflated from, in order. */
    private static List<int[]> readIncludes(View root) {
        List<int[]> result = new ArrayList<>();
        Integer layoutId = sLayoutIds.get(root);
        if (layoutId == null) {
            return result;
        }
        try (XmlResourceParser parser = root.getResources().getLayout(layoutId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "include".equals(parser.getName())) {
                    result.add(new int[] { parser.getAttributeResourceValue(null, "layout", 0),
                            parser.getAttributeResourceValue(ANDROID_NS, "id", 0) });
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the includes of layout " + layoutId, e);
        }
        return result;
    }

    private static View findIncluded(View root, int layoutId, List<int[]> includeTags) {
        int id = 0;
        for (int i = 0; i < includeTags.size(); i++) {
            if (includeTags.get(i)[0] == layoutId) {
                id = includeTags.remove(i)[1];
                break;
            }
        }
        if (id == 0) {
            id = rootId(root.getResources(), layoutId);
        }
        return id == 0 ? null : root.findViewById(id);
    }

    /** The id a layout gives its root view, or 0. */
    private static int rootId(Resources resources, int layoutId) {
        try (XmlResourceParser parser = resources.getLayout(layoutId)) {
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            return event == XmlPullParser.START_TAG ? parser.getAttributeResourceValue(ANDROID_NS, "id", 0) : 0;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read layout " + layoutId, e);
        }
    }

    /** The layouts included in a binding's layout, by the slot of the view that holds them. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}

// Stand-in for androidx.databinding.DataBinderMapper (androidx.databinding:databinding-runtime,
// not served by Maven Central): maps a layout id to the binding class that binds it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout whose root is {@code view}, or null when this mapper lacks the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout whose top views are {@code views}, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag; 0 when this mapper does not resolve tags. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a BR id; null when this mapper does not resolve BR ids. */
    public String convertBrIdToString(int localId) {
        return null;
    }

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

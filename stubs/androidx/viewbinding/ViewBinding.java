// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served by
// Maven Central): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}

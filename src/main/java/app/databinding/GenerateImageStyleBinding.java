/*
 * Gives typed access to seven views of the generate_image_style layout: a title, two images, a
 * LinearLayout, a RecyclerView and two texts. The overloads without a component argument forward
 * to the deprecated overloads with DataBindingUtil's default component. Those in turn call
 * inflateInternal with the layout resource. Subclasses supply the actual views in constructor
 * order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class GenerateImageStyleBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView textTitle;

    @androidx.annotation.NonNull
    public final ImageView imageOne;

    @androidx.annotation.NonNull
    public final ImageView imageTwo;

    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;

    /**
     * The list view is only stored here. Any adapter or layout manager must be set by the code
     * that uses this binding.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView textOne;

    @androidx.annotation.NonNull
    public final TextView textTwo;

    /**
     * Views arrive positionally after the three base-class arguments. imageOne and imageTwo, and
     * likewise textOne and textTwo, share a type, so swapping either pair compiles but binds the
     * views the wrong way round.
     */
    public GenerateImageStyleBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textTitle,
            ImageView imageOne,
            ImageView imageTwo,
            LinearLayout linearLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            TextView textOne,
            TextView textTwo
    ) {
        // ViewDataBinding is initialised first, with the component, root and observable field
        // count, before any view field is set.
        super(
                bindingComponent,
                root,
                localFieldCount
        );
        this.textTitle = textTitle;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @androidx.annotation.NonNull
    public static GenerateImageStyleBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot
    ) {
        // Fills in DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static GenerateImageStyleBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent
    ) {
        // The root/attachToRoot pair follows LayoutInflater rules: attach only when both a parent
        // and true are given. The returned binding is cast to this type.
        return inflateInternal(
                inflater,
                R.layout.generate_image_style,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @androidx.annotation.NonNull
    public static GenerateImageStyleBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater
    ) {
        // Delegates to the two-argument overload, which never attaches to a parent.
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static GenerateImageStyleBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            Object bindingComponent
    ) {
        // Inflates with a null parent and no attachment, so the returned view tree has no
        // container layout parameters and must be attached by the caller.
        return inflateInternal(
                inflater,
                R.layout.generate_image_style,
                null,
                false,
                bindingComponent
        );
    }

}

/*
 * Exposes typed references to the views of the generate_image_style2 layout: one header text, five
 * ConstraintLayouts, five ImageViews, two LinearLayouts and six TextViews. The static inflate
 * overloads are the public way in. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout resource to inflateInternal. A concrete subclass such as ImageStyleSelectBinding maps
 * views by slot index and passes them into the constructor in a fixed order. The field names are
 * positional (One to Six) and do not follow the layout's own ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class GenerateImageStyle2Binding extends ViewDataBinding {
    /**
     * Header text, first in the constructor's view parameters.
     */
    @androidx.annotation.NonNull
    public final TextView textHeader;

    /**
     * The five ConstraintLayouts come second in constructor order, layoutOne through layoutFive.
     * In ImageStyleSelectBinding they are filled from slots 6, 10, 9, 3 and 13, not in slot order.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutOne;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTwo;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutThree;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFour;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutFive;

    /**
     * The five ImageViews follow the layouts. Their order in the constructor decides which view
     * each field holds, whatever the numbering suggests.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageOne;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageTwo;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageThree;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageFour;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageFive;

    /**
     * The two LinearLayouts sit between the image views and the trailing text views in the
     * constructor.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearOne;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearTwo;

    /**
     * The six trailing TextViews come last. Together with textHeader, they make seven text views
     * per instance.
     */
    @androidx.annotation.NonNull
    public final TextView textOne;

    @androidx.annotation.NonNull
    public final TextView textTwo;

    @androidx.annotation.NonNull
    public final TextView textThree;

    @androidx.annotation.NonNull
    public final TextView textFour;

    @androidx.annotation.NonNull
    public final TextView textFive;

    @androidx.annotation.NonNull
    public final TextView textSix;

    /**
     * Every view is passed positionally, and several parameters share a type: five
     * ConstraintLayouts, five ImageViews and seven TextViews. Reordering arguments within one type
     * still compiles but binds the wrong views. localFieldCount goes to the base class and does
     * not limit how many views are stored.
     */
    public GenerateImageStyle2Binding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView textHeader,
            androidx.constraintlayout.widget.ConstraintLayout layoutOne,
            androidx.constraintlayout.widget.ConstraintLayout layoutTwo,
            androidx.constraintlayout.widget.ConstraintLayout layoutThree,
            androidx.constraintlayout.widget.ConstraintLayout layoutFour,
            androidx.constraintlayout.widget.ConstraintLayout layoutFive,
            android.widget.ImageView imageOne,
            android.widget.ImageView imageTwo,
            android.widget.ImageView imageThree,
            android.widget.ImageView imageFour,
            android.widget.ImageView imageFive,
            android.widget.LinearLayout linearOne,
            android.widget.LinearLayout linearTwo,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour,
            TextView textFive,
            TextView textSix
    ) {
        // The base class must be set up before the view fields are assigned, and Java requires
        // super to be the first statement.
        super(
                bindingComponent,
                root,
                localFieldCount
        );
        this.textHeader = textHeader;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.linearOne = linearOne;
        this.linearTwo = linearTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    @androidx.annotation.NonNull
    public static GenerateImageStyle2Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot
    ) {
        // Uses the default component, so this is the overload for callers without a custom
        // DataBindingComponent.
        return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static GenerateImageStyle2Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            android.view.ViewGroup root,
            boolean attachToRoot,
            Object bindingComponent
    ) {
        // inflateInternal inflates generate_image_style2 under root and attaches it only when
        // attachToRoot is true. The result is cast to this abstract type.
        return inflateInternal(
                inflater,
                R.layout.generate_image_style2,
                root,
                attachToRoot,
                bindingComponent
        );
    }

    @androidx.annotation.NonNull
    public static GenerateImageStyle2Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater
    ) {
        // Goes through the two-argument overload, which inflates with no parent.
        return inflate(
                inflater,
                DataBindingUtil.getDefaultComponent()
        );
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static GenerateImageStyle2Binding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            Object bindingComponent
    ) {
        // A null parent and false attachment return a detached tree. The caller has to place the
        // returned root view into a container or dialog.
        return inflateInternal(
                inflater,
                R.layout.generate_image_style2,
                null,
                false,
                bindingComponent
        );
    }

}

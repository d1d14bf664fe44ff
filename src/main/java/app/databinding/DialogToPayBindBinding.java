/*
 * Holds thirteen views of the payment dialog as final fields and adds no logic of its own. A
 * subclass supplied by the data binding mapper calls the constructor with the views it located.
 * inflate is the public way to obtain one for dialog_to_pay.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralritor.common.R;

/**
 * Views of dialog_to_pay: the header image, the privilege rows (llPrivilege), the plans (rvPrice), the tip and the
 * payment buttons (llPay).
 */
public abstract class DialogToPayBindBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout clBenefits;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llPrivilege;
    @NonNull
    public final LinearLayout llPay;
    @NonNull
    public final ImageView payBg;
    @NonNull
    public final RecyclerView rvPrice;
    @NonNull
    public final ImageView tipsIv;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView viewMore;

    /**
     * Order matters: four TextView (tvTip, tv1, tv2, viewMore) and four ImageView (img, ivClose,
     * payBg, tipsIv) sit among the parameters, so a misplaced argument of the same type compiles
     * and lands in the wrong field.
     */
    public DialogToPayBindBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
                ConstraintLayout clBenefits, ImageView img, ImageView ivClose, LinearLayout llPrivilege,
                LinearLayout llPay, ImageView payBg, RecyclerView rvPrice, ImageView tipsIv, TextView tvTip,
                TextView tv1, TextView tv2, TextView viewMore) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.clBenefits = clBenefits;
        this.img = img;
        this.ivClose = ivClose;
        this.llPrivilege = llPrivilege;
        this.llPay = llPay;
        this.payBg = payBg;
        this.rvPrice = rvPrice;
        this.tipsIv = tipsIv;
        this.tvTip = tvTip;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.viewMore = viewMore;
    }

    /**
     * With attachToParent false, the root is returned detached and the caller places it, for
     * example as a dialog's content view.
     */
    @NonNull
    public static DialogToPayBindBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_to_pay, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Holds typed references to seventeen views of the activity_settings layout: a ConstraintLayout, a
 * ScrollView, a YxToolbar, three text views, ten numbered LinearLayout rows and a LinearLayout
 * footer. Overloads without a component fetch DataBindingUtil's default component and forward to
 * deprecated overloads. Those pass R.layout.activity_settings to ViewDataBinding.inflateInternal
 * and return the binding that call creates for the layout. Every field is final and is set once,
 * in the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralritor.user.R;
import com.ralritor.widget.YxToolbar;

public abstract class SettingsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Rows 1 to 10 are ten consecutive LinearLayout parameters, so a caller that shifts one by a
   * position still compiles but attaches each field to the wrong row.
   */
  @NonNull
  public final LinearLayout settingRow1Layout;

  @NonNull
  public final LinearLayout settingRow2Layout;

  @NonNull
  public final LinearLayout settingRow3Layout;

  @NonNull
  public final LinearLayout settingRow4Layout;

  @NonNull
  public final LinearLayout settingRow5Layout;

  @NonNull
  public final LinearLayout settingRow6Layout;

  @NonNull
  public final LinearLayout settingRow7Layout;

  @NonNull
  public final LinearLayout settingRow8Layout;

  @NonNull
  public final LinearLayout settingRow9Layout;

  @NonNull
  public final LinearLayout settingRow10Layout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final YxToolbar toolBar;

  @NonNull
  public final TextView subtitleText;

  /**
   * The footer is a LinearLayout too, passed right after subtitleText and before bottomText, so it
   * is easy to confuse with a row.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView bottomText;

  /**
   * All seventeen views are positional, and only the ConstraintLayout, ScrollView and YxToolbar
   * have types of their own. The three TextViews and eleven LinearLayouts must come in exactly
   * this order, because a swap compiles without error.
   */
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, LinearLayout settingRow1Layout,
      LinearLayout settingRow2Layout, LinearLayout settingRow3Layout,
      LinearLayout settingRow4Layout, LinearLayout settingRow5Layout,
      LinearLayout settingRow6Layout, LinearLayout settingRow7Layout,
      LinearLayout settingRow8Layout, LinearLayout settingRow9Layout,
      LinearLayout settingRow10Layout, ScrollView scrollView, YxToolbar toolBar,
      TextView subtitleText, LinearLayout footerLayout, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.settingRow1Layout = settingRow1Layout;
    this.settingRow2Layout = settingRow2Layout;
    this.settingRow3Layout = settingRow3Layout;
    this.settingRow4Layout = settingRow4Layout;
    this.settingRow5Layout = settingRow5Layout;
    this.settingRow6Layout = settingRow6Layout;
    this.settingRow7Layout = settingRow7Layout;
    this.settingRow8Layout = settingRow8Layout;
    this.settingRow9Layout = settingRow9Layout;
    this.settingRow10Layout = settingRow10Layout;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.bottomText = bottomText;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; otherwise root, when given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Without a parent the layout is inflated detached, so its root gets no layout parameters from
    // a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }
}

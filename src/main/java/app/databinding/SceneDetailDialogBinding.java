/*
 * Gives callers typed access to the fourteen views of the dialog_scene_detail layout. These
 * include the top RelativeLayout as rootLayout, an EditText, and image views for the background
 * and refresh action. The constructor stores each argument in its matching field. The static
 * inflate overloads build the view tree through ViewDataBinding.inflateInternal with this layout,
 * using the default binding component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralritor.common.R;

public abstract class SceneDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView basicNormalDialogTitle;

  @NonNull
  public final ConstraintLayout clEt;

  @NonNull
  public final ConstraintLayout clUp;

  @NonNull
  public final ConstraintLayout clUp1;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView refreshScene;

  /**
   * The layout's root is held here like any other view, so code can read the RelativeLayout
   * directly without a separate root field in the implementing class.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView sceneBg;

  /**
   * Named sceneEdit, while both the constructor parameter and the layout id are sceneEt.
   */
  @NonNull
  public final EditText sceneEdit;

  @NonNull
  public final TextView sceneNameTV;

  @NonNull
  public final TextView tvSceneNum;

  @NonNull
  public final TextView upPic;

  /**
   * Fourteen views in a fixed order, with rootLayout ninth. An implementing class therefore passes
   * the root as an ordinary argument, and any two same-typed arguments swapped by mistake would
   * compile.
   */
  public SceneDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basicNormalDialogTitle, ConstraintLayout clEt, ConstraintLayout clUp,
      ConstraintLayout clUp1, ImageView close, TextView confirm, TextView des,
      ImageView refreshScene, RelativeLayout rootLayout, ImageView sceneBg, EditText sceneEt,
      TextView sceneNameTV, TextView tvSceneNum, TextView upPic) {
    super( _bindingComponent, _root, _localFieldCount);
    this.basicNormalDialogTitle = basicNormalDialogTitle;
    this.clEt = clEt;
    this.clUp = clUp;
    this.clUp1 = clUp1;
    this.close = close;
    this.confirm = confirm;
    this.des = des;
    this.refreshScene = refreshScene;
    this.rootLayout = rootLayout;
    this.sceneBg = sceneBg;
    this.sceneEdit = sceneEt;
    this.sceneNameTV = sceneNameTV;
    this.tvSceneNum = tvSceneNum;
    this.upPic = upPic;
  }

  @NonNull
  public static SceneDetailDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and forwards root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneDetailDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. Otherwise root only supplies
    // layout parameters.
    return (SceneDetailDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scene_detail, root, attachToRoot, component);
  }

  @NonNull
  public static SceneDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the result is detached until the caller adds it somewhere.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SceneDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the top-level layout attributes without a parent to resolve
    // against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scene_detail, null, false, component);
  }
}

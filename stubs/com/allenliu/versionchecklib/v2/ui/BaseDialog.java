// Stand-in for the version-check library fork's BaseDialog (com.allenliu.versionchecklib, not on Maven Central),
// as far as the app calls it.
package com.allenliu.versionchecklib.v2.ui;

import android.app.Dialog;
import android.content.Context;

/** A dialog in the given theme whose content is the given layout. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}

/*
 * Callback given a ChainTask and the non-null whitePermission list of strings.
 */
package app.permissioncallback;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.request.ChainTask;

import java.util.List;

public interface RequestCallback {
    void onRequestResult(@NonNull ChainTask chain, @NonNull List<String> whitePermission);
}

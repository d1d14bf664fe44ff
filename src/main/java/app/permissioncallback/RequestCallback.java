package app.permissioncallback;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.request.f_2;

import java.util.List;

/**
 * Both arguments are declared non-null for every call.
 */
public interface RequestCallback {
    void onRequestResult(@NonNull f_2 chain, @NonNull List<String> whitePermission);
}

/*
 * Callback given an allGranted flag plus non-null granted and denied string lists.
 */
package app.permissioncallback;

import androidx.annotation.NonNull;

import java.util.List;

public interface ResultCallback {
    void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList);
}

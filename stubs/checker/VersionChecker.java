// Stand-in for CheckVersionLib's AllenVersionChecker (com.allenliu.versionchecklib.v2, JitPack only),
// under the name the app imports it by.
package checker;

import com.allenliu.versionchecklib.v2.builder.BuilderManager;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class VersionChecker {
    private static final VersionChecker instance = new VersionChecker();

    public static VersionChecker getInstance() {
        return instance;
    }

    /** Starts a "request the newest version, then download" mission. */
    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }

    /** Stops the current mission: its request or download, its dialog; BuilderManager forgets it. */
    public void cancelAll() {
        DownloadBuilder builder = BuilderManager.INSTANCE.getDownloadBuilder();
        if (builder != null) builder.cancel();
        BuilderManager.INSTANCE.clearDownloadBuilder();
    }
}

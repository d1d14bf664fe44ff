// Stand-in for the version-check library's AllenVersionChecker (com.allenliu.versionchecklib.v2, not on Maven Central).
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.BuilderManager;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {
    private static final AllenVersionChecker instance = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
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

// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, JitPack only), as far as the app calls it.
// UIData as the app's fork of the library has it: besides title, content and download URL it
// carries the version name, force flag, channel and version code.
package com.allenliu.versionchecklib.v2.builder;

/** What the version dialogs show, and where the APK is downloaded from. */
public class UIData {
    private String title;
    private String content;
    private String downloadUrl;
    private String versionName;
    private int force;
    private String channel;
    private int versionCode;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UIData setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UIData setForce(int force) {
        this.force = force;
        return this;
    }

    public int getForce() {
        return force;
    }

    public UIData setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public UIData setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }
}

package com.ralritor.web;

public final class R {
  private R() {}

  public static final class id {
    public static int fl = 2131231105;

    public static int pb = 2131231429;

    public static int rl = 2131231500;

    public static int web_container = 2131231817;
  }

  public static final class layout {
    public static int activity_web = 2131427381;
  }

  public static final class string {
    public static int web_success = 2131690032;

    public static int web_user_cancel = 2131690033;
  }
}

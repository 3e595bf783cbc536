package com.belbemex.websdk;

public final class R {
  public static final class id {
    public static int btn_back;

    public static int nav_bar;

    public static int tv_title;

    public static int webview;
  }

  static {
    id.btn_back = 2131361960;
    id.nav_bar = 2131362949;
    id.tv_title = 2131364265;
    id.webview = 2131364397;
  }

  public static final class layout {
    public static int activity_hc_webview;
  }

  static {
    layout.activity_hc_webview = 2131558464;
  }

  public static final class xml {
    public static int hc_file_paths;
  }

  static {
    xml.hc_file_paths = 2132213764;
  }
}

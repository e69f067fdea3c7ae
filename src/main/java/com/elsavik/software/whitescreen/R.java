package com.elsavik.software.whitescreen;

public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f050021;
    public static final int purple_200=0x7f0502d9;
    public static final int purple_500=0x7f0502da;
    public static final int purple_700=0x7f0502db;
    public static final int teal_200=0x7f0502e8;
    public static final int teal_700=0x7f0502e9;
    public static final int white=0x7f0502ec;

    private color() {}
  }
  public static final class drawable {
    public static final int ic_launcher_background=0x7f070091;
    public static final int ic_launcher_foreground=0x7f070092;

    private drawable() {}
  }
  public static final class id {
    public static final int activity_main_layout=0x7f080046;

    private id() {}
  }
  public static final class layout {
    public static final int activity_main=0x7f0b001c;
    public static final int activity_second=0x7f0b001d;

    private layout() {}
  }
  public static final class mipmap {
    public static final int ic_launcher=0x7f0d0000;
    public static final int ic_launcher_foreground=0x7f0d0001;
    public static final int ic_launcher_round=0x7f0d0002;

    private mipmap() {}
  }
  public static final class string {
    public static final int app_name=0x7f10001c;
    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f10002f;
    public static final int default_web_client_id=0x7f100031;
    public static final int gcm_defaultSenderId=0x7f100037;
    public static final int google_api_key=0x7f100038;
    public static final int google_app_id=0x7f100039;
    public static final int google_crash_reporting_api_key=0x7f10003a;
    public static final int google_storage_bucket=0x7f10003b;
    public static final int project_id=0x7f1000a7;
    public static final int title_activity_second=0x7f1000af;

    private string() {}
  }
  public static final class style {
    public static final int Theme_WhiteScreenApp=0x7f110269;

    private style() {}
  }
  public static final class xml {
    public static final int firebase_remote_config_defaults=0x7f130000;

    private xml() {}
  }
}

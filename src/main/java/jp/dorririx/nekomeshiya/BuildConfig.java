package jp.dorririx.nekomeshiya;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

package ara.adrija.jcirclealg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

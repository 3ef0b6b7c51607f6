package dk.evreria.evreria;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}

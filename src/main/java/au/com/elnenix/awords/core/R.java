package au.com.elnenix.awords.core;

public final class R {
    private R() {} // Prevent instantiation
}

/*
 * Supplies the API base and the expected signature hash, reading them from the native library
 * guard when it loaded and otherwise from Java-side getters. Loading is tried once during class
 * initialization, and the outcome is fixed in nativeAvailable.
 */
package com.evmelix.app.security;

public final class NativeGuard {
    public static final NativeGuard INSTANCE;
    private static final boolean nativeAvailable;

    public final native String getApiBase();

    public final native String getExpectedSigHash();

    // 加载 native 库；失败时回退到 Java 侧的值
    static {
        // INSTANCE is assigned before loading, so it exists even when loadLibrary fails.
        NativeGuard nativeGuard = new NativeGuard();
        INSTANCE = nativeGuard;
        boolean loaded;
        try {
            System.loadLibrary("guard");
            loaded = true;
        } catch (UnsatisfiedLinkError | Exception e) {
            loaded = false;
        }
        nativeAvailable = loaded;
    }

    private NativeGuard() {
    }

    public final String apiBase() {
        if (nativeAvailable) {
            try {
                return getApiBase();
            } catch (Exception e) {
            }
        }
        // Reached when the library is absent or the native call threw an Exception.
        return Obfuscated.INSTANCE.getApiBase();
    }

    public final String expectedSigHash() {
        if (nativeAvailable) {
            try {
                return getExpectedSigHash();
            } catch (Exception e) {
            }
        }
        return Obfuscated.INSTANCE.getExpectedSignatureSha256();
    }
}

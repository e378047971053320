/*
 * Keeps two process-wide security flags in static fields, so every reference to INSTANCE sees the
 * same values. Both start false, so getLocked is true and getDangerReason gives the signature
 * message until setSignatureValid(true) is called.
 */
package com.evmelix.app.security;

public final class AppSecurityState {
   private static boolean envUnsafe;
   public static final AppSecurityState INSTANCE = new AppSecurityState();
   private static boolean signatureValid;

   private AppSecurityState() {
   }

   public final String getDangerReason() {
      if (!signatureValid) {
         return "应用签名校验失败，已停止运行";
      }
      // A failed signature is reported before the environment; with neither flag blocking, the
      // reason is an empty string.
      return envUnsafe ? "检测到 Root / 模拟器环境，部分功能已限制" : "";
   }

   public final boolean getEnvUnsafe() {
      return envUnsafe;
   }

   // 签名无效或环境不安全时锁定
   public final boolean getLocked() {
      return !signatureValid || envUnsafe;
   }

   public final boolean getSignatureValid() {
      return signatureValid;
   }

   public final void setEnvUnsafe(boolean unsafe) {
      envUnsafe = unsafe;
   }

   public final void setSignatureValid(boolean valid) {
      signatureValid = valid;
   }
}

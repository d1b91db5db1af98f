/*
 * Completes a Flutter method-channel result when run. Kind 0 reports the "update_failed" error
 * with a fixed message and no details. Every other kind, including values outside 0 to 2, replies
 * success with null.
 */
package app.background;

import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

public final class ResultReplyRunnable implements Runnable {
   public final MethodChannel.Result result;
   public final int kind;

   public ResultReplyRunnable(MethodChannel.Result result, int kind) {
      this.kind = kind;
      this.result = result;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      MethodChannel.Result result = this.result;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               Uri uri = C4.c_2.o;
               result.success((Object)null);
            } else {
               Uri uri = C4.c_2.o;
               result.success((Object)null);
            }
         } else {
            Uri uri = C4.c_2.o;
            result.success((Object)null);
         }
      } else {
         result.error("update_failed", "下载失败，请重试", (Object)null);
      }

   }
}

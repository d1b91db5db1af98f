/*
 * Bundles several deferred callbacks into one Function0, and kind picks which one runs when invoke
 * is called. Kind 0 loads a drawable from the ChatContinuityService payload and returns it as a
 * 256x256 bitmap. The other kinds run a side effect on the payload and return Unit.
 */
package app.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cn.calderex.caiyou.ChatContinuityService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls to the default branch,
     * which casts the payload to a3.k_2.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a payload that does not match its kind fails
     * with ClassCastException only when invoke runs.
     */
    public final Object payload;

    public DeferredAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                Context context = (ChatContinuityService) payload;
                Drawable drawable = context.getDrawable(2131492864);
                // Throws if the resource lookup returned null, so the code below can assume a
                // drawable.
                Intrinsics.checkNotNull(drawable);
                // Renders the drawable resource as a 256x256 bitmap
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() == null) {
                        throw new IllegalArgumentException("bitmap is null");
                    }
                    // A bitmap that is already 256x256 is returned as is; any other size is scaled
                    // with filtering into a new bitmap, e.g. a 512x512 source becomes a 256x256
                    // copy.
                    bitmap = 256 == bitmapDrawable.getBitmap().getWidth() && 256 == bitmapDrawable.getBitmap().getHeight() ? bitmapDrawable.getBitmap() : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), 256, 256, true);
                } else {
                    // Non-bitmap drawables are drawn onto a fresh ARGB_8888 canvas; their bounds
                    // are saved first because drawing needs them set to the full 256x256 area.
                    Rect bounds = drawable.getBounds();
                    int left = bounds.left;
                    int top = bounds.top;
                    int right = bounds.right;
                    int bottom = bounds.bottom;
                    bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, 256, 256);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.draw(canvas);
                    // Puts the saved bounds back so the drawable keeps the bounds it had before
                    // this call.
                    drawable.setBounds(left, top, right, bottom);
                }
                return bitmap;
            }
            case 1: {
                E4.m_2 target = (E4.m_2) payload;
                // Starts the e_2 task only when the n flag is set and the task exists; otherwise
                // nothing happens and Unit is returned.
                if (target.n) {
                    E4.g_2 task = target.e_2;
                    if (task != null) {
                        task.start();
                    }
                }
                return unit;
            }
            case 2: {
                ((a3.c_2) payload).a.notImplemented();
                return unit;
            }
            default: {
                // Default branch for every kind other than 0, 1 and 2.
                a3.k_2 pending = (a3.k_2) payload;
                pending.b();
                return unit;
            }
        }
    }
}

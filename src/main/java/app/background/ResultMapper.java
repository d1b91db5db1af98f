/*
 * Maps one input to one output according to kind: it forwards a command string to the listener,
 * formats a byte as hex, checks or ignores a value, or narrows a value to q_2.
 */
package app.background;

import cn.calderex.caiyou.ChatContinuityService;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import r4.q_2;

public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                String str = (String) obj;
                // A null string throws here before it reaches the listener.
                Intrinsics.checkNotNullParameter(str, "it");
                ActionFunction actionFunction = ChatContinuityService.commandListener;
                if (actionFunction != null) {
                    actionFunction.invoke(str);
                }
                return unit;
            }
            case 1:
                Object[] args = new Object[1];
                Byte b = (Byte) obj;
                args[0] = b;
                b.byteValue();
                // Gives two lowercase hex digits per byte, with negatives treated as unsigned;
                // e.g. 10 becomes 0a and -1 becomes ff.
                return String.format("%02x", Arrays.copyOf(args, 1));
            case 2:
                // Only checks for null and returns Unit.
                Intrinsics.checkNotNullParameter((c3.h_2) obj, "it");
                return unit;
            case 3:
                Throwable error = (Throwable) obj;
                return unit;
            default: {
                c4.g_2 element = (c4.g_2) obj;
                // Returns null for any element that is not a q_2, including null.
                return element instanceof q_2 ? (q_2) element : null;
            }
        }
    }
}

package unnamed;

import android.os.strictmode.IncorrectContextUseViolation;
import android.os.strictmode.LeakedClosableViolation;
import android.os.strictmode.NonSdkApiUsedViolation;
import android.os.strictmode.UnsafeIntentLaunchViolation;
import android.os.strictmode.Violation;

/**
 * One known strict-mode violation that the monitor lets pass. types is a mask of the violation
 * kinds the rule covers; the rule matches a violation of such a kind when the violation's text
 * holds detail (empty matches any) and, if frame is set, its stack holds that frame: a
 * "class#method" frame, or a method name (frameIsMethod) run by code whose class or file names
 * holds detail.
 */
public final class ViolationRule {
    public static final int LEAKED_CLOSABLE = 1 << 16;
    public static final int NON_SDK_API = 1 << 20;
    public static final int INCORRECT_CONTEXT_USE = 1 << 23;
    public static final int UNSAFE_INTENT_LAUNCH = 1 << 24;

    private final int types;
    private final String detail;
    private final String frame;
    private final boolean frameIsMethod;

    ViolationRule(int types, String detail, String frame, boolean frameIsMethod) {
        this.types = types;
        this.detail = detail;
        this.frame = frame;
        this.frameIsMethod = frameIsMethod;
    }

    /** The kind bit of a violation, 0 for kinds no rule covers. */
    static int typeOf(Violation violation) {
        if (violation instanceof NonSdkApiUsedViolation) {
            return NON_SDK_API;
        }
        if (violation instanceof LeakedClosableViolation) {
            return LEAKED_CLOSABLE;
        }
        if (violation instanceof IncorrectContextUseViolation) {
            return INCORRECT_CONTEXT_USE;
        }
        if (violation instanceof UnsafeIntentLaunchViolation) {
            return UNSAFE_INTENT_LAUNCH;
        }
        return 0;
    }

    public final boolean matches(Violation violation) {
        if ((this.types & typeOf(violation)) == 0) {
            return false;
        }
        String message = String.valueOf(violation.getMessage());
        if (this.frame == null) {
            return message.contains(this.detail);
        }
        String library = this.detail.startsWith(":") ? this.detail.substring(1) : this.detail;
        for (StackTraceElement element : violation.getStackTrace()) {
            if (this.frameIsMethod) {
                if (element.getMethodName().equals(this.frame)
                        && (element.getClassName().contains(library)
                                || String.valueOf(element.getFileName()).contains(library))) {
                    return true;
                }
            } else if (this.frame.equals(element.getClassName() + "#" + element.getMethodName())
                    && (this.detail.isEmpty() || message.contains(this.detail)
                            || element.getClassName().equals(this.detail))) {
                return true;
            }
        }
        return false;
    }
}

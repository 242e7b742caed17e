package android.support.v4.content;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the support-v4 ContextCompat (not served by a registry this build reads): checks a
 * permission for this process through the platform's own check.
 */
public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

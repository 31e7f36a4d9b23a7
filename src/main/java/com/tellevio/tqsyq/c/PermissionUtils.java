/*
 * Runtime permission flow shared by the screens. requestPermissions collects the permissions not
 * yet held. If none are missing it calls back at once; otherwise it asks the system under
 * REQUEST_CODE and parks the callback in a static slot. BaseActivity forwards the answer to
 * onRequestPermissionsResult. That method empties the slot and calls back only when every
 * permission was granted.
 */
package com.tellevio.tqsyq.c;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final int REQUEST_CODE = 1001;
    /**
     * Only one slot exists: a second request before the first answer replaces the earlier
     * callback, which then never runs.
     */
    private static PermissionCallback pending;

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Calls onGranted at once when every permission is held; else asks for the missing ones and
     * calls it once all of them are granted.
     */
    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Only an Activity can ask; context is cast to one here.
        pending = callback;
        ((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Handed on by BaseActivity with the answer to requestPermissions.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Answers under another code, or with no callback waiting, are ignored.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // The slot is cleared before the check, so after a denial the callback is dropped and the
        // request must be made again.
        PermissionCallback callback = pending;
        pending = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onGranted();
    }
}

/*
 * Provides a base for fragments with helpers for HUD and message dialogs, restoring orientation,
 * starting activities with serialized arguments, and runtime permission checks. Each permission
 * request gets a code from a static counter and sits in a static map shared by all instances. When
 * onRequestPermissionsResult finds a matching code, it computes one granted flag and calls back.
 * Callbacks marked DeferredPermissionCallback are instead queued on the receiving fragment and
 * delivered on its next onResume.
 */
package com.zalsavel.mangarock.android.screens_v3.a_base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zalsavel.DialogHelper;
import zalsavel.HudDialog;
import zalsavel.Logger;
import zalsavel.MiscUtils;

public abstract class BaseFragment extends RxFragment {

    private Logger log = Logger.createLogger().tag("BaseFragment").reset();

    /**
     * The last request code handed out, always between 0 and 255.
     */
    private static int requestCounter = 0;
    /**
     * Pending requests keyed by request code. The map is created lazily and shared across all
     * fragments.
     */
    private static SparseArray<PendingPermissionRequest> pendingPermissions;

    /**
     * Results for deferred callbacks, waiting for this fragment's next onResume.
     */
    private List<PendingPermissionRequest> deferredPermissions;

    @Override
    public void onResume() {
        super.onResume();

        // Each queued result is delivered once, then the list is cleared so a later resume does
        // not repeat it.
        if (deferredPermissions != null) {
            for (PendingPermissionRequest request : deferredPermissions) {
                request.callback.onPermissionsResult(request.requestedPermissions, request.permissions, request.granted);
            }
            deferredPermissions.clear();
        }
    }

    /**
     * Shows a loading dialog with the specified parameters but from this fragment.
     *
     * @param icon        drawable
     * @param messageText message
     * @param styleRes    dialog style
     * @param dismissible whether can be dismissed or not
     */
    public final void showLoadingDialog(Drawable icon, CharSequence messageText, int styleRes, boolean dismissible) {
        HudDialog hudDialog;
        // A positive style resource selects that style. Zero or less uses the HUD's default.
        if (styleRes > 0) {
            hudDialog = new HudDialog(getContext(), styleRes);
        } else {
            hudDialog = new HudDialog(getContext());
        }
        hudDialog.icon = icon;
        hudDialog.message = messageText;
        // A null message hides the message area.
        hudDialog.hideMessage = messageText == null;
        hudDialog.setCancelable(dismissible);
        hudDialog.show();
    }

    /**
     * Shows a message dialog.
     *
     * @param titleRes    title resource
     * @param messageRes  message resource
     * @param dismissible whether can be dismissed or not
     */
    public final void showMessageDialog(final int titleRes, final int messageRes, boolean dismissible) {
        ((BaseActivity) getActivity()).showLoadingDialog(titleRes, messageRes, dismissible);
    }

    /**
     * Shows a message.
     */
    public final void showMessage(final int drawableRes, final int messageRes) {
        ((BaseActivity) getActivity()).showLoadingDialog(-1, messageRes, false);
    }

    /**
     * Restores activity orientation.
     */
    public final void restoreOrientation() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (!activity.isFinishing()) {
            DialogHelper.dismissProgressDialog();
            activity.setRequestedOrientation(activity.initOrientation);
        }
    }

    /**
     * Starts a new activity and passes the following arguments to it.
     *
     * @param requestCode request code
     * @param clazz       activity class
     * @param args        arguments to pass
     */
    public final void startActivityWithArgs(int requestCode, Class<? extends Activity> clazz, Serializable... args) {
        // The serialized args become extras via MiscUtils.toBundle, and the result returns with
        // requestCode.
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtras(MiscUtils.toBundle(args));
        startActivityForResult(intent, requestCode);
    }

    //region permissions

    public final void checkPermissions(PermissionCallback callback, String... permissions) {
        // Before Android M permissions are granted at install. The callback therefore fires at
        // once with null result permissions and granted true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionsResult(permissions, null, true);
        } else {
            // Only permissions not yet granted are requested, but the full list is kept as
            // requestedPermissions. For example, asking for A and B with A already granted prompts
            // only for B. The callback later receives A and B as requested and only B as the
            // result permissions.
            List<String> toCheckPermissions = new ArrayList<>(2);
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    toCheckPermissions.add(permission);
                }
            }
            if (toCheckPermissions.isEmpty()) {
                // With every permission already granted, the callback runs synchronously with
                // granted true.
                callback.onPermissionsResult(permissions, null, true);
            } else {
                // The code advances by one and wraps modulo 256, so after 255 the next code is 0.
                // A code reused while its earlier request is still pending replaces that entry in
                // the map.
                int requestCode = (requestCounter + 1) % 256;
                requestCounter = requestCode;
                if (pendingPermissions == null) {
                    pendingPermissions = new SparseArray<>();
                }
                pendingPermissions.put(requestCode, new PendingPermissionRequest(permissions, callback));
                ActivityCompat.requestPermissions(getActivity(), toCheckPermissions.toArray(new String[toCheckPermissions.size()]), requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pendingPermissions != null) {
            PendingPermissionRequest request = pendingPermissions.get(requestCode);
            if (request != null) {
                // An empty result array counts as denied. Otherwise a single denial makes the
                // whole request denied.
                boolean isGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
                request.granted = isGranted;
                request.permissions = permissions;
                // Deferred callbacks are queued for onResume. Others are called at once with the
                // requested list and the result list.
                if (request.callback instanceof DeferredPermissionCallback) {
                    if (deferredPermissions == null) {
                        deferredPermissions = new ArrayList<>();
                    }
                    deferredPermissions.add(request);
                } else {
                    request.callback.onPermissionsResult(request.requestedPermissions, permissions, isGranted);
                }
            }
            // The entry is removed whether or not a request matched, so each code is answered at
            // most once.
            pendingPermissions.remove(requestCode);
        }
    }

    /**
     * Holds state for one permission request: the full requested list and the callback are set at
     * creation, and the result list and granted flag are filled in when results arrive.
     */
    static final class PendingPermissionRequest {
        String[] requestedPermissions;
        String[] permissions;
        PermissionCallback callback;
        boolean granted;

        public PendingPermissionRequest(String[] requested, PermissionCallback callback) {
            this.requestedPermissions = requested;
            this.callback = callback;
        }

    }

    public interface PermissionCallback {

        void onPermissionsResult(String[] requestedPermissions, String[] permissions, boolean granted);

    }

    /**
     * Marker interface whose results are held until the fragment's next onResume, instead of being
     * delivered from onRequestPermissionsResult.
     */
    public interface DeferredPermissionCallback extends PermissionCallback {

    }

    //endregion permissions

}

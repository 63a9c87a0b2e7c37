/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, a library no registry
 * serves): the outcome of XXPermissions.request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Called when at least one of the requested permissions is granted.
     *
     * @param permissions the granted permissions
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called, after onGranted if that ran, when at least one requested permission is denied.
     *
     * @param permissions the denied permissions
     * @param never       true when a denied runtime permission can no longer be asked for by
     *                    dialog ("don't ask again"), so only the settings page can grant it
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

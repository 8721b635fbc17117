package com.calrono.mykit.commonlibrary.permissions;

/**
 * 权限回调接口
 */

public interface PermissionCallback {

    /**
     * Gives granted and denied permissions through separate callbacks.
     */
    interface TwoMethodCallback extends PermissionCallback {
        /**
         * 权限请求成功时回调
         *
         * @param permissions 权限数组
         */
        void onSuccessCallback(final String[] permissions);

        /**
         * 权限拒绝时回调
         *
         * @param permissions 权限数组
         */
        void onDeniedCallback(final String[] permissions);
    }

    /**
     * Gives granted and denied permissions together in one callback.
     */
    interface OneMethodCallback extends PermissionCallback {
        /**
         * 权限请求完成时回调
         *
         * @param successPermissions 权限请求成功的数组
         * @param deniedPermissions  权限请求拒绝的数组
         */
        void onPermissionCallback(final String[] successPermissions,
                                  final String[] deniedPermissions);
    }
}

/*
 * Measures and clears the internal cache directory and, when external storage is mounted, the
 * external cache directory. getTotalCacheSize sums file lengths recursively and formats the total.
 * clearAllCache deletes the contents recursively but keeps both top directories.
 */
package com.ec.peiqi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小和清除缓存（内部缓存目录和外部缓存目录）
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir() can return null; getFolderSize counts null as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        // A null directory or a failed listing returns at once, so an unreadable subtree is
        // skipped without error.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete() fails on a non-empty directory.
                deleteDir(child);
            }
            // The result of delete() is ignored, so a file that cannot be removed stays in place
            // without notice.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return 0;
        }
        long size = 0;
        for (File child : children) {
            // Directories count only their contents, and a directory that cannot be listed adds 0.
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * 字节数转成 B/KB/MB/GB 文本，保留两位小数
     */
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Example: 1,572,864 bytes divided by 1024 gives 1536 (KB), and again gives 1.5, printed
        // as "1.50MB". The loop stops at GB, so 2048 GB prints as "2048.00GB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Under 1024 bytes nothing is divided, so the byte count prints without decimals, for
        // example 500 gives "500B".
        if (i == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}

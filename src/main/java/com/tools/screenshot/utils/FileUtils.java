package com.tools.screenshot.utils;

import java.io.File;

public final class FileUtils {

    /**
     * The file's size in a readable form, such as "12 KB".
     */
    public static String getSize(File file) {
        return org.apache.commons.io.FileUtils.byteCountToDisplaySize(file.length());
    }

    public static String getName(File file) {
        return file.getName();
    }
}

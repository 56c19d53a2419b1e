package com.fenvero.common.utils;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}

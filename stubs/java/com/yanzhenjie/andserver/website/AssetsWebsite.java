/*
 * Stand-in for AndServer 1.x's AssetsWebsite (com.yanzhenjie.andserver, a 1.x surface no registry
 * serves): serves the files under assets/<rootPath>. "/" and any directory give its index.html;
 * paths that climb out of the root ("..") find nothing.
 */
package com.yanzhenjie.andserver.website;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetsWebsite implements Website {

    private static final String INDEX = "index.html";

    private final AssetManager assetManager;
    private final String rootPath;

    public AssetsWebsite(AssetManager assetManager, String rootPath) {
        this.assetManager = assetManager;
        this.rootPath = trimSlashes(rootPath);
    }

    @Override
    public String resolve(String path) {
        if (path == null) {
            return null;
        }
        String relative = trimSlashes(path);
        for (String part : relative.split("/")) {
            if (part.equals("..")) {
                return null;
            }
        }
        String file = join(rootPath, relative);
        if (!relative.isEmpty() && !path.endsWith("/") && exists(file)) {
            return file;
        }
        String index = join(file, INDEX);
        return exists(index) ? index : null;
    }

    @Override
    public InputStream open(String file) throws IOException {
        return assetManager.open(file);
    }

    private boolean exists(String file) {
        try {
            assetManager.open(file).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String join(String a, String b) {
        if (a.isEmpty()) {
            return b;
        }
        return b.isEmpty() ? a : a + "/" + b;
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }
}

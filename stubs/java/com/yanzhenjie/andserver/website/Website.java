/*
 * Stand-in for AndServer 1.x's Website (com.yanzhenjie.andserver, a 1.x surface no registry
 * serves): the files a Server serves.
 */
package com.yanzhenjie.andserver.website;

import java.io.IOException;
import java.io.InputStream;

public interface Website {

    /**
     * The file answering a request path (its index.html for a directory), or null when there is
     * none.
     */
    String resolve(String path);

    /**
     * Opens a file returned by resolve.
     */
    InputStream open(String file) throws IOException;
}

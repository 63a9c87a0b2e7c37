/*
 * Stand-in for AndServer 1.x (com.yanzhenjie.andserver, a 1.x surface no registry serves): the
 * entry point that hands out a Server.Builder.
 */
package com.yanzhenjie.andserver;

public class AndServer {

    private AndServer() {
    }

    public static Server.Builder serverBuilder() {
        return new Server.Builder();
    }
}

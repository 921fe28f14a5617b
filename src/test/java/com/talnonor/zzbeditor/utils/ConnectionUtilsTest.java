/*
 * Checks that ConnectionUtils.isConnection reports online only while something listens at the host
 * and port named in config.properties. It does this by opening a loopback server socket on a free
 * port, testing, then closing the socket and testing again.
 */
package com.talnonor.zzbeditor.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConnectionUtilsTest {

    @TempDir
    Path dir;

    /**
     * 只有配置的地址上有监听时才判定为联网
     */
    @Test
    void onlineOnlyWhileConfiguredAddressListens() throws Exception {
        // Redirects the config directory to the temp dir, so the properties written below are the
        // ones that are read.
        PathUtils.configPath = dir + File.separator;
        // Port 0 lets the system pick a free port, bound to loopback with a backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Files.writeString(dir.resolve("config.properties"), "onlineCheckHost=127.0.0.1\nonlineCheckPort=" + server.getLocalPort() + "\n");
            assertTrue(ConnectionUtils.isConnection());
        }
        // The try block has closed the socket, so the same address now refuses connections.
        assertFalse(ConnectionUtils.isConnection());
    }
}

/*
 * Checks whether the machine is online. Each call reads config.properties from
 * PathUtils.configPath and tries a plain TCP connect to the configured host and port. A missing or
 * unreadable file, or a blank key, returns false without any network attempt; otherwise the result
 * is whether the connect succeeds within the timeout.
 */
package com.talnonor.zzbeditor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * 联网检测：连接config.properties中onlineCheckHost/onlineCheckPort指定的地址，连通即视为联网
 */
public class ConnectionUtils {

    /**
     * Connect timeout in milliseconds, so an offline check blocks for about two seconds at most.
     */
    private static final int TIMEOUT = 2000;

    public static boolean isConnection() {
        Properties prop = new Properties();
        File configFile = new File(PathUtils.configPath + "config.properties");
        if (configFile.exists()) {
            try (FileInputStream fis = new FileInputStream(configFile)) {
                prop.load(fis);
            } catch (IOException e) {
                LogUtils.error("读取联网检测配置异常==>" + e.getMessage());
            }
        }
        String host = prop.getProperty("onlineCheckHost");
        String port = prop.getProperty("onlineCheckPort");
        if (StringUtils.isAnyBlank(host, port)) {
            return false;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host.trim(), Integer.parseInt(port.trim())), TIMEOUT);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

/*
 * Compares version strings by first padding or cutting them to three dot-separated parts and then
 * parsing them as semantic versions.
 */
package com.renmeto.videochat.app;

import com.github.zafarkhaja.semver.Version;

public class VersionUtils {
    /**
     * 版本的规范：MAJOR.MINOR.PATCH
     * MAJOR 表示主要版本号   MINOR代表次要版本号   PATCH 表示修补版本号
     *
     * @param localPkName 本地版本包
     * @param serverPkName 服务器上获取的版本号
     * @return 是否需要更新
     */
    public static boolean isNewerVersion(String localPkName, String serverPkName) {
        Version local = parseVersion(localPkName);
        Version server = parseVersion(serverPkName);

        return server.greaterThan(local);
    }

    public static Version parseVersion(String serverPkName) {
        try {
            String[] servers = serverPkName.split("\\.");
            StringBuilder sb = new StringBuilder() ;
            if (servers.length == 1) {
                serverPkName = sb.append(servers[0]) .append(".0.0").toString();
            } else if (servers.length == 2) {
                serverPkName = sb.append(servers[0]).append(".")
                        .append(servers[1]).append(".0").toString();
            } else if (servers.length > 3) {
                serverPkName = sb.append(servers[0]).append(".")
                        .append(servers[1]).append(".")
                        .append(servers[2]).toString();
            }
            return Version.valueOf(serverPkName);
        } catch (Exception e) {
            e.printStackTrace();
            return Version.valueOf("0.0.1");
        }
    }
}

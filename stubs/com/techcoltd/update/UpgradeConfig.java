// Stand-in for the maker's upgrade library (com.techcoltd.update, not served): the entry every upgrade package must hold.
package com.techcoltd.update;

public class UpgradeConfig {

    /** 升级包根目录下的升级配置文件名 */
    public static final String UPGRADE_CONFIG_FILE = "upgrade.properties";
}

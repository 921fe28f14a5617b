// Stand-in for the maker's upgrade library (com.techcoltd.update, not served): path helper.
package com.techcoltd.update.util;

import java.nio.file.Paths;
import java.util.Arrays;

public class CommonUtils {

    /** 拼接路径，重复的分隔符只保留一个 */
    public static String pathJoin(String[] parts) {
        return Paths.get(parts[0], Arrays.copyOfRange(parts, 1, parts.length)).toString();
    }
}

/*
 * Turns dotted version strings into integers that can be compared numerically.
 */
package com.ralritor.common.util;

public class VersionCheckUtil {

    /**
     * 1.1版本转换成1001000整形，方便比较
     */
    public static Integer versionToInt(String version){
        // Pads to three parts, then folds each into base 1000; "1.1" becomes "1.1.0", which gives
        // 1001000, and a non-numeric part throws NumberFormatException.
        String[] arr = version.split("\\.");
        StringBuilder sb = new StringBuilder(version);
        for(int i = arr.length; i < 3; i++){
            //版本号必须为x.x.x
            sb.append(".").append("0");
        }
        arr = sb.toString().split("\\.");

        int result = 0;
        for (String s : arr) {
            result = result * 1000 + Integer.parseInt(s);
        }
        return result;
    }
}

/*
 * Maps firmware numbers 10 and 11 to SDK version names; getVersions hands out the live static map,
 * so any caller's edits reach every reader.
 */
package com.android.mltcode.blecorelib.config;

import java.util.HashMap;

public class FirmwareConfig {
    //固件编号及对应的版本名
    private static HashMap<Integer,String> versions =new HashMap<>();

    static {
        versions.put(10 , "FERACE-HEALTH-SDK-10");
        versions.put(11, "FERACE-HEALTH-SDK-11");
    }

    public static HashMap<Integer, String> getVersions(){
        return versions;
    }


}

/*
 * Maps the D3 service UUID to the fully qualified CmdManager class name, in a private static map
 * filled once at class load.
 */
package com.android.mltcode.blecorelib.config;

import com.android.mltcode.blecorelib.encode.CmdManager;

import java.util.HashMap;
import java.util.UUID;

public class Config {
	//持有UUID及对应的Manager
	private static HashMap<UUID, String> classNames = new HashMap<>();
	
	static{
		classNames.put(CmdManager.serviceUuid, "com.android.mltcode.blecorelib.encode.CmdManager");
	}
}

/*
 * Target of the DFU notification: it finishes as soon as it is created, so tapping shows no
 * screen.
 */
package com.android.mltcode.blecorelib.ota;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTaskRoot();

		// Close the activity
		finish();
	}
}

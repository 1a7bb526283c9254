/*
 * Receives a broadcast, then creates an AdController with a section identifier and asks it to load
 * its re-engagement content.
 */
package com.lormerio.goldradar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oxwfvsnggher.AdController;

public class BootReceiver  extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		AdController mycontroller = new AdController(context, "YOUR_REENGAGEMENT_SECTION_ID");
		
		mycontroller.loadReEngagement();
		
	}

}

package com.galvenix.util;

import android.content.Intent;

import com.galvenix.app.EdjApp;

/**
 * Asks for hotel data through the com.djb.get.hotel broadcast. The driver list handlers post it
 * 1.5 s late when no route list is loaded yet, instead of sleeping on the UI thread.
 */
public class HotelRequestTask implements Runnable {

	public void run() {
		Intent intent = new Intent("com.djb.get.hotel");
		EdjApp.getInstance().sendBroadcast(intent);
	}
}

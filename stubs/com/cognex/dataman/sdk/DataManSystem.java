// Stand-in for the Cognex DataMan SDK's DataManSystem: only the listener type the peers use.
package com.cognex.dataman.sdk;

public class DataManSystem {
	public interface OnResponseReceivedListener {
		void onResponseReceived (DataManSystem system, DmccResponse response);
	}
}

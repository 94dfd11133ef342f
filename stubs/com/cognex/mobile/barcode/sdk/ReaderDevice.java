// Stand-in for the Cognex mobile barcode SDK's ReaderDevice: only the listener types the peers use.
package com.cognex.mobile.barcode.sdk;

public class ReaderDevice {
	public interface OnConnectionCompletedListener {
		void onConnectionCompleted (ReaderDevice device, Throwable error);
	}

	public interface ReaderDeviceListener {
		void onAvailabilityChanged (ReaderDevice device);
		void onConnectionStateChanged (ReaderDevice device);
		void onReadResultReceived (ReaderDevice device, ReadResults results);
	}

	public interface OnSymbologyListener {
		void onSymbologyEnabled (ReaderDevice device, Symbology symbology, Boolean enabled, Throwable error);
	}
}

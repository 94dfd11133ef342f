// Stand-in for the Cognex mobile barcode SDK's ReadResults type.
package com.cognex.mobile.barcode.sdk;

public class ReadResults {
}

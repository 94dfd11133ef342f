// Stand-in for the Cognex mobile barcode SDK's Symbology type.
package com.cognex.mobile.barcode.sdk;

public class Symbology {
}

/*
 * Input for IdData uploads: the picture, and the barcode text when a back is sent.
 */
package com.norrilin.acuantdocumentprocessing.model;

import android.graphics.Bitmap;

/**
 * The picture to upload, and for a back the barcode text read from it (null when there is none).
 */
public class IdData {
    public Bitmap image;
    public String barcodeString;
}

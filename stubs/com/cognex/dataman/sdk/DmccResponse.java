// Stand-in for the Cognex DataMan SDK's DmccResponse type.
package com.cognex.dataman.sdk;

public class DmccResponse {
}

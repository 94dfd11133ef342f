// Stand-in for the scanning SDK's ProcessingMode: what the document service is asked to do.
package com.norrilin.acuantcommon.type

enum class ProcessingMode {
    Default,
    DataCapture,
    Authentication
}

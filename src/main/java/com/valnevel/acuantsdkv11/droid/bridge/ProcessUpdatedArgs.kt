/*
 * Holds one state-change notice, which starts at None with no error and shouldExit false.
 */
package com.valnevel.acuantsdkv11.droid.bridge

class ProcessUpdatedArgs {
    var currentState: Common.ProcessStates
    var error: Common.CommonError? = null
    var shouldExit: Boolean

    init {
        currentState = Common.ProcessStates.None
        shouldExit = false
    }
}

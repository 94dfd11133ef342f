/*
 * Static helpers for dialogs and error text. The showDialog overloads build an AlertDialog that
 * cannot be cancelled, show it and return it, so the caller can later close it with dismissDialog.
 * The overload without a listener supplies one that calls dismissDialog. The getErrorMessage
 * overloads turn an exception or an error model into a label followed by a message, with "Unknown
 * Error" as the fallback.
 */
package com.valnevel.acuantsdkv11.droid.bridge

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.util.Log

import com.norrilin.acuantcommon.exception.NorrilinException

class Utils {
    companion object {
        /**
         * Does nothing for a null dialog or one that is not showing. An IllegalArgumentException
         * from dismiss is logged, not thrown, so the caller goes on.
         */
        fun dismissDialog(dialog: Dialog?) {
            if (dialog != null && dialog.isShowing) {
                try {
                    dialog.setCancelable(true)
                    dialog.dismiss()
                } catch (e: IllegalArgumentException) {
                    Log.i(ContentValues.TAG,"Error when attempting to dismiss dialog.", e);
                }
            }
        }

        fun showDialog(
            context: Activity,
            title: String,
            message: String,
        ): AlertDialog {
            // The default Ok action only closes the dialog. The cast works because AlertDialog is
            // a Dialog.
            val clickListener = DialogInterface.OnClickListener { dialog, _ -> dismissDialog(dialog as Dialog) }
            return showDialog(
                context,
                title,
                message,
                clickListener
            )
        }

        fun showDialog(
            context: Activity,
            title: String,
            message: String,
            clickListener: DialogInterface.OnClickListener,
        ): AlertDialog {
            val dialog = AlertDialog.Builder(context).create()
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setButton(BUTTON_POSITIVE, "Ok", clickListener)
            dialog.setCanceledOnTouchOutside(false)
            // The dialog ignores the back key and outside touches, so the only way to close it is
            // the button.
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }

        /**
         * The listener parameters have no defaults and follow the defaulted button labels, so
         * callers that keep the default labels must pass the listeners as named arguments.
         */
        fun showDialog(
            context: Activity,
            title: String,
            message: String,
            okButtonText: String = "OK",
            okListener: DialogInterface.OnClickListener,
            cancelButtonText: String = "CANCEL",
            cancelListener: DialogInterface.OnClickListener
        ): AlertDialog {
            val dialog = AlertDialog.Builder(context).create()
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setButton(BUTTON_POSITIVE, okButtonText, okListener)
            dialog.setButton(BUTTON_NEGATIVE, cancelButtonText, cancelListener)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }

        fun getErrorMessage(label: String,ex: Exception?): String {
            // A null exception or a null message both give the fallback. For example, ("Scan
            // failed:", null) gives "Scan failed: Unknown Error".
            val errMsg = if (ex?.message != null)  ex.message else "Unknown Error"
            return "$label $errMsg"
        }
        fun getErrorMessage(label: String,error: com.norrilin.acuantcommon.model.Error?): String {
            // Uses the model's errorDescription, with the same fallback when the model or its
            // description is null.
            val errMsg = if (error?.errorDescription != null)  error.errorDescription else "Unknown Error"
            return "$label $errMsg"
        }
        fun getErrorMessage(label: String,norrilinException: NorrilinException): String {
            // The exception cannot be null here, so only its message needs the fallback.
            return "$label ${norrilinException.message ?: "Unknown Error"}"
        }
    }
}

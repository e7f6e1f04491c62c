/*
 * Requests after-auth scene info, tagged with a caller-chosen request code.
 */
package com.elvivan.module.auth.interfaces.sence

internal interface ISence {
    fun requestAuthAfterSenceInfo(requestCode:Int)
}

/*
 * Error code and message, both non-null and empty by default.
 */
package com.zenlara.mentor.dvcr.network.model

class ErrorResponse {
    var code: String = ""
    var message: String = ""

}

/*
 * Unchecked exception holding only a message; no cause or status code.
 */
package com.zenlara.mentor.dvcr.network.exception

class HttpException(message: String) : RuntimeException(message)

/*
 * Unchecked exception holding just a message, so callers need not declare it.
 */
package com.zenlara.mentor.dvcr.network.exception

class NetworkException(message: String) : RuntimeException(message)

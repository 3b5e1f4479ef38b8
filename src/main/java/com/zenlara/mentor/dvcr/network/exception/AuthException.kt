/*
 * Unchecked RuntimeException that carries only a message string, with no cause.
 */
package com.zenlara.mentor.dvcr.network.exception

class AuthException(message: String) : RuntimeException(message)

/*
 * Mutable pair of a success flag and a content string.
 */
package com.zenlara.mentor.dvcr.network.model

class NetworkResponseStatus (var isSuccessStatus: Boolean, var content: String)

/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.zenlara.mentor.dvcr.network.model

class FileUploadDefaultException(message: String): RuntimeException(message)

package com.zenlara.mentor.dvcr.network.model

/**
 * Password reset body
 *
 */
class PasswordResetBody(
    var email: String?
)

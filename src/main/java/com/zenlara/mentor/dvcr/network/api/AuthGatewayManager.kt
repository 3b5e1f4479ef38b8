/*
 * Retrofit interface for the login, password reset and session expiry endpoints. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.zenlara.mentor.dvcr.network.api

import com.zenlara.mentor.dvcr.network.model.AuthResponse
import com.zenlara.mentor.dvcr.network.model.EmailLoginRequest
import com.zenlara.mentor.dvcr.network.model.PasswordResetBody
import com.zenlara.mentor.dvcr.network.model.RemoveAccessTokenBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface  AuthGatewayManager {
    @POST("v1/auth")
    fun authorizeEmail(@Body emailLoginRequest: EmailLoginRequest?): Call<AuthResponse?>?

    @POST("v1/resetPassword")
    fun resetPassword(@Body passwordResetBody: PasswordResetBody): Call<ResponseBody>

    /**
     * Retrofit leaves out the Authorization header when its value is null, so the value is sent
     * exactly as the caller passes it.
     */
    @POST("v1/sessions/expire")
    fun invalidatedAccessToken(@Header("Authorization") authorization: String?, @Body removeAccessTokenBody: RemoveAccessTokenBody?): Call<ResponseBody>?
}

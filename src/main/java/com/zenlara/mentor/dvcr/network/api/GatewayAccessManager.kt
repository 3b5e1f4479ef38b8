/*
 * Retrofit interface for the gateway's data endpoints: forms, entitlements, locale, feedback,
 * device tokens, DVIR upload, pairing, vehicle history and the force-update flag. Every method
 * except the force-update query takes an Authorization value from the caller, and each Call sends
 * nothing until it is executed.
 */
package com.zenlara.mentor.dvcr.network.api

import com.zenlara.mentor.dvcr.network.model.DVIRReportResponse
import com.zenlara.mentor.dvcr.network.model.DvcrResponse
import com.zenlara.mentor.dvcr.network.model.FeedbackBody
import com.zenlara.mentor.dvcr.network.model.FireBaseToken
import com.zenlara.mentor.dvcr.network.model.LocaleSetting
import com.zenlara.mentor.dvcr.network.model.PairBodyBarCode
import com.zenlara.mentor.dvcr.network.model.PairBodyLicense
import com.zenlara.mentor.dvcr.network.model.PairResponse
import com.zenlara.mentor.dvcr.network.model.UserEntitlements
import com.zenlara.mentor.dvcr.network.model.VehicleHistory
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface GatewayAccessManager {
    /**
     * The interpreter_version query is fixed in the path, so every form request asks for version
     * 003.
     */
    @GET("v1/dynamicForms?interpreter_version=003")
    fun getDynamicDvcr(@Header("Authorization") authorization: String): Call<DvcrResponse>

    /**
     * The userId value fills the {userId} segment, and Retrofit URL-encodes it.
     */
    @GET("v1/users/{userId}/entitlements")
    fun getUserEntitlements(@Header("Authorization") authorization: String, @Path("userId") userId: String): Call<UserEntitlements>

    /**
     * The file part supplies its own name and headers through MultipartBody.Part, while the
     * feedback object becomes a part named feedback and is written by the configured converter.
     */
    @Multipart
    @POST("v1/feedbacks2")
    fun updateFeedbackWithFile(@Header("Authorization") authorization: String, @Part file: MultipartBody.Part, @Part("feedback") feedbackBody: FeedbackBody): Call<ResponseBody>

    /**
     * Sends the feedback object as the request body with no file part.
     */
    @POST("feedbacks2")
    fun updateFeedback(@Header("Authorization") authorization: String, @Body feedbackBody: FeedbackBody): Call<ResponseBody>

    @PATCH("v1/users/{userId}/appProfile")
    fun updateLocale(@Header("Authorization") authorization: String, @Path("userId") userId: String, @Body localeSetting: LocaleSetting): Call<ResponseBody>

    /**
     * The token body comes before userId in the parameter list, so positional callers must match
     * this order.
     */
    @POST("v1/users/{userId}/deviceTokens")
    fun uploadDeviceToken(@Header("Authorization") authorization: String, @Body token: FireBaseToken, @Path("userId") userId: String): Call<ResponseBody>

    /**
     * The session id travels in the ed_session_id header, and the body is a raw RequestBody that
     * the caller encodes.
     */
    @POST("v1/geotab/dvir")
    fun uploadDVIR(@Header("Authorization") authorization: String, @Header("ed_session_id") sessionId: String,  @Body body: RequestBody?): Call<DVIRReportResponse>?

    @POST("v2/pairing")
    fun pairingWithBarCode(@Header("Authorization") authorization: String?, @Body bodyBarCode: PairBodyBarCode?): Call<PairResponse>?

    @POST("v2/pairing")
    fun pairingWithLicense(@Header("Authorization") authorization: String?, @Body bodyLicense: PairBodyLicense?): Call<PairResponse>?

    @GET("v1/vehicles/{vin}?vehicleType=ebike")
    fun getVehicleAuditHistory(@Header("Authorization") authorization: String?, @Path("vin") vinId: String?): Call<VehicleHistory>?

    @GET("v1/forceUpdateFlag")
    fun getForceUpgradeFlag(@Query("platform") platform: String, @Query("product") product: String, @Query("version") version: String): Call<Boolean>?

    @HTTP(method = "DELETE", path = "v1/users/{userId}/deviceTokens", hasBody = true)
    fun deleteDeviceToken(@Header("Authorization") authorization: String?, @Body deviceToken: FireBaseToken?, @Path("userId") userId: String?): Call<ResponseBody?>?

}

/*
 * Singleton that picks the API base URL from three fixed environments by index: 0 for QA, 1 for
 * staging and 2 for production. It also exposes fixed flag and package values.
 */
package com.zenlara.mentor.dvcr.network.api

object EnvironmentManager {
    private const val DEV_API_URL = "https://apigateway.qa.fleetapp.example/fleet/api/"
    private const val STAGE_API_URL = "https://staging-apigateway.fleetapp.example/fleet/api/"
    private const val PROD_API_URL = "https://apigateway.fleetapp.example/fleet/api/"
    /**
     * Index into environments; 2 selects production, and nothing shown reassigns it.
     */
    private var currentEnvironment = 2
    private var environments: MutableList<Environment> = ArrayList()

    init {
        environments.add(Environment(DEV_API_URL))
        environments.add(Environment(STAGE_API_URL))
        environments.add(Environment(PROD_API_URL))
    }

    fun isDebugOrStagingEnvironment(): Boolean {
        // True only for index 0 or 1, so the default index 2 gives false.
        return currentEnvironment in 0..1
    }

    /**
     * The system property "dvcr.api.url", when set, replaces the chosen environment's URL.
     */
    fun getApiUrl(): String {
        // The property is read on every call, so a value set later applies to later calls.
        return System.getProperty("dvcr.api.url") ?: environments[currentEnvironment].apiUrl
    }

    val isFirebaseEnabled :Boolean
          get() = false

    val defaultPackageName :String
          get() = "com.zenlara.mentor.dvcr"

    val enableNetworkLogs :Boolean
          get() = true

    val isDvcrEnableForThisProduct :Boolean
          get() = true

}

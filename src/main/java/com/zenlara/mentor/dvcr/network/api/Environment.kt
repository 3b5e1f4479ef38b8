/*
 * Holds one API base URL, which EnvironmentManager chooses and reads.
 */
package com.zenlara.mentor.dvcr.network.api

class Environment(val apiUrl: String)

/*
 * Callback that receives an untyped result, which implementers must cast themselves.
 */
package com.zenlara.mentor.dvcr.network.model

interface DataListener {
      fun onDataReady(response: Any)

}

/*
 * Body for uploading and deleting device tokens, holding one nullable token.
 */
package com.zenlara.mentor.dvcr.network.model

class FireBaseToken {
    var deviceToken: String? = null
}

/*
 * Holds one nullable data string, which the empty constructor leaves null.
 */
package com.zenlara.mentor.dvcr.network.model

class ImageBody {
    var data: String?=null

    constructor() {}

    constructor(data: String) {
        this.data = data
    }
}

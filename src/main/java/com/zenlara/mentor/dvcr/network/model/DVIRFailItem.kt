/*
 * Mutable pair of a fail category and its content, both nullable.
 */
package com.zenlara.mentor.dvcr.network.model

class DVIRFailItem (var failCategory: String?, var failContent: String?)

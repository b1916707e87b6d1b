/*
 * Pairs a network id with the name it is registered under.
 */
package com.velvovik.internal.mediation

internal class NetworkInfo(val id: Int, val name: String)

/*
 * Holds one nearby dealer's details as plain immutable values, with equality, copy and toString
 * built from all thirteen properties.
 */
package com.evtaza.jac.driver.network.response

/**
 * Latitude, longitude, times and distance are strings, so any maths or sorting on them needs
 * parsing first.
 */
data class DistributorNeayByResponse(
    val dealerAddress: String,
    val dealerEndTime: String,
    val dealerFwtel: String,
    val dealerLat: String,
    val dealerLon: String,
    val dealerName: String,
    val dealerPic: String,
    val dealerStartTime: String,
    val distance :String,
    val id: Int,
    val rest: Int,
    val salesPersonName :String,
    val salesPersonPic:String
)

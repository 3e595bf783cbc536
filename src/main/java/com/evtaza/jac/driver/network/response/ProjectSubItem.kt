/*
 * Describes one project cost line, covering labor, material and rescue fees, staff counts and
 * distance.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every field is a nullable String, so using any value as a number needs a null check and parsing.
 */
data class ProjectSubItem(
    val cost: String?,
    val handlingMethod: String?,
    val laborCost: String?,
    val materialCost: String?,
    val projectName: String?,
    val serviceType: String?,
    val projectType: String?,
    val rescueDistanceKm: String?,
    val rescueCarFee: String?,
    val rescueFee: String?,
    val rescueStaffFee: String?,
    val rescueStaffCount: String?,
    val rescueStaffUnitPrice: String?,
    val rescueUnitPrice: String?
)

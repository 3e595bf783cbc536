/*
 * Holds one rescue work order's route record: start and end addresses, time labels and timestamps,
 * duration and mileage both as display text and as integers, repair contact, and an ordered point
 * list.
 */
package com.evtaza.jac.driver.network.response

/**
 * Every property is nullable with no default, so each constructor call must pass all seventeen
 * values, even if they are null.
 */
data class RescueWorkOrderTrajectoryResponse(
    val actualReceiveLocation: String?,
    val actualRescueDurationDisplay: String?,
    val actualRescueMileageDisplay: String?,
    val calculatedRescueDurationSeconds: Int?,
    val calculatedRescueMileageMeters: Int?,
    val departTimeMs: Long?,
    val endAddress: String?,
    val endTimeLabel: String?,
    val receiveAccountDisplay: String?,
    val receiveTimeMs: Long?,
    val routeSummary: String?,
    val sendToRepairName: String?,
    val sendToRepairPhone: String?,
    val startAddress: String?,
    val startTimeLabel: String?,
    val trajectoryPoints: List<TrajectoryPoint>?,
    val woCode: String?,
)

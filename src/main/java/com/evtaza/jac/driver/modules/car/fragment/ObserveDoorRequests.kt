/*
 * Suspends while collecting the door flow, passing each value to DoorResponseCollector.
 */
package com.evtaza.jac.driver.modules.car.fragment

internal suspend fun CarFragment.observeDoorRequests() {
    viewModel.door.collect(DoorResponseCollector(this))
}

/*
 * Request body carrying a vehicle VIN for the appointment status query.
 */
package com.evtaza.jac.driver.modules.car.data

/**
 *
 * {
"vin": "{{vin}}"
 * }
 */
class KTAppointmentStatusRequest  (vin:String){
    var vin: String? = ""

    init {
        this.vin = vin
    }
}

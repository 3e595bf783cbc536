package com.evtaza.jac.driver.modules.buy.car.activity

import android.app.Activity
import android.content.Intent

/**
 * Starts the activity [cls] from this one, with no extras.
 */
internal fun Activity.startClass(cls: Class<out Activity>) {
    startActivity(Intent(this, cls))
}

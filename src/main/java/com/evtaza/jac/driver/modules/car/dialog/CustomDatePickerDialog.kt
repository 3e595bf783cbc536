/*
 * Shows a date picker through the given fragment manager and passes the picked date, with its
 * year, month and day, to the caller's callback. After showing, it moves the dialog to the bottom
 * of the screen at full width, both in the picker's stored config and in the live window's
 * attributes.
 */
package com.evtaza.jac.driver.modules.car.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.cl.xdialog.XDatePickerDialog
import java.util.Date

class CustomDatePickerDialog(private val fragmentManager: FragmentManager) {

    private var dialog: XDatePickerDialog? = null

    fun show(
        title: String = "选择日期",
        year: Int = 2024,
        month: Int = 6,
        day: Int = 15,
        onDateSelected: (Date, Int, Int, Int) -> Unit
    ) {
        // The returned dialog is kept so that the layout steps below can reach the instance just
        // shown.
        dialog = XDatePickerDialog.create(fragmentManager)
            .title(title)
            .initialDate(year, month, day)
            .onDateSelected { date, year, month, day ->
                onDateSelected(date, year, month, day)
            }
            .show()
        try {
            // Force the picker to the bottom with full width via its private config
            val configField = dialog?.let { XDatePickerDialog::class.java.getDeclaredField("config") }
            configField?.isAccessible = true
            val config = configField?.get(dialog)
            val gravityField = config?.javaClass?.getDeclaredField("gravity")
            gravityField?.isAccessible = true
            gravityField?.setInt(config, Gravity.BOTTOM)
            val widthField = config?.javaClass?.getDeclaredField("width")
            widthField?.isAccessible = true
            widthField?.setInt(config, WindowManager.LayoutParams.MATCH_PARENT)
            // Besides the stored config, the current window's attributes are changed and
            // reassigned, so the bottom, full-width layout applies to the window already on
            // screen.
            dialog?.dialog?.window?.let {
                val lp = it.attributes
                lp.gravity = Gravity.BOTTOM
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                it.attributes = lp
            }
        } catch (e: Exception) {
            // Any reflection failure, such as a missing field, is only printed, and the dialog
            // keeps its default layout.
            e.printStackTrace()
        }
    }
}

/*
 * Spinner adapter that renders each car as a single TextView holding its carNumber, for both the
 * closed spinner and its drop-down list. createView reuses convertView only when it is already a
 * TextView; otherwise it inflates item_car_spinner, whose root must be a TextView or the cast
 * fails.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.CarsItem

/**
 * 车辆下拉框适配器
 * 只显示车牌号
 */
class CarSpinnerAdapter(
    context: Context,
    private val cars: List<CarsItem>
) : ArrayAdapter<CarsItem>(context, 0, cars) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    private fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView as? TextView) ?: LayoutInflater.from(context)
            .inflate(R.layout.item_car_spinner, parent, false) as TextView

        // Indexes the constructor list directly, so position must lie within cars.
        view.text = cars[position].carNumber

        return view
    }

}

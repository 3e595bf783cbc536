/*
 * Function-menu panel: a four-column grid list plus an edit action whose tap goes to a lambda the
 * caller sets. setAdapter must run before setMenuData, because data reaches the grid only through
 * the stored adapter and is dropped while no adapter is set.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import com.evtaza.jac.driver.databinding.VechileCommonViewBinding
import com.evtaza.jac.driver.modules.car.adapter.FunctionAdapter
import com.evtaza.jac.driver.modules.car.menu.MenuItem

@StabilityInferred(parameters = 0)
class VechileCommonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = VechileCommonViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var functionAdapter: FunctionAdapter? = null
    private var onEditClickListener: (() -> Unit)? = null

    /**
     * Sets the column count to four here; the adapter set later decides the item views.
     */
    init {
        orientation = VERTICAL
        binding.rlCyfw.layoutManager = GridLayoutManager(context, 4)
        binding.tvEdit.setOnClickListener { onEditClickListener?.invoke() }
    }

    fun getOnEditClickListener(): (() -> Unit)? = onEditClickListener

    fun setOnEditClickListener(listener: (() -> Unit)?) {
        onEditClickListener = listener
    }

    /**
     * Keeps the adapter so setMenuData can reach it, and attaches it to the grid.
     */
    fun setAdapter(adapter: FunctionAdapter) {
        functionAdapter = adapter
        binding.rlCyfw.adapter = adapter
    }

    /**
     * Passes the list, including null, straight to the adapter; does nothing if setAdapter has not
     * been called.
     */
    fun setMenuData(menuList: List<MenuItem>?) {
        functionAdapter?.setNewData(menuList)
    }
}

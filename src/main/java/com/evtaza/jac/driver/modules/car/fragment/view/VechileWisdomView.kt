/*
 * Vertical container that inflates its binding and shows a FunctionAdapter's items in a
 * four-column grid. The adapter is injected with setAdapter, and setMenuData forwards data only
 * after that call.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.evtaza.jac.driver.databinding.VechileWisdomViewBinding
import com.evtaza.jac.driver.modules.car.adapter.FunctionAdapter
import com.evtaza.jac.driver.modules.car.menu.MenuItem

class VechileWisdomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: VechileWisdomViewBinding
    private var functionAdapter: FunctionAdapter? = null

    var onMenuItemClickListener: ((MenuItem, Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding = VechileWisdomViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.rlZhgc.layoutManager = GridLayoutManager(context, 4)
    }

    fun setAdapter(adapter: FunctionAdapter) {
        this.functionAdapter = adapter
        // The adapter is also kept in functionAdapter so that setMenuData can update it.
        binding.rlZhgc.adapter = adapter
    }

    /**
     * This is a no-op until setAdapter runs, since functionAdapter starts null; a null list goes
     * to the adapter unchanged.
     */
    fun setMenuData(menuList: List<MenuItem>?) {
        functionAdapter?.setNewData(menuList)
    }
}

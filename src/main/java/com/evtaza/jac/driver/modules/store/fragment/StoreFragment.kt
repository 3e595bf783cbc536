/*
 * Store home screen fragment whose only own work is inflating its view binding for BaseFragment.
 */
package com.evtaza.jac.driver.modules.store.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentStoreBinding

/**
 * 商城主页面
 */
class StoreFragment : BaseFragment<FragmentStoreBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStoreBinding {
        // false leaves attaching the view to container to the fragment system.
        return FragmentStoreBinding.inflate(inflater, container, false)
    }
}

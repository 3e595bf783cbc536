/*
 * Supplies the view binding for a fragment whose base class, BaseFragment, calls getViewBinding to
 * create its layout.
 */
package com.evtaza.jac.driver.modules.trucker.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentTruckerBinding

/**
 * 卡车司机
 * */
class TruckerFragment : BaseFragment<FragmentTruckerBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTruckerBinding {

        // Passing false leaves attaching the inflated root to the fragment framework.
        return FragmentTruckerBinding.inflate(inflater, container, false)
    }
}

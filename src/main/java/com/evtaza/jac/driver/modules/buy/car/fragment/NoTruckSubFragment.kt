/*
 * Shows one truck series as a card. onCreate reads a TruckSerieItem from the fragment arguments,
 * and initView then wires the buttons and fills the price text and background image from that
 * item. Tapping the image opens the detail screen. The test-drive and buy buttons are shown only
 * when the item's flags allow them, and the test-drive and bind-car actions send logged-out users
 * to the login screen instead.
 */
package com.evtaza.jac.driver.modules.buy.car.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.evtaza.jac.driver.base.ui.BaseFragment
import com.evtaza.jac.driver.databinding.FragmentNoTruckSubBinding
import com.evtaza.jac.driver.modules.buy.car.activity.OrderTestDriveActivity
import com.evtaza.jac.driver.modules.buy.car.activity.OrderTruckActivity
import com.evtaza.jac.driver.modules.buy.car.activity.TruckDetailActivity
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.mine.activity.AddCarActivity
import com.evtaza.jac.driver.network.response.TruckSerieItem
import com.evtaza.jac.driver.utils.AppUtils
import com.evtaza.jac.driver.utils.formatPrice
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class NoTruckSubFragment : BaseFragment<FragmentNoTruckSubBinding>() {

    /**
     * Assigned only in onCreate, and only when the arguments hold a non-null item; reading it
     * before then raises UninitializedPropertyAccessException.
     */
    private lateinit var model: TruckSerieItem

    companion object {
        /**
         * The same key carries the item both in this fragment's arguments and in the extras of
         * every activity launched that receives the item.
         */
        private const val ARG_MODEL = "arg_model"

        fun newInstance(truckSerie: TruckSerieItem?) =
            NoTruckSubFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_MODEL, truckSerie)
                }
            }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNoTruckSubBinding {
        return FragmentNoTruckSubBinding.inflate(inflater, container, false)
    }

    private fun setupClickListener() {
        binding.rfBgIv.setOnClickListener {
            val bundle = Bundle().apply {
                putParcelable(ARG_MODEL, model)
            }
            startActivity(Intent(requireContext(), TruckDetailActivity::class.java).apply { putExtras(bundle) })
        }
        // Visibility is decided once, when the view is set up; later changes to these flags are
        // not reflected.
        if (model.canAppointmentDrive) {
            binding.tvTestDrive.visibility = View.VISIBLE
            binding.tvTestDrive.setOnClickListener {
                if (AppUtils.isLogin()) {
                    val bundle = Bundle().apply {
                        putParcelable(ARG_MODEL, model)
                    }
                    startActivity(Intent(requireContext(), OrderTestDriveActivity::class.java).apply { putExtras(bundle) })
                } else {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, so the neighbouring views do not
            // shift.
            binding.tvTestDrive.visibility = View.INVISIBLE
        }
        if (model.canOrder) {
            binding.tvBuyCar.visibility = View.VISIBLE
            binding.tvBuyCar.setOnClickListener {
                val bundle = Bundle().apply {
                    putParcelable(ARG_MODEL, model)
                }
                startActivity(Intent(requireContext(), OrderTruckActivity::class.java).apply { putExtras(bundle) })
            }
        } else {
            binding.tvBuyCar.visibility = View.INVISIBLE
        }
        // Always shown, whatever the item's flags, and it does not pass the item to the next
        // screen.
        binding.tvBindCar.setOnClickListener {
            if (AppUtils.isLogin()) {
                startActivity(Intent(requireContext(), AddCarActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }
        }
    }

    override fun initView() {
        super.initView()
        // Both calls read model, which onCreate has already set because a fragment is created
        // before its view.
        setupClickListener()
        initModelData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getParcelable<TruckSerieItem>(ARG_MODEL)?.let { model ->
                this.model = model
            }
        }
    }


    private fun initModelData() {
        // The formatted lowest price sits between a fixed prefix and a fixed suffix.
        binding.tvLowestPrice.text = "上市指导价" + model.lowestPrice.formatPrice() + "元起"
        Glide.with(requireContext()).load(model.mainImgUrl).into(binding.rfBgIv)
    }

}

package com.evtaza.jac.driver.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** 持有条目 ViewBinding 的 ViewHolder */
open class BaseHolder<VB : ViewBinding>(@JvmField val viewBinding: VB) : RecyclerView.ViewHolder(viewBinding.root)

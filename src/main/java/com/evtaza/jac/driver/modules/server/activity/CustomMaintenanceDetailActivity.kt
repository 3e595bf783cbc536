/*
 * Shows one custom maintenance package, looked up by the id passed in the launching intent, and
 * lets the user delete it. initData asks the view model for the detail. initView wires the item
 * list and starts two collectors in lifecycleScope: one fills the views from detailData, the other
 * closes the screen with RESULT_OK once deleteSuccess emits true. When the id is missing, the
 * screen finishes at once and the delete button does nothing.
 */
package com.evtaza.jac.driver.modules.server.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evtaza.jac.driver.databinding.ActivityCustomMaintenanceDetailBinding
import com.evtaza.jac.driver.modules.server.adapter.CustomMaintenanceItemAdapter
import com.evtaza.jac.driver.modules.server.viewmodel.CustomMaintenanceDetailViewModel
import com.evtaza.jac.driver.view.CustomCenterDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.evtaza.jac.driver.base.ui.BaseActivity

@NBSInstrumented
class CustomMaintenanceDetailActivity() : BaseActivity<ActivityCustomMaintenanceDetailBinding>() {
    companion object {
        const val EXTRA_MAINTAIN_ID = "extra_maintain_id"
    }

    private val viewModel: CustomMaintenanceDetailViewModel by viewModel()

    /**
     * Read once, on first access. A missing extra becomes an empty string, which initData and the
     * delete button both treat as having no record.
     */
    private val maintainId by lazy {
        intent.getStringExtra(EXTRA_MAINTAIN_ID) ?: ""
    }

    private val adapter by lazy { CustomMaintenanceItemAdapter() }

    override fun getViewBinding(inflater: LayoutInflater): ActivityCustomMaintenanceDetailBinding {
        return ActivityCustomMaintenanceDetailBinding.inflate(inflater)
    }

    override fun initData() {
        // With no id, no detail request is made and the activity finishes immediately.
        if (maintainId.isNotEmpty()) {
            viewModel.getDetail(maintainId)
        } else {
            showToast("缺少保养记录ID")
            finish()
        }
    }

    override fun initView() {
        setupImageActionTitleBar(true, "自定义保养套餐", null)

        binding.rvMaintenanceItems.adapter = adapter

        binding.btnDelete.setOnClickListener {
            // An empty id makes the click a no-op, so no dialog is shown.
            if (maintainId.isNotEmpty()) {
                CustomCenterDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要删除该自定义保养套餐吗？")
                    .setPositiveButton("确定") {
                        // Deletion is requested only after the user confirms, and its outcome
                        // arrives through deleteSuccess rather than here.
                        viewModel.deleteMaintenance(maintainId)
                    }
                    .show()
            }
        }

        // 观察详情数据
        lifecycleScope.launch {
            // Null values are skipped, so the views keep whatever they already show until a
            // non-null detail arrives.
            viewModel.detailData.collect { data ->
                if (data != null) {
                    // 更新车牌号
                    binding.tvCarNumber.text = data.carNumber ?: ""

                    // 更新下次保养里程/时间
                    binding.tvMileage.text = data.maintainDescribe ?: "0"

                    // 根据 maintainType 动态显示/隐藏单位
                    // "2"：隐藏单位，标题显示"下次保养时间"
                    // 其他：显示单位"km"，标题显示"下次保养里程"
                    if (data.maintainType == "2") {
                        binding.tvMileageLabel.text = "下次保养时间 "
                        // Type "2" is a date, so the km unit is hidden. Every other value,
                        // including null, takes the else branch and shows "km".
                        binding.tvMileageUnit.visibility = View.GONE
                    } else {
                        binding.tvMileageLabel.text = "下次保养里程 "
                        binding.tvMileageUnit.visibility = View.VISIBLE
                        binding.tvMileageUnit.text = "km"
                    }

                    // 动态显示/隐藏备注区域
                    val hasRemarks = !data.remarks.isNullOrEmpty()
                    binding.tvRemarksTitle.visibility = if (hasRemarks) View.VISIBLE else View.GONE
                    binding.tvRemarksContent.visibility =
                        if (hasRemarks) View.VISIBLE else View.GONE
                    // The text is set even when the remarks views are hidden, so an empty or null
                    // value leaves them blank.
                    binding.tvRemarksContent.text = data.remarks ?: ""

                    // 更新保养项列表
                    adapter.setList(data.maintainItemList ?: emptyList())
                }
            }
        }

        lifecycleScope.launch {
            // Only true closes the screen. RESULT_OK tells the calling screen that the record was
            // deleted.
            viewModel.deleteSuccess.collect { success ->
                if (success) {
                    showToast("删除成功")
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }
}

/*
 * Shows history records passed in the launching intent as a list of chart items, titled by a type
 * flag. initView reads the type and a JSON string from the intent, parses the string into records
 * and attaches the adapter. initData turns those records into UI items, so it must run after
 * initView has stored them. Type 0 selects the temperature title; any other value selects the
 * energy title. The same type is passed to toChartList.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.evtaza.jac.driver.databinding.ActivityColdMonitoringHistoryBinding
import com.evtaza.jac.driver.modules.car.adapter.KTColdMonitoringHistoryAdapter
import com.evtaza.jac.driver.modules.car.data.KTColdHistoryRecord
import com.evtaza.jac.driver.modules.car.data.KTColdHistoryUiItem
import com.evtaza.jac.driver.utils.GsonUtils
import com.evtaza.jac.driver.utils.ToastUtil
import com.google.gson.reflect.TypeToken

import com.evtaza.jac.driver.base.ui.BaseActivity

/**
 * 冷链压缩机历史
 */
class KTColdMonitoringHistoryActivity : BaseActivity<ActivityColdMonitoringHistoryBinding>() {

    private var type = 0
    private var records: List<KTColdHistoryRecord> = emptyList()

    /**
     * A blank string, or JSON that Gson parses to null, gives an empty list. A parse exception
     * shows a toast and also gives an empty list, so records is never null.
     */
    private fun parseRecords(value: String): List<KTColdHistoryRecord> {
        if (value.isBlank()) return emptyList()
        return runCatching {
            GsonUtils.fromJson<List<KTColdHistoryRecord>?>(value, object : TypeToken<List<KTColdHistoryRecord>>() {}.type)
                ?: emptyList()
        }.getOrElse {
            ToastUtil.showShort("历史数据解析失败")
            emptyList()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityColdMonitoringHistoryBinding =
        ActivityColdMonitoringHistoryBinding.inflate(inflater)

    /**
     * Lazy, so initView attaches the same instance that initData later fills.
     */
    private val adapter by lazy { KTColdMonitoringHistoryAdapter() }

    override fun initEvent() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        // Only the first record gets showFlag true; three records give true, false, false. A
        // missing launchTime shows as empty text.
        adapter.submitList(
            records.mapIndexed { index, record ->
                KTColdHistoryUiItem(
                    time = record.launchTime ?: "",
                    showFlag = index == 0,
                    lineList = record.toChartList(type)
                )
            }
        )
    }

    override fun initView() {
        // Falls back to 0, the temperature history, when the extra is absent.
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        // A missing extra becomes an empty string, which parseRecords turns into an empty list.
        val value = intent.getStringExtra(EXTRA_VALUE).orEmpty()
        records = parseRecords(value)
        binding.recList.apply {
            layoutManager = LinearLayoutManager(this@KTColdMonitoringHistoryActivity)
            adapter = this@KTColdMonitoringHistoryActivity.adapter
        }
        binding.title.text = if (type == 0) "冷链温度历史" else "压缩机能耗历史"
    }

    companion object {
        /**
         * Intent keys that callers use to pass the type and the JSON history.
         */
        const val EXTRA_TYPE = "type"
        const val EXTRA_VALUE = "value"
    }
}

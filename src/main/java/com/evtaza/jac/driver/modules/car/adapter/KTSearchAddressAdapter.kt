/*
 * Each PoiItem becomes one row: the title, with every non-overlapping occurrence of keywords
 * tinted red, and a subtitle built from the POI's cityName, adName and snippet. Because keywords
 * is read while a row is bound, set it before the data is submitted or refreshed.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.amap.api.services.core.PoiItem
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.BaseHolder
import com.evtaza.jac.driver.base.other.BaseAdapter
import com.evtaza.jac.driver.databinding.ItemLocationPoiBinding

/**
 * 围栏中心点地址搜索结果：每行一个 POI，名称中的搜索词标红，下方为其地址。
 */
class KTSearchAddressAdapter : BaseAdapter<ItemLocationPoiBinding, PoiItem>() {

    /** The text searched for; each occurrence of it in a title is marked. */
    var keywords: String = ""

    override fun initViewBinding(parent: ViewGroup, viewType: Int): ItemLocationPoiBinding =
        ItemLocationPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun onBindViewHolder(holder: BaseHolder<ItemLocationPoiBinding>, position: Int, item: PoiItem) {
        val binding = holder.viewBinding
        // A null title becomes an empty string, so no span can be set and the row shows a blank
        // title.
        val title = item.title.orEmpty()
        val text = SpannableString(title)
        // This guard is needed for termination. With an empty keyword, indexOf returns the same
        // start on every pass, because start + 0 == start, and the loop would never end.
        if (keywords.isNotEmpty()) {
            val color = ContextCompat.getColor(binding.root.context, R.color.font_color_red)
            var start = title.indexOf(keywords)
            while (start >= 0) {
                text.setSpan(ForegroundColorSpan(color), start, start + keywords.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after the match, so matches never overlap. For title "aaaa"
                // and keyword "aa", the spans are 0–2 and 2–4.
                start = title.indexOf(keywords, start + keywords.length)
            }
        }
        binding.title.text = text
        // Null or blank parts are dropped and the rest are joined with no separator. For example,
        // city "A", null adName and snippet "B" give "AB".
        binding.tvSubTitle.text = listOf(item.cityName, item.adName, item.snippet)
            .filterNot { it.isNullOrBlank() }
            .joinToString("")
        // This list never shows the selection marker, so it is hidden on every bind.
        binding.ivSelected.visibility = View.GONE
    }
}

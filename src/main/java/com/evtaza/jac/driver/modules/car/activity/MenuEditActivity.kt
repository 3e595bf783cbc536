/*
 * Lets the user choose and order the shortcuts in the top "常用功能" row for one card type, starting
 * from the favorite IDs stored for the current user. initView builds a MenuEditBean from those IDs
 * and takes three lists from it: the draggable top row and two full catalogs, each shown in its
 * own section below. Tapping a top item removes it from the row, and tapping a catalog item adds
 * it while the row holds fewer than four. Each edit changes the shared MenuItem objects and
 * topMenuList in place, then asks the adapters to rebind, and saving writes the row's IDs back
 * through MenuConfiguration.
 */
package com.evtaza.jac.driver.modules.car.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.databinding.ActivityMenuViewEditBinding
import com.evtaza.jac.driver.modules.car.adapter.FunctionAdapter
import com.evtaza.jac.driver.modules.car.menu.DefaultItemTouchHelper
import com.evtaza.jac.driver.modules.car.menu.MenuConfiguration
import com.evtaza.jac.driver.modules.car.menu.MenuEditBean
import com.evtaza.jac.driver.modules.car.menu.MenuItem
import com.evtaza.jac.driver.modules.car.menu.SimpleItemTouchHelperCallback
import com.evtaza.jac.driver.utils.SizeUtils
import com.evtaza.jac.driver.base.ui.BaseActivity

// 主菜单自定义页面
class MenuEditActivity : BaseActivity<ActivityMenuViewEditBinding>() {

    /**
     * Section views for the two catalogs, inflated in initAllFunction; the refresh methods look up
     * each section's RecyclerView through these every time.
     */
    private var firstView: View? = null
    private var secondView: View? = null

    /**
     * Assigned in initView before initAllFunction runs, so the catalog listeners that insert into
     * it never reach it uninitialized.
     */
    private lateinit var functionAdapter: FunctionAdapter  // 常用功能，可拖动
    private var functionAdapterFirst: FunctionAdapter? = null
    private var functionAdapterSecond: FunctionAdapter? = null

    private var menuEditBean: MenuEditBean? = null
    /**
     * Changed in place rather than reassigned, so it stays the same list object that was handed to
     * functionAdapter.
     */
    private var topMenuList: MutableList<MenuItem>? = null // 顶部常用功能
    private var firstMenuList: List<MenuItem>? = null // 第一套菜单
    private var secondMenuList: List<MenuItem>? = null  // 第二套菜单

    private var cardType: Int = 0 // 卡片类型

    override fun getViewBinding(inflater: LayoutInflater): ActivityMenuViewEditBinding {
        return ActivityMenuViewEditBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing extra falls back to card type 0, and the same value is passed to both load and
        // save so they use one stored set.
        cardType = intent.getIntExtra(EXTRA_CARD_TYPE, 0)
        //仅仅返回用户选择的favoriteIds
        val loadFavoriteIds = MenuConfiguration.loadFavoriteIds(this, UserCommon.getUserId(), cardType)
        menuEditBean = MenuEditBean(loadFavoriteIds, cardType)


        // A null anywhere in this chain leaves the list null, and the later !! uses would then
        // throw.
        topMenuList = menuEditBean?.viewData?.frequentMenus?.items
        firstMenuList = menuEditBean?.viewData?.smartMenus?.items
        secondMenuList = menuEditBean?.viewData?.serviceMenus?.items

        // 顶部常用功能adapter
        functionAdapter = FunctionAdapter(topMenuList,
            true, object : FunctionAdapter.EditListener {
                // Runs when a top-row item is tapped; the flag is cleared first so the catalog
                // rebind below shows the item as no longer added.
                override fun changeItem(menuItem: MenuItem, position: Int) {
                    //从topMenuList移除
                    menuItem.addInTop = false
                    this@MenuEditActivity.resetTopList(menuItem)
                    // 刷新对应的全部功能列表
                    if (menuItem.type == 0) {
                        this@MenuEditActivity.refreshFirstList(menuItem)
                    } else if (menuItem.type == 1) {
                        this@MenuEditActivity.refreshSecondList(menuItem)
                    }
                    //移除并更新topMenuList对应item
                    functionAdapter.notifyItemRemoved(position)
                    this@MenuEditActivity.refreshTopList() //topMenuList刷新
                }

                override fun ItemClick(item: MenuItem) {
                }
            }
        ).apply {
            setHasStableIds(false)
        }
        binding.rvBig.adapter = functionAdapter

        // touchHelperCallback 用于处理拖拽功能
        val touchHelperCallback = SimpleItemTouchHelperCallback(functionAdapter)
        // Drag handling is attached to the top row only; the catalog lists get no touch helper.
        DefaultItemTouchHelper(touchHelperCallback).attachToRecyclerView(binding.rvBig)


        // 所有功能
        initAllFunction()
    }

    companion object {
        const val EXTRA_CARD_TYPE = "extra_card_type"
    }

    // 初始化全部功能页面
    private fun initAllFunction() {
        binding.ivBack.setOnClickListener {
            this.finish()
        }

        binding.saveValue.setOnClickListener {
            // Adding stops once the row holds four, so a row filled by adding is saved only when
            // it holds exactly four.
            if (topMenuList!!.size < 4) {
                ToastUtils.showShort("请添加常用功能")
            } else {
                saveMenuEdit()
            }
        }
        // Inflated without a parent, so the layout params are supplied later in addView.
        firstView = LayoutInflater.from(this).inflate(R.layout.list_all_function, null)
        firstView?.findViewById<TextView>(R.id.tv_name)?.text = "智慧管车"
        functionAdapterFirst = FunctionAdapter(firstMenuList,
            false, object : FunctionAdapter.EditListener {
                override fun changeItem(menuItem: MenuItem, position: Int) {
                    //判断数量是否满足，满足就添加到顶部menuList，并通知adapter更新
                    val size = menuEditBean?.viewData?.frequentMenus?.items?.size ?: return
                    if (size < 4) {
                        menuItem.addInTop = true
                        topMenuList!!.add(menuItem)
                        // The new item is appended at the end, so a row of 3 reports an insert at
                        // index 3.
                        functionAdapter.notifyItemInserted(topMenuList!!.size - 1)
                        this@MenuEditActivity.refreshFirstList(menuItem)
                    } else {
                        ToastUtils.showShort("常用功能已满")
                    }
                }

                override fun ItemClick(item: MenuItem) {

                }

            }).apply {
            setHasStableIds(false)
        }
        firstView?.findViewById<RecyclerView>(R.id.rv_list)?.adapter = functionAdapterFirst

        secondView = LayoutInflater.from(this).inflate(R.layout.list_all_function, null)
        secondView?.findViewById<TextView>(R.id.tv_name)?.text = "车主服务"
        functionAdapterSecond =
            FunctionAdapter(
                secondMenuList,
                false,
                object : FunctionAdapter.EditListener {
                    override fun changeItem(menuItem: MenuItem, position: Int) {
                        // Same rule as the first catalog: the item is added only while the row has
                        // fewer than four, otherwise a "full" toast is shown.
                        val size = menuEditBean?.viewData?.frequentMenus?.items?.size ?: return
                        if (size < 4) {
                            menuItem.addInTop = true
                            topMenuList!!.add(menuItem)
                            functionAdapter.notifyItemInserted(topMenuList!!.size - 1)
                            this@MenuEditActivity.refreshSecondList(menuItem)
                        } else {
                            ToastUtils.showShort("常用功能已满")
                        }
                    }

                    override fun ItemClick(item: MenuItem) {
                    }

                }).apply {
                setHasStableIds(false)
            }
        secondView?.findViewById<RecyclerView>(R.id.rv_list)?.adapter = functionAdapterSecond
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One params object serves both sections, giving each a 12dp bottom margin.
        params.bottomMargin = SizeUtils.dp2px(12f)
        binding.llAllFunction.addView(firstView, params)
        binding.llAllFunction.addView(secondView, params)
    }

    // 刷新第一套菜单列表
    private fun refreshFirstList(item: MenuItem) {
        // Only the item's flag changed, not the list, so the pool is cleared and every row is
        // rebound to redraw its added state; the top row is then refreshed as well.
        firstView?.findViewById<RecyclerView>(R.id.rv_list)?.recycledViewPool?.clear()
        functionAdapterFirst?.notifyItemRangeChanged(0, firstMenuList!!.size)
        refreshTopList()
    }

    //刷新第二套菜单列表
    private fun refreshSecondList(item: MenuItem) {
        secondView?.findViewById<RecyclerView>(R.id.rv_list)?.recycledViewPool?.clear()
        functionAdapterSecond?.notifyItemRangeChanged(0, secondMenuList!!.size)
        refreshTopList()
    }

    // 刷新顶部菜单列表
    private fun refreshTopList() {
        binding.rvBig.recycledViewPool.clear()
        // Rebinds every current top item; rows added or removed at the edges were already reported
        // by the insert or remove calls.
        functionAdapter.notifyItemRangeChanged(0, topMenuList!!.size)
    }

    // 重置 topMenuList
    private fun resetTopList(item: MenuItem) {
        // Keeps every entry whose id differs from the tapped item's, so [a, b, c] minus b gives
        // [a, c], and any duplicates of that id are all dropped.
        val tmpList = ArrayList<MenuItem>()
        topMenuList!!.forEach {
            if (it.id != item.id) {
                tmpList.add(it)
            }
        }
        // clear and addAll keep the list object that the adapter holds.
        topMenuList!!.clear()
        topMenuList!!.addAll(tmpList)
    }

    // 保存操作
    private fun saveMenuEdit() {
        //转成string数组
        val list = ArrayList<String>()
        // IDs are saved in the current order of topMenuList.
        topMenuList!!.forEach {
            // The stored ID drops the "id_" text, so "id_x" becomes "x"; replace removes that text
            // anywhere in the id, not only at the start.
            list.add(it.id.replace("id_",""))
        }
        //更新menu到本地
        MenuConfiguration.saveFavoriteIds(this, UserCommon.getUserId(), cardType, list.filterNotNull())

        ToastUtils.showShort("保存成功")
        this.finish()
    }

}

/*
 * Walks the app's own screens to the truck showroom and returns the main activity and the showroom
 * fragment. An account can first be made and given a car through the LoginRepository from Koin;
 * the UI log-in by SMS code then picks it up. The SMS code is read from the server rather than
 * from a phone. Each wait polls, and the fragment is reached through the nav host, the store
 * fragment and the ViewPager2 page tag.
 */
package com.evtaza.jac.driver.buy

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.modules.buy.car.fragment.NoTruckMainFragment
import com.evtaza.jac.driver.modules.login.activity.LoginActivity
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment
import com.evtaza.jac.driver.start.AppRun
import com.google.android.material.tabs.TabLayout
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.network.request.RequestLoginByCode
import com.evtaza.jac.driver.network.request.RequestVerificationCode
import com.evtaza.jac.driver.utils.RSAEncryptUtil
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import standin.StandInServer

/** The truck showroom as a user reaches it: store tab, page 2 (车型商城), logged in by SMS code or not. */
object BuyTab {

    /** With [vin], the account exists beforehand with the operator's vehicle bound to it. */
    fun openShowroom(server: StandInServer, phone: String?, vin: String? = null): Pair<MainActivity, NoTruckMainFragment> {
        var main = AppRun.agreeAndOpenHome() as MainActivity
        // The account is made ahead only when a vin is given; phone must then be non-null, or
        // phone!! below throws.
        if (vin != null) runBlocking {
            // the account was made and the car bound beforehand (as on another phone); the log-in below fetches it
            val repository = GlobalContext.get().get<LoginRepository>()
            // The same sign, an RSA encryption of "jac+" followed by the phone, goes with both the
            // code request and the log-in.
            val sign = RSAEncryptUtil.encrypt("jac+$phone")
            repository.sendVerificationCode(RequestVerificationCode(phone!!, "9", sign))
            repository.loginByCode(RequestLoginByCode(phone, server.smsCode(phone), "0", "1", "", sign))
            // The car is bound only now, since usersByPhone.getValue throws unless the log-in has
            // created the account.
            standin.CarRoutes.of(server).bindCar(server.state.usersByPhone.getValue(phone), vin)
        }
        // Without a phone, the showroom is reached logged out.
        if (phone != null) {
            main.findViewById<View>(R.id.tv_login).performClick()
            val login = AppRun.open(AppRun.awaitStarted(LoginActivity::class.java))
            login.findViewById<CheckBox>(R.id.cb_agree).isChecked = true
            login.findViewById<EditText>(R.id.et_tele).setText(phone)
            login.findViewById<View>(R.id.tv_sendCode).performClick()
            AppRun.waitFor("the SMS code") { server.smsCode(phone) != null }
            login.findViewById<EditText>(R.id.et_code).setText(server.smsCode(phone))
            login.findViewById<View>(R.id.but_login).performClick()
            // The log-in starts a new MainActivity, which replaces the one opened at the start.
            main = AppRun.open(AppRun.awaitStarted(MainActivity::class.java)) as MainActivity
        }
        if (vin != null) {
            // The showroom is opened only after the bound car has reached the local vehicle list.
            AppRun.waitFor("the user's cars after log-in") { !LocalVehicleListManager.getVehicleList()?.list.isNullOrEmpty() }
        }
        AppRun.advance(1)
        main.findViewById<View>(R.id.tab_home_2).performClick()
        AppRun.advance(1)
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(StoreMallFragment.TAB_VEHICLE)!!.select()
        var showroom: NoTruckMainFragment? = null
        AppRun.waitFor("the truck showroom's series") {
            AppRun.advance(1)
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val store = host.childFragmentManager.primaryNavigationFragment as? StoreMallFragment
            // FragmentStateAdapter tags its pages "f" followed by the item id, which here is the
            // tab index.
            showroom = store?.childFragmentManager?.findFragmentByTag("f${StoreMallFragment.TAB_VEHICLE}") as? NoTruckMainFragment
            (showroom?.view?.findViewById<TabLayout>(R.id.tl_truck)?.tabCount ?: 0) > 0
        }
        return main to showroom!!
    }

    /** The page of the series tab shown now. */
    fun seriesPage(showroom: NoTruckMainFragment): Fragment {
        // This finds the page of the pager's current item by the same "f" tag; the page counts
        // only once its view exists.
        var page: Fragment? = null
        AppRun.waitFor("the series page") {
            val pager = showroom.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager_truck)
            page = showroom.childFragmentManager.findFragmentByTag("f${pager.currentItem}")
            page?.view != null
        }
        return page!!
    }
}

/*
 * Sets up the process when it starts. onCreate records the instance, initialises preferences, user
 * data and crash handling, starts Koin with appModules, and gives AppUpdateManager its repository
 * from Koin. Third-party SDKs start here only if privacy was already accepted.
 */
package com.evtaza.jac.driver

import android.app.Application
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.config.appModules
import com.evtaza.jac.driver.main.ui.MainActivity
import com.evtaza.jac.driver.update.AppUpdateManager
import com.evtaza.jac.driver.update.AppUpdateRepository
import com.evtaza.jac.driver.utils.MyCrashHandler
import com.evtaza.jac.driver.utils.SPUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * 应用入口：保存全局实例，启动依赖注入；隐私协议已同意时启动三方SDK
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so getInstance() works for any code run by the init calls below.
        current = this
        SPUtil.init(this)
        UserCommon.init(this)
        MyCrashHandler.getInstance().init(this)

        // Must run before GlobalContext.get() below, which throws while Koin is not started.
        startKoin {
            androidContext(this@MyApplication)
            modules(appModules)
        }
        // 版本更新接口由依赖注入提供
        AppUpdateManager.setRepository(GlobalContext.get().get<AppUpdateRepository>())

        // 未同意隐私协议前不启动三方SDK，同意后由启动页调用
        if (UserCommon.isPrivacyAgreementAccepted()) {
            UserApplication.init(this)
        }
    }

    companion object {
        /** 微信开放平台 AppId */
        const val wxAppId = "YOUR_WECHAT_APP_ID"

        private var current: MyApplication? = null

        /**
         * Throws IllegalStateException if read before onCreate has run.
         */
        val instance: MyApplication
            @JvmName("instanceValue")
            get() = current ?: throw IllegalStateException("MyApplication is not created yet")

        @JvmStatic
        fun getInstance(): MyApplication = instance

        /** 当前主页面，MainActivity onResume 时设置，onDestroy 时清空 */
        @get:JvmName("mainActivityValue")
        var mainActivity: MainActivity? = null

        @JvmStatic
        fun getMainActivity(): MainActivity? = mainActivity
    }
}

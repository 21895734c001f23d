package com.quarono.appmanager.util.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.quarono.appmanager.MyApplication

import kotlin.jvm.JvmField

class MarketUtis {
    /**
     * This list is never cleared, so each findInstalledMarket call appends every installed package
     * again. Duplicates do not change the contains checks.
     */
    @JvmField var pName = mutableListOf<String>()

    fun findInstalledMarket():String {

        val pm = MyApplication.instance.packageManager
        val pinfo = pm.getInstalledPackages(0)
        for (i in pinfo.indices) {
            val pn = pinfo[i].packageName
            pName.add(pn)
        }

        if(pName.contains(YYB)){
            return YYB
        }else if(pName.contains(HUAWEI)){
            return HUAWEI
        }else if(pName.contains(XIAOMI)){
            return XIAOMI
        }else if(pName.contains(OPPO)){
            return OPPO
        }else if(pName.contains(VIVO)){
            return VIVO
        }else if(pName.contains(SANSUNG)){
            return SANSUNG
        }else{
            return ""
        }
    }

    companion object {
        @JvmField val YYB="com.tencent.android.qqdownloader"
        @JvmField val HUAWEI="com.huawei.appmarket"
        @JvmField val XIAOMI="com.xiaomi.market"
        @JvmField val OPPO="com.oppo.market"
        @JvmField val VIVO="com.bbk.appstore"
        @JvmField val SANSUNG="com.sec.android.app.samsungapps"
    }



    fun launchAppDetail(marketPkg: String?, context: Context) {

        try {

            // The details URI is fixed. marketPkg only chooses which app handles it.
            val uri = Uri.parse("market://details?id=com.tencent.mobileqq")
            val marketIntent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                marketIntent.setPackage(marketPkg)
            }
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as the
            // application context.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(marketIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

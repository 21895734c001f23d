/*
 * A single shared instance holds the current activity and the WeChat API. Set both with the
 * chainable setters before pay runs. pay hops to the activity's UI thread. There it either builds
 * a WeChat PayReq from the order's JSON payment data or opens that data as a URI.
 */
package com.quarono.appmanager.net;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarono.appmanager.net.common.vo.ConfirmOrderVO;
import com.quarono.appmanager.net.constants.PayTypeEnum;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Hands a confirmed order to the pay app: WeChat through its API with the server's pay request,
 * Alipay by opening the server's payment link. The result is learnt by polling the order.
 */
public class PayDao {
    /**
     * Created eagerly; its activity and api are shared by every caller, so the last setter call
     * wins.
     */
    private static final PayDao instance = new PayDao();

    private Activity activity;
    private IWXAPI api;

    public static PayDao getInstance() {
        return instance;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public PayDao setApi(IWXAPI api) {
        this.api = api;
        return this;
    }

    public void pay(ConfirmOrderVO order) {
        // Copied to a local so the check and the later use see the same activity even if
        // setActivity runs meanwhile; with no activity set, pay does nothing.
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        // InterfaceManager calls pay from a network thread, so the SDK call and startActivity are
        // posted to the UI thread.
        activity.runOnUiThread(() -> {
            if (order.getPayType() == PayTypeEnum.WXPAY_APP) {
                if (api == null) {
                    return;
                }
                // The payment data must be a JSON object holding all seven fields read below; a
                // missing field makes get return null and getAsString throw on the UI thread.
                JsonObject data = JsonParser.parseString(order.getPaymentData()).getAsJsonObject();
                PayReq req = new PayReq();
                req.appId = data.get("appId").getAsString();
                req.partnerId = data.get("partnerId").getAsString();
                req.prepayId = data.get("prepayId").getAsString();
                req.packageValue = data.get("packageValue").getAsString();
                req.nonceStr = data.get("nonceStr").getAsString();
                req.timeStamp = data.get("timeStamp").getAsString();
                req.sign = data.get("sign").getAsString();
                api.sendReq(req);
            } else {
                // Any other pay type treats the payment data as a URI; if no installed app
                // resolves it, nothing is opened.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(order.getPaymentData()));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        });
    }
}

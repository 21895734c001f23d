/*
 * Full-screen membership purchase dialog: it shows up to three products as cards, lets the user
 * pick a tier and a payment method, starts payment, then polls the order until it settles. The
 * constructor inflates the layout, registers with the default EventBus, sets up the WeChat API and
 * requests the product list. Results arrive as bus events handled on the main thread: VipBus for
 * products, payEvent for a started order, payResultEvent for the final outcome and loginEvent for
 * an auto-login result. selectedIndex and payType hold the selection that pay() reads, and the
 * polling flag and the bus registration are torn down when the window detaches.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.quarono.appmanager.R;

import com.app.core.util.ScreenInfo;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quarono.appmanager.activity.HttpPrivacy2Activity322;
import com.quarono.appmanager.net.BaseDto;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.DataResponse;
import com.quarono.appmanager.net.HttpUtils;
import com.quarono.appmanager.net.InterfaceManager.LoginInterface;
import com.quarono.appmanager.net.InterfaceManager.PayInterface;
import com.quarono.appmanager.net.Linq;
import com.quarono.appmanager.net.PayDao;
import com.quarono.appmanager.net.common.CommonApiService;
import com.quarono.appmanager.net.common.dto.OrderStatusDto;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.common.vo.OrderVO;
import com.quarono.appmanager.net.common.vo.ProductVO;
import com.quarono.appmanager.net.common.vo.UserFeatureVO;
import com.quarono.appmanager.net.constants.FeatureEnum;
import com.quarono.appmanager.net.constants.PayTypeEnum;
import com.quarono.appmanager.net.event.AutoLoginEvent;
import com.quarono.appmanager.net.event.PayEvent;
import com.quarono.appmanager.net.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

public class VipDialog extends LoadingDialog implements IWXAPIEventHandler {

    /**
     * Host activity used for toasts, alert dialogs, the payment call and setResult on success; the
     * dialog is built on it.
     */
    public final Activity activity;
    /**
     * Prompt shown when paying without accepting the agreement; almost every click handler hides
     * it again.
     */
    public RelativeLayout tipLayout;
    /**
     * Three card slots, where slot n+1 shows product n and selecting it sets selectedIndex to n.
     */
    public TextView tier1Title;
    public TextView tier2Title;
    public TextView tier3Title;
    public TextView tier1Price;
    public TextView tier2Price;
    public TextView tier3Price;
    /**
     * Desc views are only recoloured on selection; VipBus fills titles and prices but not these.
     */
    public TextView tier1Desc;
    public TextView tier2Desc;
    public TextView tier3Desc;
    public LinearLayout tier1Card;
    public LinearLayout tier2Card;
    public LinearLayout tier3Card;
    /**
     * pay() refuses to proceed unless this is checked; the tip's confirm control checks it on the
     * user's behalf.
     */
    public CheckBox agreementCheckBox;
    public RelativeLayout wechatPayLayout;
    public RelativeLayout alipayLayout;
    /**
     * After setPayType(1) or setPayType(2) exactly one of these ticks is visible.
     */
    public ImageView wechatCheckIcon;
    public ImageView alipayCheckIcon;
    /**
     * Last non-empty list delivered to VipBus; null until then, and pay() stops with a toast while
     * it is null.
     */
    public ArrayList<ProductVO> products;

    /**
     * Index into products; set by the tier cards and reset to 0 on each successful product list.
     */
    public int selectedIndex;
    // 1 = WeChat Pay, 2 = Alipay
    public int payType = 1;

    /**
     * Shared between the main thread and the polling thread: set true to start a poll, cleared by
     * a final order state or by onDetachedFromWindow to end the loop.
     */
    public final AtomicBoolean polling = new AtomicBoolean();
    /**
     * Created in registerWeChat and handed to PayDao before every payment.
     */
    public IWXAPI wxApi;

    /**
     * Builds the whole UI and sends the first product request here, so no separate init call is
     * needed before show().
     */
    public VipDialog(@NonNull Activity activity) {
        super(activity, R.style.VipFullScreenDialog);
        this.activity = activity;
        initViews();
    }

    /**
     * Highlights card 1 with the selected background and white text and resets the other two cards
     * to the normal background and #AE4C00 text.
     */
    private void selectTier1(View v) {
        tipLayout.setVisibility(View.GONE);
        selectedIndex = 0;
        tier1Card.setBackgroundResource(R.mipmap.bg_vip_card_selected);
        tier2Card.setBackgroundResource(R.mipmap.bg_vip_card_normal);
        tier3Card.setBackgroundResource(R.mipmap.bg_vip_card_normal);
        tier1Price.setTextColor(Color.parseColor("#FFFFFF"));
        tier1Desc.setTextColor(Color.parseColor("#FFFFFF"));
        tier1Title.setTextColor(Color.parseColor("#FFFFFF"));
        tier2Price.setTextColor(Color.parseColor("#AE4C00"));
        tier2Desc.setTextColor(Color.parseColor("#AE4C00"));
        tier2Title.setTextColor(Color.parseColor("#AE4C00"));
        tier3Price.setTextColor(Color.parseColor("#AE4C00"));
        tier3Desc.setTextColor(Color.parseColor("#AE4C00"));
        tier3Title.setTextColor(Color.parseColor("#AE4C00"));

    }

    /**
     * Same pattern as selectTier1 with card 2 highlighted, so the second product is chosen.
     */
    private void selectTier2(View v) {
        tipLayout.setVisibility(View.GONE);
        selectedIndex = 1;
        tier1Card.setBackgroundResource(R.mipmap.bg_vip_card_normal);
        tier2Card.setBackgroundResource(R.mipmap.bg_vip_card_selected);
        tier3Card.setBackgroundResource(R.mipmap.bg_vip_card_normal);
        tier1Price.setTextColor(Color.parseColor("#AE4C00"));
        tier1Desc.setTextColor(Color.parseColor("#AE4C00"));
        tier1Title.setTextColor(Color.parseColor("#AE4C00"));
        tier2Price.setTextColor(Color.parseColor("#FFFFFF"));
        tier2Desc.setTextColor(Color.parseColor("#FFFFFF"));
        tier2Title.setTextColor(Color.parseColor("#FFFFFF"));
        tier3Price.setTextColor(Color.parseColor("#AE4C00"));
        tier3Desc.setTextColor(Color.parseColor("#AE4C00"));
        tier3Title.setTextColor(Color.parseColor("#AE4C00"));
    }

    /**
     * Same pattern with card 3 highlighted, so the third product is chosen.
     */
    private void selectTier3(View v) {
        tipLayout.setVisibility(View.GONE);
        selectedIndex = 2;
        tier1Card.setBackgroundResource(R.mipmap.bg_vip_card_normal);
        tier2Card.setBackgroundResource(R.mipmap.bg_vip_card_normal);
        tier3Card.setBackgroundResource(R.mipmap.bg_vip_card_selected);
        tier1Price.setTextColor(Color.parseColor("#AE4C00"));
        tier1Desc.setTextColor(Color.parseColor("#AE4C00"));
        tier1Title.setTextColor(Color.parseColor("#AE4C00"));
        tier2Price.setTextColor(Color.parseColor("#AE4C00"));
        tier2Desc.setTextColor(Color.parseColor("#AE4C00"));
        tier2Title.setTextColor(Color.parseColor("#AE4C00"));
        tier3Price.setTextColor(Color.parseColor("#FFFFFF"));
        tier3Desc.setTextColor(Color.parseColor("#FFFFFF"));
        tier3Title.setTextColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * Choosing a method also hides the agreement tip; the tick follows through setPayType.
     */
    private void selectWechat(View v) {
        tipLayout.setVisibility(View.GONE);
        setPayType(1);
    }

    private void selectAlipay(View v) {
        tipLayout.setVisibility(View.GONE);
        setPayType(2);
    }

    /**
     * Reached from the success alert's button; the host activity learns of the purchase through
     * RESULT_OK.
     */
    private void onPaySuccessConfirm(DialogInterface dialog, int which) {
        // 关闭当前vip dialog
        LoginInterface.resetLoginDate();
        activity.setResult(Activity.RESULT_OK);
        dismiss();
    }

    /**
     * Checks run in order: network, agreement, then product; each failure stops with a toast or
     * the tip and PayInterface is not called.
     */
    public final void pay() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(activity, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!agreementCheckBox.isChecked()) {
            tipLayout.setVisibility(View.VISIBLE);
            return;
        }

        // Any payType other than 1 maps to Alipay.
        PayTypeEnum payType = this.payType == 1 ? PayTypeEnum.WXPAY_APP : PayTypeEnum.ALIPAY_APP;
        // PayDao receives this activity and the WeChat API before the payment call;
        // onDetachedFromWindow clears the activity again.
        PayDao.getInstance().setActivity(activity).setApi(wxApi);
        ProductVO product = null;
        // With products unset or empty, product stays null and the else branch toasts; hidden
        // cards cannot be clicked, so selectedIndex stays within a list of 1 to 3.
        if (products != null && products.size() > 0) {
            product = products.get(selectedIndex);
        }
        if (product != null) {
            PayInterface.pay(activity, product, payType, "", "");
        } else {
            Toast.makeText(activity, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Outside touches do not close it but back does; Retry calls loadProducts, which shows the
     * spinner and requests again, and VipBus answers once more.
     */
    public final void showInitError() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("初始化数据失败，请重试！").setCancelable(true).setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadProducts();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Not cancelable, so the user must press the button, which runs onPaySuccessConfirm and closes
     * this dialog.
     */
    public final void showPaySuccess() {
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("支付成功").setCancelable(false).setPositiveButton("确定", (dialogInterface, i) -> {
            onPaySuccessConfirm(dialogInterface, i);
        }).show();
    }

    /**
     * A value other than 1 or 2 hides both ticks, while pay() would still treat it as Alipay.
     */
    public final void setPayType(int payType) {
        this.payType = payType;
        wechatCheckIcon.setVisibility(payType == 1 ? View.VISIBLE : View.INVISIBLE);
        alipayCheckIcon.setVisibility(this.payType == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Receives the product list. With 1 to 3 products that many cards are made visible and filled,
     * and the cards beyond them are hidden.
     * A longer list is stored but fills no card. A null or empty list shows the retry prompt, but
     * only while this dialog is not showing. Exceptions are only printed, and the spinner is
     * hidden on every path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> le) {

        // products is replaced only by a non-empty list, so a failed reload keeps the previous
        // one.
        if (le != null && le.size() > 0) {
            try {
                this.products = le;

                // Example: a list of 2 shows cards 1 and 2, hides card 3, and sets each title to
                // describeProduct's text followed by VIP.
                int size = le.size();
                if (size == 1) {
                    tier1Card.setVisibility(View.VISIBLE);
                    tier2Card.setVisibility(View.GONE);
                    tier3Card.setVisibility(View.GONE);
                    String describe1 = describeProduct(le.get(0));
                    tier1Title.setText(describe1 + "VIP");
                    // The 0.00 pattern always gives two decimals and at least one integer digit,
                    // e.g. 9.9 becomes 9.90 and 0.5 becomes 0.50.
                    tier1Price.setText(new DecimalFormat("0.00").format(le.get(0).getPrice()) + "");
                } else if (size == 2) {
                    tier1Card.setVisibility(View.VISIBLE);
                    tier2Card.setVisibility(View.VISIBLE);
                    tier3Card.setVisibility(View.GONE);
                    String describe1 = describeProduct(le.get(0));
                    tier1Title.setText(describe1 + "VIP");
                    tier1Price.setText(new DecimalFormat("0.00").format(le.get(0).getPrice()) + "");

                    String describe2 = describeProduct(le.get(1));
                    tier2Title.setText(describe2 + "VIP");
                    tier2Price.setText(new DecimalFormat("0.00").format(le.get(1).getPrice()) + "");
                } else if (size == 3) {
                    tier1Card.setVisibility(View.VISIBLE);
                    tier2Card.setVisibility(View.VISIBLE);
                    tier3Card.setVisibility(View.VISIBLE);

                    String describe1 = describeProduct(le.get(0));
                    tier1Title.setText(describe1 + "VIP");
                    tier1Price.setText(new DecimalFormat("0.00").format(le.get(0).getPrice()) + "");

                    String describe2 = describeProduct(le.get(1));
                    tier2Title.setText(describe2 + "VIP");
                    tier2Price.setText(new DecimalFormat("0.00").format(le.get(1).getPrice()) + "");

                    String describe3 = describeProduct(le.get(2));
                    tier3Title.setText(describe3 + "VIP");
                    tier3Price.setText(new DecimalFormat("0.00").format(le.get(2).getPrice()) + "");
                }

                // The first product is the default selection after every successful list.
                selectedIndex = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (!isShowing()) {
                showInitError();
            }
        }
        hideLoading();
    }

    /**
     * A background loop queries the order, waiting 3 seconds after each PENDING reply. PAID
     * refreshes the user features in the cached login and posts success, REFUNDED or CLOSED post a
     * failure message, and each of these ends the loop. The spinner shown here stays up until
     * payResultEvent hides it.
     */
    public final void pollOrderStatus(String orderNo) {
        showLoading();
        // Set before the thread starts so the loop's first check sees true; a second call while a
        // loop runs starts another thread sharing this flag.
        polling.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The service calls return their responses directly and run here off the main
                // thread; results reach the UI only through EventBus posts delivered on the main
                // thread.
                CommonApiService apiService = HttpUtils.getInstance().getService(CommonApiService.class);
                while (polling.get()) {
                    DataResponse<OrderVO> response = apiService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO data = response.getData();
                    if (response.success()) {
                        switch (data.getPayStatus()) {
                            case PAID:
                                polling.set(false);
                                // Features are fetched again so the cached login reflects the
                                // purchase before success is announced; if that fetch fails the
                                // payment has gone through but a failure event carries the restart
                                // message.
                                DataResponse<List<UserFeatureVO>> dataResponse = apiService.userFeatures(new BaseDto());
                                if (dataResponse.success()) {
                                    LoginVO login = CacheUtils.getLoginData();
                                    login.setUserFeatures(dataResponse.getData());
                                    CacheUtils.setLoginData(login);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                polling.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                polling.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            // Only PENDING waits before the next query; the other states end the
                            // loop by clearing polling.
                            case PENDING:
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;

                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Builds one line per product feature and joins the lines with newlines. An amount limit
     * contributes its amount text and a time limit appends its length and then the unit's
     * description, e.g. a length of 3 with unit description d gives 3d. A feature with both limits
     * joins the two with no separator, and one with neither becomes 终身.
     */
    public final String describeProduct(ProductVO product) {
        return Linq.of(product.getProductFeatures()).map(productFeatureVO -> {
            StringBuilder sb = new StringBuilder();
            if (productFeatureVO.isLimitAmount()) {
                sb.append(productFeatureVO.getAmountDesc());
            }

            if (productFeatureVO.isLimitExpireTime()) {
                sb.append(productFeatureVO.getExpireLength() + productFeatureVO.getExpireUnit().getDesc());
            }

            if (!productFeatureVO.isLimitAmount() && !productFeatureVO.isLimitExpireTime()) {
                return "终身";
            }
            return sb.toString();
        }).join("\n");
    }

    /**
     * Spinner first, then the request; VipBus or loginEvent hide the spinner when a reply arrives.
     */
    public final void loadProducts() {
        showLoading();
        PayInterface.getProductList();
    }

    /**
     * Inflates the layout before any findViewById, binds the views and click handlers, sizes the
     * window to the full screen, then calls initPayOptions.
     */
    public final void initViews() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_vip);

        tipLayout = findViewById(R.id.tip_layout);
        // The tip's confirm control accepts the agreement for the user and goes straight on to
        // pay().
        findViewById(R.id.tab_two_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
                agreementCheckBox.setChecked(true);
                pay();
            }
        });
        findViewById(R.id.tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
            }
        });
        // Both agreement links open the same privacy activity with the same second argument; this
        // one also closes the tip.
        findViewById(R.id.tip_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
                HttpPrivacy2Activity322.startIntent(activity,123123);
            }
        });
        findViewById(R.id.vip_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpPrivacy2Activity322.startIntent(activity,123123);
            }
        });
        // Bound after the tip listeners above, which only read agreementCheckBox when clicked, so
        // assigning it here is still in time.
        agreementCheckBox = findViewById(R.id.checkbox);
        wechatCheckIcon = findViewById(R.id.wechat_check_icon);
        alipayCheckIcon = findViewById(R.id.alipay_check_icon);
        tier1Title = findViewById(R.id.tier1_title);
        tier2Title = findViewById(R.id.tier2_title);
        tier3Title = findViewById(R.id.tier3_title);
        tier1Price = findViewById(R.id.tier1_price);
        tier2Price = findViewById(R.id.tier2_price);
        tier3Price = findViewById(R.id.tier3_price);
        tier1Desc = findViewById(R.id.tier1_desc);
        tier2Desc = findViewById(R.id.tier2_desc);
        tier3Desc = findViewById(R.id.tier3_desc);
        tier1Card = findViewById(R.id.tier1_card);
        tier2Card = findViewById(R.id.tier2_card);
        tier3Card = findViewById(R.id.tier3_card);
        // Each card's click selects its own tier.
        tier1Card.setOnClickListener(v -> selectTier1(v));
        tier2Card.setOnClickListener(v -> selectTier2(v));
        tier3Card.setOnClickListener(v -> selectTier3(v));

        // The pay button hides any earlier tip before pay() checks everything again.
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
                pay();
            }
        });

        // getWindow can return null, so sizing is skipped in that case; lp is non-null only when
        // window is non-null.
        Window window = getWindow();
        WindowManager.LayoutParams lp = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            lp.width = ScreenInfo.getScreenWidth(); // 设置Dialog宽度
            lp.height = ScreenInfo.getScreenHeight(); // 设置高度
            window.setAttributes(lp);
        }


        initPayOptions();
    }

    /**
     * WeChat is offered only when a wxappId is configured and the WeChat app is installed, Alipay
     * unless config disables it. Example: no wxappId and Alipay allowed leaves only Alipay visible
     * and sets payType to 2.
     */
    public final void refreshPayOptions() {
        boolean disableWechat = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);

        wechatPayLayout.setVisibility(View.GONE);
        alipayLayout.setVisibility(View.GONE);

        boolean showWechatLayout = !disableWechat && isWeChatInstalled();
        boolean showAlipayLayout = !disableAlipay;
        wechatPayLayout.setVisibility(showWechatLayout ? View.VISIBLE : View.GONE);
        alipayLayout.setVisibility(showAlipayLayout ? View.VISIBLE : View.GONE);

        // 如果当前屏蔽了wechat，而支付方式还是wechat，则修改为alipay
        if (!showWechatLayout && showAlipayLayout) {
            setPayType(2);
        }

        // neither option available: fall back to Alipay and show it anyway
        if (!showWechatLayout && !showAlipayLayout) {
            setPayType(2);
            alipayLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化充值相关东西
     */
    public final void initPayOptions() {
        wechatPayLayout = findViewById(R.id.wechat_pay_layout);
        alipayLayout = findViewById(R.id.alipay_layout);
        // Registering before loadProducts means the product reply on the bus has a subscriber;
        // onDetachedFromWindow unregisters.
        EventBus.getDefault().register(this);
        wechatPayLayout.setOnClickListener(v -> selectWechat(v));
        alipayLayout.setOnClickListener(v -> selectAlipay(v));

        // Creates wxApi, which pay() later hands to PayDao.
        registerWeChat();
        refreshPayOptions();
        loadProducts();
        // Only informs an existing member; the purchase UI stays available.
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            Toast.makeText(activity, "提示：当前已是VIP会员", Toast.LENGTH_SHORT).show();
        }
        findViewById(R.id.vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
                dismiss();
            }
        });
    }

    /**
     * The spinner from loadProducts is hidden either way; on success the list is requested again
     * without showing it, on failure the user is told to re-enter and the dialog closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent le) {
        hideLoading();
        if (le != null && le.isSuccess()) {
            PayInterface.getProductList();
        } else {
            Toast.makeText(activity, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            dismiss();
        }


    }

    /**
     * Uses the wxappId from the cached login to create the API, passes it the host activity's
     * intent with this dialog as handler, then registers that id with the API.
     */
    public final void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(activity, CacheUtils.getLoginData().getConfig("wxappId", ""));
        wxApi.handleIntent(activity.getIntent(), this);
        wxApi.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    /**
     * Builds its own API instance for the installed-app check, so it works whether or not
     * registerWeChat has run.
     */
    public boolean isWeChatInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, CacheUtils.getLoginData().getConfig("wxappId", ""));
        return api.isWXAppInstalled();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the activity handed to PayDao in pay(), and stops polling a pending order.
        PayDao.getInstance().setActivity(null);
        // Clearing the flag lets a running poll thread exit after its current request or sleep.
        polling.set(false);
        // The isRegistered check lets a repeated detach skip unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Required by IWXAPIEventHandler; WeChat callbacks are ignored here and the payment outcome
     * comes from polling instead.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes the dialog and is reported as handled.
        if (android.R.id.home == item.getItemId()) {
            dismiss();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        // A successful start carries the order number to poll; on failure the message is shown,
        // and the + "" concatenation turns a null message into the text null.
        if (payEvent.isSucceed()) {
            pollOrderStatus(payEvent.getOrderNo());
        } else {
            Toast.makeText(activity, payEvent.getMsg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent e) {
        // End of the payment flow: hides the polling spinner, then shows the success alert or the
        // failure text; a null event gets a fixed sync-failure toast.
        hideLoading();
        if (e != null) {
            if (e.isSuccess()) {
                showPaySuccess();
            } else {
                Toast.makeText(activity, e.getResult() + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }


}

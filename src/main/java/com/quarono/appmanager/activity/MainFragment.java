/*
 * Builds the home screen: it picks two icon images, wires each tile to a screen, and puts two
 * tiles behind a shared gate before they call handleFeatureChoice. The gate reads the VIP check,
 * the charge settings and two preference values, IS_FIRST_NAVIGATION and IS_FIRST_NAVIGATION_ADD.
 * handleFeatureChoice then updates those values, so each granted use shrinks what the gate allows
 * next time. openUrl checks a web address before sending a view intent, and onResume passes the
 * first layout to the inherited adControl.
 */
package com.quarono.appmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.ads.core.policy.AccessPolicy;
import app.dialog.VipDialog;
import app.util.ClickThrottle;
import app.util.PermissionUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.FragmentMainBinding;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.constants.FeatureEnum;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

/**
 * @ClassName: MainFragment
 * @Description: 主页
 */
public class MainFragment extends BaseFragment322<FragmentMainBinding> {
    //支持广告控制配置
    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        return R.layout.fragment_main;
    }

    @Override
    public void initViewObservable() {
        // 统一绑定事件
        bindClickListeners();
    }

    /**
     * Both images use the same test as the gate below: when charging is enabled or payment is
     * needed the plain images are used, otherwise the _new ones. The choice is made only when this
     * method runs, not in onResume.
     */
    public final void bindClickListeners() {
        // 图标图片控制
        viewBinding.secondImage.setImageResource(
                AccessPolicy.isChargeEnabled() || CacheUtils.isNeedPay() ? R.mipmap.main_app_f : R.mipmap.main_app_f_new
        );
        viewBinding.firstImage.setImageResource(
                AccessPolicy.isChargeEnabled() || CacheUtils.isNeedPay() ? R.mipmap.main_app_c : R.mipmap.main_app_c_new
        );

        // 电池健康检测
        viewBinding.secondLayout.setOnClickListener(view -> BatteryActivity.startIntent(requireActivity(), 1));

        // 分贝检测
        viewBinding.firstContainer.setOnClickListener(view -> startActivity(new Intent(requireActivity(), DecibelMeterActivity.class)));

        // wifi网络速度
        viewBinding.fourthContainer.setOnClickListener(view -> {
            // Gate in order: VIP access opens the tool; with charging off it opens for free; with
            // a free trial it opens until the first use clears IS_FIRST_NAVIGATION; after that a
            // quota opens it while the stored use count is below getNumbers(). For example, with
            // getNumbers() at 3, counts 0, 1 and 2 pass and the fourth tap is blocked. A blocked
            // user with an empty user id is sent to login, and any other blocked user sees the VIP
            // dialog.
            if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                // feature 特权
                handleFeatureChoice(4);
            } else {
                if (!(AccessPolicy.isChargeEnabled() || CacheUtils.isNeedPay())) {
                    handleFeatureChoice(4);
                } else {
                    int isFirstNavigationAdd = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                    boolean isFirstNavigation = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                    if (AccessPolicy.isFreeTrialEnabled() && isFirstNavigation) {
                        handleFeatureChoice(4);
                    } else {
                        // A getNumbers() of zero or less grants no quota uses at all, whatever the
                        // stored count is.
                        if (CacheUtils.getNumbers()>0&&isFirstNavigationAdd<CacheUtils.getNumbers()) {
                            handleFeatureChoice(4);
                        } else {
                            // 引导登录或开通VIP
                            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                startActivity(new Intent(requireActivity(), LoginActivity322.class));
                            } else {
                                new VipDialog(requireActivity()).show();
                            }
                        }
                    }
                }
            }
        });

        // 打开网页
        viewBinding.secondContainer.setOnClickListener(view -> openUrl(requireActivity(), "https://www.hipdf.cn/"));

        // wifi
        viewBinding.thirdContainer.setOnClickListener(view -> {
            // This is the same gate as the fourth tile's, ending in handleFeatureChoice(3). Both
            // tiles share one use counter, so a use of either counts against the other.
            if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                // feature 特权
                handleFeatureChoice(3);
            } else {
                if (!(AccessPolicy.isChargeEnabled() || CacheUtils.isNeedPay())) {
                    handleFeatureChoice(3);
                } else {
                    int isFirstNavigationAdd = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
                    boolean isFirstNavigation = (boolean) SharePreferenceUtils.get("IS_FIRST_NAVIGATION", true);
                    if (AccessPolicy.isFreeTrialEnabled() && isFirstNavigation) {
                        handleFeatureChoice(3);
                    } else {
                        if (CacheUtils.getNumbers()>0&&isFirstNavigationAdd<CacheUtils.getNumbers()) {
                            handleFeatureChoice(3);
                        } else {
                            // 引导登录或开通VIP
                            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                                startActivity(new Intent(requireActivity(), LoginActivity322.class));
                            } else {
                                new VipDialog(requireActivity()).show();
                            }
                        }
                    }
                }
            }
        });
    }

    public static void openUrl(Context context, String url) {
        if (url.startsWith("www.")) {
            url = "http://" + url;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "网址错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the chosen tool, then clears the trial flag and adds one to the use count, so each call
     * uses up the free trial or one quota slot. Type 3 returns early on a throttled click without
     * counting. Type 4, and any other type that matches no case, still counts.
     */
    public final void handleFeatureChoice(int type) {
        switch (type) {
            case 3: {
                // Continues only when isClickAllowed() returns true. Otherwise it returns before the
                // counters below change.
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // thirdLayout stays visible while the storage permission request is pending and is
                // hidden on either answer. The WiFi screen opens only on consent.
                viewBinding.thirdLayout.setVisibility(View.VISIBLE);
                PermissionUtils.requestPermission(requireActivity(), new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onConsent() {
                        startActivity(new Intent(requireActivity(), WIFIActivity.class));
                        viewBinding.thirdLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReject() {
                        viewBinding.thirdLayout.setVisibility(View.GONE);
                    }
                }, PermissionUtils.storagePermissionLabel , PermissionUtils.storagePermissions);
                break;
            }
            case 4: {
                // wifi速度
                startActivity(new Intent(requireActivity(),WifiSpeedActivity.class));
                break;
            }
        }
        SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
        int isFirstNavigationAdd = (int) SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0);
        SharePreferenceUtils.put("IS_FIRST_NAVIGATION_ADD", isFirstNavigationAdd + 1);
    }


    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, passing firstLayout as the container for the ad.
        adControl.showAd(viewBinding.firstLayout,requireActivity());
    }
}

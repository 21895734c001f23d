/*
 * Drives the profile screen: updateUserInfoView redraws the name, VIP status, badge and account
 * buttons from cached login and VIP state, and it runs on every resume and after each relevant
 * event. Four main-thread EventBus handlers react to payment, auto-login and account-deletion
 * results by calling refresh, which only forwards to updateUserInfoView. Click handlers open the
 * login, VIP, agreement, sharing and about screens. They also run two dialog chains: a two-step
 * account deletion, and a confirmed log-out that clears the cached login before redrawing.
 */
package com.quarono.appmanager.activity;

import android.content.Intent;
import android.graphics.Color;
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
import app.util.ToastUtils;

import com.mylhyl.circledialog.CircleDialog;
import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.FragmentMineBinding;
import com.quarono.appmanager.dialog.DialogLogHintNew;
import com.quarono.appmanager.dialog.DialogLogout;
import com.quarono.appmanager.dialog.DialogLogoutOk;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.InterfaceManager.LoginInterface;
import com.quarono.appmanager.net.constants.FeatureEnum;
import com.quarono.appmanager.net.event.AutoLoginEvent;
import com.quarono.appmanager.net.event.DeleteUserEvent;
import com.quarono.appmanager.net.event.PayEvent;
import com.quarono.appmanager.net.event.PayResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: MyMineFragment322
 * @Description: 我的功能
 */
public class MyMineFragment322 extends BaseFragment322<FragmentMineBinding> {
    //支持EventBus
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    // 收到支付完成的事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eve1(PayResultEvent event) {
        // Only a non-null, successful result triggers a redraw, and any exception from it is
        // caught and printed instead of leaving the event call.
        try {
            if (event != null && event.isSuccess()) {
                // 更新VIP相关文案显示
                refresh(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eve2(PayEvent event) {
        try {
            // Unlike eve1, there is no null test on event; any exception here, including one from
            // a null event, is caught and printed.
            if (event.isSucceed()) {
                // 更新VIP相关文案显示
                refresh(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eve3(AutoLoginEvent event) {
        // Success is checked outside the try, so only the redraw itself is guarded.
        if (event != null && event.isSuccess()) {
            try {
                // 更新VIP相关文案显示
                refresh(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 收到删除用户的的事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eve4(DeleteUserEvent event) {
        // A null event is ignored. On failure the event's own message is shown if it has one,
        // otherwise a fixed retry prompt. On success a confirmation shows and the screen redraws.
        // Unlike the other handlers, nothing here is wrapped in try/catch.
        if (event != null) {
            if (!event.isSuccess()) {
                //注销失败
                if (!TextUtils.isEmpty(event.getMsg())) {
                    Toast.makeText(requireActivity(), "" + event.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireActivity(), "注销失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            } else {
                //注销成功
                Toast.makeText(requireActivity(), "注销成功", Toast.LENGTH_SHORT).show();
                // 更新VIP相关文案显示
                refresh(this);
            }
        }
    }

    /**
     * Static helper that takes the fragment explicitly: the log-out listener passes
     * MyMineFragment322.this and the event handlers pass this. It only calls updateUserInfoView.
     */
    public static void refresh(MyMineFragment322 fragment) {
        fragment.updateUserInfoView();
    }

    @Override
    public void initViewObservable() {
        // 统一绑定事件
        bindClickListeners();
    }

    /**
     * Login state in this fragment is judged by whether the cached user name is empty. vipStatus,
     * userName and loginEntry each open the login screen only in that case and do nothing for a
     * logged-in user.
     */
    public final void bindClickListeners() {
        // 意见反馈
        viewBinding.feedback.setOnClickListener(view -> startActivity(new Intent(requireActivity(), FeedYJActivity322.class)));
        // 未登录时跳转登录
        viewBinding.vipStatus.setOnClickListener(view -> {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(new Intent(requireActivity(), LoginActivity322.class));
            }
        });
        viewBinding.userName.setOnClickListener(view -> {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(new Intent(requireActivity(), LoginActivity322.class));
            }
        });
        viewBinding.loginEntry.setOnClickListener(view -> {
            if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                startActivity(new Intent(requireActivity(), LoginActivity322.class));
            }
        });
        // 立即解锁(续费升级)
        viewBinding.unlockVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, it shows the login hint dialog, whose returned string is
                // unused; the listener only opens the login screen. When logged in, the VIP dialog
                // opens only if isClickAllowed() returns true.
                if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    // 显示登录弹窗
                    DialogLogHintNew dialog = DialogLogHintNew.newInstance();
                    dialog.setListener((string) -> {
                        // 跳转登录界面
                        startLogin(string);
                    });
                    dialog.show(getChildFragmentManager(), "DialogLogHintNew");
                } else {
                    if (ClickThrottle.isClickAllowed()) {
                        // The empty braces create an anonymous subclass of VipDialog with nothing
                        // overridden.
                        new VipDialog(requireActivity()) {
                        }.show();
                    }
                }
            }

            private void startLogin(String string) {
                startActivity(new Intent(requireActivity(), LoginActivity322.class));
            }
        });
        // 隐私协议增加
        viewBinding.userAgreement.setOnClickListener(view -> HttpPrivacy2Activity322.startIntent(requireActivity(), HttpPrivacy2Activity322.USER_AGREEMENT));
        viewBinding.privacyPolicy.setOnClickListener(view -> HttpPrivacy2Activity322.startIntent(requireActivity(), HttpPrivacy2Activity322.PRIVACY_POLICY));
        //分享应用
        viewBinding.shareApp.setOnClickListener(view -> startActivity(new Intent(requireActivity(), ShareAppActivity322.class)));
        //关于
        viewBinding.about.setOnClickListener(view -> startActivity(new Intent(requireActivity(), AbActivity322.class)));
        // 注销
        viewBinding.closeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is a two-step chain. DialogLogout hands back the entered text, and
                // confirmLogout rejects empty text with a toast. Confirming DialogLogoutOk then
                // calls logoutAccount with that first text, and the confirmation's own result is
                // ignored.
                DialogLogout dialog = DialogLogout.newInstance();
                dialog.setListener((string) -> {
                    // 注销确认提示
                    confirmLogout(string);
                });
                dialog.show(getChildFragmentManager(), "DialogLogin");
            }

            private void confirmLogout(String string) {
                if (TextUtils.isEmpty(string)) {
                    ToastUtils.showShortToast(requireActivity(), "请输入内容");
                    return;
                }
                DialogLogoutOk dialog = DialogLogoutOk.newInstance();
                dialog.setListener((result) -> {
                    // 再次确认注销
                    LoginInterface.logoutAccount(string);
                });
                dialog.show(getChildFragmentManager(), "DialogLogoutOk");
            }
        });
        // 退出登录
        viewBinding.exitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDialog.Builder builder = new CircleDialog.Builder();
                builder.setTitle("提示")
                        .configDialog(params -> params.j = true)
                        .setWidth(0.6f)
                        .setText("是否退出登录状态")
                        .setNegative("暂不", null)
                        .setPositive("退出", view -> exitAndRefresh(view));

                builder.show(getChildFragmentManager());
            }

            // The cached login is cleared first, so updateUserInfoView, reading the same cache,
            // takes its logged-out branch and hides the account buttons.
            private boolean exitAndRefresh(View view) {
                CacheUtils.exitLogin();

                // 刷新用户信息
                refresh(MyMineFragment322.this);

                return true;
            }
        });
    }


    /****
     * 显示用户信息
     */
    public final void updateUserInfoView() {
        // Every view set in one branch is also set in the other, so the method can run any number
        // of times and always leaves one consistent state. isVip is read once and reused for all
        // views.
        boolean isVip = CacheUtils.canUse(FeatureEnum.MAP_VR);
        if (!TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
            //登录状态下，显示用户名
            viewBinding.userName.setText("用户: " + CacheUtils.getUserPassword().getUserName());
            //显示开通会员，或非VIP会员已开通提示
            if (AccessPolicy.isChargeEnabled() || CacheUtils.isNeedPay()) {
                // The button shows only in charge mode and then only for a non-VIP; a logged-in
                // VIP never sees it.
                viewBinding.unlockVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
            } else {
                viewBinding.unlockVip.setVisibility(View.GONE);
            }
            //登录状态才显示，退出登录
            viewBinding.closeAccount.setVisibility(View.VISIBLE);
            viewBinding.exitLogin.setVisibility(View.VISIBLE);

            //VIP用户提示
            viewBinding.vipStatus.setText(isVip ? "VIP用户，享受会员专属权益" : "尚未开通VIP，无法享受会员权益");
            viewBinding.vipStatus.setTextColor(Color.parseColor(isVip ? "#FFBB12" : "#999999"));

            //显示VIP标识
            viewBinding.vipBadge.setVisibility(isVip ? View.VISIBLE : View.GONE);
            // A VIP sees the badge in place of the status line, so the VIP text and colour set
            // above stay on a hidden view.
            viewBinding.vipStatus.setVisibility(isVip ? View.GONE : View.VISIBLE);
        } else {
            //未登录状态下
            viewBinding.vipBadge.setVisibility(View.GONE);

            viewBinding.vipStatus.setVisibility(View.VISIBLE);
            viewBinding.vipStatus.setTextColor(Color.parseColor("#999999"));
            viewBinding.userName.setText("登录/注册");
            viewBinding.vipStatus.setText("尚未登录，无法享受全部功能");

            //显示开通会员，或非VIP会员已开通提示
            if (AccessPolicy.isChargeEnabled() || CacheUtils.isNeedPay()) {
                // When logged out, the unlock button depends only on charge mode, not on isVip.
                viewBinding.unlockVip.setVisibility(View.VISIBLE);
            } else {
                viewBinding.unlockVip.setVisibility(View.GONE);
            }

            //未登录不显示退出登录
            viewBinding.closeAccount.setVisibility(View.GONE);
            viewBinding.exitLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume, so login changes made on other screens show here. An exception
        // is printed instead of ending the resume.
        try {
            // 更新VIP相关文案显示
            updateUserInfoView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MyMineFragment322 newInstance() {
        return new MyMineFragment322();
    }
}

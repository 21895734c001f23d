/*
 * Non-cancelable agreement dialog on a white background whose description text carries two inline
 * links. createView wires disagree to PrivacyCallback.cancel and agree to choose("1"), each
 * followed by dismiss. It then finds each bracketed title in the description with a regex and
 * attaches a ClickableSpan and a blue ForegroundColorSpan over that title's exact range. Tapping a
 * link opens HttpPrivacy2Activity322 with the matching page constant, gated by ClickThrottle, and
 * leaves the dialog open.
 */
package com.quarono.appmanager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ClickThrottle;

import com.mylhyl.circledialog.AbsBaseCircleDialog;
import com.quarono.appmanager.R;
import com.quarono.appmanager.activity.HttpPrivacy2Activity322;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogPrivacy272 extends AbsBaseCircleDialog {
    /**
     * Receives both outcomes. It must be set before either button is tapped, since the handlers
     * call it without a null check.
     */
    public PrivacyCallback listener;

    /**
     * Two-way result: choose receives the result string from the agree button, and cancel is
     * called from the disagree button with no value.
     */
    public interface PrivacyCallback {
        void choose(String result);
        void cancel();
    }

    /**
     * Both cancel paths are turned off, so the dialog closes only through agree or disagree.
     */
    public static DialogPrivacy272 newInstance() {
        DialogPrivacy272 dialog = new DialogPrivacy272();
        dialog.setRadius(10);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setBackgroundColor(Color.parseColor("#ffffff"));
        return dialog;
    }

    public void setListener(PrivacyCallback callback) {
        listener = callback;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_privacy_272, container, false);
        view.findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                DialogPrivacy272.this.dismiss();
            }
        });
        view.findViewById(R.id.btn_agree).setOnClickListener(this::onAgreeClicked);
        TextView descriptionView = view.findViewById(R.id.tv_description);
        // Both searched titles appear literally in this text, so each find() below succeeds. The
        // span ranges come from the match positions rather than hand-counted offsets.
        String description = "欢迎您的使用，请您充分阅读并理解《用户协议》和《隐私政策》，点击同意按钮表示您同意以上协议。";
        SpannableString spannable = new SpannableString(description);
        Pattern patternService = Pattern.compile("《用户协议》");
        Matcher matcherPolicy = Pattern.compile("《隐私政策》").matcher(description);
        Matcher matcherService = patternService.matcher(description);
        // Make both agreement titles clickable links to their pages
        if (matcherService.find()) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The page opens only when isClickAllowed returns true.
                    if (ClickThrottle.isClickAllowed()) {
                        HttpPrivacy2Activity322.startIntent(context, HttpPrivacy2Activity322.USER_AGREEMENT);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the colour set by the ForegroundColorSpan but removes the underline
                    // that ClickableSpan draws by default.
                    ds.setUnderlineText(false);
                }
            }, matcherService.start(), matcherService.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0066FF")), matcherService.start(), matcherService.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The policy span is nested inside the service branch, so it is applied only when the
            // service title was found. If the service title left the text, neither link nor the
            // movement method would be set.
            if (matcherPolicy.find()) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (ClickThrottle.isClickAllowed()) {
                            HttpPrivacy2Activity322.startIntent(context, HttpPrivacy2Activity322.PRIVACY_POLICY);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, matcherPolicy.start(), matcherPolicy.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0066FF")), matcherPolicy.start(), matcherPolicy.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            descriptionView.setText(spannable);
            // LinkMovementMethod routes taps on the TextView to the ClickableSpans. Without it the
            // spans are drawn but do not respond.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return view;
    }

    private void onAgreeClicked(View view) {
        listener.choose("1");
        dismiss();
    }
}

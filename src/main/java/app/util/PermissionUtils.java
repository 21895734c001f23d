/*
 * Checks runtime permissions and, when some are missing, walks the user through granting them with
 * CommonDialog prompts and RxPermissions. requestPermission first tests the whole set with
 * hasPermissions; if anything is missing it explains the need, requests on confirm, and after a
 * lasting refusal offers the app settings screen via SettingsUtils. Each path ends in a
 * PermissionCallback call: onConsent when granted, onReject on cancel, refusal, error or a trip to
 * settings.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.widget.dialog.CommonDialog;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限工具类
 */
public class PermissionUtils {
    /**
     * Default set for storage features, passed as the permissions argument with
     * storagePermissionLabel as its user-facing name.
     */
    public static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static String storagePermissionLabel = "文件读写权限";
    
    /**
     * 判断是否有某项权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // The application context is used, so the check does not depend on which component is
        // passed in.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * 判断是否有一组权限
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array counts as fully granted.
        for (String permission: permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 获取权限
     * @param activity 对应的acitivity
     * @param permissionCallback 回调
     * @param label 权限名称 用来向用户提示的
     * @param permissions 具体的权限
     */
    public static void requestPermission(FragmentActivity activity,
                                         PermissionCallback permissionCallback,
                                         String label, String... permissions) {
        // Before Android M permissions are granted at install time, so onConsent is called
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissions(activity, permissions)) {
                permissionCallback.onConsent();
            } else {
                // label is inserted into the explanation text, so it should read as a permission
                // name to the user.
                CommonDialog.Builder pd = new CommonDialog.Builder(activity, "权限请求", "当前功能需要用到"+label+"，请打开该权限，否则无法正常使用。", "授权");
                pd.setCancelText("取消");
                pd.showCancelButton();
                pd.setListener(new CommonDialog.Listener(){
                    @Override
                    public void onConfirm() {
                        // The system request starts only after the user confirms the explanation
                        // dialog.
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        rxPermissions.request(permissions)
                                .subscribe((Consumer<Permission>) permission -> {
                                    // Outcomes are checked in order: granted, then a refusal the
                                    // system can still ask about again, then a refusal marked as
                                    // not to ask again; only that last case leads to the settings
                                    // screen.
                                    if (permission.granted) {
                                        permissionCallback.onConsent();
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        Toast.makeText(activity, "授权失败",
                                                Toast.LENGTH_SHORT).show();
                                        permissionCallback.onReject();
                                    } else {
                                        // Need to go to the settings
                                        CommonDialog.Builder pd = new CommonDialog.Builder(activity, "权限请求",
                                                "请在权限设置中授予"+label+"，否则该功能无法使用",
                                                "去设置");
                                        pd.setCancelText("取消");
                                        pd.showCancelButton();
                                        pd.setListener(new CommonDialog.Listener(){
                                            @Override
                                            public void onConfirm() {
                                                // onReject is sent as the user leaves for settings,
                                                // so a permission granted there is not reported; the
                                                // caller must check again on return.
                                                SettingsUtils.openAppSettings(activity);
                                                permissionCallback.onReject();
                                            }
                                            @Override
                                            public void onCancel() {
                                                super.onCancel();
                                                permissionCallback.onReject();
                                            }
                                        });
                                        pd.show(false);
                                    }
                                }, (Consumer<Throwable>) throwable -> {
                                    // Errors from the request stream are reported as a rejection.
                                    throwable.printStackTrace();
                                    permissionCallback.onReject();
                                });
                    }
                    @Override
                    public void onCancel() {
                        // Cancelling the explanation dialog never requests the permission.
                        super.onCancel();
                        permissionCallback.onReject();
                    }
                });
                pd.show(false);
            }
        } else {
            permissionCallback.onConsent();
        }
    }
    
    public interface PermissionCallback {
        void onConsent();
        void onReject();
    }
}

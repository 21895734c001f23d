// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, com.tbruyelle.rxpermissions2;
// not served here). Asks Android for the permissions through a headless fragment of the activity.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * One answer for the group: granted only when every permission is granted.
     */
    public Observable<Permission> request(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(list -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission permission : list) {
                granted &= permission.granted;
                rationale |= permission.shouldShowRequestPermissionRationale;
            }
            return new Permission(granted, rationale);
        });
    }

    /**
     * One answer per permission, in the order asked. Held permissions answer at once; otherwise
     * Android is asked and the answers come when the user has chosen. Subscribe on the main thread.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(activity, permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                for (String permission : permissions) {
                    emitter.onNext(new Permission(true, false));
                }
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            activity.getSupportFragmentManager().beginTransaction()
                    .add(fragment, "RxPermissions").commitNowAllowingStateLoss();
            fragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
        });
    }

    /**
     * Receives Android's answer for one request, hands it on and removes itself.
     */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        String[] permissions;
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (emitter != null && requestCode == REQUEST_CODE) {
                // An interrupted request gives empty results: every permission then counts as denied.
                for (int i = 0; i < permissions.length; i++) {
                    boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                    emitter.onNext(new Permission(granted,
                            !granted && shouldShowRequestPermissionRationale(permissions[i])));
                }
                emitter.onComplete();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

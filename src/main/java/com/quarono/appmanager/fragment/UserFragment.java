/*
 * Shows a photo-preview page from its own layout. Once the view exists, it binds a long-press
 * handler that toasts the user taken from the page's UserViewInfo.
 */
package com.quarono.appmanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.previewlibrary.view.BasePhotoFragment;
import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.UserViewInfo;

public class UserFragment extends BasePhotoFragment {

    public UserViewInfo viewInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The value from j() is cast to UserViewInfo, and the cast throws ClassCastException if it
        // is any other type.
        viewInfo = (UserViewInfo) j();
        c_4.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                Log.d("SmoothImageView", "onLongClick");
                // The toast text is the label "长按事件:" followed by viewInfo.getUser().
                Toast.makeText(getContext(),"长按事件:" + viewInfo.getUser(), Toast.LENGTH_LONG).show();
                // Returning false leaves the long press unconsumed, so other handling of it still
                // runs.
                return false;
            }
        });
    }
}

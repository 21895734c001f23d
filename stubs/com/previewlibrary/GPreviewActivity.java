// Stand-in for ZoomPreviewPicture's preview screen (com.previewlibrary, not served here): pages of
// pictures drawn by the image loader set on ImagePicker, no zooming.
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import lib.picker.ImagePicker;

public class GPreviewActivity extends FragmentActivity {
    static final String EXTRA_PATHS = "paths";
    static final String EXTRA_INDEX = "index";
    static final String EXTRA_SINGLE_FLING = "singleFling";
    static final String EXTRA_NUMBER = "number";

    public ViewPager2 pager;
    public TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        ArrayList<String> pictures = paths;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                PhotoFragment fragment = new PhotoFragment();
                Bundle args = new Bundle();
                args.putString(EXTRA_PATHS, pictures.get(position));
                args.putBoolean(EXTRA_SINGLE_FLING, getIntent().getBooleanExtra(EXTRA_SINGLE_FLING, false));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return pictures.size();
            }
        });
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(getIntent().getBooleanExtra(EXTRA_NUMBER, false) ? View.VISIBLE : View.GONE);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + pictures.size());
            }
        });
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0), false);
        indicator.setText((pager.getCurrentItem() + 1) + "/" + pictures.size());
    }

    /**
     * One picture, drawn by the app's image loader.
     */
    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(requireContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (requireArguments().getBoolean(EXTRA_SINGLE_FLING)) {
                imageView.setOnClickListener(v -> requireActivity().finish());
            }
            ImagePicker.getInstance().getImageLoader().displayImage(this,
                    requireArguments().getString(EXTRA_PATHS), imageView, () -> { });
            return imageView;
        }
    }
}

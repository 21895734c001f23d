/*
 * Lists installed apps from AppInfo items, each row showing icon, name, last-update date, cache
 * size and app size. Icons are looked up by package name in the application-wide thumbnailCache.
 * On a miss the icon is loaded through PackageManager, drawn to a bitmap by drawableToBitmap,
 * cached and shown, so later binds for that package skip the lookup. Row taps go through
 * dispatchItemClick to the listener given at construction, and setAppInfos replaces the whole
 * list.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;
import app.util.ImageUtils;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.AppInfo;

import java.text.ParseException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AdapterDateListMain extends RecyclerView.Adapter<AdapterDateListMain.MainItemViewHolder> {
    /**
     * May be null; dispatchItemClick checks it before every call.
     */
    public final OnItemClickListener2 listener;
    public List<AppInfo> appInfos;
    /**
     * Taken from the constructor's context and reused for every icon lookup.
     */
    public PackageManager packageManager;

    public AdapterDateListMain(OnItemClickListener2 listener, Context context) {
        this.listener = listener;
        packageManager=context.getPackageManager();

    }
    /**
     * The view argument is not used; with a null listener a tap does nothing.
     */
    private void dispatchItemClick(AppInfo appInfo, View view) {if (listener != null) {listener.onItemClick(appInfo);}}

    /**
     * Stores the given list reference and redraws every row; null gives zero rows through
     * getItemCount.
     */
    public void setAppInfos(List<AppInfo> appInfos) {
        this.appInfos = appInfos;
        notifyDataSetChanged();
    }

    // Draws the icon onto a white background
    public final Bitmap drawableToBitmap(Drawable drawable, Context context) {
        // The bitmap takes the drawable's intrinsic size. RGB_565 has no alpha channel, so
        // transparent parts of the icon show the white fill painted first.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#ffffff"));
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull MainItemViewHolder holder, int position) {
        AppInfo appInfo = appInfos.get(position);
        // Any failure while loading the icon is swallowed, including a package that is no longer
        // installed. In that case the row's image view keeps whatever it last showed.
        try {
            Bitmap cachedIcon=MyApplication.getInstance().thumbnailCache.get(appInfo.getPackname());
            if (cachedIcon!=null){
                ImageUtils.showImage(holder.itemView.getContext(),cachedIcon, MainItemViewHolder.getIconView(holder));
            }else {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appInfo.getPackname(), 0);
                Drawable drawable = applicationInfo.loadIcon(packageManager);
                Bitmap bitmap=drawableToBitmap(drawable,holder.itemView.getContext());
                // Cached under the package name, the same key read above.
                MyApplication.getInstance().thumbnailCache.put(appInfo.getPackname(),bitmap);
                ImageUtils.showImage(holder.itemView.getContext(), bitmap, MainItemViewHolder.getIconView(holder));

            }
        } catch (Exception e) {}
        try {
            // lastUpdateTime is shown as yyyy-MM-dd; on a ParseException the trace is printed and
            // the date text is left unchanged.
            MainItemViewHolder.getDateView(holder).setText(FileUtils.formatTimestamp(appInfo.lastUpdateTime,"yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        MainItemViewHolder.getNameView(holder).setText(appInfo.getName());
        // Byte counts become readable sizes through the platform Formatter, using the application
        // context.
        MainItemViewHolder.getCacheView(holder).setText(Formatter.formatFileSize(MyApplication.getInstance(),appInfo.cachesize));
        MainItemViewHolder.getAppSizeView(holder).setText(Formatter.formatFileSize(MyApplication.getInstance(),appInfo.getAppSize()));
        // The lambda captures this bind's appInfo, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(appInfo, v));
    }


    @NotNull
    @Override
    public MainItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_file, parent, false);
        return new MainItemViewHolder(view);
    }

    public interface OnItemClickListener2 {
        void onItemClick(AppInfo appInfo);
    }

    @Override
    public int getItemCount() {
        return appInfos == null ? 0 : appInfos.size();
    }

    /**
     * Finds its five views once at creation; the static getters simply return those fields.
     */
    public static class MainItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView appSizeView;
        public TextView dateView;
        public TextView cacheView;

        public MainItemViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_view);
            nameView = itemView.findViewById(R.id.tv_name_v);
            appSizeView = itemView.findViewById(R.id.appsize_v);
            dateView = itemView.findViewById(R.id.update_date);
            cacheView = itemView.findViewById(R.id.cache_size_v);
        }
        public static ImageView getIconView(MainItemViewHolder holder) {
            return holder.iconView;
        }
        public static TextView getDateView(MainItemViewHolder holder) {
            return holder.dateView;
        }
        public static TextView getNameView(MainItemViewHolder holder) {
            return holder.nameView;
        }
        public static TextView getCacheView(MainItemViewHolder holder) {
            return holder.cacheView;
        }
        public static TextView getAppSizeView(MainItemViewHolder holder) {
            return holder.appSizeView;
        }

    }
}

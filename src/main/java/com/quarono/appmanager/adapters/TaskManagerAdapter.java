/*
 * Lists installed apps as AppInfo rows with an icon, name, size text and checkbox. Icons come from
 * MyApplication's thumbnailCache, keyed by package name; on a miss, the icon is loaded through
 * PackageManager, drawn onto a bitmap, stored in the cache and then shown. Size text is read from
 * MyApplication's fileSizes map under the same key. A row tap passes the AppInfo and its bind
 * position to OnItemClickListener2. setItemChecked and notifyItemByPackage let callers refresh a
 * single row after its state changes.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;

import com.quarono.appmanager.MyApplication;
import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TaskManagerAdapter extends RecyclerView.Adapter<TaskManagerAdapter.TaskViewHolder> {
    /**
     * Null until setApps runs; getItemCount treats null as empty.
     */
    public List<AppInfo> apps;
    public final OnItemClickListener2 listener;
    /**
     * Taken from the constructor's context and used to load icons that are not yet cached.
     */
    public PackageManager packageManager;


    public interface OnItemClickListener2 {
        void onItemClick(AppInfo app, int position);
    }

    public TaskManagerAdapter(OnItemClickListener2 listener, Context context) {
        this.listener = listener;
        packageManager = context.getPackageManager();
    }

    private void onItemClicked(AppInfo app, int position , View view) {
        // A null listener is allowed, and taps are then ignored.
        if (listener != null) {
            listener.onItemClick(app, position);
        }
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView size;
        public CheckBox checkBox;

        public TaskViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            size = itemView.findViewById(R.id.app_size);
            checkBox = itemView.findViewById(R.id.checkBox);
        }

        /**
         * Static accessors that return the holder's views; onBindViewHolder reaches the views
         * through them.
         */
        public static ImageView getIcon(TaskViewHolder viewHolder){
            return viewHolder.icon;
        }

        public static TextView getName(TaskViewHolder viewHolder){
            return viewHolder.name;
        }

        public static TextView getSize(TaskViewHolder viewHolder){
            return viewHolder.size;
        }

        public static CheckBox getCheckBox(TaskViewHolder viewHolder){
            return viewHolder.checkBox;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TaskViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        try {
            // The cache is queried twice, once to test for a hit and once to fetch the bitmap.
            if(MyApplication.getInstance().thumbnailCache.get(app.getPackname()) != null){
                ImageUtils.showImage(holder.itemView.getContext(), MyApplication.getInstance().thumbnailCache.get(app.getPackname()), TaskViewHolder.getIcon(holder));
            }else {
                // getApplicationInfo throws for a package that is not installed. The empty catch
                // then leaves the icon view unchanged for this bind.
                Drawable iconDrawable = packageManager.getApplicationInfo(app.getPackname(), 0).loadIcon(packageManager);
                Bitmap iconBitmap = drawableToBitmap(iconDrawable, holder.itemView.getContext());
                MyApplication.getInstance().thumbnailCache.put(app.getPackname(), iconBitmap);
                ImageUtils.showImage(holder.itemView.getContext(), iconBitmap, TaskViewHolder.getIcon(holder));
            }
        }catch (Exception e){
        }
        TaskViewHolder.getName(holder).setText(app.getName());
        // A row is shown with empty size text when the map is empty or has no entry for this
        // package.
        if(MyApplication.getInstance().fileSizes.size() > 0 && MyApplication.getInstance().fileSizes.get(app.getPackname()) != null){
            try {
                // Unboxes the stored Long, and any exception here blanks the size text.
                long size = MyApplication.getInstance().fileSizes.get(app.getPackname());
                // Sizes up to 1000 are shown as raw bytes, so 512 becomes "512B". Larger sizes go
                // to Formatter, so 1500 shows in KB.
                if(size > 1000){
                    TaskViewHolder.getSize(holder).setText(Formatter.formatFileSize(MyApplication.getInstance(), size));
                }else {
                    TaskViewHolder.getSize(holder).setText(size + "B");
                }
            }catch (Exception e){
                e.printStackTrace();
                TaskViewHolder.getSize(holder).setText("");
            }
        }else {
            TaskViewHolder.getSize(holder).setText("");
        }
        // The checkbox only mirrors AppInfo.isChecked. Changes go through setItemChecked, which
        // updates the model first and then rebinds the row.
        TaskViewHolder.getCheckBox(holder).setChecked(app.isChecked());
        // Captures the position at bind time.
        holder.itemView.setOnClickListener(v -> onItemClicked(app, position, v));
    }

    /**
     * RGB_565 has no alpha channel, so the white fill drawn first shows through any transparent
     * pixels of the icon. createBitmap rejects a drawable whose intrinsic width or height is not
     * positive, and that exception is caught in onBindViewHolder.
     */
    public final Bitmap drawableToBitmap(Drawable drawable, Context context) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#ffffff")); // Ensure the background is white
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @NotNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, parent, false);
        return new TaskViewHolder(view);
    }

    public void setItemChecked(int index, boolean isChecked) {
        // index must be within apps, otherwise get throws.
        apps.get(index).setChecked(isChecked);
        notifyItemChanged(index);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not affect this adapter.
     */
    public void setApps(List<AppInfo> apps) {
        this.apps = new ArrayList<>();
        this.apps.addAll(apps);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    /**
     * Refreshes only the first row whose package name equals pack. An unknown package changes
     * nothing.
     */
    public void notifyItemByPackage(String pack){
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPackname().equals(pack)) {
                notifyItemChanged(i);
                break;
            }
        }
    }
}

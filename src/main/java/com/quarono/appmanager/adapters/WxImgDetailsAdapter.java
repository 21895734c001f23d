/*
 * Shows FileInfo images as thumbnails with an optional check mark that follows each item's
 * selected flag. selectionMode controls whether marks can appear: at -1 they are always hidden,
 * and any other value shows the mark for selected items. setFiles resets the mode to -1, and
 * clearSelection sets it to 1 while unselecting everything. Selection state lives on the FileInfo
 * objects themselves, which getSelectedCount counts. Row taps report the bind position to
 * OnImageClickListener.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;
import app.cache.scan.SafUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.common.vo.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WxImgDetailsAdapter extends BaseAdapter<WxImgDetailsAdapter.ImageViewHolder> {

    public List<FileInfo> files = new ArrayList<>();
    public int selectionMode = -1;  // -1 hides the selection marks
    public OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    public WxImgDetailsAdapter(Context context, OnImageClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Counts items whose selected flag is set, and returns 0 for a null list.
     */
    public int getSelectedCount() {
        int selected = 0;
        if(files != null){
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isSelected()) {
                    selected++;
                }
            }
        }
        return selected;
    }

    public int getFileCount() {
        int count = 0;
        if(files != null){
            count = files.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Rewrites the tree-style prefix into a /storage/emulated/0/ file path, then collapses
        // double slashes. For example, "/storage/emulated/0//x" becomes "/storage/emulated/0/x".
        String path = files.get(position).getFilePath().replace("tree/primary:Android/data/document/primary:","/storage/emulated/0/");
        path = path.replace("//","/");
        // On Android 8.0 and later, if the app holds access to the Android/data document tree,
        // items flagged flagIsDateUrlHeader_DATA are loaded from their Uri. Every other case loads
        // a thumbnail from the rewritten file path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if(SafUtils.hasPermission(holder.itemView.getContext(), "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")){
                if(files.get(position).flagIsDateUrlHeader_DATA){
                    holder.image.setImageURI(files.get(position).getUri());
                }else {
                    ImageUtils.loadThumbnail(holder.itemView.getContext(), new File(path), holder.image, 12);
                }
            }else {
                ImageUtils.loadThumbnail(holder.itemView.getContext(), new File(path), holder.image, 12);
            }
        }else {
            ImageUtils.loadThumbnail(holder.itemView.getContext(), new File(path), holder.image, 12);
        }
        // With mode -1, marks stay hidden even for selected items.
        if (selectionMode == -1) {
            holder.check.setVisibility(View.GONE);
        } else {
            holder.check.setVisibility(files.get(position).isSelected() ? View.VISIBLE : View.GONE);
        }

        // Optionally set up a click listener
        if (listener != null) {
            // The click listener is not cleared when listener is null, so a recycled view keeps
            // whatever was set before. The position is captured at bind time.
            holder.itemView.setOnClickListener(v -> listener.onImageClick(position));
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(getInflater().inflate(R.layout.item_simple2, parent, false));
    }

    /**
     * Marks every item selected but leaves selectionMode unchanged. If the mode is still -1, no
     * marks become visible.
     */
    public void selectAll() {
        if(files != null){
            for (int i = 0; i < files.size(); i++) {
                files.get(i).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Switches to mode 1 before unselecting, so marks are enabled while all items show none.
     */
    public void clearSelection() {
        setSelectionMode(1);
        if(files != null){
            for (int i = 0; i < files.size(); i++) {
                files.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are removed.
        return position;
    }

    /**
     * Flips the flag and rebinds only that row. position must be valid for files.
     */
    public void toggleSelection(int position) {
        files.get(position).setSelected(!files.get(position).isSelected());
        notifyItemChanged(position);
    }

    public void setSelectionMode(int mode) {
        // Any value other than -1 enables the marks. A full rebind applies the change.
        this.selectionMode = mode;
        notifyDataSetChanged();
    }

    public void setFiles(List<FileInfo> files) {
        // New data always starts with marks hidden.
        this.selectionMode = -1;
        this.files = files;
        notifyDataSetChanged();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public ImageView check;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            check = view.findViewById(R.id.imageView1);
        }
    }
}

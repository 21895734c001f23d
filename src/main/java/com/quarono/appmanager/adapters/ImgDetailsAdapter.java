/*
 * Shows MediaBean images as thumbnails with an optional check mark. selectionMode -1 hides the
 * marks and any other value shows them; setMediaBeans resets it to -1, and deselectAll or
 * setSelectionMode turn marks on. Selection lives in each bean's isSelected flag, which selectAll,
 * deselectAll and toggleSelected change and getSelectedCount counts. A tap only passes the
 * position to the OnImageClickListener, which decides whether to toggle.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.bean.MediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImgDetailsAdapter extends BaseAdapter<ImgDetailsAdapter.ImageViewHolder> {
    /**
     * -1 means no check marks are drawn; deselectAll uses 1 to show them.
     */
    public int selectionMode=-1;
    public OnImageClickListener listener;
    public List<MediaBean> mediaBeans=new ArrayList<>();

    public ImgDetailsAdapter(Context context) {
        super(context);
    }

    /**
     * Scans the whole list on each call; a null list counts as 0.
     */
    public int getSelectedCount() {
        int selectedCount =0;
        if (mediaBeans!=null){
            for (int i=0;i<mediaBeans.size();i++){
                if (mediaBeans.get(i).isSelected){
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }


    public int getMediaCount() {
        return mediaBeans!=null?mediaBeans.size():0;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(getInflater().inflate(R.layout.item_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String path=mediaBeans.get(position).path;
        // The thumbnail is loaded from the file at the bean's path.
        ImageUtils.loadThumbnail(holder.itemView.getContext(),new File(path),holder.imageView,12);

        // Selection marks are only shown while selection mode is active
        if (selectionMode==-1){
            holder.checkIcon.setVisibility(View.GONE);
        }else {
            holder.checkIcon.setVisibility(mediaBeans.get(position).isSelected?View.VISIBLE:View.GONE);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before rows are tapped; the position sent is
                // the one from this bind.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaBeans == null ? 0 : mediaBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }
    /**
     * Leaves selectionMode unchanged, so marks appear only if selection mode is already on.
     */
    public void selectAll() {
        if (mediaBeans!=null){
            for (int i=0;i<mediaBeans.size();i++){
                mediaBeans.get(i).isSelected=true;
            }
        }
        notifyDataSetChanged();
    }
    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }
    public void deselectAll() {
        // Also switches selection mode on (1), so all marks become visible and empty.
        selectionMode=1;
        if (mediaBeans!=null){
            for (int i=0;i<mediaBeans.size();i++){
                mediaBeans.get(i).isSelected=false;
            }
        }
        notifyDataSetChanged();
    }


    public void toggleSelected(int position) {
        mediaBeans.get(position).isSelected=!mediaBeans.get(position).isSelected;
        // Redraws only the changed row.
        notifyItemChanged(position);
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void setMediaBeans(List<MediaBean> mediaBeans) {
        // A new list always leaves selection mode; the beans' own isSelected flags are kept as
        // they are.
        selectionMode=-1;
        this.mediaBeans = mediaBeans;
        notifyDataSetChanged();
    }


    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView checkIcon;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_img);
            checkIcon = itemView.findViewById(R.id.image_select_img);
        }
    }

    public interface OnImageClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows a list of FileInfo entries in a RecyclerView. Each row has the file name, a formatted
 * size, the date and an icon chosen from the extension, plus a check icon while selection is
 * active. Two pieces of state are shared across the methods: the files list and selectMode.
 * setFiles replaces the list and leaves selection mode. enterSelectMode turns selection on with
 * nothing selected. toggleSelected and selectAll change the per-file flags and redraw, and
 * getSelectedCount reads those flags back.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.common.vo.FileInfo;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class WxMainAdapter extends BaseAdapter<WxMainAdapter.FileViewHolder> {

    /**
     * Every bind and count reads this list. setFiles assigns the caller's list directly, with no
     * copy, so later changes to that list show up here.
     */
    public List<FileInfo> files = new ArrayList<>();
    /**
     * A value of -1 means normal browsing with check icons hidden, and any other value shows them.
     * enterSelectMode sets 1 and setFiles resets it to -1.
     */
    public int selectMode = -1;

    public WxMainAdapter(Context context) {
        super(context);
    }

    public WxMainAdapter(Context context, boolean z) {
        super(context);
    }

    public WxMainAdapter(Context context, int i) {
        super(context);
    }

    /**
     * Marks every file selected and redraws all rows. With a null list it does nothing.
     */
    public void selectAll() {
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                files.get(i).setSelected(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first entry whose path equals filePath. It then reports that single
     * position as removed, so only that row animates out. The break is needed because removing an
     * entry shifts all later indices down by one.
     */
    public void removeFileByPath(String filePath) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).getFilePath().equals(filePath)) {
                files.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Counts the entries whose selected flag is set, and returns 0 for a null list.
     */
    public int getSelectedCount() {
        int selectedCount = 0;
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isSelected()) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    public int getFileCount(){
        if (files != null) {
            return files.size();
        }else {
            return 0;
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(getInflater().inflate(R.layout.item_wx_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.setFileName(files.get(position).getFileName());
        // Formatter turns the byte count into a readable string, choosing the unit for the
        // device's locale.
        holder.sizeView.setText(Formatter.formatFileSize(holder.itemView.getContext(),files.get(position).getFileSize()));
        try {
            // The date is shown as year-month-day. If parsing fails, the error is only logged and
            // the date text is left unchanged.
            holder.dateView.setText(FileUtils.formatTimestamp(files.get(position).getModifiedDate(),"yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Outside selection mode the check icon is hidden entirely. Otherwise it shows this file's
        // selected or unselected state.
        if(selectMode == -1){
            holder.checkView.setVisibility(View.GONE);
        }else {
            holder.checkView.setVisibility(View.VISIBLE);
            if(files.get(position).isSelected()){
                holder.checkView.setImageResource(R.mipmap.icon_check);
            }else {
                holder.checkView.setImageResource(R.mipmap.icon_uncheck);
            }
        }

        //判断文件类型设置对应的icon
        int iconResId;
        // Matching is an exact string comparison on the extension that FileUtils returns. Anything
        // not listed, such as jpg, falls through to the generic icon.
        String extension = FileUtils.getFileExtension(files.get(position).getFileName());
        if (extension.equals("doc") || extension.equals("docx")) {
            iconResId = R.mipmap.icon_word;
        } else if (extension.equals("xls") || extension.equals("xlsx")) {
            iconResId = R.mipmap.icon_excel;
        } else if (extension.equals("txt")) {
            iconResId = R.mipmap.icon_file_txt;
        } else if (extension.equals("ppt") || extension.equals("pptx")) {
            iconResId = R.mipmap.icon_ppt;
        } else if (extension.equals("pdf")) {
            iconResId = R.mipmap.icon_pdf;
        } else if (extension.equals("zip")) {
            iconResId = R.mipmap.icon_zip;
        } else if (extension.equals("rar")) {
            iconResId = R.mipmap.icon_rar;
        } else if (extension.equals("mp3") || extension.equals("aac") || extension.equals("wav") || extension.equals("m4a")) {
            iconResId = R.mipmap.icon_mucic;
        } else if (extension.equals("mp4") || extension.equals("3gp")) {
            iconResId = R.mipmap.icon_file_vedio;
        } else if (extension.equals("apk")) {
            iconResId = R.mipmap.icon_app;
        } else {
            iconResId = R.mipmap.icon_other;
        }
        holder.typeView.setImageResource(iconResId);
    }

    @Override
    public int getItemCount() {
        if (files == null) {
            return 0;
        } else {
            return files.size();
        }
    }

    /**
     * Switches to selection mode and clears any flags left from earlier selections. It then
     * redraws so the check icons appear, all unchecked.
     */
    public void enterSelectMode() {
        selectMode = 1;

        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                files.get(i).setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Flips one entry's selected flag, then redraws the whole list rather than just that row.
     */
    public void toggleSelected(int position) {
        files.get(position).setSelected(!files.get(position).isSelected());
        notifyDataSetChanged();
    }

    public void setSelectMode(int selectMode){
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * New data always starts outside selection mode.
     */
    public void setFiles(List<FileInfo> files) {
        selectMode = -1;
        this.files = files;
        notifyDataSetChanged();
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public ImageView checkView;
        public ImageView typeView;

        /**
         * Looks up the row's child views once here, so binding does not search the layout each
         * time.
         */
        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txv_name);
            sizeView = itemView.findViewById(R.id.txv_size);
            dateView = itemView.findViewById(R.id.txv_date);
            checkView = itemView.findViewById(R.id.imv_check);
            typeView = itemView.findViewById(R.id.imv_type);
        }

        public void setFileName(String fileName) {
            nameView.setText(fileName);
        }
    }
}

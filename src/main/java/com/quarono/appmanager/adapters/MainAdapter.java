/*
 * Lists ZFileBean files with name, size, date, an icon chosen from the file extension and an
 * optional check mark. selectionMode -1 hides the marks; setFiles and replaceFiles reset it to -1,
 * while clearSelection and setSelectionMode turn marks on. Selection is stored in each bean's
 * isSelected flag, which selectAll, clearSelection and toggleSelected change and getSelectedCount
 * counts. removeFile drops the first bean whose path matches.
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
import com.zp.z_file.content.ZFileBean;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends BaseAdapter<MainAdapter.FileViewHolder> {
    /**
     * -1 hides check marks; any other value shows them.
     */
    public int selectionMode=-1;
    public List<ZFileBean> files=new ArrayList<>();
    public MainAdapter(Context context) {
        super(context);
    }

    /**
     * Counts flagged beans by a full scan; a null list gives 0.
     */
    public int getSelectedCount() {
        int selectedCount =0;
        if (files!=null){
            for (int i=0;i<files.size();i++){
                if (files.get(i).isSelected){
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    public MainAdapter(Context context, boolean b) {
        super(context);
    }

    public MainAdapter(Context context, int i) {
        super(context);
    }

    public int getFileCount() {
        return files!=null?files.size():0;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(getInflater().inflate(R.layout.item_my_filees, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        holder.setFileName(files.get(position).fileName);
        // originaSize is a byte count and is shown as a readable size such as "1.2 MB".
        holder.sizeView.setText(Formatter.formatFileSize(holder.itemView.getContext(),files.get(position).originaSize));
        holder.dateView.setText(files.get(position).date);

        if (selectionMode==-1){
            holder.checkView.setVisibility(View.GONE);
        }else {
            holder.checkView.setVisibility(View.VISIBLE);
            // In selection mode every row shows one of two images, checked or unchecked, taken
            // from the bean's flag.
            holder.checkView.setImageResource(files.get(position).isSelected?R.mipmap.ic_b_check:R.mipmap.select_unselect);
        }

        // Pick the file type icon from the extension
        String ext =FileUtils.getFileExtension(files.get(position).fileName);
        int iconResId ;
        // Compares exact strings from getFileExtension; any extension not listed gets the generic
        // file icon.
        if (ext.equals("doc") || ext.equals("docx")) {
            iconResId = R.mipmap.ic_doc;
        } else if (ext.equals("txt")) {
            iconResId = R.mipmap.ic_txt;
        } else if (ext.equals("xls") || ext.equals("xlsx")) {
            iconResId = R.mipmap.ic_xlsx;
        } else if (ext.equals("ppt") || ext.equals("pptx")) {
            iconResId = R.mipmap.ic_ppt;
        } else if (ext.equals("pdf")) {
            iconResId = R.mipmap.ic_pdf;
        } else if (ext.equals("zip")) {
            iconResId = R.mipmap.ic_zip;
        } else if (ext.equals("rar")) {
            // rar files get their own icon, separate from zip.
            iconResId = R.mipmap.ic_zip2;
        } else if (ext.equals("mp4") || ext.equals("3gp")) {
            iconResId = R.mipmap.ic_mp4;
        } else if (ext.equals("mp3") || ext.equals("aac") || ext.equals("wav") || ext.equals("m4a")) {
            iconResId = R.mipmap.ic_mp3;
        } else if (ext.equals("apk")) {
            iconResId = R.mipmap.ic_apk;
        } else {
            iconResId = R.mipmap.ic_share_select_item_file_icon;
        }

        holder.typeIcon.setImageResource(iconResId);
    }

    /**
     * Only the first bean with an equal filePath is removed before returning; with no match
     * nothing is redrawn. Each bean's filePath must be non-null for equals.
     */
    public void removeFile(String path) {
        for (int i=0;i<files.size();i++){
            if (files.get(i).filePath.equals(path)){
                files.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void selectAll() {
        if (files!=null){
            for (int i=0;i<files.size();i++){
                files.get(i).isSelected=true;
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Turns selection mode on, which already refreshes the list, then clears every flag and
        // refreshes again.
        setSelectionMode(1);
        if (files!=null){
            for (int i=0;i<files.size();i++){
                files.get(i).isSelected=false;
            }
        }
        notifyDataSetChanged();
    }


    public void replaceFiles(List<ZFileBean> files,int position) {
        selectionMode=-1;
        this.files = files;
        notifyDataSetChanged();
    }

    public void toggleSelected(int position) {
        files.get(position).isSelected=!files.get(position).isSelected;
        // Refreshes the whole list, not just the changed row.
        notifyDataSetChanged();
    }
    /**
     * Has the same effect as replaceFiles: stores the new list reference, leaves selection mode
     * and redraws.
     */
    public void setFiles(List<ZFileBean> files) {
        selectionMode=-1;
        this.files = files;
        notifyDataSetChanged();
    }


    /**
     * Looks up the name, size, date, check and type-icon views once per holder.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public ImageView checkView;
        public ImageView typeIcon;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.update_date);
            sizeView = itemView.findViewById(R.id.file_size);
            dateView = itemView.findViewById(R.id.file_date);
            checkView = itemView.findViewById(R.id.check_icon);
            typeIcon = itemView.findViewById(R.id.icon_file);
        }

        public void setFileName(String s) {
            nameView.setText(s);
        }
    }
}

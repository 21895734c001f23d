/*
 * Shows file search results in a RecyclerView, one row per ZFileBean with its name, size, date and
 * a type icon picked from the file extension. The caller supplies results with setFiles and the
 * search term with setKeyword, and each bind colours the first match of that term inside the name.
 * One PopupWindow is built in the constructor and shared by every row. Tapping a row's more button
 * stores that row's file in selectedFile and opens the popup, and a menu tap sends a numeric
 * action id to MenuActionListener.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FileUtils;

import com.quarono.appmanager.R;
import com.zp.z_file.content.ZFileBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter<SearchAdapter.SearchViewHolder> {

    /**
     * setFiles replaces this reference without copying, so removeFileByPath removes from the same
     * list object the caller passed in.
     */
    public List<ZFileBean> files = new ArrayList<>();
    public MenuActionListener listener;
    public PopupWindow popupWindow;
    /**
     * Set when a row's more button is tapped, just before the popup opens, and still set after the
     * popup closes.
     */
    public ZFileBean selectedFile;
    /**
     * Null or empty turns highlighting off. setKeyword does not rebind rows, so a new keyword only
     * shows once rows are bound again, for example after setFiles.
     */
    public String keyword;

    /**
     * Action ids sent by the menu are 0 for rename, 1 for delete and 2 for detail.
     */
    public interface MenuActionListener {
        void onMenuAction(int actionId); // Define actionId for different actions
    }

    public SearchAdapter(Context context, MenuActionListener listener) {
        super(context);
        this.listener = listener;
        initMenu(context);
    }

    /**
     * The click lambdas read popupWindow only when clicked, and it is assigned at the end of this
     * method, so it is never null when a menu item fires.
     */
    private void initMenu(Context context) {
        // Inflate the menu layout
        View menuView = LayoutInflater.from(context).inflate(R.layout.menu, null);

        // Set up the listeners for the menu items
        menuView.findViewById(R.id.rename).setOnClickListener(v -> {
            listener.onMenuAction(0);
            popupWindow.dismiss();
        });
        menuView.findViewById(R.id.delete).setOnClickListener(v -> {
            listener.onMenuAction(1);
            popupWindow.dismiss();
        });
        menuView.findViewById(R.id.detail).setOnClickListener(v -> {
            listener.onMenuAction(2);
            popupWindow.dismiss();
        });
        // Relabel only closes the popup and sends no action id.
        menuView.findViewById(R.id.relabel).setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        // Initialize the PopupWindow with the menu view
        popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        // contains is case-sensitive: keyword "doc" does not highlight anything in "Notes.DOC".
        if(!TextUtils.isEmpty(keyword) && files.get(position).fileName.contains(keyword)){
            try {
                SpannableStringBuilder ssb = new SpannableStringBuilder(files.get(position).fileName);
                // Only the first occurrence is coloured. For the name "a_test_test" and keyword
                // "test", indexOf gives 2, so characters 2 up to 6 are coloured.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3180F6")), files.get(position).fileName.indexOf(keyword),
                        files.get(position).fileName.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.nameView.setText(ssb);
            }catch (Exception e){
                holder.setNameText(files.get(position).fileName);
            }
        }else {
            holder.setNameText(files.get(position).fileName);
        }
        // originaSize is shown in readable units by the platform Formatter.
        holder.sizeView.setText(android.text.format.Formatter.formatFileSize(holder.itemView.getContext(), files.get(position).originaSize));
        holder.dateView.setText(files.get(position).date);

        // Each bind replaces the listener, so it captures the position from the latest bind of
        // this holder.
        holder.moreButton.setOnClickListener(v -> {
            selectedFile = files.get(position);
            // With more than 9 rows, the last row uses other offsets, and y = -200 lifts the popup
            // relative to the anchor. With 12 files, position 11 takes this branch and position 10
            // does not.
            if(files.size() > 9 && position == files.size() - 1){
                popupWindow.showAsDropDown(v, -330, -200);
            }else {
                popupWindow.showAsDropDown(v, -130, 0);
            }
        });
        // Matches are exact and case-sensitive, so "PDF" or an unlisted extension keeps the
        // default folder icon.
        String extension = FileUtils.getFileExtension(files.get(position).fileName);
        int fileIcon = R.drawable.folder;
        if (extension.equals("doc") || extension.equals("docx")){
            fileIcon = R.drawable.folder_word;
        }else if (extension.equals("xls") || extension.equals("xlsx")){
            fileIcon = R.drawable.folder_excel;
        }else if (extension.equals("txt")){
            fileIcon = R.drawable.file_txt;
        }else if (extension.equals("ppt") || extension.equals("pptx")){
            fileIcon = R.drawable.folder_ppt;
        }else if (extension.equals("pdf")){
            fileIcon = R.drawable.folder_pdf;
        }else if (extension.equals("zip")){
            fileIcon = R.drawable.sl_zip;
        }else if (extension.equals("rar")){
            fileIcon = R.drawable.folder_rar;
        }else if (extension.equals("mp4") || extension.equals("3gp")){
            fileIcon = R.drawable.video;
        }else if (extension.equals("mp3") || extension.equals("aac") || extension.equals("wav") || extension.equals("m4a")){
            fileIcon = R.drawable.audio;
        }else if (extension.equals("apk")){
            fileIcon = R.drawable.file_apk;
        }
        holder.iconView.setImageResource(fileIcon);
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(getInflater().inflate(R.layout.item_simple3, parent, false));
    }

    /**
     * Compares the argument with filePath, removes only the first match, then rebinds the whole
     * list. If nothing matches, nothing changes.
     */
    public void removeFileByPath(String fileName) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).filePath.equals(fileName)) {
                files.remove(i);
                notifyDataSetChanged();  // Notify the adapter that the data has changed
                break;
            }
        }
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public void setFiles(List<ZFileBean> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Allows setFiles to have been passed null.
        return files == null ? 0 : files.size();
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public ImageView moreButton;
        public ImageView iconView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            sizeView = itemView.findViewById(R.id.size);
            dateView = itemView.findViewById(R.id.date);
            moreButton = itemView.findViewById(R.id.more);
            iconView = itemView.findViewById(R.id.icon);
        }

        public void setNameText(String text){
            nameView.setText(text);
        }
    }
}

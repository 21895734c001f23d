/*
 * Shared base for RecyclerView adapters. It creates one LayoutInflater from the constructor
 * context, and subclasses reuse it through getInflater when they inflate rows.
 */
package com.quarono.appmanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public LayoutInflater inflater;

    public BaseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}

/*
 * The category list of the category page (item_cate): one row per Category showing pcName. A tap
 * hands the category id to the OnClickCateListener, which loads that category's goods.
 */
package com.fm.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fm.base.inter.OnClickCateListener;
import com.fm.base.model.Category;
import com.soldevo.zfx.databinding.ItemCateBinding;

import java.util.List;

/**
 * 分类适配器
 */
public class CateAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater when a row is built for the first time.
     */
    private final Context context;
    /**
     * May be null; a tap then does nothing, because the click handler checks it before calling.
     */
    private final OnClickCateListener listener;
    /**
     * Kept as the same instance it was given; getCount reports 0 for a null list, so the view
     * methods are never asked for a row then.
     */
    private final List<Category> list;

    public CateAdapter(Context context, OnClickCateListener listener, List<Category> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Category getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow the order of the list and do not stay
        // with a category when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemCateBinding binding;
        // A null convertView means a new row: the binding is inflated once and stored in the
        // view's tag, so a recycled row gets it back in the else branch without looking up its
        // views again.
        if (convertView == null) {
            binding = ItemCateBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemCateBinding) convertView.getTag();
        }
        Category category = list.get(position);
        binding.name.setText(category.getPcName());
        // The listener is set again on every call, so a recycled row hands over the id of the
        // category now at its position, not the one it was first built for.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCateListener(category.getId());
            }
        });
        return convertView;
    }
}

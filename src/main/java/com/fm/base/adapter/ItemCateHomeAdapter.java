/*
 * The goods list under the category tabs (item_cate_home): picture, title, a short plain-text
 * summary of the HTML content and a "查看" button. A tap on the row or the button opens
 * GoodDetailActivity with the good's id as the String extra "id". refreshData puts a new list in
 * place of the old one and redraws.
 */
package com.fm.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fm.activity.other.GoodDetailActivity;
import com.fm.base.model.Good;
import com.soldevo.zfx.databinding.ItemCateHomeBinding;

import java.util.List;

/**
 * 分类商品适配器
 */
public class ItemCateHomeAdapter extends RecyclerView.Adapter<ItemCateHomeAdapter.ViewHolder> {

    private final Context context;
    private List<Good> list;

    public ItemCateHomeAdapter(Context context, List<Good> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<Good> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCateHomeBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Good good = list.get(position);
        Glide.with(context).load(good.getPgUrl()).centerCrop().into(holder.binding.imageLeft);
        holder.binding.tvTitle.setText(good.getPgTitle());
        holder.binding.tvDesc.setText(summary(good.getPgContent()));
        View.OnClickListener open = v -> {
            // 商品详情
            Intent intent = new Intent(context, GoodDetailActivity.class);
            intent.putExtra("id", good.getId());
            context.startActivity(intent);
        };
        holder.binding.getRoot().setOnClickListener(open);
        holder.binding.tvCheck.setOnClickListener(open);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The content is HTML (the detail page renders it); the row shows its text only, without the
     * placeholder characters that images leave behind.
     */
    private static String summary(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().replace("\uFFFC", "").trim();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemCateHomeBinding binding;

        ViewHolder(ItemCateHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

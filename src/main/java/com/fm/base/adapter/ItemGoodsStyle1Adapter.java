/*
 * The home goods strip (item_goods_style1): one picture per Good, loaded from pgUrl. A tap opens
 * GoodDetailActivity with the good's id as the String extra "id".
 */
package com.fm.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fm.activity.other.GoodDetailActivity;
import com.fm.base.model.Good;
import com.soldevo.zfx.databinding.ItemGoodsStyle1Binding;

import java.util.List;

/**
 * 首页商品适配器
 */
public class ItemGoodsStyle1Adapter extends RecyclerView.Adapter<ItemGoodsStyle1Adapter.ViewHolder> {

    /**
     * Used to inflate rows, as the Glide lifecycle owner and to start the detail activity.
     */
    private final Context context;
    /**
     * Kept as the same instance it was given; getItemCount returns 0 for a null list, so
     * onBindViewHolder is never called then.
     */
    private final List<Good> list;

    public ItemGoodsStyle1Adapter(Context context, List<Good> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while RecyclerView adds the view itself.
        return new ViewHolder(ItemGoodsStyle1Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Good good = list.get(position);
        // A reused holder gets a new Glide request for the same ImageView, which replaces the
        // earlier one. centerCrop fills the picture and cuts off whatever overflows.
        Glide.with(context).load(good.getPgUrl()).centerCrop().into(holder.binding.pic);
        // The click listener is set again on each bind, so a recycled holder opens the good now at
        // its position, not the one it first showed.
        holder.binding.getRoot().setOnClickListener(v -> {
            // 商品详情
            Intent intent = new Intent(context, GoodDetailActivity.class);
            // The id is passed as a String extra under the key "id".
            intent.putExtra("id", good.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holding the binding lets onBindViewHolder reach the views directly, without a
         * findViewById on every bind.
         */
        final ItemGoodsStyle1Binding binding;

        ViewHolder(ItemGoodsStyle1Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

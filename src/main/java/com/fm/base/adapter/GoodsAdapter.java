/*
 * The goods grid of the category page (item_goods): picture from pgUrl and title. A tap opens
 * GoodDetailActivity with the good's id as the String extra "id". Cells are reused through the
 * binding kept in the view's tag.
 */
package com.fm.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.fm.activity.other.GoodDetailActivity;
import com.fm.base.model.Good;
import com.soldevo.zfx.databinding.ItemGoodsBinding;

import java.util.List;

/**
 * 商品适配器
 */
public class GoodsAdapter extends BaseAdapter {

    private final Context context;
    private final List<Good> list;

    public GoodsAdapter(Context context, List<Good> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Good getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGoodsBinding binding;
        if (convertView == null) {
            binding = ItemGoodsBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemGoodsBinding) convertView.getTag();
        }
        Good good = list.get(position);
        binding.name.setText(good.getPgTitle());
        Glide.with(context).load(good.getPgUrl()).centerCrop().into(binding.pic);
        convertView.setOnClickListener(v -> {
            // 商品详情
            Intent intent = new Intent(context, GoodDetailActivity.class);
            intent.putExtra("id", good.getId());
            context.startActivity(intent);
        });
        return convertView;
    }
}

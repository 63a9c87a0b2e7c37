/*
 * The home banner carousel (item_banner_image): each page shows a banner's pbUrl image. A tap
 * opens the banner's pbLink with ACTION_VIEW, as HomeFragment.OnBannerClick does: an empty link or
 * the text "null" does nothing, and a toast says so when no app can open the link.
 */
package com.fm.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fm.base.model.Banner;
import com.fm.base.utils.ToastUtils;
import com.soldevo.zfx.databinding.ItemBannerImageBinding;

import java.util.List;

import cn.hutool.core.util.StrUtil;

/**
 * 首页轮播图适配器
 */
public class ItemBannerAdapter extends RecyclerView.Adapter<ItemBannerAdapter.ViewHolder> {

    private final Context context;
    private final List<Banner> list;

    public ItemBannerAdapter(Context context, List<Banner> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBannerImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Banner banner = list.get(position);
        Glide.with(context).load(banner.getPbUrl()).centerCrop().into(holder.binding.imageBanner);
        holder.binding.imageBanner.setOnClickListener(v -> openLink(banner.getPbLink()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private void openLink(String link) {
        if (StrUtil.isEmpty(link) || "null".equals(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        // 检查是否有可以处理Intent的应用程序
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showLong("没有找到可以打开链接的应用程序");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ItemBannerImageBinding binding;

        ViewHolder(ItemBannerImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

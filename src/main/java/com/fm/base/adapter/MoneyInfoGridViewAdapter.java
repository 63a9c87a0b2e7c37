/*
 * The withdrawal amount options (item_gv_money): the amount in yuan and the daily limit text. A
 * tap marks that option selected and hands it to InterWithdrawalInfo.selectPosition, which arms
 * the withdrawal. The selection lives in the options themselves: the selected one has its own
 * index in WithdrawalInfo.position and every other one -1, so it survives cell reuse. A selected
 * cell gets the orange outline and orange amount, the others a grey outline.
 */
package com.fm.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.fm.base.inter.InterWithdrawalInfo;
import com.fm.base.request.resultbean.WithdrawalInfo;
import com.soldevo.zfx.R;
import com.soldevo.zfx.databinding.ItemGvMoneyBinding;

import java.math.BigDecimal;
import java.util.List;

/**
 * 提现金额选项适配器
 */
public class MoneyInfoGridViewAdapter extends BaseAdapter {

    private final Context context;
    private final List<WithdrawalInfo> list;
    private final InterWithdrawalInfo listener;

    public MoneyInfoGridViewAdapter(Context context, List<WithdrawalInfo> list, InterWithdrawalInfo listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public WithdrawalInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemGvMoneyBinding binding;
        if (convertView == null) {
            binding = ItemGvMoneyBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemGvMoneyBinding) convertView.getTag();
        }
        WithdrawalInfo info = list.get(position);
        // 1.0 shows as "1元", 0.30 as "0.3元"
        binding.tvMoney.setText(BigDecimal.valueOf(info.getWcMoney()).stripTrailingZeros().toPlainString() + "元");
        binding.tvMake.setText(info.getMake());

        boolean selected = info.getPosition() == position;
        binding.llClick.setBackgroundResource(selected ? R.drawable.radius_orange_kong : R.drawable.radius_huise_kong);
        binding.tvMoney.setTextColor(ContextCompat.getColor(context, selected ? R.color.home : R.color.colors_333333));

        binding.llClick.setOnClickListener(v -> {
            // 选中当前项，其余取消选中
            for (WithdrawalInfo item : list) {
                item.setPosition(-1);
            }
            info.setPosition(position);
            notifyDataSetChanged();
            if (listener != null) {
                listener.selectPosition(info);
            }
        });
        return convertView;
    }
}

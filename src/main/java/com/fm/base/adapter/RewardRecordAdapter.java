/*
 * Rows of the gold-coin record list (item_reward_record): the reward type, the time it was
 * credited (RewardRecord formats it from epoch milliseconds) and the coins, shown as "+n".
 */
package com.fm.base.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fm.base.model.RewardRecord;
import com.soldevo.zfx.R;

import java.util.List;

/**
 * 奖励记录适配器
 */
public class RewardRecordAdapter extends BaseRecyclerAdapter<RewardRecord> {

    public RewardRecordAdapter(Context context, List<RewardRecord> list, int layoutRes) {
        super(context, list, layoutRes);
    }

    @Override
    protected void bind(ViewHolder holder, RewardRecord item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMoney = holder.getView(R.id.tv_money);
        tvTitle.setText(item.getRrSourceType());
        tvTime.setText(item.getCreateTime());
        tvMoney.setText("+" + item.getRrMoney());
    }
}

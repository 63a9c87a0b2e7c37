/*
 * Rows of the withdrawal record list (item_withdrawal_record): the amount in yuan, the status,
 * the remark, the order id and the time (epoch milliseconds are formatted, other text is shown
 * as sent).
 */
package com.fm.base.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fm.base.model.WithdrawalRecord;
import com.soldevo.zfx.R;

import java.util.List;

/**
 * 提现记录适配器
 */
public class WithdrawalRecordAdapter extends BaseRecyclerAdapter<WithdrawalRecord> {

    public WithdrawalRecordAdapter(Context context, List<WithdrawalRecord> list, int layoutRes) {
        super(context, list, layoutRes);
    }

    @Override
    protected void bind(ViewHolder holder, WithdrawalRecord item, int position) {
        TextView tvTotal = holder.getView(R.id.tv_total);
        TextView tvStatus = holder.getView(R.id.tv_card_tag);
        TextView tvMark = holder.getView(R.id.tv_content);
        TextView tvOrderId = holder.getView(R.id.tv_order_id);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTotal.setText("提现" + item.getWrMoney() + "元");
        tvStatus.setText(item.getWrStatus());
        tvMark.setText(item.getWrMark());
        tvOrderId.setText("订单号：" + item.getWrOrderId());
        tvTime.setText(formatTime(item.getCreateTime()));
    }
}

/*
 * Rows of the invite list (item_invite_record): the invited user's nickname and ID, and the time
 * of the record (epoch milliseconds are formatted, other text is shown as sent).
 */
package com.fm.base.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fm.base.model.InviteRecord;
import com.soldevo.zfx.R;

import java.util.List;

/**
 * 邀请记录适配器
 */
public class InviteRecordAdapter extends BaseRecyclerAdapter<InviteRecord> {

    public InviteRecordAdapter(Context context, List<InviteRecord> list, int layoutRes) {
        super(context, list, layoutRes);
    }

    @Override
    protected void bind(ViewHolder holder, InviteRecord item, int position) {
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvId = holder.getView(R.id.tv_id);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvUserName.setText(item.getUsNickname());
        tvId.setText("ID：" + item.getUsId());
        tvTime.setText(formatTime(item.getCreateTime()));
    }
}

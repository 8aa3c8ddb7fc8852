/*
 * Shows one row per UserInfoUiBean in a RecyclerView, with the bean's title and value. Each holder
 * looks up its two TextViews once, when it is inflated. onBindViewHolder fills them and attaches a
 * tap handler that passes the row's position to the listener, if one is set.
 */
package com.torvolin.bodyscan.ui.userinfo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.UserInfoUiBean;

import java.util.List;

/**
 * One profile row per bean, its title and shown value; a tap reports the row's position. The list
 * is held, not copied.
 */
public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.MyViewHolder> {

    /**
     * The caller's list is used directly, so the caller's later changes show only after the
     * adapter is notified.
     */
    private List<UserInfoUiBean> mList;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public UserInfoAdapter(List<UserInfoUiBean> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while it still gets the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_info, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvTitle.setText(mList.get(position).getTitle());
        holder.tvValue.setText(mList.get(position).getValue());
        // A fresh listener on every bind. It captures the position the row was bound at, so a
        // rebound row reports its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still receives taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the size of the shared list.
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvValue;

        public MyViewHolder(View view) {
            super(view);
            // The lookups run once per holder, not on every bind.
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvValue = (TextView) view.findViewById(R.id.tv_value);
        }
    }
}

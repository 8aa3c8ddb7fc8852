/*
 * Shows the drawer menu entries in a RecyclerView and reports taps through an optional listener.
 * Each bound row takes its icon resource and title from the MenuEnum at its position. Its click
 * handler passes that position to the listener set through setOnItemClickListener.
 */
package com.torvolin.bodyscan.ui.bodyscan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.enums.MenuEnum;

import java.util.List;

/**
 * The drawer menu: one row per entry with its icon and title; a tap reports the row's position.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    private List<MenuEnum> mList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MenuAdapter(List<MenuEnum> list) {
        mList = list;
    }

    /**
     * May be set or replaced at any time; rows read the field when tapped, so a later listener
     * also serves rows bound earlier.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.ivIcon.setImageResource(mList.get(position).getResId());
        holder.tvTitle.setText(mList.get(position).getTitle());
        // A new click handler replaces the old one each time a row is bound, so a recycled row
        // reports the position it was last bound to, e.g. a row rebound from 2 to 5 reports 5.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}

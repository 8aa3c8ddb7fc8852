/*
 * Lists Stamp counts in a RecyclerView, one item_stamp row per stamp, filling the icon from
 * iconRes and the count as text.
 */
package com.torvolin.bodyscan.ui.chart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.Stamp;

import java.util.List;

/**
 * The stamp counts under the chart: each stamp's icon with the number of days it was set. The
 * list is held, not copied.
 */
public class StampAdapter extends RecyclerView.Adapter<StampAdapter.MyViewHolder> {

    private List<Stamp> mList;

    public StampAdapter(List<Stamp> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stamp, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // iconRes must name a drawable; Stamp gets it in its constructor or through setIconRes.
        holder.ivStamp.setImageResource(mList.get(position).getIconRes());
        // The count is turned into a String first, since TextView.setText with an int looks up a
        // string resource with that id; a count of 3 shows "3".
        holder.tvCount.setText(String.valueOf(mList.get(position).getCount()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStamp;
        TextView tvCount;

        public MyViewHolder(View view) {
            super(view);
            ivStamp = (ImageView) view.findViewById(R.id.iv_stamp);
            // The view with id tv_stamp_name shows the count, not a name.
            tvCount = (TextView) view.findViewById(R.id.tv_stamp_name);
        }
    }
}

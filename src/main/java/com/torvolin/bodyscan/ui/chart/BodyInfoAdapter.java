/*
 * Lists BodyInfo averages in a RecyclerView, one item_measure row per entry. Each row takes its
 * name, shown value and unit from the bean at its position. The row count follows the size of the
 * held list at each call.
 */
package com.torvolin.bodyscan.ui.chart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.BodyInfo;

import java.util.List;

/**
 * The averages under the chart: name, value as shown and unit. The list is held, not copied.
 */
public class BodyInfoAdapter extends RecyclerView.Adapter<BodyInfoAdapter.MyViewHolder> {

    private List<BodyInfo> mList;

    public BodyInfoAdapter(List<BodyInfo> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measure, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BodyInfo bodyInfo = mList.get(position);
        holder.tvName.setText(bodyInfo.getName());
        // The row shows valueStr, not the Float value, so valueStr must be filled before the list
        // is bound; a change to value alone does not show.
        holder.tvValue.setText(bodyInfo.getValueStr());
        holder.tvUnit.setText(bodyInfo.getUnit());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvValue;
        TextView tvUnit;

        /**
         * The views are looked up once per holder, not on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_measure_name);
            tvValue = (TextView) view.findViewById(R.id.tv_measure_value);
            tvUnit = (TextView) view.findViewById(R.id.tv_measure_unit);
        }
    }
}

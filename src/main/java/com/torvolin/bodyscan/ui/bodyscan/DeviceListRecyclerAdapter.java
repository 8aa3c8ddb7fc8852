/*
 * Binds DeviceManagerUnit entries to rows built from the item_device_manager layout. It pads the
 * list to at least six rows, and the padding rows show a blank name and status. The caller's list
 * is held by reference and can be swapped with setmDataUnitList, which does not notify the
 * RecyclerView. Taps and long presses are forwarded by position to an optional listener, which
 * must be set before rows are bound.
 */
package com.torvolin.bodyscan.ui.bodyscan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.bodyscan.DeviceManagerUnit;

import java.util.ArrayList;
import java.util.List;

public class DeviceListRecyclerAdapter extends RecyclerView.Adapter<DeviceListRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<DeviceManagerUnit> mDataUnitList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public DeviceListRecyclerAdapter(Context context, List<DeviceManagerUnit> dataUnitList) {
        this.mContext = context;
        // Keeps the caller's list object itself, so changes the caller makes to it appear the next
        // time rows are bound.
        this.mDataUnitList = dataUnitList;
        this.inflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickListener{
        void onClick(int position);
        void onLongClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // always show at least 6 rows
        int count = 0;
        // With 3 units the list shows 6 rows, with 6 units it shows 6 rows, and with 9 units it
        // shows 9 rows.
        if(mDataUnitList.size()> 6){
            count = mDataUnitList.size();
        }else{
            count = 6;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //bind item for individual position
        if(mDataUnitList.size()>position && mDataUnitList.get(position)!=null){
            holder.tvDeviceName.setText(mDataUnitList.get(position).getDeviceName());
            holder.tvDevice_status.setText(mDataUnitList.get(position).getDeviceStatus());
        }else{
            holder.tvDeviceName.setText("");
            holder.tvDevice_status.setText("");
        }

        // Listeners are attached only if one was set at bind time; a listener set later reaches a
        // row only after that row is bound again. Each handler captures its bind-time position, so
        // padding rows also report their index even though they have no unit.
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onClick(position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so the normal click can
                    // still fire when the press is released.
                    return false;
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //create view holder
        View view = inflater.inflate(R.layout.item_device_manager, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    //define view holder
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvDeviceName;
        TextView tvDevice_status;
        LinearLayout llDeviceLayout;

        public MyViewHolder(View view){
            super(view);
            tvDeviceName =(TextView) view.findViewById(R.id.tv_device_name);
            tvDevice_status =(TextView) view.findViewById(R.id.tv_device_status);
            llDeviceLayout = (LinearLayout) view.findViewById(R.id.ll_device_layout);
        }
    }

    public List<DeviceManagerUnit> getmDataUnitList() {
        return mDataUnitList;
    }

    /**
     * Swaps the backing list without any notify call, so the caller must trigger a redraw for the
     * new rows to appear.
     */
    public void setmDataUnitList(List<DeviceManagerUnit> mDataUnitList) {
        this.mDataUnitList = mDataUnitList;
    }
}

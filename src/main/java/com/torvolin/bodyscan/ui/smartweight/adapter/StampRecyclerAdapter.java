/*
 * Lists SmartStampUnit items as image-and-label cells in a RecyclerView. Each image comes from the
 * unit's drawable resource id and each label from its stamp label. The caller's list is held by
 * reference and can be swapped with setDataList, which does not itself refresh the view. Taps and
 * long presses are forwarded with the bound position to an OnItemClickListener when one is set.
 */
package com.torvolin.bodyscan.ui.smartweight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.smartweight.SmartStampUnit;

import java.util.ArrayList;
import java.util.List;

public class StampRecyclerAdapter extends RecyclerView.Adapter<StampRecyclerAdapter.MyViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStamp;
        TextView tvStampName;

        public MyViewHolder(View view) {
            super(view);
            ivStamp = (ImageView) view.findViewById(R.id.iv_stamp);
            tvStampName = (TextView) view.findViewById(R.id.tv_stamp_name);
        }
    }

    private Context mContext;
    private List<SmartStampUnit> mDataUnitList = new ArrayList<SmartStampUnit>();
    private LayoutInflater inflater;

    private OnItemClickListener mOnItemClickListener;

    public StampRecyclerAdapter(Context context, List<SmartStampUnit> dataUnitList) {
        mContext = context;
        mDataUnitList = dataUnitList;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setDataList(List<SmartStampUnit> dataUnitList){
        this.mDataUnitList = dataUnitList;
    }

    @Override
    public int getItemCount() {
        return mDataUnitList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The unit supplies a drawable resource id, so a cell shows a different image only if the
        // unit reports a different id when the cell is bound again.
        holder.ivStamp.setImageResource(mDataUnitList.get(position).geturrentImageResourceId());
        holder.tvStampName.setText(mDataUnitList.get(position).getStampLabel());

        // A listener registered after cells are bound does not reach those cells until they are
        // bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long press unconsumed, so the ordinary click can
                    // still fire when the finger lifts.
                    return false;
                }
            });
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout parameters.
        View view = inflater.inflate(R.layout.item_stamp, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}

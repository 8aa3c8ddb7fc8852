/*
 * Shows measurement entries as a grid of cells, each holding a value, a unit and a name. Every
 * list it receives, whether through the constructor or through setDataList, first loses its last
 * four entries in place. The shortened list is what the grid displays. Each cell's value text is
 * sized by whether the value is numeric and how long it is. Taps and long presses go to an
 * OnItemClickListener together with the position.
 */
package com.torvolin.bodyscan.ui.smartweight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.smartweight.SmartMeasureUnit;

import java.util.ArrayList;
import java.util.List;

public class MeasureGridRecyclerAdapter extends RecyclerView.Adapter<MeasureGridRecyclerAdapter.MyViewHolder> {


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMeasureValue;
        TextView tvMeasureUnit;
        TextView tvMeasureName;

        public MyViewHolder(View view) {
            super(view);
            tvMeasureValue = (TextView) view.findViewById(R.id.tv_measure_value);
            tvMeasureUnit = (TextView) view.findViewById(R.id.tv_measure_unit);
            tvMeasureName = (TextView) view.findViewById(R.id.tv_measure_name);
        }
    }

    private Context mContext;
    private List<SmartMeasureUnit> mDataUnitList = new ArrayList<SmartMeasureUnit>();
    private LayoutInflater inflater;

    private MeasureGridRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    public MeasureGridRecyclerAdapter(Context context, List<SmartMeasureUnit> dataUnitList) {
        mContext = context;
        // These removals shrink the caller's own list. It needs at least four entries, otherwise
        // remove(-1) throws. For example, ten entries leave six rows.
        // Drop the last four entries of the given list
        for (int i = 0; i < 4; i++){
            dataUnitList.remove(dataUnitList.size() -1);
        }
        mDataUnitList = dataUnitList;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(MeasureGridRecyclerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setDataList(List<SmartMeasureUnit> smartMeasureUnit){
        // Trims the new list in the same way as the constructor, so the same minimum of four
        // entries applies. A list that has already been trimmed loses four more entries if it is
        // passed in again.
        for (int i = 0; i < 4; i++){
            smartMeasureUnit.remove(smartMeasureUnit.size() -1);
        }
        this.mDataUnitList = smartMeasureUnit;
    }

    @Override
    public int getItemCount() {
        return mDataUnitList.size();
    }

    @Override
    public void onBindViewHolder(final MeasureGridRecyclerAdapter.MyViewHolder holder, final int position) {
        holder.tvMeasureValue.setText(mDataUnitList.get(position).getMeasureValueToShow());
        holder.tvMeasureUnit.setText(mDataUnitList.get(position).getMeasureUnit());
        holder.tvMeasureName.setText(mDataUnitList.get(position).getMeasureLabel());
        // A value that isNumeric rejects and that is longer than four characters, such as an
        // eight-character text, drops to 17 sp; numeric values and short texts use 26 sp. The else
        // branch is needed because recycled holders would otherwise keep the size set for an
        // earlier cell.
        if (!SmartMeasureUnit.isNumeric(mDataUnitList.get(position).getMeasureValue())
                && mDataUnitList.get(position).getMeasureValue().length() > 4){
            holder.tvMeasureValue.setTextSize(17);
        }else{
            holder.tvMeasureValue.setTextSize(26);
        }

        // Handlers are attached only when a listener was registered before this bind; each handler
        // reports the position the cell was bound with.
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
    public MeasureGridRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_measure, parent, false);
        MeasureGridRecyclerAdapter.MyViewHolder holder = new MeasureGridRecyclerAdapter.MyViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}

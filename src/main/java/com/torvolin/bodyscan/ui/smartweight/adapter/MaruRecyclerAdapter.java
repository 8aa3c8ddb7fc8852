/*
 * Backs a RecyclerView of round value tiles, each showing one SmartMeasureUnit's display value,
 * unit and label. The caller supplies the list and can later swap it with setDataList or rewrite
 * its first entry with setWeight. setConnectFlg and setRirekiFlg choose each tile's background and
 * whether the first tile spins. None of these setters refreshes the view, so new state appears
 * only when items are bound again. Taps and long presses are forwarded to an OnItemClickListener
 * with the bound position.
 */
package com.torvolin.bodyscan.ui.smartweight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.mvp.smartweight.SmartMeasureUnit;

import java.util.ArrayList;
import java.util.List;

public class MaruRecyclerAdapter extends RecyclerView.Adapter<MaruRecyclerAdapter.MyViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMaruValue;
        TextView tvMaruUnit;
        TextView tvMaruLabel;
        LinearLayout llMaruBackgrount;

        public MyViewHolder(View view) {
            super(view);
            tvMaruValue = (TextView) view.findViewById(R.id.tv_maru_value);
            tvMaruUnit = (TextView) view.findViewById(R.id.tv_maru_unit);
            tvMaruLabel = (TextView) view.findViewById(R.id.tv_maru_label);
            llMaruBackgrount = (LinearLayout) view.findViewById(R.id.rl_maru_backgrount);
        }
    }

    private Context mContext;
    private List<SmartMeasureUnit> mDataUnitList = new ArrayList<SmartMeasureUnit>();
    private LayoutInflater inflater;

    private MaruRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    private boolean mMeasureStartFlg;
    private boolean connectFlg = false;
    private boolean rirekiFlg = false;
    /**
     * One rotation shared by the whole adapter: a full 0 to 360 degree turn that pivots on the
     * centre of whichever view runs it (0.5 of its own width and height).
     */
    final RotateAnimation animation = new RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public MaruRecyclerAdapter(Context context, List<SmartMeasureUnit> dataUnitList) {
        mContext = context;
        // The caller's list is kept by reference, so changes the caller later makes to it show up
        // on the next bind.
        mDataUnitList = dataUnitList;
        inflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(MaruRecyclerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setDataList(List<SmartMeasureUnit> smartMeasureUnit, boolean measureStartFlg){
        this.mDataUnitList = smartMeasureUnit;
        mMeasureStartFlg = measureStartFlg;
    }

    @Override
    public int getItemCount() {
        return mDataUnitList.size();
    }

    /**
     * Writes the float's string form into entry 0, so the list must not be empty; for example
     * 62.5f is stored as "62.5" and shows once the first tile is rebound.
     */
    public void setWeight(float weith, boolean measureStartFlg){
        mDataUnitList.get(0).setMeasureValue(String.valueOf(weith));
        mMeasureStartFlg = measureStartFlg;
    }

    public void setConnectFlg(boolean connectFlg){
        this.connectFlg = connectFlg;
    }

    public void setRirekiFlg(boolean rirekiFlg) {
        this.rirekiFlg = rirekiFlg;
    }

    @Override
    public void onBindViewHolder(final MaruRecyclerAdapter.MyViewHolder holder, final int position) {
        Log.d("PANPAN", "XXXXXXXXXXXXX:onBindViewHolder position:" + position);
        Log.d("PANPAN", "XXXXXXXXXXXXX:mMeasureStartFlg:" + mMeasureStartFlg);
        holder.tvMaruValue.setText(mDataUnitList.get(position).getMeasureValueToShow());
        holder.tvMaruUnit.setText(mDataUnitList.get(position).getMeasureUnit());
        holder.tvMaruLabel.setText(mDataUnitList.get(position).getMeasureLabel());

        // rirekiFlg takes precedence over connectFlg; only when it is off does the connection
        // state choose between the two other backgrounds.
        if (rirekiFlg){
            holder.llMaruBackgrount.setBackgroundResource(R.mipmap.parts_top_circle_green);
        }else {
            if(connectFlg) {
                holder.llMaruBackgrount.setBackgroundResource(R.mipmap.back_bodyscan);
            }else{
                holder.llMaruBackgrount.setBackgroundResource(R.mipmap.parts_top_circle);
            }
        }

        // Only the first tile spins while connected: each turn takes 1000 ms, and a repeat count
        // of 60 gives 61 turns, about 61 seconds in all.
        if (connectFlg && position == 0 ){
            animation.setDuration(1000);
            holder.llMaruBackgrount.setAnimation(animation);
            animation.startNow();
            animation.setRepeatCount(60);
        }

        // Views are recycled between binds, so a disconnected rebind of position 0 stops any
        // animation the view still carries from an earlier connected bind.
        if (!connectFlg && position == 0){
            if(holder.llMaruBackgrount != null && holder.llMaruBackgrount.getAnimation() != null) {
                holder.llMaruBackgrount.getAnimation().cancel();
            }
        }

        // Click handlers are attached only if a listener was registered before this bind, so
        // setOnItemClickListener should be called before the items are shown.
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
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the ordinary click when the finger lifts.
                    return false;
                }
            });
        }
    }

    public void setmMeasureStartFlg(boolean mMeasureStartFlg) {
        this.mMeasureStartFlg = mMeasureStartFlg;
    }

    @Override
    public MaruRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only so the layout's size parameters are applied.
        View view = inflater.inflate(R.layout.item_maru, parent, false);
        MaruRecyclerAdapter.MyViewHolder holder = new MaruRecyclerAdapter.MyViewHolder(view);
        return holder;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}

/*
 * Feeds a RecyclerView with goal rows taken from a list it shares with its owner.
 * onCreateViewHolder inflates the row layout and Vh binds its views. onBindViewHolder copies the
 * goal at a position into those views and hooks the row's edit icon to the registered listener.
 * The list is held by reference, so the owner changes it in place and then calls a notify method;
 * getItemCount reads its current size.
 */
package com.torvolin.bodyscan.ui.goal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvolin.bodyscan.R;
import com.torvolin.bodyscan.data.source.remote.bean.Goal;
import com.torvolin.bodyscan.util.DecimalUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class GoalAdapter extends RecyclerView.Adapter<GoalAdapter.Vh> {

    List<Goal> mList;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public GoalAdapter(List<Goal> list) {
        this.mList = list;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_goal, parent, false);
        return new Vh(view);
    }

    @Override
    public void onBindViewHolder(Vh holder, final int position) {
        Goal goal = mList.get(position);
        holder.desNowTv.setText(goal.getDesNow());
        holder.desGoalTv.setText(goal.getDesGoal());
        float goalValue = goal.getGoalValue();
        float now = goal.getNowValue();
        // Values of zero or below show "--" instead of a number. A goal of 0 displays "--", while
        // 62.5 is shown through DecimalUtil.format.
        holder.valueGoalTv.setText(goalValue > 0 ? DecimalUtil.format(goalValue) : "--");
        holder.valueNowTv.setText(now > 0 ? DecimalUtil.format(now) : "--");
        holder.titleTv.setText(goal.getTitle());
        // Both unit labels get the same unit, since a goal carries one unit for its current and
        // target values.
        holder.unitGoalTv.setText(goal.getUnit());
        holder.unitNowTv.setText(goal.getUnit());
        // Each bind replaces the icon's listener with one that captures this bind's position.
        // mOnItemClickListener is read at click time, so a listener set after binding still
        // receives the click.
        holder.goalModifyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(position);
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

  /**
   * ButterKnife.bind in the constructor fills the annotated fields through
   * GoalAdapter$Vh_ViewBinding, so they are usable as soon as the holder exists.
   */
  public class Vh extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_des_now)
    TextView desNowTv;
    @BindView(R.id.tv_des_goal)
    TextView desGoalTv;
    @BindView(R.id.tv_value_now)
    TextView valueNowTv;
    @BindView(R.id.tv_value_goal)
    TextView valueGoalTv;
    @BindView(R.id.iv_goal_modify)
    ImageView goalModifyIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_unit_goal)
    TextView unitGoalTv;
    @BindView(R.id.tv_unit_now)
    TextView unitNowTv;

    public Vh(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

/*
 * Request body holding the goals to set; the setter keeps the list given, not a copy.
 */
package com.torvolin.bodyscan.data.source.remote.bean.request;

import com.torvolin.bodyscan.data.source.remote.bean.Goal;

import java.util.List;

public class GoalSetRequest extends BaseRequest {

    private List<Goal> data;

    public void setData(List<Goal> data) {
        this.data = data;
    }
}

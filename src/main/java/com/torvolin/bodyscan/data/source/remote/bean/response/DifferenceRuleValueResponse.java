package com.torvolin.bodyscan.data.source.remote.bean.response;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;

/**
 * The allowed weight jump between two users' readings, as text.
 */
public class DifferenceRuleValueResponse extends BaseBean {

    private String rule;

    public String getRule() {
        return rule;
    }
}

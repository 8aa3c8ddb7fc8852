/*
 * Common parent for request beans; its empty constructor adds nothing beyond BaseBean.
 */
package com.torvolin.bodyscan.data.source.remote.bean.request;

import com.torvolin.bodyscan.data.source.remote.bean.BaseBean;

/**
 *
 * 基础
 */
public class BaseRequest extends BaseBean {
    public BaseRequest(){

    }

}

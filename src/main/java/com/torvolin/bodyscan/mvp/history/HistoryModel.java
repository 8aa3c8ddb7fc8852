/*
 * Concrete history model with nothing beyond what HistoryContract.Model inherits.
 */
package com.torvolin.bodyscan.mvp.history;

public class HistoryModel extends HistoryContract.Model {
    public HistoryModel() {

    }
}

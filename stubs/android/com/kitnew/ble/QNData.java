// Stand-in for the QN scale SDK (com.kitnew.ble): one finished reading. Its items come in the order
// 0 weight, 1 BMI, 2 body fat, 3 water, 4 BMR, 5 subcutaneous fat, 6 visceral fat, 7 muscle,
// 8 bone, 9 protein, 10 body shape (valueStr), 11 body age, 12 fat-free weight.
package com.kitnew.ble;

import java.util.List;

public class QNData {

    private final List<QNItemData> all;

    public QNData(List<QNItemData> all) {
        this.all = all;
    }

    public List<QNItemData> getAll() {
        return all;
    }
}

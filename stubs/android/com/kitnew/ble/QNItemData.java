// Stand-in for the QN scale SDK (com.kitnew.ble): one item of a reading.
package com.kitnew.ble;

public class QNItemData {

    public String name;
    public float value;
    public String valueStr;

    public QNItemData(String name, float value, String valueStr) {
        this.name = name;
        this.value = value;
        this.valueStr = valueStr;
    }
}

/*
 * Empty common supertype extended by Goal and StampDataRequest.
 */
package com.torvolin.bodyscan.data.source.remote.bean;

public class BaseBean {
}

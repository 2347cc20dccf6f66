package com.shop.plfaovb.bean;

/**
 * The reply of type 200. Nothing of it is read: it is parsed only to tell whether it parses.
 */
public class WXBean {
}

package com.shop.plfaovb.bean;

/**
 * An event on EventBus, named by its action, such as EVENT_REFRESH_UI or WXENTRY_CANCEL.
 */
public class EventBean {
    private String action;

    public EventBean(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

/*
 * Stand-in for the Cloopen (yuntongxun) cloud IM SDK (com.yuntongxun.ecsdk, not served by any
 * registry; there is no cloud here): how a group's messages notify.
 */
package com.yuntongxun.ecsdk.im;

public class ECGroupOption {

    private String groupId;
    private Rule rule = Rule.NORMAL;

    public enum Rule {
        NORMAL, SILENCE
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public String getGroupId() {
        return groupId;
    }

    public Rule getRule() {
        return rule;
    }
}

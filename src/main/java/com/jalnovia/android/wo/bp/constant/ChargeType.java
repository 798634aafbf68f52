/*
 * Billing modes (per use, per month, unsubscribe), each with a key equal to its name and a short
 * Chinese unit label that PayWithCodeActivity puts into its price line, e.g. "按月扣费".
 */
package com.jalnovia.android.wo.bp.constant;

public enum ChargeType {
    BY_TIMES("BY_TIMES", "次"), BY_MONTH("BY_MONTH", "月"), UNSUB("UNSUB","退订");
    
    private String key;
    
    private String comment;
    
    ChargeType(String key, String comment) {
        this.key = key;
        this.comment = comment;
    }
    
    public String getKey() {
        return key;
    }
    
    public void setKey(String key) {
        this.key = key;
    }
    
    public String getComment() {
        return comment;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }
    
}

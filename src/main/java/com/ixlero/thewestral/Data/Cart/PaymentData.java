/*
 * Plain holder of one payment method and whether it is the chosen one.
 */
package com.ixlero.thewestral.Data.Cart;

/**
 * One payment method offered at checkout.
 */
public class PaymentData {
    /**
     * paymentId has a setter but no getter here; it stays on the object and is serialized with it.
     */
    private String paymentId = "";
    private String paymentName = "";
    private String content = "";
    /**
     * Free text; nothing here decides what a status value means.
     */
    private String status = "";
    /**
     * Starts false; keeping to a single choice is left to the caller.
     */
    private boolean isSelected;

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

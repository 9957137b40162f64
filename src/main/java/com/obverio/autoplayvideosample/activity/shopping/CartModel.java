/*
 * Plain holder filled one field at a time through setters. Every field starts null, and nothing
 * here parses or checks a value, so callers that do arithmetic must handle null or non-numeric
 * text.
 */
package com.obverio.autoplayvideosample.activity.shopping;

/**
 * One cart line, as /carddetails sends it. Every value is kept as the String the server sent.
 */
public class CartModel {
    private String srno;
    private String itemname;
    private String itemid;
    private String image;
    private String quantity;
    private String amount;
    private String salerate;
    private String packageamount;
    private String subtotal;
    private String qty;
    /**
     * The unit price ("basemrp"); the line price is this times the chosen quantity.
     */
    private String basemrp;

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * quantity and qty are separate fields set independently; only quantity can be read back.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * amount is stored as given, not recomputed from basemrp and quantity.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSalerate(String salerate) {
        this.salerate = salerate;
    }

    public void setPackageamount(String packageamount) {
        this.packageamount = packageamount;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Still text: with basemrp "45" and a chosen quantity of 3, the caller computes a line price
     * of 135 after parsing both.
     */
    public String getBasemrp() {
        return basemrp;
    }

    public void setBasemrp(String basemrp) {
        this.basemrp = basemrp;
    }
}

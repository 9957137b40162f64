/*
 * Holds a set of named values as private fields with matching getters and setters and no other
 * logic. All values except sub_cat_id are Strings, including the prices, discount, quantity and
 * cart figures, so callers parse any numbers themselves.
 */
package com.obverio.autoplayvideosample.activity.shopping;

public class CategoryItemObject {

    private String name;
    /**
     * This is a separate field from name because Java names are case-sensitive; getName and
     * setName use the lowercase name field, and Name has no accessor in this class.
     */
    private String Name;
    private String photo;
    private String para_Id;
    private String salerate;
    private String subid;
    private String subclasificationname;
    private String mainid;
    private String itemid;
    private String cartcount;
    private String cartvalue;
    private String Catagory;
    private String Subcatagory;
    private String Userid;
    private String ShortDescreption;
    private String Brand;
    private String discountper;
    /**
     * The only int field; it has no getter or setter here, so code outside the class cannot read
     * or set it.
     */
    private int sub_cat_id;

    /**
     * Reads classificationname, which is declared just below; a method body may use a field
     * declared later in the class.
     */
    public String getClassificationname() {
        return classificationname;
    }

    public void setClassificationname(String classificationname) {
        this.classificationname = classificationname;
    }

    private String classificationname;
    private String Size;
    private String Color;
    private String Mrp;
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    private String qty;

    public String getCartvalue() {
        return cartvalue;
    }

    public void setCartvalue(String cartvalue) {
        this.cartvalue = cartvalue;
    }

    public String getCartcount() {
        return cartcount;
    }

    public void setCartcount(String cartcount) {
        this.cartcount = cartcount;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getMainid() {
        return mainid;
    }

    public void setMainid(String mainid) {
        this.mainid = mainid;
    }

    public String getSubclasificationname() {
        return subclasificationname;
    }

    public void setSubclasificationname(String subclasificationname) {
        this.subclasificationname = subclasificationname;
    }

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getSalerate() {
        return salerate;
    }

    public void setSalerate(String salerate) {
        this.salerate = salerate;
    }


    public String getPara_Id() {
        return para_Id;
    }

    public void setPara_Id(String para_Id) {
        this.para_Id = para_Id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCatagory() {
        return Catagory;
    }

    /**
     * The parameter is lowercase catagory and the field is capital Catagory, so the plain
     * assignment needs no "this"; the same holds for the other capitalized fields below.
     */
    public void setCatagory(String catagory) {
        Catagory = catagory;
    }

    public String getSubcatagory() {
        return Subcatagory;
    }

    public void setSubcatagory(String subcatagory) {
        Subcatagory = subcatagory;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getShortDescreption() {
        return ShortDescreption;
    }

    public void setShortDescreption(String shortDescreption) {
        ShortDescreption = shortDescreption;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getMrp() {
        return Mrp;
    }

    public void setMrp(String mrp) {
        Mrp = mrp;
    }

    /**
     * The value is stored exactly as given; no percentage arithmetic is done in this class.
     */
    public String getDiscountper() {
        return discountper;
    }

    public void setDiscountper(String discountper) {
        this.discountper = discountper;
    }
}

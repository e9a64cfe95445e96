/*
 * Plain holder for one plan's name, prices, description and default flag.
 */
package com.bridario.lib_common.bean;

/** A membership plan; its id is what an order names. */
public class VIPAndDiamondInfo {
    private int id;
    private String name = "";
    /**
     * Prices stay as text exactly as received; nothing here parses, compares or rounds them.
     */
    private String realAmount = "";
    private String originAmount = "";
    /**
     * A separate stored value, not worked out from realAmount in this class.
     */
    private String pricePerDay = "";
    private String descri = "";
    /**
     * An int flag, 0 when unset; this class gives no meaning to any value.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(String originAmount) {
        this.originAmount = originAmount;
    }

    public String getPricePerDay() {
        return pricePerDay;
    }

    public void setPricePerDay(String pricePerDay) {
        this.pricePerDay = pricePerDay;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}

package model;

/**
 * One plan of the VIP price grid: months (the forever plan first), price, original price and saving.
 */
public class PriceItem {
    public int month;
    public String price;
    public String priceYuan;
    public String liSheng;
}

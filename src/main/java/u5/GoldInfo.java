package u5;

/**
 * Gold (gem) product of the store, filled from a GetProductInfoResponse.
 */
public class GoldInfo {

    private int id;
    private int dollar;
    private String send;
    private int gemCount;
    private int type;
    private String productId;
    private int orderNumber;
    private String discount;
    private String isHot;
    private String url;
    private String product;
    private String androidProduct;
    private double dollarPrice;

    public void setId(int id) {
        this.id = id;
    }

    public void setDollar(int dollar) {
        this.dollar = dollar;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setGemCount(int gemCount) {
        this.gemCount = gemCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setAndroidProduct(String androidProduct) {
        this.androidProduct = androidProduct;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }
}

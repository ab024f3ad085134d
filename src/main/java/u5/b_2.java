package u5;

/**
 * Gold (gem) product of the store, filled from a GetProductInfoResponse.
 */
public class b_2 {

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

    public void n(int id) {
        this.id = id;
    }

    public void j(int dollar) {
        this.dollar = dollar;
    }

    public void u(String send) {
        this.send = send;
    }

    public void m(int gemCount) {
        this.gemCount = gemCount;
    }

    public void w(int type) {
        this.type = type;
    }

    public void t(String productId) {
        this.productId = productId;
    }

    public void q(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void i(String discount) {
        this.discount = discount;
    }

    public void o(String isHot) {
        this.isHot = isHot;
    }

    public void x(String url) {
        this.url = url;
    }

    public void s(String product) {
        this.product = product;
    }

    public void g(String androidProduct) {
        this.androidProduct = androidProduct;
    }

    public void k(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }
}

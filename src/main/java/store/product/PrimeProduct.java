/*
 * Read-only snapshot of a product entry from a backend response. fromResponse copies each response
 * field, including the store ProductDetails, into private fields, and getters expose some of them.
 * The remaining fields appear only in toString, and no method changes a product after it is built.
 */
package store.product;

import com.android.billingclient.api.ProductDetails;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;

public class PrimeProduct {

  private String productId;

  private String title;

  private String priceUsd;

  private int duration;

  private String discount;

  private boolean isSelect;

  private int days;

  private String storePrice;

  private int firstCoin;

  private int type;

  private ProductDetails productDetails;

  private String itemCategory;

  private int period;

  private int firstDiscount;

  private String periodType;

  /**
   * A null entry still yields a product, with null strings, zero numbers and false for isSelect,
   * so callers never receive null from here.
   */
  public static PrimeProduct fromResponse(PrimeDetailResponse.Products products) {
    PrimeProduct product = new PrimeProduct();
    if (products != null) {
      // A null product id is skipped, which leaves the field null either way.
      if (products.getProductId() != null) {
        product.productId = products.getProductId();
      }
      product.title = products.getTitle();
      product.priceUsd = products.getPriceUsd();
      product.duration = products.getDuration();
      product.discount = products.getDiscount();
      product.storePrice = products.getStorePrice();
      product.productDetails = products.getProductDetails();
      product.isSelect = products.isIs_select();
      product.days = products.getDays();
      product.firstCoin = products.getFirstCoin();
      product.type = products.getType();
      product.itemCategory = products.getItemCategory();
      product.period = products.getPeriod();
      product.firstDiscount = products.getFirstDiscount();
      product.periodType = products.getPeriodType();
    }
    return product;
  }

  public int getDays() {
    return days;
  }

  public int getFirstCoin() {
    return firstCoin;
  }

  public String getItemCategory() {
    return itemCategory;
  }

  /**
   * Formatting is delegated to ProductDetailsWrapper with the stored details, which stay null when
   * the response entry had none.
   */
  public String getFormattedPrice() {
    return ProductDetailsWrapper.getWrapperPrice(productDetails);
  }

  public int getPeriod() {
    return period;
  }

  public String getPriceUsd() {
    return priceUsd;
  }

  public ProductDetails getProductDetails() {
    return productDetails;
  }

  public String getProductId() {
    return productId;
  }

  public String getStorePrice() {
    return storePrice;
  }

  @Override
  public String toString() {
    // Log-friendly dump of every field; isSelect is labelled isDefault and productDetails is
    // labelled mProductDetails in the output.
    return "PrimeProduct{"
      +
      "productId='" + productId + '\'' +
      ", title='" + title + '\'' +
      ", priceUsd='" + priceUsd + '\'' +
      ", duration=" + duration +
      ", discount='" + discount + '\'' +
      ", isDefault=" + isSelect +
      ", days=" + days +
      ", storePrice='" + storePrice + '\'' +
      ", firstCoin=" + firstCoin +
      ", type=" + type +
      ", mProductDetails=" + productDetails +
      ", itemCategory='" + itemCategory + '\'' +
      ", period=" + period +
      ", firstDiscount=" + firstDiscount +
      ", periodType='" + periodType + '\'' +
      '}';
  }
}

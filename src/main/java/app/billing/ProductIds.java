package app.billing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The product ids the app sells: the subscriptions and the one-time purchase.
 */
public final class ProductIds {

    public static final List<String> SUBS_PRODUCT_IDS = Collections.unmodifiableList(Arrays.asList(
            "pro_weekly", "pro_monthly", "pro_yearly", "pro_yearly_9", "pro_yearly_discount"));

    public static final List<String> INAPP_PRODUCT_IDS = Collections.singletonList("remove_ads2");

    private ProductIds() {
    }
}

/*
 * Holds billing library metadata as compile-time string constants, inlined wherever used.
 */
package app.billing;

/**
 * 编译期内联的 Billing 元数据常量。
 */
public final class BillingInfo {
    public static final String version = "8.3.0";
    public static final String packageName = "com.android.billingclient";
}

/*
 * Holds a single resource identifier in a public, non-final static field.
 */
package app.res;

/**
 * 资源ID
 */
public final class SellerLimitTypeIds {
  public static int seller_assistant_limit_type=2130903045;
}

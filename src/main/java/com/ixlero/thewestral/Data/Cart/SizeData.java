package com.ixlero.thewestral.Data.Cart;

/**
 * A size choice of a product. No member of it is used; it is the element type of the
 * size lists in CartData and ProductData (persisted with Gson).
 */
public class SizeData {
}

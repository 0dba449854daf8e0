package com.ixlero.thewestral.Data.Collections;

/**
 * A collection as named by CollectionListener. No member of it is used.
 */
public class CollectionData {
}

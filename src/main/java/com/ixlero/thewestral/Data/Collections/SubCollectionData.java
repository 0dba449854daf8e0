package com.ixlero.thewestral.Data.Collections;

/**
 * A sub-collection as named by CollectionListener. No member of it is used.
 */
public class SubCollectionData {
}

/* Part of the stand-in for the ConvenientBanner banner library, which no registry serves. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}

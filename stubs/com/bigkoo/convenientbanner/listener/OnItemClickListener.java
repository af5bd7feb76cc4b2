/* Part of the stand-in for the ConvenientBanner banner library, which no registry serves. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

// Stand-in for ConvenientBanner's OnItemClickListener (the library is not served by a registry).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

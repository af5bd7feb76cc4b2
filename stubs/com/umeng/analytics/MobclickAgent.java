/* Stand-in for the Umeng analytics SDK, which no registry serves: it only records what it is given. */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {AUTO}

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}

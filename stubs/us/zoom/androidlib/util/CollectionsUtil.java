// Stand-in (small working replacement) for the SDK's us.zoom.androidlib.util.CollectionsUtil.
package us.zoom.androidlib.util;

import java.util.Collection;

public class CollectionsUtil {
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

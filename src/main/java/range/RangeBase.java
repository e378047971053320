package range;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * This is an empty base type that joins the raw Iterable with KMappedMarker.
 */
public abstract class RangeBase implements Iterable, KMappedMarker {
}

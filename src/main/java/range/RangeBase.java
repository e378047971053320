package range;

import marker.Marker;

/**
 * This is an empty base type that joins the raw Iterable with Marker.
 */
public abstract class RangeBase implements Iterable, Marker {
}

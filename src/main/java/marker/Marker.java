package marker;

/**
 * Marker for read-only collection types (the role KMappedMarker plays in the standard library).
 */
public interface Marker {
}

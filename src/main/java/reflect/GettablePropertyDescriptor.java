/*
 * Joins GettableProperty and PropertyDescriptor, though PropertyDescriptor already comes through
 * GettableProperty.
 */
package reflect;

public interface GettablePropertyDescriptor extends GettableProperty, PropertyDescriptor {
}

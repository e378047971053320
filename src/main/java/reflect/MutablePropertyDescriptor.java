/*
 * Joins SettableProperty and PropertyDescriptor and adds no members of its own.
 */
package reflect;

public interface MutablePropertyDescriptor extends SettableProperty, PropertyDescriptor {
}

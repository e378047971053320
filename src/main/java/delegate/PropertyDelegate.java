/*
 * Supplies a property's value, given the owning object and the property's descriptor.
 */
package delegate;

import reflect.PropertyDescriptor;

public interface PropertyDelegate {
    Object getValue(Object obj, PropertyDescriptor property);
}

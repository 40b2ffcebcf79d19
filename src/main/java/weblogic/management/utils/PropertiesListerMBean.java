/*
 * Adds one read: the properties of the item the cursor is on now.
 */
package weblogic.management.utils;

import java.util.Properties;

/**
 * A lister whose items are sets of properties.
 */
public interface PropertiesListerMBean extends ListerMBean {
  Properties getCurrentProperties(String cursor) throws InvalidCursorException;
}

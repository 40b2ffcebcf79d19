/* Stand-in for the host's management layer: helpers of the generated BeanInfos. */
package weblogic.management.internal.mbean;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Collectors;

public class BeanInfoHelper {
  /** A key that tells overloads apart: name(type,type). */
  public static String buildMethodKey(Method m) {
    return m.getName() + Arrays.stream(m.getParameterTypes()).map(Class::getName)
        .collect(Collectors.joining(",", "(", ")"));
  }

  /** The text with &, <, >, " and ' written as XML entities. */
  public static String encodeEntities(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        .replace("'", "&apos;");
  }
}

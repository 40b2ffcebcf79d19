/* Stand-in for the host's security framework: the context of a request, handed to providers. */
package weblogic.security.service;

/**
 * Declares only getNames and getValue in this stub, unlike WebLogic's ContextHandler, which also
 * declares size and getValues.
 */
public interface ContextHandler {
  String[] getNames();

  Object getValue(String name);
}

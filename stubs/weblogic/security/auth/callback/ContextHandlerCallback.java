/* Stand-in for the host's security framework: a JAAS callback that asks for the request's context. */
package weblogic.security.auth.callback;

import javax.security.auth.callback.Callback;

import weblogic.security.service.ContextHandler;

public class ContextHandlerCallback implements Callback {
  private ContextHandler contextHandler;

  /**
   * This always returns null in this stub, which has no setter, unlike WebLogic, where the
   * callback handler sets the context handler.
   */
  public ContextHandler getContextHandler() {
    return contextHandler;
  }
}

/* Stand-in for the host's security framework: a URL of a web application, as a protected resource. */
package weblogic.security.service;

import weblogic.security.spi.Resource;

public class URLResource implements Resource {
  private final String id;

  /** The context path and the URI may be null, for the whole application or web application. */
  public URLResource(String application, String contextPath, String uri) {
    id = "type=<url>, application=" + application + (contextPath == null ? "" : ", component=" + contextPath)
        + (uri == null ? "" : ", path=" + uri);
  }

  public String toString() {
    return id;
  }
}

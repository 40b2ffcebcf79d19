/* Stand-in for the host's XACML providers: makes a subject's converter. */
package com.bea.security.providers.xacml;

import javax.security.auth.Subject;

public interface SubjectConverterFactory {
  SubjectConverter getConverter(Subject subject);
}

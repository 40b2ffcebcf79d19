/* Stand-in for the host's XACML engine: what a decision on a request is made from. */
package com.bea.security.xacml;

import java.util.Map;

import javax.security.auth.Subject;

import com.bea.security.providers.xacml.SubjectConverter;

import weblogic.security.service.ContextHandler;
import weblogic.security.spi.Resource;

public class EvaluationCtx {
  private final Subject subject;
  private final SubjectConverter converter;
  private final Map roles;
  private final Resource resource;
  private final ContextHandler context;

  /** roles and context may be null. */
  public EvaluationCtx(Subject subject, SubjectConverter converter, Map roles, Resource resource, ContextHandler context) {
    this.subject = subject;
    this.converter = converter;
    this.roles = roles;
    this.resource = resource;
    this.context = context;
  }

  public Subject getSubject() {
    return subject;
  }

  public SubjectConverter getSubjectConverter() {
    return converter;
  }

  public Map getRoles() {
    return roles;
  }

  public Resource getResource() {
    return resource;
  }

  public ContextHandler getContext() {
    return context;
  }
}
